/*
 * Holds direct references to the views of the work_detail_fragment layout, whose root is a
 * RelativeLayout containing a MyNestedScrollView, a SmartRefreshLayout, two RecyclerViews and many
 * text and image views. Callers get an instance in one of two ways: either inflate overload
 * inflates the layout and hands its root to bind, or they call bind on a view tree already
 * inflated from that layout. bind looks up each required view by id under the root, stops at the
 * first one that is absent and throws. A binding therefore only exists when every field holds a
 * non-null view. All fields are final and set once in the private constructor, so a binding keeps
 * pointing at the same views for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.main.model.MyNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WorkDetailFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind sets it to the very view it was given,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomActionLayout;

  @NonNull
  public final ImageView commentImg;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentMsg;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final LinearLayout detailUserInfoLayout;

  @NonNull
  public final TextView editModel;

  @NonNull
  public final TextView enterEditMode;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView modelAddress;

  @NonNull
  public final ImageView modelAddressImg;

  @NonNull
  public final TextView modelCommentEdit;

  @NonNull
  public final LinearLayout modelCommentLayout;

  @NonNull
  public final TextView modelCommentNum;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout modelDetailRoot;

  @NonNull
  public final LinearLayout modelEditPostLayout;

  @NonNull
  public final TextView modelIntro;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final TextView modelType;

  @NonNull
  public final ImageView modelTypeImg;

  /**
   * Typed as MyNestedScrollView; if the view under this id is another class, the assignment in
   * bind fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final MyNestedScrollView nestedScrollView;

  @NonNull
  public final TextView postModel;

  @NonNull
  public final RecyclerView pushImageRecyclerView;

  @NonNull
  public final RelativeLayout pushTimeViewsContainer;

  @NonNull
  public final TextView pushTimeViewsValue;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareMg;

  @NonNull
  public final ImageView starImg;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final TextView starMsg;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView userMember;

  @NonNull
  public final TextView userName;

  /**
   * Private so bind is the only path that creates a binding, which keeps the guarantee that no
   * field is null. The argument order must match the call at the end of bind exactly: many
   * neighbouring parameters share a type, so a swap would still compile and wire the wrong views.
   */
  private WorkDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomActionLayout, @NonNull ImageView commentImg,
      @NonNull LinearLayout commentLayout, @NonNull TextView commentMsg,
      @NonNull RecyclerView commentRecyclerView, @NonNull LinearLayout detailUserInfoLayout,
      @NonNull TextView editModel, @NonNull TextView enterEditMode,
      @NonNull LinearLayout linearLayout, @NonNull TextView modelAddress,
      @NonNull ImageView modelAddressImg, @NonNull TextView modelCommentEdit,
      @NonNull LinearLayout modelCommentLayout, @NonNull TextView modelCommentNum,
      @NonNull RelativeLayout modelDetailRoot, @NonNull LinearLayout modelEditPostLayout,
      @NonNull TextView modelIntro, @NonNull TextView modelName, @NonNull TextView modelType,
      @NonNull ImageView modelTypeImg, @NonNull MyNestedScrollView nestedScrollView,
      @NonNull TextView postModel, @NonNull RecyclerView pushImageRecyclerView,
      @NonNull RelativeLayout pushTimeViewsContainer, @NonNull TextView pushTimeViewsValue,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView shareImg,
      @NonNull LinearLayout shareLayout, @NonNull TextView shareMg, @NonNull ImageView starImg,
      @NonNull LinearLayout starLayout, @NonNull TextView starMsg, @NonNull View topLine,
      @NonNull ImageView userIcon, @NonNull ImageView userMember, @NonNull TextView userName) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.commentImg = commentImg;
    this.commentLayout = commentLayout;
    this.commentMsg = commentMsg;
    this.commentRecyclerView = commentRecyclerView;
    this.detailUserInfoLayout = detailUserInfoLayout;
    this.editModel = editModel;
    this.enterEditMode = enterEditMode;
    this.linearLayout = linearLayout;
    this.modelAddress = modelAddress;
    this.modelAddressImg = modelAddressImg;
    this.modelCommentEdit = modelCommentEdit;
    this.modelCommentLayout = modelCommentLayout;
    this.modelCommentNum = modelCommentNum;
    this.modelDetailRoot = modelDetailRoot;
    this.modelEditPostLayout = modelEditPostLayout;
    this.modelIntro = modelIntro;
    this.modelName = modelName;
    this.modelType = modelType;
    this.modelTypeImg = modelTypeImg;
    this.nestedScrollView = nestedScrollView;
    this.postModel = postModel;
    this.pushImageRecyclerView = pushImageRecyclerView;
    this.pushTimeViewsContainer = pushTimeViewsContainer;
    this.pushTimeViewsValue = pushTimeViewsValue;
    this.refreshLayout = refreshLayout;
    this.shareImg = shareImg;
    this.shareLayout = shareLayout;
    this.shareMg = shareMg;
    this.starImg = starImg;
    this.starLayout = starLayout;
    this.starMsg = starMsg;
    this.topLine = topLine;
    this.userIcon = userIcon;
    this.userMember = userMember;
    this.userName = userName;
  }

  /**
   * Returns the root that inflate or bind received, the same object also held in modelDetailRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout attributes on the root element are not
   * turned into LayoutParams; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static WorkDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets LayoutParams generated by that parent, then attaches
   * only when attachToParent is true. Passing true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static WorkDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout's own root rather
    // than parent; bind needs that root to search for the views and to cast it.
    View root = inflater.inflate(R.layout.work_detail_fragment, parent, false);
    // Attaching happens after inflation and before bind, so the views are already in parent's
    // hierarchy when the lookups run. The lookups still start from root and never reach parent's
    // other children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view beneath rootView in a fixed order and passes them all to the
   * constructor. Nothing is cached, so each call repeats every lookup. A view that is present but
   * of the wrong class fails the implicit cast at its assignment with ClassCastException.
   */
  @NonNull
  public static WorkDetailFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The labeled block lets every null check jump to the same error path. id always holds the id
    // of the lookup just tried, so after a break it names the first missing view in this order.
    // For example, if bottom_action_layout, comment_img and comment_layout are found but
    // comment_msg is not, the block exits with id equal to R.id.comment_msg and the later views
    // are never searched.
    missingId: {
      id = R.id.bottom_action_layout;
      RelativeLayout bottomActionLayout = rootView.findViewById(id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.comment_img;
      ImageView commentImg = rootView.findViewById(id);
      if (commentImg == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_msg;
      TextView commentMsg = rootView.findViewById(id);
      if (commentMsg == null) {
        break missingId;
      }

      id = R.id.comment_recyclerView;
      RecyclerView commentRecyclerView = rootView.findViewById(id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.detail_user_info_layout;
      LinearLayout detailUserInfoLayout = rootView.findViewById(id);
      if (detailUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.edit_model;
      TextView editModel = rootView.findViewById(id);
      if (editModel == null) {
        break missingId;
      }

      id = R.id.enter_edit_mode;
      TextView enterEditMode = rootView.findViewById(id);
      if (enterEditMode == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.model_address;
      TextView modelAddress = rootView.findViewById(id);
      if (modelAddress == null) {
        break missingId;
      }

      id = R.id.model_address_img;
      ImageView modelAddressImg = rootView.findViewById(id);
      if (modelAddressImg == null) {
        break missingId;
      }

      id = R.id.model_comment_edit;
      TextView modelCommentEdit = rootView.findViewById(id);
      if (modelCommentEdit == null) {
        break missingId;
      }

      id = R.id.model_comment_layout;
      LinearLayout modelCommentLayout = rootView.findViewById(id);
      if (modelCommentLayout == null) {
        break missingId;
      }

      id = R.id.model_comment_num;
      TextView modelCommentNum = rootView.findViewById(id);
      if (modelCommentNum == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, which throws ClassCastException when bind
      // receives a root that is not a RelativeLayout. The same cast is repeated for the
      // constructor's first argument.
      RelativeLayout modelDetailRoot = (RelativeLayout) rootView;

      id = R.id.model_edit_post_layout;
      LinearLayout modelEditPostLayout = rootView.findViewById(id);
      if (modelEditPostLayout == null) {
        break missingId;
      }

      id = R.id.model_intro;
      TextView modelIntro = rootView.findViewById(id);
      if (modelIntro == null) {
        break missingId;
      }

      id = R.id.model_name;
      TextView modelName = rootView.findViewById(id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.model_type;
      TextView modelType = rootView.findViewById(id);
      if (modelType == null) {
        break missingId;
      }

      id = R.id.model_type_img;
      ImageView modelTypeImg = rootView.findViewById(id);
      if (modelTypeImg == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      MyNestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.post_model;
      TextView postModel = rootView.findViewById(id);
      if (postModel == null) {
        break missingId;
      }

      id = R.id.push_image_recyclerView;
      RecyclerView pushImageRecyclerView = rootView.findViewById(id);
      if (pushImageRecyclerView == null) {
        break missingId;
      }

      id = R.id.push_time_views_container;
      RelativeLayout pushTimeViewsContainer = rootView.findViewById(id);
      if (pushTimeViewsContainer == null) {
        break missingId;
      }

      id = R.id.push_time_views_value;
      TextView pushTimeViewsValue = rootView.findViewById(id);
      if (pushTimeViewsValue == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = rootView.findViewById(id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_mg;
      TextView shareMg = rootView.findViewById(id);
      if (shareMg == null) {
        break missingId;
      }

      id = R.id.star_img;
      ImageView starImg = rootView.findViewById(id);
      if (starImg == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LinearLayout starLayout = rootView.findViewById(id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.star_msg;
      TextView starMsg = rootView.findViewById(id);
      if (starMsg == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_member;
      ImageView userMember = rootView.findViewById(id);
      if (userMember == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // modelDetailRoot.
      return new WorkDetailFragmentBinding((RelativeLayout) rootView, bottomActionLayout, commentImg,
          commentLayout, commentMsg, commentRecyclerView, detailUserInfoLayout, editModel,
          enterEditMode, linearLayout, modelAddress, modelAddressImg, modelCommentEdit,
          modelCommentLayout, modelCommentNum, modelDetailRoot, modelEditPostLayout, modelIntro,
          modelName, modelType, modelTypeImg, nestedScrollView, postModel, pushImageRecyclerView,
          pushTimeViewsContainer, pushTimeViewsValue, refreshLayout, shareImg, shareLayout, shareMg,
          starImg, starLayout, starMsg, topLine, userIcon, userMember, userName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example an entry
    // of comment_msg, so the message names the view from the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is the single failure signal for any
    // absent view. A caller binding a layout that lacks one of these ids gets this exception
    // instead of a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
