/*
 * Binds a layout holding account and password fields, a login button, an error text and their
 * container. inflate loads R.layout.view_password_login and passes the root to bind. bind resolves
 * the five children by ID in turn and either builds the binding or throws a NullPointerException
 * naming the first ID not found.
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

public final class ViewPasswordLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final EditText passwordInput;

  private ViewPasswordLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText accountInput, @NonNull Button btnLogin, @NonNull TextView errorTip,
      @NonNull LinearLayout inputLayout, @NonNull EditText passwordInput) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.btnLogin = btnLogin;
    this.errorTip = errorTip;
    this.inputLayout = inputLayout;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the layout root, not the parent, as the
    // view given to bind. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordLoginBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run in field order. The first null result breaks out with id still set to that view,
    // so later lookups are skipped and the name reported below is the one missing.
    missingId: {
      id = R.id.account_input;
      EditText accountInput = rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.error_tip;
      TextView errorTip = rootView.findViewById(id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      // Only reachable after every lookup succeeded. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ViewPasswordLoginBinding((RelativeLayout) rootView, accountInput, btnLogin,
          errorTip, inputLayout, passwordInput);
    }
    // The resource name of id, in package:type/entry form, makes the error point at the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
