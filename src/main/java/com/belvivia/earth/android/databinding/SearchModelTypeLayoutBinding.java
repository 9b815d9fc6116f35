/*
 * Binds the search_model_type_layout layout: a LinearLayout root, one LinearLayout descendant
 * under empty_layout, twelve TextViews under search_label_ ids and two title TextViews. bind
 * checks those fifteen ids one at a time and builds the binding only when none is missing. Both
 * inflate methods route through it, the one-argument form with no parent. The result exposes each
 * view as a public final field, so later code reaches the views without further lookups or casts.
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

public final class SearchModelTypeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type bind casts the incoming view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView searchLabelAll;

  @NonNull
  public final TextView searchLabelArticles;

  @NonNull
  public final TextView searchLabelArtiest;

  @NonNull
  public final TextView searchLabelChina;

  @NonNull
  public final TextView searchLabelFigure;

  @NonNull
  public final TextView searchLabelFood;

  @NonNull
  public final TextView searchLabelHistory;

  @NonNull
  public final TextView searchLabelMoney;

  @NonNull
  public final TextView searchLabelOther;

  @NonNull
  public final TextView searchLabelRelics;

  @NonNull
  public final TextView searchLabelShoes;

  @NonNull
  public final TextView searchLabelStone;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * All fifteen view arguments are checked non-null by bind before this private constructor runs.
   */
  private SearchModelTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull TextView searchLabelAll,
      @NonNull TextView searchLabelArticles, @NonNull TextView searchLabelArtiest,
      @NonNull TextView searchLabelChina, @NonNull TextView searchLabelFigure,
      @NonNull TextView searchLabelFood, @NonNull TextView searchLabelHistory,
      @NonNull TextView searchLabelMoney, @NonNull TextView searchLabelOther,
      @NonNull TextView searchLabelRelics, @NonNull TextView searchLabelShoes,
      @NonNull TextView searchLabelStone, @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.searchLabelAll = searchLabelAll;
    this.searchLabelArticles = searchLabelArticles;
    this.searchLabelArtiest = searchLabelArtiest;
    this.searchLabelChina = searchLabelChina;
    this.searchLabelFigure = searchLabelFigure;
    this.searchLabelFood = searchLabelFood;
    this.searchLabelHistory = searchLabelHistory;
    this.searchLabelMoney = searchLabelMoney;
    this.searchLabelOther = searchLabelOther;
    this.searchLabelRelics = searchLabelRelics;
    this.searchLabelShoes = searchLabelShoes;
    this.searchLabelStone = searchLabelStone;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchModelTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to derive layout params from, so the root's
    // own layout_ attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchModelTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root equal to
    // the layout's own root view rather than parent.
    View root = inflater.inflate(R.layout.search_model_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchModelTypeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Checks run in declaration order and stop at the first failure. With empty_layout,
      // search_label_all and search_label_articles present but search_label_artiest absent, the
      // fourth assignment leaves id at R.id.search_label_artiest and the eleven remaining lookups
      // never run.
      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so these labels need not be direct
      // children of the root.
      id = R.id.search_label_all;
      TextView searchLabelAll = rootView.findViewById(id);
      if (searchLabelAll == null) {
        break missingId;
      }

      id = R.id.search_label_articles;
      TextView searchLabelArticles = rootView.findViewById(id);
      if (searchLabelArticles == null) {
        break missingId;
      }

      id = R.id.search_label_artiest;
      TextView searchLabelArtiest = rootView.findViewById(id);
      if (searchLabelArtiest == null) {
        break missingId;
      }

      id = R.id.search_label_china;
      TextView searchLabelChina = rootView.findViewById(id);
      if (searchLabelChina == null) {
        break missingId;
      }

      id = R.id.search_label_figure;
      TextView searchLabelFigure = rootView.findViewById(id);
      if (searchLabelFigure == null) {
        break missingId;
      }

      id = R.id.search_label_food;
      TextView searchLabelFood = rootView.findViewById(id);
      if (searchLabelFood == null) {
        break missingId;
      }

      id = R.id.search_label_history;
      TextView searchLabelHistory = rootView.findViewById(id);
      if (searchLabelHistory == null) {
        break missingId;
      }

      id = R.id.search_label_money;
      TextView searchLabelMoney = rootView.findViewById(id);
      if (searchLabelMoney == null) {
        break missingId;
      }

      id = R.id.search_label_other;
      TextView searchLabelOther = rootView.findViewById(id);
      if (searchLabelOther == null) {
        break missingId;
      }

      id = R.id.search_label_relics;
      TextView searchLabelRelics = rootView.findViewById(id);
      if (searchLabelRelics == null) {
        break missingId;
      }

      id = R.id.search_label_shoes;
      TextView searchLabelShoes = rootView.findViewById(id);
      if (searchLabelShoes == null) {
        break missingId;
      }

      id = R.id.search_label_stone;
      TextView searchLabelStone = rootView.findViewById(id);
      if (searchLabelStone == null) {
        break missingId;
      }

      // This binding requires title1 and title2 only: two titles, against the three required by
      // the state and order layout binding.
      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      // Reached only once every lookup succeeded. A root that is not a LinearLayout makes the cast
      // throw ClassCastException instead.
      return new SearchModelTypeLayoutBinding((LinearLayout) rootView, emptyLayout, searchLabelAll,
          searchLabelArticles, searchLabelArtiest, searchLabelChina, searchLabelFigure,
          searchLabelFood, searchLabelHistory, searchLabelMoney, searchLabelOther,
          searchLabelRelics, searchLabelShoes, searchLabelStone, title1, title2);
    }
    // id still holds the last value assigned before the break, so the name resolved here is always
    // that of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException with the resource name appended, never as a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
