/*
 * Binds the R.layout.view_workspace_popup_window_menu_item layout, holding its RelativeLayout
 * root, an ImageView and a TextView. The inflate overloads inflate the layout and pass the root to
 * bind, which finds both children by ID and builds the object through the private constructor.
 * getRoot returns the root typed as RelativeLayout.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewWorkspacePopupWindowMenuItemBinding implements ViewBinding {
  /**
   * The layout's root element must be a RelativeLayout, because bind casts the root to that type
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView workSpaceMenuFilterStatus;

  @NonNull
  public final TextView workSpaceMenuName;

  private ViewWorkspacePopupWindowMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView workSpaceMenuFilterStatus, @NonNull TextView workSpaceMenuName) {
    this.rootView = rootView;
    this.workSpaceMenuFilterStatus = workSpaceMenuFilterStatus;
    this.workSpaceMenuName = workSpaceMenuName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkspacePopupWindowMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkspacePopupWindowMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, reaches bind; the parent only gives
    // layout params, and attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_workspace_popup_window_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkspacePopupWindowMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // work_space_menu_filter_status is checked first, so if both views are missing, the error
    // names that ID.
    missingId: {
      id = R.id.work_space_menu_filter_status;
      ImageView workSpaceMenuFilterStatus = rootView.findViewById(id);
      if (workSpaceMenuFilterStatus == null) {
        break missingId;
      }

      id = R.id.work_space_menu_name;
      TextView workSpaceMenuName = rootView.findViewById(id);
      if (workSpaceMenuName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new ViewWorkspacePopupWindowMenuItemBinding((RelativeLayout) rootView,
          workSpaceMenuFilterStatus, workSpaceMenuName);
    }
    // Example: if the filter status image is absent, id still holds
    // R.id.work_space_menu_filter_status, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
