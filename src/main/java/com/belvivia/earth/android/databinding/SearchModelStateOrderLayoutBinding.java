/*
 * Binds the search_model_state_order_layout layout: a LinearLayout root plus fifteen descendants,
 * three of them LinearLayout containers and twelve TextViews. Both inflate methods build the tree
 * and hand it to bind. bind resolves every id in a fixed order and constructs the binding only
 * when all fifteen lookups succeed. Callers then read the views through the public final fields
 * instead of repeating findViewById, and getRoot returns the root that inflate built or that bind
 * was given.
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

public final class SearchModelStateOrderLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView searchOrderAsc;

  @NonNull
  public final TextView searchOrderDesc;

  /**
   * Container fields are typed LinearLayout, so the matching elements in the layout must be
   * LinearLayout or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout searchOrderLayout;

  @NonNull
  public final LinearLayout searchStateLayout;

  @NonNull
  public final TextView searchStatusAll;

  @NonNull
  public final TextView searchStatusApplySuccess;

  @NonNull
  public final TextView searchStatusApplying;

  @NonNull
  public final TextView searchStatusBuildFailed;

  @NonNull
  public final TextView searchStatusBuilding;

  @NonNull
  public final TextView searchStatusUnApply;

  @NonNull
  public final TextView searchStatusWaitBuild;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check.
   */
  private SearchModelStateOrderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull TextView searchOrderAsc,
      @NonNull TextView searchOrderDesc, @NonNull LinearLayout searchOrderLayout,
      @NonNull LinearLayout searchStateLayout, @NonNull TextView searchStatusAll,
      @NonNull TextView searchStatusApplySuccess, @NonNull TextView searchStatusApplying,
      @NonNull TextView searchStatusBuildFailed, @NonNull TextView searchStatusBuilding,
      @NonNull TextView searchStatusUnApply, @NonNull TextView searchStatusWaitBuild,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.searchOrderAsc = searchOrderAsc;
    this.searchOrderDesc = searchOrderDesc;
    this.searchOrderLayout = searchOrderLayout;
    this.searchStateLayout = searchStateLayout;
    this.searchStatusAll = searchStatusAll;
    this.searchStatusApplySuccess = searchStatusApplySuccess;
    this.searchStatusApplying = searchStatusApplying;
    this.searchStatusBuildFailed = searchStatusBuildFailed;
    this.searchStatusBuilding = searchStatusBuilding;
    this.searchStatusUnApply = searchStatusUnApply;
    this.searchStatusWaitBuild = searchStatusWaitBuild;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchModelStateOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchModelStateOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it while attachToRoot stays
    // false, so the tree is added only by the explicit addView below.
    View root = inflater.inflate(R.layout.search_model_state_order_layout, parent, false);
    // A caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchModelStateOrderLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Order matters for error reporting. If empty_layout is found but search_order_asc is not,
      // id equals R.id.search_order_asc at the break, so the message names that resource and no
      // later view is looked up.
      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.search_order_asc;
      TextView searchOrderAsc = rootView.findViewById(id);
      if (searchOrderAsc == null) {
        break missingId;
      }

      id = R.id.search_order_desc;
      TextView searchOrderDesc = rootView.findViewById(id);
      if (searchOrderDesc == null) {
        break missingId;
      }

      id = R.id.search_order_layout;
      LinearLayout searchOrderLayout = rootView.findViewById(id);
      if (searchOrderLayout == null) {
        break missingId;
      }

      id = R.id.search_state_layout;
      LinearLayout searchStateLayout = rootView.findViewById(id);
      if (searchStateLayout == null) {
        break missingId;
      }

      id = R.id.search_status_all;
      TextView searchStatusAll = rootView.findViewById(id);
      if (searchStatusAll == null) {
        break missingId;
      }

      id = R.id.search_status_apply_success;
      TextView searchStatusApplySuccess = rootView.findViewById(id);
      if (searchStatusApplySuccess == null) {
        break missingId;
      }

      id = R.id.search_status_applying;
      TextView searchStatusApplying = rootView.findViewById(id);
      if (searchStatusApplying == null) {
        break missingId;
      }

      id = R.id.search_status_build_failed;
      TextView searchStatusBuildFailed = rootView.findViewById(id);
      if (searchStatusBuildFailed == null) {
        break missingId;
      }

      id = R.id.search_status_building;
      TextView searchStatusBuilding = rootView.findViewById(id);
      if (searchStatusBuilding == null) {
        break missingId;
      }

      id = R.id.search_status_un_apply;
      TextView searchStatusUnApply = rootView.findViewById(id);
      if (searchStatusUnApply == null) {
        break missingId;
      }

      id = R.id.search_status_wait_build;
      TextView searchStatusWaitBuild = rootView.findViewById(id);
      if (searchStatusWaitBuild == null) {
        break missingId;
      }

      // The three titles are required like every other view, so a layout lacking title1 fails here
      // even after all seven status views were found.
      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass. The root cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new SearchModelStateOrderLayoutBinding((LinearLayout) rootView, emptyLayout,
          searchOrderAsc, searchOrderDesc, searchOrderLayout, searchStateLayout,
          searchStatusAll, searchStatusApplySuccess, searchStatusApplying, searchStatusBuildFailed,
          searchStatusBuilding, searchStatusUnApply, searchStatusWaitBuild, title1, title2, title3);
    }
    // getResourceName yields the package:type/entry form, so the message identifies the exact
    // layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
