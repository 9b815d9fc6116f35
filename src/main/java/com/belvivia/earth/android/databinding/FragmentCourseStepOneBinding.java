/*
 * Wraps the root FrameLayout of the fragment_course_step_one layout and holds no child references.
 * inflate builds the tree and hands it to bind, which checks the root for null and casts it; a
 * root of another class throws ClassCastException there.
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

public final class FragmentCourseStepOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCourseStepOneBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseStepOneBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java and produce a binding with a null root. This check fails
    // first, with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCourseStepOneBinding((FrameLayout) rootView);
  }
}
