/*
 * Shows the order list for status filter "3", with OrderAdapterWaitReceive building the rows.
 * status and emptyTip are set before super.onCreate, so the superclass's onCreate already sees
 * them.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvivia.earth.android.print.adapter.BaseOrderAdapter;
import com.belvivia.earth.android.print.adapter.OrderAdapterWaitReceive;

public class OrderFragmentWaitReceive extends BaseOrderListFragment {

    public static BaseOrderListFragment newInstance() {
        return new OrderFragmentWaitReceive();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        status = "3";
        emptyTip = "暂无待收货订单";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseOrderAdapter initAdapter() {
        return new OrderAdapterWaitReceive();
    }

}
