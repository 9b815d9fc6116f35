/*
 * Binds the fragment_favorites layout: the root LinearLayout, an AutoPreloadRecyclerView and a
 * SmartRefreshLayout. The inflate overloads produce the tree and pass it to bind. bind checks for
 * both views by ID and throws a NullPointerException naming the first one missing. Callers get the
 * two views as final fields that are set once at bind time.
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
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoPreloadRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private; bind calls it only after both lookups succeed, so both fields are non-null.
   */
  private FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull AutoPreloadRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams from its layout_
    // attributes and still returns the root itself.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched for, so the message after the block names the lookup that
    // failed.
    int id;
    missingId: {
      // The recyclerView ID is checked first; if both views are missing, only recyclerView is
      // named.
      id = R.id.recyclerView;
      AutoPreloadRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is some other
      // class.
      return new FragmentFavoritesBinding((LinearLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
