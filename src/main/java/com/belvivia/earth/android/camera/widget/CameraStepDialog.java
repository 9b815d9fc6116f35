/*
 * Shows a non-cancellable help dialog for photographing objects for modelling. Four text views are
 * filled from HTML strings held in fields, two tappable areas open tutorial videos in
 * VideoPlayerActivity, and a close button dismisses it. Views are looked up in onViewCreated and
 * only filled later in onActivityCreated, so the text fields must already be bound when that
 * second callback runs. onStart sizes the dialog window relative to the screen each time it
 * becomes visible.
 */
package com.belvivia.earth.android.camera.widget;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.video.VideoPlayerActivity;

public class CameraStepDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Four text panels, each given one of the HTML string fields in onActivityCreated: step0 gets
     * step3Value, step3 gets step4Value, and step1 and step2 get the values of the same number.
     */
    private TextView step0,step1,step2,step3;
    private ImageView closeBtn;

    public static CameraStepDialog newInstance(){
        return new CameraStepDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_camera_helper,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        step0 = view.findViewById(R.id.text_step_zero);
        step2 = view.findViewById(R.id.text_step_two);
        step1 = view.findViewById(R.id.text_step_one);
        step3 = view.findViewById(R.id.text_step_three);
        closeBtn = view.findViewById(R.id.help_close_btn);
        // Both video areas share this fragment's onClick, which picks the video by view id; the
        // close button instead gets its own listener in bindEvent.
        view.findViewById(R.id.help_video_1).setOnClickListener(this);
        view.findViewById(R.id.help_video_2).setOnClickListener(this);
        // bindEvent must run after closeBtn is looked up above, otherwise it would call
        // setOnClickListener on null.
        bindEvent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Html.fromHtml turns each markup string into styled text, so the inline bold spans and
        // paragraph breaks show in the TextView.
        step0.setText(Html.fromHtml(step3Value));
        step3.setText(Html.fromHtml(step4Value));
        step1.setText(Html.fromHtml(step1Value));
        step2.setText(Html.fromHtml(step2Value));
    }

    @Override
    public void onClick(View v) {
        // Each id launches the player with a fixed video address and a title; clicks from any
        // other view fall through with no action.
        switch (v.getId()){
            case R.id.help_video_1:
                VideoPlayerActivity.launche(v.getContext(),"https://media.example/common/video/doc/COURSE_1.mp4","如何正确拍照建模");
                break;
            case R.id.help_video_2:
                VideoPlayerActivity.launche(v.getContext(),"https://media.example/common/video/doc/COURSE_2.mp4","物体选择的注意事项");
                break;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling disabled, back presses and outside taps leave the dialog open, so
        // closeBtn is the only way to close it.
        setCancelable(false);
    }
    @Override
    public void onStart() {
        // Width and height are fractions of the current display: a 1080×2340 px screen gives a
        // 972×1872 px window, and the int casts truncate any fraction.
        getDialog().getWindow().getAttributes().width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        getDialog().getWindow().getAttributes().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void bindEvent(){
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraStepDialog.this.dismiss();
            }
        });
    }

    /**
     * Shooting tips one and two: automatic versus manual capture mode, and circling the object in
     * three rings of 20 to 30 shots with 60%–80% overlap between neighbouring photos.
     */
    private String step1Value = "<p>\n" +
            "    <strong><span style=\"font-size: 15px;\">拍摄小技巧</span></strong>\n" +
            "</p>\n" +
            "<p style=\"margin: 0px; padding: 0px; font-size: 15px; color: rgb(51, 51, 51); font-weight: 400; font-family: &quot;Microsoft Yahei&quot;, 微软雅黑, arial, 宋体, sans-serif; white-space: normal; background-color: rgb(255, 255, 255);\">\n" +
            "    ①<strong>拍照模式</strong>：分为手动和自动，推荐使用自动拍照模式，方便且节省时间。\n" +
            "</p>\n" +
            "<p style=\"margin: 0px; padding: 0px; font-size: 15px; color: rgb(51, 51, 51); font-weight: 400; font-family: &quot;Microsoft Yahei&quot;, 微软雅黑, arial, 宋体, sans-serif; white-space: normal; background-color: rgb(255, 255, 255);\">\n" +
            "    ②<strong>拍摄方式</strong>：环绕物体拍摄一圈，推荐三圈，分别为上、中、下三个角度，每圈拍摄20-30张即可，相邻照片的重叠度尽量保持在60%-80%之间。\n" +
            "</p>";
    /**
     * Tips three and four: choosing an evenly lit, plain, contrasting background, and keeping the
     * object centred, large, in focus and unmoved.
     */
    private String step2Value = "<p style=\"margin-top: 0px; margin-bottom: 0px; white-space: normal; padding: 0px; font-size: 15px; color: rgb(51, 51, 51); font-family: &quot;Microsoft Yahei&quot;, 微软雅黑, arial, 宋体, sans-serif; background-color: rgb(255, 255, 255);\">\n" +
            "    <span style=\"font-family: monospace; font-size: medium; white-space: pre;\">③<span style=\"font-size: medium; white-space: pre; font-family: 微软雅黑, &quot;Microsoft YaHei&quot;;\"><b>背景选择</b></span></span>：尽量选择周围光照柔和均匀，干净，与被拍摄物体颜色差异大的环境下进行拍摄。\n" +
            "</p>\n" +
            "<p style=\"margin-top: 0px; margin-bottom: 0px; white-space: normal; padding: 0px; font-size: 15px; color: rgb(51, 51, 51); font-family: &quot;Microsoft Yahei&quot;, 微软雅黑, arial, 宋体, sans-serif; background-color: rgb(255, 255, 255);\">\n" +
            "    <span style=\"font-family: monospace; font-size: medium; white-space: pre;\">④</span><strong>注意事项</strong>：拍摄时让物体处于相机中心大占比且完整的状态，尽量保证不虚焦，不移动物体。\n" +
            "</p>";
    /**
     * Heading and description of objects that model well, such as fruit, plush toys, figures and
     * sculptures; shown in step0.
     */
    private String step3Value = "<p>\n" +
            "    <span data-metadata=\"&lt;!--(figmeta)eyJmaWxlS2V5IjoiWjNIYmY0SlA4dmgwczFOaW1ycXRNRyIsInBhc3RlSUQiOjEwMDI0NzcxMTAsImRhdGFUeXBlIjoic2NlbmUifQo=(/figmeta)--&gt;\"></span><strong><span style=\"white-space: pre-wrap; font-family: 微软雅黑, &quot;Microsoft YaHei&quot;;\">可以建模的物体:</span></strong>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"white-space: pre-wrap; font-family: 微软雅黑, &quot;Microsoft YaHei&quot;;\">尺寸中等、表面纹理丰富、不透明、不反光，有明显结构和特征点的物体，例如：水果，毛绒玩具，手办，小型家具，鞋子，箱包，青铜器，雕塑等。</span><span style=\"font-family: 微软雅黑, &quot;Microsoft YaHei&quot;;\"></span>\n" +
            "</p>";

    /**
     * Heading and description of objects not recommended, such as weakly textured,
     * single-coloured, transparent, reflective or hollow items; shown in step3.
     */
    private String step4Value = "<p>\n" +
            "    <strong><span style=\"font-family: 微软雅黑, &quot;Microsoft YaHei&quot;;\">不推荐建模的物体：</span></strong>\n" +
            "</p>\n" +
            "<p>\n" +
            "    <span style=\"white-space: pre-wrap; font-family: 微软雅黑, &quot;Microsoft YaHei&quot;;\">物体包含弱纹理、色彩单一、材质透明、大片反光、镂空、中空、超细超薄、无图案等特征，例如白纸、镜子、不锈钢制品、纯色花瓶等。</span>\n" +
            "</p>";
}
