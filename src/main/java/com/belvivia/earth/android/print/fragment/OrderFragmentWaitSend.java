/*
 * Shows the order list for status filter "2", with OrderAdapterWaitSend building the rows. status
 * and emptyTip are set before super.onCreate, so the superclass's onCreate already sees them.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvivia.earth.android.print.adapter.BaseOrderAdapter;
import com.belvivia.earth.android.print.adapter.OrderAdapterWaitSend;

public class OrderFragmentWaitSend extends BaseOrderListFragment {

    public static BaseOrderListFragment newInstance() {
        return new OrderFragmentWaitSend();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        status = "2";
        emptyTip = "暂无待发货订单";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseOrderAdapter initAdapter() {
        return new OrderAdapterWaitSend();
    }

}
