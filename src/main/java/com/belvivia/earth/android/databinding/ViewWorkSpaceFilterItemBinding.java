/*
 * Binds the R.layout.view_work_space_filter_item layout, holding its LinearLayout root, an
 * ImageView and a TextView. The inflate overloads inflate the layout and pass its root to bind,
 * which finds both children by ID before building the object through the private constructor.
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

public final class ViewWorkSpaceFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView filterName;

  private ViewWorkSpaceFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIv, @NonNull TextView filterName) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkSpaceFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkSpaceFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; the root is attached below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_work_space_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkSpaceFilterItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // arrow_iv is checked before filter_name, so if both are missing, the exception names
    // arrow_iv, since the first failure ends the search.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ViewWorkSpaceFilterItemBinding((LinearLayout) rootView, arrowIv, filterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
