/*
 * Inflates or wraps the fragment_message_detail layout and exposes its head container and
 * msg_detail text view as typed fields. inflate builds the view tree and hands it to bind, which
 * looks up each required child and either returns a fully filled binding or throws.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final TextView msgDetail;

  private FragmentMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout head,
      @NonNull TextView msgDetail) {
    this.rootView = rootView;
    this.head = head;
    this.msgDetail = msgDetail;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works like a goto. Each failed lookup records its ID and breaks out to the
    // error path, so only the first missing view is reported, and head is checked before
    // msg_detail.
    missingId: {
      LinearLayout head = rootView.findViewById(R.id.head);
      if (head == null) {
        id = R.id.head;
        break missingId;
      }

      TextView msgDetail = rootView.findViewById(R.id.msg_detail);
      if (msgDetail == null) {
        id = R.id.msg_detail;
        break missingId;
      }

      return new FragmentMessageDetailBinding((LinearLayout) rootView, head, msgDetail);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string, e.g. ending in
    // id/msg_detail when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
