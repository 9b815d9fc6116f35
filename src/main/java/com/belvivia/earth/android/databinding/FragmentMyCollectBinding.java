/*
 * Inflates or wraps the fragment_my_collect layout and exposes ten required views as typed fields.
 * They include an AutoPreloadRecyclerView, a SmartRefreshLayout, a Material TabLayout, two
 * TagGroup views, an ImageView, a title TextView and several FrameLayout containers. Both inflate
 * overloads end in bind, which resolves the ten IDs in declaration order and either returns a
 * binding holding all of them or throws for the first missing one. The fields are final and set
 * once in the private constructor.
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

public final class FragmentMyCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backMeLayout;

  /**
   * Declared as AutoPreloadRecyclerView rather than a plain RecyclerView, so the view under
   * R.id.recyclerView in this layout must be that class. Other bindings bind the same ID to
   * RecyclerView.
   */
  @NonNull
  public final AutoPreloadRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout searchModelLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * tagGroupSmall and tagGroupSmallMain are separate views, bound from tag_group_small and
   * tag_group_small_main, and bind requires both.
   */
  @NonNull
  public final TagGroup tagGroupSmall;

  @NonNull
  public final TagGroup tagGroupSmallMain;

  @NonNull
  public final ImageView tagMore;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleLayout;

  private FragmentMyCollectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backMeLayout, @NonNull AutoPreloadRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout searchModelLayout,
      @NonNull TabLayout tabLayout, @NonNull TagGroup tagGroupSmall,
      @NonNull TagGroup tagGroupSmallMain, @NonNull ImageView tagMore, @NonNull TextView title,
      @NonNull FrameLayout titleLayout) {
    this.rootView = rootView;
    this.backMeLayout = backMeLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchModelLayout = searchModelLayout;
    this.tabLayout = tabLayout;
    this.tagGroupSmall = tagGroupSmall;
    this.tagGroupSmallMain = tagGroupSmallMain;
    this.tagMore = tagMore;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView with NullPointerException,
   * after inflation has already happened.
   */
  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false whatever attachToParent is, so the returned view is always the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows the field order, from back_me_layout first to title_layout last. For
    // example, a layout missing only tag_more passes seven checks, stores R.id.tag_more at the
    // eighth and skips the last two.
    missingId: {
      FrameLayout backMeLayout = rootView.findViewById(R.id.back_me_layout);
      if (backMeLayout == null) {
        id = R.id.back_me_layout;
        break missingId;
      }

      AutoPreloadRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }

      FrameLayout searchModelLayout = rootView.findViewById(R.id.search_model_layout);
      if (searchModelLayout == null) {
        id = R.id.search_model_layout;
        break missingId;
      }

      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }

      TagGroup tagGroupSmall = rootView.findViewById(R.id.tag_group_small);
      if (tagGroupSmall == null) {
        id = R.id.tag_group_small;
        break missingId;
      }

      TagGroup tagGroupSmallMain = rootView.findViewById(R.id.tag_group_small_main);
      if (tagGroupSmallMain == null) {
        id = R.id.tag_group_small_main;
        break missingId;
      }

      ImageView tagMore = rootView.findViewById(R.id.tag_more);
      if (tagMore == null) {
        id = R.id.tag_more;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      FrameLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        id = R.id.title_layout;
        break missingId;
      }

      return new FragmentMyCollectBinding((LinearLayout) rootView, backMeLayout, recyclerView,
          refreshLayout, searchModelLayout, tabLayout, tagGroupSmall, tagGroupSmallMain, tagMore,
          title, titleLayout);
    }
    // Builds the message from the resource name, e.g. one ending in id/tag_more, and throws
    // NullPointerException to signal that the layout does not match this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
