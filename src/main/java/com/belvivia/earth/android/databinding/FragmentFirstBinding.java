/*
 * Binds the fragment_first layout: the root ConstraintLayout, one Button and one TextView. inflate
 * creates the tree and hands it to bind. bind finds both views by ID and builds the binding, or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final TextView textviewFirst;

  /**
   * Reached only from bind once both views were found, which keeps both public fields non-null.
   */
  private FragmentFirstBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonFirst,
      @NonNull TextView textviewFirst) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.textviewFirst = textviewFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true. addView below does the attaching, so
    // this call returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // After a break, still holds the ID that returned null, which the message then names.
    int id;
    missingId: {
      // button_first is looked up before textview_first; if both are missing, the error names
      // button_first.
      id = R.id.button_first;
      Button buttonFirst = rootView.findViewById(id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.textview_first;
      TextView textviewFirst = rootView.findViewById(id);
      if (textviewFirst == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though both lookups
      // passed.
      return new FragmentFirstBinding((ConstraintLayout) rootView, buttonFirst, textviewFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
