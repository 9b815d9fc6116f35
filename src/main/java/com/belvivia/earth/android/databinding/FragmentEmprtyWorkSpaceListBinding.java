/*
 * Binds the fragment_emprty_work_space_list layout: the root FrameLayout and one FrameLayout found
 * under it by ID. inflate builds the tree and calls bind. bind throws a NullPointerException
 * naming the ID if that view is absent, and otherwise builds the binding.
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

public final class FragmentEmprtyWorkSpaceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyWorkSpaceContainer;

  private FragmentEmprtyWorkSpaceListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyWorkSpaceContainer) {
    this.rootView = rootView;
    this.emptyWorkSpaceContainer = emptyWorkSpaceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmprtyWorkSpaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmprtyWorkSpaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emprty_work_space_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required view, there is no labeled block. The same ID constant is used for both
   * the lookup and the error message.
   */
  @NonNull
  public static FragmentEmprtyWorkSpaceListBinding bind(@NonNull View rootView) {
    // findViewById also checks rootView itself, so if the root carries this ID, both fields refer
    // to the same view.
    FrameLayout emptyWorkSpaceContainer = rootView.findViewById(R.id.empty_work_space_container);
    if (emptyWorkSpaceContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.empty_work_space_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout throws ClassCastException at this cast.
    return new FragmentEmprtyWorkSpaceListBinding((FrameLayout) rootView, emptyWorkSpaceContainer);
  }
}
