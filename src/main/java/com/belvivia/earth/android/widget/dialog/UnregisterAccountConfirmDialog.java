/*
 * Shows a centered dialog with a cancel button, a confirm button and a checkbox that gates
 * confirm. onCreateView strips the title and asks for a full-screen, match-parent window. onStart,
 * which the fragment lifecycle runs later, then changes the size to wrap content, dims the
 * background and sets the animation. initView leaves confirm disabled at half opacity, and only
 * the checkbox listener bound in bindEvent turns it on. Cancel closes the hosting activity as well
 * as the dialog, while confirm only dismisses.
 */
package com.belvivia.earth.android.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ViewUnregisterAccountConfirmDialogLayoutBinding;

//注销账户确认弹窗
public class UnregisterAccountConfirmDialog  extends DialogFragmentBase {

    /**
     * View binding for the inflated layout, usable only between onCreateView and onDestroyView,
     * which clears it.
     */
    ViewUnregisterAccountConfirmDialogLayoutBinding binding;

    public static UnregisterAccountConfirmDialog newInstance() {
        return new UnregisterAccountConfirmDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // -1 is MATCH_PARENT for both dimensions; onStart later sets WRAP_CONTENT, so the visible
        // size comes from onStart.
        getDialog().getWindow().setLayout(-1, -1);
        this.setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
        binding = ViewUnregisterAccountConfirmDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog, so the two buttons are the only
        // ways out.
        setCancelable(false);
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Darkens whatever is behind the dialog by 30 percent.
        lp.dimAmount = 0.3f;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.CommonDialogAnimationStyle;

        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void initView() {
        binding.btnConform.setEnabled(false);
        binding.btnConform.setAlpha(0.5f);
    }

    @Override
    protected void bindViewModel() {
    }

    @Override
    protected void bindEvent() {
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity first means declining also removes the screen that
                // opened the dialog.
                getActivity().finish();
                dismiss();
            }
        });

        binding.btnConform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.deleteCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.btnConform.setAlpha(1f);
                    binding.btnConform.setTextColor(Color.parseColor("#333333"));
                } else {
                    // The colour is ARGB with alpha 0x61, about 38 percent; with the 0.5 view
                    // alpha, the disabled text shows at roughly 19 percent opacity.
                    binding.btnConform.setTextColor(Color.parseColor("#61333333"));
                    binding.btnConform.setAlpha(0.5f);
                }
                // The enabled state is reset on every checkbox change, so confirm clicks are
                // ignored while the box is unticked.
                binding.btnConform.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference once the view is gone keeps the fragment from holding on to the
        // destroyed views.
        binding = null;
    }
}
