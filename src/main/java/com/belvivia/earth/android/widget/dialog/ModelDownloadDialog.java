/*
 * A centered dialog over a 0.30 dim that shows the base address from BaseUrlManager and lets the
 * person copy it. It takes no arguments. initView fills in the address each time the view is
 * built, bindEvent wires the close icon to dismiss and the button to copy, and onStart sets the
 * window's size, place and animation.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ViewModelDownloadLayoutBinding;
import com.belvivia.earth.android.http.BaseUrlManager;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.utils.ToastUtils;

/**
 * The viewer's "下载" item: shows where models are downloaded, the portal address that BaseUrlManager
 * hands out. The button copies the address shown; the close icon dismisses it.
 */
public class ModelDownloadDialog extends DialogFragmentBase {
    ViewModelDownloadLayoutBinding binding;

    /**
     * No arguments are needed because the address is read when the view is built.
     */
    public static ModelDownloadDialog newInstance() {
        return new ModelDownloadDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // setStyle has to come before the dialog is created, hence onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ViewModelDownloadLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.dimAmount = 0.30f;
        windowParams.gravity = Gravity.CENTER;
        windowParams.windowAnimations = R.style.CommonDialogAnimationStyle;
        window.setAttributes(windowParams);
    }

    @Override
    protected void initView() {
        // Read when the view is built, so a changed base address shows the next time the dialog
        // opens.
        binding.downloadAddress.setText(BaseUrlManager.getInstance().getEarthBaseUrl());
    }

    @Override
    protected void bindEvent() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text in the view, not a fresh BaseUrlManager value, so what is copied
                // is what is shown; the toast appears only when copyText reports success.
                if (Utils.copyText(v.getContext(), binding.downloadAddress.getText().toString())) {
                    ToastUtils.show(v.getContext(), "已复制");
                }
            }
        });
    }

    @Override
    protected void bindViewModel() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is null from here until the next onCreateView.
        binding = null;
    }
}
