/*
 * Holds typed references to the views of the model_push_fragment layout, so a screen can reach its
 * inputs, labels, toggles and containers without searching the view tree each time. Both inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind looks up
 * each required id in a fixed order and builds the binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id it could not find. All fields are
 * final and set once by the private constructor, so one binding always points at the views of the
 * one tree it was built from.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ModelPushFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so the layout's top element has to be a LinearLayout for binding to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPhoto;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnPushTv;

  @NonNull
  public final TextView changeFaceIv;

  @NonNull
  public final ImageView faceIv;

  @NonNull
  public final ImageView faceIv2;

  @NonNull
  public final LinearLayout joinAdActivityNoContainer;

  @NonNull
  public final ImageView joinAdActivityNoIv;

  @NonNull
  public final LinearLayout joinAdActivityYesContainer;

  @NonNull
  public final ImageView joinAdActivityYesIv;

  @NonNull
  public final LinearLayout modelAdActivityContainer;

  @NonNull
  public final TextView modelAdActivityLabel;

  @NonNull
  public final TextView modelAdActivityTips;

  @NonNull
  public final TextView modelApplyFailedTips;

  @NonNull
  public final FrameLayout modelApplyTipLayout;

  @NonNull
  public final TextView modelApplyingTips;

  @NonNull
  public final LinearLayout modelBriefLayout;

  @NonNull
  public final LinearLayout modelCopyrightLayout;

  @NonNull
  public final TextView modelDateLabel;

  @NonNull
  public final TextView modelDateValue;

  @NonNull
  public final FrameLayout modelFaceLayout;

  @NonNull
  public final TextView modelInfoCount;

  @NonNull
  public final TextView modelInfoLabel;

  @NonNull
  public final RelativeLayout modelInfoLayout;

  /**
   * One of two EditText fields, the other being modelNameValue; these are the views here whose
   * text a user can type into.
   */
  @NonNull
  public final EditText modelInfoValue;

  @NonNull
  public final TextView modelLocation;

  @NonNull
  public final CheckBox modelLocationCheckbox;

  @NonNull
  public final LinearLayout modelLocationLayout;

  @NonNull
  public final TextView modelLocationSwitchMsg;

  @NonNull
  public final TextView modelNameCount;

  @NonNull
  public final TextView modelNameLabel;

  @NonNull
  public final EditText modelNameValue;

  @NonNull
  public final LinearLayout modelOriginLayout;

  /**
   * Declared as a RadioGroup beside two RadioButton fields; whether those buttons sit inside this
   * group is set by the layout, not by this class.
   */
  @NonNull
  public final RadioGroup modelOriginalGroup;

  @NonNull
  public final RadioButton modelOriginalNo;

  @NonNull
  public final RadioButton modelOriginalYes;

  @NonNull
  public final RecyclerView modelPhotoRecyclerView;

  @NonNull
  public final TextView modelTypeContent;

  @NonNull
  public final TextView modelTypeLabel;

  @NonNull
  public final ImageView modelTypeTips;

  @NonNull
  public final FrameLayout modelTypeTipsLayout;

  @NonNull
  public final LinearLayout moreInfoLayout;

  @NonNull
  public final TextView readReport;

  /**
   * NestedScrollView reached through the id named scrollView, the one camel-case id in this lookup
   * list apart from model_photo_recyclerView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shootDateLayout;

  @NonNull
  public final TextView userReport;

  @NonNull
  public final LinearLayout userReportLayout;

  /**
   * Only bind calls this constructor, passing views in the order of these parameters. Many
   * parameters share a type (there are many TextView and LinearLayout ones), so swapping two of
   * them in either list would still compile and silently wire a field to the wrong view; keep the
   * two lists in step when adding or removing a view.
   */
  private ModelPushFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView addPhoto,
      @NonNull CheckBox agree, @NonNull LinearLayout btnContainer, @NonNull TextView btnPushTv,
      @NonNull TextView changeFaceIv, @NonNull ImageView faceIv, @NonNull ImageView faceIv2,
      @NonNull LinearLayout joinAdActivityNoContainer, @NonNull ImageView joinAdActivityNoIv,
      @NonNull LinearLayout joinAdActivityYesContainer, @NonNull ImageView joinAdActivityYesIv,
      @NonNull LinearLayout modelAdActivityContainer, @NonNull TextView modelAdActivityLabel,
      @NonNull TextView modelAdActivityTips, @NonNull TextView modelApplyFailedTips,
      @NonNull FrameLayout modelApplyTipLayout, @NonNull TextView modelApplyingTips,
      @NonNull LinearLayout modelBriefLayout, @NonNull LinearLayout modelCopyrightLayout,
      @NonNull TextView modelDateLabel, @NonNull TextView modelDateValue,
      @NonNull FrameLayout modelFaceLayout, @NonNull TextView modelInfoCount,
      @NonNull TextView modelInfoLabel, @NonNull RelativeLayout modelInfoLayout,
      @NonNull EditText modelInfoValue, @NonNull TextView modelLocation,
      @NonNull CheckBox modelLocationCheckbox, @NonNull LinearLayout modelLocationLayout,
      @NonNull TextView modelLocationSwitchMsg, @NonNull TextView modelNameCount,
      @NonNull TextView modelNameLabel, @NonNull EditText modelNameValue,
      @NonNull LinearLayout modelOriginLayout, @NonNull RadioGroup modelOriginalGroup,
      @NonNull RadioButton modelOriginalNo, @NonNull RadioButton modelOriginalYes,
      @NonNull RecyclerView modelPhotoRecyclerView, @NonNull TextView modelTypeContent,
      @NonNull TextView modelTypeLabel, @NonNull ImageView modelTypeTips,
      @NonNull FrameLayout modelTypeTipsLayout, @NonNull LinearLayout moreInfoLayout,
      @NonNull TextView readReport, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout shootDateLayout, @NonNull TextView userReport,
      @NonNull LinearLayout userReportLayout) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.agree = agree;
    this.btnContainer = btnContainer;
    this.btnPushTv = btnPushTv;
    this.changeFaceIv = changeFaceIv;
    this.faceIv = faceIv;
    this.faceIv2 = faceIv2;
    this.joinAdActivityNoContainer = joinAdActivityNoContainer;
    this.joinAdActivityNoIv = joinAdActivityNoIv;
    this.joinAdActivityYesContainer = joinAdActivityYesContainer;
    this.joinAdActivityYesIv = joinAdActivityYesIv;
    this.modelAdActivityContainer = modelAdActivityContainer;
    this.modelAdActivityLabel = modelAdActivityLabel;
    this.modelAdActivityTips = modelAdActivityTips;
    this.modelApplyFailedTips = modelApplyFailedTips;
    this.modelApplyTipLayout = modelApplyTipLayout;
    this.modelApplyingTips = modelApplyingTips;
    this.modelBriefLayout = modelBriefLayout;
    this.modelCopyrightLayout = modelCopyrightLayout;
    this.modelDateLabel = modelDateLabel;
    this.modelDateValue = modelDateValue;
    this.modelFaceLayout = modelFaceLayout;
    this.modelInfoCount = modelInfoCount;
    this.modelInfoLabel = modelInfoLabel;
    this.modelInfoLayout = modelInfoLayout;
    this.modelInfoValue = modelInfoValue;
    this.modelLocation = modelLocation;
    this.modelLocationCheckbox = modelLocationCheckbox;
    this.modelLocationLayout = modelLocationLayout;
    this.modelLocationSwitchMsg = modelLocationSwitchMsg;
    this.modelNameCount = modelNameCount;
    this.modelNameLabel = modelNameLabel;
    this.modelNameValue = modelNameValue;
    this.modelOriginLayout = modelOriginLayout;
    this.modelOriginalGroup = modelOriginalGroup;
    this.modelOriginalNo = modelOriginalNo;
    this.modelOriginalYes = modelOriginalYes;
    this.modelPhotoRecyclerView = modelPhotoRecyclerView;
    this.modelTypeContent = modelTypeContent;
    this.modelTypeLabel = modelTypeLabel;
    this.modelTypeTips = modelTypeTips;
    this.modelTypeTipsLayout = modelTypeTipsLayout;
    this.moreInfoLayout = moreInfoLayout;
    this.readReport = readReport;
    this.scrollView = scrollView;
    this.shootDateLayout = shootDateLayout;
    this.userReport = userReport;
    this.userReportLayout = userReportLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, the top of the tree that a fragment
    // or activity would show.
    return rootView;
  }

  @NonNull
  public static ModelPushFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. With a null parent, LayoutInflater has no
    // container from which to build layout params for the layout's top element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPushFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view by hand below. With true,
    // LayoutInflater.inflate would return the parent rather than the layout's own root, and bind
    // would then search from and cast the wrong view.
    View root = inflater.inflate(R.layout.model_push_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // The root is added with the layout params that inflate built from parent, so the layout's
      // sizing attributes take effect in that container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPushFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a failed lookup it still holds that id, so the
    // error path can name exactly which view was missing.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call at its end
    // and dropping to the error code after it. Only a run where every lookup succeeds reaches the
    // return inside the block.
    missingId: {
      // Lookups go in the same order as the constructor's parameters. When several ids are
      // missing, only the first one in this order is reported.
      id = R.id.add_photo;
      // findViewById searches rootView and its descendants and returns null when no view in the
      // tree has the id; assigning it to TextView means a view of an incompatible class under this
      // id would fail with a ClassCastException here, not with the missing-view message.
      TextView addPhoto = rootView.findViewById(id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.agree;
      CheckBox agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_push_tv;
      TextView btnPushTv = rootView.findViewById(id);
      if (btnPushTv == null) {
        break missingId;
      }

      id = R.id.change_face_iv;
      TextView changeFaceIv = rootView.findViewById(id);
      if (changeFaceIv == null) {
        break missingId;
      }

      id = R.id.face_iv;
      ImageView faceIv = rootView.findViewById(id);
      if (faceIv == null) {
        break missingId;
      }

      // The resource id face_iv_2 becomes the field faceIv2; the trailing number stays as a suffix
      // in the field name.
      id = R.id.face_iv_2;
      ImageView faceIv2 = rootView.findViewById(id);
      if (faceIv2 == null) {
        break missingId;
      }

      id = R.id.join_ad_activity_no_container;
      LinearLayout joinAdActivityNoContainer = rootView.findViewById(id);
      if (joinAdActivityNoContainer == null) {
        break missingId;
      }

      id = R.id.join_ad_activity_no_iv;
      ImageView joinAdActivityNoIv = rootView.findViewById(id);
      if (joinAdActivityNoIv == null) {
        break missingId;
      }

      id = R.id.join_ad_activity_yes_container;
      LinearLayout joinAdActivityYesContainer = rootView.findViewById(id);
      if (joinAdActivityYesContainer == null) {
        break missingId;
      }

      id = R.id.join_ad_activity_yes_iv;
      ImageView joinAdActivityYesIv = rootView.findViewById(id);
      if (joinAdActivityYesIv == null) {
        break missingId;
      }

      id = R.id.model_ad_activity_container;
      LinearLayout modelAdActivityContainer = rootView.findViewById(id);
      if (modelAdActivityContainer == null) {
        break missingId;
      }

      id = R.id.model_ad_activity_label;
      TextView modelAdActivityLabel = rootView.findViewById(id);
      if (modelAdActivityLabel == null) {
        break missingId;
      }

      id = R.id.model_ad_activity_tips;
      TextView modelAdActivityTips = rootView.findViewById(id);
      if (modelAdActivityTips == null) {
        break missingId;
      }

      id = R.id.model_apply_failed_tips;
      TextView modelApplyFailedTips = rootView.findViewById(id);
      if (modelApplyFailedTips == null) {
        break missingId;
      }

      id = R.id.model_apply_tip_layout;
      FrameLayout modelApplyTipLayout = rootView.findViewById(id);
      if (modelApplyTipLayout == null) {
        break missingId;
      }

      id = R.id.model_applying_tips;
      TextView modelApplyingTips = rootView.findViewById(id);
      if (modelApplyingTips == null) {
        break missingId;
      }

      id = R.id.model_brief_layout;
      LinearLayout modelBriefLayout = rootView.findViewById(id);
      if (modelBriefLayout == null) {
        break missingId;
      }

      id = R.id.model_copyright_layout;
      LinearLayout modelCopyrightLayout = rootView.findViewById(id);
      if (modelCopyrightLayout == null) {
        break missingId;
      }

      id = R.id.model_date_label;
      TextView modelDateLabel = rootView.findViewById(id);
      if (modelDateLabel == null) {
        break missingId;
      }

      id = R.id.model_date_value;
      TextView modelDateValue = rootView.findViewById(id);
      if (modelDateValue == null) {
        break missingId;
      }

      id = R.id.model_face_layout;
      FrameLayout modelFaceLayout = rootView.findViewById(id);
      if (modelFaceLayout == null) {
        break missingId;
      }

      id = R.id.model_info_count;
      TextView modelInfoCount = rootView.findViewById(id);
      if (modelInfoCount == null) {
        break missingId;
      }

      id = R.id.model_info_label;
      TextView modelInfoLabel = rootView.findViewById(id);
      if (modelInfoLabel == null) {
        break missingId;
      }

      id = R.id.model_info_layout;
      RelativeLayout modelInfoLayout = rootView.findViewById(id);
      if (modelInfoLayout == null) {
        break missingId;
      }

      id = R.id.model_info_value;
      EditText modelInfoValue = rootView.findViewById(id);
      if (modelInfoValue == null) {
        break missingId;
      }

      id = R.id.model_location;
      TextView modelLocation = rootView.findViewById(id);
      if (modelLocation == null) {
        break missingId;
      }

      id = R.id.model_location_checkbox;
      CheckBox modelLocationCheckbox = rootView.findViewById(id);
      if (modelLocationCheckbox == null) {
        break missingId;
      }

      id = R.id.model_location_layout;
      LinearLayout modelLocationLayout = rootView.findViewById(id);
      if (modelLocationLayout == null) {
        break missingId;
      }

      id = R.id.model_location_switch_msg;
      TextView modelLocationSwitchMsg = rootView.findViewById(id);
      if (modelLocationSwitchMsg == null) {
        break missingId;
      }

      id = R.id.model_name_count;
      TextView modelNameCount = rootView.findViewById(id);
      if (modelNameCount == null) {
        break missingId;
      }

      id = R.id.model_name_label;
      TextView modelNameLabel = rootView.findViewById(id);
      if (modelNameLabel == null) {
        break missingId;
      }

      id = R.id.model_name_value;
      EditText modelNameValue = rootView.findViewById(id);
      if (modelNameValue == null) {
        break missingId;
      }

      id = R.id.model_origin_layout;
      LinearLayout modelOriginLayout = rootView.findViewById(id);
      if (modelOriginLayout == null) {
        break missingId;
      }

      id = R.id.model_original_group;
      RadioGroup modelOriginalGroup = rootView.findViewById(id);
      if (modelOriginalGroup == null) {
        break missingId;
      }

      id = R.id.model_original_no;
      RadioButton modelOriginalNo = rootView.findViewById(id);
      if (modelOriginalNo == null) {
        break missingId;
      }

      id = R.id.model_original_yes;
      RadioButton modelOriginalYes = rootView.findViewById(id);
      if (modelOriginalYes == null) {
        break missingId;
      }

      // The id model_photo_recyclerView keeps its mixed case in the resource name, so R.id must be
      // written exactly this way.
      id = R.id.model_photo_recyclerView;
      RecyclerView modelPhotoRecyclerView = rootView.findViewById(id);
      if (modelPhotoRecyclerView == null) {
        break missingId;
      }

      id = R.id.model_type_content;
      TextView modelTypeContent = rootView.findViewById(id);
      if (modelTypeContent == null) {
        break missingId;
      }

      id = R.id.model_type_label;
      TextView modelTypeLabel = rootView.findViewById(id);
      if (modelTypeLabel == null) {
        break missingId;
      }

      id = R.id.model_type_tips;
      ImageView modelTypeTips = rootView.findViewById(id);
      if (modelTypeTips == null) {
        break missingId;
      }

      id = R.id.model_type_tips_layout;
      FrameLayout modelTypeTipsLayout = rootView.findViewById(id);
      if (modelTypeTipsLayout == null) {
        break missingId;
      }

      id = R.id.more_info_layout;
      LinearLayout moreInfoLayout = rootView.findViewById(id);
      if (moreInfoLayout == null) {
        break missingId;
      }

      id = R.id.read_report;
      TextView readReport = rootView.findViewById(id);
      if (readReport == null) {
        break missingId;
      }

      // A NestedScrollView somewhere under the root; its position in the tree does not matter,
      // since findViewById searches every level.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shoot_date_layout;
      LinearLayout shootDateLayout = rootView.findViewById(id);
      if (shootDateLayout == null) {
        break missingId;
      }

      id = R.id.user_report;
      TextView userReport = rootView.findViewById(id);
      if (userReport == null) {
        break missingId;
      }

      // Last lookup; reaching past it means all views of the layout were found.
      id = R.id.user_report_layout;
      LinearLayout userReportLayout = rootView.findViewById(id);
      if (userReportLayout == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other root class throws a
      // ClassCastException at this point, after all lookups have passed.
      return new ModelPushFragmentBinding((LinearLayout) rootView, addPhoto, agree, btnContainer,
          btnPushTv, changeFaceIv, faceIv, faceIv2, joinAdActivityNoContainer, joinAdActivityNoIv,
          joinAdActivityYesContainer, joinAdActivityYesIv, modelAdActivityContainer,
          modelAdActivityLabel, modelAdActivityTips, modelApplyFailedTips, modelApplyTipLayout,
          modelApplyingTips, modelBriefLayout, modelCopyrightLayout, modelDateLabel,
          modelDateValue, modelFaceLayout, modelInfoCount, modelInfoLabel, modelInfoLayout,
          modelInfoValue, modelLocation, modelLocationCheckbox, modelLocationLayout,
          modelLocationSwitchMsg, modelNameCount, modelNameLabel, modelNameValue,
          modelOriginLayout, modelOriginalGroup, modelOriginalNo, modelOriginalYes,
          modelPhotoRecyclerView, modelTypeContent, modelTypeLabel, modelTypeTips,
          modelTypeTipsLayout, moreInfoLayout, readReport, scrollView, shootDateLayout, userReport,
          userReportLayout);
    }
    // Reached only by a break; getResourceName turns the numeric id back into its full resource
    // name, so the message names the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name; callers get no partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
