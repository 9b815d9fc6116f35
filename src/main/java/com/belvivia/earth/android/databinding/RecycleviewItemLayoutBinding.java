/*
 * Holds direct references to the views of the recycleview_item_layout layout: a LinearLayout root
 * with an ImageView and a nested LinearLayout. Both inflate overloads pass the new tree to bind.
 * bind checks the two ids and either returns the binding or throws, naming the missing one.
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

public final class RecycleviewItemLayoutBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and getRoot returns it with that type. bind casts to it, so a root
   * of another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView desktopIcon;

  @NonNull
  public final LinearLayout desktopIconLayout;

  private RecycleviewItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView desktopIcon, @NonNull LinearLayout desktopIconLayout) {
    this.rootView = rootView;
    this.desktopIcon = desktopIcon;
    this.desktopIconLayout = desktopIconLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns this root. The parent, if given,
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycleview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleviewItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // desktop_icon is checked before desktop_icon_layout, so if both are absent, desktop_icon is
    // reported. The return runs only when both are found.
    missingId: {
      id = R.id.desktop_icon;
      ImageView desktopIcon = rootView.findViewById(R.id.desktop_icon);
      if (desktopIcon == null) {
        break missingId;
      }

      id = R.id.desktop_icon_layout;
      LinearLayout desktopIconLayout = rootView.findViewById(R.id.desktop_icon_layout);
      if (desktopIconLayout == null) {
        break missingId;
      }

      return new RecycleviewItemLayoutBinding((LinearLayout) rootView, desktopIcon,
          desktopIconLayout);
    }
    // Names the id assigned just before the failed lookup, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
