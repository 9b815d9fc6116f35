/*
 * Gives typed access to the RelativeLayout root of view_head_text and its three TextViews: left,
 * right and title. inflate builds the tree and passes it to bind. bind checks the ids in the order
 * left, right, title and builds the instance only when all three resolve. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ViewHeadTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headLeftTv;

  @NonNull
  public final TextView headRightTv;

  @NonNull
  public final TextView headTitle;

  /**
   * Private, so callers obtain instances only through bind, where every argument has been verified
   * non-null.
   */
  private ViewHeadTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView headLeftTv,
      @NonNull TextView headRightTv, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.headLeftTv = headLeftTv;
    this.headRightTv = headRightTv;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added through addView when
    // attachToParent is true, so it is never attached twice.
    View root = inflater.inflate(R.layout.view_head_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.head_left_tv;
      // The lookup covers descendants at any depth, not just direct children of the root.
      TextView headLeftTv = rootView.findViewById(id);
      if (headLeftTv == null) {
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

      // The cast requires a RelativeLayout root; bind given any other root type throws
      // ClassCastException.
      return new ViewHeadTextBinding((RelativeLayout) rootView, headLeftTv, headRightTv,
          headTitle);
    }
    // id keeps the failed lookup. If only head_right_tv is absent, head_left_tv succeeds first and
    // the message names head_right_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
