/*
 * Binds the fragment_ad_activity_select_model layout: a LinearLayout root holding an included
 * empty-view layout, an EmptyRecyclerView and a SmartRefreshLayout. The inflate overloads pass the
 * new tree to bind, which checks the three ids in order. bind wraps the include in a
 * LayoutEmptyViewBinding and constructs this binding only if every view is present.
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

public final class FragmentAdActivitySelectModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object built from the included view rather than the View, so callers reach
   * the include's contents through it.
   */
  @NonNull
  public final LayoutEmptyViewBinding idEmptyView;

  @NonNull
  public final EmptyRecyclerView modelListRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentAdActivitySelectModelBinding(@NonNull LinearLayout rootView,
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
  public static FragmentAdActivitySelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdActivitySelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives correct layout params while still returning
    // this layout's root.
    View root = inflater.inflate(R.layout.fragment_ad_activity_select_model, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdActivitySelectModelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.id_empty_view;
      // Fetched as a plain View because only the include's root is needed before handing it to the
      // nested bind.
      View idEmptyView = rootView.findViewById(id);
      if (idEmptyView == null) {
        break missingId;
      }
      // Called only after the null check above. If it throws, model_list_recycler_view and
      // refreshLayout are never looked up.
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

      // The cast requires the bound root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentAdActivitySelectModelBinding((LinearLayout) rootView, binding_idEmptyView,
          modelListRecyclerView, refreshLayout);
    }
    // Reached only through a break, with id set to the first unresolved view, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
