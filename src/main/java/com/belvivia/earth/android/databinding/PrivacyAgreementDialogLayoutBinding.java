/*
 * Holds direct references to the views of the privacy_agreement_dialog_layout layout: a
 * RelativeLayout root, four TextViews and a nested RelativeLayout. The inflate overloads build the
 * tree and pass it to bind. bind checks the five ids in alphabetical order and either returns a
 * complete binding or throws with the first missing one.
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

public final class PrivacyAgreementDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreementContent;

  /**
   * A nested RelativeLayout, separate from the root; bind finds it by id, not by class.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView privacyNoTv;

  @NonNull
  public final TextView privacyYesTv;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only once all five lookups are non-null.
   */
  private PrivacyAgreementDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreementContent, @NonNull RelativeLayout bottomLayout,
      @NonNull TextView privacyNoTv, @NonNull TextView privacyYesTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.bottomLayout = bottomLayout;
    this.privacyNoTv = privacyNoTv;
    this.privacyYesTv = privacyYesTv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element are not applied, and nothing is
   * attached.
   */
  @NonNull
  public static PrivacyAgreementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyAgreementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root for bind; passing true would return the parent
    // instead. A non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.privacy_agreement_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyAgreementDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error path below. With privacy_no_tv and title both absent,
    // privacy_no_tv is checked first and is the one reported.
    missingId: {
      id = R.id.agreement_content;
      TextView agreementContent = rootView.findViewById(R.id.agreement_content);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.privacy_no_tv;
      TextView privacyNoTv = rootView.findViewById(R.id.privacy_no_tv);
      if (privacyNoTv == null) {
        break missingId;
      }

      id = R.id.privacy_yes_tv;
      TextView privacyYesTv = rootView.findViewById(R.id.privacy_yes_tv);
      if (privacyYesTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new PrivacyAgreementDialogLayoutBinding((RelativeLayout) rootView, agreementContent,
          bottomLayout, privacyNoTv, privacyYesTv, title);
    }
    // getResourceName expands the last assigned id to package:id/entry, for example a name ending
    // in :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
