/*
 * Binds the fragment_ad_activity_model_list layout: a LinearLayout root holding an included
 * empty-view layout, an EmptyRecyclerView and a SmartRefreshLayout. The inflate overloads create
 * the tree and hand it to bind. bind checks each id in order, wraps the include in its own
 * LayoutEmptyViewBinding, and constructs this binding only when every lookup succeeds.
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
import com.belvivia.earth.android.widget.recycler.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAdActivityModelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding that LayoutEmptyViewBinding.bind built from the included view, not
   * the View itself.
   */
  @NonNull
  public final LayoutEmptyViewBinding idEmptyView;

  @NonNull
  public final EmptyRecyclerView modelListRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentAdActivityModelListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyViewBinding idEmptyView,
      @NonNull EmptyRecyclerView modelListRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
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
  public static FragmentAdActivityModelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdActivityModelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is this layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_ad_activity_model_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdActivityModelListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.id_empty_view;
      // Looked up as a plain View because only the include's root is needed here; typing its
      // contents is left to the nested bind.
      View idEmptyView = rootView.findViewById(id);
      if (idEmptyView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Anything it throws
      // leaves this method before the recycler and refresh views are looked up.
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

      // The bound root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAdActivityModelListBinding((LinearLayout) rootView, binding_idEmptyView,
          modelListRecyclerView, refreshLayout);
    }
    // Reached only through a break. getResourceName turns the stored id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
