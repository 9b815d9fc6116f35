/*
 * Binds the sample_take_picture_progress layout, whose only bound view is its root FrameLayout.
 * Both inflate methods end in bind, which also accepts an already inflated view, and getRoot
 * returns that frame.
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

import java.util.Objects;

public final class SampleTakePictureProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SampleTakePictureProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleTakePictureProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleTakePictureProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sample_take_picture_progress, parent, false);
    // With attachToParent true the caller must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleTakePictureProgressBinding bind(@NonNull View rootView) {
    // Rejects a null view before the FrameLayout cast, and that cast throws ClassCastException for
    // any other root type.
    Objects.requireNonNull(rootView, "rootView");

    return new SampleTakePictureProgressBinding((FrameLayout) rootView);
  }
}
