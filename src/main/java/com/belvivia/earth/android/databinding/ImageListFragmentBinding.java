/*
 * Gives typed access to the twelve named views of the image_list_fragment layout: a LinearLayout
 * root holding a RecyclerView, text buttons, a menu icon, and progress views including a
 * ProgressBar. inflate builds the layout, optionally attaches it to a parent, and hands the root
 * to bind. bind looks the twelve ids up in a fixed alphabetical order and calls the private
 * constructor only when every lookup succeeded, so each public field is non-null for the life of
 * the binding. On the first missing id it throws a NullPointerException that names it.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ImageListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final TextView btnAllSelectedTv;

  @NonNull
  public final TextView btnCancelBuildTv;

  @NonNull
  public final TextView btnDeleteTv;

  @NonNull
  public final TextView btnUploadTv;

  @NonNull
  public final RecyclerView contentRecycleView;

  @NonNull
  public final RelativeLayout moreSelectedActionContainer;

  @NonNull
  public final ImageView pictureMenu;

  /**
   * A TextView named progress, separate from the ProgressBar in uploadProgress, so the text and
   * the bar are set through different fields.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView progressTip;

  @NonNull
  public final ProgressBar uploadProgress;

  private ImageListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionContainer, @NonNull TextView btnAllSelectedTv,
      @NonNull TextView btnCancelBuildTv, @NonNull TextView btnDeleteTv,
      @NonNull TextView btnUploadTv, @NonNull RecyclerView contentRecycleView,
      @NonNull RelativeLayout moreSelectedActionContainer, @NonNull ImageView pictureMenu,
      @NonNull TextView progress, @NonNull RelativeLayout progressContainer,
      @NonNull TextView progressTip, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.btnAllSelectedTv = btnAllSelectedTv;
    this.btnCancelBuildTv = btnCancelBuildTv;
    this.btnDeleteTv = btnDeleteTv;
    this.btnUploadTv = btnUploadTv;
    this.contentRecycleView = contentRecycleView;
    this.moreSelectedActionContainer = moreSelectedActionContainer;
    this.pictureMenu = pictureMenu;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressTip = progressTip;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment. Passing true instead would
    // reach addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can derive layout params for the root. Attaching is
    // done explicitly below, so the value passed to bind is always the layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.image_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order the constructor takes its arguments, and a break leaves id on the
    // failing entry. For example, a layout without progress_tip stops after progress_container and
    // reports progress_tip, leaving upload_progress unchecked.
    missingId: {
      id = R.id.action_container;
      RelativeLayout actionContainer = rootView.findViewById(id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.btn_all_selected_tv;
      TextView btnAllSelectedTv = rootView.findViewById(id);
      if (btnAllSelectedTv == null) {
        break missingId;
      }

      id = R.id.btn_cancel_build_tv;
      TextView btnCancelBuildTv = rootView.findViewById(id);
      if (btnCancelBuildTv == null) {
        break missingId;
      }

      id = R.id.btn_delete_tv;
      TextView btnDeleteTv = rootView.findViewById(id);
      if (btnDeleteTv == null) {
        break missingId;
      }

      id = R.id.btn_upload_tv;
      TextView btnUploadTv = rootView.findViewById(id);
      if (btnUploadTv == null) {
        break missingId;
      }

      id = R.id.content_recycle_view;
      RecyclerView contentRecycleView = rootView.findViewById(id);
      if (contentRecycleView == null) {
        break missingId;
      }

      id = R.id.more_selected_action_container;
      RelativeLayout moreSelectedActionContainer = rootView.findViewById(id);
      if (moreSelectedActionContainer == null) {
        break missingId;
      }

      id = R.id.picture_menu;
      ImageView pictureMenu = rootView.findViewById(id);
      if (pictureMenu == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so a view carrying the progress id
      // anywhere in the tree is used. Its type must be TextView, or the assignment fails with
      // ClassCastException.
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

      id = R.id.upload_progress;
      ProgressBar uploadProgress = rootView.findViewById(id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Reached only with all twelve lookups non-null. The root must be a LinearLayout or the cast
      // throws.
      return new ImageListFragmentBinding((LinearLayout) rootView, actionContainer, btnAllSelectedTv,
          btnCancelBuildTv, btnDeleteTv, btnUploadTv, contentRecycleView, moreSelectedActionContainer,
          pictureMenu, progress, progressContainer, progressTip, uploadProgress);
    }
    // Converts the failing numeric id to its resource name, so the message ends in something like
    // id/upload_progress rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
