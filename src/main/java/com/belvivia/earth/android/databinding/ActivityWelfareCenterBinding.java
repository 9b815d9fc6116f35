/*
 * Holds typed references to the 27 child views of the activity_welfare_center layout, plus its
 * FrameLayout root. Both inflate overloads turn the layout resource into a view tree and hand its
 * root to bind. bind looks up the children by ID in a fixed order, stops at the first one it
 * cannot find, and otherwise passes all of them to the private constructor. An instance keeps only
 * these final references and has no behaviour or state of its own.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.login.wucwork.widget.BounceScrollView;

public final class ActivityWelfareCenterBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class, so a layout whose top element
   * is of another class fails there with ClassCastException rather than with the missing-ID
   * exception.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById is generic, so if the view at this ID is not a BounceScrollView, the implicit
   * cast on assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BounceScrollView bounceScrollView;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final ImageView headLeftIv;

  @NonNull
  public final ImageView headRightIv;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * signInAddDay1 to signInAddDay7 are seven separate fields, not an array, so code that works on
   * them by number must map each number to its field itself.
   */
  @NonNull
  public final ImageView signInAddDay1;

  @NonNull
  public final ImageView signInAddDay2;

  @NonNull
  public final ImageView signInAddDay3;

  @NonNull
  public final ImageView signInAddDay4;

  @NonNull
  public final ImageView signInAddDay5;

  @NonNull
  public final ImageView signInAddDay6;

  @NonNull
  public final ImageView signInAddDay7;

  /**
   * The text fields run 1 to 7 like the image fields, and bind looks up all seven images before
   * any of the texts, so a missing image is reported ahead of a missing text.
   */
  @NonNull
  public final TextView signInAddDayText1;

  @NonNull
  public final TextView signInAddDayText2;

  @NonNull
  public final TextView signInAddDayText3;

  @NonNull
  public final TextView signInAddDayText4;

  @NonNull
  public final TextView signInAddDayText5;

  @NonNull
  public final TextView signInAddDayText6;

  @NonNull
  public final TextView signInAddDayText7;

  @NonNull
  public final TextView signInDays;

  @NonNull
  public final LinearLayout signInLayout;

  @NonNull
  public final RelativeLayout signInLayoutTop;

  @NonNull
  public final LinearLayout signInMsgLayout;

  @NonNull
  public final TextView textGetGpMsg;

  @NonNull
  public final FrameLayout titleLayout;

  /**
   * Private, so instances come only from bind; it stores the arguments without checks and relies
   * on bind having rejected every null lookup first.
   */
  private ActivityWelfareCenterBinding(@NonNull FrameLayout rootView,
      @NonNull BounceScrollView bounceScrollView, @NonNull ImageView giftIv,
      @NonNull ImageView headLeftIv, @NonNull ImageView headRightIv, @NonNull TextView headTitle,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rightContainer,
      @NonNull ImageView signInAddDay1, @NonNull ImageView signInAddDay2,
      @NonNull ImageView signInAddDay3, @NonNull ImageView signInAddDay4,
      @NonNull ImageView signInAddDay5, @NonNull ImageView signInAddDay6,
      @NonNull ImageView signInAddDay7, @NonNull TextView signInAddDayText1,
      @NonNull TextView signInAddDayText2, @NonNull TextView signInAddDayText3,
      @NonNull TextView signInAddDayText4, @NonNull TextView signInAddDayText5,
      @NonNull TextView signInAddDayText6, @NonNull TextView signInAddDayText7,
      @NonNull TextView signInDays, @NonNull LinearLayout signInLayout,
      @NonNull RelativeLayout signInLayoutTop, @NonNull LinearLayout signInMsgLayout,
      @NonNull TextView textGetGpMsg, @NonNull FrameLayout titleLayout) {
    this.rootView = rootView;
    this.bounceScrollView = bounceScrollView;
    this.giftIv = giftIv;
    this.headLeftIv = headLeftIv;
    this.headRightIv = headRightIv;
    this.headTitle = headTitle;
    this.recyclerView = recyclerView;
    this.rightContainer = rightContainer;
    this.signInAddDay1 = signInAddDay1;
    this.signInAddDay2 = signInAddDay2;
    this.signInAddDay3 = signInAddDay3;
    this.signInAddDay4 = signInAddDay4;
    this.signInAddDay5 = signInAddDay5;
    this.signInAddDay6 = signInAddDay6;
    this.signInAddDay7 = signInAddDay7;
    this.signInAddDayText1 = signInAddDayText1;
    this.signInAddDayText2 = signInAddDayText2;
    this.signInAddDayText3 = signInAddDayText3;
    this.signInAddDayText4 = signInAddDayText4;
    this.signInAddDayText5 = signInAddDayText5;
    this.signInAddDayText6 = signInAddDayText6;
    this.signInAddDayText7 = signInAddDayText7;
    this.signInDays = signInDays;
    this.signInLayout = signInLayout;
    this.signInLayoutTop = signInLayoutTop;
    this.signInMsgLayout = signInMsgLayout;
    this.textGetGpMsg = textGetGpMsg;
    this.titleLayout = titleLayout;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root class
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the root gets no
   * LayoutParams from a container until one is assigned when it is added.
   */
  @NonNull
  public static ActivityWelfareCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with false, so parent only supplies LayoutParams of its own
    // type; the addView below attaches the root, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welfare_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareCenterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup: a break jumps past the return
    // with id still set to the ID that was not found. For example, if gift_iv is absent,
    // bounceScrollView is found, id becomes R.id.gift_iv, the null check breaks, and the exception
    // names gift_iv even if later views are also missing.
    missingId: {
      // Lookups search the whole subtree under rootView, so a view nested at any depth matches,
      // and where two views share an ID the first one found is used.
      id = R.id.bounceScrollView;
      BounceScrollView bounceScrollView = rootView.findViewById(id);
      if (bounceScrollView == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.head_left_iv;
      ImageView headLeftIv = rootView.findViewById(id);
      if (headLeftIv == null) {
        break missingId;
      }

      id = R.id.head_right_iv;
      ImageView headRightIv = rootView.findViewById(id);
      if (headRightIv == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      // R.id.recyclerView is one project-wide constant that other layouts' bindings look up too;
      // the search is confined to rootView, so only this layout's view is returned.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_1;
      ImageView signInAddDay1 = rootView.findViewById(id);
      if (signInAddDay1 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_2;
      ImageView signInAddDay2 = rootView.findViewById(id);
      if (signInAddDay2 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_3;
      ImageView signInAddDay3 = rootView.findViewById(id);
      if (signInAddDay3 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_4;
      ImageView signInAddDay4 = rootView.findViewById(id);
      if (signInAddDay4 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_5;
      ImageView signInAddDay5 = rootView.findViewById(id);
      if (signInAddDay5 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_6;
      ImageView signInAddDay6 = rootView.findViewById(id);
      if (signInAddDay6 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_7;
      ImageView signInAddDay7 = rootView.findViewById(id);
      if (signInAddDay7 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_text_1;
      TextView signInAddDayText1 = rootView.findViewById(id);
      if (signInAddDayText1 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_text_2;
      TextView signInAddDayText2 = rootView.findViewById(id);
      if (signInAddDayText2 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_text_3;
      TextView signInAddDayText3 = rootView.findViewById(id);
      if (signInAddDayText3 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_text_4;
      TextView signInAddDayText4 = rootView.findViewById(id);
      if (signInAddDayText4 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_text_5;
      TextView signInAddDayText5 = rootView.findViewById(id);
      if (signInAddDayText5 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_text_6;
      TextView signInAddDayText6 = rootView.findViewById(id);
      if (signInAddDayText6 == null) {
        break missingId;
      }

      id = R.id.sign_in_add_day_text_7;
      TextView signInAddDayText7 = rootView.findViewById(id);
      if (signInAddDayText7 == null) {
        break missingId;
      }

      id = R.id.sign_in_days;
      TextView signInDays = rootView.findViewById(id);
      if (signInDays == null) {
        break missingId;
      }

      id = R.id.sign_in_layout;
      LinearLayout signInLayout = rootView.findViewById(id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_layout_top;
      RelativeLayout signInLayoutTop = rootView.findViewById(id);
      if (signInLayoutTop == null) {
        break missingId;
      }

      id = R.id.sign_in_msg_layout;
      LinearLayout signInMsgLayout = rootView.findViewById(id);
      if (signInMsgLayout == null) {
        break missingId;
      }

      id = R.id.text_get_gp_msg;
      TextView textGetGpMsg = rootView.findViewById(id);
      if (textGetGpMsg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. The argument order must match the constructor's
      // parameters: many neighbours share a type, such as the seven ImageViews, so a swap would
      // still compile but would fill the wrong fields.
      return new ActivityWelfareCenterBinding((FrameLayout) rootView, bounceScrollView, giftIv,
          headLeftIv, headRightIv, headTitle, recyclerView, rightContainer, signInAddDay1,
          signInAddDay2, signInAddDay3, signInAddDay4, signInAddDay5, signInAddDay6, signInAddDay7,
          signInAddDayText1, signInAddDayText2, signInAddDayText3, signInAddDayText4,
          signInAddDayText5, signInAddDayText6, signInAddDayText7, signInDays, signInLayout,
          signInLayoutTop, signInMsgLayout, textGetGpMsg, titleLayout);
    }
    // getResourceName turns the numeric ID into its qualified package:id/entry form, so the
    // message names the layout element instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null lets bind keep its @NonNull promise, so a mismatch
    // shows up at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
