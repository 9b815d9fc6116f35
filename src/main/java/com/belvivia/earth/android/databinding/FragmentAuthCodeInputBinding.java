/*
 * Binds the fragment_auth_code_input layout: a NestedScrollView root containing a timer text, a
 * tip text, a back icon and label inside a back LinearLayout, and the FocusPhoneCode and PhoneCode
 * widgets. The inflate overloads create the tree and hand it to bind. bind looks up all seven ids
 * in declaration order and calls the private constructor only if every one is found; otherwise it
 * throws naming the first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.phonecode.FocusPhoneCode;
import com.belvivia.earth.android.widget.phonecode.PhoneCode;

public final class FragmentAuthCodeInputBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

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

  /**
   * The lookup by fpc_1 is typed as FocusPhoneCode, so the view under that id must be that widget
   * class.
   */
  @NonNull
  public final FocusPhoneCode fpc1;

  @NonNull
  public final PhoneCode pc1;

  private FragmentAuthCodeInputBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView authCodeTimer, @NonNull TextView authCodeTip, @NonNull ImageView backIcon,
      @NonNull TextView backLable, @NonNull LinearLayout backLayout,
      @NonNull FocusPhoneCode fpc1, @NonNull PhoneCode pc1) {
    this.rootView = rootView;
    this.authCodeTimer = authCodeTimer;
    this.authCodeTip = authCodeTip;
    this.backIcon = backIcon;
    this.backLable = backLable;
    this.backLayout = backLayout;
    this.fpc1 = fpc1;
    this.pc1 = pc1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the NestedScrollView root keeps no container-derived layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the NestedScrollView root itself. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_auth_code_input, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthCodeInputBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The back views are checked before the code widgets. If back_icon is missing, the error names
    // it even when fpc_1 or pc_1 are also absent.
    missingId: {
      id = R.id.auth_code_timer;
      TextView authCodeTimer = rootView.findViewById(id);
      if (authCodeTimer == null) {
        break missingId;
      }

      id = R.id.auth_code_tip;
      TextView authCodeTip = rootView.findViewById(id);
      if (authCodeTip == null) {
        break missingId;
      }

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

      id = R.id.back_layout;
      LinearLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.fpc_1;
      FocusPhoneCode fpc1 = rootView.findViewById(id);
      if (fpc1 == null) {
        break missingId;
      }

      id = R.id.pc_1;
      PhoneCode pc1 = rootView.findViewById(id);
      if (pc1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the bound
      // root is not a NestedScrollView.
      return new FragmentAuthCodeInputBinding((NestedScrollView) rootView, authCodeTimer,
          authCodeTip, backIcon, backLable, backLayout, fpc1, pc1);
    }
    // Only a break reaches here, with id still holding the first unresolved view, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
