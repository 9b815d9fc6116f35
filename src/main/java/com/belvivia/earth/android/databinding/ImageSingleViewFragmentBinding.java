/*
 * Binds the image_single_view_fragment layout: inflate creates the tree and passes its root to
 * bind, which finds the delete and position TextViews and the ViewPager2 and keeps them in final
 * fields. A caller either inflates anew or binds a root it already has; either way a returned
 * binding holds all three views.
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

import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.earth.android.R;

/**
 * Binding for image_single_view_fragment. The head bar comes from an include without an ID, so it
 * has no field here; HeadViewImageViewHelper finds its views.
 */
public final class ImageSingleViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView position;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind once the three lookups succeeded, so no field is ever null.
   */
  private ImageSingleViewFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView position, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.delete = delete;
    this.position = position;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSingleViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSingleViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach whatever the flag says, so it never adds root itself;
    // addView below does, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_single_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSingleViewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups go delete, position, view_pager; the first one missing breaks out and is the one
    // named in the exception.
    missingId: {
      id = R.id.delete;
      TextView delete = (TextView) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = (TextView) rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ImageSingleViewFragmentBinding((LinearLayout) rootView, delete, position,
          viewPager);
    }
    // getResourceName gives the full package:type/entry name, so a missing delete view yields a
    // message ending in id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
