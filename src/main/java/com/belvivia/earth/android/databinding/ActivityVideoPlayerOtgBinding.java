/*
 * Gives typed access to the activity_video_player_otg layout: a RelativeLayout root, a back button
 * held as a plain View, and a VideoView. The inflate overloads inflate the layout and delegate to
 * bind. bind finds the two children by id in order and throws on the first one missing.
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

public final class ActivityVideoPlayerOtgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View otgBackBtn;

  @NonNull
  public final VideoView otgVideoView;

  private ActivityVideoPlayerOtgBinding(@NonNull RelativeLayout rootView,
      @NonNull View otgBackBtn, @NonNull VideoView otgVideoView) {
    this.rootView = rootView;
    this.otgBackBtn = otgBackBtn;
    this.otgVideoView = otgVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerOtgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerOtgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the explicit addView attaches instead, and it requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_player_otg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerOtgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The back button is looked up first, so if both views are missing the error names
    // otg_back_btn.
    missingId: {
      id = R.id.otg_back_btn;
      View otgBackBtn = rootView.findViewById(id);
      if (otgBackBtn == null) {
        break missingId;
      }

      id = R.id.otg_video_view;
      VideoView otgVideoView = rootView.findViewById(id);
      if (otgVideoView == null) {
        break missingId;
      }

      // The root view passed in must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityVideoPlayerOtgBinding((RelativeLayout) rootView, otgBackBtn, otgVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
