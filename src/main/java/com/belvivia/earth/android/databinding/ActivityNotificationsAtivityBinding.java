/*
 * Wraps the activity_notifications_ativity layout, a ConstraintLayout root holding the FrameLayout
 * msg_container. Inflating goes through bind, which either returns a binding holding both views or
 * throws a NullPointerException naming msg_container.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityNotificationsAtivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up anywhere under the root by the id msg_container.
   */
  @NonNull
  public final FrameLayout msgContainer;

  private ActivityNotificationsAtivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout msgContainer) {
    this.rootView = rootView;
    this.msgContainer = msgContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsAtivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsAtivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_notifications_ativity, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsAtivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.msg_container;
      FrameLayout msgContainer = rootView.findViewById(id);
      if (msgContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new ActivityNotificationsAtivityBinding((ConstraintLayout) rootView, msgContainer);
    }
    // Only the missing-view path reaches here, with id set to msg_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
