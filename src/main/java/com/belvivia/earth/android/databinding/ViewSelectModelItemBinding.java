/*
 * Exposes typed references to the four child views of the view_select_model_item layout, rooted in
 * a RelativeLayout and including a CheckBox. Both inflate overloads route through bind, which
 * checks the ids in field order. It returns a holder only when every lookup succeeds; otherwise it
 * throws with the name of the first absent id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewSelectModelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView modelCreateTime;

  @NonNull
  public final ImageView modelFace;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final CheckBox modelSelectCheckbox;

  private ViewSelectModelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView modelCreateTime, @NonNull ImageView modelFace,
      @NonNull TextView modelName, @NonNull CheckBox modelSelectCheckbox) {
    this.rootView = rootView;
    this.modelCreateTime = modelCreateTime;
    this.modelFace = modelFace;
    this.modelName = modelName;
    this.modelSelectCheckbox = modelSelectCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with a null parent and no attaching, the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout. attachToParent is honoured afterwards with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_select_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectModelItemBinding bind(@NonNull View rootView) {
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

      id = R.id.model_select_checkbox;
      CheckBox modelSelectCheckbox = rootView.findViewById(id);
      if (modelSelectCheckbox == null) {
        break missingId;
      }

      // rootView must itself be the RelativeLayout root of this layout; passing a child view or
      // another layout fails the cast.
      return new ViewSelectModelItemBinding((RelativeLayout) rootView, modelCreateTime, modelFace,
          modelName, modelSelectCheckbox);
    }
    // getResourceName gives the absent id in package:type/entry form. If model_select_checkbox is
    // missing, the message ends in id/model_select_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
