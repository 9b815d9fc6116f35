/*
 * Binds the R.layout.view_workspace_popup_window_xiangmu_menu_item layout, holding its
 * LinearLayout root, two TextViews and an ImageView. The inflate overloads inflate the layout and
 * call bind, which finds the three children by ID in alphabetical order and passes them to the
 * private constructor. bind can also be called alone on a view inflated elsewhere.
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

public final class ViewWorkspacePopupWindowXiangmuMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView workSpaceMenuNo;

  @NonNull
  public final ImageView workSpaceMenuXiangmuIc;

  @NonNull
  public final TextView workSpaceMenuXiangmuName;

  private ViewWorkspacePopupWindowXiangmuMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView workSpaceMenuNo, @NonNull ImageView workSpaceMenuXiangmuIc,
      @NonNull TextView workSpaceMenuXiangmuName) {
    this.rootView = rootView;
    this.workSpaceMenuNo = workSpaceMenuNo;
    this.workSpaceMenuXiangmuIc = workSpaceMenuXiangmuIc;
    this.workSpaceMenuXiangmuName = workSpaceMenuXiangmuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkspacePopupWindowXiangmuMenuItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkspacePopupWindowXiangmuMenuItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root instead of the parent; attaching below
    // happens only when asked for and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_workspace_popup_window_xiangmu_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkspacePopupWindowXiangmuMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // Lookups run as no, then xiangmu_ic, then xiangmu_name; if both the icon and the name are
    // missing, the error names only work_space_menu_xiangmu_ic, because the first failure stops
    // the search.
    missingId: {
      id = R.id.work_space_menu_no;
      TextView workSpaceMenuNo = rootView.findViewById(id);
      if (workSpaceMenuNo == null) {
        break missingId;
      }

      id = R.id.work_space_menu_xiangmu_ic;
      ImageView workSpaceMenuXiangmuIc = rootView.findViewById(id);
      if (workSpaceMenuXiangmuIc == null) {
        break missingId;
      }

      id = R.id.work_space_menu_xiangmu_name;
      TextView workSpaceMenuXiangmuName = rootView.findViewById(id);
      if (workSpaceMenuXiangmuName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeed.
      return new ViewWorkspacePopupWindowXiangmuMenuItemBinding((LinearLayout) rootView,
          workSpaceMenuNo, workSpaceMenuXiangmuIc, workSpaceMenuXiangmuName);
    }
    // id still holds the ID of the view that was not found; getResourceName turns it into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
