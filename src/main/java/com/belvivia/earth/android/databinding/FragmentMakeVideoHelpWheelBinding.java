/*
 * Wraps the root LinearLayout of the fragment_make_video_help_wheel layout so callers get a typed
 * root. Both inflate overloads end in bind, which looks up no child views, so the binding exposes
 * only the root through getRoot.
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

public final class FragmentMakeVideoHelpWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentMakeVideoHelpWheelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeVideoHelpWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeVideoHelpWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params and nothing is
    // attached yet. Attaching happens next, only when asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_make_video_help_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeVideoHelpWheelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMakeVideoHelpWheelBinding((LinearLayout) rootView);
  }
}
