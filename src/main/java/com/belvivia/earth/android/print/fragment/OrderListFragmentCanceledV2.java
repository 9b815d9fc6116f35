/*
 * Order list for status "11" that reuses all of OrderListFragment's row actions and observers.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class OrderListFragmentCanceledV2 extends OrderListFragment {

    public static OrderListFragmentCanceledV2 newInstance() {
        return new OrderListFragmentCanceledV2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The assignments follow this call so they override the null status and search tip that
        // OrderListFragment.onCreate sets.
        super.onCreate(savedInstanceState);
        status = "11";
        emptyTip = "暂无已取消订单";
    }


}
