/*
 * Last page of the three-step help flow: it renders three HTML snippets into separate text views
 * and wires navigation and a video link. The back button returns the host HelpContainerActivity to
 * step two. The next button finishes the whole activity. The video button starts
 * VideoPlayerActivity with a fixed address and title. Only the close header from the base class is
 * applied before initData and bindEvent run; this page sets no left header label.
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
import com.belvivia.earth.android.databinding.FragmentHelpStepThreeBinding;
import com.belvivia.earth.android.video.VideoPlayerActivity;

public class HelpStepThreeFragment extends HelpStepBaseFragment{

    public static HelpStepThreeFragment newInstance() {
        // An empty Bundle is attached, so getArguments() returns a non-null Bundle even though it
        // holds no keys.
        HelpStepThreeFragment fragment = new HelpStepThreeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private FragmentHelpStepThreeBinding binding;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The binding is kept in a field because initData and bindEvent, called later from
        // onViewCreated, read its views.
        binding = FragmentHelpStepThreeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        bindEvent();
    }

    private void initData() {
        // Each snippet is parsed separately by Html.fromHtml. The &quot; entities and <br /> tags
        // therefore become text and line breaks rather than literal markup. The newline inside
        // each string is treated as ordinary whitespace.
        binding.textStep.setText(Html.fromHtml(step1Value));
        binding.textStepTwo.setText(Html.fromHtml(step2Value));
        binding.textStepThree.setText(Html.fromHtml(step3Value));
    }

    private void bindEvent() {
        binding.lastStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A host that is not a HelpContainerActivity, or a null activity, makes this
                // throw. The exception is caught and printed, so the click then does nothing.
                try {
                    ((HelpContainerActivity)getActivity()).showStepTwo();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        binding.nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // finish ends the host activity itself, closing the whole help flow rather
                    // than only this page. Any exception from a missing activity is caught and
                    // dropped without logging.
                    getActivity().finish();
                }catch (Exception e){
                }
            }
        });
        binding.helpVideo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As on the first page, the context comes from the clicked view, not from
                // getActivity().
                VideoPlayerActivity.launche(view.getContext(), "https://videos.example/common/video/doc/COURSE_1.mp4", "如何正确拍照建模");
            }
        });
    }

    /**
     * The three fields below share the same inline style block. Each holds a bold heading, a <br
     * /> and one paragraph of guidance.
     */
    private String step1Value = "<span style=\"margin: 0px; padding: 0px; font-size: 12px; " +
            "color: rgb(51, 51, 51); font-weight: 400; font-family: &quot;Microsoft Yahei&quot;, " +
            "微软雅黑, arial, 宋体, sans-serif; white-space: normal; " +
            "background-color: rgb(255, 255, 255);\">\n" +
            "    <strong><span style=\"font-size: 12px;\">拍照模式</span></strong><br />    分为手动和自动，推荐使用自动拍照模式，方便且节省时间。</span>";

    private String step2Value = "<span style=\"margin: 0px; padding: 0px; " +
            "font-size: 12px; color: rgb(51, 51, 51); font-weight: 400; " +
            "font-family: &quot;Microsoft Yahei&quot;, 微软雅黑, arial, 宋体, sans-serif; " +
            "white-space: normal; background-color: rgb(255, 255, 255);\">\n" +
            "    <strong><span style=\"font-size: 12px;\">拍摄方式</span></strong><br />" +
            "     环绕物体拍摄一圈，推荐三圈，分别为上、中、下三个角度，每圈拍摄20" +
            "至30张即可，相邻照片的重叠度尽量保持在60%~80%之间。</span>";

    private String step3Value = "<p style=\"margin: 0px; padding: 0px; font-size: 12px; " +
            "color: rgb(51, 51, 51); font-weight: 400; font-family: &quot;Microsoft Yahei&quot;, " +
            "微软雅黑, arial, 宋体, sans-serif; white-space: normal; " +
            "background-color: rgb(255, 255, 255);\">\n" +
            "    <strong><span style=\"font-size: 12px;\">注意事项</span></strong><br />" +
            "    拍摄时让物体处于相机中心大占比且完整的状态，尽量保证不虚焦，不移动物体。</p>";
}
