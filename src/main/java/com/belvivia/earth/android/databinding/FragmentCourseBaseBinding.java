/*
 * Gives typed access to the root RelativeLayout of the fragment_course_base layout and twenty
 * views inside it, so callers use fields instead of repeated ID lookups. Either inflate overload
 * builds the view tree from that layout and passes it to bind. bind looks up each required ID in a
 * fixed order and calls the private constructor only once all twenty are found. If a view is
 * missing, bind stops at the first absent ID and throws a NullPointerException naming it, so a
 * binding that is returned has every field set. All fields are final, so they keep pointing at the
 * views found at bind time.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.widget.CameraHelperView;

public final class FragmentCourseBaseBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout closeVideoView;

  @NonNull
  public final RelativeLayout courseFinderFrameContainer;

  @NonNull
  public final FrameLayout courseHelpContainer;

  @NonNull
  public final TextView courseHelpMsg;

  @NonNull
  public final CameraHelperView courseHelperView;

  @NonNull
  public final TextView courseQuit;

  @NonNull
  public final TextView courseStepNumber;

  @NonNull
  public final LinearLayout courseStepOneContainer;

  @NonNull
  public final TextView courseStepOneNextStep;

  @NonNull
  public final LinearLayout courseStepThreeContainer;

  @NonNull
  public final TextView courseStepThreeLastStep;

  @NonNull
  public final TextView courseStepThreeNextStep;

  @NonNull
  public final LinearLayout courseStepTwoContainer;

  @NonNull
  public final TextView courseStepTwoLastStep;

  @NonNull
  public final TextView courseStepTwoNextStep;

  @NonNull
  public final ImageView courseVideo;

  @NonNull
  public final TextView courseVideoTry;

  @NonNull
  public final LinearLayout courseVideoTryContainer;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final VideoView videoView;

  private FragmentCourseBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout closeVideoView, @NonNull RelativeLayout courseFinderFrameContainer,
      @NonNull FrameLayout courseHelpContainer, @NonNull TextView courseHelpMsg,
      @NonNull CameraHelperView courseHelperView, @NonNull TextView courseQuit,
      @NonNull TextView courseStepNumber, @NonNull LinearLayout courseStepOneContainer,
      @NonNull TextView courseStepOneNextStep, @NonNull LinearLayout courseStepThreeContainer,
      @NonNull TextView courseStepThreeLastStep, @NonNull TextView courseStepThreeNextStep,
      @NonNull LinearLayout courseStepTwoContainer, @NonNull TextView courseStepTwoLastStep,
      @NonNull TextView courseStepTwoNextStep, @NonNull ImageView courseVideo,
      @NonNull TextView courseVideoTry, @NonNull LinearLayout courseVideoTryContainer,
      @NonNull RelativeLayout videoContainer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.closeVideoView = closeVideoView;
    this.courseFinderFrameContainer = courseFinderFrameContainer;
    this.courseHelpContainer = courseHelpContainer;
    this.courseHelpMsg = courseHelpMsg;
    this.courseHelperView = courseHelperView;
    this.courseQuit = courseQuit;
    this.courseStepNumber = courseStepNumber;
    this.courseStepOneContainer = courseStepOneContainer;
    this.courseStepOneNextStep = courseStepOneNextStep;
    this.courseStepThreeContainer = courseStepThreeContainer;
    this.courseStepThreeLastStep = courseStepThreeLastStep;
    this.courseStepThreeNextStep = courseStepThreeNextStep;
    this.courseStepTwoContainer = courseStepTwoContainer;
    this.courseStepTwoLastStep = courseStepTwoLastStep;
    this.courseStepTwoNextStep = courseStepTwoNextStep;
    this.courseVideo = courseVideo;
    this.courseVideoTry = courseVideoTry;
    this.courseVideoTryContainer = courseVideoTryContainer;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout and returns the same instance on
   * every call, so callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the layout_ attributes on the layout's root, so
   * the root has no LayoutParams until something adds it to a container.
   */
  @NonNull
  public static FragmentCourseBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent with attach set to false lets the parent create the root's
   * LayoutParams from its layout_ attributes, while the inflater still returns the root rather
   * than the parent. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentCourseBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_base, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, using the LayoutParams produced during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed; the code after the block reads it to build the message.
    int id;
    // The only normal way out of this block is the return at its end; every break jumps past it to
    // the throw. For example, if course_quit is absent, the first five lookups succeed, id becomes
    // R.id.course_quit, the lookup returns null, and the break reports course_quit without trying
    // the fourteen IDs after it.
    missingId: {
      id = R.id.close_video_view;
      // findViewById searches rootView itself and its descendants. Its generic result is cast to
      // the variable's type, so a view that has this ID but a different class throws
      // ClassCastException instead of being reported as missing.
      FrameLayout closeVideoView = rootView.findViewById(id);
      if (closeVideoView == null) {
        break missingId;
      }

      id = R.id.course_finder_frame_container;
      RelativeLayout courseFinderFrameContainer = rootView.findViewById(id);
      if (courseFinderFrameContainer == null) {
        break missingId;
      }

      id = R.id.course_help_container;
      FrameLayout courseHelpContainer = rootView.findViewById(id);
      if (courseHelpContainer == null) {
        break missingId;
      }

      id = R.id.course_help_msg;
      TextView courseHelpMsg = rootView.findViewById(id);
      if (courseHelpMsg == null) {
        break missingId;
      }

      id = R.id.course_helper_view;
      CameraHelperView courseHelperView = rootView.findViewById(id);
      if (courseHelperView == null) {
        break missingId;
      }

      id = R.id.course_quit;
      TextView courseQuit = rootView.findViewById(id);
      if (courseQuit == null) {
        break missingId;
      }

      id = R.id.course_step_number;
      TextView courseStepNumber = rootView.findViewById(id);
      if (courseStepNumber == null) {
        break missingId;
      }

      id = R.id.course_step_one_container;
      LinearLayout courseStepOneContainer = rootView.findViewById(id);
      if (courseStepOneContainer == null) {
        break missingId;
      }

      id = R.id.course_step_one_next_step;
      TextView courseStepOneNextStep = rootView.findViewById(id);
      if (courseStepOneNextStep == null) {
        break missingId;
      }

      id = R.id.course_step_three_container;
      LinearLayout courseStepThreeContainer = rootView.findViewById(id);
      if (courseStepThreeContainer == null) {
        break missingId;
      }

      id = R.id.course_step_three_last_step;
      TextView courseStepThreeLastStep = rootView.findViewById(id);
      if (courseStepThreeLastStep == null) {
        break missingId;
      }

      id = R.id.course_step_three_next_step;
      TextView courseStepThreeNextStep = rootView.findViewById(id);
      if (courseStepThreeNextStep == null) {
        break missingId;
      }

      id = R.id.course_step_two_container;
      LinearLayout courseStepTwoContainer = rootView.findViewById(id);
      if (courseStepTwoContainer == null) {
        break missingId;
      }

      id = R.id.course_step_two_last_step;
      TextView courseStepTwoLastStep = rootView.findViewById(id);
      if (courseStepTwoLastStep == null) {
        break missingId;
      }

      id = R.id.course_step_two_next_step;
      TextView courseStepTwoNextStep = rootView.findViewById(id);
      if (courseStepTwoNextStep == null) {
        break missingId;
      }

      id = R.id.course_video;
      ImageView courseVideo = rootView.findViewById(id);
      if (courseVideo == null) {
        break missingId;
      }

      id = R.id.course_video_try;
      TextView courseVideoTry = rootView.findViewById(id);
      if (courseVideoTry == null) {
        break missingId;
      }

      id = R.id.course_video_try_container;
      LinearLayout courseVideoTryContainer = rootView.findViewById(id);
      if (courseVideoTryContainer == null) {
        break missingId;
      }

      id = R.id.video_container;
      RelativeLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed. If the root is not a RelativeLayout, this cast
      // throws ClassCastException.
      return new FragmentCourseBaseBinding((RelativeLayout) rootView, closeVideoView,
          courseFinderFrameContainer, courseHelpContainer, courseHelpMsg, courseHelperView,
          courseQuit, courseStepNumber, courseStepOneContainer, courseStepOneNextStep,
          courseStepThreeContainer, courseStepThreeLastStep, courseStepThreeNextStep,
          courseStepTwoContainer, courseStepTwoLastStep, courseStepTwoNextStep, courseVideo,
          courseVideoTry, courseVideoTryContainer, videoContainer, videoView);
    }
    // Turns the numeric ID into its full resource name, used only for the message, e.g.
    // "com.belvivia.earth.android:id/course_quit".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException when bind is called, not later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
