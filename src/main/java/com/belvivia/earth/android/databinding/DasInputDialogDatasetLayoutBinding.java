/*
 * Gives typed access to the das_input_dialog_dataset_layout layout: a LinearLayout root with two
 * text buttons, a button container, a clear icon, a text input, a count tip, a title and a
 * shoot-time label. Both inflate overloads inflate the layout and pass it to bind, which resolves
 * all eight children by id and returns an instance only when every one exists. A caller therefore
 * gets either a fully populated binding or an exception naming the first absent view. The fields
 * then let code set texts and listeners without further lookups.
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

public final class DasInputDialogDatasetLayoutBinding implements ViewBinding {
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

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final TextView inputCountTip;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvShootTime;

  /**
   * The fields and lookups follow the ids in alphabetical order, which decides which id is
   * reported when several are missing.
   */
  private DasInputDialogDatasetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageView clearText, @NonNull EditText etMsg,
      @NonNull TextView inputCountTip, @NonNull TextView title, @NonNull TextView tvShootTime) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buttonContainer = buttonContainer;
    this.clearText = clearText;
    this.etMsg = etMsg;
    this.inputCountTip = inputCountTip;
    this.title = title;
    this.tvShootTime = tvShootTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DasInputDialogDatasetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DasInputDialogDatasetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach; the explicit addView attaches, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.das_input_dialog_dataset_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DasInputDialogDatasetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the failed lookup. For
    // example, if btn_left and btn_right are found but button_container is not, the message names
    // button_container, and the later ids are never searched.
    missingId: {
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
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth of the layout.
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

      id = R.id.tv_shoot_time;
      TextView tvShootTime = rootView.findViewById(id);
      if (tvShootTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new DasInputDialogDatasetLayoutBinding((LinearLayout) rootView, btnLeft, btnRight,
          buttonContainer, clearText, etMsg, inputCountTip, title, tvShootTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
