/*
 * Turns the activity_auth_code_input layout into typed references to its children, under a
 * RelativeLayout root. Both inflate overloads build the view tree and pass it to bind, and bind
 * can also be called directly on a tree that was inflated elsewhere. bind looks up each required
 * child by id in a fixed order and casts it to its field's type. It calls the private constructor
 * only after every lookup has succeeded, so a returned binding never holds a null view.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.phonecode.FocusPhoneCode;
import com.belvivia.earth.android.widget.phonecode.PhoneCode;

public final class ActivityAuthCodeInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authCodeTimer;

  @NonNull
  public final TextView authCodeTip;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backLable;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final FocusPhoneCode fpc1;

  @NonNull
  public final ImageView logoLayout;

  @NonNull
  public final PhoneCode pc1;

  /**
   * Reached only from bind after all eight lookups returned non-null, so every field set here is
   * non-null.
   */
  private ActivityAuthCodeInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authCodeTimer, @NonNull TextView authCodeTip, @NonNull ImageView backIcon,
      @NonNull TextView backLable, @NonNull LinearLayout backLayout, @NonNull FocusPhoneCode fpc1,
      @NonNull ImageView logoLayout, @NonNull PhoneCode pc1) {
    this.rootView = rootView;
    this.authCodeTimer = authCodeTimer;
    this.authCodeTip = authCodeTip;
    this.backIcon = backIcon;
    this.backLable = backLable;
    this.backLayout = backLayout;
    this.fpc1 = fpc1;
    this.logoLayout = logoLayout;
    this.pc1 = pc1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always left to the next step. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_auth_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthCodeInputBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.auth_code_timer;
      // If a view with this id exists but is of another type, the cast throws ClassCastException
      // instead of taking the missing-id path.
      TextView authCodeTimer = (TextView) rootView.findViewById(id);
      if (authCodeTimer == null) {
        break missingId;
      }

      id = R.id.auth_code_tip;
      TextView authCodeTip = (TextView) rootView.findViewById(id);
      if (authCodeTip == null) {
        break missingId;
      }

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

      id = R.id.back_layout;
      LinearLayout backLayout = (LinearLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.fpc_1;
      FocusPhoneCode fpc1 = (FocusPhoneCode) rootView.findViewById(id);
      if (fpc1 == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      ImageView logoLayout = (ImageView) rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.pc_1;
      PhoneCode pc1 = (PhoneCode) rootView.findViewById(id);
      if (pc1 == null) {
        break missingId;
      }

      return new ActivityAuthCodeInputBinding((RelativeLayout) rootView, authCodeTimer, authCodeTip,
          backIcon, backLable, backLayout, fpc1, logoLayout, pc1);
    }
    // Here id still holds the first id whose lookup failed. getResourceName turns that number into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
