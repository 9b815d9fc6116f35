/*
 * Binds the police screen layout, holding its RelativeLayout root and the single required
 * ImageView with id logo_layout. Both inflate methods end in bind, which throws a
 * NullPointerException naming logo_layout if that view is absent.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityPoliceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoLayout;

  private ActivityPoliceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoLayout) {
    this.rootView = rootView;
    this.logoLayout = logoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, not through the inflater. With attachToParent true
    // and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_police, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoliceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo_layout;
      ImageView logoLayout = (ImageView) rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      // The root cast comes after the lookup here. A found logo under a root that is not a
      // RelativeLayout still ends in ClassCastException.
      return new ActivityPoliceBinding((RelativeLayout) rootView, logoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
