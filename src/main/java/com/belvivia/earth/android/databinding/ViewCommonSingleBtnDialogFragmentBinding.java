/*
 * Wraps R.layout.view_common_single_btn_dialog_fragment with typed references to a title, a
 * message, a WebView and one middle button inside a RelativeLayout container. inflate creates the
 * tree and defers to bind, which checks that every child exists before building the binding. The
 * binding holds these references unchanged for its whole life.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewCommonSingleBtnDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMiddle;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView title;

  /**
   * Found by id under the root. If the view with this id is not a WebView, the cast in bind throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final WebView webview;

  /**
   * Reached only from bind, which guarantees none of the five views is null.
   */
  private ViewCommonSingleBtnDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMiddle, @NonNull RelativeLayout buttonContainer,
      @NonNull TextView dialogMsg, @NonNull TextView title, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnMiddle = btnMiddle;
    this.buttonContainer = buttonContainer;
    this.dialogMsg = dialogMsg;
    this.title = title;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonSingleBtnDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonSingleBtnDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating; the parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.view_common_single_btn_dialog_fragment, parent, false);
    // Attaching requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonSingleBtnDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Order is btn_middle, button_container, dialog_msg, title, webview; a tree lacking both title
    // and webview reports only title.
    missingId: {
      id = R.id.btn_middle;
      TextView btnMiddle = (TextView) rootView.findViewById(id);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = (RelativeLayout) rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = (TextView) rootView.findViewById(id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ViewCommonSingleBtnDialogFragmentBinding((LinearLayout) rootView, btnMiddle,
          buttonContainer, dialogMsg, title, webview);
    }
    // Only reached after a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
