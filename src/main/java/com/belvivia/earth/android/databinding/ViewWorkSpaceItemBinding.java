/*
 * Binds the R.layout.view_work_space_item layout, holding twenty child views beside its
 * LinearLayout root: nine ImageViews, eight TextViews, two RelativeLayouts and one nested
 * LinearLayout. Each inflate overload inflates the layout and passes the root to bind, which looks
 * up every child by ID in alphabetical field order and hands all twenty to the private
 * constructor. Fields carry two name prefixes, modelSquare and workSpace, and both groups are
 * required by bind. Nothing in this class sets visibility, text or listeners.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewWorkSpaceItemBinding implements ViewBinding {
  /**
   * The same view passed to bind; getRoot returns it typed as LinearLayout, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lockModelImageView;

  @NonNull
  public final ImageView modelCover;

  @NonNull
  public final RelativeLayout modelSquareLayout;

  @NonNull
  public final ImageView modelSquareModelCommentImage;

  @NonNull
  public final TextView modelSquareModelCommentNum;

  @NonNull
  public final ImageView modelSquareModelLikesImage;

  @NonNull
  public final TextView modelSquareModelLikesNum;

  @NonNull
  public final TextView modelSquareModelName;

  @NonNull
  public final ImageView modelSquareUserIcon;

  @NonNull
  public final LinearLayout modelWorkbenchLayout;

  @NonNull
  public final ImageView printModelImageView;

  @NonNull
  public final ImageView workSpaceMenuImage;

  @NonNull
  public final RelativeLayout workSpaceModelCommentLikeLayout;

  @NonNull
  public final TextView workSpaceModelCommentNum;

  @NonNull
  public final TextView workSpaceModelDate;

  @NonNull
  public final ImageView workSpaceModelLikesImage;

  @NonNull
  public final TextView workSpaceModelLikesNum;

  @NonNull
  public final TextView workSpaceModelName;

  @NonNull
  public final TextView workSpaceModelState;

  @NonNull
  public final ImageView workSpaceUserCommentImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * parameters are in alphabetical order, matching the lookup order in bind.
   */
  private ViewWorkSpaceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lockModelImageView, @NonNull ImageView modelCover,
      @NonNull RelativeLayout modelSquareLayout, @NonNull ImageView modelSquareModelCommentImage,
      @NonNull TextView modelSquareModelCommentNum, @NonNull ImageView modelSquareModelLikesImage,
      @NonNull TextView modelSquareModelLikesNum, @NonNull TextView modelSquareModelName,
      @NonNull ImageView modelSquareUserIcon, @NonNull LinearLayout modelWorkbenchLayout,
      @NonNull ImageView printModelImageView, @NonNull ImageView workSpaceMenuImage,
      @NonNull RelativeLayout workSpaceModelCommentLikeLayout,
      @NonNull TextView workSpaceModelCommentNum, @NonNull TextView workSpaceModelDate,
      @NonNull ImageView workSpaceModelLikesImage, @NonNull TextView workSpaceModelLikesNum,
      @NonNull TextView workSpaceModelName, @NonNull TextView workSpaceModelState,
      @NonNull ImageView workSpaceUserCommentImage) {
    // Only stores references; views keep whatever the layout defines until a caller changes them.
    this.rootView = rootView;
    this.lockModelImageView = lockModelImageView;
    this.modelCover = modelCover;
    this.modelSquareLayout = modelSquareLayout;
    this.modelSquareModelCommentImage = modelSquareModelCommentImage;
    this.modelSquareModelCommentNum = modelSquareModelCommentNum;
    this.modelSquareModelLikesImage = modelSquareModelLikesImage;
    this.modelSquareModelLikesNum = modelSquareModelLikesNum;
    this.modelSquareModelName = modelSquareModelName;
    this.modelSquareUserIcon = modelSquareUserIcon;
    this.modelWorkbenchLayout = modelWorkbenchLayout;
    this.printModelImageView = printModelImageView;
    this.workSpaceMenuImage = workSpaceMenuImage;
    this.workSpaceModelCommentLikeLayout = workSpaceModelCommentLikeLayout;
    this.workSpaceModelCommentNum = workSpaceModelCommentNum;
    this.workSpaceModelDate = workSpaceModelDate;
    this.workSpaceModelLikesImage = workSpaceModelLikesImage;
    this.workSpaceModelLikesNum = workSpaceModelLikesNum;
    this.workSpaceModelName = workSpaceModelName;
    this.workSpaceModelState = workSpaceModelState;
    this.workSpaceUserCommentImage = workSpaceUserCommentImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_work_space_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkSpaceItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // All twenty lookups set id first and run in this order; if several views are missing, only
    // the earliest in this order is reported, and later ones are never searched.
    missingId: {
      id = R.id.lock_model_image_view;
      ImageView lockModelImageView = rootView.findViewById(id);
      if (lockModelImageView == null) {
        break missingId;
      }

      id = R.id.model_cover;
      ImageView modelCover = rootView.findViewById(id);
      if (modelCover == null) {
        break missingId;
      }

      id = R.id.model_square_layout;
      // findViewById's result is cast to the declared type at this assignment, so a view with this
      // ID that is not a RelativeLayout throws ClassCastException here instead of breaking out.
      RelativeLayout modelSquareLayout = rootView.findViewById(id);
      if (modelSquareLayout == null) {
        break missingId;
      }

      id = R.id.model_square_model_comment_image;
      ImageView modelSquareModelCommentImage = rootView.findViewById(id);
      if (modelSquareModelCommentImage == null) {
        break missingId;
      }

      id = R.id.model_square_model_comment_num;
      TextView modelSquareModelCommentNum = rootView.findViewById(id);
      if (modelSquareModelCommentNum == null) {
        break missingId;
      }

      id = R.id.model_square_model_likes_image;
      ImageView modelSquareModelLikesImage = rootView.findViewById(id);
      if (modelSquareModelLikesImage == null) {
        break missingId;
      }

      id = R.id.model_square_model_likes_num;
      TextView modelSquareModelLikesNum = rootView.findViewById(id);
      if (modelSquareModelLikesNum == null) {
        break missingId;
      }

      id = R.id.model_square_model_name;
      TextView modelSquareModelName = rootView.findViewById(id);
      if (modelSquareModelName == null) {
        break missingId;
      }

      id = R.id.model_square_user_icon;
      ImageView modelSquareUserIcon = rootView.findViewById(id);
      if (modelSquareUserIcon == null) {
        break missingId;
      }

      id = R.id.model_workbench_layout;
      // Separate from the root LinearLayout; findViewById also checks the root itself, so the root
      // would match only if it carried this ID.
      LinearLayout modelWorkbenchLayout = rootView.findViewById(id);
      if (modelWorkbenchLayout == null) {
        break missingId;
      }

      id = R.id.print_model_image_view;
      ImageView printModelImageView = rootView.findViewById(id);
      if (printModelImageView == null) {
        break missingId;
      }

      id = R.id.work_space_menu_image;
      ImageView workSpaceMenuImage = rootView.findViewById(id);
      if (workSpaceMenuImage == null) {
        break missingId;
      }

      id = R.id.work_space_model_comment_like_layout;
      RelativeLayout workSpaceModelCommentLikeLayout = rootView.findViewById(id);
      if (workSpaceModelCommentLikeLayout == null) {
        break missingId;
      }

      id = R.id.work_space_model_comment_num;
      TextView workSpaceModelCommentNum = rootView.findViewById(id);
      if (workSpaceModelCommentNum == null) {
        break missingId;
      }

      id = R.id.work_space_model_date;
      TextView workSpaceModelDate = rootView.findViewById(id);
      if (workSpaceModelDate == null) {
        break missingId;
      }

      id = R.id.work_space_model_likes_image;
      ImageView workSpaceModelLikesImage = rootView.findViewById(id);
      // Uses a different ID from model_square_model_likes_image, so both views must exist in the
      // layout; findViewById finds views whatever their visibility, so hiding one group does not
      // avoid the check.
      if (workSpaceModelLikesImage == null) {
        break missingId;
      }

      id = R.id.work_space_model_likes_num;
      TextView workSpaceModelLikesNum = rootView.findViewById(id);
      if (workSpaceModelLikesNum == null) {
        break missingId;
      }

      id = R.id.work_space_model_name;
      TextView workSpaceModelName = rootView.findViewById(id);
      if (workSpaceModelName == null) {
        break missingId;
      }

      id = R.id.work_space_model_state;
      TextView workSpaceModelState = rootView.findViewById(id);
      if (workSpaceModelState == null) {
        break missingId;
      }

      id = R.id.work_space_user_comment_image;
      ImageView workSpaceUserCommentImage = rootView.findViewById(id);
      if (workSpaceUserCommentImage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many neighbouring parameters
      // share a type, so swapping two would still compile but bind the wrong views.
      return new ViewWorkSpaceItemBinding((LinearLayout) rootView, lockModelImageView, modelCover,
          modelSquareLayout, modelSquareModelCommentImage, modelSquareModelCommentNum,
          modelSquareModelLikesImage, modelSquareModelLikesNum, modelSquareModelName,
          modelSquareUserIcon, modelWorkbenchLayout, printModelImageView, workSpaceMenuImage,
          workSpaceModelCommentLikeLayout, workSpaceModelCommentNum, workSpaceModelDate,
          workSpaceModelLikesImage, workSpaceModelLikesNum, workSpaceModelName, workSpaceModelState,
          workSpaceUserCommentImage);
    }
    // Example: if every view up to work_space_model_name is found but work_space_model_state is
    // not, id holds R.id.work_space_model_state, and the message ends with its full resource name
    // in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
