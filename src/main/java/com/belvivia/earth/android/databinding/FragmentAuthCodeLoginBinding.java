/*
 * Holds typed references to the views of the fragment_auth_code_login layout, whose root is a
 * RelativeLayout. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * ten required ids in a fixed order, stops at the first one missing and throws, and otherwise
 * hands every view to the private constructor. The view under user_report_layout is wrapped in its
 * own ViewCircleUserReportBinding, so that section's views are reached through that binding. An
 * instance keeps only final references and no other state.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentAuthCodeLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText authCodeEt;

  @NonNull
  public final RelativeLayout authCodeEtLayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSendAuthCode;

  @NonNull
  public final EditText inviteCodeEt;

  @NonNull
  public final FrameLayout inviteCodeEtLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText phoneInputEt;

  @NonNull
  public final TextView registerTip;

  /**
   * Holds a nested binding rather than a View, so code reaches this section's views through it,
   * and its top view through userReportLayout.getRoot().
   */
  @NonNull
  public final ViewCircleUserReportBinding userReportLayout;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked
   * non-null.
   */
  private FragmentAuthCodeLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText authCodeEt, @NonNull RelativeLayout authCodeEtLayout,
      @NonNull Button btnLogin, @NonNull Button btnSendAuthCode, @NonNull EditText inviteCodeEt,
      @NonNull FrameLayout inviteCodeEtLayout, @NonNull LinearLayout linearLayout,
      @NonNull EditText phoneInputEt, @NonNull TextView registerTip,
      @NonNull ViewCircleUserReportBinding userReportLayout) {
    this.rootView = rootView;
    this.authCodeEt = authCodeEt;
    this.authCodeEtLayout = authCodeEtLayout;
    this.btnLogin = btnLogin;
    this.btnSendAuthCode = btnSendAuthCode;
    this.inviteCodeEt = inviteCodeEt;
    this.inviteCodeEtLayout = inviteCodeEtLayout;
    this.linearLayout = linearLayout;
    this.phoneInputEt = phoneInputEt;
    this.registerTip = registerTip;
    this.userReportLayout = userReportLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching is requested, so the parent is used only to build
    // the root's LayoutParams. Adding the view by hand then keeps root as the layout's own top
    // view; inflating with true would return the parent instead. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_auth_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthCodeLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, so the code after the
    // block runs only when some view is missing.
    missingId: {
      // The order of the lookups decides what is reported: if both btn_login and register_tip are
      // absent, the break happens with id set to R.id.btn_login.
      id = R.id.auth_code_et;
      EditText authCodeEt = rootView.findViewById(R.id.auth_code_et);
      if (authCodeEt == null) {
        break missingId;
      }

      id = R.id.auth_code_et_layout;
      RelativeLayout authCodeEtLayout = rootView.findViewById(R.id.auth_code_et_layout);
      if (authCodeEtLayout == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_auth_code;
      Button btnSendAuthCode = rootView.findViewById(R.id.btn_send_auth_code);
      if (btnSendAuthCode == null) {
        break missingId;
      }

      id = R.id.invite_code_et;
      EditText inviteCodeEt = rootView.findViewById(R.id.invite_code_et);
      if (inviteCodeEt == null) {
        break missingId;
      }

      id = R.id.invite_code_et_layout;
      FrameLayout inviteCodeEtLayout = rootView.findViewById(R.id.invite_code_et_layout);
      if (inviteCodeEtLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.phone_input_et;
      EditText phoneInputEt = rootView.findViewById(R.id.phone_input_et);
      if (phoneInputEt == null) {
        break missingId;
      }

      id = R.id.register_tip;
      TextView registerTip = rootView.findViewById(R.id.register_tip);
      if (registerTip == null) {
        break missingId;
      }

      id = R.id.user_report_layout;
      // Fetched as a plain View because it is only handed to the nested binding's bind, which does
      // the lookups inside it.
      View userReportLayout = rootView.findViewById(R.id.user_report_layout);
      if (userReportLayout == null) {
        break missingId;
      }
      ViewCircleUserReportBinding binding_userReportLayout = ViewCircleUserReportBinding.bind(userReportLayout);

      // The cast throws ClassCastException unless the view given to bind is a RelativeLayout, as
      // the layout's root is.
      return new FragmentAuthCodeLoginBinding((RelativeLayout) rootView, authCodeEt,
          authCodeEtLayout, btnLogin, btnSendAuthCode, inviteCodeEt, inviteCodeEtLayout,
          linearLayout, phoneInputEt, registerTip, binding_userReportLayout);
    }
    // getResourceName turns the int back into a "package:id/name" string, so a missing btn_login
    // gives a message ending in id/btn_login. The local String shares the label's name, which Java
    // allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
