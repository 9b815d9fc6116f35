/*
 * Binds the ImageView mag_tab_item_red and the TextView mag_tab_item_title of msg_tab_item_layout
 * to typed fields beside its LinearLayout root. Both inflate overloads end in bind. bind looks the
 * two ids up in that order and constructs the binding only when both are found.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class MsgTabItemLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView magTabItemRed;

  public final TextView magTabItemTitle;

  private MsgTabItemLayoutBinding(LinearLayout rootView, ImageView magTabItemRed,
      TextView magTabItemTitle) {
    this.rootView = rootView;
    this.magTabItemRed = magTabItemRed;
    this.magTabItemTitle = magTabItemTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MsgTabItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MsgTabItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be non-null and must be a LinearLayout. findViewById also checks the root
   * itself, so an id set on the root would match as well.
   */
  public static MsgTabItemLayoutBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // A missing mag_tab_item_red is reported even when mag_tab_item_title is also missing, because
    // the title is then never looked up.
    missingId: {
      id = R.id.mag_tab_item_red;
      ImageView magTabItemRed = rootView.findViewById(id);
      if (magTabItemRed == null) {
        break missingId;
      }

      id = R.id.mag_tab_item_title;
      TextView magTabItemTitle = rootView.findViewById(id);
      if (magTabItemTitle == null) {
        break missingId;
      }

      return new MsgTabItemLayoutBinding((LinearLayout) rootView, magTabItemRed, magTabItemTitle);
    }
    // Resolving the name needs the Resources of the root, so the message carries the id's entry
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
