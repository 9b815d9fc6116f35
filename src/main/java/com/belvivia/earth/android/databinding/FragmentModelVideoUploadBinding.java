/*
 * Inflates or wraps the fragment_model_video_upload layout and exposes thirteen required child
 * views: five action TextViews, four container layouts, a CircleProgressView, a background
 * ImageView and two tip TextViews. inflate builds the tree and hands it to bind. bind looks up
 * each child by ID in the order the fields are declared and builds the binding only when every one
 * is found. Callers reach these views through the public final fields and the whole tree through
 * getRoot.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.king.view.circleprogressview.CircleProgressView;

public final class FragmentModelVideoUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelBuild;

  @NonNull
  public final TextView btnReMake;

  @NonNull
  public final TextView btnToWorkSpace;

  @NonNull
  public final TextView btnUploadErrorCancelBuild;

  @NonNull
  public final TextView btnUploadErrorReUpload;

  @NonNull
  public final RelativeLayout moreSelectedActionContainer;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final RelativeLayout uploadErrorContainer;

  @NonNull
  public final LinearLayout uploadSuccessContainer;

  /**
   * Typed as CircleProgressView, so the layout must place that widget class under
   * upload_video_progress. Any other class makes bind throw ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final CircleProgressView uploadVideoProgress;

  @NonNull
  public final ImageView videoBg;

  @NonNull
  public final TextView videoUploadingErrorTip;

  @NonNull
  public final TextView videoUploadingTip;

  /**
   * Private, so instances come only from bind, which makes sure every argument is non-null. The
   * argument order matches the order of the lookups.
   */
  private FragmentModelVideoUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelBuild, @NonNull TextView btnReMake,
      @NonNull TextView btnToWorkSpace, @NonNull TextView btnUploadErrorCancelBuild,
      @NonNull TextView btnUploadErrorReUpload,
      @NonNull RelativeLayout moreSelectedActionContainer,
      @NonNull LinearLayout progressContainer, @NonNull RelativeLayout uploadErrorContainer,
      @NonNull LinearLayout uploadSuccessContainer,
      @NonNull CircleProgressView uploadVideoProgress, @NonNull ImageView videoBg,
      @NonNull TextView videoUploadingErrorTip, @NonNull TextView videoUploadingTip) {
    this.rootView = rootView;
    this.btnCancelBuild = btnCancelBuild;
    this.btnReMake = btnReMake;
    this.btnToWorkSpace = btnToWorkSpace;
    this.btnUploadErrorCancelBuild = btnUploadErrorCancelBuild;
    this.btnUploadErrorReUpload = btnUploadErrorReUpload;
    this.moreSelectedActionContainer = moreSelectedActionContainer;
    this.progressContainer = progressContainer;
    this.uploadErrorContainer = uploadErrorContainer;
    this.uploadSuccessContainer = uploadSuccessContainer;
    this.uploadVideoProgress = uploadVideoProgress;
    this.videoBg = videoBg;
    this.videoUploadingErrorTip = videoUploadingErrorTip;
    this.videoUploadingTip = videoUploadingTip;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated root gets no parent-derived layout params and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentModelVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If it were true, inflate would return parent instead of
    // the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_model_video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelVideoUploadBinding bind(@NonNull View rootView) {
    int id;
    // All thirteen lookups share one exit: a failed check sets id and breaks. So a layout missing
    // both btn_re_make and video_bg reports only btn_re_make, whose check comes earlier.
    missingId: {
      TextView btnCancelBuild = rootView.findViewById(R.id.btn_cancel_build);
      if (btnCancelBuild == null) {
        id = R.id.btn_cancel_build;
        break missingId;
      }

      TextView btnReMake = rootView.findViewById(R.id.btn_re_make);
      if (btnReMake == null) {
        id = R.id.btn_re_make;
        break missingId;
      }

      TextView btnToWorkSpace = rootView.findViewById(R.id.btn_to_work_space);
      if (btnToWorkSpace == null) {
        id = R.id.btn_to_work_space;
        break missingId;
      }

      TextView btnUploadErrorCancelBuild = rootView.findViewById(R.id.btn_upload_error_cancel_build);
      if (btnUploadErrorCancelBuild == null) {
        id = R.id.btn_upload_error_cancel_build;
        break missingId;
      }

      TextView btnUploadErrorReUpload = rootView.findViewById(R.id.btn_upload_error_re_upload);
      if (btnUploadErrorReUpload == null) {
        id = R.id.btn_upload_error_re_upload;
        break missingId;
      }

      RelativeLayout moreSelectedActionContainer = rootView.findViewById(R.id.more_selected_action_container);
      if (moreSelectedActionContainer == null) {
        id = R.id.more_selected_action_container;
        break missingId;
      }

      LinearLayout progressContainer = rootView.findViewById(R.id.progress_container);
      if (progressContainer == null) {
        id = R.id.progress_container;
        break missingId;
      }

      RelativeLayout uploadErrorContainer = rootView.findViewById(R.id.upload_error_container);
      if (uploadErrorContainer == null) {
        id = R.id.upload_error_container;
        break missingId;
      }

      LinearLayout uploadSuccessContainer = rootView.findViewById(R.id.upload_success_container);
      if (uploadSuccessContainer == null) {
        id = R.id.upload_success_container;
        break missingId;
      }

      // findViewById searches rootView and its descendants and returns the first match found. A
      // duplicated ID in the layout therefore binds only one of the views.
      CircleProgressView uploadVideoProgress = rootView.findViewById(R.id.upload_video_progress);
      if (uploadVideoProgress == null) {
        id = R.id.upload_video_progress;
        break missingId;
      }

      ImageView videoBg = rootView.findViewById(R.id.video_bg);
      if (videoBg == null) {
        id = R.id.video_bg;
        break missingId;
      }

      TextView videoUploadingErrorTip = rootView.findViewById(R.id.video_uploading_error_tip);
      if (videoUploadingErrorTip == null) {
        id = R.id.video_uploading_error_tip;
        break missingId;
      }

      TextView videoUploadingTip = rootView.findViewById(R.id.video_uploading_tip);
      if (videoUploadingTip == null) {
        id = R.id.video_uploading_tip;
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root element is a LinearLayout, matching the
      // private field and getRoot's return type.
      return new FragmentModelVideoUploadBinding((LinearLayout) rootView, btnCancelBuild, btnReMake,
          btnToWorkSpace, btnUploadErrorCancelBuild, btnUploadErrorReUpload,
          moreSelectedActionContainer, progressContainer, uploadErrorContainer,
          uploadSuccessContainer, uploadVideoProgress, videoBg, videoUploadingErrorTip,
          videoUploadingTip);
    }
    // Converts the stored int ID to a name such as package:id/btn_re_make, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
