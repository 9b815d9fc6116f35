/*
 * Wraps the inflated fragment_login layout, whose root is a NestedScrollView, and gives typed
 * references to six named children: two images, three text views and a FrameLayout. Both inflate
 * overloads inflate without attaching, optionally add the root to the parent, and then call bind.
 * bind looks up each child once and throws for the first one it cannot find, so a returned binding
 * has every field set.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backLable;

  /**
   * Typed as a FrameLayout, so the view with id id_content must be a FrameLayout or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout idContent;

  @NonNull
  public final ImageView logoLayout;

  @NonNull
  public final TextView tabAccountPasswordLogin;

  @NonNull
  public final TextView tabAuthCodeLogin;

  private FragmentLoginBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backIcon,
      @NonNull TextView backLable, @NonNull FrameLayout idContent, @NonNull ImageView logoLayout,
      @NonNull TextView tabAccountPasswordLogin, @NonNull TextView tabAuthCodeLogin) {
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
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is the literal false, so parent only supplies LayoutParams. When parent is
    // null, the root's layout_ attributes are not applied.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the missing view. For example, if logo_layout
    // is absent, the three ids before it were found and the two tab ids are never searched.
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

      // The root must be a NestedScrollView for this cast to succeed. Any other root type throws
      // ClassCastException.
      return new FragmentLoginBinding((NestedScrollView) rootView, backIcon, backLable, idContent,
          logoLayout, tabAccountPasswordLogin, tabAuthCodeLogin);
    }
    // The numeric id is turned into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
