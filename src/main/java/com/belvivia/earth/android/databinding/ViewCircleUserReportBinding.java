/*
 * Holds typed references into R.layout.view_circle_user_report: one image, three text views and
 * the layout itself. inflate builds the tree and passes it to bind, and bind can also wrap a tree
 * inflated elsewhere. Every field is filled once, cannot be null and never changes.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewCircleUserReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageUserReport;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView readReport;

  @NonNull
  public final TextView userReport;

  /**
   * The same object as rootView. bind gets it by casting the root instead of looking it up by id,
   * so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout userReportLayout;

  private ViewCircleUserReportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageUserReport, @NonNull TextView privacyPolicy,
      @NonNull TextView readReport, @NonNull TextView userReport,
      @NonNull LinearLayout userReportLayout) {
    this.rootView = rootView;
    this.imageUserReport = imageUserReport;
    this.privacyPolicy = privacyPolicy;
    this.readReport = readReport;
    this.userReport = userReport;
    this.userReportLayout = userReportLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching happens only through addView below, and that
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_circle_user_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleUserReportBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Checked in the order image, privacy policy, read report, user report; the first absent one
    // ends the block and is the only one named in the error.
    missingId: {
      id = R.id.image_user_report;
      ImageView imageUserReport = (ImageView) rootView.findViewById(id);
      if (imageUserReport == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = (TextView) rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.read_report;
      TextView readReport = (TextView) rootView.findViewById(id);
      if (readReport == null) {
        break missingId;
      }

      id = R.id.user_report;
      TextView userReport = (TextView) rootView.findViewById(id);
      if (userReport == null) {
        break missingId;
      }

      // Neither findViewById nor a null check here: a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view exception.
      LinearLayout userReportLayout = (LinearLayout) rootView;

      return new ViewCircleUserReportBinding((LinearLayout) rootView, imageUserReport, privacyPolicy,
          readReport, userReport, userReportLayout);
    }
    // getResourceName resolves the last id set before the break into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
