/*
 * Wraps the inflated fragment_help_step_two layout and gives typed access to its five named text
 * views and its RelativeLayout root. Both inflate overloads inflate the layout without attaching
 * it, attach it by hand if asked, and then call bind. bind either returns a fully filled binding
 * or throws for the first id it cannot find.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentHelpStepTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerLeft;

  @NonNull
  public final TextView headerRight;

  @NonNull
  public final TextView lastStep;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView textStep;

  private FragmentHelpStepTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerLeft, @NonNull TextView headerRight, @NonNull TextView lastStep,
      @NonNull TextView nextStep, @NonNull TextView textStep) {
    this.rootView = rootView;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
    this.lastStep = lastStep;
    this.nextStep = nextStep;
    this.textStep = textStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is the literal false, so parent is used only to build LayoutParams. A null
    // parent leaves the root's layout_ attributes unapplied.
    View root = inflater.inflate(R.layout.fragment_help_step_two, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpStepTwoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first null breaks out with id still naming that view. For
    // example, a layout without last_step reports last_step, and next_step and text_step are never
    // searched.
    missingId: {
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

      id = R.id.last_step;
      TextView lastStep = rootView.findViewById(id);
      if (lastStep == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.text_step;
      TextView textStep = rootView.findViewById(id);
      if (textStep == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise ClassCastException.
      return new FragmentHelpStepTwoBinding((RelativeLayout) rootView, headerLeft, headerRight,
          lastStep, nextStep, textStep);
    }
    // Turns the numeric id into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
