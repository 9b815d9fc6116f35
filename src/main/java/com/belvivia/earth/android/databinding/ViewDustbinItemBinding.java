/*
 * Gives typed access to one row of R.layout.view_dustbin_item: two images and three text views for
 * day, name and time. Unlike the LinearLayout bindings, this root is a RelativeLayout, and getRoot
 * returns that type. inflate builds the row and passes it to bind, which looks up all five
 * children before constructing the binding.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewDustbinItemBinding implements ViewBinding {
  /**
   * Holds the RelativeLayout root; bind casts to that class, so a layout whose top is any other
   * class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as an ImageView, so the cast in bind fails if the view with this id is a CheckBox or
   * any other widget that is not an ImageView.
   */
  @NonNull
  public final ImageView dustbinCheckBox;

  @NonNull
  public final ImageView dustbinFace;

  @NonNull
  public final TextView dustbinItemDay;

  @NonNull
  public final TextView dustbinItemName;

  @NonNull
  public final TextView dustbinItemTime;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private ViewDustbinItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dustbinCheckBox, @NonNull ImageView dustbinFace,
      @NonNull TextView dustbinItemDay, @NonNull TextView dustbinItemName,
      @NonNull TextView dustbinItemTime) {
    this.rootView = rootView;
    this.dustbinCheckBox = dustbinCheckBox;
    this.dustbinFace = dustbinFace;
    this.dustbinItemDay = dustbinItemDay;
    this.dustbinItemName = dustbinItemName;
    this.dustbinItemTime = dustbinItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDustbinItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent-derived layout params; callers add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDustbinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_dustbin_item, parent, false);
    // True with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDustbinItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run check box, face, day, name, time; if the name and time are both missing, the
    // error names dustbin_item_name.
    missingId: {
      id = R.id.dustbin_check_box;
      ImageView dustbinCheckBox = (ImageView) rootView.findViewById(id);
      if (dustbinCheckBox == null) {
        break missingId;
      }

      id = R.id.dustbin_face;
      ImageView dustbinFace = (ImageView) rootView.findViewById(id);
      if (dustbinFace == null) {
        break missingId;
      }

      id = R.id.dustbin_item_day;
      TextView dustbinItemDay = (TextView) rootView.findViewById(id);
      if (dustbinItemDay == null) {
        break missingId;
      }

      id = R.id.dustbin_item_name;
      TextView dustbinItemName = (TextView) rootView.findViewById(id);
      if (dustbinItemName == null) {
        break missingId;
      }

      id = R.id.dustbin_item_time;
      TextView dustbinItemTime = (TextView) rootView.findViewById(id);
      if (dustbinItemTime == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a root of another class throws ClassCastException here.
      return new ViewDustbinItemBinding((RelativeLayout) rootView, dustbinCheckBox, dustbinFace,
          dustbinItemDay, dustbinItemName, dustbinItemTime);
    }
    // Runs only after a failed lookup, with id holding that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
