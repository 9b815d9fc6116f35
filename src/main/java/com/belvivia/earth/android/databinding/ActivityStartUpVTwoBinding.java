/*
 * Binds the activity_start_up_v_two layout to typed fields. It holds the same account area, login
 * and register buttons and logo as the first start-up binding, plus a FrameLayout container and a
 * CustomVideoView. inflate builds the view tree and hands it to bind, which resolves six ids in a
 * fixed order. bind either returns one instance holding all of them or throws a
 * NullPointerException naming the first id not found. The root is cast to RelativeLayout, so a
 * different root type fails with a ClassCastException.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.widget.CustomVideoView;

public final class ActivityStartUpVTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountActionLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button login;

  @NonNull
  public final ImageView logoLayout;

  @NonNull
  public final Button regist;

  @NonNull
  public final CustomVideoView videoView;

  private ActivityStartUpVTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountActionLayout, @NonNull FrameLayout container,
      @NonNull Button login, @NonNull ImageView logoLayout, @NonNull Button regist,
      @NonNull CustomVideoView videoView) {
    this.rootView = rootView;
    this.accountActionLayout = accountActionLayout;
    this.container = container;
    this.login = login;
    this.logoLayout = logoLayout;
    this.regist = regist;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartUpVTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartUpVTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can build layout params for the root;
    // attaching is done separately so that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_start_up_v_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartUpVTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups run in field order, so if both container and video_view are absent, the message
    // names container, the earlier one.
    missingId: {
      id = R.id.account_action_layout;
      LinearLayout accountActionLayout = rootView.findViewById(id);
      if (accountActionLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      ImageView logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.regist;
      Button regist = rootView.findViewById(id);
      if (regist == null) {
        break missingId;
      }

      id = R.id.video_view;
      CustomVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityStartUpVTwoBinding((RelativeLayout) rootView, accountActionLayout,
          container, login, logoLayout, regist, videoView);
    }
    // Reached only through a break, with id still holding the failed lookup's value;
    // getResourceName turns it into a package:type/entry name, for example one ending in
    // id/video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
