/*
 * Wraps the activity_my_collect layout, a ConstraintLayout root whose one looked-up child is the
 * FrameLayout my_collection_container. Both inflate overloads end in bind, which returns a binding
 * only when that container is found.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityMyCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById searches the whole subtree of the root, so this container need not be a direct
   * child.
   */
  @NonNull
  public final FrameLayout myCollectionContainer;

  private ActivityMyCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout myCollectionContainer) {
    this.rootView = rootView;
    this.myCollectionContainer = myCollectionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    // Needs a non-null parent whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.my_collection_container;
      FrameLayout myCollectionContainer = rootView.findViewById(id);
      if (myCollectionContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityMyCollectBinding((ConstraintLayout) rootView, myCollectionContainer);
    }
    // Reached only through the break above, so id is my_collection_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
