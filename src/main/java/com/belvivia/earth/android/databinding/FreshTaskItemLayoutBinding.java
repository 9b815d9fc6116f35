/*
 * Gives typed access to the five children of the fresh_task_item_layout row, three TextViews and
 * two ImageViews under a LinearLayout root. Callers use inflate to build a new row, optionally
 * placing it in a parent, or bind to wrap a row view that is already inflated. bind resolves
 * task_gp, task_image_view, task_item_divider, task_name and task_to_do in that order and builds
 * the binding only when all five exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FreshTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskGp;

  @NonNull
  public final ImageView taskImageView;

  @NonNull
  public final ImageView taskItemDivider;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskToDo;

  private FreshTaskItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView taskGp,
      @NonNull ImageView taskImageView, @NonNull ImageView taskItemDivider,
      @NonNull TextView taskName, @NonNull TextView taskToDo) {
    this.rootView = rootView;
    this.taskGp = taskGp;
    this.taskImageView = taskImageView;
    this.taskItemDivider = taskItemDivider;
    this.taskName = taskName;
    this.taskToDo = taskToDo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, while the false flag keeps the inflater from
    // attaching it, so the returned view is the row itself. The row is attached by hand only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fresh_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshTaskItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id on the failing entry. For example, a layout lacking
    // task_name reports task_name, even though task_to_do was never checked.
    missingId: {
      id = R.id.task_gp;
      TextView taskGp = rootView.findViewById(id);
      if (taskGp == null) {
        break missingId;
      }

      id = R.id.task_image_view;
      ImageView taskImageView = rootView.findViewById(id);
      if (taskImageView == null) {
        break missingId;
      }

      id = R.id.task_item_divider;
      ImageView taskItemDivider = rootView.findViewById(id);
      if (taskItemDivider == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = rootView.findViewById(id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_to_do;
      TextView taskToDo = rootView.findViewById(id);
      if (taskToDo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FreshTaskItemLayoutBinding((LinearLayout) rootView, taskGp, taskImageView,
          taskItemDivider, taskName, taskToDo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
