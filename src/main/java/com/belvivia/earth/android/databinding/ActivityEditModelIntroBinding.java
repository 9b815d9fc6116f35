/*
 * Binds the activity_edit_model_intro layout, exposing one EditText, one TextView and the root
 * LinearLayout again as workSpaceRoot. The inflate overloads create the tree and hand its root to
 * bind. bind checks the two IDs in order and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ActivityEditModelIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editModelIntroEt;

  /**
   * Declared as TextView, so an EditText or any other TextView subclass with this ID also passes
   * the lookup.
   */
  @NonNull
  public final TextView editModelIntroTip;

  /**
   * Set from rootView itself, so it and getRoot always return the same object.
   */
  @NonNull
  public final LinearLayout workSpaceRoot;

  private ActivityEditModelIntroBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editModelIntroEt, @NonNull TextView editModelIntroTip,
      @NonNull LinearLayout workSpaceRoot) {
    this.rootView = rootView;
    this.editModelIntroEt = editModelIntroEt;
    this.editModelIntroTip = editModelIntroTip;
    this.workSpaceRoot = workSpaceRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditModelIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditModelIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_edit_model_intro, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditModelIntroBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its ID.
    int id;
    // After a failed check, id still holds that check's ID; edit_model_intro_et is reported first
    // if both are absent.
    missingId: {
      id = R.id.edit_model_intro_et;
      EditText editModelIntroEt = rootView.findViewById(id);
      if (editModelIntroEt == null) {
        break missingId;
      }

      id = R.id.edit_model_intro_tip;
      TextView editModelIntroTip = rootView.findViewById(id);
      if (editModelIntroTip == null) {
        break missingId;
      }

      // Cast directly from the given root; a root of another class throws a ClassCastException
      // here.
      LinearLayout workSpaceRoot = (LinearLayout) rootView;

      return new ActivityEditModelIntroBinding((LinearLayout) rootView, editModelIntroEt,
          editModelIntroTip, workSpaceRoot);
    }
    // Builds a readable name such as package:id/edit_model_intro_tip from the numeric ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
