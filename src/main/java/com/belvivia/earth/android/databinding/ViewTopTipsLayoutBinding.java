/*
 * Binds the view_top_tips_layout layout: a LinearLayout root holding an inner LinearLayout with id
 * linearLayout and a msg TextView. Each inflate overload ends in bind. bind checks linearLayout,
 * then msg, and throws naming the first id not found.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewTopTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner layout separate from rootView; getRoot() returns the outer one.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView msg;

  private ViewTopTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView msg) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.msg = msg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here. Attaching happens below and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.view_top_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopTipsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      // Every call builds a fresh holder; no views are cached between calls.
      return new ViewTopTipsLayoutBinding((LinearLayout) rootView, linearLayout, msg);
    }
    // Turns the numeric id into its package:type/entry name. For example, the message ends in
    // id/msg when only msg is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
