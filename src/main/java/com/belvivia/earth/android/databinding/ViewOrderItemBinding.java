/*
 * Wraps a view tree inflated from R.layout.view_order_item, exposing its 22 required child views
 * as public final fields on an object rooted at a CardView. Either inflate overload builds the
 * tree and hands it to bind. bind looks up each id in turn and passes the found views to the
 * private constructor, which stores them without checks. A binding exists only once every lookup
 * has succeeded, so callers can use any field without a null check.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewOrderItemBinding implements ViewBinding {
  /**
   * The CardView that bind was handed, kept private and returned unchanged by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each child field is set once, in the constructor, and bind supplies only non-null views, so
   * none of these can be null.
   */
  @NonNull
  public final TextView orderDetail;

  @NonNull
  public final RelativeLayout orderItemActionContainer;

  /**
   * The orderItemBtn fields are declared as TextView, so code using them gets only TextView
   * methods unless it casts; the layout's actual classes must be TextView or subclasses, or the
   * assignment in bind fails.
   */
  @NonNull
  public final TextView orderItemBtnCancel;

  @NonNull
  public final TextView orderItemBtnConfirmReceive;

  @NonNull
  public final TextView orderItemBtnLogistics;

  @NonNull
  public final TextView orderItemBtnPay;

  @NonNull
  public final ImageView orderItemModelFace;

  @NonNull
  public final TextView orderItemModelNo;

  @NonNull
  public final LinearLayout orderItemModelRightContainer;

  @NonNull
  public final LinearLayout orderItemModelStatusContainer;

  @NonNull
  public final TextView orderItemModelStatusLabel;

  @NonNull
  public final TextView orderItemModelStatusValue;

  @NonNull
  public final TextView orderItemOrderNo;

  @NonNull
  public final TextView orderItemOrderState;

  @NonNull
  public final TextView orderItemTimerLabel;

  @NonNull
  public final TextView orderItemTimerValue;

  @NonNull
  public final TextView orderItemTotalMoney;

  @NonNull
  public final RelativeLayout orderItemTotalMoneyContainer;

  @NonNull
  public final TextView orderItemTotalMoneyLabel;

  @NonNull
  public final RelativeLayout orderItemWaitReceiveContainer;

  @NonNull
  public final TextView orderModelName;

  @NonNull
  public final TextView orderModelPrice;

  /**
   * The constructor is private, so a binding can only come from bind. Parameters follow the same
   * order as the lookups there, so a new view needs both a lookup and a parameter in matching
   * position.
   */
  private ViewOrderItemBinding(@NonNull CardView rootView, @NonNull TextView orderDetail,
      @NonNull RelativeLayout orderItemActionContainer, @NonNull TextView orderItemBtnCancel,
      @NonNull TextView orderItemBtnConfirmReceive, @NonNull TextView orderItemBtnLogistics,
      @NonNull TextView orderItemBtnPay, @NonNull ImageView orderItemModelFace,
      @NonNull TextView orderItemModelNo, @NonNull LinearLayout orderItemModelRightContainer,
      @NonNull LinearLayout orderItemModelStatusContainer,
      @NonNull TextView orderItemModelStatusLabel, @NonNull TextView orderItemModelStatusValue,
      @NonNull TextView orderItemOrderNo, @NonNull TextView orderItemOrderState,
      @NonNull TextView orderItemTimerLabel, @NonNull TextView orderItemTimerValue,
      @NonNull TextView orderItemTotalMoney,
      @NonNull RelativeLayout orderItemTotalMoneyContainer,
      @NonNull TextView orderItemTotalMoneyLabel,
      @NonNull RelativeLayout orderItemWaitReceiveContainer, @NonNull TextView orderModelName,
      @NonNull TextView orderModelPrice) {
    this.rootView = rootView;
    this.orderDetail = orderDetail;
    this.orderItemActionContainer = orderItemActionContainer;
    this.orderItemBtnCancel = orderItemBtnCancel;
    this.orderItemBtnConfirmReceive = orderItemBtnConfirmReceive;
    this.orderItemBtnLogistics = orderItemBtnLogistics;
    this.orderItemBtnPay = orderItemBtnPay;
    this.orderItemModelFace = orderItemModelFace;
    this.orderItemModelNo = orderItemModelNo;
    this.orderItemModelRightContainer = orderItemModelRightContainer;
    this.orderItemModelStatusContainer = orderItemModelStatusContainer;
    this.orderItemModelStatusLabel = orderItemModelStatusLabel;
    this.orderItemModelStatusValue = orderItemModelStatusValue;
    this.orderItemOrderNo = orderItemOrderNo;
    this.orderItemOrderState = orderItemOrderState;
    this.orderItemTimerLabel = orderItemTimerLabel;
    this.orderItemTimerValue = orderItemTimerValue;
    this.orderItemTotalMoney = orderItemTotalMoney;
    this.orderItemTotalMoneyContainer = orderItemTotalMoneyContainer;
    this.orderItemTotalMoneyLabel = orderItemTotalMoneyLabel;
    this.orderItemWaitReceiveContainer = orderItemWaitReceiveContainer;
    this.orderModelName = orderModelName;
    this.orderModelPrice = orderModelPrice;
  }

  /**
   * Returns the CardView root; through the ViewBinding interface, callers can reach it without
   * knowing the binding's concrete type.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no container-derived layout
   * params and must be added to a container by the caller.
   */
  @NonNull
  public static ViewOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if non-null, is used only for layout params while inflating; attaching is a
   * separate addView step decided by attachToParent.
   */
  @NonNull
  public static ViewOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the CardView root itself, not parent, which bind relies
    // on when it casts the view.
    View root = inflater.inflate(R.layout.view_order_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view may already be attached, so a missing child throws with the view
    // still inside parent.
    return bind(root);
  }

  /**
   * Resolves each of the 22 ids under rootView in order and returns a binding only when all exist.
   * Otherwise it throws NullPointerException naming the first id not found. rootView must be a
   * CardView, since it is cast once all lookups pass.
   */
  @NonNull
  public static ViewOrderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips every later lookup and the return, leaving id set
    // to the lookup that just failed for the message below.
    missingId: {
      id = R.id.order_detail;
      TextView orderDetail = rootView.findViewById(id);
      if (orderDetail == null) {
        break missingId;
      }

      // For example, a layout that has order_detail but lacks order_item_action_container leaves
      // id at R.id.order_item_action_container here. The thrown message then names that entry, and
      // no later lookups run.
      id = R.id.order_item_action_container;
      RelativeLayout orderItemActionContainer = rootView.findViewById(id);
      if (orderItemActionContainer == null) {
        break missingId;
      }

      id = R.id.order_item_btn_cancel;
      TextView orderItemBtnCancel = rootView.findViewById(id);
      if (orderItemBtnCancel == null) {
        break missingId;
      }

      id = R.id.order_item_btn_confirm_receive;
      TextView orderItemBtnConfirmReceive = rootView.findViewById(id);
      if (orderItemBtnConfirmReceive == null) {
        break missingId;
      }

      id = R.id.order_item_btn_logistics;
      TextView orderItemBtnLogistics = rootView.findViewById(id);
      if (orderItemBtnLogistics == null) {
        break missingId;
      }

      id = R.id.order_item_btn_pay;
      TextView orderItemBtnPay = rootView.findViewById(id);
      if (orderItemBtnPay == null) {
        break missingId;
      }

      id = R.id.order_item_model_face;
      ImageView orderItemModelFace = rootView.findViewById(id);
      if (orderItemModelFace == null) {
        break missingId;
      }

      id = R.id.order_item_model_no;
      TextView orderItemModelNo = rootView.findViewById(id);
      if (orderItemModelNo == null) {
        break missingId;
      }

      id = R.id.order_item_model_right_container;
      LinearLayout orderItemModelRightContainer = rootView.findViewById(id);
      if (orderItemModelRightContainer == null) {
        break missingId;
      }

      id = R.id.order_item_model_status_container;
      LinearLayout orderItemModelStatusContainer = rootView.findViewById(id);
      if (orderItemModelStatusContainer == null) {
        break missingId;
      }

      id = R.id.order_item_model_status_label;
      TextView orderItemModelStatusLabel = rootView.findViewById(id);
      if (orderItemModelStatusLabel == null) {
        break missingId;
      }

      id = R.id.order_item_model_status_value;
      TextView orderItemModelStatusValue = rootView.findViewById(id);
      if (orderItemModelStatusValue == null) {
        break missingId;
      }

      id = R.id.order_item_order_no;
      TextView orderItemOrderNo = rootView.findViewById(id);
      if (orderItemOrderNo == null) {
        break missingId;
      }

      id = R.id.order_item_order_state;
      TextView orderItemOrderState = rootView.findViewById(id);
      if (orderItemOrderState == null) {
        break missingId;
      }

      id = R.id.order_item_timer_label;
      TextView orderItemTimerLabel = rootView.findViewById(id);
      if (orderItemTimerLabel == null) {
        break missingId;
      }

      id = R.id.order_item_timer_value;
      TextView orderItemTimerValue = rootView.findViewById(id);
      if (orderItemTimerValue == null) {
        break missingId;
      }

      id = R.id.order_item_total_money;
      TextView orderItemTotalMoney = rootView.findViewById(id);
      if (orderItemTotalMoney == null) {
        break missingId;
      }

      id = R.id.order_item_total_money_container;
      RelativeLayout orderItemTotalMoneyContainer = rootView.findViewById(id);
      if (orderItemTotalMoneyContainer == null) {
        break missingId;
      }

      id = R.id.order_item_total_money_label;
      TextView orderItemTotalMoneyLabel = rootView.findViewById(id);
      if (orderItemTotalMoneyLabel == null) {
        break missingId;
      }

      id = R.id.order_item_wait_receive_container;
      RelativeLayout orderItemWaitReceiveContainer = rootView.findViewById(id);
      if (orderItemWaitReceiveContainer == null) {
        break missingId;
      }

      id = R.id.order_model_name;
      TextView orderModelName = rootView.findViewById(id);
      if (orderModelName == null) {
        break missingId;
      }

      id = R.id.order_model_price;
      TextView orderModelPrice = rootView.findViewById(id);
      if (orderModelPrice == null) {
        break missingId;
      }

      // Only reachable when every lookup found its view. The cast to CardView assumes this
      // layout's root is a CardView, matching getRoot's return type.
      return new ViewOrderItemBinding((CardView) rootView, orderDetail, orderItemActionContainer,
          orderItemBtnCancel, orderItemBtnConfirmReceive, orderItemBtnLogistics, orderItemBtnPay,
          orderItemModelFace, orderItemModelNo, orderItemModelRightContainer,
          orderItemModelStatusContainer, orderItemModelStatusLabel, orderItemModelStatusValue,
          orderItemOrderNo, orderItemOrderState, orderItemTimerLabel, orderItemTimerValue,
          orderItemTotalMoney, orderItemTotalMoneyContainer, orderItemTotalMoneyLabel,
          orderItemWaitReceiveContainer, orderModelName, orderModelPrice);
    }
    // A break is the only way to reach this line, so id is always the failed lookup.
    // getResourceName turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means inflate and bind never hand back a binding with some fields missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
