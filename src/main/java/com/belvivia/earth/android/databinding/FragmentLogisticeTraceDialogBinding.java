/*
 * Wraps the inflated fragment_logistice_trace_dialog layout: a LinearLayout root holding a label
 * and a RecyclerView, each found by id. inflate builds the tree without attaching it, adds it to
 * the parent if asked, and then calls bind. bind throws for the first missing child, so a returned
 * binding always has both fields set.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentLogisticeTraceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logisticeLabel;

  /**
   * Typed as an androidx RecyclerView, so the view with id recycler_view must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLogisticeTraceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logisticeLabel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.logisticeLabel = logisticeLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogisticeTraceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogisticeTraceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is the literal false, so parent only supplies LayoutParams. A null parent
    // leaves the root's layout_ attributes unapplied.
    View root = inflater.inflate(R.layout.fragment_logistice_trace_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogisticeTraceDialogBinding bind(@NonNull View rootView) {
    int id;
    // If logistice_label is missing, the break happens before recycler_view is searched, and
    // logistice_label is the id reported.
    missingId: {
      id = R.id.logistice_label;
      TextView logisticeLabel = rootView.findViewById(id);
      if (logisticeLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, otherwise ClassCastException.
      return new FragmentLogisticeTraceDialogBinding((LinearLayout) rootView, logisticeLabel,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
