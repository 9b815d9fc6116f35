/*
 * Wraps the inflated fragment_make_video layout: a RelativeLayout root with twelve named children,
 * found by id. The children include image buttons, containers, text views, an androidx.camera
 * PreviewView and a CircleProgressView from the com.king library. Both inflate overloads inflate
 * without attaching, optionally add the root to the parent, and then call bind. bind resolves
 * every child once, in order, and returns a binding only when all twelve exist. Otherwise it
 * throws for the first missing id, so the fields of any returned instance are all set.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.king.view.circleprogressview.CircleProgressView;

public final class FragmentMakeVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RelativeLayout finderFrameContainer;

  @NonNull
  public final ImageButton help;

  @NonNull
  public final FrameLayout helpContainer;

  @NonNull
  public final ImageView makeVideo;

  /**
   * Typed as the library's CircleProgressView, so the layout must declare that class, or a
   * subclass, for make_video_progress. Any other view there fails the implicit cast in bind.
   */
  @NonNull
  public final CircleProgressView makeVideoProgress;

  @NonNull
  public final TextView makeVideoTime;

  @NonNull
  public final TextView makeVideoTip;

  /**
   * Typed as androidx.camera.view.PreviewView, so the view with id preview_view must be that class
   * or a subclass.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageButton reMakeVideo;

  /**
   * Typed as a RelativeLayout, so the view with id take_photo_action_container must be a
   * RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout takePhotoActionContainer;

  @NonNull
  public final ImageButton videoComplete;

  private FragmentMakeVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton close,
      @NonNull RelativeLayout finderFrameContainer, @NonNull ImageButton help,
      @NonNull FrameLayout helpContainer, @NonNull ImageView makeVideo,
      @NonNull CircleProgressView makeVideoProgress, @NonNull TextView makeVideoTime,
      @NonNull TextView makeVideoTip, @NonNull PreviewView previewView,
      @NonNull ImageButton reMakeVideo, @NonNull RelativeLayout takePhotoActionContainer,
      @NonNull ImageButton videoComplete) {
    this.rootView = rootView;
    this.close = close;
    this.finderFrameContainer = finderFrameContainer;
    this.help = help;
    this.helpContainer = helpContainer;
    this.makeVideo = makeVideo;
    this.makeVideoProgress = makeVideoProgress;
    this.makeVideoTime = makeVideoTime;
    this.makeVideoTip = makeVideoTip;
    this.previewView = previewView;
    this.reMakeVideo = reMakeVideo;
    this.takePhotoActionContainer = takePhotoActionContainer;
    this.videoComplete = videoComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is the literal false, so parent is used only to build LayoutParams. With a null
    // parent, as from the one-argument overload, the root's layout_ attributes are not applied.
    View root = inflater.inflate(R.layout.fragment_make_video, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still naming that view, which skips construction. For
    // example, if make_video_progress is absent, close through make_video were found, id is
    // R.id.make_video_progress, and the six lookups after it never run.
    missingId: {
      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.finder_frame_container;
      RelativeLayout finderFrameContainer = rootView.findViewById(id);
      if (finderFrameContainer == null) {
        break missingId;
      }

      id = R.id.help;
      ImageButton help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.help_container;
      FrameLayout helpContainer = rootView.findViewById(id);
      if (helpContainer == null) {
        break missingId;
      }

      id = R.id.make_video;
      ImageView makeVideo = rootView.findViewById(id);
      if (makeVideo == null) {
        break missingId;
      }

      id = R.id.make_video_progress;
      CircleProgressView makeVideoProgress = rootView.findViewById(id);
      if (makeVideoProgress == null) {
        break missingId;
      }

      id = R.id.make_video_time;
      TextView makeVideoTime = rootView.findViewById(id);
      if (makeVideoTime == null) {
        break missingId;
      }

      id = R.id.make_video_tip;
      TextView makeVideoTip = rootView.findViewById(id);
      if (makeVideoTip == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.re_make_video;
      ImageButton reMakeVideo = rootView.findViewById(id);
      if (reMakeVideo == null) {
        break missingId;
      }

      id = R.id.take_photo_action_container;
      RelativeLayout takePhotoActionContainer = rootView.findViewById(id);
      if (takePhotoActionContainer == null) {
        break missingId;
      }

      id = R.id.video_complete;
      ImageButton videoComplete = rootView.findViewById(id);
      if (videoComplete == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new FragmentMakeVideoBinding((RelativeLayout) rootView, close, finderFrameContainer,
          help, helpContainer, makeVideo, makeVideoProgress, makeVideoTime, makeVideoTip,
          previewView, reMakeVideo, takePhotoActionContainer, videoComplete);
    }
    // The numeric id is turned into its package:id/name string, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
