/*
 * Wraps the activity_user_info layout, rooted in a LinearLayout, in an object exposing twenty-one
 * typed child views. These are text views for the name, city, company or school, profile, purpose
 * and several type and preference values, several RelativeLayouts, image views and a FrameLayout
 * whose ids start with edit, and a plain View. inflate creates the tree and bind resolves each id
 * in declaration order, returning an instance only when none is missing; otherwise a
 * NullPointerException names the first absent id. The constructor copies the checked views into
 * final fields, so the mapping never changes after creation.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available; any widget type in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View addressActionLine;

  /**
   * The name follows the id edit_org_business_perferenence as spelled in the layout; code
   * referring to it must use this spelling.
   */
  @NonNull
  public final RelativeLayout editOrgBusinessPerferenence;

  @NonNull
  public final ImageView editUserCity;

  @NonNull
  public final ImageView editUserCompany;

  /**
   * Typed as a FrameLayout, unlike the other edit fields, which are ImageViews.
   */
  @NonNull
  public final FrameLayout editUserIcon;

  @NonNull
  public final ImageView editUserName;

  @NonNull
  public final ImageView editUserProfile;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userInfoBusinessType;

  @NonNull
  public final TextView userInfoCareerType;

  @NonNull
  public final TextView userInfoCity;

  @NonNull
  public final RelativeLayout userInfoCityRel;

  @NonNull
  public final TextView userInfoCompanySchool;

  @NonNull
  public final RelativeLayout userInfoCompanySchoolRel;

  /**
   * AppCompatTextView extends TextView, so callers can treat it as a TextView.
   */
  @NonNull
  public final AppCompatTextView userInfoName;

  @NonNull
  public final RelativeLayout userInfoNameRel;

  @NonNull
  public final TextView userInfoOrganizationType;

  @NonNull
  public final TextView userInfoPreference;

  @NonNull
  public final TextView userInfoProfile;

  @NonNull
  public final RelativeLayout userInfoProfileRel;

  @NonNull
  public final TextView userInfoPurpose;

  /**
   * Private, with bind as its sole caller; arguments are positional, so their order must match the
   * field list.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull View addressActionLine,
      @NonNull RelativeLayout editOrgBusinessPerferenence, @NonNull ImageView editUserCity,
      @NonNull ImageView editUserCompany, @NonNull FrameLayout editUserIcon,
      @NonNull ImageView editUserName, @NonNull ImageView editUserProfile,
      @NonNull ImageView userIcon, @NonNull TextView userInfoBusinessType,
      @NonNull TextView userInfoCareerType, @NonNull TextView userInfoCity,
      @NonNull RelativeLayout userInfoCityRel, @NonNull TextView userInfoCompanySchool,
      @NonNull RelativeLayout userInfoCompanySchoolRel,
      @NonNull AppCompatTextView userInfoName, @NonNull RelativeLayout userInfoNameRel,
      @NonNull TextView userInfoOrganizationType, @NonNull TextView userInfoPreference,
      @NonNull TextView userInfoProfile, @NonNull RelativeLayout userInfoProfileRel,
      @NonNull TextView userInfoPurpose) {
    this.rootView = rootView;
    this.addressActionLine = addressActionLine;
    this.editOrgBusinessPerferenence = editOrgBusinessPerferenence;
    this.editUserCity = editUserCity;
    this.editUserCompany = editUserCompany;
    this.editUserIcon = editUserIcon;
    this.editUserName = editUserName;
    this.editUserProfile = editUserProfile;
    this.userIcon = userIcon;
    this.userInfoBusinessType = userInfoBusinessType;
    this.userInfoCareerType = userInfoCareerType;
    this.userInfoCity = userInfoCity;
    this.userInfoCityRel = userInfoCityRel;
    this.userInfoCompanySchool = userInfoCompanySchool;
    this.userInfoCompanySchoolRel = userInfoCompanySchoolRel;
    this.userInfoName = userInfoName;
    this.userInfoNameRel = userInfoNameRel;
    this.userInfoOrganizationType = userInfoOrganizationType;
    this.userInfoPreference = userInfoPreference;
    this.userInfoProfile = userInfoProfile;
    this.userInfoProfileRel = userInfoProfileRel;
    this.userInfoPurpose = userInfoPurpose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given at construction, the view an activity would pass to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params while the call still returns the
    // layout root; adding the root afterwards gives the same attached result. A true flag with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Twenty-one lookups, each storing its id before searching. For example, if user_info_city_rel
    // and user_info_purpose are both absent, the block exits at user_info_city_rel and that name
    // is reported, since the later lookups never run.
    missingId: {
      id = R.id.address_action_line;
      View addressActionLine = rootView.findViewById(id);
      if (addressActionLine == null) {
        break missingId;
      }

      id = R.id.edit_org_business_perferenence;
      RelativeLayout editOrgBusinessPerferenence = rootView.findViewById(id);
      if (editOrgBusinessPerferenence == null) {
        break missingId;
      }

      id = R.id.edit_user_city;
      ImageView editUserCity = rootView.findViewById(id);
      if (editUserCity == null) {
        break missingId;
      }

      id = R.id.edit_user_company;
      ImageView editUserCompany = rootView.findViewById(id);
      if (editUserCompany == null) {
        break missingId;
      }

      id = R.id.edit_user_icon;
      FrameLayout editUserIcon = rootView.findViewById(id);
      if (editUserIcon == null) {
        break missingId;
      }

      id = R.id.edit_user_name;
      ImageView editUserName = rootView.findViewById(id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.edit_user_profile;
      ImageView editUserProfile = rootView.findViewById(id);
      if (editUserProfile == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info_business_type;
      TextView userInfoBusinessType = rootView.findViewById(id);
      if (userInfoBusinessType == null) {
        break missingId;
      }

      id = R.id.user_info_career_type;
      TextView userInfoCareerType = rootView.findViewById(id);
      if (userInfoCareerType == null) {
        break missingId;
      }

      id = R.id.user_info_city;
      TextView userInfoCity = rootView.findViewById(id);
      if (userInfoCity == null) {
        break missingId;
      }

      id = R.id.user_info_city_rel;
      RelativeLayout userInfoCityRel = rootView.findViewById(id);
      if (userInfoCityRel == null) {
        break missingId;
      }

      id = R.id.user_info_company_school;
      TextView userInfoCompanySchool = rootView.findViewById(id);
      if (userInfoCompanySchool == null) {
        break missingId;
      }

      id = R.id.user_info_company_school_rel;
      RelativeLayout userInfoCompanySchoolRel = rootView.findViewById(id);
      if (userInfoCompanySchoolRel == null) {
        break missingId;
      }

      id = R.id.user_info_name;
      // Generic findViewById infers AppCompatTextView here, so a plain TextView under this id
      // fails with ClassCastException rather than returning null.
      AppCompatTextView userInfoName = rootView.findViewById(id);
      if (userInfoName == null) {
        break missingId;
      }

      id = R.id.user_info_name_rel;
      RelativeLayout userInfoNameRel = rootView.findViewById(id);
      if (userInfoNameRel == null) {
        break missingId;
      }

      id = R.id.user_info_organizationType;
      TextView userInfoOrganizationType = rootView.findViewById(id);
      if (userInfoOrganizationType == null) {
        break missingId;
      }

      id = R.id.user_info_preference;
      TextView userInfoPreference = rootView.findViewById(id);
      if (userInfoPreference == null) {
        break missingId;
      }

      id = R.id.user_info_profile;
      TextView userInfoProfile = rootView.findViewById(id);
      if (userInfoProfile == null) {
        break missingId;
      }

      id = R.id.user_info_profile_rel;
      RelativeLayout userInfoProfileRel = rootView.findViewById(id);
      if (userInfoProfileRel == null) {
        break missingId;
      }

      id = R.id.user_info_purpose;
      TextView userInfoPurpose = rootView.findViewById(id);
      if (userInfoPurpose == null) {
        break missingId;
      }

      // Arguments are positional: swapping two of the same type, such as two ImageViews, would
      // compile but bind the wrong views.
      return new ActivityUserInfoBinding((LinearLayout) rootView, addressActionLine,
          editOrgBusinessPerferenence, editUserCity, editUserCompany, editUserIcon, editUserName,
          editUserProfile, userIcon, userInfoBusinessType, userInfoCareerType, userInfoCity,
          userInfoCityRel, userInfoCompanySchool, userInfoCompanySchoolRel, userInfoName,
          userInfoNameRel, userInfoOrganizationType, userInfoPreference, userInfoProfile,
          userInfoProfileRel, userInfoPurpose);
    }
    // Exit path for any failed lookup; id holds that lookup's value, so the message ends in the
    // missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
