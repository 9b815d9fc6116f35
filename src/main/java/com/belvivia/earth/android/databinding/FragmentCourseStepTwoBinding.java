/*
 * Holds only the root FrameLayout of the fragment_course_step_two layout. The inflate overloads
 * build that tree and pass it to bind, which rejects a null root and casts it; a root that is not
 * a FrameLayout throws ClassCastException.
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

public final class FragmentCourseStepTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCourseStepTwoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseStepTwoBinding bind(@NonNull View rootView) {
    // Without this check, casting null would yield a binding whose getRoot returns null. With it,
    // that case throws a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCourseStepTwoBinding((FrameLayout) rootView);
  }
}
