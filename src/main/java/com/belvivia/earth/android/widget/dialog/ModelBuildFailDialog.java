/*
 * A centered dialog over a 0.30 dim that reports a failed build; within the layout, only its
 * button closes it by tap. newInstance puts the ModelDetail into the arguments as a Serializable
 * under "key_model_detail" and onCreate casts it back. onStart sizes and places the window once it
 * exists, and initView sets nothing, so the layout's own texts are shown.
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
import com.belvivia.earth.android.databinding.ViewModelBuildFailLayoutBinding;
import com.belvivia.earth.android.work.moudle.ModelDetail;

/**
 * Tells that building a model failed and that the person can re-shoot. ModelDetail holds no reason for
 * a failed build (its dspaRemark is the review's), so the message is the layout's own. The button
 * closes it.
 */
public class ModelBuildFailDialog extends DialogFragmentBase {
    ViewModelBuildFailLayoutBinding binding;
    ModelDetail modelDetail;

    public static ModelBuildFailDialog newInstance(ModelDetail modelDetail) {
        ModelBuildFailDialog dialog = new ModelBuildFailDialog();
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
            // A missing key gives null; anything other than a ModelDetail under this key would
            // fail the cast.
            modelDetail = (ModelDetail) getArguments().getSerializable("key_model_detail");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ViewModelBuildFailLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 0.30 is the dim strength behind the dialog, on a scale from 0 to 1.
        windowParams.dimAmount = 0.30f;
        windowParams.gravity = Gravity.CENTER;
        windowParams.windowAnimations = R.style.CommonDialogAnimationStyle;
        window.setAttributes(windowParams);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindEvent() {
        // Only the button is wired, so taps elsewhere in the layout do nothing; since the dialog
        // is cancelable, the back key still closes it.
        binding.button.setOnClickListener(new View.OnClickListener() {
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
        // binding is null after this, so nothing may touch it until the next onCreateView.
        binding = null;
    }
}
