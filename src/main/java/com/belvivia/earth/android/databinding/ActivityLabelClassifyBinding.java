/*
 * Gives typed access to the activity_label_classify layout: a LinearLayout root and one
 * RecyclerView. Both inflate overloads inflate the layout and pass it to bind. bind looks the
 * child up by id and builds the instance, and can also be called on a view that is already
 * inflated.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityLabelClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView classifyRecycleview;

  private ActivityLabelClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView classifyRecycleview) {
    this.rootView = rootView;
    this.classifyRecycleview = classifyRecycleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout params, and the
    // addView below attaches. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_label_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelClassifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup leaves this block by the same exit. id keeps the last id tried, so the
    // exception names exactly the view that is missing.
    missingId: {
      id = R.id.classify_recycleview;
      RecyclerView classifyRecycleview = rootView.findViewById(id);
      if (classifyRecycleview == null) {
        break missingId;
      }

      // The passed root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLabelClassifyBinding((LinearLayout) rootView, classifyRecycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
