/*
 * Shows a list of orders with no status filter and the search empty tip, and is the base for the
 * V2 status tabs. OrderAdapter forwards pay, cancel, delete, price trace, logistics,
 * confirm-receive, appeal and timer events here. Most actions show a progress dialog and call
 * orderViewModel. Three LiveData observers then close the dialog after 500 ms, re-enable the list,
 * and either reload it or remove one row. Pay success arrives as an EventBus event and triggers a
 * reload; the bus registration lasts from onViewCreated to onDestroyView.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.print.activity.PayActivity;
import com.belvivia.earth.android.print.adapter.BaseOrderAdapter;
import com.belvivia.earth.android.print.adapter.OrderAdapter;
import com.belvivia.earth.android.print.adapter.OrderAdapterWaitPay;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.fragment.CustomerServicesDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseOrderListFragment implements BaseOrderAdapter.OnCancelClickListener,
        OrderAdapterWaitPay.OnPayClickListener, CancelOrderDialogFragment.OnMessageCheckListener, BaseOrderAdapter.OnDeleteClickListener
        , BaseOrderAdapter.OnTimerFinishListener, OrderAdapter.OnPriceTraceClickListener, OrderAdapter.OnLogisticClickListener, OrderAdapter.OnConfirmReceiveListener, OrderAdapter.OnAppealClickListener {

    private int removePosition = -1;
    /**
     * The order awaiting cancellation. onCancelClick sets it and onMessageCheck reads it once the
     * dialog returns a reason.
     */
    private Order removeOrder = null;
    /**
     * Row index used by the delete observer. It stays -1 until a delete is clicked, and at -1 the
     * observer removes no row.
     */
    private int deletePosition = -1;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so these values override the base. Subclasses in turn assign
        // theirs after calling this method.
        status = null;
        emptyTip = "暂无搜索结果";
    }

    @Override
    public void onDestroyView() {
        // Matches the register in onViewCreated, so bus events stop once the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects registering the same subscriber twice; the unregister in onDestroyView
        // keeps a recreated view from hitting that.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, whatever thread posted it, so refresh
     * runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(EventBusEmptyMessage eventBusEmptyMessage) {
        Log.i("", "收到支付成功事件");
        // Messages with other event codes are only logged.
        if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.PAY_SUCCESS){
            Log.i("", "收到支付成功事件,刷新数据");
            refresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observers are registered once the view exists, so getViewLifecycleOwner is valid
        // here.
        orderViewModel.getCancelLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // The cancel result is not checked: success, failure and null all close the dialog
                // and reload the whole list.
                ProgresssDialogUtils.dismissDelay(500);
                binding.recyclerView.setEnabled(true);
                refresh();
            }
        });

        orderViewModel.getDeleteOrderLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                binding.recyclerView.setEnabled(true);
                ProgresssDialogUtils.dismissDelay(500);
                // A row is removed in place only on success with a recorded row. A failure shows
                // the returned message; a null result only closes the dialog and re-enables the
                // list.
                if (baseBean != null && baseBean.isSuccess() && deletePosition > -1) {
                    orderAdapter.remove(deletePosition);
                } else if (baseBean != null) {
                    ToastUtils.show(getContext(), baseBean.getMsg());
                }
            }
        });

        orderViewModel.getConfirmReceiveLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                ProgresssDialogUtils.dismissDelay(500);
                binding.recyclerView.setEnabled(true);
                // Reloads instead of editing one row, so the confirmed order's new state comes
                // from a fresh load.
                refresh();
            }
        });
    }

    public void searchOrder(String keyWords) {
        // Null or empty keywords leave both modelName and the current list unchanged.
        if (TextUtils.isEmpty(keyWords)) {
            return;
        }
        modelName = keyWords;
        // The call goes through super, so a subclass's override of getOrderList is bypassed. For
        // example, searchOrder("abc") sets modelName to "abc" and loads with the current status,
        // null here.
        super.getOrderList(status);
    }

    @Override
    protected BaseOrderAdapter initAdapter() {
        // One adapter handles every row action, with this fragment registered as the listener for
        // all of them.
        OrderAdapter orderAdapter = new OrderAdapter();
        orderAdapter.setmOnPayClickListener(this);
        orderAdapter.setmOnCancelClickListener(this);
        orderAdapter.setmOnDeleteClickListener(this);
        orderAdapter.setPriceTraceClickListener(this);
        orderAdapter.setLogisticClickListener(this);
        orderAdapter.setConfirmReceiveListener(this);
        orderAdapter.setAppealClickListener(this);
        return orderAdapter;
    }


    @Override
    public void onCancelClick(View v, Order order, int positionStart) {
        removePosition = positionStart;
        removeOrder = order;
        showCancelDialog();
    }

    @Override
    public void onPayClick(View v, Order order) {
        PayActivity.launchForResult(getActivity(), order);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timer, whose finish callback would otherwise call refresh on this
        // fragment.
        orderAdapter.cancelTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onMessageCheck(String msg) {
        // The cancel observer closes this dialog 500 ms after the result arrives.
        ProgresssDialogUtils.show(getContext());
        orderViewModel.cancel(getContext(), removeOrder, msg);
    }

    private void showCancelDialog() {
        CancelOrderDialogFragment cancelOrderDialogFragment = CancelOrderDialogFragment.newInstance();
        cancelOrderDialogFragment.setmOnMessageCheckListener(this);
        cancelOrderDialogFragment.show(getChildFragmentManager(), CancelOrderDialogFragment.class.getName());
    }

    @Override
    public void onDeleteClick(View v, Order order, int position) {
        // The delete observer reads this index and removes the row only if the deletion succeeds.
        deletePosition = position;
        ProgresssDialogUtils.show(getContext());
        orderViewModel.delete(getContext(), order);
    }

    @Override
    public void onTimerFinish() {
        // When an adapter timer finishes, the whole list reloads.
        refresh();
    }

    @Override
    public void onPriceTraceClick(View view, Order order) {
        PriceTraceDialogFragment.newInstance(order).show(getChildFragmentManager(), PriceTraceDialogFragment.class.getName());
    }


    @Override
    public void onLogisticClick(View view, Order order) {
        LogisticsTraceDialogFragment.newInstance(order).show(getChildFragmentManager(), PriceTraceDialogFragment.class.getName());
    }

    @Override
    public void onConfirmReceiveClick(View view, Order order) {
        // Only the right button's handler sends the confirm request. The confirm-receive observer
        // closes the progress dialog and reloads the list.
        CommonDialog.newInstance().msg("确认收到货了吗?").leftBtnText("取消").rightBtnBg(R.drawable.btn_blue).rightBtnText("确认收货").rightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgresssDialogUtils.show(getContext());
                orderViewModel.confirmReceive(getContext(), order);
            }
        }).show(getChildFragmentManager(), CommonDialog.class.getName());
    }

    @Override
    public void onAppealClick(View v, Order order) {
        // Opens the customer-service dialog; the order is not passed to it.
        CustomerServicesDialogFragment.newInstance().show(getChildFragmentManager(), "customer_services");
    }
}
