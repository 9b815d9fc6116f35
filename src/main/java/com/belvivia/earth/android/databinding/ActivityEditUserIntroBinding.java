/*
 * Wraps one inflated layout so callers get typed references to an edit text, a text view and the
 * root LinearLayout. The inflate methods create the tree, optionally add it to a parent, then call
 * bind. bind looks up children by id in a fixed order and builds the instance, or throws a
 * NullPointerException that names the first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityEditUserIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editUserIntroEt;

  /**
   * Same object as rootView, produced by casting the root in bind.
   */
  @NonNull
  public final LinearLayout editUserIntroRoot;

  @NonNull
  public final TextView editUserIntroTip;

  private ActivityEditUserIntroBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editUserIntroEt, @NonNull LinearLayout editUserIntroRoot,
      @NonNull TextView editUserIntroTip) {
    this.rootView = rootView;
    this.editUserIntroEt = editUserIntroEt;
    this.editUserIntroRoot = editUserIntroRoot;
    this.editUserIntroTip = editUserIntroTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_edit_user_intro, parent, false);
    // true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edit_user_intro_et;
      EditText editUserIntroEt = rootView.findViewById(id);
      if (editUserIntroEt == null) {
        break missingId;
      }

      // This cast runs between the two lookups. A root of the wrong type raises ClassCastException
      // before the tip view is searched for, though after a missing edit text has already been
      // reported.
      LinearLayout editUserIntroRoot = (LinearLayout) rootView;

      // Reassigning id before the last lookup means a missing tip view is reported as
      // edit_user_intro_tip, not as the edit text's id.
      id = R.id.edit_user_intro_tip;
      TextView editUserIntroTip = rootView.findViewById(id);
      if (editUserIntroTip == null) {
        break missingId;
      }

      return new ActivityEditUserIntroBinding((LinearLayout) rootView, editUserIntroEt,
          editUserIntroRoot, editUserIntroTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
