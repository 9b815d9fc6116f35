/*
 * Gives typed access to the views of the fragment_block_chain_post_confirm layout, so callers read
 * final fields instead of repeating lookups. Callers either inflate the layout, which passes the
 * new root to bind, or call bind on a root they already hold. bind finds each of the eleven child
 * views by id and hands them, with the root, to the private constructor. Any id that is not found
 * stops binding with a NullPointerException naming that id, so every built instance holds all its
 * views.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentBlockChainPostConfirmBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the given root to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final LinearLayout applyingContainer;

  @NonNull
  public final TextView blockChainModelCreateTime;

  @NonNull
  public final TextView blockChainModelName;

  @NonNull
  public final LinearLayout bottomResultContainer;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnSubmitBlockChainTv;

  @NonNull
  public final TextView connectionServices;

  @NonNull
  public final ImageView faceIv;

  @NonNull
  public final TextView userReport;

  @NonNull
  public final LinearLayout userReportLayout;

  /**
   * Private, so instances come only from bind and only after every lookup has returned a non-null
   * view.
   */
  private FragmentBlockChainPostConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agree, @NonNull LinearLayout applyingContainer,
      @NonNull TextView blockChainModelCreateTime, @NonNull TextView blockChainModelName,
      @NonNull LinearLayout bottomResultContainer, @NonNull LinearLayout btnContainer,
      @NonNull TextView btnSubmitBlockChainTv, @NonNull TextView connectionServices,
      @NonNull ImageView faceIv, @NonNull TextView userReport,
      @NonNull LinearLayout userReportLayout) {
    this.rootView = rootView;
    this.agree = agree;
    this.applyingContainer = applyingContainer;
    this.blockChainModelCreateTime = blockChainModelCreateTime;
    this.blockChainModelName = blockChainModelName;
    this.bottomResultContainer = bottomResultContainer;
    this.btnContainer = btnContainer;
    this.btnSubmitBlockChainTv = btnSubmitBlockChainTv;
    this.connectionServices = connectionServices;
    this.faceIv = faceIv;
    this.userReport = userReport;
    this.userReportLayout = userReportLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockChainPostConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockChainPostConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attach is always false so the result is the inflated root rather than the parent. Attaching
    // is then done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_block_chain_post_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockChainPostConfirmBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so after a failed lookup the break leaves id
    // holding exactly the missing view's id.
    int id;
    // A break from this labeled block skips the constructor and falls through to the exception;
    // reaching the return means all eleven views were found.
    missingId: {
      id = R.id.agree;
      CheckBox agree = (CheckBox) rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.applying_container;
      LinearLayout applyingContainer = (LinearLayout) rootView.findViewById(id);
      if (applyingContainer == null) {
        break missingId;
      }

      id = R.id.block_chain_model_create_time;
      TextView blockChainModelCreateTime = (TextView) rootView.findViewById(id);
      if (blockChainModelCreateTime == null) {
        break missingId;
      }

      id = R.id.block_chain_model_name;
      TextView blockChainModelName = (TextView) rootView.findViewById(id);
      if (blockChainModelName == null) {
        break missingId;
      }

      id = R.id.bottom_result_container;
      LinearLayout bottomResultContainer = (LinearLayout) rootView.findViewById(id);
      if (bottomResultContainer == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = (LinearLayout) rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_submit_block_chain_tv;
      TextView btnSubmitBlockChainTv = (TextView) rootView.findViewById(id);
      if (btnSubmitBlockChainTv == null) {
        break missingId;
      }

      id = R.id.connection_services;
      TextView connectionServices = (TextView) rootView.findViewById(id);
      if (connectionServices == null) {
        break missingId;
      }

      id = R.id.face_iv;
      ImageView faceIv = (ImageView) rootView.findViewById(id);
      if (faceIv == null) {
        break missingId;
      }

      id = R.id.user_report;
      TextView userReport = (TextView) rootView.findViewById(id);
      if (userReport == null) {
        break missingId;
      }

      id = R.id.user_report_layout;
      LinearLayout userReportLayout = (LinearLayout) rootView.findViewById(id);
      if (userReportLayout == null) {
        break missingId;
      }

      return new FragmentBlockChainPostConfirmBinding((LinearLayout) rootView, agree,
          applyingContainer, blockChainModelCreateTime, blockChainModelName, bottomResultContainer,
          btnContainer, btnSubmitBlockChainTv, connectionServices, faceIv, userReport,
          userReportLayout);
    }
    // Example: if agree and applying_container are found but block_chain_model_create_time is not,
    // id still holds R.id.block_chain_model_create_time, and getResourceName turns it into its
    // full name ending in id/block_chain_model_create_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
