/*
 * Binds the unregister_account_fragment layout: a LinearLayout root with two TextViews under
 * btn_get_code and btn_send_tip, a Button under btn_unregister and two EditTexts under
 * et_user_code and et_user_phone. Both inflate methods build the tree and pass it to bind. bind
 * resolves the five ids in that order and either returns a binding holding all of them or throws
 * NullPointerException naming the first one absent.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class UnregisterAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView despite the btn prefix, so the layout may supply a TextView or any subclass, a
   * Button included.
   */
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnSendTip;

  /**
   * Unlike the two views above, this field requires a Button or a subclass. A plain TextView under
   * btn_unregister makes bind throw ClassCastException.
   */
  @NonNull
  public final Button btnUnregister;

  @NonNull
  public final EditText etUserCode;

  @NonNull
  public final EditText etUserPhone;

  private UnregisterAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetCode, @NonNull TextView btnSendTip, @NonNull Button btnUnregister,
      @NonNull EditText etUserCode, @NonNull EditText etUserPhone) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnSendTip = btnSendTip;
    this.btnUnregister = btnUnregister;
    this.etUserCode = etUserCode;
    this.etUserPhone = etUserPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnregisterAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnregisterAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unregister_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnregisterAccountFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order sets which id is reported. With btn_get_code and btn_send_tip present but
      // btn_unregister missing, id equals R.id.btn_unregister at the break and the two EditText
      // lookups are skipped.
      id = R.id.btn_get_code;
      TextView btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_send_tip;
      TextView btnSendTip = rootView.findViewById(id);
      if (btnSendTip == null) {
        break missingId;
      }

      id = R.id.btn_unregister;
      Button btnUnregister = rootView.findViewById(id);
      if (btnUnregister == null) {
        break missingId;
      }

      id = R.id.et_user_code;
      EditText etUserCode = rootView.findViewById(id);
      if (etUserCode == null) {
        break missingId;
      }

      id = R.id.et_user_phone;
      EditText etUserPhone = rootView.findViewById(id);
      if (etUserPhone == null) {
        break missingId;
      }

      // All five views passed their checks, but the root cast still throws ClassCastException for
      // a root that is not a LinearLayout.
      return new UnregisterAccountFragmentBinding((LinearLayout) rootView, btnGetCode, btnSendTip,
          btnUnregister, etUserCode, etUserPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
