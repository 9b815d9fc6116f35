/*
 * Wraps the view tree of R.layout.view_changjing_detail_editable_item and keeps typed references
 * to its label, value, right-hand image and line views, so callers skip repeated lookups. Both
 * inflate overloads build the tree and hand it to bind. bind can also wrap a tree that was
 * inflated elsewhere. Fields are set once in the private constructor and never change, and getRoot
 * returns the LinearLayout at the top.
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

public final class ViewChangjingDetailEditableItemBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout, so it is the whole item view and not a
   * child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changjingDetailEditableLabel;

  /**
   * Typed as plain View because bind does no cast on this lookup, so a widget of any class
   * carrying this id is accepted.
   */
  @NonNull
  public final View changjingDetailEditableLine;

  @NonNull
  public final ImageView changjingDetailEditableRightIv;

  @NonNull
  public final TextView changjingDetailEditableValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ViewChangjingDetailEditableItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changjingDetailEditableLabel, @NonNull View changjingDetailEditableLine,
      @NonNull ImageView changjingDetailEditableRightIv,
      @NonNull TextView changjingDetailEditableValue) {
    this.rootView = rootView;
    this.changjingDetailEditableLabel = changjingDetailEditableLabel;
    this.changjingDetailEditableLine = changjingDetailEditableLine;
    this.changjingDetailEditableRightIv = changjingDetailEditableRightIv;
    this.changjingDetailEditableValue = changjingDetailEditableValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangjingDetailEditableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached anywhere and gets no layout
    // params from a container; the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangjingDetailEditableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still lets it build matching
    // layout params for the root before the explicit addView below.
    View root = inflater.inflate(R.layout.view_changjing_detail_editable_item, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangjingDetailEditableItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order (label, line, right image, value), so when several views are
    // absent only the first is reported; with the label present and the line missing, id is left
    // at changjing_detail_editable_line and the exception names that.
    missingId: {
      id = R.id.changjing_detail_editable_label;
      TextView changjingDetailEditableLabel = (TextView) rootView.findViewById(id);
      if (changjingDetailEditableLabel == null) {
        break missingId;
      }

      id = R.id.changjing_detail_editable_line;
      View changjingDetailEditableLine = rootView.findViewById(id);
      if (changjingDetailEditableLine == null) {
        break missingId;
      }

      id = R.id.changjing_detail_editable_right_iv;
      ImageView changjingDetailEditableRightIv = (ImageView) rootView.findViewById(id);
      if (changjingDetailEditableRightIv == null) {
        break missingId;
      }

      id = R.id.changjing_detail_editable_value;
      TextView changjingDetailEditableValue = (TextView) rootView.findViewById(id);
      if (changjingDetailEditableValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here, even
      // after all four children were found.
      return new ViewChangjingDetailEditableItemBinding((LinearLayout) rootView,
          changjingDetailEditableLabel, changjingDetailEditableLine, changjingDetailEditableRightIv,
          changjingDetailEditableValue);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
