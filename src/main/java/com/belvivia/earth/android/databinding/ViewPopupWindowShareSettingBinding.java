/*
 * Binds a popup layout that holds a back button, an id label, a radio group with four radio
 * buttons, a text entry with a frame and an image, a password label, a button, three switches and
 * nine watermark labels inside their own LinearLayout. inflate builds the view tree from
 * R.layout.view_popup_window_share_setting and hands its root to bind. bind looks up all 25 child
 * views by id, one after another, and either returns a binding that holds every reference or
 * throws, naming the first id it could not find. The binding keeps no state beyond these final
 * references.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewPopupWindowShareSettingBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as LinearLayout; bind
   * casts the view it receives to this type, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton shareBackBt;

  @NonNull
  public final TextView shareId;

  /**
   * The four radio buttons are separate fields beside shareRadioGroup; each is found by its own
   * id, so none of them is read through the group.
   */
  @NonNull
  public final RadioButton shareRadio0;

  @NonNull
  public final RadioButton shareRadio1;

  @NonNull
  public final RadioButton shareRadio2;

  @NonNull
  public final RadioButton shareRadio3;

  @NonNull
  public final RadioGroup shareRadioGroup;

  @NonNull
  public final EditText shareSettingEt;

  @NonNull
  public final FrameLayout shareSettingFrame;

  @NonNull
  public final ImageView shareSettingIv;

  @NonNull
  public final TextView shareSettingPwdTv;

  @NonNull
  public final Button shareSettingSure;

  @NonNull
  public final Switch shareSwitchLoad;

  @NonNull
  public final Switch shareSwitchPwd;

  @NonNull
  public final Switch shareSwitchWatermark;

  /**
   * shareWatermarkTv0 to shareWatermarkTv8 are nine separate fields rather than an array, and bind
   * fills each from its own id in that numeric order.
   */
  @NonNull
  public final TextView shareWatermarkTv0;

  @NonNull
  public final TextView shareWatermarkTv1;

  @NonNull
  public final TextView shareWatermarkTv2;

  @NonNull
  public final TextView shareWatermarkTv3;

  @NonNull
  public final TextView shareWatermarkTv4;

  @NonNull
  public final TextView shareWatermarkTv5;

  @NonNull
  public final TextView shareWatermarkTv6;

  @NonNull
  public final TextView shareWatermarkTv7;

  @NonNull
  public final TextView shareWatermarkTv8;

  @NonNull
  public final LinearLayout shareWatermarkView;

  /**
   * Private, so bind is the only way to get an instance. bind passes a reference here only after
   * checking that it is not null, while the constructor itself stores its arguments without any
   * checks.
   */
  private ViewPopupWindowShareSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton shareBackBt, @NonNull TextView shareId,
      @NonNull RadioButton shareRadio0, @NonNull RadioButton shareRadio1,
      @NonNull RadioButton shareRadio2, @NonNull RadioButton shareRadio3,
      @NonNull RadioGroup shareRadioGroup, @NonNull EditText shareSettingEt,
      @NonNull FrameLayout shareSettingFrame, @NonNull ImageView shareSettingIv,
      @NonNull TextView shareSettingPwdTv, @NonNull Button shareSettingSure,
      @NonNull Switch shareSwitchLoad, @NonNull Switch shareSwitchPwd,
      @NonNull Switch shareSwitchWatermark, @NonNull TextView shareWatermarkTv0,
      @NonNull TextView shareWatermarkTv1, @NonNull TextView shareWatermarkTv2,
      @NonNull TextView shareWatermarkTv3, @NonNull TextView shareWatermarkTv4,
      @NonNull TextView shareWatermarkTv5, @NonNull TextView shareWatermarkTv6,
      @NonNull TextView shareWatermarkTv7, @NonNull TextView shareWatermarkTv8,
      @NonNull LinearLayout shareWatermarkView) {
    this.rootView = rootView;
    this.shareBackBt = shareBackBt;
    this.shareId = shareId;
    this.shareRadio0 = shareRadio0;
    this.shareRadio1 = shareRadio1;
    this.shareRadio2 = shareRadio2;
    this.shareRadio3 = shareRadio3;
    this.shareRadioGroup = shareRadioGroup;
    this.shareSettingEt = shareSettingEt;
    this.shareSettingFrame = shareSettingFrame;
    this.shareSettingIv = shareSettingIv;
    this.shareSettingPwdTv = shareSettingPwdTv;
    this.shareSettingSure = shareSettingSure;
    this.shareSwitchLoad = shareSwitchLoad;
    this.shareSwitchPwd = shareSwitchPwd;
    this.shareSwitchWatermark = shareSwitchWatermark;
    this.shareWatermarkTv0 = shareWatermarkTv0;
    this.shareWatermarkTv1 = shareWatermarkTv1;
    this.shareWatermarkTv2 = shareWatermarkTv2;
    this.shareWatermarkTv3 = shareWatermarkTv3;
    this.shareWatermarkTv4 = shareWatermarkTv4;
    this.shareWatermarkTv5 = shareWatermarkTv5;
    this.shareWatermarkTv6 = shareWatermarkTv6;
    this.shareWatermarkTv7 = shareWatermarkTv7;
    this.shareWatermarkTv8 = shareWatermarkTv8;
    this.shareWatermarkView = shareWatermarkView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind, after the cast.
    return rootView;
  }

  @NonNull
  public static ViewPopupWindowShareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root is not added anywhere and
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupWindowShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attaching is wanted. It still uses a non-null
    // parent to build layout params, and because it does not attach, it returns the inflated root
    // itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.view_popup_window_share_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs only after the root has been attached, so if an id is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the ids below, whether inflate produced it or it was
   * inflated elsewhere; findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static ViewPopupWindowShareSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below and skip the
    // remaining lookups; reaching the return means all 25 views were found.
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the id whose lookup just
      // returned null. Example: if share_radio2 is absent, the lookups from share_back_bt through
      // share_radio1 succeed, id is set to R.id.share_radio2, the check fails, and the error names
      // share_radio2 even when later ids are also absent.
      id = R.id.share_back_bt;
      ImageButton shareBackBt = rootView.findViewById(id);
      if (shareBackBt == null) {
        break missingId;
      }

      id = R.id.share_id;
      TextView shareId = rootView.findViewById(id);
      if (shareId == null) {
        break missingId;
      }

      id = R.id.share_radio0;
      RadioButton shareRadio0 = rootView.findViewById(id);
      if (shareRadio0 == null) {
        break missingId;
      }

      id = R.id.share_radio1;
      RadioButton shareRadio1 = rootView.findViewById(id);
      if (shareRadio1 == null) {
        break missingId;
      }

      id = R.id.share_radio2;
      RadioButton shareRadio2 = rootView.findViewById(id);
      if (shareRadio2 == null) {
        break missingId;
      }

      id = R.id.share_radio3;
      RadioButton shareRadio3 = rootView.findViewById(id);
      if (shareRadio3 == null) {
        break missingId;
      }

      // The group is looked up after its four buttons; this order changes only which id an error
      // reports when several are missing.
      id = R.id.share_radio_group;
      RadioGroup shareRadioGroup = rootView.findViewById(id);
      if (shareRadioGroup == null) {
        break missingId;
      }

      id = R.id.share_setting_et;
      EditText shareSettingEt = rootView.findViewById(id);
      if (shareSettingEt == null) {
        break missingId;
      }

      id = R.id.share_setting_frame;
      FrameLayout shareSettingFrame = rootView.findViewById(id);
      if (shareSettingFrame == null) {
        break missingId;
      }

      id = R.id.share_setting_iv;
      ImageView shareSettingIv = rootView.findViewById(id);
      if (shareSettingIv == null) {
        break missingId;
      }

      id = R.id.share_setting_pwd_tv;
      TextView shareSettingPwdTv = rootView.findViewById(id);
      if (shareSettingPwdTv == null) {
        break missingId;
      }

      id = R.id.share_setting_sure;
      Button shareSettingSure = rootView.findViewById(id);
      if (shareSettingSure == null) {
        break missingId;
      }

      id = R.id.share_switch_load;
      Switch shareSwitchLoad = rootView.findViewById(id);
      if (shareSwitchLoad == null) {
        break missingId;
      }

      id = R.id.share_switch_pwd;
      Switch shareSwitchPwd = rootView.findViewById(id);
      if (shareSwitchPwd == null) {
        break missingId;
      }

      id = R.id.share_switch_watermark;
      Switch shareSwitchWatermark = rootView.findViewById(id);
      if (shareSwitchWatermark == null) {
        break missingId;
      }

      id = R.id.share_watermark_tv0;
      TextView shareWatermarkTv0 = rootView.findViewById(id);
      if (shareWatermarkTv0 == null) {
        break missingId;
      }

      id = R.id.share_watermark_tv1;
      TextView shareWatermarkTv1 = rootView.findViewById(id);
      if (shareWatermarkTv1 == null) {
        break missingId;
      }

      id = R.id.share_watermark_tv2;
      TextView shareWatermarkTv2 = rootView.findViewById(id);
      if (shareWatermarkTv2 == null) {
        break missingId;
      }

      id = R.id.share_watermark_tv3;
      TextView shareWatermarkTv3 = rootView.findViewById(id);
      if (shareWatermarkTv3 == null) {
        break missingId;
      }

      id = R.id.share_watermark_tv4;
      TextView shareWatermarkTv4 = rootView.findViewById(id);
      if (shareWatermarkTv4 == null) {
        break missingId;
      }

      id = R.id.share_watermark_tv5;
      TextView shareWatermarkTv5 = rootView.findViewById(id);
      if (shareWatermarkTv5 == null) {
        break missingId;
      }

      id = R.id.share_watermark_tv6;
      TextView shareWatermarkTv6 = rootView.findViewById(id);
      if (shareWatermarkTv6 == null) {
        break missingId;
      }

      id = R.id.share_watermark_tv7;
      TextView shareWatermarkTv7 = rootView.findViewById(id);
      if (shareWatermarkTv7 == null) {
        break missingId;
      }

      id = R.id.share_watermark_tv8;
      TextView shareWatermarkTv8 = rootView.findViewById(id);
      if (shareWatermarkTv8 == null) {
        break missingId;
      }

      id = R.id.share_watermark_view;
      LinearLayout shareWatermarkView = rootView.findViewById(id);
      if (shareWatermarkView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, and it
      // runs only once every child has been found.
      return new ViewPopupWindowShareSettingBinding((LinearLayout) rootView, shareBackBt, shareId,
          shareRadio0, shareRadio1, shareRadio2, shareRadio3, shareRadioGroup, shareSettingEt,
          shareSettingFrame, shareSettingIv, shareSettingPwdTv, shareSettingSure, shareSwitchLoad,
          shareSwitchPwd, shareSwitchWatermark, shareWatermarkTv0, shareWatermarkTv1,
          shareWatermarkTv2, shareWatermarkTv3, shareWatermarkTv4, shareWatermarkTv5,
          shareWatermarkTv6, shareWatermarkTv7, shareWatermarkTv8, shareWatermarkView);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with missing
    // fields, which is what the @NonNull return relies on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
