/*
 * Binds the registration screen: a RelativeLayout root with a back icon and label, an error tip,
 * an auth-code button, an input container, a logo, phone number and user name fields, and a login
 * link. Calling code creates it through inflate or bind. bind checks the nine child ids in a fixed
 * order and stops at the first absent one. The exception therefore names only the earliest missing
 * view in that order, never all of them.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityRegistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backLable;

  @NonNull
  public final TextView errorTip;

  /**
   * Typed Button, while toLoginBtn is typed TextView. The casts in bind require the layout's
   * widgets to be these types or subclasses of them.
   */
  @NonNull
  public final Button getAuthCodeLogin;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView logoLayout;

  @NonNull
  public final EditText phoneNoInput;

  @NonNull
  public final TextView toLoginBtn;

  @NonNull
  public final EditText userNameInput;

  private ActivityRegistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView backLable, @NonNull TextView errorTip, @NonNull Button getAuthCodeLogin,
      @NonNull LinearLayout inputLayout, @NonNull ImageView logoLayout,
      @NonNull EditText phoneNoInput, @NonNull TextView toLoginBtn, @NonNull EditText userNameInput) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backLable = backLable;
    this.errorTip = errorTip;
    this.getAuthCodeLogin = getAuthCodeLogin;
    this.inputLayout = inputLayout;
    this.logoLayout = logoLayout;
    this.phoneNoInput = phoneNoInput;
    this.toLoginBtn = toLoginBtn;
    this.userNameInput = userNameInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistBinding bind(@NonNull View rootView) {
    // Holds whichever id is being tried and is read only after the block exits early.
    int id;
    missingId: {
      // The order of checks decides which id is reported. If both error_tip and phone_no_input are
      // missing, error_tip is named, because it is checked third and phone_no_input seventh.
      id = R.id.back_icon;
      ImageView backIcon = (ImageView) rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_lable;
      TextView backLable = (TextView) rootView.findViewById(id);
      if (backLable == null) {
        break missingId;
      }

      id = R.id.error_tip;
      TextView errorTip = (TextView) rootView.findViewById(id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.get_auth_code_login;
      Button getAuthCodeLogin = (Button) rootView.findViewById(id);
      if (getAuthCodeLogin == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = (LinearLayout) rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      ImageView logoLayout = (ImageView) rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.phone_no_input;
      EditText phoneNoInput = (EditText) rootView.findViewById(id);
      if (phoneNoInput == null) {
        break missingId;
      }

      id = R.id.to_login_btn;
      TextView toLoginBtn = (TextView) rootView.findViewById(id);
      if (toLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_name_input;
      EditText userNameInput = (EditText) rootView.findViewById(id);
      if (userNameInput == null) {
        break missingId;
      }

      // The root cast comes only after all nine lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException even though every child was found.
      return new ActivityRegistBinding((RelativeLayout) rootView, backIcon, backLable, errorTip,
          getAuthCodeLogin, inputLayout, logoLayout, phoneNoInput, toLoginBtn, userNameInput);
    }
    // Resolves the name of the id that failed. For example, the message ends in id/user_name_input
    // when only that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
