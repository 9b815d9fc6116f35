/*
 * Binds the dialog_menu_item layout, a RelativeLayout root holding two ImageViews, a plain View, a
 * TextView and a LinearLayout. Either inflate overload ends in bind. bind checks the five ids in
 * sequence and passes them to the private constructor only when all are present, so every field of
 * a returned binding is non-null.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class DialogMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuLeftIcon;

  /**
   * Declared as View, so menu_line may be any view class without causing a cast failure in bind.
   */
  @NonNull
  public final View menuLine;

  @NonNull
  public final TextView menuName;

  @NonNull
  public final LinearLayout menuNameLayout;

  @NonNull
  public final ImageView menuRightIcon;

  private DialogMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuLeftIcon,
      @NonNull View menuLine, @NonNull TextView menuName, @NonNull LinearLayout menuNameLayout,
      @NonNull ImageView menuRightIcon) {
    this.rootView = rootView;
    this.menuLeftIcon = menuLeftIcon;
    this.menuLine = menuLine;
    this.menuName = menuName;
    this.menuNameLayout = menuNameLayout;
    this.menuRightIcon = menuRightIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that bind gets the item's own root. The parent, if any, still
    // shapes the layout params, and it receives the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_left_icon;
      ImageView menuLeftIcon = rootView.findViewById(id);
      if (menuLeftIcon == null) {
        break missingId;
      }

      id = R.id.menu_line;
      View menuLine = rootView.findViewById(id);
      if (menuLine == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = rootView.findViewById(id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.menu_name_layout;
      LinearLayout menuNameLayout = rootView.findViewById(id);
      if (menuNameLayout == null) {
        break missingId;
      }

      id = R.id.menu_right_icon;
      ImageView menuRightIcon = rootView.findViewById(id);
      if (menuRightIcon == null) {
        break missingId;
      }

      // The two ImageViews share a type, so swapping menuLeftIcon and menuRightIcon here would
      // still compile.
      return new DialogMenuItemBinding((RelativeLayout) rootView, menuLeftIcon, menuLine, menuName,
          menuNameLayout, menuRightIcon);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName throws
    // NotFoundException if that id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
