/*
 * Binds the dialog_loading layout to a holder with its root LinearLayout, an ImageView and a
 * TextView. bind checks custom_iv_loading and then tv_message, and only builds the holder once
 * both are found, so callers can use both fields without null checks.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customIvLoading;

  @NonNull
  public final TextView tvMessage;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView customIvLoading,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.customIvLoading = customIvLoading;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which gives a detached root whose own layout params
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is added to parent only after a detached inflate, because an attached inflate would
    // return parent instead of the new root.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_iv_loading;
      ImageView customIvLoading = rootView.findViewById(id);
      if (customIvLoading == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, customIvLoading, tvMessage);
    }
    // If tv_message is absent, the message names it even though custom_iv_loading was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
