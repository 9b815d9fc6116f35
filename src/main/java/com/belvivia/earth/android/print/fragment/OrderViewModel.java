/*
 * Keeps one LiveData per order operation and runs the HTTP request for create, list, pay, cancel,
 * delete and confirm-receipt. Each action reads the access token from EarthApplication, calls
 * HttpService, applies ConvertSchedulersHtppStatus and subscribes an HttpSubscriber with
 * IDialog.UN_LOADING. Success and failure both go to the same LiveData, with failures turned into
 * a BaseBean by ErrorUtils.parseError, so observers tell them apart with isSuccess. Each LiveData
 * is created lazily by its getter, while the action callbacks post straight into the field, so the
 * matching getter has to run before the action.
 */
package com.belvivia.earth.android.print.fragment;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.ErrorUtils;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersHtppStatus;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.OrderCreateParams;
import com.belvivia.earth.android.print.model.OrderListResponse;

public class OrderViewModel extends ViewModel {
    /**
     * Each of these stays null until its getter runs for the first time.
     */
    private MutableLiveData<BaseBean> createOrderLiveData = null;
    private MutableLiveData<BaseBean<OrderListResponse>> orderListLiveData = null;
    private MutableLiveData<BaseBean> cancelOrderLiveData = null;
    private MutableLiveData<BaseBean> payOrderLiveData = null;
    private MutableLiveData<BaseBean> deleteOrderLiveData = null;
    private MutableLiveData<BaseBean> confirmReceiveLiveData = null;
    /**
     * A fixed page size sent with every getOrderList request.
     */
    private int pageSize = 20;

    /**
     * Exposes the channel that createOrder posts into; later calls return the same instance, so
     * observers added at different times share it.
     */
    public LiveData<BaseBean> getOrderLiveData() {
        if (createOrderLiveData == null) {
            createOrderLiveData = new MutableLiveData<>();
        }
        return createOrderLiveData;
    }

    /**
     * Lazily created like the others; it carries the typed list response for getOrderList.
     */
    public LiveData<BaseBean<OrderListResponse>> getOrderListLiveData() {
        if (orderListLiveData == null) {
            orderListLiveData = new MutableLiveData<>();
        }
        return orderListLiveData;
    }

    public LiveData<BaseBean> getCancelLiveData() {
        if (cancelOrderLiveData == null) {
            cancelOrderLiveData = new MutableLiveData<>();
        }
        return cancelOrderLiveData;
    }

    public LiveData<BaseBean> getPayOrderLiveData() {
        if (payOrderLiveData == null) {
            payOrderLiveData = new MutableLiveData<>();
        }
        return payOrderLiveData;
    }

    public LiveData<BaseBean> getDeleteOrderLiveData() {
        if (deleteOrderLiveData == null) {
            deleteOrderLiveData = new MutableLiveData<>();
        }
        return deleteOrderLiveData;
    }

    public LiveData<BaseBean> getConfirmReceiveLiveData() {
        if (confirmReceiveLiveData == null) {
            confirmReceiveLiveData = new MutableLiveData<>();
        }
        return confirmReceiveLiveData;
    }

    /**
     * 创建订单
     *
     * @param context
     * @param createOrder
     */
    public void createOrder(final Context context, OrderCreateParams createOrder) {
        // The token is read on each call, so every request uses whatever token the application
        // currently holds.
        final String accessToken = EarthApplication.getInstance().getAccessToken();
        // UN_LOADING is passed to HttpSubscriber, which is what the other actions use as well.
        HttpService.getInstance().createOrder(accessToken, createOrder).compose(new ConvertSchedulersHtppStatus<>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<BaseBean<String>>() {
            @Override
            public void onSucceed(BaseBean<String> data, String method) {
                // postValue works from any thread and delivers to observers on the main thread.
                createOrderLiveData.postValue(data);
            }

            @Override
            public void onError(Throwable exception) {
                // Calling super keeps the listener's default error handling before the parsed
                // error is posted.
                super.onError(exception);
                // Wrapping the exception in a BaseBean lets observers handle network failures and
                // server errors through the same type.
                BaseBean error = ErrorUtils.parseError(exception);
                createOrderLiveData.postValue(error);
            }
        }));
    }

    /**
     * 获取我的订单列表
     *
     * @param context
     * @param pageIndex
     * @param status
     * @param modelName
     * @param orderNo
     */
    public void getOrderList(Context context, String status, int pageIndex, String modelName, String orderNo) {
        final String accessToken = EarthApplication.getInstance().getAccessToken();
        // The status, the fixed pageSize, pageIndex and the optional name and number filters are
        // passed straight to the request.
        HttpService.getInstance().getOrderList(accessToken, status, pageSize, pageIndex, modelName, orderNo).compose(new ConvertSchedulersHtppStatus<>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<BaseBean<OrderListResponse>>() {
            @Override
            public void onSucceed(BaseBean<OrderListResponse> data, String method) {
                // Each page replaces the previous value; nothing here merges pages.
                orderListLiveData.postValue(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseBean error = ErrorUtils.parseError(e);
                orderListLiveData.postValue(error);
            }
        }));

    }

    /**
     * 获取支付信息
     */
    public void pay(Context context, Order order) {
        final String accessToken = EarthApplication.getInstance().getAccessToken();
        // Payment is keyed by order.getPayOrderId, while cancel, delete and confirm use
        // getPrintOrderId; the token is the second argument here.
        HttpService.getInstance().pay(order.getPayOrderId(), accessToken).compose(new ConvertSchedulersHtppStatus<>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<BaseBean<String>>() {
            @Override
            public void onSucceed(BaseBean<String> data, String method) {
                // On success the data is the payment string that OrderPayFragment passes to the
                // Alipay SDK.
                payOrderLiveData.postValue(data);
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                BaseBean error = ErrorUtils.parseError(exception);
                payOrderLiveData.postValue(error);
            }
        }));
    }

    /**
     * 取消订单
     */
    public void cancel(Context context, Order order, String reason) {
        final String accessToken = EarthApplication.getInstance().getAccessToken();
        // Cancel is keyed by the print order id, and the reason is sent along unchanged.
        String orderNo = order.getPrintOrderId();
        HttpService.getInstance().cancelOrder(orderNo, accessToken, reason).compose(new ConvertSchedulersHtppStatus<>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<BaseBean<String>>() {
            @Override
            public void onSucceed(BaseBean<String> data, String method) {
                cancelOrderLiveData.postValue(data);
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                BaseBean error = ErrorUtils.parseError(exception);
                cancelOrderLiveData.postValue(error);
            }
        }));
    }

    /**
     * 删除订单
     */
    public void delete(Context context, Order order) {
        final String accessToken = EarthApplication.getInstance().getAccessToken();
        String orderNo = order.getPrintOrderId();
        // Delete uses the same print order id key as cancel and confirmReceive.
        HttpService.getInstance().deleteOrder(orderNo, accessToken).compose(new ConvertSchedulersHtppStatus<>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<BaseBean<String>>() {
            @Override
            public void onSucceed(BaseBean<String> data, String method) {
                deleteOrderLiveData.postValue(data);
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                BaseBean error = ErrorUtils.parseError(exception);
                deleteOrderLiveData.postValue(error);
            }
        }));
    }

    /**
     * 确认收货
     */
    public void confirmReceive(Context context, Order order) {
        final String accessToken = EarthApplication.getInstance().getAccessToken();
        String orderNo = order.getPrintOrderId();
        // Confirm-receipt posts into confirmReceiveLiveData, which needs getConfirmReceiveLiveData
        // to have run first.
        HttpService.getInstance().confirmReceived(orderNo, accessToken).compose(new ConvertSchedulersHtppStatus<>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<BaseBean<String>>() {
            @Override
            public void onSucceed(BaseBean<String> data, String method) {
                confirmReceiveLiveData.postValue(data);
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                BaseBean error = ErrorUtils.parseError(exception);
                confirmReceiveLiveData.postValue(error);
            }
        }));
    }
}
