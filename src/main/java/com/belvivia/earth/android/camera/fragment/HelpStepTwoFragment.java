/*
 * Middle page of the three-step help flow: it inflates its binding layout, renders one HTML
 * snippet into its text view and wires back and next buttons. The back button asks the host
 * HelpContainerActivity for step one and the next button asks for step three. Each cast sits in a
 * try block that prints any failure. This page sets no left header label, so only the close header
 * from the base class is applied.
 */
package com.belvivia.earth.android.camera.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.camera.HelpContainerActivity;
import com.belvivia.earth.android.databinding.FragmentHelpStepTwoBinding;

public class HelpStepTwoFragment extends HelpStepBaseFragment {
    /**
     * No Bundle is attached, so getArguments() returns null for this fragment; nothing here reads
     * it.
     */
    public static HelpStepTwoFragment newInstance() {
        return new HelpStepTwoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private FragmentHelpStepTwoBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The binding is stored for setData and bindEvent, which run from onViewCreated once the
        // view exists.
        binding = FragmentHelpStepTwoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
        bindEvent();
    }

    private void setData() {
        // Html.fromHtml turns the markup into styled text. Without it the tags and entities would
        // appear literally.
        binding.textStep.setText(Html.fromHtml(stepValue));
    }

    private void bindEvent() {
        binding.lastStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A host of another type or a null activity makes the cast or call throw. The
                // exception is caught and printed, so the click has no effect.
                try {
                    ((HelpContainerActivity) getActivity()).showStepOne();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        binding.nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This call goes through the same cast to HelpContainerActivity. It fails the same
                // way and is caught in the same manner as the back button.
                try {
                    ((HelpContainerActivity) getActivity()).showStepThree();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rendered with Html.fromHtml, so <br /> and &quot; are interpreted, not displayed literally.
     */
    private String stepValue = "<p>    <strong><span style=\"font-size: 12px;\">环境选择</span></strong></p><p style=\"margin: 0px; " +
            "padding: 0px; font-size: 12px; color: rgb(51, 51, 51); " +
            "font-weight: 400; font-family: &quot;Microsoft Yahei&quot;, 微软雅黑, arial, " +
            "宋体, sans-serif; white-space: normal; " +
            "background-color: rgb(255, 255, 255);\">\n" +
            "    选择周围光照柔和均匀，干净，与被摄物体颜色差异大的环境下进行拍摄。<br /></p>";
}
