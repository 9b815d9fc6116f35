/*
 * Gives typed access to the five views of v126_user_list_item_layout, rooted in a RelativeLayout.
 * It can inflate the layout or bind a root that has already been inflated; both paths run bind,
 * which creates an instance only after every view is found by id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class V126UserListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView memberInfoImage;

  @NonNull
  public final TextView subscribeUser;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private V126UserListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView divider, @NonNull ImageView memberInfoImage,
      @NonNull TextView subscribeUser, @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.divider = divider;
    this.memberInfoImage = memberInfoImage;
    this.subscribeUser = subscribeUser;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V126UserListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a parent layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V126UserListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout params on the
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.v126_user_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V126UserListItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // Order matters only for the message: if divider and user_name are both missing, divider is
      // the one reported.
      id = R.id.divider;
      ImageView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.member_info_image;
      ImageView memberInfoImage = rootView.findViewById(id);
      if (memberInfoImage == null) {
        break missingId;
      }

      id = R.id.subscribeUser;
      TextView subscribeUser = rootView.findViewById(id);
      if (subscribeUser == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all five views
      // are found.
      return new V126UserListItemLayoutBinding((RelativeLayout) rootView, divider, memberInfoImage,
          subscribeUser, userIcon, userName);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
