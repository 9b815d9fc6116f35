/*
 * Gives typed access to the views of the activity_model_directory layout: a CrumbView, a
 * FrameLayout container and a divider under a LinearLayout root. inflate builds the tree and
 * passes it to bind, which looks up the three children by id. bind returns a binding holding them,
 * or throws a NullPointerException naming the first id not found.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.main.model_dir.view.CrumbView;

public final class ActivityModelDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own CrumbView, so the view with id crumbView in the layout must be that
   * class or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CrumbView crumbView;

  @NonNull
  public final FrameLayout modelDirContainer;

  @NonNull
  public final View viewDivider;

  private ActivityModelDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull CrumbView crumbView, @NonNull FrameLayout modelDirContainer,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.crumbView = crumbView;
    this.modelDirContainer = modelDirContainer;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the view is attached below only when asked.
    View root = inflater.inflate(R.layout.activity_model_directory, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelDirectoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Order of lookups is crumbView, model_dir_container, then view_divider; the first absent one
    // is the one reported.
    missingId: {
      id = R.id.crumbView;
      CrumbView crumbView = rootView.findViewById(id);
      if (crumbView == null) {
        break missingId;
      }

      id = R.id.model_dir_container;
      FrameLayout modelDirContainer = rootView.findViewById(id);
      if (modelDirContainer == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ActivityModelDirectoryBinding((LinearLayout) rootView, crumbView,
          modelDirContainer, viewDivider);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
