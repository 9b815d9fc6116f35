/*
 * Gives typed access to the views of the activity_join_group layout, which holds a barcode image,
 * its description and four description texts. inflate builds the tree and passes it to bind. bind
 * looks up eleven child views by id and builds the binding through the private constructor, or
 * throws a NullPointerException naming the first absent id. The fields are final and set once, so
 * callers read them directly after binding; getRoot yields the ConstraintLayout root.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityJoinGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the bound view to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addressActionLine;

  @NonNull
  public final AppCompatImageView barcode;

  @NonNull
  public final ConstraintLayout barcodeCons;

  @NonNull
  public final AppCompatTextView barcodeDesc;

  @NonNull
  public final AppCompatTextView declare;

  @NonNull
  public final AppCompatTextView descTitle;

  @NonNull
  public final AppCompatTextView descTxt1;

  @NonNull
  public final AppCompatTextView descTxt2;

  @NonNull
  public final AppCompatTextView descTxt3;

  @NonNull
  public final AppCompatTextView descTxt4;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so each public field is non-null.
   */
  private ActivityJoinGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressActionLine, @NonNull AppCompatImageView barcode,
      @NonNull ConstraintLayout barcodeCons, @NonNull AppCompatTextView barcodeDesc,
      @NonNull AppCompatTextView declare, @NonNull AppCompatTextView descTitle,
      @NonNull AppCompatTextView descTxt1, @NonNull AppCompatTextView descTxt2,
      @NonNull AppCompatTextView descTxt3, @NonNull AppCompatTextView descTxt4,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.addressActionLine = addressActionLine;
    this.barcode = barcode;
    this.barcodeCons = barcodeCons;
    this.barcodeDesc = barcodeDesc;
    this.declare = declare;
    this.descTitle = descTitle;
    this.descTxt1 = descTxt1;
    this.descTxt2 = descTxt2;
    this.descTxt3 = descTxt3;
    this.descTxt4 = descTxt4;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root then carries no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the root is added to parent at most once, by the branch
    // below.
    View root = inflater.inflate(R.layout.activity_join_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Leaving this block early means a lookup failed; id then holds the failing view's id for the
    // message, and no binding is created.
    missingId: {
      id = R.id.address_action_line;
      View addressActionLine = rootView.findViewById(id);
      if (addressActionLine == null) {
        break missingId;
      }

      id = R.id.barcode;
      AppCompatImageView barcode = rootView.findViewById(id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode_cons;
      ConstraintLayout barcodeCons = rootView.findViewById(id);
      if (barcodeCons == null) {
        break missingId;
      }

      id = R.id.barcode_desc;
      AppCompatTextView barcodeDesc = rootView.findViewById(id);
      if (barcodeDesc == null) {
        break missingId;
      }

      id = R.id.declare;
      AppCompatTextView declare = rootView.findViewById(id);
      if (declare == null) {
        break missingId;
      }

      id = R.id.desc_title;
      AppCompatTextView descTitle = rootView.findViewById(id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.desc_txt1;
      AppCompatTextView descTxt1 = rootView.findViewById(id);
      if (descTxt1 == null) {
        break missingId;
      }

      id = R.id.desc_txt2;
      AppCompatTextView descTxt2 = rootView.findViewById(id);
      if (descTxt2 == null) {
        break missingId;
      }

      id = R.id.desc_txt3;
      AppCompatTextView descTxt3 = rootView.findViewById(id);
      if (descTxt3 == null) {
        break missingId;
      }

      id = R.id.desc_txt4;
      AppCompatTextView descTxt4 = rootView.findViewById(id);
      if (descTxt4 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Runs only when all eleven views were found.
      return new ActivityJoinGroupBinding((ConstraintLayout) rootView, addressActionLine, barcode,
          barcodeCons, barcodeDesc, declare, descTitle, descTxt1, descTxt2, descTxt3, descTxt4,
          titleLayout);
    }
    // Converts the numeric id into a readable resource name, such as package:id/barcode when the
    // barcode view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
