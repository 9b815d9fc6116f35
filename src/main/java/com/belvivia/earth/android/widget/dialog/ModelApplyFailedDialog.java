/*
 * A centered, wrap-sized dialog over a 0.30 dim that shows the remark given to newInstance. The
 * remark travels through the fragment arguments and is read in onCreate. initView writes it into
 * the layout, and bindEvent makes a tap on the root close the dialog. onStart sets the window's
 * size, gravity, dim and animation once the dialog window exists.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ModelApplyFailedDialogLayoutBinding;

/**
 * Shows why a publish application was rejected (the review remark). A tap closes it.
 */
public class ModelApplyFailedDialog extends DialogFragmentBase {
    ModelApplyFailedDialogLayoutBinding binding;
    String remark;

    public static ModelApplyFailedDialog newInstance(String remark) {
        ModelApplyFailedDialog dialog = new ModelApplyFailedDialog();
        Bundle bundle = new Bundle();
        // Stored under "remark", the same literal that onCreate reads back, so the two must stay
        // equal.
        bundle.putString("remark", remark);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, so the back key also closes it.
        setCancelable(true);
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
        if (getArguments() != null) {
            remark = getArguments().getString("remark");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ModelApplyFailedDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dim strength runs from 0, none, to 1, fully dark.
        windowParams.dimAmount = 0.30f;
        windowParams.gravity = Gravity.CENTER;
        // windowAnimations takes a style resource, here the shared enter and exit animation of
        // these dialogs.
        windowParams.windowAnimations = R.style.CommonDialogAnimationStyle;
        window.setAttributes(windowParams);
    }

    @Override
    protected void initView() {
        // An empty remark leaves the layout's own text in place.
        if (!TextUtils.isEmpty(remark)) {
            binding.applyFailedMsg.setText(remark);
        }
    }

    @Override
    protected void bindEvent() {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed keeps a tap that lands after the activity
                // saved its state from failing.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void bindViewModel() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the views are gone; it is set again by the next onCreateView.
        binding = null;
    }
}
