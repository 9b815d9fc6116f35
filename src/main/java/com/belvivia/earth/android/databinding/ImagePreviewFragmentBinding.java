/*
 * Wraps the image_preview_fragment layout, a RelativeLayout root holding a ViewPager2 and two
 * TextViews found by the ids delete and position. inflate builds the view and passes its root to
 * bind. bind checks the three ids in the order delete, position, viewPager and returns the binding
 * only when all are present; otherwise it throws a NullPointerException naming the first absent
 * one.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.earth.android.R;

public final class ImagePreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView position;

  @NonNull
  public final ViewPager2 viewPager;

  private ImagePreviewFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView delete,
      @NonNull TextView position, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.delete = delete;
    this.position = position;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done explicitly below so the method
    // returns the layout's own root rather than the parent, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.image_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If position is missing, id holds R.id.position when the block exits, so the message names
    // position and viewPager is never checked.
    missingId: {
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. By this point delete, position and viewPager are all
      // non-null.
      return new ImagePreviewFragmentBinding((RelativeLayout) rootView, delete, position, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
