/*
 * Drives the capture-guide overlay inside a given root view. The constructor looks up the five
 * overlay views once. Each show method sets the caption and loads an animation with Glide for one
 * of three steps. dismissGuide hides everything and records the step reached. The show methods
 * never make anything visible, so a caller needs setVisibility(View.VISIBLE) for a step to appear.
 * After showRoundGuide hides the distance image, that image stays hidden until setVisibility is
 * called again.
 */
package com.belvivia.earth.android.camera.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.SharePreferenceManager;

/**
 * 用来管理引导图相关的UI
 */
public class CamerHelperGuidViewHelp {
    private RelativeLayout guideContainer;//新手引导界面
    private RelativeLayout guidImageViewContainer;//引导图片容器
    private ImageView guideImage;
    private ImageView guidAroundImage;
    private TextView guidTv;

    /**
     * Every id must exist under rootView; findViewById returns null for a missing id, and later
     * calls on that field would then throw.
     */
    public CamerHelperGuidViewHelp(View rootView) {
        guideContainer = rootView.findViewById(R.id.guide_container);
        guidImageViewContainer = rootView.findViewById(R.id.guide_image_container);
        guideImage = rootView.findViewById(R.id.distance_guide);
        guidAroundImage = rootView.findViewById(R.id.around_guide);
        guidTv = rootView.findViewById(R.id.guide_step_text);
    }

    /**
     * 设置引导图的可见性
     * @param visibility 可见性
     */
    public void setVisibility(int visibility) {
        // Applies one visibility to both containers, the caption and both images, dropping each
        // image's drawing cache before its visibility changes.
        guidImageViewContainer.setVisibility(visibility);
        guideImage.destroyDrawingCache();
        guidTv.setVisibility(visibility);
        guideImage.setVisibility(visibility);
        guidAroundImage.destroyDrawingCache();
        guidAroundImage.setVisibility(visibility);
        guideContainer.setVisibility(visibility);
    }

    /**
     * 显示引导图
     */
    public void showDistanceGuide() {
        guidTv.setText(guidTv.getContext().getResources().getString(R.string.take_picture_step_one));
        Glide.with(guideImage.getContext()).load(R.drawable.capture_guide_near_to_far).into(guideImage);
    }

    /**
     * 显示引导图
     */
    public void showAttitudeGuide() {
        guidTv.setText(guidTv.getContext().getResources().getString(R.string.take_picture_step_two));
        // Loads into the same view as step one, replacing that animation rather than adding a
        // second one.
        Glide.with(guideImage.getContext()).load(R.drawable.capture_guide_bottom_to_top).into(guideImage);
    }

    /**
     * 显示引导图
     */
    public void showRoundGuide() {
        guidTv.setText(guidTv.getContext().getResources().getString(R.string.take_picture_step_three));
        // Step three hides the first image and loads into the second one, so only one step
        // animation shows at a time.
        guideImage.setVisibility(View.GONE);
        Glide.with(guidAroundImage.getContext()).load(R.drawable.capture_guide_to_right).into(guidAroundImage);
    }

    /**
     * 隐藏引导图
     * @param guideStep 引导步骤
     */
    public void dismissGuide(int guideStep) {
        guideImage.destroyDrawingCache();
        guidTv.setVisibility(View.GONE);
        guideImage.setVisibility(View.GONE);
        guidAroundImage.destroyDrawingCache();
        guidAroundImage.setVisibility(View.GONE);
        guideContainer.setVisibility(View.GONE);
        guidImageViewContainer.setVisibility(View.GONE);
        // The step is stored twice: on the application singleton for the running process, and
        // through SharePreferenceManager keyed to this view's context.
        EarthApplication.getInstance().setTakePictureGuideStep(guideStep);
        SharePreferenceManager.getInstance(guideImage.getContext()).setTakePictureGuide(guideStep);
    }

}
