/*
 * Wraps one inflated layout so callers get a typed reference to its image view and root
 * LinearLayout. The inflate methods create the tree and hand it to bind. bind looks up the single
 * child by id and throws a NullPointerException naming it when it is absent.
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

public final class ActivityEditUserIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editUserIcon;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout editUserIconRoot;

  private ActivityEditUserIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editUserIcon, @NonNull LinearLayout editUserIconRoot) {
    this.rootView = rootView;
    this.editUserIcon = editUserIcon;
    this.editUserIconRoot = editUserIconRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then attaching by hand, lets the parent shape layout parameters
    // while the caller decides whether the root joins it.
    View root = inflater.inflate(R.layout.activity_edit_user_icon, parent, false);
    // true requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserIconBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edit_user_icon;
      ImageView editUserIcon = rootView.findViewById(id);
      if (editUserIcon == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a LinearLayout therefore
      // raises ClassCastException here instead of the missing-id error.
      LinearLayout editUserIconRoot = (LinearLayout) rootView;

      return new ActivityEditUserIconBinding((LinearLayout) rootView, editUserIcon,
          editUserIconRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
