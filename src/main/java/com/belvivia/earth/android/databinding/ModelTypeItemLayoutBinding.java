/*
 * Binds the views of model_type_item_layout to typed fields. Two children are looked up by id, and
 * the LinearLayout root itself is reused as modelTypeItemLayoutRoot. Both inflate overloads
 * inflate the layout and defer to bind. bind throws before construction if a looked-up view is
 * absent, so every field of a built binding is non-null.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ModelTypeItemLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView modelType;

  public final LinearLayout modelTypeItemLayout;

  /**
   * Same object as rootView, taken by casting the root rather than by lookup.
   */
  public final LinearLayout modelTypeItemLayoutRoot;

  public final ImageView modelTypeSelectStatus;

  private ModelTypeItemLayoutBinding(LinearLayout rootView, TextView modelType,
      LinearLayout modelTypeItemLayout, LinearLayout modelTypeItemLayoutRoot,
      ImageView modelTypeSelectStatus) {
    this.rootView = rootView;
    this.modelType = modelType;
    this.modelTypeItemLayout = modelTypeItemLayout;
    this.modelTypeItemLayoutRoot = modelTypeItemLayoutRoot;
    this.modelTypeSelectStatus = modelTypeSelectStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ModelTypeItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the inflater uses parent only
   * to derive layout params.
   */
  public static ModelTypeItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModelTypeItemLayoutBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The order is model_type, then model_type_item_layout, then model_type_select_status. The
    // first absent id in that order is the one named in the exception.
    missingId: {
      id = R.id.model_type;
      TextView modelType = rootView.findViewById(id);
      if (modelType == null) {
        break missingId;
      }

      id = R.id.model_type_item_layout;
      LinearLayout modelTypeItemLayout = rootView.findViewById(id);
      if (modelTypeItemLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after the first
      // two lookups have already succeeded.
      LinearLayout modelTypeItemLayoutRoot = (LinearLayout) rootView;

      id = R.id.model_type_select_status;
      ImageView modelTypeSelectStatus = rootView.findViewById(id);
      if (modelTypeSelectStatus == null) {
        break missingId;
      }

      return new ModelTypeItemLayoutBinding((LinearLayout) rootView, modelType, modelTypeItemLayout,
          modelTypeItemLayoutRoot, modelTypeSelectStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
