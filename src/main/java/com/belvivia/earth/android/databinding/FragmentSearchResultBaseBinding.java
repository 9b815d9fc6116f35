/*
 * Holds typed references to the 21 required child views of the fragment_search_result_base layout,
 * plus its LinearLayout root. inflate creates the view tree and hands its root to bind, and
 * callers may also call bind on a view they inflated themselves. bind checks each ID in a fixed
 * order and either returns a fully populated, immutable binding or throws for the first missing
 * view. getRoot gives the fragment the root to return as its content view.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchResultBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final FrameLayout backUpper;

  @NonNull
  public final LinearLayout backUpperLayout;

  @NonNull
  public final FrameLayout clearText;

  @NonNull
  public final TextView modelFolderName;

  @NonNull
  public final AutoPreloadRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView search;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View searchBgView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchEtLayout;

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
  public final RelativeLayout tabSelectViewLayout;

  @NonNull
  public final TextView tabStar;

  /**
   * Private so every instance passes through bind's null checks; the arguments follow the order
   * bind looks them up in.
   */
  private FragmentSearchResultBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull FrameLayout backUpper,
      @NonNull LinearLayout backUpperLayout, @NonNull FrameLayout clearText,
      @NonNull TextView modelFolderName, @NonNull AutoPreloadRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView search,
      @NonNull View searchBgView, @NonNull EditText searchEt, @NonNull LinearLayout searchEtLayout,
      @NonNull LinearLayout searchLabelLayout, @NonNull FrameLayout searchModelLayout,
      @NonNull CheckBox searchOrderCheckbox, @NonNull FrameLayout searchOrderLayout,
      @NonNull TextView tabAll, @NonNull TextView tabHot, @NonNull TabLayout tabLayout,
      @NonNull TextView tabPrint, @NonNull RelativeLayout tabSelectViewLayout,
      @NonNull TextView tabStar) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.backUpper = backUpper;
    this.backUpperLayout = backUpperLayout;
    this.clearText = clearText;
    this.modelFolderName = modelFolderName;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchBgView = searchBgView;
    this.searchEt = searchEt;
    this.searchEtLayout = searchEtLayout;
    this.searchLabelLayout = searchLabelLayout;
    this.searchModelLayout = searchModelLayout;
    this.searchOrderCheckbox = searchOrderCheckbox;
    this.searchOrderLayout = searchOrderLayout;
    this.tabAll = tabAll;
    this.tabHot = tabHot;
    this.tabLayout = tabLayout;
    this.tabPrint = tabPrint;
    this.tabSelectViewLayout = tabSelectViewLayout;
    this.tabStar = tabStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards, so inflate returns the layout root that
    // bind expects instead of the parent. The parent still supplies layout params, and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_result_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns each failed lookup into a jump to the error code below, with id
    // holding the ID that failed. Tracing a case: if tabLayout is missing, the 17 lookups before
    // it succeed, id is set to R.id.tabLayout, the break skips tab_print, tabSelectViewLayout and
    // tab_star, and the exception names tabLayout.
    missingId: {
      id = R.id.back_layout;
      // Each assignment narrows the found view to the declared type, so a view with the right ID
      // but a different class fails with ClassCastException rather than the missing-view error.
      FrameLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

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

      id = R.id.clear_text;
      FrameLayout clearText = rootView.findViewById(id);
      if (clearText == null) {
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

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_bg_view;
      // Because the variable is a plain View, this check only confirms that some view carries the
      // ID, whatever its widget class.
      View searchBgView = rootView.findViewById(id);
      if (searchBgView == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_et_layout;
      LinearLayout searchEtLayout = rootView.findViewById(id);
      if (searchEtLayout == null) {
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

      id = R.id.tabSelectViewLayout;
      RelativeLayout tabSelectViewLayout = rootView.findViewById(id);
      if (tabSelectViewLayout == null) {
        break missingId;
      }

      id = R.id.tab_star;
      TextView tabStar = rootView.findViewById(id);
      if (tabStar == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast requires the root to be a
      // LinearLayout, otherwise a ClassCastException is thrown here.
      return new FragmentSearchResultBaseBinding((LinearLayout) rootView, backLayout, backUpper,
          backUpperLayout, clearText, modelFolderName, recyclerView, refreshLayout, search,
          searchBgView, searchEt, searchEtLayout, searchLabelLayout, searchModelLayout,
          searchOrderCheckbox, searchOrderLayout, tabAll, tabHot, tabLayout, tabPrint,
          tabSelectViewLayout, tabStar);
    }
    // Runs only after a break. It converts the failing numeric ID into its resource name for a
    // readable message and reports the problem as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
