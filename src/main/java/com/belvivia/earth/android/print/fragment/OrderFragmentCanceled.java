/*
 * Supplies BaseOrderListFragment with the status filter "11", an empty-list tip and an
 * OrderAdapterCanceled to render rows.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvivia.earth.android.print.adapter.BaseOrderAdapter;
import com.belvivia.earth.android.print.adapter.OrderAdapterCanceled;

public class OrderFragmentCanceled extends BaseOrderListFragment {

    public static BaseOrderListFragment newInstance() {
        return new OrderFragmentCanceled();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they already hold these values while
        // the base class's onCreate runs.
        status = "11";
        emptyTip = "暂无已收货订单";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseOrderAdapter initAdapter() {
        return new OrderAdapterCanceled();
    }

}
