/*
 * Binds empty_model_result_layout, exposing its msg_empty text view and its LinearLayoutCompat
 * root. inflate builds the views and passes the root to bind. bind requires msg_empty to be
 * present and otherwise throws a NullPointerException carrying that ID's name.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class EmptyModelResultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView msgEmpty;

  private EmptyModelResultLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView msgEmpty) {
    this.rootView = rootView;
    this.msgEmpty = msgEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyModelResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyModelResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_model_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyModelResultLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_empty;
      TextView msgEmpty = rootView.findViewById(id);
      if (msgEmpty == null) {
        break missingId;
      }

      // The cast ties the binding to a layout whose root is a LinearLayoutCompat; a different root
      // type throws ClassCastException.
      return new EmptyModelResultLayoutBinding((LinearLayoutCompat) rootView, msgEmpty);
    }
    // This line is reached only through the break, so id here is R.id.msg_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
