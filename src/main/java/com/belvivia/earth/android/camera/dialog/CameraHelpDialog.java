/*
 * Bottom-sheet help dialog that switches between two child pages, a common-mode page and a
 * wheel-mode page, stacked in the same help_container. onCreateView inflates the binding and hooks
 * both mode buttons to onClick. onActivityCreated, which runs after the view exists, calls init to
 * find or create both pages, add any that are not yet attached, and show the common page. Clicks
 * then go to showCommon or showWheel, which restyle the toggle and swap the hidden page in one
 * child transaction, so both pages keep their state while switching.
 */
package com.belvivia.earth.android.camera.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.fragment.MakeVideoHelpCommonFragment;
import com.belvivia.earth.android.camera.fragment.MakeVideoHelpWheelFragment;
import com.belvivia.earth.android.databinding.DialogCameraVideoHelpBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CameraHelpDialog extends BottomSheetDialogFragment implements View.OnClickListener {


    /**
     * View binding set in onCreateView; every other method reads views through it, so none of them
     * may run before the view is inflated.
     */
    DialogCameraVideoHelpBinding binding;

    MakeVideoHelpCommonFragment commonFragment;

    MakeVideoHelpWheelFragment wheelFragment;

    public static CameraHelpDialog newInstance() {
        return new CameraHelpDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-frame style with the app's dialog theme here, because setStyle has to be
        // called before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init runs here rather than in onCreateView so the child fragment manager can add pages
        // into help_container once the view hierarchy exists.
        init();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogCameraVideoHelpBinding.inflate(inflater, container, false);
        bindEvent();
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Matched by view id; a click on any other view falls through and does nothing.
        if (v.getId() == binding.commonModel.getId()) {
            showCommon();
            return;
        }

        if (v.getId() == binding.wheelModel.getId()) {
            showWheel();
            return;
        }
    }

    private void bindEvent() {
        binding.commonModel.setOnClickListener(this);
        binding.wheelModel.setOnClickListener(this);
    }

    private void init() {

        // Page fragments restored by the child fragment manager are reused instead of new ones.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof MakeVideoHelpCommonFragment) {
                commonFragment = (MakeVideoHelpCommonFragment) f;
            } else if (f instanceof MakeVideoHelpWheelFragment) {
                wheelFragment = (MakeVideoHelpWheelFragment) f;
            }
        }

        if (commonFragment == null) {
            commonFragment = MakeVideoHelpCommonFragment.newInstance();
        }

        if (wheelFragment == null) {
            wheelFragment = MakeVideoHelpWheelFragment.newInstance();
        }

        // One transaction adds only the pages not yet attached, so a restored page is not added
        // twice, and leaves common visible and wheel hidden. commitAllowingStateLoss lets this run
        // even after state was saved, but the change is lost if that state is restored.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!commonFragment.isAdded()) {
            transaction.add(R.id.help_container, commonFragment);
        }
        if (!wheelFragment.isAdded()) {
            transaction.add(R.id.help_container, wheelFragment);
        }
        transaction.hide(wheelFragment).show(commonFragment)
                .commitAllowingStateLoss();

    }

    private void showWheel() {
        binding.makeVideoHelpRadioGroup.setBackgroundResource(R.drawable.bg_make_video_help_wheel);
        // The selected label is fully opaque (alpha ff); the other uses alpha 0x99, which is 153
        // of 255, so it appears dimmed.
        binding.wheelModel.setTextColor(Color.parseColor("#ff333333"));
        binding.commonModel.setTextColor(Color.parseColor("#99333333"));
        // Relies on init having assigned both page fragments, so the swap needs onActivityCreated
        // to have run first.
        getChildFragmentManager().beginTransaction().hide(commonFragment).show(wheelFragment)
                .commitAllowingStateLoss();

    }

    private void showCommon() {
        binding.makeVideoHelpRadioGroup.setBackgroundResource(R.drawable.bg_make_video_help_common);
        binding.wheelModel.setTextColor(Color.parseColor("#99333333"));
        binding.commonModel.setTextColor(Color.parseColor("#ff333333"));
        getChildFragmentManager().beginTransaction().hide(wheelFragment).show(commonFragment)
                .commitAllowingStateLoss();

    }


}
