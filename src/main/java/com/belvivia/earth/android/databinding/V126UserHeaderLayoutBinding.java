/*
 * Gives typed access to the thirteen views of the v126_user_header_layout layout, rooted in a
 * RelativeLayout. It can be used on its own through inflate, or through bind on an existing view.
 * UserHomeFragmentBinding.bind calls bind here on the view it finds under user_cover_layout, so a
 * missing header view also stops that outer binding. bind checks views in field order, returns a
 * fully filled instance only when all of them are found, and otherwise throws naming the first
 * absent id. Fields are final, so the references never change after construction.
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
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class V126UserHeaderLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to RelativeLayout, so a root of any other type
   * fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backMe;

  @NonNull
  public final FrameLayout backMeLayout;

  @NonNull
  public final ImageView bgUserInfo;

  @NonNull
  public final ImageView memberInfoImage;

  @NonNull
  public final LinearLayout myGpAndUploadSpaceLayout;

  @NonNull
  public final TextView myGpValue;

  @NonNull
  public final TextView myUploadSpaceValue;

  /**
   * Found with findViewById, which also tests the root itself, so this would be the same object as
   * rootView if the root carried the user_container id.
   */
  @NonNull
  public final RelativeLayout userContainer;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView userIconArrowRight;

  @NonNull
  public final ImageView userIconBg;

  @NonNull
  public final FrameLayout userIconLayout;

  @NonNull
  public final TextView userName;

  /**
   * Private, so callers get instances only from bind, after every argument has passed its null
   * check.
   */
  private V126UserHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backMe,
      @NonNull FrameLayout backMeLayout, @NonNull ImageView bgUserInfo,
      @NonNull ImageView memberInfoImage, @NonNull LinearLayout myGpAndUploadSpaceLayout,
      @NonNull TextView myGpValue, @NonNull TextView myUploadSpaceValue,
      @NonNull RelativeLayout userContainer, @NonNull ImageView userIcon,
      @NonNull ImageView userIconArrowRight, @NonNull ImageView userIconBg,
      @NonNull FrameLayout userIconLayout, @NonNull TextView userName) {
    this.rootView = rootView;
    this.backMe = backMe;
    this.backMeLayout = backMeLayout;
    this.bgUserInfo = bgUserInfo;
    this.memberInfoImage = memberInfoImage;
    this.myGpAndUploadSpaceLayout = myGpAndUploadSpaceLayout;
    this.myGpValue = myGpValue;
    this.myUploadSpaceValue = myUploadSpaceValue;
    this.userContainer = userContainer;
    this.userIcon = userIcon;
    this.userIconArrowRight = userIconArrowRight;
    this.userIconBg = userIconBg;
    this.userIconLayout = userIconLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V126UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V126UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the explicit
    // addView below. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.v126_user_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V126UserHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // The lookups run in field order, so when several views are absent only the first in this
      // order is reported. For example, if both back_me and user_name are missing, the message
      // names back_me.
      id = R.id.back_me;
      ImageView backMe = rootView.findViewById(id);
      if (backMe == null) {
        break missingId;
      }

      id = R.id.back_me_layout;
      FrameLayout backMeLayout = rootView.findViewById(id);
      if (backMeLayout == null) {
        break missingId;
      }

      id = R.id.bg_user_info;
      ImageView bgUserInfo = rootView.findViewById(id);
      if (bgUserInfo == null) {
        break missingId;
      }

      id = R.id.member_info_image;
      ImageView memberInfoImage = rootView.findViewById(id);
      if (memberInfoImage == null) {
        break missingId;
      }

      id = R.id.my_gp_and_upload_space_layout;
      LinearLayout myGpAndUploadSpaceLayout = rootView.findViewById(id);
      if (myGpAndUploadSpaceLayout == null) {
        break missingId;
      }

      id = R.id.my_gp_value;
      TextView myGpValue = rootView.findViewById(id);
      if (myGpValue == null) {
        break missingId;
      }

      id = R.id.my_upload_space_value;
      TextView myUploadSpaceValue = rootView.findViewById(id);
      if (myUploadSpaceValue == null) {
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

      id = R.id.user_icon_bg;
      ImageView userIconBg = rootView.findViewById(id);
      if (userIconBg == null) {
        break missingId;
      }

      id = R.id.user_icon_layout;
      FrameLayout userIconLayout = rootView.findViewById(id);
      if (userIconLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast happens only after all thirteen lookups succeed; the same root object becomes
      // rootView.
      return new V126UserHeaderLayoutBinding((RelativeLayout) rootView, backMe, backMeLayout,
          bgUserInfo, memberInfoImage, myGpAndUploadSpaceLayout, myGpValue, myUploadSpaceValue,
          userContainer, userIcon, userIconArrowRight, userIconBg, userIconLayout, userName);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
