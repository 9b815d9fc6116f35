/*
 * Binds the screen for a recorded model video. The LinearLayout root holds a VideoView, a name
 * field with a clear icon and a count tip, re-make and upload controls, and a container with id
 * more_selected_action_container. Callers use inflate or bind. bind finds the seven children by id
 * in a fixed order, and the first absent one is named in a NullPointerException. The re-make and
 * upload controls are typed TextView here, so any click handling is set on TextViews, not Buttons.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityShowModelVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReMake;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final TextView inputCountTip;

  @NonNull
  public final EditText inputVideoName;

  @NonNull
  public final RelativeLayout moreSelectedActionContainer;

  /**
   * A platform VideoView. The pick screen binds the same id, video_player, to a
   * StandardGSYVideoPlayer instead, so code that handles that id across screens must not assume
   * one type.
   */
  @NonNull
  public final VideoView videoPlayer;

  private ActivityShowModelVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReMake,
      @NonNull TextView btnUpload, @NonNull ImageView clearText, @NonNull TextView inputCountTip,
      @NonNull EditText inputVideoName, @NonNull RelativeLayout moreSelectedActionContainer,
      @NonNull VideoView videoPlayer) {
    this.rootView = rootView;
    this.btnReMake = btnReMake;
    this.btnUpload = btnUpload;
    this.clearText = clearText;
    this.inputCountTip = inputCountTip;
    this.inputVideoName = inputVideoName;
    this.moreSelectedActionContainer = moreSelectedActionContainer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowModelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowModelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does. A null parent with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_show_model_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowModelVideoBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the code after the block can name the view whose lookup returned
    // null.
    int id;
    missingId: {
      // Checked in the order btn_re_make, btn_upload, clear_text, input_count_tip,
      // input_video_name, more_selected_action_container, video_player. If clear_text and
      // video_player are both missing, the message names clear_text.
      id = R.id.btn_re_make;
      TextView btnReMake = (TextView) rootView.findViewById(id);
      if (btnReMake == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      TextView btnUpload = (TextView) rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = (ImageView) rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.input_count_tip;
      TextView inputCountTip = (TextView) rootView.findViewById(id);
      if (inputCountTip == null) {
        break missingId;
      }

      id = R.id.input_video_name;
      EditText inputVideoName = (EditText) rootView.findViewById(id);
      if (inputVideoName == null) {
        break missingId;
      }

      id = R.id.more_selected_action_container;
      RelativeLayout moreSelectedActionContainer = (RelativeLayout) rootView.findViewById(id);
      if (moreSelectedActionContainer == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoView videoPlayer = (VideoView) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-id exception.
      return new ActivityShowModelVideoBinding((LinearLayout) rootView, btnReMake, btnUpload,
          clearText, inputCountTip, inputVideoName, moreSelectedActionContainer, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
