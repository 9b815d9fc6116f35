/*
 * Holds direct references to the six child views of the R.layout.view_user_home_menu_item layout,
 * so callers find them once instead of on every use. Both inflate overloads inflate the layout and
 * hand its root to bind. bind finds each child by ID and passes them all to the private
 * constructor, and it can also be called alone on a view inflated elsewhere. Every reference is
 * final and is set once in that constructor.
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

public final class ViewUserHomeMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userHomeMenuItemLabel;

  @NonNull
  public final ImageView userHomeMenuItemLeftIv;

  @NonNull
  public final View userHomeMenuItemLine;

  @NonNull
  public final View userHomeMenuItemLineBottom;

  @NonNull
  public final ImageView userHomeMenuItemRightIv;

  @NonNull
  public final TextView userHomeMenuItemValue;

  private ViewUserHomeMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userHomeMenuItemLabel, @NonNull ImageView userHomeMenuItemLeftIv,
      @NonNull View userHomeMenuItemLine, @NonNull View userHomeMenuItemLineBottom,
      @NonNull ImageView userHomeMenuItemRightIv, @NonNull TextView userHomeMenuItemValue) {
    this.rootView = rootView;
    this.userHomeMenuItemLabel = userHomeMenuItemLabel;
    this.userHomeMenuItemLeftIv = userHomeMenuItemLeftIv;
    this.userHomeMenuItemLine = userHomeMenuItemLine;
    this.userHomeMenuItemLineBottom = userHomeMenuItemLineBottom;
    this.userHomeMenuItemRightIv = userHomeMenuItemRightIv;
    this.userHomeMenuItemValue = userHomeMenuItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the item root itself rather than the
    // parent; the parent only supplies layout params here, and attaching happens separately below.
    View root = inflater.inflate(R.layout.view_user_home_menu_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserHomeMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // id is assigned before each search, so at any break it names the view that was not found;
    // checks run in this order, and views after the first failure are never looked up.
    missingId: {
      id = R.id.user_home_menu_item_label;
      TextView userHomeMenuItemLabel = rootView.findViewById(id);
      if (userHomeMenuItemLabel == null) {
        break missingId;
      }

      id = R.id.user_home_menu_item_left_iv;
      ImageView userHomeMenuItemLeftIv = rootView.findViewById(id);
      if (userHomeMenuItemLeftIv == null) {
        break missingId;
      }

      id = R.id.user_home_menu_item_line;
      View userHomeMenuItemLine = rootView.findViewById(id);
      if (userHomeMenuItemLine == null) {
        break missingId;
      }

      id = R.id.user_home_menu_item_line_bottom;
      View userHomeMenuItemLineBottom = rootView.findViewById(id);
      if (userHomeMenuItemLineBottom == null) {
        break missingId;
      }

      id = R.id.user_home_menu_item_right_iv;
      ImageView userHomeMenuItemRightIv = rootView.findViewById(id);
      if (userHomeMenuItemRightIv == null) {
        break missingId;
      }

      id = R.id.user_home_menu_item_value;
      TextView userHomeMenuItemValue = rootView.findViewById(id);
      if (userHomeMenuItemValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // every lookup succeeded.
      return new ViewUserHomeMenuItemBinding((LinearLayout) rootView, userHomeMenuItemLabel,
          userHomeMenuItemLeftIv, userHomeMenuItemLine, userHomeMenuItemLineBottom,
          userHomeMenuItemRightIv, userHomeMenuItemValue);
    }
    // Example: with the label present but the left image absent, id still holds
    // R.id.user_home_menu_item_left_iv, and the NullPointerException message ends with that ID's
    // full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
