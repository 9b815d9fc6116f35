/*
 * Wraps an inflated fragment_order_detail tree with a RelativeLayout root and exposes 27 child
 * views as final fields: TextViews, two ImageViews, and nested LinearLayout and RelativeLayout
 * containers. Both inflate overloads pass the new root to bind. bind checks every ID one after
 * another and hands all 27 views to the private constructor only when none is missing. A single
 * absent ID stops the lookups and produces a NullPointerException naming it. The field list, the
 * constructor parameters, the lookups and the final constructor call all list the views in the
 * same order.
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
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and returned, typed as RelativeLayout, by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved only within this binding's own tree, even though the notifications layout uses the
   * same head ID.
   */
  @NonNull
  public final LinearLayout head;

  /**
   * One of only two ImageViews here, the other being orderItemModelFace; all remaining fields are
   * TextViews or layout containers.
   */
  @NonNull
  public final ImageView leftMap;

  @NonNull
  public final TextView orderCancel;

  @NonNull
  public final RelativeLayout orderCancelContainer;

  @NonNull
  public final LinearLayout orderCancelPayContainer;

  @NonNull
  public final TextView orderCancelTwo;

  @NonNull
  public final TextView orderDelete;

  @NonNull
  public final RelativeLayout orderDeleteContainer;

  @NonNull
  public final TextView orderDetail;

  @NonNull
  public final TextView orderItemBtnConfirmReceive;

  @NonNull
  public final TextView orderItemBtnLogistics;

  @NonNull
  public final ImageView orderItemModelFace;

  @NonNull
  public final TextView orderItemModelNo;

  @NonNull
  public final LinearLayout orderItemModelRightContainer;

  @NonNull
  public final TextView orderItemOrderNo;

  @NonNull
  public final TextView orderItemOrderState;

  @NonNull
  public final TextView orderItemTotalMoney;

  @NonNull
  public final RelativeLayout orderItemTotalMoneyContainer;

  @NonNull
  public final TextView orderItemTotalMoneyLabel;

  @NonNull
  public final LinearLayout orderItemWaitReceiveContainer;

  @NonNull
  public final TextView orderModelName;

  @NonNull
  public final TextView orderModelPrice;

  @NonNull
  public final TextView orderPay;

  @NonNull
  public final TextView receiverAddress;

  @NonNull
  public final LinearLayout receiverContainer;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverPhone;

  /**
   * Private; bind is the only caller and passes views it has already null-checked. Many
   * neighbouring parameters share the TextView type, so a swapped argument in bind would still
   * compile.
   */
  private FragmentOrderDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout head,
      @NonNull ImageView leftMap, @NonNull TextView orderCancel,
      @NonNull RelativeLayout orderCancelContainer, @NonNull LinearLayout orderCancelPayContainer,
      @NonNull TextView orderCancelTwo, @NonNull TextView orderDelete,
      @NonNull RelativeLayout orderDeleteContainer, @NonNull TextView orderDetail,
      @NonNull TextView orderItemBtnConfirmReceive, @NonNull TextView orderItemBtnLogistics,
      @NonNull ImageView orderItemModelFace, @NonNull TextView orderItemModelNo,
      @NonNull LinearLayout orderItemModelRightContainer, @NonNull TextView orderItemOrderNo,
      @NonNull TextView orderItemOrderState, @NonNull TextView orderItemTotalMoney,
      @NonNull RelativeLayout orderItemTotalMoneyContainer,
      @NonNull TextView orderItemTotalMoneyLabel,
      @NonNull LinearLayout orderItemWaitReceiveContainer, @NonNull TextView orderModelName,
      @NonNull TextView orderModelPrice, @NonNull TextView orderPay,
      @NonNull TextView receiverAddress, @NonNull LinearLayout receiverContainer,
      @NonNull TextView receiverName, @NonNull TextView receiverPhone) {
    this.rootView = rootView;
    this.head = head;
    this.leftMap = leftMap;
    this.orderCancel = orderCancel;
    this.orderCancelContainer = orderCancelContainer;
    this.orderCancelPayContainer = orderCancelPayContainer;
    this.orderCancelTwo = orderCancelTwo;
    this.orderDelete = orderDelete;
    this.orderDeleteContainer = orderDeleteContainer;
    this.orderDetail = orderDetail;
    this.orderItemBtnConfirmReceive = orderItemBtnConfirmReceive;
    this.orderItemBtnLogistics = orderItemBtnLogistics;
    this.orderItemModelFace = orderItemModelFace;
    this.orderItemModelNo = orderItemModelNo;
    this.orderItemModelRightContainer = orderItemModelRightContainer;
    this.orderItemOrderNo = orderItemOrderNo;
    this.orderItemOrderState = orderItemOrderState;
    this.orderItemTotalMoney = orderItemTotalMoney;
    this.orderItemTotalMoneyContainer = orderItemTotalMoneyContainer;
    this.orderItemTotalMoneyLabel = orderItemTotalMoneyLabel;
    this.orderItemWaitReceiveContainer = orderItemWaitReceiveContainer;
    this.orderModelName = orderModelName;
    this.orderModelPrice = orderModelPrice;
    this.orderPay = orderPay;
    this.receiverAddress = receiverAddress;
    this.receiverContainer = receiverContainer;
    this.receiverName = receiverName;
    this.receiverPhone = receiverPhone;
  }

  /**
   * Returns the same RelativeLayout the binding was built around.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no container layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false; parent only informs layout params. The
    // addView below attaches, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any of the 27 IDs, so a partly filled binding is
    // never returned.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // IDs are checked in alphabetical order, the same order as the fields. id is reassigned before
    // every lookup, so at any break it holds exactly the ID that failed, and the order decides
    // which ID is reported when several are absent.
    missingId: {
      id = R.id.head;
      LinearLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.left_map;
      // The result is cast to the declared type, so a view of another type under left_map throws
      // ClassCastException rather than reaching the break.
      ImageView leftMap = rootView.findViewById(id);
      if (leftMap == null) {
        break missingId;
      }

      id = R.id.order_cancel;
      TextView orderCancel = rootView.findViewById(id);
      if (orderCancel == null) {
        break missingId;
      }

      id = R.id.order_cancel_container;
      // order_cancel_container is taken as a RelativeLayout and the next ID as a LinearLayout;
      // each declared type must match the class the layout inflates for that ID.
      RelativeLayout orderCancelContainer = rootView.findViewById(id);
      if (orderCancelContainer == null) {
        break missingId;
      }

      id = R.id.order_cancel_pay_container;
      // No view in this binding is optional, so a layout variant lacking even this one container
      // fails to bind.
      LinearLayout orderCancelPayContainer = rootView.findViewById(id);
      if (orderCancelPayContainer == null) {
        break missingId;
      }

      id = R.id.order_cancel_two;
      TextView orderCancelTwo = rootView.findViewById(id);
      if (orderCancelTwo == null) {
        break missingId;
      }

      id = R.id.order_delete;
      TextView orderDelete = rootView.findViewById(id);
      if (orderDelete == null) {
        break missingId;
      }

      id = R.id.order_delete_container;
      RelativeLayout orderDeleteContainer = rootView.findViewById(id);
      if (orderDeleteContainer == null) {
        break missingId;
      }

      id = R.id.order_detail;
      TextView orderDetail = rootView.findViewById(id);
      if (orderDetail == null) {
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

      id = R.id.order_item_total_money;
      TextView orderItemTotalMoney = rootView.findViewById(id);
      if (orderItemTotalMoney == null) {
        break missingId;
      }

      id = R.id.order_item_total_money_container;
      // Every lookup starts from rootView, never from a container already found, so where a view
      // sits in the nesting does not affect the code.
      RelativeLayout orderItemTotalMoneyContainer = rootView.findViewById(id);
      if (orderItemTotalMoneyContainer == null) {
        break missingId;
      }

      id = R.id.order_item_total_money_label;
      // The total's label, amount and container are three separate lookups, each able to end bind
      // on its own.
      TextView orderItemTotalMoneyLabel = rootView.findViewById(id);
      if (orderItemTotalMoneyLabel == null) {
        break missingId;
      }

      id = R.id.order_item_wait_receive_container;
      LinearLayout orderItemWaitReceiveContainer = rootView.findViewById(id);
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

      id = R.id.order_pay;
      TextView orderPay = rootView.findViewById(id);
      if (orderPay == null) {
        break missingId;
      }

      id = R.id.receiver_address;
      TextView receiverAddress = rootView.findViewById(id);
      if (receiverAddress == null) {
        break missingId;
      }

      id = R.id.receiver_container;
      LinearLayout receiverContainer = rootView.findViewById(id);
      if (receiverContainer == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      TextView receiverName = rootView.findViewById(id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_phone;
      // This is the last lookup; getting past this check means all 27 views were found.
      TextView receiverPhone = rootView.findViewById(id);
      if (receiverPhone == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // here, even after all lookups succeed.
      return new FragmentOrderDetailBinding((RelativeLayout) rootView, head, leftMap, orderCancel,
          orderCancelContainer, orderCancelPayContainer, orderCancelTwo, orderDelete,
          orderDeleteContainer, orderDetail, orderItemBtnConfirmReceive, orderItemBtnLogistics,
          orderItemModelFace, orderItemModelNo, orderItemModelRightContainer, orderItemOrderNo,
          orderItemOrderState, orderItemTotalMoney, orderItemTotalMoneyContainer,
          orderItemTotalMoneyLabel, orderItemWaitReceiveContainer, orderModelName, orderModelPrice,
          orderPay, receiverAddress, receiverContainer, receiverName, receiverPhone);
    }
    // Only the first absent ID is reported. For example, if order_pay and receiver_phone are both
    // missing, the block exits at order_pay, and receiver_phone goes unmentioned in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
