/*
 * Binds a popup layout whose RelativeLayout root holds three text views and a title TextView
 * inside a LinearLayout container. inflate builds the tree from
 * R.layout.view_popup_window_take_photo and passes its root to bind. bind finds the five children
 * by id and either returns a binding that holds all of them or throws, naming the first absent id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewPopupWindowTakePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView selectFromPicture;

  @NonNull
  public final TextView takePhoto;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  private ViewPopupWindowTakePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView selectFromPicture, @NonNull TextView takePhoto,
      @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.selectFromPicture = selectFromPicture;
    this.takePhoto = takePhoto;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupWindowTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupWindowTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the new root rather than parent; attaching,
    // when asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_popup_window_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupWindowTakePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order cancel_tv, select_from_picture, take_photo, title,
      // title_container. The first null leaves the block with id set to that entry, so only that
      // one is named in the error.
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.select_from_picture;
      TextView selectFromPicture = rootView.findViewById(id);
      if (selectFromPicture == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, the same type getRoot returns.
      return new ViewPopupWindowTakePhotoBinding((RelativeLayout) rootView, cancelTv,
          selectFromPicture, takePhoto, title, titleContainer);
    }
    // Converts the failing id to its resource name for the message, so bind either returns a
    // complete binding or throws and never returns a partly filled one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
