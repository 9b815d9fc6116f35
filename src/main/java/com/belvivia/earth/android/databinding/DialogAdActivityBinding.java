/*
 * Wraps the dialog_ad_activity layout so callers reach its root LinearLayout and two ImageViews as
 * typed fields. Both inflate overloads end in bind. bind looks up each child by id and is the only
 * path to the private constructor, so every instance holds views that were already checked to be
 * non-null.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class DialogAdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adActivityImage;

  @NonNull
  public final ImageView closeIv;

  private DialogAdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adActivityImage, @NonNull ImageView closeIv) {
    this.rootView = rootView;
    this.adActivityImage = adActivityImage;
    this.closeIv = closeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because an attached inflate returns the parent, not the new root,
    // and bind must receive the layout's own root; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_ad_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first view that was
    // missing.
    missingId: {
      id = R.id.ad_activity_image;
      ImageView adActivityImage = rootView.findViewById(id);
      if (adActivityImage == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      return new DialogAdActivityBinding((LinearLayout) rootView, adActivityImage, closeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
