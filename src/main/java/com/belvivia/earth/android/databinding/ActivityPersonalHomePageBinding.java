/*
 * Wraps the personal home page layout in an object that holds typed references to its
 * CoordinatorLayout root, app bar, collapsing toolbar, tab strip, toolbar, title, subscription
 * text and frames, plus a nested binding for the view with id user_cover_layout. Callers either
 * inflate the layout through one of the two inflate methods or pass an existing view to bind. Both
 * paths end in bind, which looks up each required child by id once and hands them all to the
 * private constructor. Every field is final and set only there, so a binding never changes which
 * views it points at.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPersonalHomePageBinding implements ViewBinding {
  /**
   * Private root that getRoot returns. In this layout it is the same object as coordinator,
   * because bind passes rootView for both arguments.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Holds the same CoordinatorLayout instance as rootView. It is public, while rootView is
   * reachable only through getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView isUserSubscribed;

  @NonNull
  public final FrameLayout myCenterContainer;

  @NonNull
  public final FrameLayout subscribeUserLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Child binding built by V126UserHeaderLayoutBinding.bind from the view found under
   * user_cover_layout. That view is reached through this object rather than through a field here.
   */
  @NonNull
  public final V126UserHeaderLayoutBinding userCoverLayout;

  private ActivityPersonalHomePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView isUserSubscribed,
      @NonNull FrameLayout myCenterContainer, @NonNull FrameLayout subscribeUserLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLayout,
      @NonNull V126UserHeaderLayoutBinding userCoverLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinator = coordinator;
    this.isUserSubscribed = isUserSubscribed;
    this.myCenterContainer = myCenterContainer;
    this.subscribeUserLayout = subscribeUserLayout;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.userCoverLayout = userCoverLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException. A
    // non-null parent still lets the inflater build fitting layout params for the root.
    View root = inflater.inflate(R.layout.activity_personal_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding bind(@NonNull View rootView) {
    // Holds the id being tried at each step, so an early exit from the block leaves it naming
    // exactly the view that was absent.
    int id;
    // Every null lookup breaks out of this block. Reaching the return inside it means every
    // required view was found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root itself serves as coordinator without a lookup. If rootView is not a
      // CoordinatorLayout, this cast throws ClassCastException instead of the missing-id
      // exception.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.isUserSubscribed;
      TextView isUserSubscribed = (TextView) rootView.findViewById(id);
      if (isUserSubscribed == null) {
        break missingId;
      }

      id = R.id.my_center_container;
      FrameLayout myCenterContainer = (FrameLayout) rootView.findViewById(id);
      if (myCenterContainer == null) {
        break missingId;
      }

      id = R.id.subscribeUserLayout;
      FrameLayout subscribeUserLayout = (FrameLayout) rootView.findViewById(id);
      if (subscribeUserLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = (RelativeLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.user_cover_layout;
      // Kept as a plain View because it is handed to the header binding's bind rather than cast
      // here.
      View userCoverLayout = rootView.findViewById(id);
      if (userCoverLayout == null) {
        break missingId;
      }
      V126UserHeaderLayoutBinding binding_userCoverLayout = V126UserHeaderLayoutBinding.bind(userCoverLayout);

      return new ActivityPersonalHomePageBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinator, isUserSubscribed, myCenterContainer,
          subscribeUserLayout, tabLayout, title, toolbar, toolbarLayout, binding_userCoverLayout);
    }
    // Turns the numeric id into its resource name in package:id/entry form. For example, a missing
    // title view yields a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
