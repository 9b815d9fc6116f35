/*
 * Shows one print order that arrives as a serialized Order argument. onActivityCreated reads it,
 * and data2Ui fills the recipient, status, price, order number and cover views, then reveals the
 * action buttons for that status and binds their clicks. Cancel, delete and confirm-receipt each
 * show a progress dialog and call OrderViewModel. The matching LiveData observers dismiss the
 * dialog and, on success, finish the host activity with a distinct OrderListActivity result code.
 * Cancel first asks for a reason through CancelOrderDialogFragment, which calls back
 * onMessageCheck.
 */
package com.belvivia.earth.android.print.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentOrderDetailBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.print.activity.OrderListActivity;
import com.belvivia.earth.android.print.activity.PayActivity;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.OrderStatus;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

public class OrderDetailFragment extends Fragment implements CancelOrderDialogFragment.OnMessageCheckListener, View.OnClickListener {

    /**
     * Holds the inflated layout and is the only way to reach any view. It is non-null from
     * onCreateView until onDestroyView clears it.
     */
    FragmentOrderDetailBinding binding;

    /**
     * Argument key: newInstance stores the order under it and onActivityCreated reads it back.
     */
    private static final String KEY_ARG_PARAM_ORDER = "key_arg_param_order";

    private Order mOrder;
    private OrderViewModel orderViewModel;

    public OrderDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The order must be Serializable to go into the Bundle. With a null order, data2Ui returns at
     * once, so no order fields are shown and no button listeners are attached.
     */
    public static OrderDetailFragment newInstance(Order mOrder) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ARG_PARAM_ORDER, mOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOrderDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHeadHelper(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A failed cast or an unreadable argument is only printed and leaves mOrder null, which
        // data2Ui treats as having no order.
        try {
            if (getArguments() != null) {
                mOrder = (Order) getArguments().getSerializable(KEY_ARG_PARAM_ORDER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs before orderViewModel is assigned below. The click listeners it attaches use
        // the view model, but no click can be handled until this method returns on the main
        // thread.
        data2Ui();

        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        //取消订单
        LiveData<BaseBean> baseBeanMutableLiveData = orderViewModel.getCancelLiveData();
        // Observed with the view lifecycle owner, so callbacks stop once the view is destroyed.
        // RESULT_OK_CANCEL reports a cancelled order. Only a successful response finishes the
        // activity.
        baseBeanMutableLiveData.observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // The progress dialog is dismissed half a second later whether or not the request
                // succeeded. On failure the screen simply stays open.
                ProgresssDialogUtils.dismissDelay(500);

                if (baseBean.isSuccess()) {
                    Intent intent = new Intent();
                    getActivity().setResult(OrderListActivity.RESULT_OK_CANCEL, intent);
                    getActivity().finish();
                }
            }
        });

        //删除订单
        LiveData<BaseBean> deleteOrderLiveData = orderViewModel.getDeleteOrderLiveData();
        // Like cancel, only a non-null successful response finishes with RESULT_OK_DELETE.
        deleteOrderLiveData.observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                ProgresssDialogUtils.dismissDelay(500);
                if (baseBean != null && baseBean.isSuccess()) {
                    Intent intent = new Intent();
                    getActivity().setResult(OrderListActivity.RESULT_OK_DELETE, intent);
                    getActivity().finish();
                }
            }
        });

        //确认收货
        LiveData<BaseBean> confirmReceiveLiveData = orderViewModel.getConfirmReceiveLiveData();
        // Only a non-null successful response finishes with RESULT_OK_CONFIRM_RECEIVE.
        confirmReceiveLiveData.observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                ProgresssDialogUtils.dismissDelay(500);
                if (baseBean != null && baseBean.isSuccess()) {
                    Intent intent = new Intent();
                    getActivity().setResult(OrderListActivity.RESULT_OK_CONFIRM_RECEIVE, intent);
                    getActivity().finish();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The same listener serves all six buttons, so it routes by comparing view ids from the
        // binding. Both cancel buttons, one in each cancel container, open the same reason dialog.
        // The others pass the current order to their handler.
        if (v.getId() == binding.orderCancel.getId()) {
            showCancelDialog();
        } else if (v.getId() == binding.orderCancelTwo.getId()) {
            showCancelDialog();
        } else if (v.getId() == binding.orderDelete.getId()) {
            deleteOrder(v, mOrder);
        } else if (v.getId() == binding.orderItemBtnConfirmReceive.getId()) {
            showConfirmReceive(v, mOrder);
        } else if (v.getId() == binding.orderItemBtnLogistics.getId()) {
            showLogistic(v, mOrder);
        } else if (v.getId() == binding.orderPay.getId()) {
            onPayClick(v, mOrder);
        }
    }

    /**
     * The header back arrow finishes the host activity. If the fragment is detached, getActivity()
     * is null and the resulting exception is only printed.
     */
    private void initHeadHelper(View view) {
        HeadViewImageViewHelper helper = new HeadViewImageViewHelper(view);
        helper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        helper.setTitle("订单详情");
    }

    /**
     * Needs a non-null binding and returns early when there is no order. The status decides the
     * state label, which is shown only while waiting for a price. It also decides the total row:
     * hidden while waiting for a price or when cancelled, labelled as the amount due while waiting
     * for payment, and as the amount paid in every other status.
     */
    private void data2Ui() {
        if (mOrder == null) {
            return;
        }

        //收件人信息
        binding.receiverAddress.setText(mOrder.getAddress());
        binding.receiverPhone.setText(mOrder.getPhone());
        binding.receiverName.setText(mOrder.getConsignee());

        //订单状态﹝等待﹞
        if (OrderStatus.WAITE_PRICE.index == mOrder.getStatus()) {
            binding.orderItemOrderState.setText("等待报价");
        } else {
            binding.orderItemOrderState.setVisibility(View.GONE);
        }

        //合计or实付
        if (OrderStatus.WAITE_PRICE.index == mOrder.getStatus()) {
            binding.orderItemTotalMoneyContainer.setVisibility(View.GONE);
        } else if (OrderStatus.WAITE_PAY.index == mOrder.getStatus()) {
            binding.orderItemTotalMoneyContainer.setVisibility(View.VISIBLE);
            binding.orderItemTotalMoneyLabel.setText("需付款：");
            setPriceSpan(mOrder.getPrice(), binding.orderItemTotalMoney);
        } else if (OrderStatus.CANCELED.index == mOrder.getStatus()) {
            //已取消的
            binding.orderItemTotalMoneyContainer.setVisibility(View.GONE);
        } else {
            binding.orderItemTotalMoneyContainer.setVisibility(View.VISIBLE);
            binding.orderItemTotalMoneyLabel.setText("实付款：");
            setPriceSpan(mOrder.getPrice(), binding.orderItemTotalMoney);
        }

        //订单号
        binding.orderItemOrderNo.setText("订单号: " + mOrder.getPrintOrderId());
        // Tapping the order number copies the print order id. The toast appears only when
        // Utils.copyText reports success, and any exception is printed.
        binding.orderItemOrderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Utils.copyText(v.getContext(), mOrder.getPrintOrderId())) ToastUtils.show(v.getContext(), "已复制到剪切板");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //模型数量
        binding.orderItemModelNo.setText("x" + mOrder.getPrintNum());

        //模型名称
        binding.orderModelName.setText(mOrder.getModelName());
        //打印信息
        binding.orderDetail.setText(mOrder.getPrintInfo());
        //订单金额
        setPriceSpan(mOrder.getPrice(), binding.orderModelPrice);

        //模型图片
        String modelCover = mOrder.getModelCover();
        // An empty or null cover URL loads the bundled default face drawable instead. Both
        // branches use the default as the placeholder and round the corners with
        // GlideRoundTransform(10).
        if (TextUtils.isEmpty(modelCover)) {
            Glide.with(binding.orderItemModelFace.getContext())
                    .load(R.drawable.ic_face_default)
                    .placeholder(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(10)))
                    .into(binding.orderItemModelFace);
        } else {
            Glide.with(binding.orderItemModelFace.getContext())
                    .load(modelCover)
                    .placeholder(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(10)))
                    .into(binding.orderItemModelFace);
        }

        // Buttons are revealed and listeners bound only here, after the order fields are shown, so
        // both steps happen only when mOrder is non-null.
        buttonVisible(mOrder);

        bindEvent();
    }

    /**
     * 底部按钮显示
     */
    private void buttonVisible(Order order) {
        // Each listed status code makes one button container visible. Status 2 and any code not
        // listed change no container, so their buttons keep whatever visibility the layout gives
        // them.
        if (order.getStatus() == 0) {
            //取消订单
            binding.orderCancelContainer.setVisibility(View.VISIBLE);
        } else if (order.getStatus() == 1) {
            //去付款、取消订单
            binding.orderCancelPayContainer.setVisibility(View.VISIBLE);
        } else if (order.getStatus() == 2) {
            //打印中
        } else if (order.getStatus() == 3) {
            //确认收货、物流详情
            binding.orderItemWaitReceiveContainer.setVisibility(View.VISIBLE);
        } else if (order.getStatus() == 10) {
            //删除订单
            binding.orderDeleteContainer.setVisibility(View.VISIBLE);
        } else if (order.getStatus() == 11) {
            //删除订单
            binding.orderDeleteContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefixes "￥" and shrinks both the currency sign and everything from the first dot onward to
     * 10dp, leaving the integer part at the view's own size. For example, "12.50" becomes "￥12.50"
     * with the dot at index 3, so indices 0–1 and 3–6 get the small size. An empty or null price
     * leaves the view's text unchanged.
     */
    protected void setPriceSpan(String price, TextView target) {
        if (TextUtils.isEmpty(price)) {
            return;
        }

        String finalString = "￥" + price;
        int firstIndexOf = finalString.indexOf(".");
        try {
            SpannableString spanString = new SpannableString(finalString);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(10, true);
            spanString.setSpan(sizeSpan2, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Index 0 holds the currency sign, so any dot found sits at index 1 or later. Without
            // a dot, as in "12", only the sign is shrunk.
            if (firstIndexOf > 0) {
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
                spanString.setSpan(sizeSpan, firstIndexOf, finalString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            target.setText(spanString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 去付款
     */
    public void onPayClick(View view, Order order) {
        // Starts payment for the whole order, launched from this fragment's host activity.
        PayActivity.launchForResult(getActivity(), order);
    }

    @Override
    public void onMessageCheck(String cancel_reason) {
        // CancelOrderDialogFragment calls this with the chosen reason. The result comes back
        // through the cancel LiveData observer, which dismisses this progress dialog.
        ProgresssDialogUtils.show(getContext());
        orderViewModel.cancel(getContext(), mOrder, cancel_reason);
    }

    private void showCancelDialog() {
        // This fragment registers itself as the reason listener before the dialog is shown, which
        // is how onMessageCheck gets called. Using the child fragment manager ties the dialog to
        // this fragment.
        CancelOrderDialogFragment dialogFragment = CancelOrderDialogFragment.newInstance();
        dialogFragment.setmOnMessageCheckListener(this);
        dialogFragment.show(getChildFragmentManager(), CancelOrderDialogFragment.class.getName());
    }

    /**
     * 删除订单
     */
    public void deleteOrder(View view, Order order) {
        // There is no confirmation step: tapping delete sends the request at once. The delete
        // observer dismisses the progress dialog.
        ProgresssDialogUtils.show(getContext());
        orderViewModel.delete(getContext(), order);
    }

    public void showLogistic(View view, Order order) {
        // Opens the logistics trace dialog for this order as a child of this fragment.
        LogisticsTraceDialogFragment logisticsTraceDialogFragment = LogisticsTraceDialogFragment.newInstance(order);
        logisticsTraceDialogFragment.show(getChildFragmentManager(), PriceTraceDialogFragment.class.getName());
    }

    public void showConfirmReceive(View view, Order order) {
        // Only the right button's handler sends confirmReceive. The request's result reaches the
        // confirm-receive observer.
        CommonDialog.newInstance()
                .msg("确认收到货了吗?")
                .leftBtnText("取消")
                .rightBtnBg(R.drawable.btn_blue)
                .rightBtnText("确认收货")
                .rightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProgresssDialogUtils.show(getContext());
                        orderViewModel.confirmReceive(getContext(),order);
                    }
                }).show(getChildFragmentManager(), CommonDialog.class.getName());
    }

    /**
     * One shared listener handles all six action buttons; onClick tells them apart by view id.
     */
    private void bindEvent() {
        binding.orderCancel.setOnClickListener(this);
        binding.orderCancelTwo.setOnClickListener(this);
        binding.orderDelete.setOnClickListener(this);
        binding.orderItemBtnConfirmReceive.setOnClickListener(this);
        binding.orderItemBtnLogistics.setOnClickListener(this);
        binding.orderPay.setOnClickListener(this);
    }
}
