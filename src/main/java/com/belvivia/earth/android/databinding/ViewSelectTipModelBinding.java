/*
 * Wraps the view_select_tip_model layout, whose CardView root holds a single TextView reached as
 * tipContent. The inflate overloads and bind all end in bind, which succeeds only if tip_content
 * is found in the root or its descendants.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewSelectTipModelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tipContent;

  private ViewSelectTipModelBinding(@NonNull CardView rootView, @NonNull TextView tipContent) {
    this.rootView = rootView;
    this.tipContent = tipContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectTipModelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the CardView is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectTipModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_tip_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout root even when it was attached, because the inflater was told not to
    // attach and so returned that root.
    return bind(root);
  }

  @NonNull
  public static ViewSelectTipModelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tip_content;
      TextView tipContent = rootView.findViewById(id);
      if (tipContent == null) {
        break missingId;
      }

      return new ViewSelectTipModelBinding((CardView) rootView, tipContent);
    }
    // With only one lookup, id here can only be tip_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
