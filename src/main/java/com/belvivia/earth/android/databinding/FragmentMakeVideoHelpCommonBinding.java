/*
 * Wraps the inflated fragment_make_video_help_common layout, which exposes only its LinearLayout
 * root and no child fields. inflate builds the tree without attaching it, adds it to the parent if
 * asked, and then calls bind. bind only checks and casts the root.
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

import java.util.Objects;

public final class FragmentMakeVideoHelpCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentMakeVideoHelpCommonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeVideoHelpCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeVideoHelpCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is the literal false, so parent only supplies LayoutParams. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_make_video_help_common, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeVideoHelpCommonBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only check. A null rootView throws a
    // NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // The root must be a LinearLayout for this cast, otherwise ClassCastException.
    return new FragmentMakeVideoHelpCommonBinding((LinearLayout) rootView);
  }
}
