/*
 * Turns the activity_create_media layout into typed references to fifteen children under a
 * ConstraintLayout root. The children are a mix of AppCompat text and image views, ImageFilterView
 * icons and an ExoPlayer PlayerView. inflate builds the tree from the layout resource and hands it
 * to bind. bind checks each child by id in the order the fields are declared and calls the private
 * constructor only once all fifteen are found. Otherwise, bind throws a NullPointerException
 * naming the first id it could not resolve.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Every public field is final and set once in the constructor. The binding keeps no other state
 * and never swaps views after it is built.
 */
public final class ActivityCreateMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view with this id satisfies bind.
   */
  @NonNull
  public final View addressActionLine;

  @NonNull
  public final ConstraintLayout createVideoCons;

  @NonNull
  public final FrameLayout createVideoImageCons;

  @NonNull
  public final AppCompatTextView dottedLine;

  @NonNull
  public final ImageFilterView downloadVideoImage;

  @NonNull
  public final AppCompatTextView downloadVideoText;

  @NonNull
  public final ImageFilterView friendCircleImage;

  @NonNull
  public final AppCompatTextView friendCircleText;

  @NonNull
  public final AppCompatTextView line;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Only the reference is kept. No player is created or attached to this PlayerView here.
   */
  @NonNull
  public final PlayerView video;

  @NonNull
  public final AppCompatImageView videoImage;

  @NonNull
  public final ImageFilterView wechatImage;

  @NonNull
  public final AppCompatTextView wechatText;

  /**
   * Private, so an instance only ever comes from bind, after every lookup has returned non-null.
   */
  private ActivityCreateMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressActionLine, @NonNull ConstraintLayout createVideoCons,
      @NonNull FrameLayout createVideoImageCons, @NonNull AppCompatTextView dottedLine,
      @NonNull ImageFilterView downloadVideoImage, @NonNull AppCompatTextView downloadVideoText,
      @NonNull ImageFilterView friendCircleImage, @NonNull AppCompatTextView friendCircleText,
      @NonNull AppCompatTextView line, @NonNull AppCompatTextView title,
      @NonNull LinearLayout titleLayout, @NonNull PlayerView video,
      @NonNull AppCompatImageView videoImage, @NonNull ImageFilterView wechatImage,
      @NonNull AppCompatTextView wechatText) {
    this.rootView = rootView;
    this.addressActionLine = addressActionLine;
    this.createVideoCons = createVideoCons;
    this.createVideoImageCons = createVideoImageCons;
    this.dottedLine = dottedLine;
    this.downloadVideoImage = downloadVideoImage;
    this.downloadVideoText = downloadVideoText;
    this.friendCircleImage = friendCircleImage;
    this.friendCircleText = friendCircleText;
    this.line = line;
    this.title = title;
    this.titleLayout = titleLayout;
    this.video = video;
    this.videoImage = videoImage;
    this.wechatImage = wechatImage;
    this.wechatText = wechatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root, which bind
    // requires. The parent only supplies layout params. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_create_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMediaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.address_action_line;
      // This lookup has no cast, because the field accepts any View.
      View addressActionLine = rootView.findViewById(id);
      if (addressActionLine == null) {
        break missingId;
      }

      id = R.id.create_video_cons;
      ConstraintLayout createVideoCons = (ConstraintLayout) rootView.findViewById(id);
      if (createVideoCons == null) {
        break missingId;
      }

      id = R.id.create_video_image_cons;
      FrameLayout createVideoImageCons = (FrameLayout) rootView.findViewById(id);
      if (createVideoImageCons == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      AppCompatTextView dottedLine = (AppCompatTextView) rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.download_video_image;
      ImageFilterView downloadVideoImage = (ImageFilterView) rootView.findViewById(id);
      if (downloadVideoImage == null) {
        break missingId;
      }

      id = R.id.download_video_text;
      AppCompatTextView downloadVideoText = (AppCompatTextView) rootView.findViewById(id);
      if (downloadVideoText == null) {
        break missingId;
      }

      id = R.id.friend_circle_image;
      ImageFilterView friendCircleImage = (ImageFilterView) rootView.findViewById(id);
      if (friendCircleImage == null) {
        break missingId;
      }

      id = R.id.friend_circle_text;
      AppCompatTextView friendCircleText = (AppCompatTextView) rootView.findViewById(id);
      if (friendCircleText == null) {
        break missingId;
      }

      id = R.id.line;
      AppCompatTextView line = (AppCompatTextView) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.video;
      // If this id belongs to a view other than a PlayerView, the cast throws ClassCastException
      // instead of reaching the missing-id report.
      PlayerView video = (PlayerView) rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_image;
      AppCompatImageView videoImage = (AppCompatImageView) rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.wechat_image;
      ImageFilterView wechatImage = (ImageFilterView) rootView.findViewById(id);
      if (wechatImage == null) {
        break missingId;
      }

      id = R.id.wechat_text;
      AppCompatTextView wechatText = (AppCompatTextView) rootView.findViewById(id);
      if (wechatText == null) {
        break missingId;
      }

      // Six arguments are AppCompatTextView and three are ImageFilterView. Swapping two of the
      // same type would compile but bind the wrong views, so the order must match the
      // constructor's parameters. The root is cast to ConstraintLayout only at this point.
      return new ActivityCreateMediaBinding((ConstraintLayout) rootView, addressActionLine,
          createVideoCons, createVideoImageCons, dottedLine, downloadVideoImage, downloadVideoText,
          friendCircleImage, friendCircleText, line, title, titleLayout, video, videoImage,
          wechatImage, wechatText);
    }
    // Turns the id from the failed lookup into its resource name. For example, if wechat_text was
    // the only missing view, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
