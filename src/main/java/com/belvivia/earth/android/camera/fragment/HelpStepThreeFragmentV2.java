/*
 * Variant of the final help page that, instead of static text, hosts two child fragments in one
 * container and switches between them with two tab-like buttons. initData either finds each child
 * by tag or creates it, adds whichever is not yet attached, and shows the common child while
 * hiding the wheel child. showCommon and showWheel later swap which child is visible and restyle
 * both buttons. The back button goes to step two and the next button closes the activity, as in
 * the other step pages.
 */
package com.belvivia.earth.android.camera.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.HelpContainerActivity;
import com.belvivia.earth.android.databinding.FragmentHelpStepThreeVtwoBinding;

public class HelpStepThreeFragmentV2 extends HelpStepBaseFragment {
    /**
     * An empty Bundle is attached so getArguments() returns non-null, although nothing here reads
     * it.
     */
    public static HelpStepThreeFragmentV2 newInstance() {
        HelpStepThreeFragmentV2 fragment = new HelpStepThreeFragmentV2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private FragmentHelpStepThreeVtwoBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentHelpStepThreeVtwoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        bindEvent();
    }


    /**
     * Both children stay null until initData runs, and showWheel and showCommon dereference them.
     * A button click therefore relies on onViewCreated having run first, which it does because
     * bindEvent is called after initData.
     */
    MakeVideoHelpCommonFragment commonFragment;
    MakeVideoHelpWheelFragment wheelFragment;

    /**
     * initData looks children up by these tags. They must stay distinct and unchanged, or restored
     * children would not be found and new ones would be added beside them.
     */
    private static final String TAG_COMMON = "help_common";
    private static final String TAG_WHEEL = "help_wheel";

    private void initData() {
        if (commonFragment == null) {
            // When the system recreates this fragment, the child fragment manager restores the
            // children it had. Looking them up by tag reuses those instances instead of stacking
            // duplicates in help_container.
            commonFragment = (MakeVideoHelpCommonFragment) getChildFragmentManager().findFragmentByTag(TAG_COMMON);
        }
        if (commonFragment == null) {
            commonFragment = MakeVideoHelpCommonFragment.newInstance();
        }

        if (wheelFragment == null){
            wheelFragment = (MakeVideoHelpWheelFragment) getChildFragmentManager().findFragmentByTag(TAG_WHEEL);
        }
        if (wheelFragment == null){
            wheelFragment = MakeVideoHelpWheelFragment.newInstance();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // isAdded guards against adding the same instance twice, which the fragment manager
        // rejects with an IllegalStateException.
        if (!commonFragment.isAdded()) {
            transaction.add(R.id.help_container, commonFragment, TAG_COMMON);
        }
        if (!wheelFragment.isAdded()) {
            transaction.add(R.id.help_container, wheelFragment, TAG_WHEEL);
        }
        // Both children share help_container, so hide and show decide which one is visible. Every
        // onViewCreated therefore resets the page to the common child. commitAllowingStateLoss
        // lets the transaction run even after state has been saved, accepting that this change may
        // be lost on restore.
        transaction
                .hide(wheelFragment)
                .show(commonFragment)
                .commitAllowingStateLoss();
    }

    private void bindEvent() {
        binding.lastStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-HelpContainerActivity host or a null activity makes this throw. The
                // exception is caught and printed, so the click does nothing.
                try {
                    ((HelpContainerActivity) getActivity()).showStepTwo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        binding.nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Exceptions here, such as a null activity after detaching, are caught and
                    // dropped without logging.
                    getActivity().finish();
                } catch (Exception e) {
                }
            }
        });
        binding.commonModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommon();
            }
        });
        binding.wheelModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWheel();
            }
        });
    }

    private void showWheel() {
        // The selected button gets white text. The other gets #99333333, whose alpha 0x99 =
        // 153/255 gives dark grey at about 60% opacity.
        binding.wheelModel.setBackgroundResource(R.drawable.bg_camera_help_title_selected);
        binding.wheelModel.setTextColor(Color.parseColor("#ffffffff"));
        binding.commonModel.setBackgroundResource(R.drawable.bg_camera_help_title_un_selected);
        binding.commonModel.setTextColor(Color.parseColor("#99333333"));

        // The show and hide calls only toggle visibility. Both children stay added, so each keeps
        // its own view and state between switches.
        getChildFragmentManager().beginTransaction()
                .hide(commonFragment).show(wheelFragment).commitAllowingStateLoss();
    }

    private void showCommon() {
        // This mirrors showWheel with the roles reversed. It keeps the button styling consistent
        // with whichever child is shown.
        binding.commonModel.setBackgroundResource(R.drawable.bg_camera_help_title_selected);
        binding.commonModel.setTextColor(Color.parseColor("#ffffffff"));
        binding.wheelModel.setBackgroundResource(R.drawable.bg_camera_help_title_un_selected);
        binding.wheelModel.setTextColor(Color.parseColor("#99333333"));

        getChildFragmentManager().beginTransaction()
                .hide(wheelFragment).show(commonFragment).commitAllowingStateLoss();
    }
}
