/*
 * Wraps the activity_model_select layout: a ConstraintLayout root holding one FrameLayout,
 * model_select_container. inflate builds the tree and passes it to bind, which finds that child by
 * id. bind returns a binding with the root and the container, or throws a NullPointerException
 * naming the id when the child is absent.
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

public final class ActivityModelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout's only looked-up child, a FrameLayout that holds other views placed in it.
   */
  @NonNull
  public final FrameLayout modelSelectContainer;

  private ActivityModelSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout modelSelectContainer) {
    this.rootView = rootView;
    this.modelSelectContainer = modelSelectContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below at most once.
    View root = inflater.inflate(R.layout.activity_model_select, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // With a single lookup, the only way to reach the error path is an absent
    // model_select_container.
    missingId: {
      id = R.id.model_select_container;
      FrameLayout modelSelectContainer = rootView.findViewById(id);
      if (modelSelectContainer == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityModelSelectBinding((ConstraintLayout) rootView, modelSelectContainer);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
