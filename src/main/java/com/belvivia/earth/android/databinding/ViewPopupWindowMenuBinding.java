/*
 * Wraps the CardView-rooted layout R.layout.view_popup_window_menu, whose only required child is
 * the RecyclerView exposed as popupWindowMenuRecylerView. inflate builds the tree, bind checks for
 * that one id, and the private constructor stores it.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewPopupWindowMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView popupWindowMenuRecylerView;

  private ViewPopupWindowMenuBinding(@NonNull CardView rootView,
      @NonNull RecyclerView popupWindowMenuRecylerView) {
    this.rootView = rootView;
    this.popupWindowMenuRecylerView = popupWindowMenuRecylerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupWindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupWindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CardView itself, which bind casts. Attaching,
    // if requested, is done afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_popup_window_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the error path can only name popup_window_menu_recyler_view. The cast to
   * CardView runs only after that view is found.
   */
  @NonNull
  public static ViewPopupWindowMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.popup_window_menu_recyler_view;
      RecyclerView popupWindowMenuRecylerView = rootView.findViewById(id);
      if (popupWindowMenuRecylerView == null) {
        break missingId;
      }

      return new ViewPopupWindowMenuBinding((CardView) rootView, popupWindowMenuRecylerView);
    }
    // getResourceName gives the id in its package:type/entry form, which the NullPointerException
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
