package com.belvivia.earth.android.print.activity;

import android.os.Bundle;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.print.fragment.AddressListFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Address book. Hosts AddressListFragment; the intent extras (key_address_view_model to pick an
 * address for an order) become its arguments, and the fragment sets this activity's result.
 */
public class AddressListActivity extends BaseActivity {

    AddressListFragment mAddressListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (savedInstanceState != null) {
            return;
        }

        mAddressListFragment = AddressListFragment.newInstance();
        try {
            Bundle bundle = getIntent().getExtras();
            mAddressListFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, mAddressListFragment)
                .addToBackStack(mAddressListFragment.getClass().getName())
                .show(mAddressListFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Back closes the activity instead of popping the fragment and leaving an empty screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
