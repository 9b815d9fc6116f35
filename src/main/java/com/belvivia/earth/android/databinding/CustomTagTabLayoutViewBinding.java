/*
 * Gives typed access to the custom_tag_tab_layout_view layout: a LinearLayout root with an
 * ImageView button and a material TabLayout. The inflate overloads inflate the layout and hand it
 * to bind. bind finds the two children by id in order and throws a NullPointerException that names
 * the first id it cannot find.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.google.android.material.tabs.TabLayout;

public final class CustomTagTabLayoutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TabLayout tabLayout;

  private CustomTagTabLayoutViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moreBtn, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.moreBtn = moreBtn;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTagTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTagTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_tag_tab_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTagTabLayoutViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records the last lookup, so a missing tabLayout is reported as that id even though
    // more_btn was found.
    missingId: {
      id = R.id.more_btn;
      ImageView moreBtn = rootView.findViewById(id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // This cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new CustomTagTabLayoutViewBinding((LinearLayout) rootView, moreBtn, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
