/*
 * Binds the R.layout.view_user_info_item layout: the inflate overloads inflate it and call bind,
 * which finds five child views by ID and stores them, with the LinearLayout root, in final fields
 * through the private constructor. bind alone works on any view already inflated from a layout
 * with the same IDs.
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

public final class ViewUserInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightIv;

  /**
   * Found by R.id.user_home_menu_item_line, the same ID the home menu item layout uses; the lookup
   * searches only this item's root and its descendants, so the two layouts do not clash.
   */
  @NonNull
  public final View userHomeMenuItemLine;

  @NonNull
  public final TextView userInfoItemLabel;

  @NonNull
  public final ImageView userInfoItemRightIv;

  @NonNull
  public final TextView userInfoMenuItemValue;

  private ViewUserInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rightIv,
      @NonNull View userHomeMenuItemLine, @NonNull TextView userInfoItemLabel,
      @NonNull ImageView userInfoItemRightIv, @NonNull TextView userInfoMenuItemValue) {
    this.rootView = rootView;
    this.rightIv = rightIv;
    this.userHomeMenuItemLine = userHomeMenuItemLine;
    this.userInfoItemLabel = userInfoItemLabel;
    this.userInfoItemRightIv = userInfoItemRightIv;
    this.userInfoMenuItemValue = userInfoMenuItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the item root, not the parent; attaching, when
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserInfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so when one returns null and breaks out, id still names that
    // view for the error message.
    missingId: {
      id = R.id.right_iv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.user_home_menu_item_line;
      View userHomeMenuItemLine = rootView.findViewById(id);
      if (userHomeMenuItemLine == null) {
        break missingId;
      }

      id = R.id.user_info_item_label;
      TextView userInfoItemLabel = rootView.findViewById(id);
      if (userInfoItemLabel == null) {
        break missingId;
      }

      id = R.id.user_info_item_right_iv;
      ImageView userInfoItemRightIv = rootView.findViewById(id);
      if (userInfoItemRightIv == null) {
        break missingId;
      }

      id = R.id.user_info_menu_item_value;
      TextView userInfoMenuItemValue = rootView.findViewById(id);
      if (userInfoMenuItemValue == null) {
        break missingId;
      }

      // Constructor arguments follow the alphabetical parameter order; the root is cast to
      // LinearLayout, so the layout's root element must be one.
      return new ViewUserInfoItemBinding((LinearLayout) rootView, rightIv, userHomeMenuItemLine,
          userInfoItemLabel, userInfoItemRightIv, userInfoMenuItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
