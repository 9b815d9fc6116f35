/*
 * Wraps the fragment_work_space_search_result layout, whose root is a FrameLayout and which
 * exposes no child views, so the binding carries only the root returned by getRoot. inflate builds
 * the layout, and bind checks the root for null and casts it.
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

public final class FragmentWorkSpaceSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentWorkSpaceSearchResultBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkSpaceSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkSpaceSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_space_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkSpaceSearchResultBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and leave getRoot returning null despite its
    // @NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails here with ClassCastException.
    return new FragmentWorkSpaceSearchResultBinding((FrameLayout) rootView);
  }
}
