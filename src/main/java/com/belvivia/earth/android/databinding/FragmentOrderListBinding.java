/*
 * Wraps an inflated fragment_order_list tree with a LinearLayout root. It exposes that root a
 * second time as constraintLayout, along with a nested LayoutEmptyViewBinding, an
 * EmptyRecyclerView and a SmartRefreshLayout. inflate passes the new root to bind, which resolves
 * three IDs in order and throws, naming the first one absent.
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

public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final LayoutEmptyViewBinding idEmptyView;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout constraintLayout, @NonNull LayoutEmptyViewBinding idEmptyView,
      @NonNull EmptyRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.idEmptyView = idEmptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does it, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    LinearLayout constraintLayout = (LinearLayout) rootView;
    // The root cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when every ID is present.
    int id;
    missingId: {
      id = R.id.id_empty_view;
      View idEmptyView = rootView.findViewById(id);
      if (idEmptyView == null) {
        break missingId;
      }
      // The nested bind receives only the id_empty_view subtree and runs before recycler_view and
      // refreshLayout are checked.
      LayoutEmptyViewBinding binding_idEmptyView = LayoutEmptyViewBinding.bind(idEmptyView);

      // This ID is recycler_view with an underscore, unlike the recyclerView ID in the follows and
      // publish layouts.
      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentOrderListBinding((LinearLayout) rootView, constraintLayout,
          binding_idEmptyView, recyclerView, refreshLayout);
    }
    // For example, a layout lacking id_empty_view breaks out at the first check, and the message
    // names that ID even if the others are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
