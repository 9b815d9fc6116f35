/*
 * Binds a layout holding a login button, an error text, an input row, a switch link and a phone
 * field to typed fields. inflate loads R.layout.view_auth_code_login_input_phone and hands the
 * root to bind. bind looks up each child by ID and fails with a NullPointerException naming the
 * first one absent, so every field is non-null once the object exists.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewAuthCodeLoginInputPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAuthLogin;

  @NonNull
  public final TextView errorPhone;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView loginSwitchButton;

  @NonNull
  public final EditText phoneInput;

  private ViewAuthCodeLoginInputPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAuthLogin, @NonNull TextView errorPhone,
      @NonNull LinearLayout inputLayout, @NonNull TextView loginSwitchButton,
      @NonNull EditText phoneInput) {
    this.rootView = rootView;
    this.btnAuthLogin = btnAuthLogin;
    this.errorPhone = errorPhone;
    this.inputLayout = inputLayout;
    this.loginSwitchButton = loginSwitchButton;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthCodeLoginInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthCodeLoginInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled by hand, so the inflated root, not the parent,
    // reaches bind. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.view_auth_code_login_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthCodeLoginInputPhoneBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id on the missing
    // view and skips the remaining lookups. findViewById searches the root and all its
    // descendants.
    missingId: {
      id = R.id.btn_auth_login;
      Button btnAuthLogin = rootView.findViewById(id);
      if (btnAuthLogin == null) {
        break missingId;
      }

      id = R.id.error_phone;
      TextView errorPhone = rootView.findViewById(id);
      if (errorPhone == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.login_switch_button;
      TextView loginSwitchButton = rootView.findViewById(id);
      if (loginSwitchButton == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The root is cast to RelativeLayout, so
      // any other root type fails with a ClassCastException.
      return new ViewAuthCodeLoginInputPhoneBinding((RelativeLayout) rootView, btnAuthLogin,
          errorPhone, inputLayout, loginSwitchButton, phoneInput);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
