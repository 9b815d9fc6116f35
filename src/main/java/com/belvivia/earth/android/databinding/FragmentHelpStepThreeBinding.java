/*
 * Wraps the inflated fragment_help_step_three layout and gives typed references to its eleven
 * named child views and its RelativeLayout root. Both inflate overloads end in bind, which looks
 * each child up once by id, so callers read final fields instead of searching the tree again. The
 * constructor is private, so bind is the only way to get an instance. A layout that lacks any
 * listed id makes bind throw, so a half-filled binding is never returned.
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

public final class FragmentHelpStepThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerLeft;

  @NonNull
  public final TextView headerRight;

  @NonNull
  public final RelativeLayout helpVideo1;

  @NonNull
  public final TextView helpVideoText;

  @NonNull
  public final TextView helpVideoTime;

  @NonNull
  public final ImageView icHelpVideo;

  @NonNull
  public final TextView lastStep;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView textStep;

  @NonNull
  public final TextView textStepThree;

  @NonNull
  public final TextView textStepTwo;

  private FragmentHelpStepThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerLeft, @NonNull TextView headerRight,
      @NonNull RelativeLayout helpVideo1, @NonNull TextView helpVideoText,
      @NonNull TextView helpVideoTime, @NonNull ImageView icHelpVideo,
      @NonNull TextView lastStep, @NonNull TextView nextStep, @NonNull TextView textStep,
      @NonNull TextView textStepThree, @NonNull TextView textStepTwo) {
    this.rootView = rootView;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
    this.helpVideo1 = helpVideo1;
    this.helpVideoText = helpVideoText;
    this.helpVideoTime = helpVideoTime;
    this.icHelpVideo = icHelpVideo;
    this.lastStep = lastStep;
    this.nextStep = nextStep;
    this.textStep = textStep;
    this.textStepThree = textStepThree;
    this.textStepTwo = textStepTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is the literal false, so the inflater uses parent only to build matching
    // LayoutParams. Attaching is done separately below, so both cases share one path into bind.
    View root = inflater.inflate(R.layout.fragment_help_step_three, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The one-argument overload passes false, so
      // it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpStepThreeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the absent view, and
    // the error message below relies on that.
    int id;
    // Any lookup that returns null breaks out of this labeled block, which skips the constructor
    // and falls through to the throw. Lookups run in the listed order, so only the first missing
    // id is reported. For example, if header_right is absent, id equals R.id.header_right and
    // help_video_1 onward are never searched.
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

      id = R.id.help_video_1;
      RelativeLayout helpVideo1 = rootView.findViewById(id);
      if (helpVideo1 == null) {
        break missingId;
      }

      id = R.id.help_video_text;
      TextView helpVideoText = rootView.findViewById(id);
      if (helpVideoText == null) {
        break missingId;
      }

      id = R.id.help_video_time;
      TextView helpVideoTime = rootView.findViewById(id);
      if (helpVideoTime == null) {
        break missingId;
      }

      id = R.id.ic_help_video;
      ImageView icHelpVideo = rootView.findViewById(id);
      if (icHelpVideo == null) {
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

      // The cast assumes the root passed in is a RelativeLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new FragmentHelpStepThreeBinding((RelativeLayout) rootView, headerLeft, headerRight,
          helpVideo1, helpVideoText, helpVideoTime, icHelpVideo, lastStep, nextStep, textStep,
          textStepThree, textStepTwo);
    }
    // getResourceName turns the numeric id into its package:id/name string, so the exception names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
