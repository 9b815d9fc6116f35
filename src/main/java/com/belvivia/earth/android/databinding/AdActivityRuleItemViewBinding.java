/*
 * Binds the ad_activity_rule_item_view layout, a RelativeLayout holding two TextViews. The inflate
 * overloads build the tree and call bind, which resolves rule_content and then rule_title and
 * throws an exception naming the first one that is absent.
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

public final class AdActivityRuleItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ruleContent;

  @NonNull
  public final TextView ruleTitle;

  private AdActivityRuleItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ruleContent, @NonNull TextView ruleTitle) {
    this.rootView = rootView;
    this.ruleContent = ruleContent;
    this.ruleTitle = ruleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityRuleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityRuleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent still supplies LayoutParams but the root stays detached for the caller to
    // add; passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_activity_rule_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityRuleItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the message: if both TextViews are missing, only rule_content is
    // reported, because the first break ends the search.
    missingId: {
      id = R.id.rule_content;
      TextView ruleContent = rootView.findViewById(id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = rootView.findViewById(id);
      if (ruleTitle == null) {
        break missingId;
      }

      return new AdActivityRuleItemViewBinding((RelativeLayout) rootView, ruleContent, ruleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
