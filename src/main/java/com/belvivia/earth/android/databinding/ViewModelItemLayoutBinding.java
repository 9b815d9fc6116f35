/*
 * Binds the item layout R.layout.view_model_item_layout to an object whose public final fields
 * reference its 27 required child views, each resolved once. Control flows from either inflate
 * overload into bind, and from bind into the private constructor: inflate builds the view tree,
 * bind searches it for every id in a fixed order, and the constructor stores what bind found. The
 * LinearLayout root stays private behind getRoot. No other state is held, so each binding refers
 * to exactly one inflated tree.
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

public final class ViewModelItemLayoutBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to LinearLayout; it is private, so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child field is non-null once constructed, because bind creates a binding only after each
   * lookup has returned a view.
   */
  @NonNull
  public final RelativeLayout modelCommentLikesLayout;

  /**
   * Declared field types must match the view classes in the layout: the generic findViewById
   * result is cast on assignment in bind, so a mismatch throws ClassCastException there, not a
   * missing-view error.
   */
  @NonNull
  public final ImageView modelCover;

  @NonNull
  public final ImageView modelDirCover;

  @NonNull
  public final LinearLayout modelSquareLayout;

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
  public final RelativeLayout modelSquareUserInfoLayout;

  @NonNull
  public final ImageView modelSquareUserMember;

  @NonNull
  public final TextView modelSquareUserName;

  @NonNull
  public final ImageView modelStateIv1;

  @NonNull
  public final ImageView modelStateIv2;

  @NonNull
  public final LinearLayout modelStateLayout;

  @NonNull
  public final TextView modelStateTv;

  @NonNull
  public final ImageView modelViewPermissionImg;

  @NonNull
  public final LinearLayout modelWorkbenchLayout;

  @NonNull
  public final ImageView printModelImageView;

  @NonNull
  public final ImageView workSpaceMenuImage;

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
  public final ImageView workSpaceUserCommentImage;

  /**
   * The constructor is private, so the only way to get a binding is through bind, which has
   * already checked every argument. The constructor does no checks of its own and copies the
   * references in parameter order.
   */
  private ViewModelItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout modelCommentLikesLayout, @NonNull ImageView modelCover,
      @NonNull ImageView modelDirCover, @NonNull LinearLayout modelSquareLayout,
      @NonNull ImageView modelSquareModelCommentImage, @NonNull TextView modelSquareModelCommentNum,
      @NonNull ImageView modelSquareModelLikesImage, @NonNull TextView modelSquareModelLikesNum,
      @NonNull TextView modelSquareModelName, @NonNull ImageView modelSquareUserIcon,
      @NonNull RelativeLayout modelSquareUserInfoLayout, @NonNull ImageView modelSquareUserMember,
      @NonNull TextView modelSquareUserName, @NonNull ImageView modelStateIv1,
      @NonNull ImageView modelStateIv2, @NonNull LinearLayout modelStateLayout,
      @NonNull TextView modelStateTv, @NonNull ImageView modelViewPermissionImg,
      @NonNull LinearLayout modelWorkbenchLayout, @NonNull ImageView printModelImageView,
      @NonNull ImageView workSpaceMenuImage, @NonNull TextView workSpaceModelCommentNum,
      @NonNull TextView workSpaceModelDate, @NonNull ImageView workSpaceModelLikesImage,
      @NonNull TextView workSpaceModelLikesNum, @NonNull TextView workSpaceModelName,
      @NonNull ImageView workSpaceUserCommentImage) {
    this.rootView = rootView;
    this.modelCommentLikesLayout = modelCommentLikesLayout;
    this.modelCover = modelCover;
    this.modelDirCover = modelDirCover;
    this.modelSquareLayout = modelSquareLayout;
    this.modelSquareModelCommentImage = modelSquareModelCommentImage;
    this.modelSquareModelCommentNum = modelSquareModelCommentNum;
    this.modelSquareModelLikesImage = modelSquareModelLikesImage;
    this.modelSquareModelLikesNum = modelSquareModelLikesNum;
    this.modelSquareModelName = modelSquareModelName;
    this.modelSquareUserIcon = modelSquareUserIcon;
    this.modelSquareUserInfoLayout = modelSquareUserInfoLayout;
    this.modelSquareUserMember = modelSquareUserMember;
    this.modelSquareUserName = modelSquareUserName;
    this.modelStateIv1 = modelStateIv1;
    this.modelStateIv2 = modelStateIv2;
    this.modelStateLayout = modelStateLayout;
    this.modelStateTv = modelStateTv;
    this.modelViewPermissionImg = modelViewPermissionImg;
    this.modelWorkbenchLayout = modelWorkbenchLayout;
    this.printModelImageView = printModelImageView;
    this.workSpaceMenuImage = workSpaceMenuImage;
    this.workSpaceModelCommentNum = workSpaceModelCommentNum;
    this.workSpaceModelDate = workSpaceModelDate;
    this.workSpaceModelLikesImage = workSpaceModelLikesImage;
    this.workSpaceModelLikesNum = workSpaceModelLikesNum;
    this.workSpaceModelName = workSpaceModelName;
    this.workSpaceUserCommentImage = workSpaceUserCommentImage;
  }

  /**
   * Returns the same LinearLayout on every call. This satisfies ViewBinding, so code that only
   * knows the interface can still reach the item's root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not generated from
   * a container, and the caller must add the view somewhere itself.
   */
  @NonNull
  public static ViewModelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation; attaching it is a
   * separate step that follows.
   */
  @NonNull
  public static ViewModelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root rather than parent, which bind
    // needs because it casts the returned view to LinearLayout.
    View root = inflater.inflate(R.layout.view_model_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a child is missing the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and returns a binding only if all are found. The
   * first missing one stops the search and raises NullPointerException naming that id. rootView
   * must be this layout's root: it is cast to LinearLayout at the end, so any other type throws
   * ClassCastException after the lookups pass.
   */
  @NonNull
  public static ViewModelItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block works as a forward jump: break missingId skips the remaining lookups and
    // the return, landing on the error path with id still set to the one that failed.
    missingId: {
      // Lookups follow the constructor's parameter order, which is alphabetical by field name, so
      // the reported id is the first absent one in this order, not in layout order.
      id = R.id.model_comment_likes_layout;
      RelativeLayout modelCommentLikesLayout = rootView.findViewById(id);
      if (modelCommentLikesLayout == null) {
        break missingId;
      }

      // For example, if model_cover is absent, id holds R.id.model_cover when this check breaks,
      // so the message names model_cover even though the lookup before it succeeded.
      id = R.id.model_cover;
      ImageView modelCover = rootView.findViewById(id);
      if (modelCover == null) {
        break missingId;
      }

      id = R.id.model_dir_cover;
      ImageView modelDirCover = rootView.findViewById(id);
      if (modelDirCover == null) {
        break missingId;
      }

      id = R.id.model_square_layout;
      LinearLayout modelSquareLayout = rootView.findViewById(id);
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

      id = R.id.model_square_user_info_layout;
      RelativeLayout modelSquareUserInfoLayout = rootView.findViewById(id);
      if (modelSquareUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.model_square_user_member;
      ImageView modelSquareUserMember = rootView.findViewById(id);
      if (modelSquareUserMember == null) {
        break missingId;
      }

      id = R.id.model_square_user_name;
      TextView modelSquareUserName = rootView.findViewById(id);
      if (modelSquareUserName == null) {
        break missingId;
      }

      // The same assign-then-check pattern repeats for each id, so adding a view means adding both
      // a lookup here and a matching constructor parameter.
      id = R.id.model_state_iv_1;
      ImageView modelStateIv1 = rootView.findViewById(id);
      if (modelStateIv1 == null) {
        break missingId;
      }

      id = R.id.model_state_iv_2;
      ImageView modelStateIv2 = rootView.findViewById(id);
      if (modelStateIv2 == null) {
        break missingId;
      }

      id = R.id.model_state_layout;
      LinearLayout modelStateLayout = rootView.findViewById(id);
      if (modelStateLayout == null) {
        break missingId;
      }

      id = R.id.model_state_tv;
      TextView modelStateTv = rootView.findViewById(id);
      if (modelStateTv == null) {
        break missingId;
      }

      id = R.id.model_view_permission_img;
      ImageView modelViewPermissionImg = rootView.findViewById(id);
      if (modelViewPermissionImg == null) {
        break missingId;
      }

      id = R.id.model_workbench_layout;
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

      id = R.id.work_space_user_comment_image;
      ImageView workSpaceUserCommentImage = rootView.findViewById(id);
      if (workSpaceUserCommentImage == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. The cast assumes the layout root is a
      // LinearLayout, matching the type getRoot returns.
      return new ViewModelItemLayoutBinding((LinearLayout) rootView, modelCommentLikesLayout,
          modelCover, modelDirCover, modelSquareLayout, modelSquareModelCommentImage,
          modelSquareModelCommentNum, modelSquareModelLikesImage, modelSquareModelLikesNum,
          modelSquareModelName, modelSquareUserIcon, modelSquareUserInfoLayout,
          modelSquareUserMember, modelSquareUserName, modelStateIv1, modelStateIv2,
          modelStateLayout, modelStateTv, modelViewPermissionImg, modelWorkbenchLayout,
          printModelImageView, workSpaceMenuImage, workSpaceModelCommentNum, workSpaceModelDate,
          workSpaceModelLikesImage, workSpaceModelLikesNum, workSpaceModelName,
          workSpaceUserCommentImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line is reached only by a break, so id is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate and bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
