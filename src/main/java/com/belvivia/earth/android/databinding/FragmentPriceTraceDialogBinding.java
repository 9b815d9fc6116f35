/*
 * Holds typed references to the fifteen views of the price trace dialog layout. Inflating goes
 * through R.layout.fragment_price_trace_dialog and then bind, which looks up every child by id in
 * a fixed order. bind builds the holder only when all of them exist; otherwise it throws a
 * NullPointerException naming the first id not found. The fields describe three steps that each
 * have a text, an icon and a time, with step two also carrying three label and time pairs.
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

public final class FragmentPriceTraceDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot already typed as LinearLayout, the class bind casts it
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView traceStepOne;

  @NonNull
  public final ImageView traceStepOneIv;

  @NonNull
  public final TextView traceStepOneTime;

  @NonNull
  public final TextView traceStepThree;

  @NonNull
  public final ImageView traceStepThreeIv;

  @NonNull
  public final TextView traceStepThreeTime;

  @NonNull
  public final TextView traceStepTwo;

  @NonNull
  public final ImageView traceStepTwoIv;

  /**
   * The label and time pairs under step two are separate views, so bind requires and checks each
   * one on its own.
   */
  @NonNull
  public final TextView traceStepTwoOneLabel;

  @NonNull
  public final TextView traceStepTwoOneTime;

  @NonNull
  public final TextView traceStepTwoThreeLabel;

  @NonNull
  public final TextView traceStepTwoThreeTime;

  @NonNull
  public final TextView traceStepTwoTime;

  @NonNull
  public final TextView traceStepTwoTwoLabel;

  @NonNull
  public final TextView traceStepTwoTwoTime;

  /**
   * Parameters follow the alphabetical order of the field names rather than step order; since
   * twelve of them are TextViews, swapping two in a call still compiles but binds the wrong views.
   */
  private FragmentPriceTraceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView traceStepOne, @NonNull ImageView traceStepOneIv,
      @NonNull TextView traceStepOneTime, @NonNull TextView traceStepThree,
      @NonNull ImageView traceStepThreeIv, @NonNull TextView traceStepThreeTime,
      @NonNull TextView traceStepTwo, @NonNull ImageView traceStepTwoIv,
      @NonNull TextView traceStepTwoOneLabel, @NonNull TextView traceStepTwoOneTime,
      @NonNull TextView traceStepTwoThreeLabel, @NonNull TextView traceStepTwoThreeTime,
      @NonNull TextView traceStepTwoTime, @NonNull TextView traceStepTwoTwoLabel,
      @NonNull TextView traceStepTwoTwoTime) {
    this.rootView = rootView;
    this.traceStepOne = traceStepOne;
    this.traceStepOneIv = traceStepOneIv;
    this.traceStepOneTime = traceStepOneTime;
    this.traceStepThree = traceStepThree;
    this.traceStepThreeIv = traceStepThreeIv;
    this.traceStepThreeTime = traceStepThreeTime;
    this.traceStepTwo = traceStepTwo;
    this.traceStepTwoIv = traceStepTwoIv;
    this.traceStepTwoOneLabel = traceStepTwoOneLabel;
    this.traceStepTwoOneTime = traceStepTwoOneTime;
    this.traceStepTwoThreeLabel = traceStepTwoThreeLabel;
    this.traceStepTwoThreeTime = traceStepTwoThreeTime;
    this.traceStepTwoTime = traceStepTwoTime;
    this.traceStepTwoTwoLabel = traceStepTwoTwoLabel;
    this.traceStepTwoTwoTime = traceStepTwoTwoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceTraceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout attributes
    // declared on the layout's root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceTraceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_price_trace_dialog, parent, false);
    // Attachment is done by hand after an unattached inflate, so the inflater always returns the
    // layout root itself rather than the parent; this requires a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceTraceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so when several views are absent the one reported is
      // the earliest: with both trace_step_three_iv and trace_step_two missing, the block breaks
      // at trace_step_three_iv and the message names it.
      id = R.id.trace_step_one;
      TextView traceStepOne = rootView.findViewById(id);
      if (traceStepOne == null) {
        break missingId;
      }

      id = R.id.trace_step_one_iv;
      ImageView traceStepOneIv = rootView.findViewById(id);
      if (traceStepOneIv == null) {
        break missingId;
      }

      id = R.id.trace_step_one_time;
      TextView traceStepOneTime = rootView.findViewById(id);
      if (traceStepOneTime == null) {
        break missingId;
      }

      id = R.id.trace_step_three;
      TextView traceStepThree = rootView.findViewById(id);
      if (traceStepThree == null) {
        break missingId;
      }

      id = R.id.trace_step_three_iv;
      ImageView traceStepThreeIv = rootView.findViewById(id);
      if (traceStepThreeIv == null) {
        break missingId;
      }

      id = R.id.trace_step_three_time;
      TextView traceStepThreeTime = rootView.findViewById(id);
      if (traceStepThreeTime == null) {
        break missingId;
      }

      id = R.id.trace_step_two;
      TextView traceStepTwo = rootView.findViewById(id);
      if (traceStepTwo == null) {
        break missingId;
      }

      id = R.id.trace_step_two_iv;
      ImageView traceStepTwoIv = rootView.findViewById(id);
      if (traceStepTwoIv == null) {
        break missingId;
      }

      id = R.id.trace_step_two_one_label;
      TextView traceStepTwoOneLabel = rootView.findViewById(id);
      if (traceStepTwoOneLabel == null) {
        break missingId;
      }

      id = R.id.trace_step_two_one_time;
      TextView traceStepTwoOneTime = rootView.findViewById(id);
      if (traceStepTwoOneTime == null) {
        break missingId;
      }

      id = R.id.trace_step_two_three_label;
      TextView traceStepTwoThreeLabel = rootView.findViewById(id);
      if (traceStepTwoThreeLabel == null) {
        break missingId;
      }

      id = R.id.trace_step_two_three_time;
      TextView traceStepTwoThreeTime = rootView.findViewById(id);
      if (traceStepTwoThreeTime == null) {
        break missingId;
      }

      id = R.id.trace_step_two_time;
      TextView traceStepTwoTime = rootView.findViewById(id);
      if (traceStepTwoTime == null) {
        break missingId;
      }

      id = R.id.trace_step_two_two_label;
      TextView traceStepTwoTwoLabel = rootView.findViewById(id);
      if (traceStepTwoTwoLabel == null) {
        break missingId;
      }

      id = R.id.trace_step_two_two_time;
      TextView traceStepTwoTwoTime = rootView.findViewById(id);
      if (traceStepTwoTwoTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentPriceTraceDialogBinding((LinearLayout) rootView, traceStepOne,
          traceStepOneIv, traceStepOneTime, traceStepThree, traceStepThreeIv, traceStepThreeTime,
          traceStepTwo, traceStepTwoIv, traceStepTwoOneLabel, traceStepTwoOneTime,
          traceStepTwoThreeLabel, traceStepTwoThreeTime, traceStepTwoTime, traceStepTwoTwoLabel,
          traceStepTwoTwoTime);
    }
    // id still holds the failing lookup at this point, and getResourceName expands it to
    // package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
