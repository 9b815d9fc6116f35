/*
 * Inflates or wraps the fragment_my_fans layout and exposes its RecyclerView and
 * SmartRefreshLayout as typed fields. Both inflate overloads end in bind, which checks
 * recyclerView before refreshLayout and returns a binding only when both exist.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMyFansBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and the parent only contributes layout params. A
    // requested attach is done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFansBinding bind(@NonNull View rootView) {
    int id;
    // If both views are absent, only recyclerView is reported, since its check runs first and
    // breaks out of the block.
    missingId: {
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root element is another class fails
      // here with ClassCastException instead of the missing-view message.
      return new FragmentMyFansBinding((LinearLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
