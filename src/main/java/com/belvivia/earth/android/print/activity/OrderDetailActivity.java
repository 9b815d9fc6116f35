/*
 * Shows one Order in an OrderDetailFragment; launch packs the order into the Intent under
 * KEY_ORDER and onCreate reads it back before building the fragment.
 */
package com.belvivia.earth.android.print.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.fragment.OrderDetailFragment;
import com.belvivia.earth.android.print.model.Order;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class OrderDetailActivity extends AppCompatActivity {

    public static final String KEY_ORDER = "key_order";

    OrderDetailFragment orderDetailFragment;
    Order order = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        // A missing extra leaves order null, and a failed read or cast is logged and leaves it
        // null too; newInstance then receives null.
        try {
            order = (Order) getIntent().getSerializableExtra(KEY_ORDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        orderDetailFragment = OrderDetailFragment.newInstance(order);

        // Only the first creation adds the fragment; after recreation the FragmentManager restores
        // the one added before.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container,orderDetailFragment)
                    .addToBackStack(orderDetailFragment.getClass().getName())
                    .show(orderDetailFragment)
                    .commitAllowingStateLoss();
        }
    }



    /**
     * activity must really be an Activity, or the cast below throws; the screen is started with
     * request code 0.
     */
    public static void launch(Context activity, Order order) {

        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER,order);
        ((Activity)activity).startActivityForResult(intent,0);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen in one press rather than popping the fragment's back stack entry.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
