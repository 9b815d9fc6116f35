/*
 * Confirm-order screen. The print options and the chosen model arrive as serialized arguments and
 * are shown once. The delivery address is fetched from AddressViewModel on every resume and picked
 * by the address observer. The selected address lives in the address field, which that observer
 * and onActivityResult write and submit reads. submit builds OrderCreateParams and asks
 * OrderViewModel to create the order. The order observer then either stacks OrderCompleteFragment
 * on the parent manager's container or toasts the server message.
 */
package com.belvivia.earth.android.print.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.OrderFragmentBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.print.activity.AddressDetailActivity;
import com.belvivia.earth.android.print.activity.AddressListActivity;
import com.belvivia.earth.android.print.model.Address;
import com.belvivia.earth.android.print.model.OrderCreateParams;
import com.belvivia.earth.android.print.model.PrintModel;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

import java.util.List;

public class OrderFragment extends Fragment implements View.OnClickListener {

    /**
     * Keys for the two serialized arguments that newInstance writes and onActivityCreated reads.
     */
    private static final String KEY_ARGS_PRINT = "key_args_print";
    private static final String KEY_ARGS_CHANGJING = "key_args_changjing";

    private OrderFragmentBinding binding;
    private AddressViewModel mAddressViewModel;
    private OrderViewModel mViewModel;

    private ViewModelProvider viewModelProvider;

    private PrintModel mPrintModel;//选取的打印模型
    private ModelDetail mModelDetail;//选取的模型详情
    /**
     * The currently selected address. Null means none, and then submit shows the no-address dialog
     * instead of ordering.
     */
    private Address address = null;//收货地址

    /**
     * Filled with the size name plus "mm", the print type name, the color name and the count. For
     * example, size "50", type "A", color "B" and count 2 give "尺寸分类：高度50mm_A_B_x 2". The %d needs
     * an integral count.
     */
    private final String ORDER_DETAIL_FRAGMENT_FORMATE = "尺寸分类：高度%s_%s_%s_x %d";

    public static OrderFragment newInstance(PrintModel printModel, ModelDetail changjingModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ARGS_PRINT, printModel);
        bundle.putSerializable(KEY_ARGS_CHANGJING, changjingModel);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return (binding = OrderFragmentBinding.inflate(inflater)).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHeadHelper(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both view models are scoped to this fragment and must exist before onResume fetches
        // addresses, which this lifecycle order ensures.
        viewModelProvider = new ViewModelProvider(this);
        mViewModel = viewModelProvider.get(OrderViewModel.class);
        mAddressViewModel = viewModelProvider.get(AddressViewModel.class);

        // Missing arguments throw here, and the exception is only printed, leaving both fields
        // null. The two display methods skip null, while submit needs both to be set.
        try {
            mPrintModel = (PrintModel) getArguments().getSerializable(KEY_ARGS_PRINT);
            mModelDetail = (ModelDetail) getArguments().getSerializable(KEY_ARGS_CHANGJING);
        } catch (Exception e) {
            e.printStackTrace();
        }

        printInfo2Ui(mPrintModel);
        changjing2Ui(mModelDetail);

        bindEvent();

        //观察订单提交情况
        observeOrder();
        //观察地址信息（订单提交时拿到地址id）
        observeAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches the address list every time the screen resumes, for example after returning
        // from the address list or editor. The observer then reselects an address.
        mAddressViewModel.getAddress(getContext());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.submit.getId()) {
            submit();
        } else if (v.getId() == binding.receiverNone.getId()) {
            toAddAddress();
        } else if (v.getId() == binding.receiverContainer.getId() || v.getId() == binding.rightArrow.getId()) {
            // Both the address card and its arrow open the address list, with the boolean extra
            // "key_address_view_model" set.
            Intent addressListIntent = new Intent(getActivity(), AddressListActivity.class);
            addressListIntent.putExtra("key_address_view_model", true);
            startActivityForResult(addressListIntent, -1);
        }
    }

    //没有地址
    private boolean dialogShowing = false;

    private void showNoAddressDialog() {
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        CommonDialog.newInstance()
                .msg("你还没有收货地址哦，赶快去\n添加一个吧～")
                .leftBtnText("取消")
                .leftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogShowing = false;
                    }
                }).rightBtnText("去添加")
                .rightBtnBg(R.drawable.btn_blue)
                .rightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogShowing = false;
                        toAddAddress();
                    }
                }).show(getChildFragmentManager(), "no_address_dialog");
    }

    private void initHeadHelper(View view) {
        HeadViewImageViewHelper helper = new HeadViewImageViewHelper(view);
        helper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getParentFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        helper.setTitle("确认订单");
    }

    private void address2Ui(Address address) {
        if (address == null) {
            binding.leftMap.setImageResource(R.drawable.ic_map);
            binding.receiverNone.setVisibility(View.VISIBLE);
            binding.receiverContainer.setVisibility(View.GONE);
        } else {
            if (address.isDefault()) {
                binding.leftMap.setImageResource(R.drawable.ic_map_blue);
            } else {
                binding.leftMap.setImageResource(R.drawable.ic_map_blue_stroke);
            }
            binding.receiverNone.setVisibility(View.GONE);
            binding.receiverContainer.setVisibility(View.VISIBLE);
            binding.receiverAddres.setText(address.getAddress());
            binding.receiverName.setText(address.getName());
            binding.receiverPhone.setText(address.getPhone());
        }
    }

    private void printInfo2Ui(PrintModel printModel) {
        if (printModel == null) {
            return;
        }
        // Size, type and color must all be non-null, because their names are read directly.
        String finalString = String.format(ORDER_DETAIL_FRAGMENT_FORMATE, printModel.getSize().getName() + "mm", printModel.getType().getName(), printModel.getColor().getName(), printModel.getCount());
        binding.orderDetail.setText(finalString);
    }

    private void changjing2Ui(ModelDetail changjing) {
        if (changjing == null) {
            return;
        }
        String finalUrl = changjing.getCoverThumb();
        // An empty thumbnail URL falls back to the default face drawable. Both branches round the
        // corners with radius 10.
        if (TextUtils.isEmpty(finalUrl)) {
            Glide.with(getContext())
                    .load(R.drawable.ic_face_default)
                    .placeholder(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(10)))
                    .into(binding.orderModelFace);
        } else {
            Glide.with(getContext())
                    .load(finalUrl)
                    .placeholder(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(10)))
                    .into(binding.orderModelFace);
        }

        binding.orderModelName.setText(changjing.getName());
    }

    private void bindEvent() {
        binding.submit.setOnClickListener(this);
        binding.receiverNone.setOnClickListener(this);
        binding.receiverContainer.setOnClickListener(this);
        binding.rightArrow.setOnClickListener(this);
    }

    /**
     * Needs mPrintModel and mModelDetail to be non-null, because both are dereferenced directly
     * once an address exists.
     */
    private void submit() {
        if (address == null) {
            showNoAddressDialog();
            return;
        }

        OrderCreateParams params = new OrderCreateParams();
        params.setAddressId(address.getAddressId());
        params.setDataSetId(mModelDetail.getDataSetId());
        params.setModelColor(mPrintModel.getColor().getName());
        // The height is sent as the bare size name, without the "mm" suffix shown in the UI.
        params.setPrintHeight(mPrintModel.getSize().getName());
        params.setPrintNum(mPrintModel.getCount());
        // The print type is sent as its enum ordinal minus 2, so ordinal 3 sends 1.
        params.setPrintType(mPrintModel.getType().ordinal() - 2);

        // The order observer dismisses this progress dialog.
        ProgresssDialogUtils.show(getContext());
        mViewModel.createOrder(getContext(), params);
    }

    private void toAddAddress() {
        Intent addDetailIntent = new Intent(getActivity(), AddressDetailActivity.class);
        // Opens the address editor without passing an existing address.
        startActivityForResult(addDetailIntent, -1);
    }

    private void observeOrder() {
        mViewModel.getOrderLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Dismisses the progress dialog 100 ms later in both outcomes. On success, the
                // completion page is added (not replaced) into R.id.container with a back-stack
                // entry named after its class, so popping it returns here. commitAllowingStateLoss
                // lets the commit go through even after state has been saved.
                ProgresssDialogUtils.dismissDelay(100);
                if (baseBean.isSuccess()) {
                    //显示下单完成页
                    OrderCompleteFragment orderCompleteFragment = OrderCompleteFragment.newInstance();
                    getParentFragmentManager()
                            .beginTransaction()
                            .addToBackStack(orderCompleteFragment.getClass().getName())
                            .add(R.id.container, orderCompleteFragment)
                            .show(orderCompleteFragment)
                            .commitAllowingStateLoss();
                } else {
                    ToastUtils.show(getContext(), baseBean.getMsg());
                }
            }
        });
    }

    /**
     * Selection order: keep the current address if its id is still in the list, else the first
     * default, else the first element. An empty or missing list clears the address field, resets
     * the views and shows the no-address dialog. Non-success responses are ignored.
     */
    private void observeAddress() {
        mAddressViewModel.getAddressLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<Address>>>() {
            @Override
            public void onChanged(BaseBean<List<Address>> addressBaseBean) {
                if (addressBaseBean.isSuccess()) {
                    if (addressBaseBean == null || addressBaseBean.getData() == null || addressBaseBean.getData().size() <= 0) {
                        address = null;
                        address2Ui(null);
                        showNoAddressDialog();
                        binding.leftMap.setImageResource(R.drawable.ic_map);
                        return;
                    }

                    Address address1 = null;
                    if (addressBaseBean.getData() != null && addressBaseBean.getData().size() > 0) {
                        for (Address address2 : addressBaseBean.getData()) {
                            if (address2 == null) {
                                continue;
                            }
                            // Matches by id rather than by object, so the freshly fetched copy of
                            // the current address replaces the one held and picks up any edits.
                            // For example, a current id "b" with the list [a(default), b] keeps b.
                            if (address != null && address.getAddressId().equals(address2.getAddressId())) {
                                address1 = address2;
                                break;
                            }
                        }

                        if (address1 == null) {
                            for (Address address2 : addressBaseBean.getData()) {
                                if (address2 == null) {
                                    continue;
                                }
                                if (address2.isDefault()) {
                                    address1 = address2;
                                    break;
                                }
                            }
                        }

                        if (address1 == null) {
                            // Reached only when nothing matches and nothing is default, so [a, b]
                            // with no default picks a.
                            address1 = addressBaseBean.getData().get(0);
                        }

                        address = address1;
                        address2Ui(address);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //需要重新加载地址
        if (resultCode == KEY_REFRESH_ADDRESS) {
            address = null;
            mAddressViewModel.getAddress(getContext());
            return;
        }

        //使用的地址
        if (data != null) {
            try {
                // Otherwise an address chosen on another screen comes back under
                // "key_bundle_address". One with an empty id is dropped and the list reloaded; any
                // other is shown at once, and later fetches keep it while its id is still in the
                // list. Exceptions here are swallowed.
                address = (Address) data.getSerializableExtra("key_bundle_address");
                if (address != null) {
                    if (TextUtils.isEmpty(address.getAddressId())) {
                        address = null;
                        mAddressViewModel.getAddress(getContext());
                    } else {
                        address2Ui(address);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Compared against the result code, not the request code.
     */
    public static final int KEY_REFRESH_ADDRESS = 1000;
}
