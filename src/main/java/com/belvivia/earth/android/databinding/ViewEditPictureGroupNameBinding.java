/*
 * Binds R.layout.view_edit_picture_group_name, which holds a title, a text field for the group
 * name, and left and right buttons inside a RelativeLayout container. The ids for the title,
 * buttons and container are the same R.id constants that ViewCommonDialogFragmentBinding uses, so
 * those lookups behave the same way in both. inflate builds the tree and calls bind, which finds
 * each child and then freezes the references in a new binding.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewEditPictureGroupNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Must be an EditText; any other class with this id makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText pictureGroupNameEt;

  /**
   * Called only by bind once all five lookups have returned non-null.
   */
  private ViewEditPictureGroupNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull RelativeLayout buttonContainer, @NonNull TextView dialogTitle,
      @NonNull EditText pictureGroupNameEt) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buttonContainer = buttonContainer;
    this.dialogTitle = dialogTitle;
    this.pictureGroupNameEt = pictureGroupNameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditPictureGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditPictureGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with a parent given, the root still receives layout params that
    // match it.
    View root = inflater.inflate(R.layout.view_edit_picture_group_name, parent, false);
    // Attaching with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditPictureGroupNameBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Checks btn_left, btn_right, button_container, dialog_title, then picture_group_name_et; only
    // the first one absent is reported.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = (TextView) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = (TextView) rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = (RelativeLayout) rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.picture_group_name_et;
      EditText pictureGroupNameEt = (EditText) rootView.findViewById(id);
      if (pictureGroupNameEt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewEditPictureGroupNameBinding((LinearLayout) rootView, btnLeft, btnRight,
          buttonContainer, dialogTitle, pictureGroupNameEt);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
