/*
 * Gives typed access to the update dialog's button, button container, close icon, message and
 * title. Either inflate overload inflates dialog_update_fragment and hands the root to bind. bind
 * looks up each child once by ID and either builds the binding or throws, naming the first ID it
 * could not find. The fields keep the references captured at bind time, and nothing is looked up
 * again later.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class DialogUpdateFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView titleTv;

  private DialogUpdateFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnUpdate, @NonNull RelativeLayout buttonContainer,
      @NonNull ImageView closeIv, @NonNull TextView dialogMsg, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.buttonContainer = buttonContainer;
    this.closeIv = closeIv;
    this.dialogMsg = dialogMsg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply the root's layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_update_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to the ID just tried. So if btn_update
    // and close_iv are both absent, the message names btn_update, because it is checked earlier.
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = rootView.findViewById(id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a RelativeLayout.
      return new DialogUpdateFragmentBinding((RelativeLayout) rootView, btnUpdate, buttonContainer,
          closeIv, dialogMsg, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
