/*
 * Binds the eight views of the fragment_bind_phone layout under a LinearLayout root: two
 * EditTexts, a Button, a TextView held as getAuthBtn, a CardView and a LinearLayout container, and
 * two TextViews. inflate builds the layout and passes it to bind. bind looks up every id in order,
 * throwing on the first one missing, and then builds the binding. Both containers are required, so
 * the layout must always contain hasBindPhoneContainer and noBindPhoneContainer.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText authCodeInput;

  @NonNull
  public final Button bindPhoneBtn;

  @NonNull
  public final EditText bindPhoneInput;

  /**
   * Typed as TextView, so the layout may declare this view as a TextView or any subclass of it.
   * Changing the field to Button would make the lookup fail for a plain TextView.
   */
  @NonNull
  public final TextView getAuthBtn;

  /**
   * The lookup assigns the result to a CardView, so a layout view of another class throws
   * ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final CardView hasBindPhoneContainer;

  @NonNull
  public final LinearLayout noBindPhoneContainer;

  @NonNull
  public final TextView userHomeMenuItemStatus;

  @NonNull
  public final TextView userHomeMenuItemValue;

  /**
   * Reached only from bind, after each of the eight views has been found.
   */
  private FragmentBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText authCodeInput, @NonNull Button bindPhoneBtn,
      @NonNull EditText bindPhoneInput, @NonNull TextView getAuthBtn,
      @NonNull CardView hasBindPhoneContainer, @NonNull LinearLayout noBindPhoneContainer,
      @NonNull TextView userHomeMenuItemStatus, @NonNull TextView userHomeMenuItemValue) {
    this.rootView = rootView;
    this.authCodeInput = authCodeInput;
    this.bindPhoneBtn = bindPhoneBtn;
    this.bindPhoneInput = bindPhoneInput;
    this.getAuthBtn = getAuthBtn;
    this.hasBindPhoneContainer = hasBindPhoneContainer;
    this.noBindPhoneContainer = noBindPhoneContainer;
    this.userHomeMenuItemStatus = userHomeMenuItemStatus;
    this.userHomeMenuItemValue = userHomeMenuItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand gives the root its parent's LayoutParams while
    // still passing the layout's own root to bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // On any null lookup the break leaves this block without reaching the return, so control goes
    // on to the exception.
    missingId: {
      id = R.id.auth_code_input;
      EditText authCodeInput = rootView.findViewById(R.id.auth_code_input);
      if (authCodeInput == null) {
        break missingId;
      }

      id = R.id.bind_phone_btn;
      Button bindPhoneBtn = rootView.findViewById(R.id.bind_phone_btn);
      if (bindPhoneBtn == null) {
        break missingId;
      }

      id = R.id.bind_phone_input;
      EditText bindPhoneInput = rootView.findViewById(R.id.bind_phone_input);
      if (bindPhoneInput == null) {
        break missingId;
      }

      id = R.id.get_auth_btn;
      TextView getAuthBtn = rootView.findViewById(R.id.get_auth_btn);
      if (getAuthBtn == null) {
        break missingId;
      }

      id = R.id.has_bind_phone_container;
      CardView hasBindPhoneContainer = rootView.findViewById(R.id.has_bind_phone_container);
      if (hasBindPhoneContainer == null) {
        break missingId;
      }

      id = R.id.no_bind_phone_container;
      LinearLayout noBindPhoneContainer = rootView.findViewById(R.id.no_bind_phone_container);
      if (noBindPhoneContainer == null) {
        break missingId;
      }

      id = R.id.user_home_menu_item_status;
      TextView userHomeMenuItemStatus = rootView.findViewById(R.id.user_home_menu_item_status);
      if (userHomeMenuItemStatus == null) {
        break missingId;
      }

      id = R.id.user_home_menu_item_value;
      TextView userHomeMenuItemValue = rootView.findViewById(R.id.user_home_menu_item_value);
      if (userHomeMenuItemValue == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a view that is not a LinearLayout.
      return new FragmentBindPhoneBinding((LinearLayout) rootView, authCodeInput, bindPhoneBtn,
          bindPhoneInput, getAuthBtn, hasBindPhoneContainer, noBindPhoneContainer,
          userHomeMenuItemStatus, userHomeMenuItemValue);
    }
    // Names the first missing view in lookup order: with only user_home_menu_item_value absent, id
    // is R.id.user_home_menu_item_value and the message ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
