/*
 * Binds the two views of the fragment_block_chain_cert layout, a TextView and a RelativeLayout,
 * under a LinearLayout root. inflate builds the layout and calls bind. bind finds both ids or
 * throws NullPointerException naming the first one missing.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentBlockChainCertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectionServices;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Private, so an instance exists only after bind has found both views.
   */
  private FragmentBlockChainCertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectionServices, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.connectionServices = connectionServices;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockChainCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockChainCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams without attaching the view, and addView then attaches it by
    // hand. This keeps root as the layout's top view, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_block_chain_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockChainCertBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // connection_services is checked before relativeLayout, so if both are missing only
    // connection_services is named.
    missingId: {
      id = R.id.connection_services;
      TextView connectionServices = rootView.findViewById(R.id.connection_services);
      if (connectionServices == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a LinearLayout.
      return new FragmentBlockChainCertBinding((LinearLayout) rootView, connectionServices,
          relativeLayout);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
