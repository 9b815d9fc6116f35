/*
 * Holds typed references to the five child views of the view_select_ad_activity_model_item layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * child by id and builds the holder only when all five are present. The fields are final and set
 * once in the private constructor, so a holder keeps the views found at bind time.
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

public final class ViewSelectAdActivityModelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modelCreateTime;

  @NonNull
  public final ImageView modelFace;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final TextView modelStatus;

  @NonNull
  public final TextView modelSubStatus;

  private ViewSelectAdActivityModelItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modelCreateTime, @NonNull ImageView modelFace,
      @NonNull TextView modelName, @NonNull TextView modelStatus,
      @NonNull TextView modelSubStatus) {
    this.rootView = rootView;
    this.modelCreateTime = modelCreateTime;
    this.modelFace = modelFace;
    this.modelName = modelName;
    this.modelStatus = modelStatus;
    this.modelSubStatus = modelSubStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectAdActivityModelItemBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectAdActivityModelItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Passing false here and attaching by hand below means bind always receives the layout root
    // itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_select_ad_activity_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectAdActivityModelItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.model_create_time;
      TextView modelCreateTime = rootView.findViewById(id);
      if (modelCreateTime == null) {
        break missingId;
      }

      id = R.id.model_face;
      ImageView modelFace = rootView.findViewById(id);
      if (modelFace == null) {
        break missingId;
      }

      id = R.id.model_name;
      TextView modelName = rootView.findViewById(id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.model_status;
      TextView modelStatus = rootView.findViewById(id);
      if (modelStatus == null) {
        break missingId;
      }

      id = R.id.model_sub_status;
      TextView modelSubStatus = rootView.findViewById(id);
      if (modelSubStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a view of another type raises
      // ClassCastException here.
      return new ViewSelectAdActivityModelItemBinding((LinearLayout) rootView, modelCreateTime,
          modelFace, modelName, modelStatus, modelSubStatus);
    }
    // Only reached after a break. If model_face and model_name are both absent, id still holds
    // model_face, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
