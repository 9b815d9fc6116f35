/*
 * Binds the tab_item_layout_1 layout, a LinearLayout root with a TextView under tab_item_text.
 * bind is the common end of both inflate methods and can also take a tree inflated elsewhere. It
 * throws NullPointerException when that TextView is absent.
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

public final class TabItemLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabItemText;

  /**
   * Private, so bind supplies both views only after confirming tabItemText was found.
   */
  private TabItemLayout1Binding(@NonNull LinearLayout rootView, @NonNull TextView tabItemText) {
    this.rootView = rootView;
    this.tabItemText = tabItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemLayout1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tab_item_text;
      TextView tabItemText = rootView.findViewById(id);
      if (tabItemText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if a view of another type is passed to bind.
      return new TabItemLayout1Binding((LinearLayout) rootView, tabItemText);
    }
    // The message names tab_item_text, the only id this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
