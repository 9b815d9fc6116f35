/*
 * Binds R.layout.view_search, a RelativeLayout that holds a text entry, an image and a FrameLayout
 * named clearText. inflate builds the tree and passes its root to bind. bind looks up the three
 * children by id and returns a binding with direct references to them, or throws, naming the first
 * id it could not find.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout rather than a button or an image, so callers get only FrameLayout methods on
   * this field.
   */
  @NonNull
  public final FrameLayout clearText;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final ImageView searchIv;

  private ViewSearchBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout clearText,
      @NonNull EditText searchEdittext, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.searchEdittext = searchEdittext;
    this.searchIv = searchIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root has no layout params from a
    // container, and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflated root, not parent, comes back; attaching is done below
    // only when asked for, with a non-null parent.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order clear_text, search_edittext, search_iv; the first null leaves the
      // block with id still set to that entry.
      id = R.id.clear_text;
      FrameLayout clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText searchEdittext = rootView.findViewById(id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching the type that getRoot returns.
      return new ViewSearchBinding((RelativeLayout) rootView, clearText, searchEdittext, searchIv);
    }
    // Runs only after a break, with id naming the lookup that failed, so the message names exactly
    // one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
