/*
 * Wraps the activity_work_space layout: two RecyclerViews and a SmartRefreshLayout, found by ID
 * beneath a LinearLayout root. The inflate overloads build the tree and call bind, which checks
 * the three children in order and reports the first missing one by its resource name.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWorkSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentRecycleView;

  @NonNull
  public final RecyclerView filterRecycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the same object as rootView, so a change made through either field acts on one view.
   */
  @NonNull
  public final LinearLayout workSpaceRoot;

  private ActivityWorkSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentRecycleView, @NonNull RecyclerView filterRecycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout workSpaceRoot) {
    this.rootView = rootView;
    this.contentRecycleView = contentRecycleView;
    this.filterRecycleView = filterRecycleView;
    this.refreshLayout = refreshLayout;
    this.workSpaceRoot = workSpaceRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so parent only supplies LayoutParams; when
    // attachToParent is true the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_work_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkSpaceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at that view's ID. For example, if both
    // RecyclerViews exist but refreshLayout does not, the return is skipped and the message names
    // refreshLayout.
    missingId: {
      id = R.id.content_recycle_view;
      RecyclerView contentRecycleView = rootView.findViewById(id);
      if (contentRecycleView == null) {
        break missingId;
      }

      id = R.id.filter_recycle_view;
      RecyclerView filterRecycleView = rootView.findViewById(id);
      if (filterRecycleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root view itself is the work_space_root layout.
      LinearLayout workSpaceRoot = (LinearLayout) rootView;

      // Reached after all three lookups succeed. rootView is passed both as the root and as
      // workSpaceRoot, so a root that is not a LinearLayout fails with ClassCastException, not
      // with the missing-ID exception.
      return new ActivityWorkSpaceBinding((LinearLayout) rootView, contentRecycleView,
          filterRecycleView, refreshLayout, workSpaceRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
