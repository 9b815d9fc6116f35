/*
 * Binds the activity_edit_nick_name_main layout. bind looks up one ImageView and one EditText by
 * ID and exposes the root LinearLayout again as editNickNameRoot. The inflate overloads inflate
 * the layout and pass its root to bind. A missing ID makes bind throw a NullPointerException that
 * names it, so a binding that exists always has all three views.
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

public final class ActivityEditNickNameMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editNickNameCleanIv;

  @NonNull
  public final EditText editNickNameEt;

  /**
   * Always the same object as rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final LinearLayout editNickNameRoot;

  private ActivityEditNickNameMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editNickNameCleanIv, @NonNull EditText editNickNameEt,
      @NonNull LinearLayout editNickNameRoot) {
    this.rootView = rootView;
    this.editNickNameCleanIv = editNickNameCleanIv;
    this.editNickNameEt = editNickNameEt;
    this.editNickNameRoot = editNickNameRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNickNameMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNickNameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout root as the value bind receives; the parent, if any, only
    // shapes layout params.
    View root = inflater.inflate(R.layout.activity_edit_nick_name_main, parent, false);
    // A null parent with attachToParent true throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNickNameMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its ID.
    int id;
    // id tracks the lookup in progress; if both IDs are missing, edit_nick_name_clean_iv is the
    // one named.
    missingId: {
      id = R.id.edit_nick_name_clean_iv;
      ImageView editNickNameCleanIv = rootView.findViewById(id);
      if (editNickNameCleanIv == null) {
        break missingId;
      }

      id = R.id.edit_nick_name_et;
      EditText editNickNameEt = rootView.findViewById(id);
      if (editNickNameEt == null) {
        break missingId;
      }

      // Cast without a lookup, so a root that is not a LinearLayout throws a ClassCastException
      // here.
      LinearLayout editNickNameRoot = (LinearLayout) rootView;

      return new ActivityEditNickNameMainBinding((LinearLayout) rootView, editNickNameCleanIv,
          editNickNameEt, editNickNameRoot);
    }
    // Yields a resource name such as package:id/edit_nick_name_et for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
