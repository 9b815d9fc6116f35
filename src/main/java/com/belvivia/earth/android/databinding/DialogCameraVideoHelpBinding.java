/*
 * Binds the dialog_camera_video_help layout and exposes as final fields its root LinearLayout, two
 * TextViews, a FrameLayout and a LinearLayout. The caller inflates through either inflate overload
 * or passes an existing tree to bind. bind resolves the four ids in order and throws on the first
 * one absent, so construction only happens when every view is present.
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

public final class DialogCameraVideoHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonModel;

  @NonNull
  public final FrameLayout helpContainer;

  @NonNull
  public final LinearLayout makeVideoHelpRadioGroup;

  @NonNull
  public final TextView wheelModel;

  private DialogCameraVideoHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonModel, @NonNull FrameLayout helpContainer,
      @NonNull LinearLayout makeVideoHelpRadioGroup, @NonNull TextView wheelModel) {
    this.rootView = rootView;
    this.commonModel = commonModel;
    this.helpContainer = helpContainer;
    this.makeVideoHelpRadioGroup = makeVideoHelpRadioGroup;
    this.wheelModel = wheelModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraVideoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraVideoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_camera_video_help, parent, false);
    // Adds the root by hand after a detached inflate; parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraVideoHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_model;
      TextView commonModel = rootView.findViewById(id);
      if (commonModel == null) {
        break missingId;
      }

      id = R.id.help_container;
      FrameLayout helpContainer = rootView.findViewById(id);
      if (helpContainer == null) {
        break missingId;
      }

      id = R.id.make_video_help_radio_group;
      // Typed as LinearLayout, so the view under make_video_help_radio_group must be a
      // LinearLayout or a subclass of it, or the assignment throws ClassCastException.
      LinearLayout makeVideoHelpRadioGroup = rootView.findViewById(id);
      if (makeVideoHelpRadioGroup == null) {
        break missingId;
      }

      id = R.id.wheel_model;
      TextView wheelModel = rootView.findViewById(id);
      if (wheelModel == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogCameraVideoHelpBinding((LinearLayout) rootView, commonModel, helpContainer,
          makeVideoHelpRadioGroup, wheelModel);
    }
    // id holds whichever lookup failed first, for example R.id.help_container if common_model was
    // found but help_container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
