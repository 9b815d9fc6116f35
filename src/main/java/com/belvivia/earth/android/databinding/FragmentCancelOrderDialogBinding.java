/*
 * Gives typed access to the four child views of the fragment_cancel_order_dialog layout and to its
 * LinearLayout root. inflate builds the root and passes it to bind. bind looks up each child by
 * id, and the first one missing ends binding with a NullPointerException naming it, so every
 * returned binding holds non-null views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentCancelOrderDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the root to LinearLayout, so the
   * layout must use one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView noCancel;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCancelOrderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView closeIv, @NonNull TextView noCancel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.closeIv = closeIv;
    this.noCancel = noCancel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the inflated root comes back
    // and is attached by hand; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancel_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelOrderDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break here leaves id on the missing view and skips
    // the constructor.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.no_cancel;
      TextView noCancel = (TextView) rootView.findViewById(id);
      if (noCancel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCancelOrderDialogBinding((LinearLayout) rootView, cancel, closeIv,
          noCancel, recyclerView);
    }
    // Example: if recycler_view is absent, id holds R.id.recycler_view and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
