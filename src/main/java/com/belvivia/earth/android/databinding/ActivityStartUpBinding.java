/*
 * Binds the start-up screen layout to typed references. inflate turns the activity_start_up layout
 * into a view tree, and bind looks up the four required children by id and wraps them, together
 * with the root, in one immutable object. Both inflate overloads end in bind, so a layout lacking
 * any of those ids fails at creation with a NullPointerException naming the first missing id,
 * instead of failing later when the view is used. The root must be a ConstraintLayout, because
 * bind casts it.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityStartUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountActionLayout;

  @NonNull
  public final Button login;

  @NonNull
  public final ImageView logoLayout;

  @NonNull
  public final Button regist;

  /**
   * Private, so each instance comes through bind, which has already checked that every view is
   * non-null.
   */
  private ActivityStartUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountActionLayout, @NonNull Button login,
      @NonNull ImageView logoLayout, @NonNull Button regist) {
    this.rootView = rootView;
    this.accountActionLayout = accountActionLayout;
    this.login = login;
    this.logoLayout = logoLayout;
    this.regist = regist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned view the layout's own root,
    // which bind needs; with true the inflater would return the parent instead. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_start_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.account_action_layout;
      LinearLayout accountActionLayout = rootView.findViewById(id);
      if (accountActionLayout == null) {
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

      return new ActivityStartUpBinding((ConstraintLayout) rootView, accountActionLayout, login,
          logoLayout, regist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
