/*
 * Gives typed access to the views of the user_home_fragment layout, whose root is a
 * SmartRefreshLayout. The two inflate methods and bind all end in bind. bind finds every required
 * child by id, binds the nested header through V126UserHeaderLayoutBinding.bind, and only then
 * calls the private constructor. If any view is missing, construction stops with a
 * NullPointerException, so every instance that exists has all its fields set. The fields are final
 * and never reassigned, so a binding keeps the same views for its whole life.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserHomeFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object in
   * refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView myCollection;

  @NonNull
  public final CardView myCollectionLayout;

  @NonNull
  public final TextView myCollectionText;

  @NonNull
  public final TextView myMsg;

  @NonNull
  public final ImageView myMsgCount;

  @NonNull
  public final CardView myMsgLayout;

  @NonNull
  public final TextView myMsgText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: bind casts the root to this type, so this field and getRoot() are always
   * the same instance.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Nested binding for the header; its getRoot() is the view that bind found under
   * user_cover_layout, and its own fields reach the header's children.
   */
  @NonNull
  public final V126UserHeaderLayoutBinding userCoverLayout;

  private UserHomeFragmentBinding(@NonNull SmartRefreshLayout rootView, @NonNull TextView logout,
      @NonNull TextView myCollection, @NonNull CardView myCollectionLayout,
      @NonNull TextView myCollectionText, @NonNull TextView myMsg, @NonNull ImageView myMsgCount,
      @NonNull CardView myMsgLayout, @NonNull TextView myMsgText,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull V126UserHeaderLayoutBinding userCoverLayout) {
    this.rootView = rootView;
    this.logout = logout;
    this.myCollection = myCollection;
    this.myCollectionLayout = myCollectionLayout;
    this.myCollectionText = myCollectionText;
    this.myMsg = myMsg;
    this.myMsgCount = myMsgCount;
    this.myMsgLayout = myMsgLayout;
    this.myMsgText = myMsgText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.userCoverLayout = userCoverLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout to build layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false keeps
    // it from attaching; attaching happens below only on request. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.user_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHomeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.my_collection;
      TextView myCollection = rootView.findViewById(id);
      if (myCollection == null) {
        break missingId;
      }

      id = R.id.my_collection_layout;
      CardView myCollectionLayout = rootView.findViewById(id);
      if (myCollectionLayout == null) {
        break missingId;
      }

      id = R.id.my_collection_text;
      TextView myCollectionText = rootView.findViewById(id);
      if (myCollectionText == null) {
        break missingId;
      }

      id = R.id.my_msg;
      TextView myMsg = rootView.findViewById(id);
      if (myMsg == null) {
        break missingId;
      }

      id = R.id.my_msg_count;
      ImageView myMsgCount = rootView.findViewById(id);
      if (myMsgCount == null) {
        break missingId;
      }

      id = R.id.my_msg_layout;
      CardView myMsgLayout = rootView.findViewById(id);
      if (myMsgLayout == null) {
        break missingId;
      }

      id = R.id.my_msg_text;
      TextView myMsgText = rootView.findViewById(id);
      if (myMsgText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This step has no null check: if the root is not a SmartRefreshLayout, the cast throws
      // ClassCastException here, before user_cover_layout is even checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.user_cover_layout;
      View userCoverLayout = rootView.findViewById(id);
      if (userCoverLayout == null) {
        break missingId;
      }
      // This call can throw as well; if a view inside the header is missing, the message names
      // that inner id, not user_cover_layout.
      V126UserHeaderLayoutBinding binding_userCoverLayout = V126UserHeaderLayoutBinding.bind(userCoverLayout);

      return new UserHomeFragmentBinding((SmartRefreshLayout) rootView, logout, myCollection,
          myCollectionLayout, myCollectionText, myMsg, myMsgCount, myMsgLayout, myMsgText,
          recyclerView, refreshLayout, binding_userCoverLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // root that has every view up to my_msg_layout but lacks my_msg_count reports the my_msg_count
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
