/*
 * Binds the dialog_agreement_yfy layout to a holder that exposes its root RelativeLayout and four
 * TextViews. inflate creates the view tree and hands it to bind. bind resolves the children in a
 * fixed order and stops at the first absent one, so the public fields are never null once
 * construction succeeds.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class DialogAgreementYfyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreementContent;

  @NonNull
  public final TextView privacyNoTv;

  @NonNull
  public final TextView privacyYesTv;

  @NonNull
  public final TextView title;

  private DialogAgreementYfyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreementContent, @NonNull TextView privacyNoTv,
      @NonNull TextView privacyYesTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.privacyNoTv = privacyNoTv;
    this.privacyYesTv = privacyYesTv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementYfyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build the root's layout params from, so
    // those attributes are ignored; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementYfyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agreement_yfy, parent, false);
    // A non-null parent is required whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementYfyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agreement_content;
      TextView agreementContent = rootView.findViewById(id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.privacy_no_tv;
      TextView privacyNoTv = rootView.findViewById(id);
      if (privacyNoTv == null) {
        break missingId;
      }

      id = R.id.privacy_yes_tv;
      TextView privacyYesTv = rootView.findViewById(id);
      if (privacyYesTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even when all four children were found.
      return new DialogAgreementYfyBinding((RelativeLayout) rootView, agreementContent,
          privacyNoTv, privacyYesTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If id is unknown to the Resources, getResourceName throws NotFoundException instead of this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
