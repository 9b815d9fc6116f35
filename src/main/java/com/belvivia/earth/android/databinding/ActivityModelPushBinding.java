/*
 * Wraps the activity_model_push layout, whose root is a FrameLayout and whose only named view is
 * that root. bind does no child lookups: it exposes the root both through getRoot and as the
 * container field. It throws a NullPointerException only when it receives a null view.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityModelPushBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, so adding children here adds them to the
   * root.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityModelPushBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the branch below adds the root to parent once if asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_model_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelPushBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityModelPushBinding((FrameLayout) rootView, container);
  }
}
