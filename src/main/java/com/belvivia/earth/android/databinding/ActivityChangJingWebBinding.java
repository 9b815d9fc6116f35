/*
 * Turns the activity_chang_jing_web layout into typed references under a LinearLayout root,
 * including a WebView and the containers around it. inflate builds the tree and hands it to bind,
 * which checks seven children by id in order and throws at the first one missing. The eighth
 * field, webRootView, is not looked up at all: bind fills it from the root itself. As a result,
 * rootView and webRootView always refer to the same object.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityChangJingWebBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same instance as webRootView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyFailedMsg;

  /**
   * The binding only holds this WebView. It loads nothing and changes none of its settings.
   */
  @NonNull
  public final WebView changjingWebView;

  @NonNull
  public final RelativeLayout changjingWebViewLayout;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final LinearLayout modelBigTipLayout;

  @NonNull
  public final LinearLayout modelNameLayout;

  @NonNull
  public final ImageView showDetail;

  /**
   * Holds the root view under a second name; bind assigns it without calling findViewById.
   */
  @NonNull
  public final LinearLayout webRootView;

  private ActivityChangJingWebBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyFailedMsg, @NonNull WebView changjingWebView,
      @NonNull RelativeLayout changjingWebViewLayout, @NonNull FrameLayout detailContainer,
      @NonNull LinearLayout modelBigTipLayout, @NonNull LinearLayout modelNameLayout,
      @NonNull ImageView showDetail, @NonNull LinearLayout webRootView) {
    this.rootView = rootView;
    this.applyFailedMsg = applyFailedMsg;
    this.changjingWebView = changjingWebView;
    this.changjingWebViewLayout = changjingWebViewLayout;
    this.detailContainer = detailContainer;
    this.modelBigTipLayout = modelBigTipLayout;
    this.modelNameLayout = modelNameLayout;
    this.showDetail = showDetail;
    this.webRootView = webRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangJingWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no container layout params until
    // someone adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangJingWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root, which bind needs. If
    // attachToParent is true, parent must be non-null because it is used directly.
    View root = inflater.inflate(R.layout.activity_chang_jing_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangJingWebBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.apply_failed_msg;
      TextView applyFailedMsg = (TextView) rootView.findViewById(id);
      if (applyFailedMsg == null) {
        break missingId;
      }

      id = R.id.changjing_web_view;
      // A child under this id that is not a WebView fails this cast with ClassCastException
      // instead of being reported as missing.
      WebView changjingWebView = (WebView) rootView.findViewById(id);
      if (changjingWebView == null) {
        break missingId;
      }

      id = R.id.changjing_web_view_layout;
      RelativeLayout changjingWebViewLayout = (RelativeLayout) rootView.findViewById(id);
      if (changjingWebViewLayout == null) {
        break missingId;
      }

      id = R.id.detail_container;
      FrameLayout detailContainer = (FrameLayout) rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.model_big_tip_layout;
      LinearLayout modelBigTipLayout = (LinearLayout) rootView.findViewById(id);
      if (modelBigTipLayout == null) {
        break missingId;
      }

      id = R.id.model_name_layout;
      LinearLayout modelNameLayout = (LinearLayout) rootView.findViewById(id);
      if (modelNameLayout == null) {
        break missingId;
      }

      id = R.id.show_detail;
      ImageView showDetail = (ImageView) rootView.findViewById(id);
      if (showDetail == null) {
        break missingId;
      }

      // This view is the root itself, so it cannot be missing and has no null check. The cast
      // succeeds whenever the root cast in the constructor call succeeds, because both target
      // LinearLayout.
      LinearLayout webRootView = (LinearLayout) rootView;

      return new ActivityChangJingWebBinding((LinearLayout) rootView, applyFailedMsg,
          changjingWebView, changjingWebViewLayout, detailContainer, modelBigTipLayout,
          modelNameLayout, showDetail, webRootView);
    }
    // Turns the id of the first failed lookup into its resource name so the exception identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
