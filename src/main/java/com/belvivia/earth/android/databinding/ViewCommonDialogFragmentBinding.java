/*
 * Gives typed access to the views of R.layout.view_common_dialog_fragment: a title, a message, and
 * left and right buttons inside a RelativeLayout container. Either inflate overload creates the
 * tree and delegates to bind. bind finds each child by id, fails fast on the first one that is
 * missing, and stores them all in a binding that does not change afterwards.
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

public final class ViewCommonDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * Found by its own id rather than being the root, and it must be a RelativeLayout or the cast in
   * bind fails.
   */
  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ViewCommonDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull RelativeLayout buttonContainer, @NonNull TextView dialogMsg,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buttonContainer = buttonContainer;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.view_common_dialog_fragment, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Order of checks is btn_left, btn_right, button_container, dialog_msg, dialog_title; if both
    // buttons are missing, only btn_left is named.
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

      id = R.id.dialog_msg;
      TextView dialogMsg = (TextView) rootView.findViewById(id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Needs a LinearLayout root; another root class throws ClassCastException after all five
      // lookups succeed.
      return new ViewCommonDialogFragmentBinding((LinearLayout) rootView, btnLeft, btnRight,
          buttonContainer, dialogMsg, dialogTitle);
    }
    // Only reachable through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
