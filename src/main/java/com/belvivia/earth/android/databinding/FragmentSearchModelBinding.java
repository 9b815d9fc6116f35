/*
 * Holds typed references to the views of the fragment_search_model layout, whose root is a
 * LinearLayout. An instance comes from inflate, which inflates the layout and passes the root to
 * bind, or from bind called directly on a view that is already inflated. bind looks up each
 * required child by ID and builds the object only when every one is found. After that the fields
 * never change, and getRoot returns the layout root for the fragment to use as its view.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.view.DasFlowLayout;

public final class FragmentSearchModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final FrameLayout clearText;

  @NonNull
  public final TextView deleteHistoryTv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final DasFlowLayout modelSquareSearchHistoryLayout;

  @NonNull
  public final TextView msgEmpty;

  @NonNull
  public final DasFlowLayout myCollectSearchHistoryLayout;

  @NonNull
  public final LinearLayout noSearchHistoryLayout;

  @NonNull
  public final TextView search;

  @NonNull
  public final EditText searchEt;

  /**
   * Not a constructor parameter: the constructor sets it to the same EditText as searchEt, so both
   * names reach one view.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout searchHistoryTitleLayout;

  @NonNull
  public final DasFlowLayout workSquareSearchHistoryLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private FragmentSearchModelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backLayout,
      @NonNull FrameLayout clearText, @NonNull TextView deleteHistoryTv,
      @NonNull FrameLayout frameLayout, @NonNull TextView historyTitle,
      @NonNull DasFlowLayout modelSquareSearchHistoryLayout, @NonNull TextView msgEmpty,
      @NonNull DasFlowLayout myCollectSearchHistoryLayout,
      @NonNull LinearLayout noSearchHistoryLayout, @NonNull TextView search,
      @NonNull EditText searchEt, @NonNull RelativeLayout searchHistoryTitleLayout,
      @NonNull DasFlowLayout workSquareSearchHistoryLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.clearText = clearText;
    this.deleteHistoryTv = deleteHistoryTv;
    this.frameLayout = frameLayout;
    this.historyTitle = historyTitle;
    this.modelSquareSearchHistoryLayout = modelSquareSearchHistoryLayout;
    this.msgEmpty = msgEmpty;
    this.myCollectSearchHistoryLayout = myCollectSearchHistoryLayout;
    this.noSearchHistoryLayout = noSearchHistoryLayout;
    this.search = search;
    this.searchEt = searchEt;
    // Makes editText an alias of searchEt; text, listeners or focus set through either name affect
    // the same widget.
    this.editText = searchEt;
    this.searchHistoryTitleLayout = searchHistoryTitleLayout;
    this.workSquareSearchHistoryLayout = workSquareSearchHistoryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so the parent still
    // supplies layout params while the call returns the layout root, which bind needs, rather than
    // the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming exactly the
    // missing view, and lookups stop at the first gap. For example, if search_et is absent, the
    // checks from back_layout through search pass, id becomes R.id.search_et, and the block exits
    // before search_history_title_layout is tried.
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

      id = R.id.delete_history_tv;
      TextView deleteHistoryTv = rootView.findViewById(id);
      if (deleteHistoryTv == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = rootView.findViewById(id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.model_square_search_history_layout;
      DasFlowLayout modelSquareSearchHistoryLayout = rootView.findViewById(id);
      if (modelSquareSearchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.msg_empty;
      TextView msgEmpty = rootView.findViewById(id);
      if (msgEmpty == null) {
        break missingId;
      }

      id = R.id.my_collect_search_history_layout;
      DasFlowLayout myCollectSearchHistoryLayout = rootView.findViewById(id);
      if (myCollectSearchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.no_search_history_layout;
      LinearLayout noSearchHistoryLayout = rootView.findViewById(id);
      if (noSearchHistoryLayout == null) {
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

      id = R.id.search_history_title_layout;
      RelativeLayout searchHistoryTitleLayout = rootView.findViewById(id);
      if (searchHistoryTitleLayout == null) {
        break missingId;
      }

      id = R.id.work_square_search_history_layout;
      DasFlowLayout workSquareSearchHistoryLayout = rootView.findViewById(id);
      if (workSquareSearchHistoryLayout == null) {
        break missingId;
      }

      // The cast assumes the passed root is a LinearLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new FragmentSearchModelBinding((LinearLayout) rootView, backLayout, clearText,
          deleteHistoryTv, frameLayout, historyTitle, modelSquareSearchHistoryLayout, msgEmpty,
          myCollectSearchHistoryLayout, noSearchHistoryLayout, search, searchEt,
          searchHistoryTitleLayout, workSquareSearchHistoryLayout);
    }
    // Reached only through a break. It turns the numeric ID into its resource name so the message
    // says which view is absent, and reports this as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
