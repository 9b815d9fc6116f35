/*
 * Gives typed access to the content and icon views of the das_common_tips_dialog_layout layout
 * under a ConstraintLayout root. inflate builds the view tree and, when asked, adds it to a parent
 * before calling bind. bind looks up the two ids in turn and constructs the binding only when both
 * are present. A missing view ends in NullPointerException rather than a null field.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

@SuppressWarnings("all")
public final class DasCommonTipsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  /**
   * Private, so instances only come out of bind once content and icon have both been found.
   */
  private DasCommonTipsDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DasCommonTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DasCommonTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because false is passed, so a parent only determines layout
    // params. addView below does the attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.das_common_tips_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DasCommonTipsDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // content is checked first. If only icon is missing, this lookup passes and the second check
      // breaks out with the icon id.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when the root is some other type,
      // even though both children were found.
      return new DasCommonTipsDialogLayoutBinding((ConstraintLayout) rootView, content, icon);
    }
    // id still holds the value from the failed lookup, so the message names it in
    // package:type/name form, e.g. "com.belvivia.earth.android:id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
