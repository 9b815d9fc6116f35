/*
 * Holds the toastContent TextView and toastIcon ImageView of the view_toast layout, whose root is
 * a CardView. Both inflate overloads delegate to bind. bind looks up toast_content before
 * toast_icon and builds the holder only when both are present.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView toastContent;

  @NonNull
  public final ImageView toastIcon;

  private ViewToastBinding(@NonNull CardView rootView, @NonNull TextView toastContent,
      @NonNull ImageView toastIcon) {
    this.rootView = rootView;
    this.toastContent = toastContent;
    this.toastIcon = toastIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the CardView unattached; the caller decides where it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation with addView, so passing true with a null parent
    // is not allowed.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toast_content;
      TextView toastContent = rootView.findViewById(id);
      if (toastContent == null) {
        break missingId;
      }

      id = R.id.toast_icon;
      ImageView toastIcon = rootView.findViewById(id);
      if (toastIcon == null) {
        break missingId;
      }

      // The cast requires the passed view to be the CardView root itself, not an inner view.
      return new ViewToastBinding((CardView) rootView, toastContent, toastIcon);
    }
    // If both views are absent, id still holds toast_content, because the lookup stops at the
    // first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
