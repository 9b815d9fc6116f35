/*
 * Holds direct references to the views of the work_space_list_fragment layout, whose root is a
 * FrameLayout containing tab TextViews, a TabLayout, a CheckBox, two RecyclerViews and a
 * SmartRefreshLayout. inflate creates the view tree and delegates to bind. bind finds each
 * required view by id under the root and throws on the first one that is absent, so a constructed
 * binding never holds a null field. All fields are final and assigned once by the private
 * constructor.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WorkSpaceListFragmentBinding implements ViewBinding {
  /**
   * The root FrameLayout passed to bind; getRoot returns it, and workSpaceRoot0 holds the same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backUpper;

  @NonNull
  public final LinearLayout backUpperLayout;

  @NonNull
  public final RecyclerView filterRecycleView;

  @NonNull
  public final TextView modelFolderName;

  /**
   * Declared as AutoPreloadRecyclerView, so a view of another class under this id makes bind fail
   * with ClassCastException at the lookup.
   */
  @NonNull
  public final AutoPreloadRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchLabelLayout;

  @NonNull
  public final FrameLayout searchModelLayout;

  @NonNull
  public final CheckBox searchOrderCheckbox;

  @NonNull
  public final FrameLayout searchOrderLayout;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabHot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tabPrint;

  @NonNull
  public final TextView tabStar;

  @NonNull
  public final RelativeLayout tabViewLayout;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final FrameLayout workSpaceRoot0;

  /**
   * Only bind calls this, and only after every lookup has succeeded. Arguments are positional and
   * several share a type, such as the five TextViews and four FrameLayouts after the root, so
   * reordering either side silently wires the wrong views.
   */
  private WorkSpaceListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backUpper, @NonNull LinearLayout backUpperLayout,
      @NonNull RecyclerView filterRecycleView, @NonNull TextView modelFolderName,
      @NonNull AutoPreloadRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout searchLabelLayout, @NonNull FrameLayout searchModelLayout,
      @NonNull CheckBox searchOrderCheckbox, @NonNull FrameLayout searchOrderLayout,
      @NonNull TextView tabAll, @NonNull TextView tabHot, @NonNull TabLayout tabLayout,
      @NonNull TextView tabPrint, @NonNull TextView tabStar, @NonNull RelativeLayout tabViewLayout,
      @NonNull FrameLayout workSpaceRoot0) {
    this.rootView = rootView;
    this.backUpper = backUpper;
    this.backUpperLayout = backUpperLayout;
    this.filterRecycleView = filterRecycleView;
    this.modelFolderName = modelFolderName;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchLabelLayout = searchLabelLayout;
    this.searchModelLayout = searchModelLayout;
    this.searchOrderCheckbox = searchOrderCheckbox;
    this.searchOrderLayout = searchOrderLayout;
    this.tabAll = tabAll;
    this.tabHot = tabHot;
    this.tabLayout = tabLayout;
    this.tabPrint = tabPrint;
    this.tabStar = tabStar;
    this.tabViewLayout = tabViewLayout;
    this.workSpaceRoot0 = workSpaceRoot0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root layout attributes produce no LayoutParams and nothing is
   * attached.
   */
  @NonNull
  public static WorkSpaceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkSpaceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the returned view is the layout root rather than
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.work_space_list_fragment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs sixteen id lookups in a fixed order, then casts the root. No result is cached, so
   * repeated calls redo the whole search.
   */
  @NonNull
  public static WorkSpaceListFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the first absent view. If
    // back_upper is missing, the message names back_upper and none of the remaining views are
    // searched.
    missingId: {
      id = R.id.back_upper;
      FrameLayout backUpper = rootView.findViewById(id);
      if (backUpper == null) {
        break missingId;
      }

      id = R.id.back_upper_layout;
      LinearLayout backUpperLayout = rootView.findViewById(id);
      if (backUpperLayout == null) {
        break missingId;
      }

      id = R.id.filter_recycle_view;
      RecyclerView filterRecycleView = rootView.findViewById(id);
      if (filterRecycleView == null) {
        break missingId;
      }

      id = R.id.modelFolderName;
      TextView modelFolderName = rootView.findViewById(id);
      if (modelFolderName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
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

      id = R.id.search_model_layout;
      FrameLayout searchModelLayout = rootView.findViewById(id);
      if (searchModelLayout == null) {
        break missingId;
      }

      id = R.id.search_order_checkbox;
      CheckBox searchOrderCheckbox = rootView.findViewById(id);
      if (searchOrderCheckbox == null) {
        break missingId;
      }

      id = R.id.search_order_layout;
      FrameLayout searchOrderLayout = rootView.findViewById(id);
      if (searchOrderLayout == null) {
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

      id = R.id.tab_print;
      TextView tabPrint = rootView.findViewById(id);
      if (tabPrint == null) {
        break missingId;
      }

      id = R.id.tab_star;
      TextView tabStar = rootView.findViewById(id);
      if (tabStar == null) {
        break missingId;
      }

      id = R.id.tab_view_layout;
      RelativeLayout tabViewLayout = rootView.findViewById(id);
      if (tabViewLayout == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a FrameLayout fails here with
      // ClassCastException, and only once every child has been found.
      FrameLayout workSpaceRoot0 = (FrameLayout) rootView;

      return new WorkSpaceListFragmentBinding((FrameLayout) rootView, backUpper, backUpperLayout,
          filterRecycleView, modelFolderName, recyclerView, refreshLayout, searchLabelLayout,
          searchModelLayout, searchOrderCheckbox, searchOrderLayout, tabAll, tabHot, tabLayout,
          tabPrint, tabStar, tabViewLayout, workSpaceRoot0);
    }
    // Resolves the numeric id to its package:type/entry name so the error names the missing view
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Every absent view produces this same NullPointerException message format, differing only in
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
