/*
 * Wraps one inflated layout so callers get typed references to an image view, an edit text and the
 * root LinearLayout without repeated lookups. Both inflate methods build the view tree and pass it
 * to bind. bind can also be called on a tree inflated elsewhere. It finds each child by id in a
 * fixed order, then calls the private constructor, or throws a NullPointerException naming the
 * first id it could not find.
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

public final class ActivityEditProfessionalNameMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editProfessionalNameCleanIv;

  @NonNull
  public final EditText editProfessionalNameEt;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child
   * with this name.
   */
  @NonNull
  public final LinearLayout editProfessionalNameRoot;

  private ActivityEditProfessionalNameMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editProfessionalNameCleanIv, @NonNull EditText editProfessionalNameEt,
      @NonNull LinearLayout editProfessionalNameRoot) {
    this.rootView = rootView;
    this.editProfessionalNameCleanIv = editProfessionalNameCleanIv;
    this.editProfessionalNameEt = editProfessionalNameEt;
    this.editProfessionalNameRoot = editProfessionalNameRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfessionalNameMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false produce a detached tree whose root gets no layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfessionalNameMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for it. Attaching is
    // left to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_edit_professional_name_main, parent, false);
    // Passing true with a null parent fails inside addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfessionalNameMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edit_professional_name_clean_iv;
      ImageView editProfessionalNameCleanIv = rootView.findViewById(id);
      if (editProfessionalNameCleanIv == null) {
        break missingId;
      }

      id = R.id.edit_professional_name_et;
      EditText editProfessionalNameEt = rootView.findViewById(id);
      if (editProfessionalNameEt == null) {
        break missingId;
      }

      LinearLayout editProfessionalNameRoot = (LinearLayout) rootView;

      return new ActivityEditProfessionalNameMainBinding((LinearLayout) rootView,
          editProfessionalNameCleanIv, editProfessionalNameEt, editProfessionalNameRoot);
    }
    // Example: the clean image view is found but the edit text is not. Then id still holds
    // edit_professional_name_et's value here, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
