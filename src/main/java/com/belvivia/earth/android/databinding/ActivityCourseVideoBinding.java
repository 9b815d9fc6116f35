/*
 * Turns the activity_course_video layout into typed references to three children under a
 * RelativeLayout root, one of them a VideoView. inflate builds the tree and passes it to bind,
 * which looks up each child in order and builds the binding only when all three exist. Otherwise,
 * bind throws with the resource name of the first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityCourseVideoBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView courseVideoTry;

  @NonNull
  public final LinearLayout courseVideoTryContainer;

  @NonNull
  public final VideoView videoView;

  private ActivityCourseVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView courseVideoTry, @NonNull LinearLayout courseVideoTryContainer,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.courseVideoTry = courseVideoTry;
    this.courseVideoTryContainer = courseVideoTryContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params. Attaching is done on the next line, and
    // passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_course_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.course_video_try;
      TextView courseVideoTry = (TextView) rootView.findViewById(id);
      if (courseVideoTry == null) {
        break missingId;
      }

      id = R.id.course_video_try_container;
      LinearLayout courseVideoTryContainer = (LinearLayout) rootView.findViewById(id);
      if (courseVideoTryContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Only looked up. No video source is set and playback is not started here.
      VideoView videoView = (VideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout fails with
      // ClassCastException after all children were found.
      return new ActivityCourseVideoBinding((RelativeLayout) rootView, courseVideoTry,
          courseVideoTryContainer, videoView);
    }
    // id holds the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
