/*
 * Wraps comment_empty_item_layout, whose only bound view is its RelativeLayout root; inflate
 * builds that view and hands it to bind, which checks it for null and wraps it.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class CommentEmptyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CommentEmptyItemLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEmptyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEmptyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_empty_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEmptyItemLayoutBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only check, and it throws a
    // NullPointerException carrying just the word rootView. A non-null root that is not a
    // RelativeLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommentEmptyItemLayoutBinding((RelativeLayout) rootView);
  }
}
