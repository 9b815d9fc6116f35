/*
 * Shows an order's receiver, print details, model cover and price for confirmation, and then pays
 * for it through the Alipay SDK. The Order comes serialized in the arguments under KEY_ARGS_ORDER
 * and is drawn once, when the activity is created. A submit tap asks OrderViewModel for payment
 * info. The pay LiveData observer passes the returned string to payV2, which runs the SDK on a
 * worker thread and posts the result map back to mHandler. Status 9000 sets RESULT_OK_PAY_SUCCESS,
 * posts a PAY_SUCCESS event and finishes the activity; any other status only shows a toast.
 */
package com.belvivia.earth.android.print.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.OrderPayFragmentBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.PayResult;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderPayFragment extends Fragment implements View.OnClickListener {
    /**
     * Message.what tag that routes the SDK result to its case in mHandler, so payV2 and
     * handleMessage must use the same value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 第三方支付成功
     */
    public static final int RESULT_OK_PAY_SUCCESS = 888;
    /**
     * The caller must put a Serializable Order under this key; without it mOrder stays null and
     * order2Ui draws nothing.
     */
    public static final String KEY_ARGS_ORDER = "key_args_order";
    private OrderPayFragmentBinding binding;
    private OrderViewModel mOrderViewModel;
    private ViewModelProvider viewModelProvider;

    public static OrderPayFragment newInstance() {
        return new OrderPayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept for the fragment's life, because the observer, the click listeners
        // and the handler all write through it.
        binding = OrderPayFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the header is set up here; the order data is drawn later, in onActivityCreated,
        // once the ViewModel exists.
        initHeadHelper(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider is scoped to this fragment, so the ViewModel and its LiveData outlive
        // configuration changes of this fragment.
        viewModelProvider = new ViewModelProvider(this);
        mOrderViewModel = viewModelProvider.get(OrderViewModel.class);
        // Any failure reading the arguments, such as a null bundle or a wrong type, is swallowed
        // and leaves mOrder null, so order2Ui below returns at once.
        try {
            mOrder = (Order) getArguments().getSerializable(KEY_ARGS_ORDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // observePay must run before bindEvent: it calls getPayOrderLiveData, which creates the
        // LiveData that pay posts into, before any submit tap can reach pay.
        observePay();
        bindEvent();
        order2Ui(mOrder);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button starts a payment, although bindEvent registers this listener on
        // several views.
        if (v.getId() == binding.submit.getId()) {
            submit();
        }
    }

    private void observePay() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed; on
        // success the response data is turned into a string and handed to payV2 unchanged.
        mOrderViewModel.getPayOrderLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    payV2(String.valueOf(baseBean.getData()));
                } else {
                    // If the fragment has been detached by the time the response arrives,
                    // getActivity fails and the error toast is silently dropped.
                    try {
                        ToastUtils.show(getActivity(), baseBean.getMsg());
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Set from the arguments in onActivityCreated and read later by submit; it stays null when the
     * argument is missing.
     */
    private Order mOrder;

    private void initHeadHelper(View rootView) {
        HeadViewImageViewHelper headViewImageViewHelper = new HeadViewImageViewHelper(rootView);
        // The back arrow finishes the host activity; the catch covers a tap that arrives after the
        // fragment has lost its activity.
        headViewImageViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        headViewImageViewHelper.setTitle("确认订单");
    }

    /**
     * Each helper repeats the null check, so it can also be called on its own.
     */
    private void order2Ui(Order order) {
        if (order == null) return;
        address2Ui(order);
        printInfo2Ui(order);
        model2Ui(order);
    }

    private void address2Ui(Order order) {
        if (order == null) return;
        // Hides the empty-receiver placeholder and shows the filled address block instead.
        binding.receiverNone.setVisibility(View.GONE);
        binding.receiverContainer.setVisibility(View.VISIBLE);
        binding.receiverAddres.setText(order.getAddress());
        binding.receiverName.setText(order.getConsignee());
        binding.receiverPhone.setText(order.getPhone());
    }

    private final String ORDER_DETAIL_FRAGMENT_FORMAT = "尺寸分类：高度%s_%s_%s_x %d";

    private void printInfo2Ui(Order order) {
        if (order == null) return;
        // A printType of 1 maps to "FDM"; every other value gets the light-curing label.
        String printTypeString = order.getPrintType() == 1 ? "FDM" : "光固化";
        String content = "";
        try {
            // For example, height 50, type 1, color "white" and count 2 give
            // "尺寸分类：高度50mm_FDM_white_x 2"; %d throws if the count is not an integer type.
            content = String.format(ORDER_DETAIL_FRAGMENT_FORMAT, order.getPrintHeight() + "mm", printTypeString, order.getModelColor(), order.getPrintNum());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If formatting failed, content is still the empty string, so the label is cleared.
        binding.orderDetail.setText(content);
    }

    private void model2Ui(Order order) {
        if (order == null) return;
        String modelCover = order.getModelCover();
        // A null or empty cover loads the bundled default image directly; both branches show the
        // default as a placeholder while loading and round the corners by 10 through
        // GlideRoundTransform.
        if (TextUtils.isEmpty(modelCover)) {
            Glide.with(getContext()).load(R.drawable.ic_face_default).placeholder(R.drawable.ic_face_default).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(10))).into(binding.orderItemModelFace);
        } else {
            Glide.with(getContext()).load(modelCover).placeholder(R.drawable.ic_face_default).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(10))).into(binding.orderItemModelFace);
        }
        binding.orderModelName.setText(order.getModelName());
        binding.orderItemOrderNo.setText("订单号: " + order.getPrintOrderId());
        binding.orderItemOrderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The toast is shown only when copyText reports that the order id reached the
                    // clipboard.
                    if (Utils.copyText(v.getContext(), order.getPrintOrderId())) ToastUtils.show(v.getContext(), "已复制到剪切板");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The same price string fills three views: the item price, the item total and the amount
        // to pay.
        setPriceSpan(order.getPrice(), binding.orderModelPrice);
        setPriceSpan(order.getPrice(), binding.orderItemTotalMoney);
        setPriceSpan(order.getPrice(), binding.orderPayMoney);
    }

    private void bindEvent() {
        binding.submit.setOnClickListener(this);
        binding.receiverNone.setOnClickListener(this);
        binding.receiverContainer.setOnClickListener(this);
        binding.rightArrow.setOnClickListener(this);
    }

    private void submit() {
        mOrderViewModel.pay(getContext(), mOrder);
    }

    /**
     * Prefixes the price with ￥ and shrinks the symbol and the fraction to 10dp, so the
     * whole-number part stays large; for example, "12.50" becomes "￥12.50", with indices 0–1 and
     * 3–6 at 10dp. An empty or null price leaves the view unchanged.
     */
    protected void setPriceSpan(String price, final TextView tv) {
        if (TextUtils.isEmpty(price)) return;
        price = "￥" + price;
        try {
            int index = price.indexOf(".");
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // When a dot exists, its index is always above 0 because position 0 holds the symbol;
            // without a dot, indexOf returns -1 and only the symbol is shrunk.
            if (index > 0) {
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), index, price.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tv.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler() with no Looper binds to the Looper of the thread that constructs the fragment, so
     * handleMessage runs there rather than on the pay thread and can touch the activity.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.i("", "resultStatus:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // setResult comes before finish so the result code reaches the caller, and
                        // the event reaches any EventBus subscriber; the catch covers a detached
                        // fragment.
                        try {
                            ToastUtils.show(getActivity(), "支付已完成");
                            Intent intent = new Intent();
                            getActivity().setResult(RESULT_OK_PAY_SUCCESS, intent);
                            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.PAY_SUCCESS));
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “6001”则代表用户主动退出支付则显示支付已取消，否则代表支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.show(getActivity(),
                                    "支付已取消");
                        } else {
                            // 其它均代表支付失败
                            ToastUtils.show(getActivity(),
                                    "支付失败");
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Returns at once; the blocking SDK call runs on a new thread, and its outcome arrives later
     * through mHandler.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The PayTask is built from the current activity, which is read on the worker
                // thread.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map back to mHandler's thread, because this code runs on the
                // worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
