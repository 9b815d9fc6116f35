/*
 * Gives typed access to the crumb_icon and crumb_name views of the crumb_item_layout layout, whose
 * root is a LinearLayout. It binds the same two ids as the header binding, but from its own layout
 * file. inflate creates the tree and passes it to bind. bind returns an instance only when both
 * views exist, and otherwise throws with the first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

@SuppressWarnings("all")
public final class CrumbItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crumbIcon;

  @NonNull
  public final TextView crumbName;

  /**
   * Private, so the two fields can be set only by bind after both lookups passed.
   */
  private CrumbItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView crumbIcon,
      @NonNull TextView crumbName) {
    this.rootView = rootView;
    this.crumbIcon = crumbIcon;
    this.crumbName = crumbName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrumbItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrumbItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so a supplied parent influences only layout params. Attaching is
    // left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.crumb_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrumbItemLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup order matters: with both ids missing, the message names crumb_icon, because the
      // block exits at the first failure.
      id = R.id.crumb_icon;
      ImageView crumbIcon = rootView.findViewById(id);
      if (crumbIcon == null) {
        break missingId;
      }

      id = R.id.crumb_name;
      TextView crumbName = rootView.findViewById(id);
      if (crumbName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new CrumbItemLayoutBinding((LinearLayout) rootView, crumbIcon, crumbName);
    }
    // Maps the numeric id of the failed lookup back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
