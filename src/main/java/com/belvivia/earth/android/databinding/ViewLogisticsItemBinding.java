/*
 * Gives typed access to the LinearLayout root of view_logistics_item, one ImageView and four
 * TextViews. Each inflate overload creates the tree and calls bind. bind resolves the five
 * children by id in declaration order and builds the instance only when all are present. Otherwise
 * it throws naming the first missing id. The fields are final and set once, so an instance stays
 * tied to the tree passed to bind.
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

public final class ViewLogisticsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logisticsIv;

  /**
   * Held as a TextView, so the view with id logistics_line_down must be a TextView or a subclass.
   */
  @NonNull
  public final TextView logisticsLineDown;

  @NonNull
  public final TextView logisticsLineUp;

  @NonNull
  public final TextView logisticsTime;

  @NonNull
  public final TextView logisticsValue;

  /**
   * Private: bind is the only caller, and it has checked that none of these arguments is null.
   */
  private ViewLogisticsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView logisticsIv,
      @NonNull TextView logisticsLineDown, @NonNull TextView logisticsLineUp,
      @NonNull TextView logisticsTime, @NonNull TextView logisticsValue) {
    this.rootView = rootView;
    this.logisticsIv = logisticsIv;
    this.logisticsLineDown = logisticsLineDown;
    this.logisticsLineUp = logisticsLineUp;
    this.logisticsTime = logisticsTime;
    this.logisticsValue = logisticsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so layout params from the XML root are not resolved and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout params. Attachment, if requested, happens
    // once through the addView below.
    View root = inflater.inflate(R.layout.view_logistics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogisticsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.logistics_iv;
      // A view with this id but a class other than ImageView raises ClassCastException here
      // instead of taking the missing-view path.
      ImageView logisticsIv = rootView.findViewById(id);
      if (logisticsIv == null) {
        break missingId;
      }

      id = R.id.logistics_line_down;
      TextView logisticsLineDown = rootView.findViewById(id);
      if (logisticsLineDown == null) {
        break missingId;
      }

      id = R.id.logistics_line_up;
      TextView logisticsLineUp = rootView.findViewById(id);
      if (logisticsLineUp == null) {
        break missingId;
      }

      id = R.id.logistics_time;
      TextView logisticsTime = rootView.findViewById(id);
      if (logisticsTime == null) {
        break missingId;
      }

      id = R.id.logistics_value;
      TextView logisticsValue = rootView.findViewById(id);
      if (logisticsValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new ViewLogisticsItemBinding((LinearLayout) rootView, logisticsIv, logisticsLineDown,
          logisticsLineUp, logisticsTime, logisticsValue);
    }
    // Only a break reaches here. For example, with logistics_time absent, the first three lookups
    // succeed and the message names logistics_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
