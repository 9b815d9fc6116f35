/*
 * Shows one model's detail panel on top of a ChangJingWebActivity host, with its photos, tag,
 * location, view count, star state and a paged comment thread. The model and its source arrive as
 * serialized arguments (or saved state), and bindViewModel then fetches fresh detail by data-set
 * id; each successful fetch replaces modelDetail and repaints through updateUi. Collect, like and
 * star results only trigger another detail fetch, and posting or deleting a comment refreshes the
 * first comment page and the total count. The activity-scoped CommentViewModel holds the comment
 * and reply paging state that this fragment reads and advances. Dragging the panel resizes it
 * between 30% and 80% of the screen height.
 */
package com.belvivia.earth.android.work.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.WorkDetailFragmentBinding;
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
import com.belvivia.earth.android.setting.ModelPushActivity;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.ModelCommentDialog;
import com.belvivia.earth.android.work.adapter.CommentReplyAdapter;
import com.belvivia.earth.android.work.adapter.GalleryAdapter;
import com.belvivia.earth.android.work.moudle.ApplyStatus;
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
 * Description:工作区模型，模型详情
 * 工作区或模型广场模型详情
 */
public class WorkDetailFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener, CommentReplyAdapter.OnCommentCallback {

    /**
     * Key for the serialized ModelDetail in both the arguments and the saved state; the source
     * enum uses the literal "key_model_from" in four places, which must stay identical.
     */
    private static final String KEY_MODEL_INFO = "key_model_info";
    private WorkDetailFragmentBinding binding;
    private WorkDetailViewModel mViewModel;
    private UserViewModel userViewModel;
    /**
     * Current model, replaced by every successful detail fetch; clicks and observers read its
     * data-set id, owner id and star state from here.
     */
    private ModelDetail modelDetail;
    private ModelFrom modelFrom;
    /**
     * Raw screen Y of the previous touch event, so each move applies only the change since the
     * last event.
     */
    private int lastY;
    /**
     * Panel height limits in pixels, computed in initView from the screen height.
     */
    private int maxHeight;
    private int minHeight;
    private int moveDistance;
    private View rootView;
    private GalleryAdapter galleryAdapter;
    private CommentReplyAdapter commentReplyAdapter;
    private CommentViewModel commentViewModel;
    /**
     * Top-level comment whose replies were most recently requested; the reply observer attaches
     * incoming replies under it, and onItemShowMoreReplyClick resets reply paging when it changes.
     */
    UserComment userCommentTop;

    /**
     * 初始化评论列表和图片列表RecyclerView
     */
    private void initWorkSpaceRecyclerView() {
        // Comments use a vertical list; the adapter starts with no data and is filled by the
        // comment list observer.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.commentRecyclerView.setLayoutManager(layoutManager);
        commentReplyAdapter = new CommentReplyAdapter(null);
        // The fragment receives item click, long click and show-more-replies callbacks from the
        // comment adapter.
        commentReplyAdapter.setItemClickListener(this);
        binding.commentRecyclerView.setAdapter(commentReplyAdapter);
        // Description photos go in a three-column grid; updateUi refills the gallery on every
        // detail fetch.
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 3);
        binding.pushImageRecyclerView.setLayoutManager(layoutManager1);
        binding.pushImageRecyclerView.addItemDecoration(new GridMarginDecoration2(getContext(), 4, 3));
        galleryAdapter = new GalleryAdapter(null);
        galleryAdapter.setEditMode(false);
        binding.pushImageRecyclerView.setAdapter(galleryAdapter);
    }


    /**
     * Both values travel as Serializable arguments and are read back in onViewCreated on first
     * creation.
     */
    public static WorkDetailFragment newInstance(ModelDetail modelDetail, ModelFrom modelFrom) {
        WorkDetailFragment fragment = new WorkDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MODEL_INFO, modelDetail);
        bundle.putSerializable("key_model_from", modelFrom);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WorkDetailFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation the values come from the arguments; after recreation they come from
        // the state written in onSaveInstanceState.
        if (savedInstanceState == null) {
            modelDetail = (ModelDetail) getArguments().get(KEY_MODEL_INFO);
            modelFrom = (ModelFrom) getArguments().get("key_model_from");
        } else {
            modelDetail = (ModelDetail) savedInstanceState.getSerializable(KEY_MODEL_INFO);
            modelFrom = (ModelFrom) savedInstanceState.get("key_model_from");
        }
        // Without a model the layout is left unchanged and rootView stays unset.
        if (modelDetail == null) {
            return;
        }
        binding.enterEditMode.setText("模型编辑");
        binding.commentLayout.setVisibility(View.VISIBLE);
        binding.starLayout.setVisibility(View.VISIBLE);
        binding.modelEditPostLayout.setVisibility(View.VISIBLE);
        rootView = view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the binding does not outlive the view; the delayed load-more runnable checks
        // for null before touching it.
        binding = null;
    }

    @Override
    protected void initView() {
        initWorkSpaceRecyclerView();
        // Example: a 2000 px screen gives minHeight 600 and maxHeight 1600, and the panel starts
        // at 600.
        minHeight = (int) (ScreenUtil.getScreenHeight(getActivity()) * 3.0 / 10);
        maxHeight = (int) (ScreenUtil.getScreenHeight(getActivity()) * 8.0 / 10);
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.height = minHeight;
        binding.getRoot().setLayoutParams(layoutParams);
        binding.commentRecyclerView.setNestedScrollingEnabled(true);

    }


    @Override
    protected void bindEvent() {
        // Touches on the root drive the drag-to-resize handling in onTouch.
        binding.getRoot().setOnTouchListener(this);
        binding.editModel.setOnClickListener(this);
        binding.postModel.setOnClickListener(this);
        binding.enterEditMode.setOnClickListener(this);
        binding.detailUserInfoLayout.setOnClickListener(this);
        binding.commentLayout.setOnClickListener(this);
        binding.starLayout.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.modelCommentEdit.setOnClickListener(this);
        // A non-focusable field never takes text input, so a tap reaches its click listener; the
        // text itself is typed in ModelCommentDialog. bindViewModel later replaces this listener
        // with one that opens the same dialog.
        binding.modelCommentEdit.setFocusable(false);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh is posted 200 ms later; the spinner stops when the comment list observer
                // calls finishRefresh.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentViewModel.refreshComments(getActivity());
                    }
                }, 200);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Another page is requested only while pages remain; for example pageNum 3
                        // of totalPages 3 makes no request and instead finishes loading after 100
                        // ms as successful with no more data.
                        if (commentViewModel.getCommentSearchParam().getPageNum() < commentViewModel.getCommentSearchParam().getTotalPages()) {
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
        // All three view models are scoped to the host activity, so any other screen of that
        // activity asking for the same classes shares their LiveData and paging state.
        mViewModel = new ViewModelProvider(getActivity()).get(WorkDetailViewModel.class);
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
        commentViewModel = new ViewModelProvider(getActivity()).get(CommentViewModel.class);
        // Asks for fresh detail by the passed model's data-set id; the result arrives through the
        // observer registered next. This reads modelDetail, so the arguments must already be
        // restored.
        mViewModel.getChangJingDetailById(getContext(), modelDetail.getDataSetId());
        mViewModel.getChangJingDetailLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> modelDetailBaseBean) {
                if (modelDetailBaseBean != null) {
                    // Code 0 means success: the returned detail replaces modelDetail and repaints
                    // the panel; any other code shows the server message.
                    if (modelDetailBaseBean.getCode() == 0) {
                        modelDetail = modelDetailBaseBean.getData();
                        updateUi(modelDetail);
                    } else {
                        ToastUtils.show(getContext(), modelDetailBaseBean.getMsg());
                    }
                }
            }
        });

        // 场景收藏
        userViewModel.getSceneCollectLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<SceneCollect>>() {
            @Override
            public void onChanged(BaseBean<SceneCollect> sceneCollectBaseBean) {
                if (sceneCollectBaseBean != null) {
                    if (sceneCollectBaseBean.getCode() == 0) {
                        // A successful collect re-fetches the detail so the panel shows the
                        // server's updated state; failures toast only when a message is present.
                        mViewModel.getChangJingDetailById(getContext(), modelDetail.getDataSetId());
                    } else {
                        if (!TextUtils.isEmpty(sceneCollectBaseBean.getMsg())) {
                            ToastUtils.show(getContext(), sceneCollectBaseBean.getMsg());
                        }
                    }
                }
            }
        });
        userViewModel.getSceneThumbLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<SceneThumb>>() {
            @Override
            public void onChanged(BaseBean<SceneThumb> sceneThumbBaseBean) {
                if (sceneThumbBaseBean != null) {
                    if (sceneThumbBaseBean.getCode() == 0) {
                        // Same pattern for likes: success re-fetches the detail, failure toasts a
                        // non-empty message.
                        mViewModel.getChangJingDetailById(getContext(), modelDetail.getDataSetId());
                    } else {
                        if (!TextUtils.isEmpty(sceneThumbBaseBean.getMsg())) {
                            ToastUtils.show(getContext(), sceneThumbBaseBean.getMsg());
                        }
                    }
                }
            }
        });

        // 模型评星，更新场景信息
        userViewModel.getLabelModelStartLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> changJingDetailBaseBean) {

                // A successful star change re-fetches the detail, whose updateUi repaints the star
                // icon and color; exceptions here are caught and printed.
                try {
                    if (changJingDetailBaseBean != null) {
                        if (changJingDetailBaseBean.getCode() == 0) {
                            mViewModel.getChangJingDetailById(getContext(), modelDetail.getDataSetId());
                        } else {
                            if (!TextUtils.isEmpty(changJingDetailBaseBean.getMsg())) {
                                ToastUtils.show(getContext(), changJingDetailBaseBean.getMsg());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // 用户信息部分
        userViewModel.getUserMemberInfoMutableLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<FollowInfo>>() {
            @Override
            public void onChanged(BaseBean<FollowInfo> followInfoBaseBean) {
                // Profile info for the model's owner, requested in onResume only for models opened
                // from the model square.
                if (followInfoBaseBean.getCode() == 0) {
                    updateUserInfoToUi(followInfoBaseBean.getData());
                } else {
                    ToastUtils.show(getContext(), followInfoBaseBean.getMsg());
                }
            }
        });
        userViewModel.getFollowFansInfoLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<FollowInfo>>() {
            @Override
            public void onChanged(BaseBean<FollowInfo> followInfoBaseBean) {
                // Follow or fan updates are applied only when both the response and its data are
                // present.
                if (followInfoBaseBean != null) {
                    FollowInfo followInfo = followInfoBaseBean.getData();

                    if (followInfo != null) {
                        updateUserInfoToUi(followInfo);

                    }
                }
            }
        });
        // 模型评论
        commentViewModel.getListCommentTotalLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<Integer>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(BaseBean<Integer> integerBaseBean) {
                if (integerBaseBean != null) {
                    Integer commentTotal = integerBaseBean.getData();
                    if (commentTotal != null) {
                        // Example: a total of 12 shows "12" next to the comment icon and "评论 (12)"
                        // as the section title.
                        binding.commentMsg.setText("" + commentTotal);
                        binding.modelCommentNum.setText("评论 (" + commentTotal + ")");
                    }
                }
            }
        });
        commentViewModel.getListCommentLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserComment>>() {
            @Override
            public void onChanged(List<UserComment> userComments) {
                if (userComments != null) {
                    // Replaces the adapter's list with the current pages; both finish calls run
                    // even on null so the refresh and load-more indicators always stop.
                    commentReplyAdapter.setData(userComments);
                }
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });
        commentViewModel.getDeleteCommentReplyLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<Boolean>>() {
            @Override
            public void onChanged(BaseBean<Boolean> baseBean) {
                if (baseBean != null) {
                    if (baseBean.getCode() == 0) {
                        // After a successful delete, reload the first page and the total for this
                        // model with topic type 0, the same type used when posting.
                        commentViewModel.refreshComments(getContext());
                        commentViewModel.getCommentTotalCount(getActivity(), modelDetail.getDataSetId(), 0);
                    } else {
                        ToastUtils.show(getContext(), baseBean.getMsg());
                    }

                }
            }
        });
        commentViewModel.getPostCommentReplyLiveData().observe(getViewLifecycleOwner(), new Observer<UserComment>() {
            @Override
            public void onChanged(UserComment userComment) {
                if (userComment != null) {
                    // Any non-null posted comment or reply triggers the same reload of the first
                    // page and the total.
                    commentViewModel.refreshComments(getContext());
                    commentViewModel.getCommentTotalCount(getActivity(), modelDetail.getDataSetId(), 0);
                }
            }
        });

        commentViewModel.getListReplyMutableLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserComment>>() {
            @Override
            public void onChanged(List<UserComment> userComments) {
                if (userComments != null) {
                    // A page of replies is attached under the comment saved in userCommentTop when
                    // show-more was clicked.
                    commentReplyAdapter.aadReplyData(userCommentTop, userComments);
                }

            }
        });

        // Logged-in user id, compared in onItemLongClick against the model owner and the comment
        // author.
        loginUserId = EarthApplication.getInstance().getLoginBean().getUser_info().getId();
        // Opens the comment dialog for a new top-level comment; a blank message sends nothing.
        binding.modelCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelCommentDialog.newInstance(modelDetail).setActivity(getActivity()).setMsgCallback(new ModelCommentDialog.OnMsgCallback() {
                    @Override
                    public void onCommit(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            CommentCreateForm commentCreateForm = new CommentCreateForm();
                            commentCreateForm.setContent(msg);
                            commentCreateForm.setTopicId(modelDetail.getDataSetId());
                            // Root, parent and target user "0" mark a top-level comment;
                            // onItemClick tells top-level comments apart by parentId "0".
                            commentCreateForm.setRootId("0");
                            commentCreateForm.setParentId("0");
                            commentCreateForm.setToUserId("0");
                            commentCreateForm.setTopicType(0);
                            commentViewModel.postCommentOrReply(getContext(), commentCreateForm);
                        }
                    }
                }).show(getChildFragmentManager(), "");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Search parameters are set before refreshing, so every resume reloads the first comment
        // page and the total for this model.
        commentViewModel.getCommentSearchParam().setTopicType(0);
        commentViewModel.getCommentSearchParam().setTopicId(modelDetail.getDataSetId());
        commentViewModel.refreshComments(getActivity());
        commentViewModel.getCommentTotalCount(getActivity(), modelDetail.getDataSetId(), 0);
        // The owner's profile is requested only when the model was opened from the model square.
        if (modelFrom == ModelFrom.MODEL_SQUARE) {
            userViewModel.getUserMemberInfo(getContext(), modelDetail.getUserId());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the latest fetched model, not only the original argument, so recreation restores
        // the current detail.
        outState.putSerializable(KEY_MODEL_INFO, modelDetail);
        outState.putSerializable("key_model_from", modelFrom);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the root view is resized; returning true for every event, ACTION_DOWN included,
        // keeps the following move events coming to this listener.
        if (v.getId() == binding.getRoot().getId()) {
            System.out.println("");
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // Raw coordinates are screen-relative, so the view growing under the finger
                    // does not distort the measurement.
                    lastY = (int) event.getRawY();
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // 拖动时按手指位移调整高度，限制在最小与最大高度之间
                    int currentY = (int) event.getRawY();
                    // Dragging up gives a positive distance. Example: lastY 900, currentY 850 adds
                    // 50, taking 600 to 650; a result of 1700 is clamped to 1600, and any result
                    // at or below minHeight becomes minHeight.
                    int moveDistance = (lastY - currentY);
                    ViewGroup.LayoutParams layout_params = v.getLayoutParams();
                    layout_params.height += moveDistance;
                    if (layout_params.height > minHeight) {
                        layout_params.height = Math.min(layout_params.height, maxHeight);
                    } else layout_params.height = minHeight;
                    v.setLayoutParams(layout_params);
                    // Storing the current position makes each move add only its own delta, not the
                    // total since touch-down.
                    lastY = currentY;
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Publish and edit both open ModelPushFragment with the current model under the same key
        // and differ only in title.
        if (v.getId() == binding.postModel.getId()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_workspace_object", modelDetail);
            bundle.putString("key_title", "发布确认");
            ModelPushActivity.launch(v.getContext(), ModelPushFragment.class, bundle);
        } else if (v.getId() == binding.enterEditMode.getId()) {
            if (modelDetail == null) {
                return;
            }
            ((ChangJingWebActivity) getActivity()).JsEnterEditMode();
        } else if (v.getId() == binding.editModel.getId()) {
            if (modelDetail == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_workspace_object", modelDetail);
            bundle.putString("key_title", "编辑信息");
            ModelPushActivity.launch(v.getContext(), ModelPushFragment.class, bundle);
        } else if (v.getId() == binding.detailUserInfoLayout.getId()) {
            String userId = modelDetail.getUserId();
            PersonalHomePageActivity.launch(getActivity(), userId);
        } else if (v.getId() == binding.commentLayout.getId() || v.getId() == binding.modelCommentEdit.getId()) {
            ModelCommentDialog.newInstance(modelDetail).setActivity(getActivity()).setMsgCallback(new ModelCommentDialog.OnMsgCallback() {
                @Override
                public void onCommit(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        CommentCreateForm commentCreateForm = new CommentCreateForm();
                        commentCreateForm.setContent(msg);
                        commentCreateForm.setTopicId(modelDetail.getDataSetId());
                        commentCreateForm.setRootId("0");
                        commentCreateForm.setParentId("0");
                        commentCreateForm.setToUserId("0");
                        commentCreateForm.setTopicType(0);
                        commentViewModel.postCommentOrReply(getContext(), commentCreateForm);
                    }
                }
            }).show(getChildFragmentManager(), "");
        } else if (v.getId() == binding.starLayout.getId()) {
            // Toggles the star: an unstarred model (0) requests 1, any other value requests 0; the
            // result comes back through the star observer in bindViewModel.
            if (modelDetail.getStar() == 0) {
                userViewModel.labelModelStar(getContext(), modelDetail, 1);
            } else {
                userViewModel.labelModelStar(getContext(), modelDetail, 0);
            }
        } else if (v.getId() == binding.shareLayout.getId()) {
            // Square models and workspace models use different share builders on the host
            // activity.
            if (modelFrom == ModelFrom.MODEL_SQUARE) {
                ((ChangJingWebActivity) getActivity()).createShareInfo();
            } else {
                ((ChangJingWebActivity) getActivity()).createShareinfo_list();
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private void updateUi(ModelDetail modelDetailTemp) {
        if (modelDetailTemp == null) {
            return;
        }
        binding.modelName.setText(modelDetailTemp.getName());
        if (TextUtils.isEmpty(modelDetailTemp.getDescription())) {
            binding.modelIntro.setText("暂无描述");
        } else {
            binding.modelIntro.setText(modelDetailTemp.getDescription());
        }
        // Clearing first keeps a re-fetch (after a star or like) from duplicating photos already
        // shown.
        galleryAdapter.setData(new ArrayList<>());
        List<SceneDesPhoto> desPhotoList = modelDetailTemp.getDesPhotos();
        if (desPhotoList != null && desPhotoList.size() != 0) {
            for (SceneDesPhoto sceneDesPhoto : desPhotoList) {
                galleryAdapter.addData(sceneDesPhoto.getUrl());
            }
        }
        // Elapsed milliseconds since publishing, turned into seconds for the rough duration text.
        long daltaTime = System.currentTimeMillis() - modelDetailTemp.getPublishTime();
        String pushTime = TimeUtils.formatDuringSketchy(daltaTime / 1000);

        // Example: 9999 shows "9999 次浏览", 25000 shows "2w+", 10000000 shows "1kw+"; integer
        // division drops the remainder.
        if (modelDetailTemp.getViewTimes() < 10000) {
            binding.pushTimeViewsValue.setText(String.format("%s / %d 次浏览", pushTime, modelDetailTemp.getViewTimes()));
        } else if (modelDetailTemp.getViewTimes() < 10000000) {
            binding.pushTimeViewsValue.setText(String.format("%s / %dw+ 次浏览", pushTime, modelDetailTemp.getViewTimes() / 10000));
        } else {
            binding.pushTimeViewsValue.setText(String.format("%s / %dkw+ 次浏览", pushTime, modelDetailTemp.getViewTimes() / 10000000));
        }

        // The label id selects the ModelTag whose name and icon are shown.
        setModelType(ModelTag.getById(modelDetailTemp.getLabel()));
        setModelAddress(modelDetailTemp);
        binding.detailUserInfoLayout.setVisibility(View.GONE);
        // An unapplied model shows the publish area; the public/private block that follows sets
        // postModel and editModel in both branches, so those two are decided by isPublic.
        if (ApplyStatus.getApplyStatus(modelDetailTemp.getApplyStatus()) == ApplyStatus.UN_APPLY) {
            binding.pushTimeViewsContainer.setVisibility(View.VISIBLE);
            binding.modelEditPostLayout.setVisibility(View.VISIBLE);
            binding.postModel.setVisibility(View.VISIBLE);
            binding.editModel.setVisibility(View.GONE);
        }
        // Public models offer editing instead of publishing; private ones offer publishing and
        // hide the time and views line.
        if (modelDetailTemp.isPublic()) {
            binding.pushTimeViewsContainer.setVisibility(View.VISIBLE);
            binding.modelEditPostLayout.setVisibility(View.VISIBLE);
            binding.postModel.setVisibility(View.GONE);
            binding.editModel.setVisibility(View.VISIBLE);
        } else {
            binding.pushTimeViewsContainer.setVisibility(View.VISIBLE);
            binding.detailUserInfoLayout.setVisibility(View.GONE);
            binding.pushTimeViewsValue.setVisibility(View.GONE);
            binding.postModel.setVisibility(View.VISIBLE);
            binding.editModel.setVisibility(View.GONE);
        }

        // Only star value 1 uses the highlighted icon and blue text; any other value shows the
        // plain state.
        if (modelDetailTemp.getStar() == 1) {
            binding.starImg.setImageResource(R.drawable.v126_label_yes);
            binding.starMsg.setTextColor(Color.parseColor("#FF1E6FFF"));
        } else {
            binding.starImg.setImageResource(R.drawable.v126_label_none);
            binding.starMsg.setTextColor(Color.parseColor("#61333333"));
        }

        // Asks the host to reveal the detail; if the host is not that activity or is gone, the
        // exception is printed and the update still stands.
        try {
            ((ChangJingWebActivity) getActivity()).showModelDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateUserInfoToUi(FollowInfo followInfo) {
    }


    private void setModelType(ModelTag modelTag) {
        // Icon and name both come from the tag resolved in updateUi.
        Drawable drawable = getResources().getDrawable(modelTag.getResourceId());
        binding.modelType.setText(modelTag.getName());
        binding.modelTypeImg.setImageDrawable(drawable);
    }

    private void setModelAddress(ModelDetail modelDetailTemp) {
        if (modelDetailTemp == null) {
            return;
        }
        String province = modelDetailTemp.getProvince();
        String city = modelDetailTemp.getCity();
        String area = modelDetailTemp.getDistrict();
        // Concatenation always leaves at least the two spaces, so this string is never empty; the
        // city test below is what hides the row when a location is shown but the city is blank.
        String address = province + " " + city + " " + area;

        boolean isShowLocation = modelDetailTemp.isShowLocation();
        if (isShowLocation && !TextUtils.isEmpty(address)) {
            if (!TextUtils.isEmpty(modelDetailTemp.getCity())) {
                binding.modelAddressImg.setVisibility(View.VISIBLE);
                binding.modelAddress.setVisibility(View.VISIBLE);
                binding.modelAddress.setText(address);
            } else {
                binding.modelAddressImg.setVisibility(View.GONE);
                binding.modelAddress.setVisibility(View.GONE);
            }
        } else {
            binding.modelAddressImg.setVisibility(View.GONE);
            binding.modelAddress.setVisibility(View.GONE);
        }

    }


    @Override
    public void onItemClick(View view, UserComment userComment) {

        // Replying to a top-level comment makes it both root and parent; replying to a reply keeps
        // that reply's root so the answer stays in the same thread, with the clicked reply as
        // parent.
        if (userComment.getParentId().equals("0")) {
            String hint = String.format("回复 @%s:", userComment.getFromUserInfo().getNickname());
            ModelCommentDialog.newInstance(modelDetail).setActivity(getActivity()).setHintMsg(hint).setMsgCallback(new ModelCommentDialog.OnMsgCallback() {
                @Override
                public void onCommit(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        CommentCreateForm commentCreateForm = new CommentCreateForm();
                        commentCreateForm.setContent(msg);
                        commentCreateForm.setTopicId(modelDetail.getDataSetId());
                        commentCreateForm.setToUserId(userComment.getFromUserInfo().getUserId());
                        commentCreateForm.setRootId(userComment.getCommentId());
                        commentCreateForm.setParentId(userComment.getCommentId());
                        commentCreateForm.setTopicType(0);
                        commentViewModel.postCommentOrReply(getContext(), commentCreateForm);
                    }
                }
            }).show(getChildFragmentManager(), "");
        } else {
            String hint = String.format("回复 @%s:", userComment.getFromUserInfo().getNickname());
            ModelCommentDialog.newInstance(modelDetail).setActivity(getActivity()).setHintMsg(hint).setMsgCallback(new ModelCommentDialog.OnMsgCallback() {
                @Override
                public void onCommit(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        CommentCreateForm commentCreateForm = new CommentCreateForm();
                        commentCreateForm.setContent(msg);
                        commentCreateForm.setTopicId(modelDetail.getDataSetId());
                        commentCreateForm.setToUserId(userComment.getFromUserInfo().getUserId());
                        commentCreateForm.setParentId(userComment.getCommentId());
                        commentCreateForm.setRootId(userComment.getRootId());
                        commentCreateForm.setTopicType(0);
                        commentViewModel.postCommentOrReply(getContext(), commentCreateForm);
                    }
                }
            }).show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void onItemLongClick(View view, UserComment userComment) {
        // Deletion runs only after confirming; the cancel button adds no action of its own.
        CommonDialog.newInstance().title("删除提示").setLeftBtnText("取消").setRightBtnText("确定").setMsg("确定删除该回复吗？").leftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).rightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model's owner may delete any comment on it, and any user may delete their
                // own; all others only get a toast.
                if (modelDetail.getUserId().equals(loginUserId)) {
                    commentViewModel.deleteCommentOrReply(getContext(), userComment.getCommentId());
                } else if (userComment.getFromUserInfo().getUserId().equals(loginUserId)) {
                    commentViewModel.deleteCommentOrReply(getContext(), userComment.getCommentId());
                } else {
                    ToastUtils.show(getContext(), "只能删除自己的评论或自己模型的评论");
                }
            }
        }).show(getChildFragmentManager(), "");
    }

    @Override
    public void onItemShowMoreReplyClick(View view, UserComment userComment, int option) {
        // Reply paging restarts at page 1 whenever a different top-level comment is expanded.
        if (userCommentTop == null || !userCommentTop.getCommentId().equals(userComment.getCommentId())) {
            commentViewModel.getReplySearchParam().setPageNum(1);
        }
        userCommentTop = userComment;
        // Option 0 starts a fresh reply search for this comment using its reply total; any other
        // option loads the next page only while pages remain.
        if (option == 0) {
            commentViewModel.getReplySearchParam().setTotalSize(userComment.getReplyTotal());
            commentViewModel.getReplySearchParam().setCommentId(userComment.getCommentId());
            commentViewModel.searchMoreReply(getActivity());
        } else {
            if (commentViewModel.getReplySearchParam().getPageNum() < commentViewModel.getReplySearchParam().getTotalPages()) {
                commentViewModel.loadMoreReply(getActivity());
            }
        }
    }
}
