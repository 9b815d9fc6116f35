/*
 * Gives typed access to the RelativeLayout root of view_filter, its icon ImageView and its search
 * EditText. inflate builds the tree and hands it to bind. bind finds both children by id and stops
 * at the first one that is absent, naming it in the exception. Each instance keeps fixed
 * references into one tree.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final EditText searchEdittext;

  private ViewFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView filterIcon,
      @NonNull EditText searchEdittext) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.searchEdittext = searchEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens solely through the explicit
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.filter_icon;
      // Lookup order decides which id the error reports: if both children are absent, filter_icon
      // is named.
      ImageView filterIcon = rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText searchEdittext = rootView.findViewById(id);
      if (searchEdittext == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewFilterBinding((RelativeLayout) rootView, filterIcon, searchEdittext);
    }
    // id still holds the failed lookup, so the message names the first view missing from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
