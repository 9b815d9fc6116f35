/*
 * Wraps the inflated fragment_login_v2 layout: a LinearLayout root with a FrameLayout and a text
 * view found by id. inflate creates the view tree without attaching it, adds it to the parent when
 * asked, and then calls bind. bind returns a binding only when both children exist, and otherwise
 * throws for the one that is missing.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentLoginV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout idContent;

  @NonNull
  public final TextView loginSwitchButton;

  private FragmentLoginV2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout idContent,
      @NonNull TextView loginSwitchButton) {
    this.rootView = rootView;
    this.idContent = idContent;
    this.loginSwitchButton = loginSwitchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is the literal false, so parent is used only for LayoutParams. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_login_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so if id_content is missing, login_switch_button is never searched and
    // id_content is the id reported.
    missingId: {
      id = R.id.id_content;
      FrameLayout idContent = rootView.findViewById(id);
      if (idContent == null) {
        break missingId;
      }

      id = R.id.login_switch_button;
      TextView loginSwitchButton = rootView.findViewById(id);
      if (loginSwitchButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, otherwise ClassCastException.
      return new FragmentLoginV2Binding((LinearLayout) rootView, idContent, loginSwitchButton);
    }
    // Resolves the id to its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
