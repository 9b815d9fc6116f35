/*
 * Bottom-sheet dialog showing one order's carrier name, tracking number and list of tracking
 * entries. The order is passed as a Serializable argument and read back in onCreate. If the order
 * or its trace is missing, the sheet opens empty. In onStart, once the dialog window exists, the
 * sheet's peek height and the window size are set, and hiding the sheet dismisses the fragment.
 * Tapping the label copies the tracking number to the clipboard.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentLogisticeTraceDialogBinding;
import com.belvivia.earth.android.print.adapter.LogisticsTraceAdapter;
import com.belvivia.earth.android.print.model.LogisticsList;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class LogisticsTraceDialogFragment extends BottomSheetDialogFragment {

    private FragmentLogisticeTraceDialogBinding binding;

    private Order mOrder;

    // 最小高度
    protected int mPeekHeight = 500;

    // 最大高度
    protected int mMaxHeight = 200;

    /**
     * Chooses between the two sizing branches in performBeforeShow. False takes the fixed-height
     * branch.
     */
    protected boolean mCanScrollTop = false;

    /**
     * When false, every state change forces the sheet back to collapsed.
     */
    protected boolean enableScroll = true;

    /**
     * An instance field, not static, so newInstance reads it through the new fragment.
     */
    private final String KEY_ORDER = "key_order";

    public static LogisticsTraceDialogFragment newInstance(Order order) {
        LogisticsTraceDialogFragment fragment = new LogisticsTraceDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(fragment.KEY_ORDER, order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLogisticeTraceDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
       initWidget();
       bindEvent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mOrder stays null and initWidget leaves the label and list blank.
        Bundle bundle = getArguments();
        if(bundle != null){
            mOrder = (Order) bundle.getSerializable(KEY_ORDER);
        }
        int style = DialogFragment.STYLE_NO_FRAME;
        setStyle(style, R.style.Theme_Dialog_Fragment);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both heights are recomputed as 500dp in pixels on every start, overriding their initial
        // values. At a density of 3.0 both become 1500.
        mPeekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics());
        mMaxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics());

        // Sizing happens here because the dialog's window and sheet views only exist once the
        // dialog is shown.
        performBeforeShow(getDialog().getWindow());
    }

    private void initWidget(){
        // The early returns leave the RecyclerView without a layout manager or adapter.
        if(mOrder == null){
            return;
        }
        LogisticsList logisticsList = mOrder.getLogisticsTrace();
        if(logisticsList == null){
            return;
        }
        // The label shows the carrier name and tracking number separated by two spaces.
        String numberDetail = logisticsList.getCompanyName() + "  " + logisticsList.getTrackingNumber();
        binding.logisticeLabel.setText(numberDetail);
        initRecycleView();
    }

    private LogisticsTraceAdapter logisticsTraceAdapter;

    private void initRecycleView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        if(logisticsTraceAdapter == null){
            if(mOrder != null && mOrder.getLogisticsTrace() != null){
                logisticsTraceAdapter = new LogisticsTraceAdapter(mOrder.getLogisticsTrace().getTrackingList());
            }
        }
        binding.recyclerView.setAdapter(logisticsTraceAdapter);
    }

    private void bindEvent(){
        binding.logisticeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the copy is only printed. The toast appears only when
                // copyText reports success.
                try{
                    if(mOrder != null && mOrder.getLogisticsTrace() != null){
                        if (Utils.copyText(v.getContext(), mOrder.getLogisticsTrace().getTrackingNumber())) ToastUtils.show(v.getContext(), "已复制到剪切板");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void performBeforeShow(Window mWindow){
        if (mWindow == null) return;
        // The bottom-sheet dialog hosts content in the Material design_bottom_sheet container,
        // whose parent is a CoordinatorLayout.
        final View bottomView = mWindow.findViewById(R.id.design_bottom_sheet);
        if (bottomView != null) {
            final BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from(bottomView);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomView.getParent();

            int minPeekHeight = coordinatorLayout.getResources().getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min);
            int winWidth = mWindow.getWindowManager().getDefaultDisplay().getWidth();
            // Screen height minus a 16:9 band of the width. With a width of 1080 and a height of
            // 2340, this is 2340 - 607 = 1733, and it is then raised to at least the Material
            // minimum peek height.
            int landPeekHeight = mWindow.getWindowManager().getDefaultDisplay().getHeight() - (winWidth * 9) / 16;
            int newPeekHeight = Math.max(minPeekHeight, landPeekHeight);
            if (mBottomSheetBehavior != null) {

                // In this branch, a non-negative mMaxHeight overrides mPeekHeight, so peek and
                // window height both become mMaxHeight. The computed value is used only when
                // mPeekHeight <= 0 and mMaxHeight < 0.
                if (!mCanScrollTop) {
                    if (mPeekHeight > 0) newPeekHeight = mPeekHeight;

                    if (mMaxHeight >= 0) newPeekHeight = mMaxHeight;
                    mBottomSheetBehavior.setPeekHeight(newPeekHeight);
                    mWindow.setLayout(winWidth, newPeekHeight);
                } else {
                    // Here peek and window height are set separately, and a non-positive value
                    // leaves that setting unchanged.
                    if (mPeekHeight > 0)
                        mBottomSheetBehavior.setPeekHeight(mPeekHeight);
                    if (mMaxHeight > 0)
                        mWindow.setLayout(winWidth, mMaxHeight);
                }

                // setBottomSheetCallback replaces any callback set earlier, so each onStart
                // installs a fresh one.
                mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (!enableScroll) {
                            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                        // Swiping the sheet fully down hides it, and dismissing here also removes
                        // the fragment.
                        if(newState == BottomSheetBehavior.STATE_HIDDEN ){
                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
            }
        }
        // Applied even when the sheet container is not found.
        mWindow.setGravity(Gravity.BOTTOM);
    }

}
