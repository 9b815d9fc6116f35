/*
 * Holds typed references to the registration screen's views, rooted in a NestedScrollView. inflate
 * builds R.layout.fragment_regist and passes the tree to bind. bind requires all nine child ids
 * and returns a holder with each one, or throws a NullPointerException naming the first missing
 * id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentRegistBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as NestedScrollView, the type bind casts the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backLable;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final Button getAuthCodeLogin;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Typed as ImageView, so the view at logo_layout must be an ImageView or a subclass for the
   * lookup in bind to succeed.
   */
  @NonNull
  public final ImageView logoLayout;

  @NonNull
  public final EditText phoneNoInput;

  @NonNull
  public final TextView toLoginBtn;

  @NonNull
  public final EditText userNameInput;

  private FragmentRegistBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backIcon,
      @NonNull TextView backLable, @NonNull TextView errorTip, @NonNull Button getAuthCodeLogin,
      @NonNull LinearLayout inputLayout, @NonNull ImageView logoLayout,
      @NonNull EditText phoneNoInput, @NonNull TextView toLoginBtn,
      @NonNull EditText userNameInput) {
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
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root rather than the parent; the
    // manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order of checks decides the message: with back_icon and error_tip both absent, only
      // back_icon is named.
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_lable;
      TextView backLable = rootView.findViewById(id);
      if (backLable == null) {
        break missingId;
      }

      id = R.id.error_tip;
      TextView errorTip = rootView.findViewById(id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.get_auth_code_login;
      Button getAuthCodeLogin = rootView.findViewById(id);
      if (getAuthCodeLogin == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      ImageView logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.phone_no_input;
      EditText phoneNoInput = rootView.findViewById(id);
      if (phoneNoInput == null) {
        break missingId;
      }

      id = R.id.to_login_btn;
      TextView toLoginBtn = rootView.findViewById(id);
      if (toLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_name_input;
      EditText userNameInput = rootView.findViewById(id);
      if (userNameInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentRegistBinding((NestedScrollView) rootView, backIcon, backLable, errorTip,
          getAuthCodeLogin, inputLayout, logoLayout, phoneNoInput, toLoginBtn, userNameInput);
    }
    // id holds the lookup that failed, and getResourceName expands it into a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
