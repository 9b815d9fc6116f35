/*
 * Shows the order list for status filter "10", with OrderAdapterReceived building the rows. status
 * and emptyTip are assigned before super.onCreate, so they are already set while the superclass's
 * onCreate runs.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvivia.earth.android.print.adapter.BaseOrderAdapter;
import com.belvivia.earth.android.print.adapter.OrderAdapterReceived;

public class OrderFragmentReceived extends BaseOrderListFragment {

    public static BaseOrderListFragment newInstance() {
        return new OrderFragmentReceived();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        status = "10";
        emptyTip = "暂无已收货订单";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseOrderAdapter initAdapter() {
        return new OrderAdapterReceived();
    }

}
