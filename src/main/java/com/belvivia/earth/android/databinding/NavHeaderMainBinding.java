/*
 * Binds the ImageView under imageView and the TextView under textView in nav_header_main to typed
 * fields beside its LinearLayout root. inflate with only an inflater passes no parent and does not
 * attach. bind checks the two ids in order and throws before construction if either is absent.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class NavHeaderMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final TextView textView;

  private NavHeaderMainBinding(LinearLayout rootView, ImageView imageView, TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NavHeaderMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false lets parent decide the layout params. The manual
   * addView that follows runs before bind, so the root stays in parent even when bind throws.
   */
  public static NavHeaderMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavHeaderMainBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // imageView is checked before textView, so imageView is the id named when both are absent.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type throws a ClassCastException
      // only after both lookups have succeeded.
      return new NavHeaderMainBinding((LinearLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
