/*
 * Binds the fragment_gallery layout: its root ConstraintLayout and a single TextView found by ID.
 * inflate builds the tree and passes it to bind. bind either returns a binding with the TextView
 * set or throws a NullPointerException naming the missing ID.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textGallery;

  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textGallery) {
    this.rootView = rootView;
    this.textGallery = textGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // There is only one lookup, but it still goes through the labeled block, so id carries
    // text_gallery into the message if the lookup fails.
    int id;
    missingId: {
      id = R.id.text_gallery;
      // findViewById also matches rootView itself, so a root carrying this ID would be returned
      // here; as a ConstraintLayout, it would then fail the cast to TextView.
      TextView textGallery = rootView.findViewById(id);
      if (textGallery == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other class throws ClassCastException.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, textGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
