/*
 * Turns the activity_camera layout into typed references to five children under a RelativeLayout
 * root. inflate builds the tree from the layout resource and hands it to bind. bind resolves the
 * children by id in a fixed order and constructs the binding only when all of them are found. The
 * first absent id ends the lookup with an exception that names it.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to RelativeLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView guideGif;

  @NonNull
  public final TextView iKnow;

  @NonNull
  public final TextView labelGuid;

  @NonNull
  public final RelativeLayout newGuideContainer;

  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView guideGif, @NonNull TextView iKnow, @NonNull TextView labelGuid,
      @NonNull RelativeLayout newGuideContainer) {
    this.rootView = rootView;
    this.container = container;
    this.guideGif = guideGif;
    this.iKnow = iKnow;
    this.labelGuid = labelGuid;
    this.newGuideContainer = newGuideContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation, with no parent to supply layout params and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the value returned is the inflated root itself, which bind
    // needs. When attachToParent is true, the root is added by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guide_gif;
      ImageView guideGif = (ImageView) rootView.findViewById(id);
      if (guideGif == null) {
        break missingId;
      }

      id = R.id.i_know;
      TextView iKnow = (TextView) rootView.findViewById(id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.label_guid;
      TextView labelGuid = (TextView) rootView.findViewById(id);
      if (labelGuid == null) {
        break missingId;
      }

      id = R.id.new_guide_container;
      RelativeLayout newGuideContainer = (RelativeLayout) rootView.findViewById(id);
      if (newGuideContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups. A root of another layout type
      // therefore fails with ClassCastException even when every child was found.
      return new ActivityCameraBinding((RelativeLayout) rootView, container, guideGif, iKnow,
          labelGuid, newGuideContainer);
    }
    // Resolves the numeric id of the first missing view to its resource name, so the exception
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
