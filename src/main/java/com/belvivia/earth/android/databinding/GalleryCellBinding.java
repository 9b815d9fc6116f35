/*
 * Wraps the gallery_cell layout, a CardView root with an ImageView and a ShimmerLayout. The
 * children are looked up by the same ids, imageViewPhoto and shimmerLayoutCell, that the add-photo
 * cell uses, but this binding does not expose the root as a public field. inflate builds the card
 * and delegates to bind, which returns a binding only when both children are found.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class GalleryCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final ShimmerLayout shimmerLayoutCell;

  private GalleryCellBinding(@NonNull CardView rootView, @NonNull ImageView imageViewPhoto,
      @NonNull ShimmerLayout shimmerLayoutCell) {
    this.rootView = rootView;
    this.imageViewPhoto = imageViewPhoto;
    this.shimmerLayoutCell = shimmerLayoutCell;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false flag lets the card take layout params from the container without
    // being attached. Attachment then depends only on attachToParent, and a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.gallery_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If imageViewPhoto is absent, id stays R.id.imageViewPhoto and the thrown message names it.
    // shimmerLayoutCell is checked only after that lookup succeeds.
    missingId: {
      id = R.id.imageViewPhoto;
      ImageView imageViewPhoto = rootView.findViewById(id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutCell;
      ShimmerLayout shimmerLayoutCell = rootView.findViewById(id);
      if (shimmerLayoutCell == null) {
        break missingId;
      }

      // Casting to CardView fails with ClassCastException for any other root type, even after both
      // children were found.
      return new GalleryCellBinding((CardView) rootView, imageViewPhoto, shimmerLayoutCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
