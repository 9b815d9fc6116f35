/*
 * Binds the activity_user_report layout, whose root is a ConstraintLayout, and exposes only that
 * root. No child views are looked up, so inflate followed by bind succeeds for any layout with a
 * ConstraintLayout root.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityUserReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityUserReportBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserReportBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only validation besides the cast; a
    // root that is not a ConstraintLayout still throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityUserReportBinding((ConstraintLayout) rootView);
  }
}
