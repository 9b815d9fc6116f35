/*
 * Binds R.layout.view_count, which holds an add image, a reduce image and an editable value field
 * inside a LinearLayout. inflate builds the tree and calls bind, and bind finds the three children
 * by id. The binding is created only when all three are present.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView countAdd;

  @NonNull
  public final ImageView countReduce;

  /**
   * An EditText, so the value can be typed as well as changed through the two images.
   */
  @NonNull
  public final EditText countValue;

  private ViewCountBinding(@NonNull LinearLayout rootView, @NonNull ImageView countAdd,
      @NonNull ImageView countReduce, @NonNull EditText countValue) {
    this.rootView = rootView;
    this.countAdd = countAdd;
    this.countReduce = countReduce;
    this.countValue = countValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; addView below does it, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Checks count_add, then count_reduce, then count_value; the first one absent ends the block.
    missingId: {
      id = R.id.count_add;
      ImageView countAdd = (ImageView) rootView.findViewById(id);
      if (countAdd == null) {
        break missingId;
      }

      id = R.id.count_reduce;
      ImageView countReduce = (ImageView) rootView.findViewById(id);
      if (countReduce == null) {
        break missingId;
      }

      id = R.id.count_value;
      EditText countValue = (EditText) rootView.findViewById(id);
      if (countValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewCountBinding((LinearLayout) rootView, countAdd, countReduce, countValue);
    }
    // Builds the error message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
