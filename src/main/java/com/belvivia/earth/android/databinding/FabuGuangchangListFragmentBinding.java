/*
 * Gives typed access to the eleven views of fabu_guangchang_list_fragment: an
 * AutoPreloadRecyclerView, a SmartRefreshLayout, two search containers, three text tabs, a
 * TabLayout, two TagGroups and a more icon. Both inflate overloads inflate the layout and call
 * bind. bind looks the views up by ID in a fixed sequence and builds the binding only if every one
 * is found. A missing view stops the sequence at once and raises a NullPointerException naming
 * that view's ID, so the views after it are never checked.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.gujun.android.taggroup.TagGroup;

public final class FabuGuangchangListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoPreloadRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchLabelLayout;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabHot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tabRecommend;

  @NonNull
  public final TagGroup tagGroupSmall;

  @NonNull
  public final TagGroup tagGroupSmallMain;

  @NonNull
  public final ImageView tagMore;

  private FabuGuangchangListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AutoPreloadRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout searchLabelLayout, @NonNull FrameLayout searchLayout,
      @NonNull TextView tabAll, @NonNull TextView tabHot, @NonNull TabLayout tabLayout,
      @NonNull TextView tabRecommend, @NonNull TagGroup tagGroupSmall,
      @NonNull TagGroup tagGroupSmallMain, @NonNull ImageView tagMore) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchLabelLayout = searchLabelLayout;
    this.searchLayout = searchLayout;
    this.tabAll = tabAll;
    this.tabHot = tabHot;
    this.tabLayout = tabLayout;
    this.tabRecommend = tabRecommend;
    this.tagGroupSmall = tagGroupSmall;
    this.tagGroupSmallMain = tagGroupSmallMain;
    this.tagMore = tagMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabuGuangchangListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabuGuangchangListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fabu_guangchang_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabuGuangchangListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which ID is reported: recyclerView is checked first and tag_more
    // last. So a layout lacking both tab_hot and tag_group_small reports tab_hot.
    missingId: {
      id = R.id.recyclerView;
      // findViewById's generic result is cast to the variable's declared type, so a view of
      // another class under this ID throws ClassCastException here.
      AutoPreloadRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_label_layout;
      LinearLayout searchLabelLayout = rootView.findViewById(id);
      if (searchLabelLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      FrameLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_all;
      TextView tabAll = rootView.findViewById(id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_hot;
      TextView tabHot = rootView.findViewById(id);
      if (tabHot == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_recommend;
      TextView tabRecommend = rootView.findViewById(id);
      if (tabRecommend == null) {
        break missingId;
      }

      // The two TagGroups have distinct IDs, tag_group_small and tag_group_small_main, and are
      // looked up separately, so either one can be the view reported missing.
      id = R.id.tag_group_small;
      TagGroup tagGroupSmall = rootView.findViewById(id);
      if (tagGroupSmall == null) {
        break missingId;
      }

      id = R.id.tag_group_small_main;
      TagGroup tagGroupSmallMain = rootView.findViewById(id);
      if (tagGroupSmallMain == null) {
        break missingId;
      }

      id = R.id.tag_more;
      ImageView tagMore = rootView.findViewById(id);
      if (tagMore == null) {
        break missingId;
      }

      // All eleven lookups succeeded, and the root itself must be a LinearLayout for this cast.
      return new FabuGuangchangListFragmentBinding((LinearLayout) rootView, recyclerView,
          refreshLayout, searchLabelLayout, searchLayout, tabAll, tabHot, tabLayout, tabRecommend,
          tagGroupSmall, tagGroupSmallMain, tagMore);
    }
    // id still holds the ID of the lookup that broke out; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
