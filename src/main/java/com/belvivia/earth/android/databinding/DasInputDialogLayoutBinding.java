/*
 * Gives typed access to the seven child views of the das_input_dialog_layout layout under a
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and passes the root
 * to bind. bind looks up btn_left, btn_right, button_container, clear_text, et_msg,
 * input_count_tip and title in that order. It constructs the binding only when all seven are
 * found, and otherwise throws NullPointerException naming the first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

@SuppressWarnings("all")
public final class DasInputDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView clearText;

  /**
   * Declared as EditText, so the layout must provide an EditText or a subclass for et_msg.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etMsg;

  @NonNull
  public final TextView inputCountTip;

  @NonNull
  public final TextView title;

  /**
   * Private, so every field is known to be non-null: the constructor is reached only after all
   * seven lookups succeeded.
   */
  private DasInputDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull RelativeLayout buttonContainer,
      @NonNull ImageView clearText, @NonNull EditText etMsg, @NonNull TextView inputCountTip,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buttonContainer = buttonContainer;
    this.clearText = clearText;
    this.etMsg = etMsg;
    this.inputCountTip = inputCountTip;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DasInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DasInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means a given parent only sets the root's layout params. Attaching is done by
    // addView when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.das_input_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DasInputDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Because the checks run in this fixed order, a layout missing both btn_left and title makes
      // the error name btn_left. Checking stops at that point.
      id = R.id.btn_left;
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = rootView.findViewById(id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.input_count_tip;
      TextView inputCountTip = rootView.findViewById(id);
      if (inputCountTip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DasInputDialogLayoutBinding((LinearLayout) rootView, btnLeft, btnRight,
          buttonContainer, clearText, etMsg, inputCountTip, title);
    }
    // Converts the id of the failed lookup into its resource name, which is appended to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
