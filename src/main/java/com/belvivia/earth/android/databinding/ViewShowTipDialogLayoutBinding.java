/*
 * Gives typed access to the title, msg and button TextViews of the view_show_tip_dialog_layout
 * layout under a LinearLayout root. Both inflate overloads finish in bind. bind searches the ids
 * in the order button, msg, title and builds the holder only when all three exist.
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

public final class ViewShowTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  private ViewShowTipDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull TextView msg, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.msg = msg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; nothing is attached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attaching lets the parent supply layout params while the
    // returned view stays the layout root. Attaching with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_show_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowTipDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The passed view must be the layout's LinearLayout root; passing a child such as title
      // fails the cast.
      return new ViewShowTipDialogLayoutBinding((LinearLayout) rootView, button, msg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
