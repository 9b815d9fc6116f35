/*
 * Binds the string_item_layout layout: a LinearLayout root, a nested LinearLayout under
 * item_layout, a TextView under item_msg and an ImageView under item_select_status. bind looks up
 * those three ids in that order, while itemLayoutRoot is taken from the root itself rather than
 * searched for. Both inflate methods end in bind, and any missing id stops it with a
 * NullPointerException.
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

public final class StringItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Refers to the same object as rootView, giving public access to the root under its own field
   * name.
   */
  @NonNull
  public final LinearLayout itemLayoutRoot;

  @NonNull
  public final TextView itemMsg;

  @NonNull
  public final ImageView itemSelectStatus;

  private StringItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull LinearLayout itemLayoutRoot,
      @NonNull TextView itemMsg, @NonNull ImageView itemSelectStatus) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemLayoutRoot = itemLayoutRoot;
    this.itemMsg = itemMsg;
    this.itemSelectStatus = itemSelectStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StringItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StringItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.string_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StringItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      // No lookup: the root view is reused directly, so no null check follows and id keeps
      // R.id.item_layout until the next assignment.
      LinearLayout itemLayoutRoot = (LinearLayout) rootView;

      id = R.id.item_msg;
      TextView itemMsg = rootView.findViewById(id);
      if (itemMsg == null) {
        break missingId;
      }

      id = R.id.item_select_status;
      // Typed ImageView, so the element under item_select_status must be an ImageView or a
      // subclass.
      ImageView itemSelectStatus = rootView.findViewById(id);
      if (itemSelectStatus == null) {
        break missingId;
      }

      // Reached only when item_layout, item_msg and item_select_status were all found.
      return new StringItemLayoutBinding((LinearLayout) rootView, itemLayout, itemLayoutRoot,
          itemMsg, itemSelectStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
