/*
 * Gives typed access to the eleven views of view_address_list_item, rooted in a CardView. The
 * inflate methods build the layout and pass its root to bind, and bind also accepts a root
 * inflated elsewhere. bind finds each child by id in field order. It calls the private constructor
 * only when none is null, and otherwise throws naming the first missing id. After construction,
 * every field is final and points at its view for as long as the binding lives.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewAddressListItemBinding implements ViewBinding {
  /**
   * The CardView root returned by getRoot; bind casts the incoming view to this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout addressActionContainer;

  @NonNull
  public final TextView addressActionDelete;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View addressActionLine;

  /**
   * A RadioButton, so its checked state is read and set through this reference.
   */
  @NonNull
  public final RadioButton addressActionSetDefault;

  @NonNull
  public final TextView addressDefault;

  @NonNull
  public final ImageView leftMap;

  @NonNull
  public final TextView receiverAddress;

  @NonNull
  public final LinearLayout receiverContainer;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverPhone;

  @NonNull
  public final ImageView rightArrow;

  private ViewAddressListItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout addressActionContainer, @NonNull TextView addressActionDelete,
      @NonNull View addressActionLine, @NonNull RadioButton addressActionSetDefault,
      @NonNull TextView addressDefault, @NonNull ImageView leftMap,
      @NonNull TextView receiverAddress, @NonNull LinearLayout receiverContainer,
      @NonNull TextView receiverName, @NonNull TextView receiverPhone,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.addressActionContainer = addressActionContainer;
    this.addressActionDelete = addressActionDelete;
    this.addressActionLine = addressActionLine;
    this.addressActionSetDefault = addressActionSetDefault;
    this.addressDefault = addressDefault;
    this.leftMap = leftMap;
    this.receiverAddress = receiverAddress;
    this.receiverContainer = receiverContainer;
    this.receiverName = receiverName;
    this.receiverPhone = receiverPhone;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params for the root.
    // The addView below runs only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_address_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.address_action_container;
      LinearLayout addressActionContainer = rootView.findViewById(id);
      if (addressActionContainer == null) {
        break missingId;
      }

      id = R.id.address_action_delete;
      TextView addressActionDelete = rootView.findViewById(id);
      if (addressActionDelete == null) {
        break missingId;
      }

      // The lookup infers View from the target variable, so any view type with this id passes.
      id = R.id.address_action_line;
      View addressActionLine = rootView.findViewById(id);
      if (addressActionLine == null) {
        break missingId;
      }

      id = R.id.address_action_set_default;
      RadioButton addressActionSetDefault = rootView.findViewById(id);
      if (addressActionSetDefault == null) {
        break missingId;
      }

      id = R.id.address_default;
      TextView addressDefault = rootView.findViewById(id);
      if (addressDefault == null) {
        break missingId;
      }

      id = R.id.left_map;
      ImageView leftMap = rootView.findViewById(id);
      if (leftMap == null) {
        break missingId;
      }

      id = R.id.receiver_address;
      TextView receiverAddress = rootView.findViewById(id);
      if (receiverAddress == null) {
        break missingId;
      }

      id = R.id.receiver_container;
      LinearLayout receiverContainer = rootView.findViewById(id);
      if (receiverContainer == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      TextView receiverName = rootView.findViewById(id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_phone;
      TextView receiverPhone = rootView.findViewById(id);
      if (receiverPhone == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      // The cast to CardView runs only after every lookup succeeds, and throws ClassCastException
      // for a root of another type.
      return new ViewAddressListItemBinding((CardView) rootView, addressActionContainer,
          addressActionDelete, addressActionLine, addressActionSetDefault, addressDefault, leftMap,
          receiverAddress, receiverContainer, receiverName, receiverPhone, rightArrow);
    }
    // id holds the last value assigned before the break, so the message names exactly the view
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
