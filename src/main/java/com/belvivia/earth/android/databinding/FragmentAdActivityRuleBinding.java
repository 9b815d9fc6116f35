/*
 * Binds the fragment_ad_activity_rule layout, exposing its single RecyclerView under a
 * LinearLayout root through inflate and bind.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentAdActivityRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ruleRecyclerView;

  private FragmentAdActivityRuleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ruleRecyclerView) {
    this.rootView = rootView;
    this.ruleRecyclerView = ruleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root. Attaching is handled on
    // the next lines.
    View root = inflater.inflate(R.layout.fragment_ad_activity_rule, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdActivityRuleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the view that is missing.
    int id;
    // With only one view, a break here always means rule_recycler_view was not found anywhere
    // under rootView.
    missingId: {
      id = R.id.rule_recycler_view;
      RecyclerView ruleRecyclerView = rootView.findViewById(id);
      if (ruleRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentAdActivityRuleBinding((LinearLayout) rootView, ruleRecyclerView);
    }
    // The resource name is included in the message so the missing view can be identified by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
