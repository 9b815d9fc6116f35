/*
 * Shows the first of three help pages: it inflates its layout through view binding, fills a text
 * view with formatted HTML, and wires two buttons. The base class first sets up the close header.
 * onViewCreated then labels the left header "1/3", sets the text and finally binds the events. The
 * next button asks the host HelpContainerActivity to show step two. The video button opens
 * VideoPlayerActivity with a fixed video address and title.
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
import com.belvivia.earth.android.databinding.FragmentHelpStepOneBinding;
import com.belvivia.earth.android.video.VideoPlayerActivity;

public class HelpStepOneFragment extends HelpStepBaseFragment {

    public static HelpStepOneFragment newInstance() {
        return new HelpStepOneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Assigned in onCreateView and read by setData and bindEvent. Those two must therefore run
     * only after inflation, which onViewCreated guarantees.
     */
    FragmentHelpStepOneBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentHelpStepOneBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderLeftText("1/3");
        setData();
        bindEvent();
    }

    /**
     * Parsed by Html.fromHtml, so entities like &quot; and tags like <br /> are interpreted rather
     * than shown literally.
     */
    private String step1Value = "<p>    <strong><span style=\"font-size: 12px;\">建模物体选择</span></strong></p><p " +
            "style=\"margin: 0px; padding: 0px; font-size: 12px; color: rgb(51, 51, 51); " +
            "font-weight: 400; font-family: &quot;Microsoft Yahei&quot;, 微软雅黑, arial, " +
            "宋体, sans-serif; white-space: normal; " +
            "background-color: rgb(255, 255, 255);\">\n" +
            "    以下物体的表面特性可能会影响建模结果：<br />    1.半透明物体，或因角度不同而发生颜色变化的物体<br />    2.表面是金属塑料及其他反光强烈的材质的物体<br />    3.动物，开启状态下的电动玩具等非静止物体<br />    4.表面为大面积纯色、无明显特征点、光滑的物体<br />    5.表面有纯黑区域的物体。<br /></p>";

    private void setData() {
        binding.textStep.setText(Html.fromHtml(step1Value));
    }

    private void bindEvent() {
        binding.nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the host is not a HelpContainerActivity, the cast throws. A null activity
                // also throws. Either exception is caught and printed, so the click has no effect.
                try {
                    ((HelpContainerActivity)getActivity()).showStepTwo();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        binding.helpVideo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is taken from the clicked view, so launching does not depend on
                // getActivity() being non-null.
                VideoPlayerActivity.launche(view.getContext(), "https://videos.example/common/video/doc/COURSE_2.mp4", "物体选择的注意事项");
            }
        });
    }
}
