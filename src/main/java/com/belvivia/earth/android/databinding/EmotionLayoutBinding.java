/*
 * Binds emotion_layout: an icon, a page-number row, a tab container, an add area and a ViewPager,
 * each reached through a final field. The inflate overloads produce the root and delegate to bind.
 * bind finds the five children by ID and constructs the binding only when all five exist;
 * otherwise it throws with the name of the first missing ID. Callers can also call bind directly
 * on a root they inflated themselves, provided it is a LinearLayout holding those IDs.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvivia.earth.android.R;

public final class EmotionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llPageNumber;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final RelativeLayout rlEmotionAdd;

  @NonNull
  public final ViewPager vpEmotioin;

  private EmotionLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llPageNumber, @NonNull LinearLayout llTabContainer,
      @NonNull RelativeLayout rlEmotionAdd, @NonNull ViewPager vpEmotioin) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llPageNumber = llPageNumber;
    this.llTabContainer = llTabContainer;
    this.rlEmotionAdd = rlEmotionAdd;
    this.vpEmotioin = vpEmotioin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is in no hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emotion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth, not only as direct children.
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llPageNumber;
      LinearLayout llPageNumber = rootView.findViewById(id);
      if (llPageNumber == null) {
        break missingId;
      }

      id = R.id.llTabContainer;
      LinearLayout llTabContainer = rootView.findViewById(id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.rlEmotionAdd;
      RelativeLayout rlEmotionAdd = rootView.findViewById(id);
      if (rlEmotionAdd == null) {
        break missingId;
      }

      id = R.id.vpEmotioin;
      ViewPager vpEmotioin = rootView.findViewById(id);
      if (vpEmotioin == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast fails if the layout's root is
      // not a LinearLayout.
      return new EmotionLayoutBinding((LinearLayout) rootView, ivIcon, llPageNumber, llTabContainer,
          rlEmotionAdd, vpEmotioin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
