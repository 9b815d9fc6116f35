/*
 * Binds the search_model_dialog_layout layout: a LinearLayout root holding the EditText found
 * under search_model_edittext. inflate builds the view tree from the layout and passes it to bind.
 * bind looks up the EditText and throws NullPointerException naming the id if it is absent, so a
 * returned binding always holds both views.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class SearchModelDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchModelEdittext;

  private SearchModelDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchModelEdittext) {
    this.rootView = rootView;
    this.searchModelEdittext = searchModelEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchModelDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchModelDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to derive layout params. Attachment waits for the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_model_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchModelDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.search_model_edittext;
      // findViewById searches the root and its descendants, so the EditText may sit at any depth
      // in the layout.
      EditText searchModelEdittext = rootView.findViewById(id);
      if (searchModelEdittext == null) {
        break missingId;
      }

      return new SearchModelDialogLayoutBinding((LinearLayout) rootView, searchModelEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
