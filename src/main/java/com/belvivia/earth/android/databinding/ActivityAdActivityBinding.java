/*
 * Binds the activity_ad_activity layout: inflate builds the view tree and passes its root to bind,
 * which finds four views under it and stores them in final fields through the private constructor.
 * A binding exists only once all four are found, so every field is usable without null checks.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import com.belvivia.earth.android.R;

/**
 * Binding for activity_ad_activity. The head bar comes from an include without an ID, so it has
 * no field here; HeadViewImageViewHelper finds its views.
 */
public final class ActivityAdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private ActivityAdActivityBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull
      TextView btnBottom, @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBottom = btnBottom;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated unattached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params, but attaching waits for the flag;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ad_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // A break skips to the throw below; lookups run in field order, so if banner and tabs are both
    // missing only banner is reported.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_bottom;
      TextView btnBottom = (TextView) rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityAdActivityBinding((LinearLayout) rootView, banner, btnBottom, tabs,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
