/*
 * Holds typed references to the clear icon, edit field, error tip and input count tip of
 * edit_text_with_only_buttom_line_layout. The inflate overloads create the view tree and pass its
 * root to bind. bind resolves the four children by ID in a fixed order and throws on the first one
 * that is absent. Once built, the binding only hands out these references and the LinearLayout
 * root.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class EditTextWithOnlyButtomLineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final TextView inputCountTip;

  private EditTextWithOnlyButtomLineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearText, @NonNull EditText editText, @NonNull TextView errorTip,
      @NonNull TextView inputCountTip) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.editText = editText;
    this.errorTip = errorTip;
    this.inputCountTip = inputCountTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextWithOnlyButtomLineLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextWithOnlyButtomLineLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text_with_only_buttom_line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextWithOnlyButtomLineLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so the code after it can report which lookup failed.
    // Lookups run clear_text, editText, error_tip, then input_count_tip, and the first missing
    // view ends the search.
    missingId: {
      id = R.id.clear_text;
      ImageView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error_tip;
      TextView errorTip = rootView.findViewById(id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.input_count_tip;
      TextView inputCountTip = rootView.findViewById(id);
      if (inputCountTip == null) {
        break missingId;
      }

      return new EditTextWithOnlyButtomLineLayoutBinding((LinearLayout) rootView, clearText,
          editText, errorTip, inputCountTip);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
