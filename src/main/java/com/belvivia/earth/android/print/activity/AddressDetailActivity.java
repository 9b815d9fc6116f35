/*
 * Hosts an AddressDetailFragment in R.id.container, passing this activity's Intent extras to it as
 * fragment arguments.
 */
package com.belvivia.earth.android.print.activity;

import android.os.Bundle;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.print.fragment.AddressDetailFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class AddressDetailActivity extends BaseActivity {

    AddressDetailFragment mAddAddressFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        mAddAddressFragment = AddressDetailFragment.newInstance();
        // A failure while reading the extras is only logged; the fragment then starts without
        // those arguments.
        try {
            Bundle bundle = getIntent().getExtras();
            mAddAddressFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After recreation the FragmentManager restores the earlier fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null)
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container,mAddAddressFragment)
                .addToBackStack(mAddAddressFragment.getClass().getName())
                .show(mAddAddressFragment)
                .commitAllowingStateLoss();

    }

    @Override
    public void onBackPressed() {

        // Finishes directly instead of popping the back stack entry, so one Back press closes the
        // screen.
        finish();
    }


}
