/*
 * Holds typed references to the views of the password login layout so callers reach them without
 * repeated lookups. The inflate methods build the view tree from R.layout.fragment_password_login
 * and pass it to bind. bind resolves each required child by id and either builds the holder or
 * throws, naming the first id it could not find. The nested user report section is wrapped in its
 * own binding and reached through userReportLayout.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentPasswordLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText passwordInputEt;

  @NonNull
  public final EditText phoneInputEt;

  /**
   * Holds a binding, not a view; the section's root and children are reached through that
   * binding's own accessors.
   */
  @NonNull
  public final ViewCircleUserReportBinding userReportLayout;

  private FragmentPasswordLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText passwordInputEt, @NonNull EditText phoneInputEt,
      @NonNull ViewCircleUserReportBinding userReportLayout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.passwordInputEt = passwordInputEt;
    this.phoneInputEt = phoneInputEt;
    this.userReportLayout = userReportLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attach
    // stays false and is done below instead; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.password_input_et;
      EditText passwordInputEt = rootView.findViewById(id);
      if (passwordInputEt == null) {
        break missingId;
      }

      id = R.id.phone_input_et;
      EditText phoneInputEt = rootView.findViewById(id);
      if (phoneInputEt == null) {
        break missingId;
      }

      id = R.id.user_report_layout;
      // Fetched as a plain View, since only the nested binding's own bind knows which children
      // that section needs.
      View userReportLayout = rootView.findViewById(id);
      if (userReportLayout == null) {
        break missingId;
      }
      ViewCircleUserReportBinding binding_userReportLayout = ViewCircleUserReportBinding.bind(userReportLayout);

      return new FragmentPasswordLoginBinding((RelativeLayout) rootView, btnLogin,
          passwordInputEt, phoneInputEt, binding_userReportLayout);
    }
    // Only reached through a break, so id still holds the lookup that failed; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
