/*
 * Wraps an inflated fragment_notifications tree with a LinearLayout root and exposes eight views
 * from it, among them an AutoPreloadRecyclerView, a SmartRefreshLayout and a TabLayout. inflate
 * passes the new root to bind, which looks the views up by ID in a fixed order. The binding is
 * built only if all eight exist; the first absent ID stops the remaining lookups and is reported
 * through a NullPointerException.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final FrameLayout msgContainer;

  @NonNull
  public final TextView msgEmpty;

  @NonNull
  public final LinearLayout msgEmptyLayout;

  @NonNull
  public final LinearLayout msgListLayout;

  /**
   * The field name follows the all-lower-case ID R.id.recyclerview.
   */
  @NonNull
  public final AutoPreloadRecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout head,
      @NonNull FrameLayout msgContainer, @NonNull TextView msgEmpty,
      @NonNull LinearLayout msgEmptyLayout, @NonNull LinearLayout msgListLayout,
      @NonNull AutoPreloadRecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.head = head;
    this.msgContainer = msgContainer;
    this.msgEmpty = msgEmpty;
    this.msgEmptyLayout = msgEmptyLayout;
    this.msgListLayout = msgListLayout;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Lookups run head, msg_container, msg_empty, msg_empty_layout, msg_list_layout, recyclerview,
    // refreshLayout, tabLayout; reordering them changes which ID is reported when several are
    // absent.
    missingId: {
      id = R.id.head;
      LinearLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.msg_container;
      FrameLayout msgContainer = rootView.findViewById(id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.msg_empty;
      // msg_empty must resolve to a TextView; any other view type under that ID throws
      // ClassCastException rather than breaking out.
      TextView msgEmpty = rootView.findViewById(id);
      if (msgEmpty == null) {
        break missingId;
      }

      id = R.id.msg_empty_layout;
      LinearLayout msgEmptyLayout = rootView.findViewById(id);
      if (msgEmptyLayout == null) {
        break missingId;
      }

      id = R.id.msg_list_layout;
      LinearLayout msgListLayout = rootView.findViewById(id);
      if (msgListLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      AutoPreloadRecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast then requires a LinearLayout.
      return new FragmentNotificationsBinding((LinearLayout) rootView, head, msgContainer, msgEmpty,
          msgEmptyLayout, msgListLayout, recyclerview, refreshLayout, tabLayout);
    }
    // For example, if msg_empty_layout and tabLayout are both absent, the block stops at
    // msg_empty_layout and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
