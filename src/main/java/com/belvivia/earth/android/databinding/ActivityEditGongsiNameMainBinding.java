/*
 * Binds the activity_edit_gongsi_name_main layout. bind finds one ImageView and one EditText by
 * ID, and treats the root LinearLayout as editGongsiNameRoot as well. Both inflate overloads end
 * in bind, which either returns a complete binding or throws a NullPointerException naming the
 * first ID it could not find.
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

public final class ActivityEditGongsiNameMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editGongsiNameCleanIv;

  @NonNull
  public final EditText editGongsiNameEt;

  /**
   * Refers to the very view held in rootView; no lookup backs it, so it cannot be missing.
   */
  @NonNull
  public final LinearLayout editGongsiNameRoot;

  private ActivityEditGongsiNameMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editGongsiNameCleanIv, @NonNull EditText editGongsiNameEt,
      @NonNull LinearLayout editGongsiNameRoot) {
    this.rootView = rootView;
    this.editGongsiNameCleanIv = editGongsiNameCleanIv;
    this.editGongsiNameEt = editGongsiNameEt;
    this.editGongsiNameRoot = editGongsiNameRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGongsiNameMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGongsiNameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. false makes the inflater return the
    // layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_edit_gongsi_name_main, parent, false);
    // attachToParent true with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGongsiNameMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its ID.
    int id;
    // Checks run in field order, so if both IDs are absent the error names
    // edit_gongsi_name_clean_iv.
    missingId: {
      id = R.id.edit_gongsi_name_clean_iv;
      ImageView editGongsiNameCleanIv = rootView.findViewById(id);
      if (editGongsiNameCleanIv == null) {
        break missingId;
      }

      id = R.id.edit_gongsi_name_et;
      EditText editGongsiNameEt = rootView.findViewById(id);
      if (editGongsiNameEt == null) {
        break missingId;
      }

      // The root is cast, not searched, so its class, not its ID, decides whether this succeeds.
      LinearLayout editGongsiNameRoot = (LinearLayout) rootView;

      return new ActivityEditGongsiNameMainBinding((LinearLayout) rootView, editGongsiNameCleanIv,
          editGongsiNameEt, editGongsiNameRoot);
    }
    // The resource name, not the raw integer, goes into the message so a failure shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
