/*
 * Order list for status "3" that reuses all of OrderListFragment's row actions and observers.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class OrderFragmentWaitReceiveV2 extends OrderListFragment {

    public static OrderListFragment newInstance() {
        return new OrderFragmentWaitReceiveV2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The assignments follow this call so they override the null status and search tip that
        // OrderListFragment.onCreate sets.
        super.onCreate(savedInstanceState);
        status = "3";
        emptyTip = "暂无待收货订单";
    }

}
