/*
 * Holds typed references to the views of the fragment_select_model layout so callers reach them
 * without repeated lookups. Callers either call inflate, which builds the layout from
 * R.layout.fragment_select_model and hands the new root to bind, or call bind directly on a view
 * that is already inflated. bind looks up ten child views by id in a fixed order and stores them
 * in final fields alongside the root only if all ten are found. The first missing one aborts with
 * a NullPointerException naming that id, and the root must be a LinearLayout because bind casts
 * it.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSelectModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnContainer;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView modelDirTips;

  @NonNull
  public final LinearLayout modelListLayout;

  @NonNull
  public final TextView modelSelectCount;

  @NonNull
  public final LinearLayout modelSelectCountLayout;

  @NonNull
  public final LinearLayout modelSelectTipsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout refreshLayoutTitle;

  private FragmentSelectModelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBtnContainer, @NonNull TextView btnConfirm,
      @NonNull TextView modelDirTips, @NonNull LinearLayout modelListLayout,
      @NonNull TextView modelSelectCount, @NonNull LinearLayout modelSelectCountLayout,
      @NonNull LinearLayout modelSelectTipsLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout refreshLayoutTitle) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.btnConfirm = btnConfirm;
    this.modelDirTips = modelDirTips;
    this.modelListLayout = modelListLayout;
    this.modelSelectCount = modelSelectCount;
    this.modelSelectCountLayout = modelSelectCountLayout;
    this.modelSelectTipsLayout = modelSelectTipsLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutTitle = refreshLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built with no layout params from a container and is
    // left unattached. The flag must stay false here, because true would call addView on the null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false even when attaching is wanted. parent is still passed
    // so the inflater can build layout params for the root from it, and the attach is done by hand
    // below, which keeps the returned view the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // exception, with id still holding the id that failed. For example, if btn_confirm is absent,
    // the message names btn_confirm and the eight later ids are never checked.
    missingId: {
      id = R.id.bottom_btn_container;
      LinearLayout bottomBtnContainer = rootView.findViewById(id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.model_dir_tips;
      TextView modelDirTips = rootView.findViewById(id);
      if (modelDirTips == null) {
        break missingId;
      }

      id = R.id.model_list_layout;
      LinearLayout modelListLayout = rootView.findViewById(id);
      if (modelListLayout == null) {
        break missingId;
      }

      id = R.id.model_select_count;
      TextView modelSelectCount = rootView.findViewById(id);
      if (modelSelectCount == null) {
        break missingId;
      }

      id = R.id.model_select_count_layout;
      LinearLayout modelSelectCountLayout = rootView.findViewById(id);
      if (modelSelectCountLayout == null) {
        break missingId;
      }

      id = R.id.model_select_tips_layout;
      LinearLayout modelSelectTipsLayout = rootView.findViewById(id);
      if (modelSelectTipsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout_title;
      LinearLayout refreshLayoutTitle = rootView.findViewById(id);
      if (refreshLayoutTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what lets every public field
      // be declared @NonNull. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentSelectModelBinding((LinearLayout) rootView, bottomBtnContainer, btnConfirm,
          modelDirTips, modelListLayout, modelSelectCount, modelSelectCountLayout,
          modelSelectTipsLayout, recyclerView, refreshLayout, refreshLayoutTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, for example one
    // ending in id/refreshLayout_title, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
