/*
 * Gives typed access to the RelativeLayout root of view_head and five children: two ImageViews,
 * two TextViews and a LinearLayout container. inflate creates the tree and delegates to bind. bind
 * resolves the children by id in a fixed order and either returns a fully populated instance or
 * throws naming the first absent id. No field is ever null on a returned instance, and none can be
 * reassigned.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headLeftIv;

  @NonNull
  public final ImageView headRightIv;

  @NonNull
  public final TextView headRightTv;

  @NonNull
  public final TextView headTitle;

  /**
   * Exposed as a LinearLayout, so callers can add or remove views inside it directly.
   */
  @NonNull
  public final LinearLayout rightContainer;

  private ViewHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headLeftIv,
      @NonNull ImageView headRightIv, @NonNull TextView headRightTv, @NonNull TextView headTitle,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.headLeftIv = headLeftIv;
    this.headRightIv = headRightIv;
    this.headRightTv = headRightTv;
    this.headTitle = headTitle;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is deferred to addView so the same code path serves both the attached and detached
    // cases. The parent argument only shapes the layout params.
    View root = inflater.inflate(R.layout.view_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.head_left_iv;
      // A view found under this id must be an ImageView; a different class fails with
      // ClassCastException at this assignment rather than returning null.
      ImageView headLeftIv = rootView.findViewById(id);
      if (headLeftIv == null) {
        break missingId;
      }

      id = R.id.head_right_iv;
      ImageView headRightIv = rootView.findViewById(id);
      if (headRightIv == null) {
        break missingId;
      }

      id = R.id.head_right_tv;
      TextView headRightTv = rootView.findViewById(id);
      if (headRightTv == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.right_container;
      // The view with id right_container must be a LinearLayout or a subclass of it for this
      // assignment to succeed.
      LinearLayout rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; bind throws ClassCastException for any other
      // root type.
      return new ViewHeadBinding((RelativeLayout) rootView, headLeftIv, headRightIv, headRightTv,
          headTitle, rightContainer);
    }
    // Only a break reaches here. For example, if head_title is absent, the three earlier lookups
    // succeed and the message names head_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
