/*
 * Shows the detail panel for one model-square work and lets the user comment, reply, delete
 * comments, collect, like, follow the publisher and share. The fragment reads a ModelDetail and
 * ModelFrom from its arguments or saved state, asks WorkDetailViewModel for the full detail and
 * renders each successful response through updateUi. Collect, like and model-start responses from
 * UserViewModel do not change the UI directly; on success they request the detail again, and the
 * refreshed detail redraws counts and icons. Comment lists and totals come from CommentViewModel,
 * which onResume points at this work's dataSetId. The root view is a bottom panel whose height the
 * user drags between 30% and 80% of the screen height.
 */
package com.belvivia.earth.android.work.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ModelSquareWorkDetailFragmentBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.model.CommentCreateForm;
import com.belvivia.earth.android.main.model.CommentViewModel;
import com.belvivia.earth.android.main.model.UserComment;
import com.belvivia.earth.android.me.personalhomepage.PersonalHomePageActivity;
import com.belvivia.earth.android.me.personalhomepage.UserViewModel;
import com.belvivia.earth.android.me.personalhomepage.bean.FollowInfo;
import com.belvivia.earth.android.me.personalhomepage.bean.SceneCollect;
import com.belvivia.earth.android.me.personalhomepage.bean.SceneThumb;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.ModelCommentDialog;
import com.belvivia.earth.android.work.adapter.CommentReplyAdapter;
import com.belvivia.earth.android.work.adapter.GalleryAdapter;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelTag;
import com.belvivia.earth.android.work.moudle.SceneDesPhoto;
import com.belvivia.earth.android.work.ui.ChangJingWebActivity;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 模型广场的作品详情
 */
public class ModelSquareWorkDetailFragment
        extends BaseFragment
        implements View.OnTouchListener, View.OnClickListener, CommentReplyAdapter.OnCommentCallback {

    /**
     * Key for the serialized ModelDetail in both the arguments and the saved state. ModelFrom uses
     * the literal "key_model_from" in four places, and those must stay identical for restore to
     * work.
     */
    private static final String KEY_MODEL_INFO = "key_model_info";
    private View rootView;
    /**
     * Raw screen Y of the previous touch event; onTouch resizes the panel by the difference from
     * this value and then updates it.
     */
    private int lastY;
    /**
     * Lower bound for the panel height, set in initView; onTouch never lets the height go below
     * it.
     */
    private int minHeight;

    /**
     * Upper bound for the panel height, set in initView as 80% of the screen height.
     */
    private int maxHeight;
    private ModelSquareWorkDetailFragmentBinding binding;

    private WorkDetailViewModel mViewModel;
    private UserViewModel userViewModel;
    private CommentViewModel commentViewModel;

    /**
     * Current work detail. It starts as the copy passed in and is replaced by every successful
     * detail response, so its collect and like ids always decide whether the next tap adds or
     * cancels.
     */
    private ModelDetail modelDetail;
    /**
     * Where the detail was opened from; only MODEL_SQUARE makes onResume fetch the publisher's
     * follow info.
     */
    private ModelFrom modelFrom;

    private int moveDistance;

    //模型作品详情space界面
    private CommentReplyAdapter commentReplyAdapter;
    /**
     * Shows the description photo URLs in a three-column grid; updateUi refills it.
     */
    private GalleryAdapter galleryAdapter;

    /**
     * Sets up the vertical comment list and the photo grid with no data. Observers and updateUi
     * fill them later. Registering this fragment as the item listener routes comment taps to
     * onItemClick, onItemLongClick and onItemShowMoreReplyClick.
     */
    private void initWorkSpaceRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.commentRecyclerView.setLayoutManager(layoutManager);
        // Starts with null data; the list LiveData observer supplies the rows.
        commentReplyAdapter = new CommentReplyAdapter(null);
        commentReplyAdapter.setItemClickListener(this);
        binding.commentRecyclerView.setAdapter(commentReplyAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        binding.pushImageRecyclerView.setLayoutManager(gridLayoutManager);
        binding.pushImageRecyclerView.addItemDecoration(new GridMarginDecoration2(getContext(), 4, 3));
        galleryAdapter = new GalleryAdapter(null);
        galleryAdapter.setEditMode(false);
        binding.pushImageRecyclerView.setAdapter(galleryAdapter);
    }


    /**
     * Builds the fragment with both values stored as Serializable arguments, which onViewCreated
     * reads on first creation.
     */
    public static ModelSquareWorkDetailFragment newInstance(ModelDetail modelDetail, ModelFrom modelFrom) {
        ModelSquareWorkDetailFragment fragment = new ModelSquareWorkDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_MODEL_INFO, modelDetail);
        args.putSerializable("key_model_from", modelFrom);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to the container; the binding is dropped again in
        // onDestroyView.
        binding = ModelSquareWorkDetailFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取模型相关信息
        if (savedInstanceState == null) { //第一次创建
            // First creation: both values come from the arguments set by newInstance.
            modelDetail = (ModelDetail) getArguments().get(KEY_MODEL_INFO);
            modelFrom = (ModelFrom) getArguments().get("key_model_from");
        } else {
            // Recreation: these are the values onSaveInstanceState wrote, which may be a refreshed
            // detail rather than the original argument.
            modelDetail = (ModelDetail) savedInstanceState.getSerializable(KEY_MODEL_INFO);
            modelFrom = (ModelFrom) savedInstanceState.get("key_model_from");
        }
        //数据为空
        if (modelDetail == null) {
            // With no detail, the method returns before showing the comment, collect and follow
            // controls and before rootView is kept.
            return;
        }
        binding.commentLayout.setVisibility(View.VISIBLE);
        binding.collectLayout.setVisibility(View.VISIBLE);
        binding.subscribeUser.setVisibility(View.VISIBLE);
        this.rootView = view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding. Observers tied to getViewLifecycleOwner stop before this
        // point, but posted runnables can still run afterwards, which is why the load-more
        // runnable checks for null.
        binding = null;
    }

    @Override
    protected void initView() {

        //初始化作品评论列表
        initWorkSpaceRecyclerView();
        //初始化面板高度范围
        minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        // The panel opens at 30% of the screen height and can grow to 80%. For example, on a 2000
        // px screen minHeight is 600 and maxHeight is 1600.
        minHeight = (int) (ScreenUtil.getScreenHeight(getActivity()) * 3d / 10d);
        maxHeight = (int) (ScreenUtil.getScreenHeight(getActivity()) * 8d / 10d);
        // Shrinks the root to minHeight so the panel starts collapsed. This needs the root to
        // already have layout params from its parent.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.height = minHeight;
        binding.getRoot().setLayoutParams(layoutParams);

        binding.commentRecyclerView.setNestedScrollingEnabled(true);


    }

    @Override
    protected void bindEvent() {
        // Touches on the root drive the drag-to-resize logic in onTouch.
        binding.getRoot().setOnTouchListener(this);
        binding.detailUserInfoLayout.setOnClickListener(this);
        binding.commentLayout.setOnClickListener(this);
        binding.collectLayout.setOnClickListener(this);
        binding.thumbUpLayout.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.subscribeUser.setOnClickListener(this);
        binding.modelCommentEdit.setOnClickListener(this);
        // The input is not focusable, so a tap fires its click listener and opens the comment
        // dialog instead of editing in place. A View keeps a single OnClickListener, so the
        // listener set on this view in bindViewModel replaces this one if it runs later. Both open
        // the same top-level comment dialog.
        binding.modelCommentEdit.setFocusable(false);

        //设置刷新监听
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Waits 200 ms and then reloads the first page. The refresh indicator is finished
                // by the comment list observer once data arrives.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentViewModel.refreshComments(getActivity());
                    }
                }, 200);
            }
        });

        //设置加载更多监听
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Requests another page only while pageNum is below totalPages. For
                        // example, on page 3 of 3 no request is made. The footer is instead
                        // finished after 100 ms with the no-more-data flag set, so further pulls
                        // stop loading.
                        if (commentViewModel.getCommentSearchParam().getPageNum()
                                < commentViewModel.getCommentSearchParam().getTotalPages()) {
                            commentViewModel.loadMoreComments(getActivity());
                        } else if (binding != null) {
                            binding.refreshLayout.finishLoadMore(100, true, true);
                        }
                    }
                }, 200);
            }
        });
    }

    @Override
    protected void bindViewModel() {
        //社区模型Viewmodel
        mViewModel = new ViewModelProvider(getActivity()).get(WorkDetailViewModel.class);
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
        commentViewModel = new ViewModelProvider(getActivity()).get(CommentViewModel.class);

        //获取展览模型详情
        mViewModel.getChangJingDetailById(getContext(), modelDetail.getDataSetId());
        mViewModel.getChangJingDetailLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> modelDetailBaseBean) {

                // onClick disables collect and like while a request is pending. Each response
                // observer here turns them back on, even on failure or a null response, so they
                // never stay locked.
                binding.collectLayout.setEnabled(true);
                binding.thumbUpLayout.setEnabled(true);

                if (modelDetailBaseBean != null) {
                    // A code of 0 marks success. The fresh detail replaces modelDetail before
                    // rendering, so later taps use the server's current collect and like ids.
                    if (modelDetailBaseBean.getCode() == 0) {
                        modelDetail = modelDetailBaseBean.getData();
                        updateUi(modelDetail);
                    } else {
                        // Any other code shows the server message as a toast; the UI keeps the
                        // previous detail.
                        ToastUtils.show(getContext(), modelDetailBaseBean.getMsg());
                    }
                }
            }
        });


        //模型是否收藏
        userViewModel.getSceneCollectLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<SceneCollect>>() {
            @Override
            public void onChanged(BaseBean<SceneCollect> baseBean) {

                binding.collectLayout.setEnabled(true);
                binding.thumbUpLayout.setEnabled(true);

                if (baseBean != null) {
                    if (baseBean.getCode() == 0) {
                        // After a collect or uncollect succeeds, the detail is requested again,
                        // and its response updates the icon and count through updateUi.
                        mViewModel.getChangJingDetailById(getContext(), modelDetail.getDataSetId());
                    } else {
                        if (!TextUtils.isEmpty(baseBean.getMsg())) {
                            // Failure messages are shown only when non-empty, so a blank message
                            // produces no toast.
                            ToastUtils.show(getContext(), baseBean.getMsg());
                        }
                    }
                }
            }
        });

        //模型是否点赞
        userViewModel.getSceneThumbLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<SceneThumb>>() {
            @Override
            public void onChanged(BaseBean<SceneThumb> sceneThumbBaseBean) {
                binding.collectLayout.setEnabled(true);
                binding.thumbUpLayout.setEnabled(true);

                if (sceneThumbBaseBean != null) {
                    if (sceneThumbBaseBean.getCode() == 0) {
                        // A like or unlike that succeeds also reloads the detail rather than
                        // adjusting the count locally.
                        mViewModel.getChangJingDetailById(getContext(), modelDetail.getDataSetId());
                    } else {
                        if (!TextUtils.isEmpty(sceneThumbBaseBean.getMsg())) {
                            ToastUtils.show(getContext(), sceneThumbBaseBean.getMsg());
                        }
                    }
                }
            }
        });


        //启用模型
        userViewModel.getLabelModelStartLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> modelDetailBaseBean) {
                binding.collectLayout.setEnabled(true);
                binding.thumbUpLayout.setEnabled(true);

                if (modelDetailBaseBean != null) {
                    // Exceptions from the reload or the toast are printed and swallowed, so this
                    // observer keeps working for later responses.
                    try {
                        if (modelDetailBaseBean.getCode() == 0) {
                            mViewModel.getChangJingDetailById(getContext(), modelDetail.getDataSetId());
                        } else {
                            if (!TextUtils.isEmpty(modelDetailBaseBean.getMsg())) {
                                ToastUtils.show(getContext(), modelDetailBaseBean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //动态作品详情弹出窗口的发布人信息
        userViewModel.getUserMemberInfoMutableLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<FollowInfo>>() {

            @Override
            public void onChanged(BaseBean<FollowInfo> baseBean) {
                // A code of 0 means the publisher's follow info is valid. It drives the follow
                // button, and onClick reads it back from this same LiveData.
                if (baseBean.getCode() == 0) {
                    updateUserInfoToUi(baseBean.getData());
                } else {
                    ToastUtils.show(getContext(), baseBean.getMsg());
                }
            }
        });

        //个人主页关注信息
        userViewModel.getFollowFansInfoLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<FollowInfo>>() {
            @Override
            public void onChanged(BaseBean<FollowInfo> followInfoBaseBean) {
                if (followInfoBaseBean != null) {
                    // Follow info from this second source also feeds updateUserInfoToUi, so either
                    // response can change the follow button. A missing body is ignored.
                    FollowInfo followInfo = followInfoBaseBean.getData();
                    if (followInfo != null) {
                        updateUserInfoToUi(followInfo);
                    }
                }
            }
        });


        /**
         * 评论Viewmodel
         */
        //获取评论总数
        commentViewModel.getListCommentTotalLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<Integer>>() {
            @Override
            public void onChanged(BaseBean<Integer> baseBean) {
                if (baseBean != null) {
                    // The server total overwrites both comment counters that updateUi set from the
                    // detail's commentNum.
                    Integer commentTotal = baseBean.getData();
                    if (commentTotal != null) {
                        binding.commentMsg.setText(String.valueOf(commentTotal));
                        binding.modelCommentNum.setText("评论" + " (" + commentTotal + ")");
                    }
                }
            }
        });

        //获取评论列表
        commentViewModel.getListCommentLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserComment>>() {
            @Override
            public void onChanged(List<UserComment> userComments) {

                if (userComments != null) {
                    // A null list leaves the current rows in place. Both the refresh and the
                    // load-more indicators are still finished below, so a failed load does not
                    // leave a spinner running.
                    commentReplyAdapter.setData(userComments);
                }

                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });


        //删除评论
        commentViewModel.getDeleteCommentReplyLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<Boolean>>() {
            @Override
            public void onChanged(BaseBean<Boolean> baseBean) {

                if (baseBean != null) {
                    if (baseBean.getCode() == 0) {
                        // After a successful delete, the first page and the total count are both
                        // reloaded, using topic type 0 as onResume does.
                        commentViewModel.refreshComments(getContext());
                        commentViewModel.getCommentTotalCount(getActivity(), modelDetail.getDataSetId(), 0);
                    } else {
                        ToastUtils.show(getContext(), baseBean.getMsg());
                    }
                }
            }
        });

        //新增评论或回复
        commentViewModel.getPostCommentReplyLiveData().observe(getViewLifecycleOwner(), new Observer<UserComment>() {
            @Override
            public void onChanged(UserComment userComment) {
                if (userComment != null) {
                    // A non-null result means the comment or reply was created; the list and total
                    // are reloaded to show it.
                    commentViewModel.refreshComments(getContext());
                    commentViewModel.getCommentTotalCount(getActivity(), modelDetail.getDataSetId(), 0);
                }
            }
        });

        //评论的回复列表
        commentViewModel.getListReplyMutableLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserComment>>() {
            @Override
            public void onChanged(List<UserComment> commentList) {
                if (commentList != null) {
                    // Replies are attached under userCommentTop, the comment last passed to
                    // onItemShowMoreReplyClick. That method must have run before results arrive.
                    commentReplyAdapter.aadReplyData(userCommentTop, commentList);
                }
            }
        });

        // The logged-in user's id, read from the application's login data. It is used here to hide
        // the follow button and later to check delete permission.
        loginUserId = EarthApplication.getInstance().getLoginBean().getUser_info().getId();
        //如果当前数据集是自己的，不显示加关注
        if (loginUserId.equals(modelDetail.getUserId())) {
            binding.subscribeUser.setVisibility(View.GONE);
        }

        //底部输入框发起评论
        binding.modelCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelCommentDialog
                        .newInstance(modelDetail)
                        .setActivity(getActivity())
                        .setMsgCallback(new ModelCommentDialog.OnMsgCallback() {
                            @Override
                            public void onCommit(String msg) {
                                if (!TextUtils.isEmpty(msg)) {
                                    CommentCreateForm form = new CommentCreateForm();
                                    form.setContent(msg);
                                    form.setTopicId(modelDetail.getDataSetId());
                                    form.setRootId("0");
                                    form.setParentId("0");
                                    form.setToUserId("0");
                                    form.setTopicType(0);
                                    commentViewModel.postCommentOrReply(getContext(), form);
                                }

                            }
                        })
                        .show(getChildFragmentManager(), "");
            }
        });
    }

    /**
     * Shows the follow state on the button. onClick compares the button text against these exact
     * strings to choose between follow and unfollow, so the strings must stay in sync. Exceptions
     * are printed and ignored.
     */
    private void updateUserInfoToUi(FollowInfo followInfo) {
        if (followInfo == null) {
            return;
        }

        try {
            if (followInfo.getFlag()) {
                binding.subscribeUser.setText("已关注");
                binding.subscribeUser.setBackgroundResource(R.drawable.subscribe_text_bg);
                binding.subscribeUser.setTextColor(Color.parseColor("#ff1e6fff"));
            } else {
                binding.subscribeUser.setText("关注");
                binding.subscribeUser.setBackgroundResource(R.drawable.unsubscribe_text_bg);
                binding.subscribeUser.setTextColor(Color.parseColor("#ffffffff"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The comment search parameters live in the activity-scoped ViewModel, so they are reset
        // to this work on every resume before the first page and the total are loaded.
        commentViewModel.getCommentSearchParam().setTopicType(0);
        commentViewModel.getCommentSearchParam().setTopicId(modelDetail.getDataSetId());
        commentViewModel.refreshComments(getActivity());
        commentViewModel.getCommentTotalCount(getActivity(), modelDetail.getDataSetId(), 0);

        // Only MODEL_SQUARE requests the publisher's member info. Otherwise the follow button does
        // nothing unless the shared LiveData already holds a value, because onClick returns when
        // that value is missing.
        if (modelFrom == ModelFrom.MODEL_SQUARE) {
            userViewModel.getUserMemberInfo(getContext(), modelDetail.getUserId());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current detail, which may be newer than the argument, so recreation restores
        // the refreshed data.
        outState.putSerializable(KEY_MODEL_INFO, modelDetail);
        outState.putSerializable("key_model_from", modelFrom);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the root resize the panel; touches on any other view are consumed
        // without effect.
        if (v.getId() == binding.getRoot().getId()) {
            System.out.println("");
        } else {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the drag starts.
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //获取手指滑动距离, 正值：向下， 负值：向上
                int dy = (int) event.getRawY() - lastY;
                dy = -dy;

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();

                // Clamps the new height to the allowed range. With min 600 and max 1600, a height
                // of 1580 plus 50 gives 1630 and is capped at 1600. A height of 620 minus 40 gives
                // 580 and is raised to 600. A result exactly equal to minHeight also takes the
                // else branch and becomes minHeight.
                if (layoutParams.height + dy > minHeight) {
                    if (layoutParams.height + dy >= maxHeight) {
                        layoutParams.height = maxHeight;
                    } else {
                        layoutParams.height += dy;
                    }
                } else {
                    layoutParams.height = minHeight;
                }

                v.setLayoutParams(layoutParams);
                // Updates the anchor on every move so each step applies only the movement since
                // the last event.
                lastY = (int) event.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true consumes the stream, so ACTION_MOVE events keep arriving after
        // ACTION_DOWN.
        return true;
    }

    @Override
    public void onClick(View v) {

        // Each branch matches one clicked view id and returns, so at most one action runs per
        // click.
        if (v.getId() == binding.detailUserInfoLayout.getId()) {
            String userId = modelDetail.getUserId();
            //跳转到个人主页
            PersonalHomePageActivity.launch(getActivity(), userId);
            return;
        }

        // The comment area and the bottom input both open the same top-level comment dialog.
        if (v.getId() == binding.commentLayout.getId() || v.getId() == binding.modelCommentEdit.getId()) {
            ModelCommentDialog
                    .newInstance(modelDetail)
                    .setActivity(getActivity())
                    .setMsgCallback(new ModelCommentDialog.OnMsgCallback() {
                        @Override
                        public void onCommit(String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                CommentCreateForm form = new CommentCreateForm();
                                form.setContent(msg);
                                form.setTopicId(modelDetail.getDataSetId());
                                form.setRootId("0");
                                form.setParentId("0");
                                form.setToUserId("0");
                                form.setTopicType(0);
                                commentViewModel.postCommentOrReply(getContext(), form);
                            }

                        }
                    })
                    .show(getChildFragmentManager(), "");
            return;
        }

        if (v.getId() == binding.collectLayout.getId()) {
            //点击该按钮后禁用
            binding.collectLayout.setEnabled(false);
            binding.thumbUpLayout.setEnabled(false);

            // An empty collect id or "0" means the work is not collected, so the tap collects; any
            // other id cancels. updateUi uses the same rule to pick the icon.
            if (TextUtils.isEmpty(modelDetail.getDataSetCollectId()) || modelDetail.getDataSetCollectId().equals("0")) {
                //收藏作品
                userViewModel.collectDataSet(getContext(), modelDetail.getDataSetId());
            } else {
                //取消收藏
                userViewModel.cancelCollectDataSet(getContext(), modelDetail.getDataSetId());
            }
            return;
        }

        if (v.getId() == binding.thumbUpLayout.getId()) {
            //点击该按钮后禁用
            binding.collectLayout.setEnabled(false);
            binding.thumbUpLayout.setEnabled(false);

            if (TextUtils.isEmpty(modelDetail.getDataSetLikeId()) || modelDetail.getDataSetLikeId().equals("0")) {
                //点赞作品
                userViewModel.thumbUpDataSet(getContext(), modelDetail.getDataSetId());
            } else {
                //取消点赞
                userViewModel.cancelThumbUpDataSet(getContext(), modelDetail.getDataSetId());
            }
            return;
        }

        // Sharing is delegated to the host activity, which must be a ChangJingWebActivity or the
        // cast throws.
        if (v.getId() == binding.shareLayout.getId()) {
            //doshare
            if (modelFrom == ModelFrom.MODEL_SQUARE) {
                ((ChangJingWebActivity) getActivity()).createShareInfo();
            } else {
                ((ChangJingWebActivity) getActivity()).createShareInfo();
            }
            return;
        }

        //关注用户
        if (v.getId() == binding.subscribeUser.getId()) {
            // The button's current text, set by updateUserInfoToUi, decides whether to follow or
            // unfollow.
            String subscribeText = binding.subscribeUser.getText().toString();
            //发布人信息
            BaseBean<FollowInfo> baseBean = userViewModel.getUserMemberInfoMutableLiveData().getValue();
            if (baseBean == null || baseBean.getData() == null) {
                return;
            }
            FollowInfo followInfo = baseBean.getData();

            // The login id here comes from UserViewModel's LiveData, not from the loginUserId
            // field.
            String loginUserId = userViewModel.getLoginUserIdLiveData().getValue();
            if (loginUserId.equals(followInfo.getUserId())) {
                ToastUtils.show(getContext(), "无法关注自己");
                return;
            }

            //关注
            if (subscribeText.equals("关注")) {
                ((ChangJingWebActivity) v.getContext()).subscribeUser(followInfo);
            } else if (subscribeText.equals("已关注")) {  //取消关注
                ((ChangJingWebActivity) v.getContext()).unSubscribeUser(followInfo);
            }
        }
    }

    /**
     * Renders a detail response into the panel: name, description, photos, time and views, type,
     * address, author, counters, and the collect and like states. It then tells the host activity
     * to show the panel.
     */
    private void updateUi(ModelDetail modelDetail) {
        if (modelDetail == null) {
            return;
        }

        binding.modelName.setText(modelDetail.getName());

        //模型简介
        if (TextUtils.isEmpty(modelDetail.getDescription())) {
            binding.modelIntro.setText("暂无简介");
        } else {
            binding.modelIntro.setText(modelDetail.getDescription());
        }

        // The gallery is cleared before refilling, so repeated detail refreshes do not duplicate
        // photos.
        galleryAdapter.setData(new ArrayList<>());
        List<SceneDesPhoto> desPhotoList = modelDetail.getDesPhotos();
        if (desPhotoList != null && desPhotoList.size() != 0) {
            for (SceneDesPhoto desPhoto : desPhotoList) {
                galleryAdapter.addData(desPhoto.getUrl());
            }
        }

        // The publish time is in milliseconds since it is subtracted from currentTimeMillis.
        // Dividing by 1000 gives the elapsed seconds that TimeUtils turns into text.
        long secondDiff = (System.currentTimeMillis() - modelDetail.getPublishTime()) / 1000;
        //时间，浏览量信息
        String timeText = TimeUtils.formatDuringSketchy(secondDiff);
        // View counts are shortened with integer division. For example, 9999 shows as 9999, 25000
        // becomes 25000 / 10000 = 2 and shows as 2w+, and 12345678 becomes 12345678 / 10000000 = 1
        // and shows as 1kw+.
        if (modelDetail.getViewTimes() < 10000) {
            String views = String.format("%s / %d 次浏览", timeText, modelDetail.getViewTimes());
            binding.pushTimeViewsValue.setText(views);
        } else if (modelDetail.getViewTimes() < 10000000) {
            String views = String.format("%s / %dw+ 次浏览", timeText, modelDetail.getViewTimes() / 10000);
            binding.pushTimeViewsValue.setText(views);
        } else {
            String views = String.format("%s / %dkw+ 次浏览", timeText, modelDetail.getViewTimes() / 10000000);
            binding.pushTimeViewsValue.setText(views);
        }

        //模型类型（景区，酒店...）
        setModelType(ModelTag.getById(modelDetail.getLabel()));
        //设置地址
        setModelAddress(modelDetail);

        binding.pushTimeViewsContainer.setVisibility(View.VISIBLE);
        binding.detailUserInfoLayout.setVisibility(View.VISIBLE);
        binding.pushTimeViewsValue.setVisibility(View.VISIBLE);

        //用户信息区域
        if (modelDetail.getAvatar().contains("default")) {
            Glide.with(binding.userIcon.getContext())
                    .load(modelDetail.getAvatar())
                    .placeholder(R.drawable.v126_user_icon_default)
                    .error(R.drawable.v126_user_icon_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(2)))
                    .into(binding.userIcon);
        } else {
            Glide.with(binding.userIcon.getContext())
                    .load(modelDetail.getAvatar())
                    .placeholder(R.drawable.v126_user_icon_default)
                    .error(R.drawable.v126_user_icon_default)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(2)))
                    .into(binding.userIcon);
        }
        binding.userName.setText(modelDetail.getNickname());
        int memberLevel = modelDetail.getMemberLevel();
        // Level 0 hides the badge and levels 1 to 4 each pick a badge image. Any other value
        // leaves the badge as it was.
        if (memberLevel == 0) {
            binding.userMember.setVisibility(View.GONE);
        } else if (memberLevel == 1) {
            binding.userMember.setImageResource(R.drawable.v126_general_member);
        } else if (memberLevel == 2) {
            binding.userMember.setImageResource(R.drawable.v126_professional_member);
        } else if (memberLevel == 3) {
            binding.userMember.setImageResource(R.drawable.v126_education_member);
        } else if (memberLevel == 4) {
            binding.userMember.setImageResource(R.drawable.v126_luxury_member);
        }


        // These counters come from the detail; the comment count can later be overwritten by the
        // total-count observer.
        binding.commentMsg.setText("" + (modelDetail.getCommentNum()));
        binding.modelCommentNum.setText("评论" + " (" + modelDetail.getCommentNum() + ")");
        binding.collectMsg.setText("" + modelDetail.getCollectNum());
        binding.thumbUpMsg.setText("" + (modelDetail.getLikeNum()));


        // An empty or "0" collect id shows the not-collected icon. The same test in onClick
        // chooses between collect and cancel.
        if (TextUtils.isEmpty(modelDetail.getDataSetCollectId()) || modelDetail.getDataSetCollectId().equals("0")) {
            binding.collectImg.setImageResource(R.drawable.v126_not_collected);
            binding.collectMsg.setTextColor(Color.parseColor("#61333333"));
        } else {
            binding.collectImg.setImageResource(R.drawable.v126_collected);
            binding.collectMsg.setTextColor(Color.parseColor("#FF5B65"));
        }

        // The like state follows the same empty-or-"0" rule using the like id.
        if (TextUtils.isEmpty(modelDetail.getDataSetLikeId()) || modelDetail.getDataSetLikeId().equals("0")) {
            binding.thumbUpImg.setImageResource(R.drawable.v126_thumbup_none);
            binding.thumbUpMsg.setTextColor(Color.parseColor("#61333333"));
        } else {
            binding.thumbUpImg.setImageResource(R.drawable.v126_thumbup_yes);
            binding.thumbUpMsg.setTextColor(Color.parseColor("#F8AA16"));
        }

        //通知页面显示模型详情
        try {
            ((ChangJingWebActivity) getActivity()).showModelDetail();
        } catch (Exception e) {
            // Failures of the host call, including a host of another type, are printed and the
            // rendered UI is kept.
            e.printStackTrace();
        }
    }


    /////////////////////////////////业务方法////////////////////////////

    /**
     * 设置模型类型
     */
    private void setModelType(ModelTag modelTag) {
        // The tag found from the detail's label supplies both the icon resource and the displayed
        // type name.
        Drawable drawable = getResources().getDrawable(modelTag.getResourceId());
        binding.modelType.setText(modelTag.getName());
        binding.modelTypeImg.setImageDrawable(drawable);
    }

    /**
     * 设置模型地址
     */
    private void setModelAddress(ModelDetail modelDetail) {
        if (modelDetail == null) {
            return;
        }

        // The joined string always contains at least two spaces, so it is never empty. Whether the
        // row shows therefore depends on isShowLocation and a non-empty city.
        String address = modelDetail.getProvince() + " " + modelDetail.getCity() + " " + modelDetail.getDistrict();
        if (modelDetail.isShowLocation() && !TextUtils.isEmpty(address)) {

            // With no city, both the address icon and the text are hidden even when showing the
            // location is allowed.
            if (TextUtils.isEmpty(modelDetail.getCity())) {
                binding.modelAddressImg.setVisibility(View.GONE);
                binding.modelAddress.setVisibility(View.GONE);
                return;
            }

            binding.modelAddressImg.setVisibility(View.VISIBLE);
            binding.modelAddress.setVisibility(View.VISIBLE);
            binding.modelAddress.setText(address);

        } else {
            binding.modelAddressImg.setVisibility(View.GONE);
            binding.modelAddress.setVisibility(View.GONE);
        }

    }

    /**
     * The comment whose replies were last requested. The reply-list observer attaches results to
     * it, and onItemShowMoreReplyClick compares against it to decide whether to reset paging.
     */
    UserComment userCommentTop;

    @Override
    public void onItemClick(View v, UserComment userComment) {
        // A parent id of "0" marks a top-level comment. Replying to it uses its id as both root
        // and parent. Replying to a reply uses the reply's id as parent and keeps its root, so the
        // new reply stays in the same thread. In both cases the reply is addressed to the clicked
        // comment's author.
        if (userComment.getParentId().equals("0")) {
            String hit = String.format("回复 @%s:", userComment.getFromUserInfo().getNickname());
            ModelCommentDialog
                    .newInstance(modelDetail)
                    .setActivity(getActivity())
                    .setHintMsg(hit)
                    .setMsgCallback(new ModelCommentDialog.OnMsgCallback() {
                        @Override
                        public void onCommit(String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                CommentCreateForm form = new CommentCreateForm();
                                form.setContent(msg);
                                form.setTopicId(modelDetail.getDataSetId());
                                form.setToUserId(userComment.getFromUserInfo().getUserId());
                                form.setRootId(userComment.getCommentId());
                                form.setParentId(userComment.getCommentId());
                                form.setTopicType(0);
                                commentViewModel.postCommentOrReply(getContext(), form);
                            }

                        }
                    })
                    .show(getChildFragmentManager(), "");
        } else {
            String hit = String.format("回复 @%s:", userComment.getFromUserInfo().getNickname());
            ModelCommentDialog
                    .newInstance(modelDetail)
                    .setActivity(getActivity())
                    .setHintMsg(hit)
                    .setMsgCallback(new ModelCommentDialog.OnMsgCallback() {
                        @Override
                        public void onCommit(String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                CommentCreateForm form = new CommentCreateForm();
                                form.setContent(msg);
                                form.setTopicId(modelDetail.getDataSetId());
                                form.setToUserId(userComment.getFromUserInfo().getUserId());
                                form.setParentId(userComment.getCommentId());
                                form.setRootId(userComment.getRootId());
                                form.setTopicType(0);
                                commentViewModel.postCommentOrReply(getContext(), form);
                            }

                        }
                    })
                    .show(getChildFragmentManager(), "");
        }
    }

    /**
     * Shows a confirmation dialog and checks permission only after the user confirms. Deletion
     * goes ahead when the viewer owns the work or wrote the comment; otherwise a toast explains
     * the limit. The left button just closes the dialog.
     */
    @Override
    public void onItemLongClick(View v, UserComment userComment) {
        /**
         * 删除评论
         * 1. 模型所有者，可以删除自己模型评论
         * 2. 评论者，可以删除自己的评论
         */

        CommonDialog.newInstance()
                .title("删除提示")
                .setLeftBtnText("取消")
                .setRightBtnText("确定")
                .setMsg("确定删除该回复吗？")
                .leftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .rightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (modelDetail.getUserId().equals(loginUserId)) {
                            commentViewModel.deleteCommentOrReply(getContext(), userComment.getCommentId());
                        } else if (userComment.getFromUserInfo().getUserId().equals(loginUserId)) {
                            commentViewModel.deleteCommentOrReply(getContext(), userComment.getCommentId());
                        } else {
                            ToastUtils.show(getContext(), "只能删除自己的评论或自己模型的评论");
                        }
                    }
                })
                .show(getChildFragmentManager(), "");
    }


    /**
     * 查看更多回复
     *
     * @param v           点击view
     * @param userComment 父评论
     * @param flag        请求标记  0 查询第一页 1 查询第二页以上
     */
    @Override
    public void onItemShowMoreReplyClick(View v, UserComment userComment, int flag) {
        // Reply paging restarts at page 1 the first time and whenever a different comment is
        // chosen. Repeated requests for the same comment continue from its current page.
        if (userCommentTop == null || !userCommentTop.getCommentId().equals(userComment.getCommentId())) {
            commentViewModel.getReplySearchParam().setPageNum(1);
        }

        userCommentTop = userComment;

        // Flag 0 loads the first page of replies for this comment, using its reply total for
        // paging. Any other flag loads the next page only while pageNum is below totalPages; for
        // example, on page 2 of 2 nothing is requested.
        if (flag == 0) {
            //查询回复
            commentViewModel.getReplySearchParam().setTotalSize(userComment.getReplyTotal());
            commentViewModel.getReplySearchParam().setCommentId(userComment.getCommentId());
            commentViewModel.searchMoreReply(getActivity());
        } else {
            //判断是否可以翻页
            if (commentViewModel.getReplySearchParam().getPageNum() < commentViewModel.getReplySearchParam().getTotalPages()) {
                commentViewModel.loadMoreReply(getActivity());
            }
        }
    }
}
