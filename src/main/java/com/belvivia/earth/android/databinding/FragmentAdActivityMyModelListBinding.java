/*
 * Binds the fragment_ad_activity_my_model_list layout: a LinearLayout root with a FilterView, an
 * included empty-view layout, an EmptyRecyclerView and a SmartRefreshLayout. The inflate overloads
 * create the tree and pass it to bind, which resolves the four ids in a fixed order. It wraps the
 * include in a LayoutEmptyViewBinding and returns a binding only when all lookups succeed;
 * otherwise it throws naming the first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.filterview.FilterView;
import com.belvivia.earth.android.widget.recycler.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAdActivityMyModelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final LayoutEmptyViewBinding idEmptyView;

  @NonNull
  public final EmptyRecyclerView modelListRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentAdActivityMyModelListBinding(@NonNull LinearLayout rootView,
      @NonNull FilterView filterView, @NonNull LayoutEmptyViewBinding idEmptyView,
      @NonNull EmptyRecyclerView modelListRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.idEmptyView = idEmptyView;
    this.modelListRecyclerView = modelListRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdActivityMyModelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdActivityMyModelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated layout itself. The parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.fragment_ad_activity_my_model_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdActivityMyModelListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // filter_view is checked first. If it is absent, the error names filter_view even when the
    // empty view or list is also missing.
    missingId: {
      id = R.id.filter_view;
      FilterView filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.id_empty_view;
      // Typed as View because the nested binding, not this class, gives the include's contents
      // their types.
      View idEmptyView = rootView.findViewById(id);
      if (idEmptyView == null) {
        break missingId;
      }
      // Reached only after the include was found, so the nested bind never sees null. If it
      // throws, the remaining lookups are skipped.
      LayoutEmptyViewBinding binding_idEmptyView = LayoutEmptyViewBinding.bind(idEmptyView);

      id = R.id.model_list_recycler_view;
      EmptyRecyclerView modelListRecyclerView = rootView.findViewById(id);
      if (modelListRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentAdActivityMyModelListBinding((LinearLayout) rootView, filterView,
          binding_idEmptyView, modelListRecyclerView, refreshLayout);
    }
    // Only a break reaches here, with id holding the first id that findViewById did not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
