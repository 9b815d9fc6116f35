/*
 * Binds one file_browser_item_layout row: an arrow icon, a creation-time text, an item image and a
 * name text under a LinearLayout root. Either inflate overload inflates the row and calls bind.
 * bind resolves the four children by ID and returns a binding holding them, or throws naming the
 * first ID not found. Passing a parent with attachToParent false gives the row that parent's
 * layout params without adding the row to it.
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

public final class FileBrowserItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRightIv;

  @NonNull
  public final TextView itemCreateTimeTv;

  @NonNull
  public final ImageView itemImageIv;

  @NonNull
  public final TextView itemNameTv;

  private FileBrowserItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowRightIv, @NonNull TextView itemCreateTimeTv,
      @NonNull ImageView itemImageIv, @NonNull TextView itemNameTv) {
    this.rootView = rootView;
    this.arrowRightIv = arrowRightIv;
    this.itemCreateTimeTv = itemCreateTimeTv;
    this.itemImageIv = itemImageIv;
    this.itemNameTv = itemNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; adding to parent happens only through the
    // explicit addView.
    View root = inflater.inflate(R.layout.file_browser_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrow_right_iv, item_create_time_tv, item_image_iv, then item_name_tv. With the
    // last two both missing, item_image_iv is the one reported.
    missingId: {
      id = R.id.arrow_right_iv;
      ImageView arrowRightIv = rootView.findViewById(id);
      if (arrowRightIv == null) {
        break missingId;
      }

      id = R.id.item_create_time_tv;
      TextView itemCreateTimeTv = rootView.findViewById(id);
      if (itemCreateTimeTv == null) {
        break missingId;
      }

      id = R.id.item_image_iv;
      ImageView itemImageIv = rootView.findViewById(id);
      if (itemImageIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root.
      return new FileBrowserItemLayoutBinding((LinearLayout) rootView, arrowRightIv,
          itemCreateTimeTv, itemImageIv, itemNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
