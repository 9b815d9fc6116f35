/*
 * Binds msg_item_divider_layout, whose only exposed view is its LinearLayout root, so bind makes
 * no id lookups at all. Both fields refer to the same root object.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class MsgItemDividerLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout msgDividerLayout;

  private MsgItemDividerLayoutBinding(LinearLayout rootView, LinearLayout msgDividerLayout) {
    this.rootView = rootView;
    this.msgDividerLayout = msgDividerLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MsgItemDividerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MsgItemDividerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_item_divider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MsgItemDividerLayoutBinding bind(View rootView) {
    // No findViewById call is made here that could fail on null, and casting null succeeds. This
    // explicit check is therefore what turns a null root into a NullPointerException with the
    // message rootView, instead of returning a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws a ClassCastException here.
    LinearLayout msgDividerLayout = (LinearLayout) rootView;

    return new MsgItemDividerLayoutBinding((LinearLayout) rootView, msgDividerLayout);
  }
}
