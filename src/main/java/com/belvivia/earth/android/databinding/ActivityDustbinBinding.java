/*
 * Binds the activity_dustbin layout to five typed, non-null view references plus its LinearLayout
 * root. The inflate overloads build the tree from the layout and hand its root to bind. bind looks
 * up the five IDs in declaration order and either constructs the binding or throws, naming the
 * first ID it could not find.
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

public final class ActivityDustbinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final LinearLayout deleteContainer;

  @NonNull
  public final LinearLayout recoveryContainer;

  /**
   * The layout's view with this ID must be an AutoPreloadRecyclerView or a subclass; otherwise the
   * typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AutoPreloadRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityDustbinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomActionLayout, @NonNull LinearLayout deleteContainer,
      @NonNull LinearLayout recoveryContainer, @NonNull AutoPreloadRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.deleteContainer = deleteContainer;
    this.recoveryContainer = recoveryContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDustbinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDustbinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching is done separately, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_dustbin, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDustbinBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its ID.
    int id;
    // On breaking out, id holds the failed lookup: for example delete_container, if
    // bottom_action_layout exists but delete_container does not.
    missingId: {
      id = R.id.bottom_action_layout;
      LinearLayout bottomActionLayout = rootView.findViewById(id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.delete_container;
      LinearLayout deleteContainer = rootView.findViewById(id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.recovery_container;
      LinearLayout recoveryContainer = rootView.findViewById(id);
      if (recoveryContainer == null) {
        break missingId;
      }

      // These two IDs are spelled in camelCase in the layout, and the R constants keep that
      // spelling.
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

      // The root cast requires the layout's top level to be a LinearLayout.
      return new ActivityDustbinBinding((LinearLayout) rootView, bottomActionLayout, deleteContainer,
          recoveryContainer, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
