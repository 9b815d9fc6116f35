/*
 * Binds the fragment_address_list layout: a RelativeLayout root with a head LinearLayout, a
 * RecyclerView, and a submit Button inside its own LinearLayout container. The inflate overloads
 * create the tree and pass it to bind. bind resolves the four ids in order and returns a binding
 * only when all are present.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submit;

  @NonNull
  public final LinearLayout submitContainer;

  /**
   * Private, so only bind can create instances, and only once all four views are non-null.
   */
  private FragmentAddressListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout head,
      @NonNull RecyclerView recyclerView, @NonNull Button submit,
      @NonNull LinearLayout submitContainer) {
    this.rootView = rootView;
    this.head = head;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.submitContainer = submitContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always this layout's root and never parent.
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.head;
      LinearLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // findViewById searches all descendants, so submit is found whether or not it sits inside
      // submit_container.
      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit_container;
      LinearLayout submitContainer = rootView.findViewById(id);
      if (submitContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentAddressListBinding((RelativeLayout) rootView, head, recyclerView, submit,
          submitContainer);
    }
    // If head and recycler_view exist but submit does not, for example, id holds R.id.submit and
    // the message names submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
