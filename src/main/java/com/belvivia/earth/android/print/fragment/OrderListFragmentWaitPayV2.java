/*
 * Order list for status "0,1" that reuses all of OrderListFragment's row actions and observers.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class OrderListFragmentWaitPayV2 extends OrderListFragment {

    public static OrderListFragmentWaitPayV2 newInstance() {
        return new OrderListFragmentWaitPayV2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The assignments follow this call so they override the null status and search tip that
        // OrderListFragment.onCreate sets.
        super.onCreate(savedInstanceState);
        status = "0,1";
        emptyTip = "暂无待付款订单";
    }

}
