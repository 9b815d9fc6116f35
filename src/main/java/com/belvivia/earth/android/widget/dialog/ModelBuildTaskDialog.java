/*
 * A centered dialog over a 0.30 dim that lists a model's name, photo count and build duration. The
 * ModelDetail passed to newInstance goes through the arguments under "key_model_detail" and is
 * cast back in onCreate. initView copies its values into the layout, bindEvent wires the close
 * icon, and onStart sets the window's size, place and animation.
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
import com.belvivia.earth.android.databinding.ModelBuildTaskLayoutBinding;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;

/**
 * Build task information of a workspace model: its name, the number of photos and the build
 * time. The close icon dismisses it.
 */
public class ModelBuildTaskDialog extends DialogFragmentBase {
    ModelBuildTaskLayoutBinding binding;
    ModelDetail modelDetail;

    public static ModelBuildTaskDialog newInstance(ModelDetail modelDetail) {
        ModelBuildTaskDialog dialog = new ModelBuildTaskDialog();
        Bundle bundle = new Bundle();
        // The key literal must match the one read in onCreate.
        bundle.putSerializable("key_model_detail", modelDetail);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
        if (getArguments() != null) {
            // A missing key leaves modelDetail null, which initView handles.
            modelDetail = (ModelDetail) getArguments().getSerializable("key_model_detail");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ModelBuildTaskLayoutBinding.inflate(inflater, container, false);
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
        // Without a detail the layout keeps its own texts.
        if (modelDetail == null) {
            return;
        }
        binding.modelNameMsg.setText(modelDetail.getName());
        // Passing text instead of a number avoids setText's int overload, which takes a string
        // resource id.
        binding.modelPhotoMsg.setText(String.valueOf(modelDetail.getPhotoAmount()));
        // formatDuring reads the value as milliseconds, so 125000 shows as 2分5秒.
        binding.modelTimeMsg.setText(TimeUtils.formatDuring(modelDetail.getElapsedTime()));
    }

    @Override
    protected void bindEvent() {
        // Only the cancel view closes it by tap; the back key also works since the dialog is
        // cancelable.
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // binding is null after this, until the next onCreateView.
        binding = null;
    }
}
