/*
 * Binds a search results layout whose LinearLayout root also serves as workSpaceRoot. The layout
 * must contain a RecyclerView with id content_recycle_view and a SmartRefreshLayout with id
 * refreshLayout. Both inflate methods lead to bind. bind checks the recycler first, then the
 * refresh layout, and throws a NullPointerException naming the first absent id.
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

public final class ActivitySearchChangJingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentRecycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same instance as rootView. It is taken from the root in bind rather than found by id, so it
   * needs no id of its own.
   */
  @NonNull
  public final LinearLayout workSpaceRoot;

  private ActivitySearchChangJingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentRecycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout workSpaceRoot) {
    this.rootView = rootView;
    this.contentRecycleView = contentRecycleView;
    this.refreshLayout = refreshLayout;
    this.workSpaceRoot = workSpaceRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchChangJingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchChangJingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does that, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_chang_jing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchChangJingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_recycle_view;
      RecyclerView contentRecycleView = (RecyclerView) rootView.findViewById(id);
      if (contentRecycleView == null) {
        break missingId;
      }

      // Checked second, so when both children are missing the exception names
      // content_recycle_view, not refreshLayout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup here, so workSpaceRoot can never trigger the missing-id exception. A root that
      // is not a LinearLayout instead throws ClassCastException at this cast.
      LinearLayout workSpaceRoot = (LinearLayout) rootView;

      return new ActivitySearchChangJingBinding((LinearLayout) rootView, contentRecycleView,
          refreshLayout, workSpaceRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
