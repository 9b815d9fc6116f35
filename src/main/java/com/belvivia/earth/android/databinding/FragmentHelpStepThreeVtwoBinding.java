/*
 * Wraps the inflated fragment_help_step_three_vtwo layout: a RelativeLayout root with nine named
 * children, typed as text views, two LinearLayouts and a FrameLayout. Inflating goes through
 * inflate, which always ends in bind. bind resolves every child once, in order, and builds the
 * binding only when all of them exist. Otherwise it throws, naming the first id it could not find.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentHelpStepThreeVtwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnContainer;

  @NonNull
  public final TextView commonModel;

  @NonNull
  public final TextView headerLeft;

  @NonNull
  public final TextView headerRight;

  @NonNull
  public final FrameLayout helpContainer;

  @NonNull
  public final TextView lastStep;

  @NonNull
  public final LinearLayout makeVideoHelpRadioGroup;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView wheelModel;

  private FragmentHelpStepThreeVtwoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnContainer, @NonNull TextView commonModel,
      @NonNull TextView headerLeft, @NonNull TextView headerRight,
      @NonNull FrameLayout helpContainer, @NonNull TextView lastStep,
      @NonNull LinearLayout makeVideoHelpRadioGroup, @NonNull TextView nextStep,
      @NonNull TextView wheelModel) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.commonModel = commonModel;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
    this.helpContainer = helpContainer;
    this.lastStep = lastStep;
    this.makeVideoHelpRadioGroup = makeVideoHelpRadioGroup;
    this.nextStep = nextStep;
    this.wheelModel = wheelModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpStepThreeVtwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpStepThreeVtwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is the literal false, so parent only supplies LayoutParams. When parent is
    // null, as from the one-argument overload, the root's layout_ attributes are not applied.
    View root = inflater.inflate(R.layout.fragment_help_step_three_vtwo, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpStepThreeVtwoBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's id. For example, if
    // common_model is missing, bottom_btn_container was already found, id is R.id.common_model,
    // and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.bottom_btn_container;
      LinearLayout bottomBtnContainer = rootView.findViewById(id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.common_model;
      TextView commonModel = rootView.findViewById(id);
      if (commonModel == null) {
        break missingId;
      }

      id = R.id.header_left;
      TextView headerLeft = rootView.findViewById(id);
      if (headerLeft == null) {
        break missingId;
      }

      id = R.id.header_right;
      TextView headerRight = rootView.findViewById(id);
      if (headerRight == null) {
        break missingId;
      }

      id = R.id.help_container;
      FrameLayout helpContainer = rootView.findViewById(id);
      if (helpContainer == null) {
        break missingId;
      }

      id = R.id.last_step;
      TextView lastStep = rootView.findViewById(id);
      if (lastStep == null) {
        break missingId;
      }

      id = R.id.make_video_help_radio_group;
      LinearLayout makeVideoHelpRadioGroup = rootView.findViewById(id);
      if (makeVideoHelpRadioGroup == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.wheel_model;
      TextView wheelModel = rootView.findViewById(id);
      if (wheelModel == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. A different root type throws ClassCastException
      // after every child has been found.
      return new FragmentHelpStepThreeVtwoBinding((RelativeLayout) rootView, bottomBtnContainer,
          commonModel, headerLeft, headerRight, helpContainer, lastStep, makeVideoHelpRadioGroup,
          nextStep, wheelModel);
    }
    // The numeric id becomes its package:id/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
