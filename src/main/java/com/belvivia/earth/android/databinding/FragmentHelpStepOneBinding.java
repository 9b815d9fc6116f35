/*
 * Binds the fragment_help_step_one layout: the root RelativeLayout and eight views inside it,
 * namely five TextViews, a nested RelativeLayout and an ImageView. Either inflate overload builds
 * the tree from that layout and sends it to bind. bind looks up each ID in a fixed order and
 * constructs the binding only when all eight are present. If one is absent, bind stops at the
 * first missing ID and throws a NullPointerException naming it, so any binding returned has all
 * eight fields set. The fields are final and keep the views found at bind time.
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

public final class FragmentHelpStepOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerLeft;

  @NonNull
  public final TextView headerRight;

  @NonNull
  public final RelativeLayout helpVideo2;

  @NonNull
  public final TextView helpVideoText2;

  @NonNull
  public final TextView helpVideoTime2;

  @NonNull
  public final ImageView icHelpVideo2;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView textStep;

  private FragmentHelpStepOneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerLeft, @NonNull TextView headerRight,
      @NonNull RelativeLayout helpVideo2, @NonNull TextView helpVideoText2,
      @NonNull TextView helpVideoTime2, @NonNull ImageView icHelpVideo2,
      @NonNull TextView nextStep, @NonNull TextView textStep) {
    this.rootView = rootView;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
    this.helpVideo2 = helpVideo2;
    this.helpVideoText2 = helpVideoText2;
    this.helpVideoTime2 = helpVideoTime2;
    this.icHelpVideo2 = icHelpVideo2;
    this.nextStep = nextStep;
    this.textStep = textStep;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower RelativeLayout type and returns the same
   * cast root on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the layout_ attributes on the inflated root cannot be turned into
   * LayoutParams, so the root has none until it is added to a container.
   */
  @NonNull
  public static FragmentHelpStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root LayoutParams from its layout_
    // attributes, and the inflater returns the root itself. If attachToParent is true, a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_help_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpStepOneBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the failing ID after a break.
    int id;
    // Every break exits to the code after the block; the return at the end is the only normal way
    // out.
    missingId: {
      // Lookup order: header_left, header_right, help_video_2, help_video_text_2,
      // help_video_time_2, ic_help_video_2, next_step, text_step. If next_step is absent, the
      // first six succeed, id becomes R.id.next_step, the break fires, and text_step is never
      // looked up.
      id = R.id.header_left;
      // The generic findViewById result is cast to the variable's type, so a view with this ID but
      // a different class throws ClassCastException rather than the missing-view error.
      TextView headerLeft = rootView.findViewById(id);
      if (headerLeft == null) {
        break missingId;
      }

      id = R.id.header_right;
      TextView headerRight = rootView.findViewById(id);
      if (headerRight == null) {
        break missingId;
      }

      id = R.id.help_video_2;
      RelativeLayout helpVideo2 = rootView.findViewById(id);
      if (helpVideo2 == null) {
        break missingId;
      }

      id = R.id.help_video_text_2;
      TextView helpVideoText2 = rootView.findViewById(id);
      if (helpVideoText2 == null) {
        break missingId;
      }

      id = R.id.help_video_time_2;
      TextView helpVideoTime2 = rootView.findViewById(id);
      if (helpVideoTime2 == null) {
        break missingId;
      }

      id = R.id.ic_help_video_2;
      ImageView icHelpVideo2 = rootView.findViewById(id);
      if (icHelpVideo2 == null) {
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

      // Reached only when all eight views exist. A root that is not a RelativeLayout still throws
      // ClassCastException at this cast.
      return new FragmentHelpStepOneBinding((RelativeLayout) rootView, headerLeft, headerRight,
          helpVideo2, helpVideoText2, helpVideoTime2, icHelpVideo2, nextStep, textStep);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.belvivia.earth.android:id/next_step". If the ID is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails immediately at bind, as a NullPointerException carrying the
    // resource name, instead of later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
