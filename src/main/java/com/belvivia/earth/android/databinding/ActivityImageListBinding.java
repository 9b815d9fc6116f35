/*
 * Wraps one inflated layout under a RelativeLayout root so callers get typed references to a
 * FrameLayout, a LinearLayout and an image view. The inflate methods create the tree and pass it
 * to bind. bind resolves the three children by id in declaration order and calls the private
 * constructor. The first one it cannot find ends in a NullPointerException naming that id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityImageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id container, which another layout in this package also uses. Each bind searches
   * only its own tree, so the lookups do not collide.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout floatBtnContainer;

  @NonNull
  public final ImageView pictureMenu;

  private ActivityImageListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout floatBtnContainer,
      @NonNull ImageView pictureMenu) {
    this.rootView = rootView;
    this.container = container;
    this.floatBtnContainer = floatBtnContainer;
    this.pictureMenu = pictureMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type, so callers get relative-layout methods on the root without
    // casting.
    return rootView;
  }

  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent informs only layout parameters until the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_image_list, parent, false);
    // true requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Example: the container is found but float_btn_container is not. Then id holds the latter
      // here, and the break reports it.
      id = R.id.float_btn_container;
      LinearLayout floatBtnContainer = rootView.findViewById(id);
      if (floatBtnContainer == null) {
        break missingId;
      }

      id = R.id.picture_menu;
      ImageView pictureMenu = rootView.findViewById(id);
      if (pictureMenu == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all three lookups, so missing children are reported
      // before a root type mismatch.
      return new ActivityImageListBinding((RelativeLayout) rootView, container, floatBtnContainer,
          pictureMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
