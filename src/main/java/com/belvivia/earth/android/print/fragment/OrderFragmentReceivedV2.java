/*
 * Order list for status "10" that inherits every click, observer and refresh handler from
 * OrderListFragment.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class OrderFragmentReceivedV2 extends OrderListFragment {

    public static OrderListFragment newInstance() {
        return new OrderFragmentReceivedV2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs first so the two assignments below replace the null status and the search tip that
        // OrderListFragment.onCreate sets.
        super.onCreate(savedInstanceState);
        status = "10";
        emptyTip = "暂无已收货订单";
    }

}
