/*
 * Collects the ten child views of the view_take_picture_helper layout under a LinearLayout root.
 * These are three LinearLayouts named for angles 0, 30 and 75, the TextViews best, far, tooFar and
 * tooNear, the tooFarContainer LinearLayout, a TakePictureProgressView and a SeekBarTouchEnable.
 * Both inflate overloads hand the layout root to bind, which checks the ids in field order and
 * stops at the first one not found. As a result, no holder exists unless all ten views are
 * present.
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

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.widget.TakePictureProgressView;
import com.belvivia.earth.android.widget.seekbar.SeekBarTouchEnable;

public final class ViewTakePictureHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attitudeAngle0;

  @NonNull
  public final LinearLayout attitudeAngle30;

  @NonNull
  public final LinearLayout attitudeAngle75;

  @NonNull
  public final TextView best;

  @NonNull
  public final TextView far;

  /**
   * Typed as TakePictureProgressView, so the layout must declare that class at picture_progress or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TakePictureProgressView pictureProgress;

  /**
   * seek_bar must be a SeekBarTouchEnable in the layout; any other widget there would fail the
   * assignment in bind.
   */
  @NonNull
  public final SeekBarTouchEnable seekBar;

  @NonNull
  public final TextView tooFar;

  @NonNull
  public final LinearLayout tooFarContainer;

  @NonNull
  public final TextView tooNear;

  private ViewTakePictureHelperBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attitudeAngle0, @NonNull LinearLayout attitudeAngle30,
      @NonNull LinearLayout attitudeAngle75, @NonNull TextView best, @NonNull TextView far,
      @NonNull TakePictureProgressView pictureProgress, @NonNull SeekBarTouchEnable seekBar,
      @NonNull TextView tooFar, @NonNull LinearLayout tooFarContainer, @NonNull TextView tooNear) {
    this.rootView = rootView;
    this.attitudeAngle0 = attitudeAngle0;
    this.attitudeAngle30 = attitudeAngle30;
    this.attitudeAngle75 = attitudeAngle75;
    this.best = best;
    this.far = far;
    this.pictureProgress = pictureProgress;
    this.seekBar = seekBar;
    this.tooFar = tooFar;
    this.tooFarContainer = tooFarContainer;
    this.tooNear = tooNear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakePictureHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTakePictureHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.view_take_picture_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTakePictureHelperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.attitude_angle_0;
      LinearLayout attitudeAngle0 = rootView.findViewById(id);
      if (attitudeAngle0 == null) {
        break missingId;
      }

      id = R.id.attitude_angle_30;
      LinearLayout attitudeAngle30 = rootView.findViewById(id);
      if (attitudeAngle30 == null) {
        break missingId;
      }

      id = R.id.attitude_angle_75;
      LinearLayout attitudeAngle75 = rootView.findViewById(id);
      if (attitudeAngle75 == null) {
        break missingId;
      }

      id = R.id.best;
      TextView best = rootView.findViewById(id);
      if (best == null) {
        break missingId;
      }

      id = R.id.far;
      TextView far = rootView.findViewById(id);
      if (far == null) {
        break missingId;
      }

      // findViewById's result is assigned to a custom type without a check. A mismatched view type
      // throws ClassCastException here rather than reaching the null check.
      id = R.id.picture_progress;
      TakePictureProgressView pictureProgress = rootView.findViewById(id);
      if (pictureProgress == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBarTouchEnable seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.too_far;
      TextView tooFar = rootView.findViewById(id);
      if (tooFar == null) {
        break missingId;
      }

      id = R.id.too_far_container;
      LinearLayout tooFarContainer = rootView.findViewById(id);
      if (tooFarContainer == null) {
        break missingId;
      }

      id = R.id.too_near;
      TextView tooNear = rootView.findViewById(id);
      if (tooNear == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, so every public field is set.
      return new ViewTakePictureHelperBinding((LinearLayout) rootView, attitudeAngle0,
          attitudeAngle30, attitudeAngle75, best, far, pictureProgress, seekBar, tooFar,
          tooFarContainer, tooNear);
    }
    // If too_far and too_near were both absent, id would hold too_far when the break happens,
    // because lookups follow field order. Only too_far is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
