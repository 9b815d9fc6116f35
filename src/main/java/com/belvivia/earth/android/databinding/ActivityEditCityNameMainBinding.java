/*
 * Binds the activity_edit_city_name_main layout. bind looks up one ImageView and one EditText by
 * ID and reuses the root itself as editCityNameRoot instead of searching for it. inflate builds
 * the tree and delegates to bind. A missing ID ends in a NullPointerException that names it.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityEditCityNameMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editCityNameCleanIv;

  @NonNull
  public final EditText editCityNameEt;

  /**
   * Always the same object as rootView. bind assigns it from the root rather than by lookup, so it
   * can never be the missing view.
   */
  @NonNull
  public final LinearLayout editCityNameRoot;

  private ActivityEditCityNameMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editCityNameCleanIv, @NonNull EditText editCityNameEt,
      @NonNull LinearLayout editCityNameRoot) {
    this.rootView = rootView;
    this.editCityNameCleanIv = editCityNameCleanIv;
    this.editCityNameEt = editCityNameEt;
    this.editCityNameRoot = editCityNameRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCityNameMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCityNameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root, not the parent, as the value handed to bind. Attaching
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_city_name_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCityNameMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its ID.
    int id;
    // Only two IDs are checked; id names whichever of them is absent first.
    missingId: {
      id = R.id.edit_city_name_clean_iv;
      ImageView editCityNameCleanIv = rootView.findViewById(id);
      if (editCityNameCleanIv == null) {
        break missingId;
      }

      id = R.id.edit_city_name_et;
      EditText editCityNameEt = rootView.findViewById(id);
      if (editCityNameEt == null) {
        break missingId;
      }

      // A cast without a null check: a root that is not a LinearLayout throws a ClassCastException
      // here.
      LinearLayout editCityNameRoot = (LinearLayout) rootView;

      return new ActivityEditCityNameMainBinding((LinearLayout) rootView, editCityNameCleanIv,
          editCityNameEt, editCityNameRoot);
    }
    // getResourceName yields a name such as package:id/edit_city_name_et for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
