/*
 * Binds the views of the model_square_work_detail_fragment layout to typed final fields, so
 * callers reach them without repeated lookups. A caller can inflate the layout with either inflate
 * overload, and both end in bind, or it can hand an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order. The private constructor runs only after
 * every lookup has succeeded, so a constructed binding never holds a null view. The root view is
 * exposed twice, through getRoot and through modelDetailRoot.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.main.model.MyNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and is set exactly once, in the constructor.
 */
public final class ModelSquareWorkDetailFragmentBinding implements ViewBinding {
  /**
   * The inflated top view. bind casts it to RelativeLayout, so a layout whose top element is
   * another type fails with a ClassCastException instead of producing a binding.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout bottomActionLayout;

  public final ImageView collectImg;

  public final LinearLayout collectLayout;

  public final TextView collectMsg;

  public final ImageView commentImg;

  public final LinearLayout commentLayout;

  public final TextView commentMsg;

  /**
   * bind only stores this reference. No adapter or layout manager is attached to it here.
   */
  public final RecyclerView commentRecyclerView;

  public final LinearLayout detailUserInfoLayout;

  public final LinearLayout linearLayout;

  public final TextView modelAddress;

  public final ImageView modelAddressImg;

  public final TextView modelCommentEdit;

  public final LinearLayout modelCommentLayout;

  public final TextView modelCommentNum;

  /**
   * Same object as rootView. bind assigns it by casting the root rather than by an id lookup, so
   * it can never be reported as missing.
   */
  public final RelativeLayout modelDetailRoot;

  public final TextView modelIntro;

  public final TextView modelName;

  public final TextView modelType;

  public final ImageView modelTypeImg;

  /**
   * The view under this id must be a MyNestedScrollView. The findViewById result is cast on
   * assignment, so a view of another class fails with a ClassCastException.
   */
  public final MyNestedScrollView nestedScrollView;

  /**
   * Like commentRecyclerView, this is only a reference, with no adapter or layout manager set by
   * the binding.
   */
  public final RecyclerView pushImageRecyclerView;

  public final RelativeLayout pushTimeViewsContainer;

  public final TextView pushTimeViewsValue;

  /**
   * Must be the SmartRefreshLayout class from the imported library. The binding sets no listeners
   * on it.
   */
  public final SmartRefreshLayout refreshLayout;

  public final ImageView shareImg;

  public final LinearLayout shareLayout;

  public final TextView shareMg;

  public final TextView subscribeUser;

  public final ImageView thumbUpImg;

  public final LinearLayout thumbUpLayout;

  public final TextView thumbUpMsg;

  /**
   * Held as a plain View, so a view of any class under this id is accepted.
   */
  public final View topLine;

  public final ImageView userIcon;

  public final ImageView userMember;

  public final TextView userName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores references and performs no checks.
   */
  private ModelSquareWorkDetailFragmentBinding(RelativeLayout rootView,
      RelativeLayout bottomActionLayout, ImageView collectImg, LinearLayout collectLayout,
      TextView collectMsg, ImageView commentImg, LinearLayout commentLayout, TextView commentMsg,
      RecyclerView commentRecyclerView, LinearLayout detailUserInfoLayout,
      LinearLayout linearLayout, TextView modelAddress, ImageView modelAddressImg,
      TextView modelCommentEdit, LinearLayout modelCommentLayout, TextView modelCommentNum,
      RelativeLayout modelDetailRoot, TextView modelIntro, TextView modelName, TextView modelType,
      ImageView modelTypeImg, MyNestedScrollView nestedScrollView,
      RecyclerView pushImageRecyclerView, RelativeLayout pushTimeViewsContainer,
      TextView pushTimeViewsValue, SmartRefreshLayout refreshLayout, ImageView shareImg,
      LinearLayout shareLayout, TextView shareMg, TextView subscribeUser, ImageView thumbUpImg,
      LinearLayout thumbUpLayout, TextView thumbUpMsg, View topLine, ImageView userIcon,
      ImageView userMember, TextView userName) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.collectImg = collectImg;
    this.collectLayout = collectLayout;
    this.collectMsg = collectMsg;
    this.commentImg = commentImg;
    this.commentLayout = commentLayout;
    this.commentMsg = commentMsg;
    this.commentRecyclerView = commentRecyclerView;
    this.detailUserInfoLayout = detailUserInfoLayout;
    this.linearLayout = linearLayout;
    this.modelAddress = modelAddress;
    this.modelAddressImg = modelAddressImg;
    this.modelCommentEdit = modelCommentEdit;
    this.modelCommentLayout = modelCommentLayout;
    this.modelCommentNum = modelCommentNum;
    this.modelDetailRoot = modelDetailRoot;
    this.modelIntro = modelIntro;
    this.modelName = modelName;
    this.modelType = modelType;
    this.modelTypeImg = modelTypeImg;
    this.nestedScrollView = nestedScrollView;
    this.pushImageRecyclerView = pushImageRecyclerView;
    this.pushTimeViewsContainer = pushTimeViewsContainer;
    this.pushTimeViewsValue = pushTimeViewsValue;
    this.refreshLayout = refreshLayout;
    this.shareImg = shareImg;
    this.shareLayout = shareLayout;
    this.shareMg = shareMg;
    this.subscribeUser = subscribeUser;
    this.thumbUpImg = thumbUpImg;
    this.thumbUpLayout = thumbUpLayout;
    this.thumbUpMsg = thumbUpMsg;
    this.topLine = topLine;
    this.userIcon = userIcon;
    this.userMember = userMember;
    this.userName = userName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. The caller must add getRoot to a container itself.
   */
  public static ModelSquareWorkDetailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater with attach set to false, so parent only supplies layout params.
   * The root is then added by hand when attachToParent is true, and that step needs a non-null
   * parent because parent.addView is called on it.
   */
  public static ModelSquareWorkDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_square_work_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Looks up each required id in the subtree of rootView. rootView must be non-null and must be a
   * RelativeLayout.
   */
  public static ModelSquareWorkDetailFragmentBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The checks run in a fixed order, so when several ids are absent only the earliest one
    // checked is reported. For example, if both collect_img and share_img are missing, the
    // exception names collect_img, because share_img is never looked up.
    missingId: {
      id = R.id.bottom_action_layout;
      RelativeLayout bottomActionLayout = rootView.findViewById(id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.collect_img;
      ImageView collectImg = rootView.findViewById(id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collect_layout;
      LinearLayout collectLayout = rootView.findViewById(id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.collect_msg;
      TextView collectMsg = rootView.findViewById(id);
      if (collectMsg == null) {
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

      // The root is not found by id but cast directly. If the root is not a RelativeLayout, this
      // cast throws a ClassCastException rather than the missing-view error, after the fourteen
      // lookups above have already succeeded.
      RelativeLayout modelDetailRoot = (RelativeLayout) rootView;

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

      id = R.id.subscribeUser;
      TextView subscribeUser = rootView.findViewById(id);
      if (subscribeUser == null) {
        break missingId;
      }

      id = R.id.thumbUp_img;
      ImageView thumbUpImg = rootView.findViewById(id);
      if (thumbUpImg == null) {
        break missingId;
      }

      id = R.id.thumbUp_layout;
      LinearLayout thumbUpLayout = rootView.findViewById(id);
      if (thumbUpLayout == null) {
        break missingId;
      }

      id = R.id.thumbUp_msg;
      TextView thumbUpMsg = rootView.findViewById(id);
      if (thumbUpMsg == null) {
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

      // Reached only when every lookup found a view. The root is passed both as rootView and as
      // modelDetailRoot.
      return new ModelSquareWorkDetailFragmentBinding((RelativeLayout) rootView,
          bottomActionLayout, collectImg, collectLayout, collectMsg, commentImg, commentLayout,
          commentMsg, commentRecyclerView, detailUserInfoLayout, linearLayout, modelAddress,
          modelAddressImg, modelCommentEdit, modelCommentLayout, modelCommentNum, modelDetailRoot,
          modelIntro, modelName, modelType, modelTypeImg, nestedScrollView, pushImageRecyclerView,
          pushTimeViewsContainer, pushTimeViewsValue, refreshLayout, shareImg, shareLayout, shareMg,
          subscribeUser, thumbUpImg, thumbUpLayout, thumbUpMsg, topLine, userIcon, userMember,
          userName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in something like id/collect_img instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException and is not caught here, so it propagates
    // through either inflate overload to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
