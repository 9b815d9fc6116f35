/*
 * Wraps one inflated layout under a ConstraintLayout root so callers get typed references to
 * eleven widgets. These are a plain View, an image view, a nested ConstraintLayout, seven
 * AppCompat text views and a LinearLayout. The inflate methods create the tree and pass it to
 * bind. bind searches the whole subtree for each id in declaration order and builds the instance
 * only when all eleven are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class ActivityFollowOfficalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget kind carrying address_action_line satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View addressActionLine;

  @NonNull
  public final AppCompatImageView barcode;

  /**
   * A second ConstraintLayout inside the root. findViewById searches the whole tree, so views
   * nested inside it are still found from rootView.
   */
  @NonNull
  public final ConstraintLayout barcodeCons;

  @NonNull
  public final AppCompatTextView barcodeDesc;

  @NonNull
  public final AppCompatTextView declare;

  @NonNull
  public final AppCompatTextView descTitle;

  /**
   * descTxt1 to descTxt4 are four separate text views with their own ids. Dropping any one from
   * the layout makes bind throw.
   */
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
   * Stores references only. Being private, it is reached only through bind, which guarantees none
   * of the arguments is null.
   */
  private ActivityFollowOfficalBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFollowOfficalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowOfficalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.activity_follow_offical, parent, false);
    // true with a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowOfficalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first lookup sets id before searching. Each later step overwrites it, so at the break
      // id always names the view that was not found.
      id = R.id.address_action_line;
      View addressActionLine = rootView.findViewById(id);
      if (addressActionLine == null) {
        break missingId;
      }

      id = R.id.barcode;
      // Generic findViewById means a view with this id but a different class throws
      // ClassCastException here, not the missing-id error.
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

      // The root cast comes after all eleven lookups. A missing child is reported before a root
      // that is not a ConstraintLayout.
      return new ActivityFollowOfficalBinding((ConstraintLayout) rootView, addressActionLine,
          barcode, barcodeCons, barcodeDesc, declare, descTitle, descTxt1, descTxt2, descTxt3,
          descTxt4, titleLayout);
    }
    // Example: every view up to desc_txt2 is found but desc_txt3 is absent. Then id holds
    // desc_txt3's value and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
