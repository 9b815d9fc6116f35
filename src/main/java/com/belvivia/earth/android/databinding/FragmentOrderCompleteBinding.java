/*
 * Wraps an inflated fragment_order_complete tree with a RelativeLayout root and exposes two
 * TextViews, closeTv and reviewOrder. inflate passes the new root to bind, which builds the
 * binding only when both IDs are found and otherwise throws, naming the missing one.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentOrderCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView reviewOrder;

  private FragmentOrderCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView closeTv, @NonNull TextView reviewOrder) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.reviewOrder = reviewOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCompleteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // close_tv is checked before review_order, so when both are absent close_tv is the one
    // reported.
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.review_order;
      TextView reviewOrder = rootView.findViewById(id);
      if (reviewOrder == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentOrderCompleteBinding((RelativeLayout) rootView, closeTv, reviewOrder);
    }
    // getResourceName turns the saved ID, for example R.id.review_order, into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
