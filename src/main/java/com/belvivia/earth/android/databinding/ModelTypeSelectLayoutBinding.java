/*
 * Binds model_type_select_layout, whose single required child is a RecyclerView under
 * model_type_recyclerview, to a typed field beside its LinearLayout root. Callers inflate through
 * either overload or bind an existing root. bind throws a NullPointerException naming the id when
 * the list is absent.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ModelTypeSelectLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView modelTypeRecyclerview;

  private ModelTypeSelectLayoutBinding(LinearLayout rootView, RecyclerView modelTypeRecyclerview) {
    this.rootView = rootView;
    this.modelTypeRecyclerview = modelTypeRecyclerview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ModelTypeSelectLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent before bind runs, so a failed bind
   * leaves the root attached.
   */
  public static ModelTypeSelectLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_type_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModelTypeSelectLayoutBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.model_type_recyclerview;
      RecyclerView modelTypeRecyclerview = rootView.findViewById(id);
      if (modelTypeRecyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a wrong root type
      // shows up as a ClassCastException rather than as a missing-view error.
      return new ModelTypeSelectLayoutBinding((LinearLayout) rootView, modelTypeRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
