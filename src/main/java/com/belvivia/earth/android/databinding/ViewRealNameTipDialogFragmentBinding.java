/*
 * Binds a dialog layout, R.layout.view_real_name_tip_dialog_fragment, whose LinearLayout root
 * holds five text views and a RelativeLayout named buttonContainer. inflate builds the tree and
 * passes its root to bind. bind finds the six children by id in a fixed order and returns a
 * binding that holds all of them, or throws a NullPointerException that names the first id it
 * could not find.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewRealNameTipDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementContentTitleYfy;

  /**
   * btnLeft and btnRight are typed as TextView rather than Button, so callers get only TextView
   * methods on them without a cast.
   */
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * A RelativeLayout looked up by its own id; the two text views above are found independently and
   * are not read through this container.
   */
  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView userReport;

  private ViewRealNameTipDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementContentTitleYfy, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull RelativeLayout buttonContainer,
      @NonNull TextView dialogMsg, @NonNull TextView userReport) {
    this.rootView = rootView;
    this.agreementContentTitleYfy = agreementContentTitleYfy;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buttonContainer = buttonContainer;
    this.dialogMsg = dialogMsg;
    this.userReport = userReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRealNameTipDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRealNameTipDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the dialog's root instead of parent;
    // attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_real_name_tip_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRealNameTipDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run as agreement_content_title_yfy, btn_left, btn_right, button_container,
      // dialog_msg, user_report. id holds the one being tried, so a break reports exactly that
      // entry. Example: a missing btn_right stops the search after two successes and names
      // btn_right.
      id = R.id.agreement_content_title_yfy;
      TextView agreementContentTitleYfy = rootView.findViewById(id);
      if (agreementContentTitleYfy == null) {
        break missingId;
      }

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

      id = R.id.dialog_msg;
      TextView dialogMsg = rootView.findViewById(id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.user_report;
      TextView userReport = rootView.findViewById(id);
      if (userReport == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned non-null; the cast requires the root to
      // be a LinearLayout.
      return new ViewRealNameTipDialogFragmentBinding((LinearLayout) rootView,
          agreementContentTitleYfy, btnLeft, btnRight, buttonContainer, dialogMsg, userReport);
    }
    // The numeric id is turned into its resource name so that the exception message shows which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
