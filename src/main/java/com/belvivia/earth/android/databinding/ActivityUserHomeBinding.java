/*
 * Maps the activity_user_home layout onto typed fields: a RelativeLayout root holding a user
 * section (background image, icon, arrow, name and its own RelativeLayout container), a logout
 * text view and a RecyclerView. Control runs from inflate to bind, and bind checks the seven ids
 * one after another before building the object. As a result, holders of an instance can use every
 * field without null checks. A missing id ends creation with a NullPointerException, and the view
 * tree is left as inflated.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityUserHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgUserInfo;

  @NonNull
  public final TextView logout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout userContainer;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView userIconArrowRight;

  @NonNull
  public final TextView userName;

  private ActivityUserHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgUserInfo,
      @NonNull TextView logout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout userContainer, @NonNull ImageView userIcon,
      @NonNull ImageView userIconArrowRight, @NonNull TextView userName) {
    this.rootView = rootView;
    this.bgUserInfo = bgUserInfo;
    this.logout = logout;
    this.recyclerView = recyclerView;
    this.userContainer = userContainer;
    this.userIcon = userIcon;
    this.userIconArrowRight = userIconArrowRight;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Order matters only for the message: if both logout and user_name are missing, id still holds
    // logout's value when the block is left, so that is the name reported.
    missingId: {
      id = R.id.bg_user_info;
      ImageView bgUserInfo = rootView.findViewById(id);
      if (bgUserInfo == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.user_container;
      RelativeLayout userContainer = rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_arrow_right;
      ImageView userIconArrowRight = rootView.findViewById(id);
      if (userIconArrowRight == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The only path that returns; every argument has been null-checked above, matching the
      // constructor's @NonNull contract.
      return new ActivityUserHomeBinding((RelativeLayout) rootView, bgUserInfo, logout, recyclerView,
          userContainer, userIcon, userIconArrowRight, userName);
    }
    // getResourceName resolves the int id to a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
