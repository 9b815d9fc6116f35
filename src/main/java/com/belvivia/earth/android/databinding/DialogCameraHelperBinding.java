/*
 * Holds typed references to the thirteen child views of the dialog_camera_helper layout plus its
 * root RelativeLayout. Inflation and binding are split, so a tree that is already inflated can be
 * bound directly. bind checks every required id in sequence and only then calls the private
 * constructor, so a returned binding never holds a null view. The fields are final and public,
 * which makes the binding a read-only map from layout ids to views.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class DialogCameraHelperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView helpCloseBtn;

  /**
   * Typed as RelativeLayout, so bind throws ClassCastException if the view under help_video_1 is
   * of a different class.
   */
  @NonNull
  public final RelativeLayout helpVideo1;

  @NonNull
  public final RelativeLayout helpVideo2;

  @NonNull
  public final TextView helpVideoText;

  @NonNull
  public final TextView helpVideoText2;

  @NonNull
  public final TextView helpVideoTime;

  @NonNull
  public final TextView helpVideoTime2;

  @NonNull
  public final ImageView icHelpVideo;

  @NonNull
  public final ImageView icHelpVideo2;

  @NonNull
  public final TextView textStepOne;

  @NonNull
  public final TextView textStepThree;

  @NonNull
  public final TextView textStepTwo;

  @NonNull
  public final TextView textStepZero;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check; the
   * parameter order matches the lookup order in bind.
   */
  private DialogCameraHelperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView helpCloseBtn, @NonNull RelativeLayout helpVideo1,
      @NonNull RelativeLayout helpVideo2, @NonNull TextView helpVideoText,
      @NonNull TextView helpVideoText2, @NonNull TextView helpVideoTime,
      @NonNull TextView helpVideoTime2, @NonNull ImageView icHelpVideo,
      @NonNull ImageView icHelpVideo2, @NonNull TextView textStepOne,
      @NonNull TextView textStepThree, @NonNull TextView textStepTwo,
      @NonNull TextView textStepZero) {
    this.rootView = rootView;
    this.helpCloseBtn = helpCloseBtn;
    this.helpVideo1 = helpVideo1;
    this.helpVideo2 = helpVideo2;
    this.helpVideoText = helpVideoText;
    this.helpVideoText2 = helpVideoText2;
    this.helpVideoTime = helpVideoTime;
    this.helpVideoTime2 = helpVideoTime2;
    this.icHelpVideo = icHelpVideo;
    this.icHelpVideo2 = icHelpVideo2;
    this.textStepOne = textStepOne;
    this.textStepThree = textStepThree;
    this.textStepTwo = textStepTwo;
    this.textStepZero = textStepZero;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, because an attached inflate returns the parent and
    // bind needs the dialog root itself.
    View root = inflater.inflate(R.layout.dialog_camera_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraHelperBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the id that failed.
    missingId: {
      id = R.id.help_close_btn;
      // findViewById also searches descendants, and the assignment casts the result. A view with
      // this id but another class therefore throws ClassCastException instead of reaching the null
      // check.
      ImageView helpCloseBtn = rootView.findViewById(id);
      if (helpCloseBtn == null) {
        break missingId;
      }

      id = R.id.help_video_1;
      RelativeLayout helpVideo1 = rootView.findViewById(id);
      if (helpVideo1 == null) {
        break missingId;
      }

      id = R.id.help_video_2;
      RelativeLayout helpVideo2 = rootView.findViewById(id);
      if (helpVideo2 == null) {
        break missingId;
      }

      id = R.id.help_video_text;
      TextView helpVideoText = rootView.findViewById(id);
      if (helpVideoText == null) {
        break missingId;
      }

      id = R.id.help_video_text_2;
      TextView helpVideoText2 = rootView.findViewById(id);
      if (helpVideoText2 == null) {
        break missingId;
      }

      id = R.id.help_video_time;
      TextView helpVideoTime = rootView.findViewById(id);
      if (helpVideoTime == null) {
        break missingId;
      }

      id = R.id.help_video_time_2;
      TextView helpVideoTime2 = rootView.findViewById(id);
      if (helpVideoTime2 == null) {
        break missingId;
      }

      id = R.id.ic_help_video;
      ImageView icHelpVideo = rootView.findViewById(id);
      if (icHelpVideo == null) {
        break missingId;
      }

      id = R.id.ic_help_video_2;
      ImageView icHelpVideo2 = rootView.findViewById(id);
      if (icHelpVideo2 == null) {
        break missingId;
      }

      id = R.id.text_step_one;
      TextView textStepOne = rootView.findViewById(id);
      if (textStepOne == null) {
        break missingId;
      }

      id = R.id.text_step_three;
      TextView textStepThree = rootView.findViewById(id);
      if (textStepThree == null) {
        break missingId;
      }

      id = R.id.text_step_two;
      TextView textStepTwo = rootView.findViewById(id);
      if (textStepTwo == null) {
        break missingId;
      }

      // Lookups run in order of id name, so if both text_step_two and text_step_zero were absent,
      // the message would name text_step_two.
      id = R.id.text_step_zero;
      TextView textStepZero = rootView.findViewById(id);
      if (textStepZero == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a RelativeLayout; binding any other view type
      // throws ClassCastException here.
      return new DialogCameraHelperBinding((RelativeLayout) rootView, helpCloseBtn, helpVideo1,
          helpVideo2, helpVideoText, helpVideoText2, helpVideoTime, helpVideoTime2, icHelpVideo,
          icHelpVideo2, textStepOne, textStepThree, textStepTwo, textStepZero);
    }
    // Builds the message from the resource name of id, for example one ending in
    // :id/help_video_time_2 when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
