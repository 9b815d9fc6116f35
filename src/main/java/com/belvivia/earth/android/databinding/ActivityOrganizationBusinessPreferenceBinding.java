/*
 * Binds the fourteen views of the activity_organization_business_preference layout under a
 * RelativeLayout root. These include four EditTextWithOnlyBottomLineAndCountTip fields, a
 * DasFlowLayout and a row of TextViews. Callers inflate through either inflate overload or pass an
 * existing tree to bind; both paths end in bind. bind looks up every id in a fixed order and
 * builds the binding only when all fourteen are found. Otherwise it throws a NullPointerException
 * naming the first missing id, so no field of a returned instance is null.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.view.DasFlowLayout;
import com.belvivia.earth.android.widget.view.EditTextWithOnlyBottomLineAndCountTip;

/**
 * Only bind calls the private constructor, so every instance has passed all fourteen lookups.
 */
public final class ActivityOrganizationBusinessPreferenceBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, because bind casts the bound root to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the same id name, address_action_line, as a field of another binding; each lookup
   * searches only its own root.
   */
  @NonNull
  public final View addressActionLine;

  @NonNull
  public final LinearLayout bottomBtnContainer;

  @NonNull
  public final TextView btnSave;

  /**
   * businessOther, careersOther, organizationOther and purposeOther all share this custom editor
   * type and differ only by id.
   */
  @NonNull
  public final EditTextWithOnlyBottomLineAndCountTip businessOther;

  @NonNull
  public final TextView businessType;

  @NonNull
  public final EditTextWithOnlyBottomLineAndCountTip careersOther;

  @NonNull
  public final TextView careersType;

  @NonNull
  public final TextView liveToast;

  /**
   * Found by the id model_preference_layout. Its type is DasFlowLayout, and nothing here relies on
   * it beyond finding it by id.
   */
  @NonNull
  public final DasFlowLayout modelPreferenceLayout;

  @NonNull
  public final EditTextWithOnlyBottomLineAndCountTip organizationOther;

  @NonNull
  public final TextView organizationType;

  @NonNull
  public final TextView purpose;

  @NonNull
  public final EditTextWithOnlyBottomLineAndCountTip purposeOther;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Receives the views already checked non-null by bind and only stores them.
   */
  private ActivityOrganizationBusinessPreferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull View addressActionLine, @NonNull LinearLayout bottomBtnContainer,
      @NonNull TextView btnSave, @NonNull EditTextWithOnlyBottomLineAndCountTip businessOther,
      @NonNull TextView businessType, @NonNull EditTextWithOnlyBottomLineAndCountTip careersOther,
      @NonNull TextView careersType, @NonNull TextView liveToast,
      @NonNull DasFlowLayout modelPreferenceLayout,
      @NonNull EditTextWithOnlyBottomLineAndCountTip organizationOther,
      @NonNull TextView organizationType, @NonNull TextView purpose,
      @NonNull EditTextWithOnlyBottomLineAndCountTip purposeOther,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.addressActionLine = addressActionLine;
    this.bottomBtnContainer = bottomBtnContainer;
    this.btnSave = btnSave;
    this.businessOther = businessOther;
    this.businessType = businessType;
    this.careersOther = careersOther;
    this.careersType = careersType;
    this.liveToast = liveToast;
    this.modelPreferenceLayout = modelPreferenceLayout;
    this.organizationOther = organizationOther;
    this.organizationType = organizationType;
    this.purpose = purpose;
    this.purposeOther = purposeOther;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the exact root passed to bind, as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationBusinessPreferenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationBusinessPreferenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned, while parent, when given,
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_organization_business_preference, parent, false);
    // parent must be non-null when this is true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationBusinessPreferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any break leaves the block with id still set to the view that failed, which the throw below
    // reports.
    missingId: {
      id = R.id.address_action_line;
      View addressActionLine = rootView.findViewById(id);
      if (addressActionLine == null) {
        break missingId;
      }

      id = R.id.bottom_btn_container;
      LinearLayout bottomBtnContainer = rootView.findViewById(id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.business_other;
      // findViewById is generic, so the assignment casts the result. A view that carries this id
      // but is not an EditTextWithOnlyBottomLineAndCountTip throws ClassCastException here, not
      // the missing-view error.
      EditTextWithOnlyBottomLineAndCountTip businessOther = rootView.findViewById(id);
      if (businessOther == null) {
        break missingId;
      }

      id = R.id.business_type;
      TextView businessType = rootView.findViewById(id);
      if (businessType == null) {
        break missingId;
      }

      id = R.id.careers_other;
      EditTextWithOnlyBottomLineAndCountTip careersOther = rootView.findViewById(id);
      if (careersOther == null) {
        break missingId;
      }

      id = R.id.careers_type;
      TextView careersType = rootView.findViewById(id);
      if (careersType == null) {
        break missingId;
      }

      id = R.id.live_toast;
      TextView liveToast = rootView.findViewById(id);
      if (liveToast == null) {
        break missingId;
      }

      id = R.id.model_preference_layout;
      DasFlowLayout modelPreferenceLayout = rootView.findViewById(id);
      if (modelPreferenceLayout == null) {
        // A null here stops bind before organization_other and the later ids are looked up, so
        // only model_preference_layout would be named.
        break missingId;
      }

      id = R.id.organization_other;
      EditTextWithOnlyBottomLineAndCountTip organizationOther = rootView.findViewById(id);
      if (organizationOther == null) {
        break missingId;
      }

      id = R.id.organization_type;
      TextView organizationType = rootView.findViewById(id);
      if (organizationType == null) {
        break missingId;
      }

      id = R.id.purpose;
      TextView purpose = rootView.findViewById(id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.purpose_other;
      EditTextWithOnlyBottomLineAndCountTip purposeOther = rootView.findViewById(id);
      if (purposeOther == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a wrong root type is
      // seen only for a tree that has every id.
      return new ActivityOrganizationBusinessPreferenceBinding((RelativeLayout) rootView,
          addressActionLine, bottomBtnContainer, btnSave, businessOther, businessType, careersOther,
          careersType, liveToast, modelPreferenceLayout, organizationOther, organizationType,
          purpose, purposeOther, titleLayout);
    }
    // getResourceName gives the package:type/name form of id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
