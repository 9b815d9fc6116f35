/*
 * Holds direct references to the views of the order_pay_fragment layout: a RelativeLayout root and
 * twenty-one children in public final fields. Among them are a nested RelativeLayout and three
 * LinearLayout containers. The two inflate overloads build the tree and pass it to bind, the
 * single place where instances are made. bind looks up the ids in alphabetical order and stops at
 * the first absent one, throwing with its resource name. Otherwise it fills every field at once,
 * so a returned binding is never partly populated.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class OrderPayFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final ImageView leftMap;

  @NonNull
  public final TextView orderDetail;

  @NonNull
  public final ImageView orderItemModelFace;

  @NonNull
  public final LinearLayout orderItemModelRightContainer;

  @NonNull
  public final TextView orderItemOrderNo;

  @NonNull
  public final TextView orderItemTotalMoney;

  /**
   * A second RelativeLayout nested in the tree, separate from rootView. bind finds it by the
   * order_item_total_money_container id, not by its class.
   */
  @NonNull
  public final RelativeLayout orderItemTotalMoneyContainer;

  @NonNull
  public final TextView orderItemTotalMoneyLabel;

  @NonNull
  public final TextView orderModelName;

  @NonNull
  public final TextView orderModelPrice;

  @NonNull
  public final TextView orderPayMoney;

  @NonNull
  public final TextView orderPayMoneyLabel;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final TextView receiverAddres;

  @NonNull
  public final LinearLayout receiverContainer;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverNone;

  @NonNull
  public final TextView receiverPhone;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final Button submit;

  private OrderPayFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout head,
      @NonNull ImageView leftMap, @NonNull TextView orderDetail,
      @NonNull ImageView orderItemModelFace, @NonNull LinearLayout orderItemModelRightContainer,
      @NonNull TextView orderItemOrderNo, @NonNull TextView orderItemTotalMoney,
      @NonNull RelativeLayout orderItemTotalMoneyContainer,
      @NonNull TextView orderItemTotalMoneyLabel, @NonNull TextView orderModelName,
      @NonNull TextView orderModelPrice, @NonNull TextView orderPayMoney,
      @NonNull TextView orderPayMoneyLabel, @NonNull ImageView payIcon,
      @NonNull TextView receiverAddres, @NonNull LinearLayout receiverContainer,
      @NonNull TextView receiverName, @NonNull TextView receiverNone,
      @NonNull TextView receiverPhone, @NonNull ImageView rightArrow, @NonNull Button submit) {
    this.rootView = rootView;
    this.head = head;
    this.leftMap = leftMap;
    this.orderDetail = orderDetail;
    this.orderItemModelFace = orderItemModelFace;
    this.orderItemModelRightContainer = orderItemModelRightContainer;
    this.orderItemOrderNo = orderItemOrderNo;
    this.orderItemTotalMoney = orderItemTotalMoney;
    this.orderItemTotalMoneyContainer = orderItemTotalMoneyContainer;
    this.orderItemTotalMoneyLabel = orderItemTotalMoneyLabel;
    this.orderModelName = orderModelName;
    this.orderModelPrice = orderModelPrice;
    this.orderPayMoney = orderPayMoney;
    this.orderPayMoneyLabel = orderPayMoneyLabel;
    this.payIcon = payIcon;
    this.receiverAddres = receiverAddres;
    this.receiverContainer = receiverContainer;
    this.receiverName = receiverName;
    this.receiverNone = receiverNone;
    this.receiverPhone = receiverPhone;
    this.rightArrow = rightArrow;
    this.submit = submit;
  }

  /**
   * Returns the root typed as RelativeLayout rather than the View declared by ViewBinding; it is
   * the same object bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater cannot build layout params. The layout_
   * attributes on the root element are not applied, and the result is not attached anywhere.
   */
  @NonNull
  public static OrderPayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would make inflate return the parent
    // instead of the new root that bind needs. The parent is passed only so the root gets fitting
    // layout params.
    View root = inflater.inflate(R.layout.order_pay_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from either inflate overload or one inflated elsewhere. findViewById searches
   * rootView and every descendant, so ids such as head, submit and receiver_name resolve only
   * inside this tree, even though R.id constants are shared across layouts.
   */
  @NonNull
  public static OrderPayFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every null lookup jumps past the return at the end of this block. Lookups run in
    // alphabetical id order: with order_model_price and pay_icon both absent, order_model_price is
    // checked first and is the one reported.
    missingId: {
      id = R.id.head;
      LinearLayout head = rootView.findViewById(R.id.head);
      if (head == null) {
        break missingId;
      }

      id = R.id.left_map;
      ImageView leftMap = rootView.findViewById(R.id.left_map);
      if (leftMap == null) {
        break missingId;
      }

      id = R.id.order_detail;
      TextView orderDetail = rootView.findViewById(R.id.order_detail);
      if (orderDetail == null) {
        break missingId;
      }

      id = R.id.order_item_model_face;
      ImageView orderItemModelFace = rootView.findViewById(R.id.order_item_model_face);
      if (orderItemModelFace == null) {
        break missingId;
      }

      id = R.id.order_item_model_right_container;
      LinearLayout orderItemModelRightContainer = rootView.findViewById(R.id.order_item_model_right_container);
      if (orderItemModelRightContainer == null) {
        break missingId;
      }

      id = R.id.order_item_order_no;
      TextView orderItemOrderNo = rootView.findViewById(R.id.order_item_order_no);
      if (orderItemOrderNo == null) {
        break missingId;
      }

      id = R.id.order_item_total_money;
      TextView orderItemTotalMoney = rootView.findViewById(R.id.order_item_total_money);
      if (orderItemTotalMoney == null) {
        break missingId;
      }

      id = R.id.order_item_total_money_container;
      // findViewById returns whatever view carries the id, and the assignment casts it. A view of
      // another class under this id therefore throws ClassCastException rather than reaching the
      // missing-view path.
      RelativeLayout orderItemTotalMoneyContainer = rootView.findViewById(R.id.order_item_total_money_container);
      if (orderItemTotalMoneyContainer == null) {
        break missingId;
      }

      id = R.id.order_item_total_money_label;
      TextView orderItemTotalMoneyLabel = rootView.findViewById(R.id.order_item_total_money_label);
      if (orderItemTotalMoneyLabel == null) {
        break missingId;
      }

      id = R.id.order_model_name;
      TextView orderModelName = rootView.findViewById(R.id.order_model_name);
      if (orderModelName == null) {
        break missingId;
      }

      id = R.id.order_model_price;
      TextView orderModelPrice = rootView.findViewById(R.id.order_model_price);
      if (orderModelPrice == null) {
        break missingId;
      }

      id = R.id.order_pay_money;
      TextView orderPayMoney = rootView.findViewById(R.id.order_pay_money);
      if (orderPayMoney == null) {
        break missingId;
      }

      id = R.id.order_pay_money_label;
      TextView orderPayMoneyLabel = rootView.findViewById(R.id.order_pay_money_label);
      if (orderPayMoneyLabel == null) {
        break missingId;
      }

      id = R.id.pay_icon;
      ImageView payIcon = rootView.findViewById(R.id.pay_icon);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.receiver_addres;
      TextView receiverAddres = rootView.findViewById(R.id.receiver_addres);
      if (receiverAddres == null) {
        break missingId;
      }

      id = R.id.receiver_container;
      LinearLayout receiverContainer = rootView.findViewById(R.id.receiver_container);
      if (receiverContainer == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      TextView receiverName = rootView.findViewById(R.id.receiver_name);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_none;
      TextView receiverNone = rootView.findViewById(R.id.receiver_none);
      if (receiverNone == null) {
        break missingId;
      }

      id = R.id.receiver_phone;
      TextView receiverPhone = rootView.findViewById(R.id.receiver_phone);
      if (receiverPhone == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(R.id.right_arrow);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast of rootView is the final check and throws
      // ClassCastException for a root that is not a RelativeLayout.
      return new OrderPayFragmentBinding((RelativeLayout) rootView, head, leftMap, orderDetail,
          orderItemModelFace, orderItemModelRightContainer, orderItemOrderNo, orderItemTotalMoney,
          orderItemTotalMoneyContainer, orderItemTotalMoneyLabel, orderModelName, orderModelPrice,
          orderPayMoney, orderPayMoneyLabel, payIcon, receiverAddres, receiverContainer,
          receiverName, receiverNone, receiverPhone, rightArrow, submit);
    }
    // id holds the constant assigned just before the failed lookup, and getResourceName expands it
    // to package:id/entry. A missing pay_icon therefore yields a message ending in :id/pay_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
