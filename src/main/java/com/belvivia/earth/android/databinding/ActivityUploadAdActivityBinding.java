/*
 * Gives typed access to the views of the activity_upload_ad_activity layout, whose root is a
 * LinearLayout: a bottom button bar with two text-view buttons, a FilterView, a FrameLayout
 * container and a tip text view. The inflate overloads produce the view tree and bind validates
 * it, so an instance exists only when all six ids resolve. Callers use getRoot for the content
 * view and the public final fields for the children. The fields are set once in the constructor
 * and never reassigned.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.filterview.FilterView;

public final class ActivityUploadAdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnContainer;

  @NonNull
  public final TextView btnJoinActivity;

  @NonNull
  public final TextView btnNewModel;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final FrameLayout modelListFragmentContainer;

  @NonNull
  public final TextView selectModelTip;

  private ActivityUploadAdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBtnContainer, @NonNull TextView btnJoinActivity,
      @NonNull TextView btnNewModel, @NonNull FilterView filterView,
      @NonNull FrameLayout modelListFragmentContainer, @NonNull TextView selectModelTip) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.btnJoinActivity = btnJoinActivity;
    this.btnNewModel = btnNewModel;
    this.filterView = filterView;
    this.modelListFragmentContainer = modelListFragmentContainer;
    this.selectModelTip = selectModelTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadAdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is inflated standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload_ad_activity, parent, false);
    // Setting attachToParent with a null parent reaches addView on null and throws, so callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAdActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below; control
    // cannot fall out of the block normally because its last statement returns.
    missingId: {
      id = R.id.bottom_btn_container;
      LinearLayout bottomBtnContainer = rootView.findViewById(id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.btn_join_activity;
      TextView btnJoinActivity = rootView.findViewById(id);
      if (btnJoinActivity == null) {
        break missingId;
      }

      id = R.id.btn_new_model;
      TextView btnNewModel = rootView.findViewById(id);
      if (btnNewModel == null) {
        break missingId;
      }

      id = R.id.filter_view;
      FilterView filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.model_list_fragment_container;
      FrameLayout modelListFragmentContainer = rootView.findViewById(id);
      if (modelListFragmentContainer == null) {
        break missingId;
      }

      id = R.id.select_model_tip;
      TextView selectModelTip = rootView.findViewById(id);
      if (selectModelTip == null) {
        break missingId;
      }

      // The cast is checked only at runtime: a layout whose root is not a LinearLayout throws
      // ClassCastException here, after all six children were found.
      return new ActivityUploadAdActivityBinding((LinearLayout) rootView, bottomBtnContainer,
          btnJoinActivity, btnNewModel, filterView, modelListFragmentContainer, selectModelTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
