/*
 * Binds the search screen layout: a LinearLayout root holding one required FrameLayout with id
 * search_result_container. inflate creates the tree and defers to bind, which returns the binding
 * when that view exists and otherwise throws a NullPointerException naming it.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout searchResultContainer;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout searchResultContainer) {
    this.rootView = rootView;
    this.searchResultContainer = searchResultContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. With attachToParent true, a null parent makes that call
    // throw.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_result_container;
      FrameLayout searchResultContainer = (FrameLayout) rootView.findViewById(id);
      if (searchResultContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after the container is found, and
      // another root type throws ClassCastException here.
      return new ActivitySearchBinding((LinearLayout) rootView, searchResultContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
