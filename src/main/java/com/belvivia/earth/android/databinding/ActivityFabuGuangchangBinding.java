/*
 * Wraps one inflated layout so callers get typed references to nine widgets. These are image
 * views, a RecyclerView, a SmartRefreshLayout, three text views and two TagGroup views under a
 * LinearLayout root. The inflate methods create the tree and pass it to bind. bind resolves every
 * child by id in declaration order and calls the private constructor only when all nine are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.gujun.android.taggroup.TagGroup;

public final class ActivityFabuGuangchangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changjingSearch;

  @NonNull
  public final RecyclerView contentRecycleView;

  /**
   * A SmartRefreshLayout from the scwang smart-refresh library, found by the id refreshLayout,
   * whose spelling differs from the underscore style of the other ids.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabHot;

  @NonNull
  public final TextView tabRecommend;

  /**
   * tagGroupSmall and tagGroupSmallMain are separate TagGroup views with distinct ids. Both must
   * exist for bind to succeed.
   */
  @NonNull
  public final TagGroup tagGroupSmall;

  @NonNull
  public final TagGroup tagGroupSmallMain;

  @NonNull
  public final ImageView tagMore;

  /**
   * Only stores references and does no checking of its own. The private modifier means every
   * instance comes from bind after all lookups pass.
   */
  private ActivityFabuGuangchangBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changjingSearch, @NonNull RecyclerView contentRecycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tabAll,
      @NonNull TextView tabHot, @NonNull TextView tabRecommend, @NonNull TagGroup tagGroupSmall,
      @NonNull TagGroup tagGroupSmallMain, @NonNull ImageView tagMore) {
    this.rootView = rootView;
    this.changjingSearch = changjingSearch;
    this.contentRecycleView = contentRecycleView;
    this.refreshLayout = refreshLayout;
    this.tabAll = tabAll;
    this.tabHot = tabHot;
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
  public static ActivityFabuGuangchangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFabuGuangchangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. Adding the root to it is done explicitly
    // below, so it happens at most once.
    View root = inflater.inflate(R.layout.activity_fabu_guangchang, parent, false);
    // Requires a non-null parent when true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFabuGuangchangBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null ends the block. If both tab_hot and
      // tag_more are absent, only tab_hot is reported.
      id = R.id.changjing_search;
      // findViewById is generic, so a view that has this id but is not an ImageView raises
      // ClassCastException at this assignment, not the missing-id error.
      ImageView changjingSearch = rootView.findViewById(id);
      if (changjingSearch == null) {
        break missingId;
      }

      id = R.id.content_recycle_view;
      RecyclerView contentRecycleView = rootView.findViewById(id);
      if (contentRecycleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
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

      id = R.id.tab_recommend;
      TextView tabRecommend = rootView.findViewById(id);
      if (tabRecommend == null) {
        break missingId;
      }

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

      // The root is cast only after all nine lookups succeed. A missing child is therefore
      // reported before a root that is not a LinearLayout.
      return new ActivityFabuGuangchangBinding((LinearLayout) rootView, changjingSearch,
          contentRecycleView, refreshLayout, tabAll, tabHot, tabRecommend, tagGroupSmall,
          tagGroupSmallMain, tagMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
