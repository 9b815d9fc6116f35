/*
 * Gives typed access to the views of the fragment_camera2_basic layout, a RelativeLayout root with
 * twenty-five child views, three of them the app's own view classes. The flow is the same as in
 * the other bindings: inflate creates the root and passes it to bind, or a caller binds a root it
 * already has. bind looks up every child by id in a fixed order, casts each to its declared type
 * and passes them all to the private constructor. The first id that is missing ends binding with a
 * NullPointerException that names it, so a returned binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.widget.AutoFitTextureView;
import com.belvivia.earth.android.camera.widget.CameraHelperView;
import com.belvivia.earth.android.camera.widget.FocusCircleView;

public final class FragmentCamera2BasicBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; the cast in bind requires the layout's root
   * element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aroundGuide;

  @NonNull
  public final LinearLayout cameraHelperContainer;

  /**
   * Typed as the app's own view class, so the element with id camera_helper_view must be that
   * class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CameraHelperView cameraHelperView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final ImageView deletePicture;

  @NonNull
  public final ImageView distanceGuide;

  /**
   * Same rule as cameraHelperView: the element at focus_circle_view must be a FocusCircleView, or
   * binding fails with ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final FocusCircleView focusCircleView;

  @NonNull
  public final RelativeLayout guideContainer;

  @NonNull
  public final RelativeLayout guideImageContainer;

  @NonNull
  public final TextView guideStepText;

  @NonNull
  public final ImageButton help;

  @NonNull
  public final ImageView ivTakePicturePreview;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final RelativeLayout pictureActionContainer;

  @NonNull
  public final RelativeLayout previewContainer;

  @NonNull
  public final ImageButton takePictureComplete;

  @NonNull
  public final ImageView takePictureHelperAction;

  @NonNull
  public final ImageView takePictureHelperActionArrow;

  @NonNull
  public final LinearLayout takePictureHelperContainer;

  /**
   * The element at take_picture_model must be a ToggleButton for the cast in bind to succeed.
   */
  @NonNull
  public final ToggleButton takePictureModel;

  @NonNull
  public final TextView testText;

  @NonNull
  public final TextView testTextTwo;

  /**
   * Bound from the element at id texture; it must be an AutoFitTextureView or a subclass of it.
   */
  @NonNull
  public final AutoFitTextureView texture;

  @NonNull
  public final TextView tvPictureNo;

  /**
   * Private, so the only way to get an instance is through bind, after all twenty-five lookups
   * have succeeded.
   */
  private FragmentCamera2BasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aroundGuide, @NonNull LinearLayout cameraHelperContainer,
      @NonNull CameraHelperView cameraHelperView, @NonNull ImageButton close,
      @NonNull FrameLayout control, @NonNull ImageView deletePicture,
      @NonNull ImageView distanceGuide, @NonNull FocusCircleView focusCircleView,
      @NonNull RelativeLayout guideContainer, @NonNull RelativeLayout guideImageContainer,
      @NonNull TextView guideStepText, @NonNull ImageButton help,
      @NonNull ImageView ivTakePicturePreview, @NonNull ImageView picture,
      @NonNull RelativeLayout pictureActionContainer, @NonNull RelativeLayout previewContainer,
      @NonNull ImageButton takePictureComplete, @NonNull ImageView takePictureHelperAction,
      @NonNull ImageView takePictureHelperActionArrow,
      @NonNull LinearLayout takePictureHelperContainer, @NonNull ToggleButton takePictureModel,
      @NonNull TextView testText, @NonNull TextView testTextTwo, @NonNull AutoFitTextureView texture,
      @NonNull TextView tvPictureNo) {
    this.rootView = rootView;
    this.aroundGuide = aroundGuide;
    this.cameraHelperContainer = cameraHelperContainer;
    this.cameraHelperView = cameraHelperView;
    this.close = close;
    this.control = control;
    this.deletePicture = deletePicture;
    this.distanceGuide = distanceGuide;
    this.focusCircleView = focusCircleView;
    this.guideContainer = guideContainer;
    this.guideImageContainer = guideImageContainer;
    this.guideStepText = guideStepText;
    this.help = help;
    this.ivTakePicturePreview = ivTakePicturePreview;
    this.picture = picture;
    this.pictureActionContainer = pictureActionContainer;
    this.previewContainer = previewContainer;
    this.takePictureComplete = takePictureComplete;
    this.takePictureHelperAction = takePictureHelperAction;
    this.takePictureHelperActionArrow = takePictureHelperActionArrow;
    this.takePictureHelperContainer = takePictureHelperContainer;
    this.takePictureModel = takePictureModel;
    this.testText = testText;
    this.testTextTwo = testTextTwo;
    this.texture = texture;
    this.tvPictureNo = tvPictureNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamera2BasicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamera2BasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the value returned is the
    // inflated root itself; attaching is done by hand, and that needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera2_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamera2BasicBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so the exception after the block can
    // name the one that was not found.
    int id;
    // A break from this labeled block skips the return and falls through to the exception; only
    // when all lookups succeed is the constructor reached.
    missingId: {
      id = R.id.around_guide;
      // findViewById searches the root and its descendants and returns the first view carrying the
      // id, so if two views share an id, the first one reached in the tree is bound.
      ImageView aroundGuide = (ImageView) rootView.findViewById(id);
      if (aroundGuide == null) {
        break missingId;
      }

      id = R.id.camera_helper_container;
      LinearLayout cameraHelperContainer = (LinearLayout) rootView.findViewById(id);
      if (cameraHelperContainer == null) {
        break missingId;
      }

      id = R.id.camera_helper_view;
      // The lookup returns a plain View, and the cast to the app's class is checked at run time,
      // so a wrong element type fails here rather than when the field is used.
      CameraHelperView cameraHelperView = (CameraHelperView) rootView.findViewById(id);
      if (cameraHelperView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = (ImageButton) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.control;
      FrameLayout control = (FrameLayout) rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.delete_picture;
      ImageView deletePicture = (ImageView) rootView.findViewById(id);
      if (deletePicture == null) {
        break missingId;
      }

      id = R.id.distance_guide;
      ImageView distanceGuide = (ImageView) rootView.findViewById(id);
      if (distanceGuide == null) {
        break missingId;
      }

      id = R.id.focus_circle_view;
      FocusCircleView focusCircleView = (FocusCircleView) rootView.findViewById(id);
      if (focusCircleView == null) {
        break missingId;
      }

      id = R.id.guide_container;
      RelativeLayout guideContainer = (RelativeLayout) rootView.findViewById(id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guide_image_container;
      RelativeLayout guideImageContainer = (RelativeLayout) rootView.findViewById(id);
      if (guideImageContainer == null) {
        break missingId;
      }

      id = R.id.guide_step_text;
      TextView guideStepText = (TextView) rootView.findViewById(id);
      if (guideStepText == null) {
        break missingId;
      }

      id = R.id.help;
      ImageButton help = (ImageButton) rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.iv_take_picture_preview;
      ImageView ivTakePicturePreview = (ImageView) rootView.findViewById(id);
      if (ivTakePicturePreview == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = (ImageView) rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_action_container;
      RelativeLayout pictureActionContainer = (RelativeLayout) rootView.findViewById(id);
      if (pictureActionContainer == null) {
        break missingId;
      }

      id = R.id.preview_container;
      RelativeLayout previewContainer = (RelativeLayout) rootView.findViewById(id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.take_picture_complete;
      ImageButton takePictureComplete = (ImageButton) rootView.findViewById(id);
      if (takePictureComplete == null) {
        break missingId;
      }

      id = R.id.take_picture_helper_action;
      ImageView takePictureHelperAction = (ImageView) rootView.findViewById(id);
      if (takePictureHelperAction == null) {
        break missingId;
      }

      id = R.id.take_picture_helper_action_arrow;
      ImageView takePictureHelperActionArrow = (ImageView) rootView.findViewById(id);
      if (takePictureHelperActionArrow == null) {
        break missingId;
      }

      id = R.id.take_picture_helper_container;
      LinearLayout takePictureHelperContainer = (LinearLayout) rootView.findViewById(id);
      if (takePictureHelperContainer == null) {
        break missingId;
      }

      id = R.id.take_picture_model;
      ToggleButton takePictureModel = (ToggleButton) rootView.findViewById(id);
      if (takePictureModel == null) {
        break missingId;
      }

      id = R.id.test_text;
      TextView testText = (TextView) rootView.findViewById(id);
      if (testText == null) {
        break missingId;
      }

      id = R.id.test_text_two;
      TextView testTextTwo = (TextView) rootView.findViewById(id);
      if (testTextTwo == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported: if both texture and tv_picture_no were
      // absent, only texture would be named, because the break happens at the first failure.
      id = R.id.texture;
      AutoFitTextureView texture = (AutoFitTextureView) rootView.findViewById(id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.tv_picture_no;
      TextView tvPictureNo = (TextView) rootView.findViewById(id);
      if (tvPictureNo == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the given view is not a RelativeLayout, even
      // when every child was found.
      return new FragmentCamera2BasicBinding((RelativeLayout) rootView, aroundGuide,
          cameraHelperContainer, cameraHelperView, close, control, deletePicture, distanceGuide,
          focusCircleView, guideContainer, guideImageContainer, guideStepText, help,
          ivTakePicturePreview, picture, pictureActionContainer, previewContainer,
          takePictureComplete, takePictureHelperAction, takePictureHelperActionArrow,
          takePictureHelperContainer, takePictureModel, testText, testTextTwo, texture,
          tvPictureNo);
    }
    // Example: if every view up to picture is found but picture_action_container is not, id still
    // holds R.id.picture_action_container, and getResourceName turns it into its full name ending
    // in id/picture_action_container for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
