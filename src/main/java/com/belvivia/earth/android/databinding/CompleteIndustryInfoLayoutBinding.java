/*
 * Gives typed access to the views of the complete_industry_info_layout layout, so callers do not
 * have to look up each id themselves. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds seventeen child views under a RelativeLayout root and only then calls the
 * private constructor. As a result, every public field is assigned once and is non-null for the
 * life of the object. A caller that already has the inflated root can call bind directly, and
 * getRoot hands back that same root to place in a window or container.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.view.EditTextWithOnlyBottomLineAndCountTip;

@SuppressWarnings("all")
public final class CompleteIndustryInfoLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its declared type decides the cast in bind, so
   * a layout whose top element is not a RelativeLayout fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnContainer;

  @NonNull
  public final NestedScrollView bounceScrollView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * bind assigns whatever findViewById returns for business_other to this app widget type, so the
   * layout must declare that class for the id or the assignment throws ClassCastException. The
   * same holds for careerOther and organizationOther.
   */
  @NonNull
  public final EditTextWithOnlyBottomLineAndCountTip businessOther;

  @NonNull
  public final TextView businessOtherTv;

  @NonNull
  public final LinearLayout businessTypeLayout;

  @NonNull
  public final EditTextWithOnlyBottomLineAndCountTip careerOther;

  @NonNull
  public final TextView careerOtherTv;

  @NonNull
  public final LinearLayout careerTypeLayout;

  @NonNull
  public final FrameLayout closeContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final EditTextWithOnlyBottomLineAndCountTip organizationOther;

  @NonNull
  public final TextView organizationOtherTv;

  @NonNull
  public final LinearLayout organizationTypeLayout;

  @NonNull
  public final FrameLayout tipsLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private, so an instance exists only after bind has found every view. The references are stored
   * as given, with no further checks.
   */
  private CompleteIndustryInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnContainer, @NonNull NestedScrollView bounceScrollView,
      @NonNull TextView btnConfirm, @NonNull EditTextWithOnlyBottomLineAndCountTip businessOther,
      @NonNull TextView businessOtherTv, @NonNull LinearLayout businessTypeLayout,
      @NonNull EditTextWithOnlyBottomLineAndCountTip careerOther, @NonNull TextView careerOtherTv,
      @NonNull LinearLayout careerTypeLayout, @NonNull FrameLayout closeContainer,
      @NonNull View divider, @NonNull TextView headTitle,
      @NonNull EditTextWithOnlyBottomLineAndCountTip organizationOther,
      @NonNull TextView organizationOtherTv, @NonNull LinearLayout organizationTypeLayout,
      @NonNull FrameLayout tipsLayout, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.bounceScrollView = bounceScrollView;
    this.btnConfirm = btnConfirm;
    this.businessOther = businessOther;
    this.businessOtherTv = businessOtherTv;
    this.businessTypeLayout = businessTypeLayout;
    this.careerOther = careerOther;
    this.careerOtherTv = careerOtherTv;
    this.careerTypeLayout = careerTypeLayout;
    this.closeContainer = closeContainer;
    this.divider = divider;
    this.headTitle = headTitle;
    this.organizationOther = organizationOther;
    this.organizationOtherTv = organizationOtherTv;
    this.organizationTypeLayout = organizationTypeLayout;
    this.tipsLayout = tipsLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the view that was passed to bind, narrowed to RelativeLayout while still satisfying
   * the ViewBinding contract.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached. The
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CompleteIndustryInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build layout params for the root, because false is passed to
   * the inflater. Attaching happens in the step below.
   */
  @NonNull
  public static CompleteIndustryInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.complete_industry_info_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it. For example,
    // inflate(inflater, null, true) ends in a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CompleteIndustryInfoLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out skips the return at the end of the block, so the code after the block runs only
    // when a lookup failed. A full pass returns from inside the block.
    missingId: {
      // findViewById searches the root and its whole subtree. Lookups run in this fixed order and
      // the first miss wins: if both btn_confirm and divider were absent, the message would name
      // btn_confirm.
      id = R.id.bottom_btn_container;
      LinearLayout bottomBtnContainer = rootView.findViewById(id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.bounceScrollView;
      NestedScrollView bounceScrollView = rootView.findViewById(id);
      if (bounceScrollView == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.business_other;
      EditTextWithOnlyBottomLineAndCountTip businessOther = rootView.findViewById(id);
      if (businessOther == null) {
        break missingId;
      }

      id = R.id.business_other_tv;
      TextView businessOtherTv = rootView.findViewById(id);
      if (businessOtherTv == null) {
        break missingId;
      }

      id = R.id.business_type_layout;
      LinearLayout businessTypeLayout = rootView.findViewById(id);
      if (businessTypeLayout == null) {
        break missingId;
      }

      id = R.id.career_other;
      EditTextWithOnlyBottomLineAndCountTip careerOther = rootView.findViewById(id);
      if (careerOther == null) {
        break missingId;
      }

      id = R.id.career_other_tv;
      TextView careerOtherTv = rootView.findViewById(id);
      if (careerOtherTv == null) {
        break missingId;
      }

      id = R.id.career_type_layout;
      LinearLayout careerTypeLayout = rootView.findViewById(id);
      if (careerTypeLayout == null) {
        break missingId;
      }

      id = R.id.close_container;
      FrameLayout closeContainer = rootView.findViewById(id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.organization_other;
      EditTextWithOnlyBottomLineAndCountTip organizationOther = rootView.findViewById(id);
      if (organizationOther == null) {
        break missingId;
      }

      id = R.id.organization_other_tv;
      TextView organizationOtherTv = rootView.findViewById(id);
      if (organizationOtherTv == null) {
        break missingId;
      }

      id = R.id.organization_type_layout;
      LinearLayout organizationTypeLayout = rootView.findViewById(id);
      if (organizationTypeLayout == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      FrameLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root cast is checked only here. A non-RelativeLayout root throws ClassCastException
      // even after all seventeen lookups succeeded.
      return new CompleteIndustryInfoLayoutBinding((RelativeLayout) rootView, bottomBtnContainer,
          bounceScrollView, btnConfirm, businessOther, businessOtherTv, businessTypeLayout,
          careerOther, careerOtherTv, careerTypeLayout, closeContainer, divider, headTitle,
          organizationOther, organizationOtherTv, organizationTypeLayout, tipsLayout, titleLayout);
    }
    // id still holds the value from the failed lookup, and the message uses package:type/name
    // form, e.g. "com.belvivia.earth.android:id/btn_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull promise of bind. The caller gets the
    // exact resource name to look for in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
