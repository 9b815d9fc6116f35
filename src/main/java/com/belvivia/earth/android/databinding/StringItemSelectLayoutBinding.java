/*
 * Binds the string_item_select_layout layout, a LinearLayout root around a RecyclerView found
 * under the recyclerview id. Each inflate method passes its new tree to bind. bind returns a
 * binding holding both views, or throws NullPointerException naming recyclerview when the lookup
 * fails.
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

public final class StringItemSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the AndroidX RecyclerView, so the layout element under recyclerview must be that
   * class or a subclass.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private StringItemSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StringItemSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StringItemSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a parent given, the root stays detached but gets layout params
    // built for that parent.
    View root = inflater.inflate(R.layout.string_item_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StringItemSelectLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      return new StringItemSelectLayoutBinding((LinearLayout) rootView, recyclerview);
    }
    // Only recyclerview can be reported here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
