/*
 * Holds direct references to the views of the order_fragment layout: a RelativeLayout root and
 * twelve children in public final fields. Both inflate overloads build the tree and pass it to
 * bind, which also accepts a tree that already exists. bind looks up each required id in
 * alphabetical order. It either returns a filled binding or throws, naming the first id it could
 * not find.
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

public final class OrderFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final ImageView leftMap;

  @NonNull
  public final TextView orderDetail;

  @NonNull
  public final ImageView orderModelFace;

  @NonNull
  public final TextView orderModelName;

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

  private OrderFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout head,
      @NonNull ImageView leftMap, @NonNull TextView orderDetail, @NonNull ImageView orderModelFace,
      @NonNull TextView orderModelName, @NonNull TextView receiverAddres,
      @NonNull LinearLayout receiverContainer, @NonNull TextView receiverName,
      @NonNull TextView receiverNone, @NonNull TextView receiverPhone,
      @NonNull ImageView rightArrow, @NonNull Button submit) {
    this.rootView = rootView;
    this.head = head;
    this.leftMap = leftMap;
    this.orderDetail = orderDetail;
    this.orderModelFace = orderModelFace;
    this.orderModelName = orderModelName;
    this.receiverAddres = receiverAddres;
    this.receiverContainer = receiverContainer;
    this.receiverName = receiverName;
    this.receiverNone = receiverNone;
    this.receiverPhone = receiverPhone;
    this.rightArrow = rightArrow;
    this.submit = submit;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout; it is the same view that was
   * passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has nothing to build layout params from, so the layout_
   * attributes on the root element are not applied.
   */
  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because true would make inflate return the
    // parent rather than the new root that bind needs. The parent still supplies matching layout
    // params.
    View root = inflater.inflate(R.layout.order_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the error path below, and the return at the end runs only when
    // all twelve lookups succeed. The first miss ends the search: with receiver_name and submit
    // both absent, only receiver_name is reported.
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

      id = R.id.order_model_face;
      ImageView orderModelFace = rootView.findViewById(R.id.order_model_face);
      if (orderModelFace == null) {
        break missingId;
      }

      id = R.id.order_model_name;
      TextView orderModelName = rootView.findViewById(R.id.order_model_name);
      if (orderModelName == null) {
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

      // The cast runs after every child was found, so a root of another class fails here with
      // ClassCastException, not the missing-view message.
      return new OrderFragmentBinding((RelativeLayout) rootView, head, leftMap, orderDetail,
          orderModelFace, orderModelName, receiverAddres, receiverContainer, receiverName,
          receiverNone, receiverPhone, rightArrow, submit);
    }
    // id still holds the constant set just before the failed lookup. getResourceName gives its
    // full name in the form package:id/entry, so a missing receiver_name yields a message ending
    // in :id/receiver_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
