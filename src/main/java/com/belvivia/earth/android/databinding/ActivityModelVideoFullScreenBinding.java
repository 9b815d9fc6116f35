/*
 * Binds the two views of the activity_model_video_full_screen layout, a RelativeLayout control
 * container and a VideoView, to final fields. Both inflate overloads build the tree and delegate
 * to bind, which checks control_container first and then video_view, and throws naming the first
 * one absent.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityModelVideoFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout controlContainer;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so instances come only from bind, with both arguments already checked non-null.
   */
  private ActivityModelVideoFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controlContainer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.controlContainer = controlContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only shapes the root's
    // layout params and the layout's own root is returned.
    View root = inflater.inflate(R.layout.activity_model_video_full_screen, parent, false);
    // A true flag with a null parent fails inside addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelVideoFullScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.control_container;
      RelativeLayout controlContainer = rootView.findViewById(id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root of the bound tree is
      // another type.
      return new ActivityModelVideoFullScreenBinding((RelativeLayout) rootView, controlContainer,
          videoView);
    }
    // id still holds whichever lookup failed, so the message names that view and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
