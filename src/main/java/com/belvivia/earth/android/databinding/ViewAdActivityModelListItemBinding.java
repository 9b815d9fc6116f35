/*
 * Gives typed access to the thirteen views of view_ad_activity_model_list_item, rooted in a
 * LinearLayout. The inflate methods create the layout and then hand its root to bind, while bind
 * can also wrap a root inflated elsewhere. bind looks up each child by id in field order. It
 * constructs the binding only when all of them are present, and otherwise throws a
 * NullPointerException that names the first missing id. Because every field is final and assigned
 * once in the private constructor, callers can read them without null checks for the binding's
 * whole life.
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

public final class ViewAdActivityModelListItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to LinearLayout, so the root must have
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adActivityStatus;

  /**
   * A second LinearLayout found by id. findViewById also matches the root itself, so this equals
   * rootView only if the root carries the model_square_layout id.
   */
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
  public final ImageView printTagImageView;

  @NonNull
  public final ImageView workSpaceFace;

  /**
   * Private: the only caller is bind, which passes views it has already checked for null.
   */
  private ViewAdActivityModelListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adActivityStatus, @NonNull LinearLayout modelSquareLayout,
      @NonNull ImageView modelSquareModelCommentImage, @NonNull TextView modelSquareModelCommentNum,
      @NonNull ImageView modelSquareModelLikesImage, @NonNull TextView modelSquareModelLikesNum,
      @NonNull TextView modelSquareModelName, @NonNull ImageView modelSquareUserIcon,
      @NonNull RelativeLayout modelSquareUserInfoLayout, @NonNull ImageView modelSquareUserMember,
      @NonNull TextView modelSquareUserName, @NonNull ImageView printTagImageView,
      @NonNull ImageView workSpaceFace) {
    this.rootView = rootView;
    this.adActivityStatus = adActivityStatus;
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
    this.printTagImageView = printTagImageView;
    this.workSpaceFace = workSpaceFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdActivityModelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdActivityModelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params during inflation. The root is added to it
    // below when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_ad_activity_model_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdActivityModelListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // With several views missing, the first in this sequence is the one reported; for example,
      // missing ad_activity_status and work_space_face yields a message for ad_activity_status.
      id = R.id.ad_activity_status;
      TextView adActivityStatus = rootView.findViewById(id);
      if (adActivityStatus == null) {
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

      id = R.id.print_tag_image_view;
      ImageView printTagImageView = rootView.findViewById(id);
      if (printTagImageView == null) {
        break missingId;
      }

      id = R.id.work_space_face;
      ImageView workSpaceFace = rootView.findViewById(id);
      if (workSpaceFace == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewAdActivityModelListItemBinding((LinearLayout) rootView, adActivityStatus,
          modelSquareLayout, modelSquareModelCommentImage, modelSquareModelCommentNum,
          modelSquareModelLikesImage, modelSquareModelLikesNum, modelSquareModelName,
          modelSquareUserIcon, modelSquareUserInfoLayout, modelSquareUserMember,
          modelSquareUserName, printTagImageView, workSpaceFace);
    }
    // Resolves the failing numeric id into its package:type/entry name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
