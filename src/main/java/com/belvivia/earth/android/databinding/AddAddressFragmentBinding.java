/*
 * Holds typed references to fifteen child views of the add_address_fragment layout under a
 * ConstraintLayout root, among them three EditTexts, a Switch, a Button and three Guidelines.
 * inflate builds the view tree and passes it to bind. bind resolves the children by ID in the
 * order the fields are declared and stops at the first missing one with an exception that names
 * it. An instance keeps only these final references and adds no behaviour of its own.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class AddAddressFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView getLocation;

  /**
   * The Guidelines are bound like any other view with an ID, so they must exist in the layout or
   * bind fails, even though a Guideline draws nothing itself.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final CardView locationLayout;

  /**
   * receiverAddressDetailValue is an EditText while receiverAddressValue is a TextView; the layout
   * must keep those classes, or the typed assignments in bind throw ClassCastException.
   */
  @NonNull
  public final EditText receiverAddressDetailValue;

  @NonNull
  public final TextView receiverAddressValue;

  @NonNull
  public final EditText receiverNameValue;

  @NonNull
  public final EditText receiverPhoneValue;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submit;

  /**
   * Typed as the framework android.widget.Switch, so a view of an unrelated switch class at
   * switch_default would fail the cast in bind.
   */
  @NonNull
  public final Switch switchDefault;

  /**
   * Stores the arguments without checks. The three Guidelines and the EditTexts sit side by side,
   * so a reordered argument list could compile yet put views in the wrong fields.
   */
  private AddAddressFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView getLocation, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull LinearLayout head, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull CardView locationLayout,
      @NonNull EditText receiverAddressDetailValue, @NonNull TextView receiverAddressValue,
      @NonNull EditText receiverNameValue, @NonNull EditText receiverPhoneValue,
      @NonNull RecyclerView recyclerView, @NonNull Button submit, @NonNull Switch switchDefault) {
    this.rootView = rootView;
    this.getLocation = getLocation;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.head = head;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.locationLayout = locationLayout;
    this.receiverAddressDetailValue = receiverAddressDetailValue;
    this.receiverAddressValue = receiverAddressValue;
    this.receiverNameValue = receiverNameValue;
    this.receiverPhoneValue = receiverPhoneValue;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.switchDefault = switchDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means parent only provides LayoutParams of its type; the manual addView then attaches
    // the root, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.add_address_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out here with id naming the missing view. For example, if only
    // switch_default is absent, fourteen lookups succeed, id ends as R.id.switch_default, and the
    // exception message names switch_default.
    missingId: {
      id = R.id.getLocation;
      ImageView getLocation = rootView.findViewById(id);
      if (getLocation == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.location_layout;
      CardView locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.receiver_address_detail_value;
      EditText receiverAddressDetailValue = rootView.findViewById(id);
      if (receiverAddressDetailValue == null) {
        break missingId;
      }

      id = R.id.receiver_address_value;
      TextView receiverAddressValue = rootView.findViewById(id);
      if (receiverAddressValue == null) {
        break missingId;
      }

      id = R.id.receiver_name_value;
      EditText receiverNameValue = rootView.findViewById(id);
      if (receiverNameValue == null) {
        break missingId;
      }

      id = R.id.receiver_phone_value;
      EditText receiverPhoneValue = rootView.findViewById(id);
      if (receiverPhoneValue == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.switch_default;
      Switch switchDefault = rootView.findViewById(id);
      if (switchDefault == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the ConstraintLayout cast means a
      // root of another class fails with ClassCastException rather than with the missing-ID
      // exception.
      return new AddAddressFragmentBinding((ConstraintLayout) rootView, getLocation, guideline3,
          guideline4, guideline5, head, linearLayout3, linearLayout4, locationLayout,
          receiverAddressDetailValue, receiverAddressValue, receiverNameValue, receiverPhoneValue,
          recyclerView, submit, switchDefault);
    }
    // Turns the numeric ID into its qualified package:id/entry name, so the thrown message is
    // readable without looking up the ID by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
