/*
 * Holds typed references to the real name screen's views, including two containers, three text
 * inputs, a button and several value texts. inflate creates R.layout.fragment_real_name and passes
 * it to bind. bind checks all eleven ids in order and constructs the holder only if each view
 * exists; otherwise it throws with the first missing id's name.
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

public final class FragmentRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText authCodeInput;

  /**
   * Declared as TextView rather than Button; since Button extends TextView, either class at
   * get_auth_btn binds.
   */
  @NonNull
  public final TextView getAuthBtn;

  @NonNull
  public final EditText idCardInput;

  /**
   * Both this container and realNameContainer are required by bind, so the layout must keep both
   * present whichever one is shown; their visibility is not touched here.
   */
  @NonNull
  public final LinearLayout noRealNameContainer;

  @NonNull
  public final Button realNameBtn;

  @NonNull
  public final LinearLayout realNameContainer;

  @NonNull
  public final TextView realNameIdCardValue;

  @NonNull
  public final TextView realNameInfo;

  @NonNull
  public final EditText realNameInput;

  @NonNull
  public final TextView realNameTimeValue;

  @NonNull
  public final TextView realNameValue;

  private FragmentRealNameBinding(@NonNull LinearLayout rootView, @NonNull EditText authCodeInput,
      @NonNull TextView getAuthBtn, @NonNull EditText idCardInput,
      @NonNull LinearLayout noRealNameContainer, @NonNull Button realNameBtn,
      @NonNull LinearLayout realNameContainer, @NonNull TextView realNameIdCardValue,
      @NonNull TextView realNameInfo, @NonNull EditText realNameInput,
      @NonNull TextView realNameTimeValue, @NonNull TextView realNameValue) {
    this.rootView = rootView;
    this.authCodeInput = authCodeInput;
    this.getAuthBtn = getAuthBtn;
    this.idCardInput = idCardInput;
    this.noRealNameContainer = noRealNameContainer;
    this.realNameBtn = realNameBtn;
    this.realNameContainer = realNameContainer;
    this.realNameIdCardValue = realNameIdCardValue;
    this.realNameInfo = realNameInfo;
    this.realNameInput = realNameInput;
    this.realNameTimeValue = realNameTimeValue;
    this.realNameValue = realNameValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; layout attributes on the layout's root are
    // then not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate returns the root itself instead of the parent, which is what bind
    // expects; attaching follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in alphabetical order and the first absent one ends the block, so missing
      // both id_card_input and real_name_btn reports only id_card_input.
      id = R.id.auth_code_input;
      EditText authCodeInput = rootView.findViewById(id);
      if (authCodeInput == null) {
        break missingId;
      }

      id = R.id.get_auth_btn;
      TextView getAuthBtn = rootView.findViewById(id);
      if (getAuthBtn == null) {
        break missingId;
      }

      id = R.id.id_card_input;
      EditText idCardInput = rootView.findViewById(id);
      if (idCardInput == null) {
        break missingId;
      }

      id = R.id.no_real_name_container;
      LinearLayout noRealNameContainer = rootView.findViewById(id);
      if (noRealNameContainer == null) {
        break missingId;
      }

      id = R.id.real_name_btn;
      Button realNameBtn = rootView.findViewById(id);
      if (realNameBtn == null) {
        break missingId;
      }

      id = R.id.real_name_container;
      LinearLayout realNameContainer = rootView.findViewById(id);
      if (realNameContainer == null) {
        break missingId;
      }

      id = R.id.real_name_id_card_value;
      TextView realNameIdCardValue = rootView.findViewById(id);
      if (realNameIdCardValue == null) {
        break missingId;
      }

      id = R.id.real_name_info;
      TextView realNameInfo = rootView.findViewById(id);
      if (realNameInfo == null) {
        break missingId;
      }

      id = R.id.real_name_input;
      EditText realNameInput = rootView.findViewById(id);
      if (realNameInput == null) {
        break missingId;
      }

      id = R.id.real_name_time_value;
      TextView realNameTimeValue = rootView.findViewById(id);
      if (realNameTimeValue == null) {
        break missingId;
      }

      id = R.id.real_name_value;
      TextView realNameValue = rootView.findViewById(id);
      if (realNameValue == null) {
        break missingId;
      }

      // Every local is non-null here, matching the NonNull fields; the cast assumes a LinearLayout
      // root.
      return new FragmentRealNameBinding((LinearLayout) rootView, authCodeInput, getAuthBtn,
          idCardInput, noRealNameContainer, realNameBtn, realNameContainer, realNameIdCardValue,
          realNameInfo, realNameInput, realNameTimeValue, realNameValue);
    }
    // Converts the id left by the break into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
