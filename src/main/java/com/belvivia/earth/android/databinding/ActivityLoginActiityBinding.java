/*
 * Gives typed access to the views of the activity_login_actiity layout: a back icon and label, a
 * logo, two tab labels and a FrameLayout content area. inflate builds the tree and delegates to
 * bind. bind finds the six children by id and either builds the binding or throws a
 * NullPointerException naming the first missing id. getRoot returns the RelativeLayout root.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityLoginActiityBinding implements ViewBinding {
  /**
   * bind casts the bound view to RelativeLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backLable;

  /**
   * The FrameLayout with id id_content, likely a host into which other views are placed at run
   * time.
   */
  @NonNull
  public final FrameLayout idContent;

  @NonNull
  public final ImageView logoLayout;

  @NonNull
  public final TextView tabAccountPasswordLogin;

  @NonNull
  public final TextView tabAuthCodeLogin;

  private ActivityLoginActiityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView backLable, @NonNull FrameLayout idContent,
      @NonNull ImageView logoLayout, @NonNull TextView tabAccountPasswordLogin,
      @NonNull TextView tabAuthCodeLogin) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backLable = backLable;
    this.idContent = idContent;
    this.logoLayout = logoLayout;
    this.tabAccountPasswordLogin = tabAccountPasswordLogin;
    this.tabAuthCodeLogin = tabAuthCodeLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginActiityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginActiityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_login_actiity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginActiityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // The six lookups run in field order, and the first null jumps past the return to the error
    // path with id set to that view's id.
    missingId: {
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

      id = R.id.id_content;
      FrameLayout idContent = rootView.findViewById(id);
      if (idContent == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      ImageView logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.tab_account_password_login;
      TextView tabAccountPasswordLogin = rootView.findViewById(id);
      if (tabAccountPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tab_auth_code_login;
      TextView tabAuthCodeLogin = rootView.findViewById(id);
      if (tabAuthCodeLogin == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new ActivityLoginActiityBinding((RelativeLayout) rootView, backIcon, backLable,
          idContent, logoLayout, tabAccountPasswordLogin, tabAuthCodeLogin);
    }
    // The resource name makes the exception say which id is absent rather than showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
