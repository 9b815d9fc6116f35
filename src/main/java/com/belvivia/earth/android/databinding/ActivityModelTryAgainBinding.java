/*
 * Holds direct references to the twenty views of the activity_model_try_again layout, so callers
 * can reach them without repeating lookups. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated tree to bind. Both paths end in bind, which
 * finds every view by id and only then calls the private constructor. A lookup that returns null
 * stops bind at once with a NullPointerException naming that id, so an instance never holds a null
 * field. The root is kept privately and exposed through getRoot.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.login.wucwork.widget.ImageGridView;

/**
 * Implementing ViewBinding lets generic code accept any binding and call getRoot. The class is
 * final and its constructor private, and inside the class only bind calls that constructor, so
 * bind is the one way an instance comes into being.
 */
public final class ActivityModelTryAgainBinding implements ViewBinding {
  /**
   * This is the top of the bound tree, and it must be a ConstraintLayout. bind casts the root to
   * that type, so a tree whose root is another class fails there with a ClassCastException and is
   * never stored.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so code that needs widget-specific methods must cast it first.
   */
  @NonNull
  public final View addressActionLine;

  @NonNull
  public final TextView btnCancelBuildTv;

  @NonNull
  public final ConstraintLayout cameraCons;

  @NonNull
  public final AppCompatImageView cameraImg;

  @NonNull
  public final AppCompatTextView cameraText;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatTextView file;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * newPhoto and oldPhoto share the ImageGridView type and differ only by the id each was found
   * under, new_photo and old_photo.
   */
  @NonNull
  public final ImageGridView newPhoto;

  @NonNull
  public final AppCompatTextView newPhotoText;

  @NonNull
  public final ImageGridView oldPhoto;

  @NonNull
  public final ConstraintLayout photoCons;

  @NonNull
  public final AppCompatImageView photoImg;

  @NonNull
  public final AppCompatTextView photoText;

  @NonNull
  public final TextView progress;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView progressTip;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AppCompatTextView upload;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument arrives non-null and
   * is just stored.
   */
  private ActivityModelTryAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressActionLine, @NonNull TextView btnCancelBuildTv,
      @NonNull ConstraintLayout cameraCons, @NonNull AppCompatImageView cameraImg,
      @NonNull AppCompatTextView cameraText, @NonNull AppCompatImageView delete,
      @NonNull AppCompatTextView file, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageGridView newPhoto, @NonNull AppCompatTextView newPhotoText,
      @NonNull ImageGridView oldPhoto, @NonNull ConstraintLayout photoCons,
      @NonNull AppCompatImageView photoImg, @NonNull AppCompatTextView photoText,
      @NonNull TextView progress, @NonNull RelativeLayout progressContainer,
      @NonNull TextView progressTip, @NonNull LinearLayout titleLayout,
      @NonNull AppCompatTextView upload, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.addressActionLine = addressActionLine;
    this.btnCancelBuildTv = btnCancelBuildTv;
    this.cameraCons = cameraCons;
    this.cameraImg = cameraImg;
    this.cameraText = cameraText;
    this.delete = delete;
    this.file = file;
    this.nestedScrollView = nestedScrollView;
    this.newPhoto = newPhoto;
    this.newPhotoText = newPhotoText;
    this.oldPhoto = oldPhoto;
    this.photoCons = photoCons;
    this.photoImg = photoImg;
    this.photoText = photoText;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressTip = progressTip;
    this.titleLayout = titleLayout;
    this.upload = upload;
    this.uploadProgress = uploadProgress;
  }

  /**
   * Returns the same object bind received, cast to ConstraintLayout, so every public field lives
   * somewhere beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * is left detached for the caller to place.
   */
  @NonNull
  public static ActivityModelTryAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelTryAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it. attachToRoot is
    // always false, so the call returns the layout's own root rather than the parent, and that
    // root can then be bound.
    View root = inflater.inflate(R.layout.activity_model_try_again, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityModelTryAgainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below, with id still holding the view that was absent.
    missingId: {
      id = R.id.address_action_line;
      View addressActionLine = rootView.findViewById(id);
      if (addressActionLine == null) {
        break missingId;
      }

      id = R.id.btn_cancel_build_tv;
      TextView btnCancelBuildTv = rootView.findViewById(id);
      if (btnCancelBuildTv == null) {
        break missingId;
      }

      id = R.id.camera_cons;
      ConstraintLayout cameraCons = rootView.findViewById(id);
      if (cameraCons == null) {
        break missingId;
      }

      id = R.id.camera_img;
      AppCompatImageView cameraImg = rootView.findViewById(id);
      if (cameraImg == null) {
        // Lookups run in a fixed order and stop at the first null. If both camera_img and upload
        // were missing, only camera_img would be named, because id holds that value when this
        // break runs.
        break missingId;
      }

      id = R.id.camera_text;
      AppCompatTextView cameraText = rootView.findViewById(id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.file;
      AppCompatTextView file = rootView.findViewById(id);
      if (file == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.new_photo;
      ImageGridView newPhoto = rootView.findViewById(id);
      if (newPhoto == null) {
        break missingId;
      }

      id = R.id.new_photo_text;
      AppCompatTextView newPhotoText = rootView.findViewById(id);
      if (newPhotoText == null) {
        break missingId;
      }

      id = R.id.old_photo;
      ImageGridView oldPhoto = rootView.findViewById(id);
      if (oldPhoto == null) {
        break missingId;
      }

      id = R.id.photo_cons;
      ConstraintLayout photoCons = rootView.findViewById(id);
      if (photoCons == null) {
        break missingId;
      }

      id = R.id.photo_img;
      AppCompatImageView photoImg = rootView.findViewById(id);
      if (photoImg == null) {
        break missingId;
      }

      id = R.id.photo_text;
      AppCompatTextView photoText = rootView.findViewById(id);
      if (photoText == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_tip;
      TextView progressTip = rootView.findViewById(id);
      if (progressTip == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.upload;
      AppCompatTextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      ProgressBar uploadProgress = rootView.findViewById(id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twenty lookups succeed, so a wrong
      // root type is reported only for a tree that has every id.
      return new ActivityModelTryAgainBinding((ConstraintLayout) rootView, addressActionLine,
          btnCancelBuildTv, cameraCons, cameraImg, cameraText, delete, file, nestedScrollView,
          newPhoto, newPhotoText, oldPhoto, photoCons, photoImg, photoText, progress,
          progressContainer, progressTip, titleLayout, upload, uploadProgress);
    }
    // getResourceName turns the int id into its package:type/name form for the message. If the id
    // is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
