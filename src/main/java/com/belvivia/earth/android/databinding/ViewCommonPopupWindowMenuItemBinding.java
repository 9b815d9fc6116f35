/*
 * Binds one row of R.layout.view_common_popup_window_menu_item, giving typed access to its left
 * icon, right icon, name text and line. inflate creates the row and calls bind, and bind can also
 * be used on a row created elsewhere. Each reference is fixed when the binding is built.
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

public final class ViewCommonPopupWindowMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Kept as a plain View, so bind accepts any widget class with this id without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView menuName;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Private, so a binding only exists once bind has found all four children.
   */
  private ViewCommonPopupWindowMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftIcon, @NonNull View line, @NonNull TextView menuName,
      @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.line = line;
    this.menuName = menuName;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPopupWindowMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent-derived layout params; the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPopupWindowMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached during inflation; addView below attaches it only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.view_common_popup_window_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPopupWindowMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups go left icon, line, menu name, right icon; only the first one absent is reported.
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = (ImageView) rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = (TextView) rootView.findViewById(id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = (ImageView) rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewCommonPopupWindowMenuItemBinding((LinearLayout) rootView, leftIcon, line,
          menuName, rightIcon);
    }
    // Names the missing view using the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
