/*
 * Turns the activity_chang_jing_detail layout into a binding whose public fields hold ten typed
 * child views under a LinearLayout root. Both inflate overloads end in bind, which also works on a
 * tree inflated elsewhere. bind looks the children up in the order the fields are declared and
 * reaches the private constructor only after all ten are found. Callers therefore never see a
 * partly filled binding: either every field is set, or a NullPointerException names the first id
 * that could not be found.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityChangJingDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout, the type bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeFaceIv;

  @NonNull
  public final TextView changjingDetailBuildTimeLabel;

  @NonNull
  public final TextView changjingDetailBuildTimeValue;

  @NonNull
  public final RecyclerView changjingDetailEditRv;

  @NonNull
  public final TextView changjingDetailPictureLabel;

  @NonNull
  public final TextView changjingDetailPictureValue;

  @NonNull
  public final TextView changjingDetailUseGpLabel;

  @NonNull
  public final TextView changjingDetailUseGpValue;

  @NonNull
  public final RelativeLayout faceContainer;

  @NonNull
  public final ImageView faceIv;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityChangJingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeFaceIv, @NonNull TextView changjingDetailBuildTimeLabel,
      @NonNull TextView changjingDetailBuildTimeValue,
      @NonNull RecyclerView changjingDetailEditRv, @NonNull TextView changjingDetailPictureLabel,
      @NonNull TextView changjingDetailPictureValue, @NonNull TextView changjingDetailUseGpLabel,
      @NonNull TextView changjingDetailUseGpValue, @NonNull RelativeLayout faceContainer,
      @NonNull ImageView faceIv) {
    this.rootView = rootView;
    this.changeFaceIv = changeFaceIv;
    this.changjingDetailBuildTimeLabel = changjingDetailBuildTimeLabel;
    this.changjingDetailBuildTimeValue = changjingDetailBuildTimeValue;
    this.changjingDetailEditRv = changjingDetailEditRv;
    this.changjingDetailPictureLabel = changjingDetailPictureLabel;
    this.changjingDetailPictureValue = changjingDetailPictureValue;
    this.changjingDetailUseGpLabel = changjingDetailUseGpLabel;
    this.changjingDetailUseGpValue = changjingDetailUseGpValue;
    this.faceContainer = faceContainer;
    this.faceIv = faceIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangJingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives the same result as calling bind
    // on a tree inflated without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangJingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens on the next
    // line, so bind always receives the layout's own root and not the parent. attachToParent set
    // to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chang_jing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangJingDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.change_face_iv;
      // findViewById also checks the root view itself before searching its descendants, so this id
      // would match even if it sat on the root.
      TextView changeFaceIv = (TextView) rootView.findViewById(id);
      if (changeFaceIv == null) {
        break missingId;
      }

      id = R.id.changjing_detail_build_time_label;
      TextView changjingDetailBuildTimeLabel = (TextView) rootView.findViewById(id);
      if (changjingDetailBuildTimeLabel == null) {
        break missingId;
      }

      id = R.id.changjing_detail_build_time_value;
      TextView changjingDetailBuildTimeValue = (TextView) rootView.findViewById(id);
      if (changjingDetailBuildTimeValue == null) {
        break missingId;
      }

      id = R.id.changjing_detail_edit_rv;
      // The cast fails with ClassCastException, not the missing-id exception, if this id belongs
      // to a view that is not a RecyclerView.
      RecyclerView changjingDetailEditRv = (RecyclerView) rootView.findViewById(id);
      if (changjingDetailEditRv == null) {
        break missingId;
      }

      id = R.id.changjing_detail_picture_label;
      TextView changjingDetailPictureLabel = (TextView) rootView.findViewById(id);
      if (changjingDetailPictureLabel == null) {
        break missingId;
      }

      id = R.id.changjing_detail_picture_value;
      TextView changjingDetailPictureValue = (TextView) rootView.findViewById(id);
      if (changjingDetailPictureValue == null) {
        break missingId;
      }

      id = R.id.changjing_detail_use_gp_label;
      TextView changjingDetailUseGpLabel = (TextView) rootView.findViewById(id);
      if (changjingDetailUseGpLabel == null) {
        break missingId;
      }

      id = R.id.changjing_detail_use_gp_value;
      TextView changjingDetailUseGpValue = (TextView) rootView.findViewById(id);
      if (changjingDetailUseGpValue == null) {
        break missingId;
      }

      id = R.id.face_container;
      RelativeLayout faceContainer = (RelativeLayout) rootView.findViewById(id);
      if (faceContainer == null) {
        break missingId;
      }

      id = R.id.face_iv;
      ImageView faceIv = (ImageView) rootView.findViewById(id);
      if (faceIv == null) {
        break missingId;
      }

      // Eight of these arguments share the TextView type. Swapping two of them would still compile
      // but would put the wrong views in the fields, so the order must match the constructor's
      // parameters.
      return new ActivityChangJingDetailBinding((LinearLayout) rootView, changeFaceIv,
          changjingDetailBuildTimeLabel, changjingDetailBuildTimeValue, changjingDetailEditRv,
          changjingDetailPictureLabel, changjingDetailPictureValue, changjingDetailUseGpLabel,
          changjingDetailUseGpValue, faceContainer, faceIv);
    }
    // id still holds the value from the failed lookup. For example, if face_container was the
    // first missing view, its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
