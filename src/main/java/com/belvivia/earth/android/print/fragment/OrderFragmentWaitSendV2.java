/*
 * Order list for status "2" that reuses all of OrderListFragment's row actions and observers.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class OrderFragmentWaitSendV2 extends OrderListFragment {

    public static OrderFragmentWaitSendV2 newInstance() {
        return new OrderFragmentWaitSendV2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The assignments follow this call so they override the null status and search tip that
        // OrderListFragment.onCreate sets.
        super.onCreate(savedInstanceState);
        status = "2";
        emptyTip = "暂无待发货订单";
    }


}
