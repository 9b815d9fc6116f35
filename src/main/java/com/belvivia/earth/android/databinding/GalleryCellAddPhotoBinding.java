/*
 * Wraps the gallery_cell_add_photo layout, whose CardView root holds an ImageView and a
 * ShimmerLayout. bind exposes the root twice, privately through getRoot and publicly as
 * cellRootView. It then looks up imageViewPhoto and shimmerLayoutCell and throws a
 * NullPointerException naming the first one missing. inflate creates the card from the layout
 * resource and passes it to bind.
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

public final class GalleryCellAddPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cellRootView;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final ShimmerLayout shimmerLayoutCell;

  private GalleryCellAddPhotoBinding(@NonNull CardView rootView, @NonNull CardView cellRootView,
      @NonNull ImageView imageViewPhoto, @NonNull ShimmerLayout shimmerLayoutCell) {
    this.rootView = rootView;
    this.cellRootView = cellRootView;
    this.imageViewPhoto = imageViewPhoto;
    this.shimmerLayoutCell = shimmerLayoutCell;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCellAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryCellAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_cell_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCellAddPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // cellRootView is the root itself, not a child lookup, so it can never be reported missing.
      // If the root is not a CardView, the cast throws ClassCastException before any lookup runs.
      // id is still unassigned here, which is allowed because no break can occur before the first
      // id assignment.
      CardView cellRootView = (CardView) rootView;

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

      // cellRootView and the first argument are the same CardView object.
      return new GalleryCellAddPhotoBinding((CardView) rootView, cellRootView, imageViewPhoto,
          shimmerLayoutCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
