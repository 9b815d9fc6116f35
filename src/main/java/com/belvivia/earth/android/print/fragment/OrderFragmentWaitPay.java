/*
 * Lists orders for status filter "0,1" and lets the user pay for or cancel each one. A pay click
 * opens PayActivity. A cancel click records the row and order, then shows
 * CancelOrderDialogFragment. The reason the dialog returns goes to orderViewModel.cancel. When the
 * cancel LiveData reports success, the recorded row is removed from the adapter without reloading
 * the list.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.print.activity.PayActivity;
import com.belvivia.earth.android.print.adapter.BaseOrderAdapter;
import com.belvivia.earth.android.print.adapter.OrderAdapterWaitPay;
import com.belvivia.earth.android.print.model.Order;

public class OrderFragmentWaitPay extends BaseOrderListFragment implements BaseOrderAdapter.OnCancelClickListener, OrderAdapterWaitPay.OnPayClickListener, CancelOrderDialogFragment.OnMessageCheckListener {

    /**
     * Index of the row being cancelled, read by the cancel observer. It stays -1 until a cancel is
     * clicked.
     */
    private int removePosition = -1;
    private Order removeOrder = null;
    private boolean doing = false;

    public static OrderFragmentWaitPay newInstance() {
        return new OrderFragmentWaitPay();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        status = "0,1";
        emptyTip = "暂无待付款订单";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner removes this observer when the view is
        // destroyed, so a recreated view does not add a second live observer.
        orderViewModel.getCancelLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // The list is re-enabled for every result, including failures and null. The row is
                // removed only on success.
                binding.recyclerView.setEnabled(true);
                if (baseBean != null && baseBean.isSuccess()){
                    orderAdapter.remove(removePosition);
                }
            }
        });
    }

    @Override
    protected BaseOrderAdapter initAdapter() {
        OrderAdapterWaitPay orderAdapter = new OrderAdapterWaitPay();
        // This fragment receives both the pay and the cancel clicks from the adapter.
        orderAdapter.setmOnPayClickListener(this);
        orderAdapter.setmOnCancelClickListener(this);
        return orderAdapter;
    }


    @Override
    public void onPayClick(View v, Order order) {
        PayActivity.launchForResult(getActivity(), order);
    }

    @Override
    public void onCancelClick(View v, Order order, int positionStart) {
        removePosition = positionStart;
        removeOrder = order;
        showCancelDialog();
    }

    @Override
    public void onMessageCheck(String msg) {
        // Uses the order stored by onCancelClick; this runs only after the dialog shown there
        // reports a message.
        orderViewModel.cancel(getContext(), removeOrder, msg);
    }

    private void showCancelDialog() {
        CancelOrderDialogFragment cancelOrderDialogFragment = CancelOrderDialogFragment.newInstance();
        cancelOrderDialogFragment.setmOnMessageCheckListener(this);
        cancelOrderDialogFragment.show(getChildFragmentManager(), CancelOrderDialogFragment.class.getName());
    }
}
