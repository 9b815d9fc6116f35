/*
 * Binds a layout whose root view is itself a SwipeRefreshLayout. inflate loads R.layout.aaaaaa and
 * passes the root to bind, which casts it and stores the same view both as the root and as the
 * refresh field.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class AaaaaaBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private AaaaaaBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaaaaaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaaaaaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind gets the layout's root rather
    // than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.aaaaaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaaaaaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SwipeRefreshLayout fails here with a ClassCastException.
    SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

    return new AaaaaaBinding((SwipeRefreshLayout) rootView, refresh);
  }
}
