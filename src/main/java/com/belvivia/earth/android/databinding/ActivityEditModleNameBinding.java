/*
 * Binds the activity_edit_modle_name layout. bind locates one ImageView and one EditText by ID and
 * exposes the root LinearLayout a second time as workSpaceRoot. inflate only creates the tree and
 * delegates. If either ID is absent, bind throws a NullPointerException naming it instead of
 * returning a partly filled binding.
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

public final class ActivityEditModleNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editModelNameCleanIv;

  @NonNull
  public final EditText editModelNameEt;

  /**
   * Identical to rootView; bind assigns it by casting the root, with no separate lookup.
   */
  @NonNull
  public final LinearLayout workSpaceRoot;

  private ActivityEditModleNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editModelNameCleanIv, @NonNull EditText editModelNameEt,
      @NonNull LinearLayout workSpaceRoot) {
    this.rootView = rootView;
    this.editModelNameCleanIv = editModelNameCleanIv;
    this.editModelNameEt = editModelNameEt;
    this.workSpaceRoot = workSpaceRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditModleNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditModleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in for layout params only; false makes the inflater return the layout root
    // for bind.
    View root = inflater.inflate(R.layout.activity_edit_modle_name, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditModleNameBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its ID.
    int id;
    // Checks run in field order, so edit_model_name_clean_iv is reported when both IDs are absent.
    missingId: {
      id = R.id.edit_model_name_clean_iv;
      ImageView editModelNameCleanIv = rootView.findViewById(id);
      if (editModelNameCleanIv == null) {
        break missingId;
      }

      id = R.id.edit_model_name_et;
      EditText editModelNameEt = rootView.findViewById(id);
      if (editModelNameEt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException at this cast.
      LinearLayout workSpaceRoot = (LinearLayout) rootView;

      return new ActivityEditModleNameBinding((LinearLayout) rootView, editModelNameCleanIv,
          editModelNameEt, workSpaceRoot);
    }
    // Converts the failed ID to its resource name, such as package:id/edit_model_name_et, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
