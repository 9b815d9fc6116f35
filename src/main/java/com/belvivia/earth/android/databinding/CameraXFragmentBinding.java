/*
 * Holds typed references to the views of the camera_x_fragment layout so callers can reach them
 * without their own lookups. Both inflate overloads inflate that layout and hand the root to bind,
 * which looks up each of the thirty required child views by id and passes them to the private
 * constructor. A caller that already has an inflated hierarchy can call bind directly. Only bind
 * calls the constructor, and it does so only after every lookup has succeeded, so every public
 * field is non-null. A missing view instead ends in a NullPointerException that names the first
 * absent id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.widget.CameraHelperView;

/**
 * Meets the ViewBinding contract by returning, from getRoot, the RelativeLayout that bind was
 * given.
 */
public final class CameraXFragmentBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy. bind casts the view it receives to RelativeLayout, so the layout's
   * root must be one, and getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aroundGuide;

  @NonNull
  public final ImageView cameraCourse;

  @NonNull
  public final RelativeLayout cameraHelperContainer;

  /**
   * Typed as CameraHelperView, so the view declared under camera_helper_view must be that class or
   * a subclass. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CameraHelperView cameraHelperView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final FrameLayout courseFragment;

  @NonNull
  public final RelativeLayout courseFragmentContainer;

  @NonNull
  public final ImageView deletePicture;

  @NonNull
  public final ImageView distanceGuide;

  @NonNull
  public final RelativeLayout finderFrameContainer;

  @NonNull
  public final RelativeLayout guideContainer;

  @NonNull
  public final RelativeLayout guideImageContainer;

  @NonNull
  public final TextView guideStepText;

  @NonNull
  public final ImageButton help;

  @NonNull
  public final FrameLayout helpContainer;

  @NonNull
  public final ImageView ivTakePicturePreview;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final RelativeLayout pictureActionContainer;

  @NonNull
  public final RelativeLayout previewContainer;

  /**
   * A CameraX PreviewView. Like every field here, it holds the view found in the inflated
   * hierarchy, so changes made through it act on the displayed view.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout takePhotoActionContainer;

  @NonNull
  public final ImageButton takePictureComplete;

  @NonNull
  public final ImageView takePictureHelperAction;

  @NonNull
  public final ImageView takePictureHelperActionArrow;

  @NonNull
  public final LinearLayout takePictureHelperContainer;

  /**
   * Typed as ToggleButton, so its checked state can be read and set directly without a cast.
   */
  @NonNull
  public final ToggleButton takePictureModel;

  /**
   * test_text and test_text_two are separate views and both are required; removing either from the
   * layout makes bind throw.
   */
  @NonNull
  public final TextView testText;

  @NonNull
  public final TextView testTextTwo;

  @NonNull
  public final TextView tvPictureNo;

  /**
   * Private, so bind is the only way to get an instance. It receives each view already found and
   * type-checked and only stores it.
   */
  private CameraXFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aroundGuide,
      @NonNull ImageView cameraCourse, @NonNull RelativeLayout cameraHelperContainer,
      @NonNull CameraHelperView cameraHelperView, @NonNull ImageButton close,
      @NonNull FrameLayout control, @NonNull FrameLayout courseFragment,
      @NonNull RelativeLayout courseFragmentContainer, @NonNull ImageView deletePicture,
      @NonNull ImageView distanceGuide, @NonNull RelativeLayout finderFrameContainer,
      @NonNull RelativeLayout guideContainer, @NonNull RelativeLayout guideImageContainer,
      @NonNull TextView guideStepText, @NonNull ImageButton help,
      @NonNull FrameLayout helpContainer, @NonNull ImageView ivTakePicturePreview,
      @NonNull ImageView picture, @NonNull RelativeLayout pictureActionContainer,
      @NonNull RelativeLayout previewContainer, @NonNull PreviewView previewView,
      @NonNull RelativeLayout takePhotoActionContainer, @NonNull ImageButton takePictureComplete,
      @NonNull ImageView takePictureHelperAction, @NonNull ImageView takePictureHelperActionArrow,
      @NonNull LinearLayout takePictureHelperContainer, @NonNull ToggleButton takePictureModel,
      @NonNull TextView testText, @NonNull TextView testTextTwo, @NonNull TextView tvPictureNo) {
    this.rootView = rootView;
    this.aroundGuide = aroundGuide;
    this.cameraCourse = cameraCourse;
    this.cameraHelperContainer = cameraHelperContainer;
    this.cameraHelperView = cameraHelperView;
    this.close = close;
    this.control = control;
    this.courseFragment = courseFragment;
    this.courseFragmentContainer = courseFragmentContainer;
    this.deletePicture = deletePicture;
    this.distanceGuide = distanceGuide;
    this.finderFrameContainer = finderFrameContainer;
    this.guideContainer = guideContainer;
    this.guideImageContainer = guideImageContainer;
    this.guideStepText = guideStepText;
    this.help = help;
    this.helpContainer = helpContainer;
    this.ivTakePicturePreview = ivTakePicturePreview;
    this.picture = picture;
    this.pictureActionContainer = pictureActionContainer;
    this.previewContainer = previewContainer;
    this.previewView = previewView;
    this.takePhotoActionContainer = takePhotoActionContainer;
    this.takePictureComplete = takePictureComplete;
    this.takePictureHelperAction = takePictureHelperAction;
    this.takePictureHelperActionArrow = takePictureHelperActionArrow;
    this.takePictureHelperContainer = takePictureHelperContainer;
    this.takePictureModel = takePictureModel;
    this.testText = testText;
    this.testTextTwo = testTextTwo;
    this.tvPictureNo = tvPictureNo;
  }

  /**
   * Returns the root passed to bind, which is the view that inflate produced; this is the view to
   * add to a container to show the layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container. Use the three-argument form when a parent is at hand.
   */
  @NonNull
  public static CameraXFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static CameraXFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout parameters for the root. The
    // inflater never attaches the root here; any attaching is done separately below.
    View root = inflater.inflate(R.layout.camera_x_fragment, parent, false);
    // Attaching happens before bind, so if bind then throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds all thirty ids, not only one from inflate, since
   * findViewById searches the root and its descendants. The root itself must be a RelativeLayout.
   */
  @NonNull
  public static CameraXFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a lookup returns null the break leaves id
      // holding exactly the id that failed. For example, if close is the first missing view, the
      // checks for around_guide through camera_helper_view pass and id is R.id.close when the
      // block ends.
      id = R.id.around_guide;
      ImageView aroundGuide = rootView.findViewById(id);
      if (aroundGuide == null) {
        break missingId;
      }

      id = R.id.camera_course;
      ImageView cameraCourse = rootView.findViewById(id);
      if (cameraCourse == null) {
        break missingId;
      }

      id = R.id.camera_helper_container;
      RelativeLayout cameraHelperContainer = rootView.findViewById(id);
      if (cameraHelperContainer == null) {
        break missingId;
      }

      id = R.id.camera_helper_view;
      CameraHelperView cameraHelperView = rootView.findViewById(id);
      if (cameraHelperView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.control;
      FrameLayout control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.course_fragment;
      FrameLayout courseFragment = rootView.findViewById(id);
      if (courseFragment == null) {
        break missingId;
      }

      id = R.id.course_fragment_container;
      RelativeLayout courseFragmentContainer = rootView.findViewById(id);
      if (courseFragmentContainer == null) {
        break missingId;
      }

      id = R.id.delete_picture;
      ImageView deletePicture = rootView.findViewById(id);
      if (deletePicture == null) {
        break missingId;
      }

      id = R.id.distance_guide;
      ImageView distanceGuide = rootView.findViewById(id);
      if (distanceGuide == null) {
        break missingId;
      }

      id = R.id.finder_frame_container;
      RelativeLayout finderFrameContainer = rootView.findViewById(id);
      if (finderFrameContainer == null) {
        break missingId;
      }

      id = R.id.guide_container;
      RelativeLayout guideContainer = rootView.findViewById(id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guide_image_container;
      RelativeLayout guideImageContainer = rootView.findViewById(id);
      if (guideImageContainer == null) {
        break missingId;
      }

      id = R.id.guide_step_text;
      TextView guideStepText = rootView.findViewById(id);
      if (guideStepText == null) {
        break missingId;
      }

      id = R.id.help;
      ImageButton help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.help_container;
      FrameLayout helpContainer = rootView.findViewById(id);
      if (helpContainer == null) {
        break missingId;
      }

      id = R.id.iv_take_picture_preview;
      ImageView ivTakePicturePreview = rootView.findViewById(id);
      if (ivTakePicturePreview == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_action_container;
      RelativeLayout pictureActionContainer = rootView.findViewById(id);
      if (pictureActionContainer == null) {
        break missingId;
      }

      id = R.id.preview_container;
      RelativeLayout previewContainer = rootView.findViewById(id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.take_photo_action_container;
      RelativeLayout takePhotoActionContainer = rootView.findViewById(id);
      if (takePhotoActionContainer == null) {
        break missingId;
      }

      id = R.id.take_picture_complete;
      ImageButton takePictureComplete = rootView.findViewById(id);
      if (takePictureComplete == null) {
        break missingId;
      }

      id = R.id.take_picture_helper_action;
      ImageView takePictureHelperAction = rootView.findViewById(id);
      if (takePictureHelperAction == null) {
        break missingId;
      }

      id = R.id.take_picture_helper_action_arrow;
      ImageView takePictureHelperActionArrow = rootView.findViewById(id);
      if (takePictureHelperActionArrow == null) {
        break missingId;
      }

      id = R.id.take_picture_helper_container;
      LinearLayout takePictureHelperContainer = rootView.findViewById(id);
      if (takePictureHelperContainer == null) {
        break missingId;
      }

      id = R.id.take_picture_model;
      ToggleButton takePictureModel = rootView.findViewById(id);
      if (takePictureModel == null) {
        break missingId;
      }

      id = R.id.test_text;
      TextView testText = rootView.findViewById(id);
      if (testText == null) {
        break missingId;
      }

      id = R.id.test_text_two;
      TextView testTextTwo = rootView.findViewById(id);
      if (testTextTwo == null) {
        break missingId;
      }

      id = R.id.tv_picture_no;
      TextView tvPictureNo = rootView.findViewById(id);
      if (tvPictureNo == null) {
        break missingId;
      }

      // Reached only when all thirty lookups found a view. The cast throws a ClassCastException if
      // the layout root is not a RelativeLayout.
      return new CameraXFragmentBinding((RelativeLayout) rootView, aroundGuide, cameraCourse,
          cameraHelperContainer, cameraHelperView, close, control, courseFragment,
          courseFragmentContainer, deletePicture, distanceGuide, finderFrameContainer,
          guideContainer, guideImageContainer, guideStepText, help, helpContainer,
          ivTakePicturePreview, picture, pictureActionContainer, previewContainer, previewView,
          takePhotoActionContainer, takePictureComplete, takePictureHelperAction,
          takePictureHelperActionArrow, takePictureHelperContainer, takePictureModel, testText,
          testTextTwo, tvPictureNo);
    }
    // Reached only after a break. getResourceName turns the int id into its full
    // package:type/entry name, for example one ending in id/close, so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because views later in the sequence are not checked.
    // Fixing one missing view may therefore reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
