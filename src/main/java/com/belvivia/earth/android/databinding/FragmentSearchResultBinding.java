/*
 * Holds typed references to six required child views of the fragment_search_result layout and its
 * LinearLayout root. inflate creates the tree and passes its root to bind, which finds each child
 * by ID and builds an immutable binding or throws for the first view it cannot find. getRoot
 * returns the root for the fragment to display.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final FrameLayout clearText;

  @NonNull
  public final AutoPreloadRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView search;

  @NonNull
  public final EditText searchEt;

  /**
   * Private, so instances are only built by bind after every view has passed its null check.
   */
  private FragmentSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull FrameLayout clearText,
      @NonNull AutoPreloadRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView search, @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.clearText = clearText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view by hand, so the return value is the layout root and
    // not the parent. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the view that failed. For
    // example, if refreshLayout is absent, id is R.id.refreshLayout and search and search_et are
    // never looked up.
    missingId: {
      id = R.id.back_layout;
      FrameLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.clear_text;
      FrameLayout clearText = rootView.findViewById(id);
      if (clearText == null) {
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

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout.
      return new FragmentSearchResultBinding((LinearLayout) rootView, backLayout, clearText,
          recyclerView, refreshLayout, search, searchEt);
    }
    // Turns the failing ID into its resource name and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
