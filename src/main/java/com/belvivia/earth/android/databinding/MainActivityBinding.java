/*
 * Binds the main_activity layout to typed fields. inflate resolves layout attributes against an
 * optional parent, inflates without attaching, adds the root itself only when asked, and passes
 * the tree to bind. bind looks up nine child views by ID in a fixed order and stops at the first
 * one that is missing, throwing a NullPointerException that names it. Otherwise it casts the root
 * to RelativeLayout and wraps it with the nine views in a holder whose fields are final.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

/**
 * Binding for main_activity. All nine view fields are non-null once bind() returns.
 */
public final class MainActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree; private and reached through getRoot, which returns it as a
   * RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout makeModelContainer;

  @NonNull
  public final TextView newMakeVideoFunOnline;

  @NonNull
  public final ImageView pictureFloat;

  @NonNull
  public final TextView pictureMenu;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbBtnMe;

  @NonNull
  public final RadioButton rbBtnModelSquare;

  @NonNull
  public final RadioButton rbBtnWorkSpace;

  /**
   * Looked up last, so this lookup never runs if any earlier view is missing.
   */
  @NonNull
  public final FrameLayout viewContainer;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout
      makeModelContainer, @NonNull TextView newMakeVideoFunOnline, @NonNull ImageView pictureFloat,
      @NonNull TextView pictureMenu, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbBtnMe,
      @NonNull RadioButton rbBtnModelSquare, @NonNull RadioButton rbBtnWorkSpace, @NonNull
      FrameLayout viewContainer) {
    this.rootView = rootView;
    this.makeModelContainer = makeModelContainer;
    this.newMakeVideoFunOnline = newMakeVideoFunOnline;
    this.pictureFloat = pictureFloat;
    this.pictureMenu = pictureMenu;
    this.radioGroup = radioGroup;
    this.rbBtnMe = rbBtnMe;
    this.rbBtnModelSquare = rbBtnModelSquare;
    this.rbBtnWorkSpace = rbBtnWorkSpace;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the root's layout attributes are resolved for it. Attaching is done
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so a required view may sit at any
   * depth. A view found under the right ID but of another class fails its cast with a
   * ClassCastException rather than this method's NullPointerException.
   */
  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // A null lookup jumps past the return to the throw, carrying the ID that failed.
    missingId: {
      // Lookup order decides which ID the exception names. If both picture_float and radio_group
      // are missing, only picture_float is reported.
      id = R.id.make_model_container;
      LinearLayout makeModelContainer = (LinearLayout) rootView.findViewById(id);
      if (makeModelContainer == null) {
        break missingId;
      }

      id = R.id.new_make_video_fun_online;
      TextView newMakeVideoFunOnline = (TextView) rootView.findViewById(id);
      if (newMakeVideoFunOnline == null) {
        break missingId;
      }

      id = R.id.picture_float;
      ImageView pictureFloat = (ImageView) rootView.findViewById(id);
      if (pictureFloat == null) {
        break missingId;
      }

      id = R.id.picture_menu;
      TextView pictureMenu = (TextView) rootView.findViewById(id);
      if (pictureMenu == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_btn_me;
      RadioButton rbBtnMe = (RadioButton) rootView.findViewById(id);
      if (rbBtnMe == null) {
        break missingId;
      }

      id = R.id.rb_btn_model_square;
      RadioButton rbBtnModelSquare = (RadioButton) rootView.findViewById(id);
      if (rbBtnModelSquare == null) {
        break missingId;
      }

      id = R.id.rb_btn_work_space;
      RadioButton rbBtnWorkSpace = (RadioButton) rootView.findViewById(id);
      if (rbBtnWorkSpace == null) {
        break missingId;
      }

      id = R.id.view_container;
      FrameLayout viewContainer = (FrameLayout) rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to pass.
      return new MainActivityBinding((RelativeLayout) rootView, makeModelContainer,
          newMakeVideoFunOnline, pictureFloat, pictureMenu, radioGroup, rbBtnMe, rbBtnModelSquare,
          rbBtnWorkSpace, viewContainer);
    }
    // The message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
