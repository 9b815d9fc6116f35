/*
 * Hosts an OrderPayFragment and hands it this activity's Intent extras as its arguments.
 */
package com.belvivia.earth.android.print.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.print.fragment.OrderPayFragment;
import com.belvivia.earth.android.print.model.Order;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class PayActivity extends BaseActivity {

    private OrderPayFragment orderPayFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        orderPayFragment = orderPayFragment.newInstance();
        // A failure while attaching the extras is only logged; the fragment then starts without
        // arguments.
        try {
            Bundle bundle = getIntent().getExtras();
            orderPayFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After recreation the FragmentManager restores the earlier fragment, so it is added only
        // on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container,orderPayFragment)
                    .addToBackStack(orderPayFragment.getClass().getName())
                    .show(orderPayFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The Order goes in under key_args_order, and since the whole extras bundle becomes the
     * fragment's arguments, the fragment can read it there under that key.
     */
    public static void launchForResult(Activity activity, Order order) {

        Intent intent = new Intent(activity,PayActivity.class);
        intent.putExtra("key_args_order",order);
        activity.startActivityForResult(intent,-1);
    }

    @Override
    public void onBackPressed() {

        // One Back press closes the screen without popping the back stack.
        finish();
    }
}
