/*
 * Binds the R.layout.view_workspace_changjing_popup_window_menu_item layout, holding its
 * LinearLayout root and a single TextView. Inflating passes the root to bind, which requires that
 * one child and stores both through the private constructor.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewWorkspaceChangjingPopupWindowMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView workSpaceMenuChangjingName;

  private ViewWorkspaceChangjingPopupWindowMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView workSpaceMenuChangjingName) {
    this.rootView = rootView;
    this.workSpaceMenuChangjingName = workSpaceMenuChangjingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkspaceChangjingPopupWindowMenuItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkspaceChangjingPopupWindowMenuItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the item root rather than the parent; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_workspace_changjing_popup_window_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkspaceChangjingPopupWindowMenuItemBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out to the error below.
    int id;
    // With one required view, a failure can only come from work_space_menu_changjing_name, so the
    // message always names that ID.
    missingId: {
      id = R.id.work_space_menu_changjing_name;
      TextView workSpaceMenuChangjingName = rootView.findViewById(id);
      if (workSpaceMenuChangjingName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewWorkspaceChangjingPopupWindowMenuItemBinding((LinearLayout) rootView,
          workSpaceMenuChangjingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
