/*
 * Shows a paged grid of workspace models and folders that match a search keyword or sit inside one
 * folder, and lets the user filter, sort, page and act on them. Arguments read in onCreate set the
 * flags and filters. initView builds the adapter that bindViewModel and bindEvent later use, so it
 * must run first. Every user action, EventBus event, upload broadcast and 30-second timer tick
 * changes the shared search parameters of MyModelListViewModel and asks for a page. The results
 * observer then replaces or appends rows by page number. Opening a folder stacks a new instance of
 * this fragment, and isViewVisible marks which instance is in front.
 */
package com.belvivia.earth.android.main.search;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.BuildTaskStatus;
import com.belvivia.earth.android.databinding.FragmentSearchResultBaseBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.model_dir.ModelDirViewModel;
import com.belvivia.earth.android.me.personalhomepage.PersonalHomePageActivity;
import com.belvivia.earth.android.me.personalhomepage.UserViewModel;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.modle.EventModelFolderMessage;
import com.belvivia.earth.android.services.UploadBuildingTaskBroadCastReceiver;
import com.belvivia.earth.android.setting.ModelPushActivity;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.WorkSpaceChangjingPopupWindowHelper;
import com.belvivia.earth.android.widget.dialog.ModelApplyFailedDialog;
import com.belvivia.earth.android.widget.dialog.ModelBuildFailDialog;
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
import com.belvivia.earth.android.work.adapter.ModelItemBaseAdapter;
import com.belvivia.earth.android.work.adapter.ModelWorkbenchAdapter;
import com.belvivia.earth.android.work.fragment.ModelPushFragment;
import com.belvivia.earth.android.work.fragment.MyModelListViewModel;
import com.belvivia.earth.android.work.moudle.DeleteComplete;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.belvivia.earth.android.work.moudle.WorkSpaceChangJingMenu;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives item, cover and menu taps from ModelWorkbenchAdapter and upload progress from
 * UploadBuildingTaskBroadCastReceiver. Each stacked folder level is a separate instance with its
 * own view model and state.
 */
public class WorkSpaceSearchBaseFragment extends SearchHistoryBaseFragment
        implements ModelItemBaseAdapter.ItemClickListener, UploadBuildingTaskBroadCastReceiver.UploadListener {
    private MyModelListViewModel mViewModel;
    private FragmentSearchResultBaseBinding binding;
    private ModelWorkbenchAdapter modelWorkbenchAdapter;
    private UploadBuildingTaskBroadCastReceiver uploadBuildingTaskBroadCast;
    private UserViewModel userViewModel;
    private ModelDirViewModel modelDirViewModel;
    /**
     * Labels of the status filter tabs, rebuilt in initTabView. A tab's position in this list is
     * stored as its tag and chooses its filter.
     */
    private List<String> tabsModelTags = new ArrayList<>();
    /**
     * Gate for the 30-second timer. It is set true when a search result arrives or on
     * ENABLE_AUTO_REFRESH. It is set false by nearly every user action and event, and again right
     * after each timer refresh. So the timer refreshes at most once per received result.
     */
    private AtomicBoolean enableAutoFresh = new AtomicBoolean(true);
    /**
     * Name filter taken from the arguments. It may be null, for example for folder instances
     * opened from onItemClick.
     */
    private String keyword;
    public static final String KEY_SEARCH_KEYWORD = "key_search_keyword";
    public static final String KEY_MODEL_FROM = "key_model_from";
    public static final String KEY_MODEL_DETAIL = "key_model_detail";
    public static final String KEY_SHOW_SEARCH_VIEW = "key_show_search_view"; // 是否显示搜索布局
    public static final String KEY_SHOW_TAB_VIEW = "key_show_tab_view"; // 是否显示tab版本
    public static final String KEY_IS_TOP_VIEW = "key_is_top_view"; // 是否为顶层页面
    /**
     * These defaults hold only when no arguments Bundle is set. When arguments exist, onCreate
     * reads each flag with a default of false, including isTopView.
     */
    boolean isShowSearchView = false;
    boolean isShowTabSelectView = false;
    boolean isTopView = true;
    /**
     * Folder whose contents are listed, or null for a plain search. A delete-folder event replaces
     * it with the deleted folder's detail.
     */
    private ModelDetail modelDetail;

    /**
     * True only while this instance is resumed and no child folder fragment covers it. The
     * folder-event handler and the timer both check it before doing work.
     */
    private boolean isViewVisible = false;

    /**
     * Called with false from onItemClick right after a child folder fragment is added on top.
     * Adding a fragment does not pause this one, so onPause alone would not clear the flag.
     */
    public void setViewVisible(boolean viewVisible) {
        isViewVisible = viewVisible;
    }

    public boolean isViewVisible() {
        return isViewVisible;
    }

    /**
     * Has no arguments Bundle, so onCreate leaves the field defaults unless setArguments is called
     * later, as onItemClick does.
     */
    public static WorkSpaceSearchBaseFragment newInstance() {
        return new WorkSpaceSearchBaseFragment();
    }

    /**
     * @param keyword              关键字
     * @param isShowSearchView     是否显示搜索
     * @param isShowTabSelectView  是否显示标签选择
     * @param isTopView            最顶部标题是否显示 “搜索” “模型目录名”
     */
    public static WorkSpaceSearchBaseFragment newInstance(String keyword,
                                                          ModelFrom modelFrom,
                                                          boolean isShowSearchView,
                                                          boolean isShowTabSelectView,
                                                          boolean isTopView,
                                                          ModelDetail folderSquareDirModel
    ) {
        WorkSpaceSearchBaseFragment fragment = new WorkSpaceSearchBaseFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SEARCH_KEYWORD, keyword);
        // ModelFrom and ModelDetail are stored as Serializable, so onCreate casts them back;
        // either may be null.
        args.putSerializable(KEY_MODEL_FROM, modelFrom);
        args.putBoolean(KEY_SHOW_SEARCH_VIEW, isShowSearchView);

        args.putBoolean(KEY_SHOW_TAB_VIEW, isShowTabSelectView);
        args.putBoolean(KEY_IS_TOP_VIEW, isTopView);
        args.putSerializable(KEY_MODEL_DETAIL, folderSquareDirModel);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        isViewVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed instance counts as visible only if no later-added fragment of this class in
        // the same manager covers it.
        isViewVisible = !isCoveredByChildFolder();
    }

    private boolean isCoveredByChildFolder() {
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        // Example: with fragments [list, this, child] indexOf gives 1, so the scan starts at 2 and
        // finds the child, giving true. If this is missing, indexOf gives -1, i starts at 0, the i
        // > 0 test fails at once and the result is false.
        for (int i = fragments.indexOf(this) + 1; i > 0 && i < fragments.size(); i++) {
            if (fragments.get(i) instanceof WorkSpaceSearchBaseFragment) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment. All
     * setup comes from the arguments Bundle.
     */
    public WorkSpaceSearchBaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyword = getArguments().getString(KEY_SEARCH_KEYWORD);
            // modelFrom is not declared in this class, so it comes from SearchHistoryBaseFragment.
            // It is passed on unchanged to child folder instances.
            modelFrom = (ModelFrom) getArguments().getSerializable(KEY_MODEL_FROM);
            isShowSearchView = arguments.getBoolean(KEY_SHOW_SEARCH_VIEW, false);
            isShowTabSelectView = arguments.getBoolean(KEY_SHOW_TAB_VIEW, false);
            isTopView = arguments.getBoolean(KEY_IS_TOP_VIEW, false);
            modelDetail = (ModelDetail) getArguments().getSerializable(KEY_MODEL_DETAIL);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding lives until onDestroy, not onDestroyView, so posted runnables that run after
        // the view is gone can still reach it.
        binding = FragmentSearchResultBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * 接收删除完成事件，重新刷新列表
     *
     * @param deleteComplete
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteComplete(DeleteComplete deleteComplete) {
        // A null adapter means initView has not run yet, so there is no list to refresh.
        if (modelWorkbenchAdapter == null || deleteComplete == null) {
            return;
        }
        refreshMainContents();
    }

    /**
     * 更新模型目录重命名
     * 删除模型目录到回收站
     *
     * @param eventModelFolderMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventModelFolderMessage(EventModelFolderMessage eventModelFolderMessage) {
        if (eventModelFolderMessage == null) {
            return;
        }
        // Every stacked instance is registered on EventBus, so without this check each of them
        // would send the same rename or delete request.
        if (!isViewVisible) {
            // 页面不可见直接返回
            return;
        }
        // Rename and delete only start the request here. The observers set up in bindViewModel
        // toast the outcome and post REFRESH 200 ms later.
        if (eventModelFolderMessage.getEventCode() == EventModelFolderMessage.EventCode.RENAME_MODEL_FOLDER) {
            enableAutoFresh.set(false);
            ModelDetail folderSquareDirModel = eventModelFolderMessage.getModelDetail();
            modelDirViewModel.renameFolder(getContext(),
                    folderSquareDirModel.getFolderId(),
                    folderSquareDirModel.getFolderName()
            );
        } else if (eventModelFolderMessage.getEventCode() == EventModelFolderMessage.EventCode.DELETE_MODEL_FOLDER) {
            enableAutoFresh.set(false);
            // The folder's detail is kept in modelDetail before being moved to the dustbin. Only
            // its id is sent.
            modelDetail = eventModelFolderMessage.getModelDetail();
            modelDirViewModel.moveFolder2Dustbin(getContext(), modelDetail.getFolderId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusEmptyMessage(EventBusEmptyMessage eventBusEmptyMessage) {
        if (eventBusEmptyMessage == null) {
            return;
        }
        if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.ENABLE_AUTO_REFRESH) { // 开启自动刷新
            enableAutoFresh.set(true);
        } else if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.DISABLE_AUTO_REFRESH) { // 关闭自动刷新
            enableAutoFresh.set(false);
        } else if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH) { // 上传完图片，刷新页面
            enableAutoFresh.set(false);
            refreshMainContents();
        } else if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.MODEL_PUSH_SUCCESS) { // 模型派发完成，刷新页面
            enableAutoFresh.set(false);
            refreshMainContents();
        } else if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.REFRESH
                || eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.MODEL_REFRESH) { // 刷新
            enableAutoFresh.set(false);
            refreshMainContents();
        }
    }

    @Override
    protected void initView() {
        // The base initView runs first. This then shows or hides the layouts from the argument
        // flags.
        super.initView();
        if (isShowSearchView) {
            binding.searchEtLayout.setVisibility(View.VISIBLE);
        } else {
            binding.searchEtLayout.setVisibility(View.GONE);
        }
        if (isShowTabSelectView) {
            binding.tabSelectViewLayout.setVisibility(View.VISIBLE);
            // isTopView picks between the search label and the back-to-parent bar. The modelDetail
            // check below can still override both.
            if (isTopView) {
                binding.searchLabelLayout.setVisibility(View.VISIBLE);
                binding.backUpperLayout.setVisibility(View.GONE);
            } else {
                binding.searchLabelLayout.setVisibility(View.GONE);
                binding.backUpperLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.tabSelectViewLayout.setVisibility(View.GONE);
        }
        binding.searchEt.setText(keyword);
        if (!TextUtils.isEmpty(keyword)) {
            // Puts the cursor after the restored keyword. It is skipped for null or empty input,
            // where length() would fail or mean nothing.
            binding.searchEt.setSelection(keyword.length());
        }
        initTabView();
        // Creates modelWorkbenchAdapter. bindViewModel and bindEvent dereference it, so this must
        // run before them.
        initWorkSpaceRecycleView();
        // Example: tab view shown with isTopView true but a folder given. The earlier branch
        // showed the search label, and this branch hides it again and shows the back bar with the
        // folder name.
        if (modelDetail == null) {
            binding.modelFolderName.setText("");
            binding.backUpperLayout.setVisibility(View.GONE);
            binding.searchLabelLayout.setVisibility(View.VISIBLE);
            binding.searchLabelLayout.setEnabled(true);
        } else {
            binding.backUpperLayout.setVisibility(View.VISIBLE);
            binding.modelFolderName.setText(modelDetail.getFolderName());
            binding.searchLabelLayout.setVisibility(View.GONE);
            binding.searchLabelLayout.setEnabled(false);
        }
    }

    @Override
    protected void bindViewModel() {
        // This view model is scoped to the fragment, so each stacked folder instance keeps its own
        // search parameters and paging.
        mViewModel = new ViewModelProvider(this).get(MyModelListViewModel.class);
        // 个人主页viewModel
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
        modelDirViewModel = new ViewModelProvider(this).get(ModelDirViewModel.class);
        // Registration is undone in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so the two must stay paired.
        EventBus.getDefault().register(this);
        registerBroadcastReceiver();
        // Every search result lands here, whether it came from a refresh, a load-more or the
        // timer.
        mViewModel.getSearchResultLiveDataNew().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<ModelDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelDetail>> listBaseBean) {
                // Re-arms the timer and stops both refresh indicators, whether the request
                // succeeded or failed.
                enableAutoFresh.set(true);
                binding.searchBgView.setVisibility(View.GONE);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (listBaseBean != null) {
                    if (listBaseBean.getCode() == 0) {
                        List<ModelDetail> data = listBaseBean.getData();
                        // Replace or append is chosen from the page number already held in the
                        // search params. Example: page 1 replaces the list, page 3 appends to it,
                        // and page 0 leaves the list unchanged.
                        if (mViewModel.getSearchParamsNew().getPageNum() == 1) {
                            updateContentList(data);
                        } else if (mViewModel.getSearchParamsNew().getPageNum() > 1) {
                            addContentList(data);
                        }
                    } else {
                        if (!listBaseBean.getMsg().contains("无效的用户凭证")) { // 用户凭证无效的异常，无需提示toast
                            ToastUtils.show(getContext(), listBaseBean.getMsg());
                        }
                    }
                }
            }
        });
        userViewModel.getLabelModelStartLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> changJingDetailBaseBean) {
                // star 0 means the star was removed and 1 means it was set. Either way the list is
                // refreshed through a REFRESH event 200 ms later, which reaches every registered
                // instance.
                if (changJingDetailBaseBean.getCode() == 0) {
                    ModelDetail record = changJingDetailBaseBean.getData();
                    if (record != null) {
                        if (record.getStar() == 0) {
                            ToastUtils.show(getContext(), "该模型已成功取消星标");
                        } else if (record.getStar() == 1) {
                            ToastUtils.show(getContext(), "该模型已成功设置为星标");
                        }
                        enableAutoFresh.set(false);
                        binding.refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));
                            }
                        }, 200);
                    }
                } else {
                    ToastUtils.show(getContext(), changJingDetailBaseBean.getMsg());
                }
            }
        });
        // 监听目录重命名成功事件
        modelDirViewModel.getRenameFolderMutableLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> folderSquareDirModelBaseBean) {
                if (folderSquareDirModelBaseBean.getCode() == 0) {
                    ToastUtils.show(getContext(), "提交修改成功");
                    enableAutoFresh.set(false);
                    binding.refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));
                        }
                    }, 200);
                } else {
                    ToastUtils.show(getContext(), folderSquareDirModelBaseBean.getMsg());
                }
            }
        });
        // Same flow as rename, for moving a folder to the dustbin.
        modelDirViewModel.getDeleteFolderMutableLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> folderSquareDirModelBaseBean) {
                if (folderSquareDirModelBaseBean.getCode() == 0) {
                    ToastUtils.show(getContext(), "提交修改成功");
                    enableAutoFresh.set(false);
                    binding.refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));
                        }
                    }, 200);
                } else {
                    ToastUtils.show(getContext(), folderSquareDirModelBaseBean.getMsg());
                }
            }
        });
        // Initial query: first page, descending order, name set to the keyword. It then fetches at
        // once, so results come without any user action.
        mViewModel.getSearchParamsNew().resetPage();
        mViewModel.getSearchParamsNew().setAsc(false);
        mViewModel.getSearchParamsNew().setName(keyword);
        // A folder's own id is used as the parent only when the folder has a non-null parentId.
        // Otherwise the query uses parent 0.
        if (modelDetail != null && modelDetail.getParentId() != null) {
            mViewModel.getSearchParamsNew().setParentId(modelDetail.getFolderId());
        } else {
            mViewModel.getSearchParamsNew().setParentId(0);
        }
        modelWorkbenchAdapter.setEmptyTips2("未搜索到相关模型，换个关键词试试吧");
        refreshMainContents();
    }

    /**
     * Style of the All and Star sort tabs. The selected tab is 15sp against 14sp for the other.
     */
    private void setTabSelectedStatus(TextView tv) {
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#FF1E6FFF"));
    }

    private void setTabUnSelectedStatus(TextView tv) {
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#99333333"));
    }

    /**
     * Wires every control. Each one changes the shared search params before asking the view model
     * for data.
     */
    @Override
    protected void bindEvent() {
        binding.backUpper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top back-stack entry, which is the folder instance that onItemClick
                // added.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });
        // Both sort tabs first clear the star filter and any no-more-data state. All then sorts by
        // create_time. Star sorts by star_time and keeps only starred models.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelWorkbenchAdapter.setEmptyTips("暂无模型");
                binding.refreshLayout.resetNoMoreData();
                mViewModel.getSearchParamsNew().setStar(null);
                if (v.getId() == binding.tabAll.getId()) {
                    mViewModel.getSearchParamsNew().setColumn("create_time");
                    setTabSelectedStatus(binding.tabAll);
                    setTabUnSelectedStatus(binding.tabStar);
                    mViewModel.refreshNew(getContext(), false);
                } else if (v.getId() == binding.tabStar.getId()) {
                    mViewModel.getSearchParamsNew().setColumn("star_time"); // 排序字段
                    mViewModel.getSearchParamsNew().setStar("1"); // 只看星标模型
                    setTabSelectedStatus(binding.tabStar);
                    setTabUnSelectedStatus(binding.tabAll);
                    mViewModel.refreshNew(getContext(), false);
                }
            }
        };
        binding.tabAll.setOnClickListener(listener);
        binding.tabStar.setOnClickListener(listener);
        // The list's own preload callback asks for the next page only while pageNum is below
        // totalPages. Example: page 2 of 5 loads page 3. Page 5 of 5 makes the footer finish after
        // 100 ms, marked successful with no more data.
        binding.recyclerView
                .setAutoPreloadDiffCount(20)
                .setOnLoadMoreCallback(new AutoPreloadRecyclerView.OnLoadMoreCallback() {
                    @Override
                    public void onLoadMore() {
                        // 滑动到底部预加载
                        if (mViewModel.getSearchParamsNew().getPageNum() < mViewModel.getSearchParamsNew().getTotalPages()) {
                            loadMoreContents();
                        } else {
                            // 结束加载更多
                            binding.refreshLayout.finishLoadMore(100, true, true);
                        }
                    }
                });
        // Pull-to-refresh waits 200 ms before asking for data and turns the timer off in the
        // meantime.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 停止自动刷新
                enableAutoFresh.set(false);
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMainContents();
                    }
                }, 200);
            }
        });
        // Same page check as the preload path. binding is null-checked because onDestroy clears it
        // and this runnable may run after that.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 停止自动刷新
                enableAutoFresh.set(false);
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewModel.getSearchParamsNew().getPageNum() < mViewModel.getSearchParamsNew().getTotalPages()) {
                            loadMoreContents();
                        } else if (binding != null) {
                            // 结束加载更多
                            binding.refreshLayout.finishLoadMore(100, true, true);
                        }
                    }
                }, 200);
            }
        });
        // Checked means ascending order. The list is fetched again with the new order.
        binding.searchOrderCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mViewModel.getSearchParamsNew().setAsc(isChecked);
                mViewModel.refreshNew(getContext(), false);
            }
        });
        // Opens the search-history screen in SearchActivity, tagged as coming from the workspace.
        binding.searchModelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(KEY_MODEL_FROM, ModelFrom.WORK_SPACE);
                SearchActivity.launch(getActivity(), SearchHistoryFragment.class, bundle);
            }
        });
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before closing the activity, so it does not stay open over
                // the previous screen.
                if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
                    QMUIKeyboardHelper.hideKeyboard(binding.searchEt);
                }
                getActivity().finish();
            }
        });
        binding.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchEt.setText("");
            }
        });
        // The same watcher instance is added here and removed and re-added inside itself, so it is
        // kept as a field.
        binding.searchEt.addTextChangedListener(WorkSpaceSearchBaseFragment.this.textWatcher);
        binding.searchEt.clearFocus();
        binding.searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay shown while typing is hidden again by a search or by any arriving
                // result.
                binding.searchBgView.setVisibility(View.VISIBLE);
            }
        });
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = binding.searchEt.getText().toString();
                // An empty keyword only shows a toast. The current results and params stay as they
                // are.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.show(getContext(), "请输入搜索关键词");
                    return;
                }
                binding.searchBgView.setVisibility(View.GONE);
                if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
                    QMUIKeyboardHelper.hideKeyboard(binding.searchEt);
                }
                // Saves the keyword in the base class's history. It then resets to page 1 with the
                // new name and fetches, keeping the current tab filters.
                add2SearchHistory(s);
                modelWorkbenchAdapter.setEmptyTips2("未搜索到相关模型，换个关键词试试吧");
                mViewModel.getSearchParamsNew().resetPage();
                mViewModel.getSearchParamsNew().setName(s);
                refreshMainContents();
            }
        });
        // The polling timer already exists from field initialization. It is passed to the same
        // addSubscribe call that doOnSubscribe uses.
        addSubscribe(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions, EventBus and the receiver are released before super, so no callback
        // reaches this instance while its view is torn down.
        unSubscribe();
        EventBus.getDefault().unregister(this);
        unRegisterBroadcastReceiver();
        super.onDestroyView();
        // The timer is disposed explicitly as well, so no further 30-second ticks reach
        // refreshCurrent.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The cast fails when the host is not SearchActivity, and the exception is caught and only
        // printed.
        try {
            ((SearchActivity)getActivity()).updateWorkSpaceListFragmentVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is cleared only here, after the view is destroyed. The binding null check in
        // the load-more runnable relies on this.
        this.binding = null;
    }

    private void initWorkSpaceRecycleView() {
        // Starts with one column. updateContentList switches to two once rows exist, and back to
        // one when a first page is empty.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new GridMarginDecoration2(getContext()));
        modelWorkbenchAdapter = new ModelWorkbenchAdapter();
        modelWorkbenchAdapter.setItemClickListener(this);
        modelWorkbenchAdapter.setEmptyTips("正在加载，请稍等...");
        binding.recyclerView.setAdapter(modelWorkbenchAdapter);

        // 取消局部刷新时的闪烁动画
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // 取消recycle view动画
        binding.recyclerView.getItemAnimator().setChangeDuration(0);
    }


    /**
     * Fetches again from the current search params. Used by the manual refresh paths and every
     * event.
     */
    public void refreshMainContents() {
        mViewModel.refreshNew(getContext(), false);
    }


    /**
     * Used only by the polling timer. It asks for the current page again instead of starting over.
     */
    public void refreshCurrent() {
        mViewModel.refreshCurrentNew(getContext(), false);
    }


    /**
     * Asks for the next page. The results observer appends it because pageNum is then above 1.
     */
    public void loadMoreContents() {
        mViewModel.loadMoreNew(getContext(), false);
    }

    private void updateContentList(List<ModelDetail> list) {
        // Null or empty data goes back to a single-column layout, and the adapter still receives
        // the list to show its empty tip.
        if (list == null || list.size() == 0) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            binding.recyclerView.setLayoutManager(layoutManager);
            if (list != null) {
                list.size();
            }
        } else {
            // 有数据时双列网格显示
            GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            if (layoutManager == null) {
                layoutManager = new GridLayoutManager(getContext(), 2);
                binding.recyclerView.setLayoutManager(layoutManager);
            } else if (layoutManager.getSpanCount() != 2) {
                layoutManager.setSpanCount(2);
                binding.recyclerView.setLayoutManager(layoutManager);
            }
        }
        modelWorkbenchAdapter.setData(list);
    }

    private void addContentList(List<ModelDetail> list) {
        // Appended pages always use two columns, creating the manager if none is set.
        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            binding.recyclerView.setLayoutManager(layoutManager);
        } else if (layoutManager.getSpanCount() != 2) {
            layoutManager.setSpanCount(2);
            binding.recyclerView.setLayoutManager(layoutManager);
        }
        modelWorkbenchAdapter.add(list);
    }

    @Override
    public void onItemClick(View v, ModelDetail data, int position) {
        if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
            QMUIKeyboardHelper.hideKeyboard(binding.searchEt);
        }
        // Opens the owner's home page and turns the timer off while the user is away.
        if (v.getId() == R.id.model_square_user_info_layout) { // 用户信息
            String userKey = data.getUserId();
            PersonalHomePageActivity.launch(getActivity(), userKey);
            // 停止自动刷新
            enableAutoFresh.set(false);
            return;
        }
        // A model that was never built ignores taps on its status. CANCELLED asks the host
        // activity to submit the build again. COMPLETED opens the publish-confirm page with a
        // from-code of 100.
        if (v.getId() == R.id.model_state_tv) {
            if (ModelStatus.NONE.getName().equals(data.getStatus())) {
                return;
            }
            if (ModelStatus.CANCELLED.getName().equals(data.getStatus())) { // 取消建模
                // 重新提交任务
                try {
                    ((ModelBaseActivity) v.getContext()).submitBuildTask(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ModelStatus.COMPLETED.getName().equals(data.getStatus())) {
                Bundle args = new Bundle();
                args.putSerializable("key_workspace_object",
                        data);
                args.putString("key_title", "发布确认");
                args.putInt("key_from", 100);
                ModelPushActivity.launch(v.getContext(), ModelPushFragment.class, args);
                // 停止自动刷新
                enableAutoFresh.set(false);
            }
        } else if (v.getId() == R.id.model_state_iv_1) {
            // Shows the apply-failure remark from the model in a dialog.
            ModelApplyFailedDialog dialog = ModelApplyFailedDialog.newInstance(data.getDspaRemark());
            dialog.show(getChildFragmentManager(), "");
        } else if (v.getId() == R.id.model_state_iv_2) {
            // The build-failure dialog opens only when the status really is FAILED.
            if (ModelStatus.FAILED.getName().equals(data.getStatus())) {
                ModelBuildFailDialog modelBuildFailDialog = ModelBuildFailDialog.newInstance(data);
                modelBuildFailDialog.show(getChildFragmentManager(), "");
            }
        } else if (v.getId() == R.id.model_cover) {
            // Opening a folder stacks a new instance over this one with no keyword, the tab view
            // shown and the folder as its model. KEY_IS_TOP_VIEW is not set, so the child reads
            // false and shows its back bar.
            if (data.isFolder()) {
                WorkSpaceSearchBaseFragment fragment = WorkSpaceSearchBaseFragment.newInstance();
                Bundle args = new Bundle();

                args.putSerializable(KEY_SEARCH_KEYWORD, null);
                args.putSerializable(KEY_MODEL_FROM, modelFrom);
                args.putSerializable(KEY_SHOW_SEARCH_VIEW, false);
                args.putSerializable(KEY_SHOW_TAB_VIEW, true);
                args.putSerializable(KEY_MODEL_DETAIL, data);

                fragment.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.search_result_container,
                        fragment).addToBackStack(fragment.getClass().getName()).show(fragment).commitAllowingStateLoss();
                setViewVisible(false);
                return;
            }
            // An unbuilt model opens the action menu. A model with site id "0" loads the cloud
            // preview through the host activity. Any other model does nothing.
            if (ModelStatus.NONE.getName().equals(data.getStatus())) { // 未建模状态
                WorkSpaceChangJingMenu workSpaceBottomMenu = WorkSpaceChangJingMenu.getWorkSpaceBottomMenu(data);
                @SuppressLint("WrongConstant") View parentView = getActivity().getWindow().getDecorView().getRootView();
                WorkSpaceChangjingPopupWindowHelper.showPopupWindow(v.getContext(), workSpaceBottomMenu, parentView, position);
            } else if (data.getSiteId().equals("0")) {
                // 取云端预览模型
                try {
                    ((ModelBaseActivity) v.getContext()).getPreViewModle(data, ModelFrom.WORK_SPACE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View v, ModelDetail data, int position) {

    }

    /**
     * Shows the same bottom action menu as tapping the cover of an unbuilt model, anchored to the
     * window's root view.
     */
    @Override
    public void onMoreClick(View v, ModelDetail data, int position) {
        if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
            QMUIKeyboardHelper.hideKeyboard(binding.searchEt);
        }
        // 显示更多菜单
        WorkSpaceChangJingMenu workSpaceBottomMenu = WorkSpaceChangJingMenu.getWorkSpaceBottomMenu(data);
        @SuppressLint("WrongConstant") View parentView = getActivity().getWindow().getDecorView().getRootView();
        WorkSpaceChangjingPopupWindowHelper.showPopupWindow(v.getContext(), workSpaceBottomMenu, parentView, position);
    }

    /**
     * Listens on LocalBroadcastManager for upload and build progress. Any exception while
     * registering is silently swallowed.
     */
    private void registerBroadcastReceiver() {
        try {
            uploadBuildingTaskBroadCast = new UploadBuildingTaskBroadCastReceiver();
            uploadBuildingTaskBroadCast.setmUploadListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(UploadBuildingTaskBroadCastReceiver.INTENT_ACTION_UPLOAD_BUILDING);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadBuildingTaskBroadCast, intentFilter);
        } catch (Exception e) {

        }
    }

    /**
     * Errors are swallowed here too, for example when registration never succeeded.
     */
    private void unRegisterBroadcastReceiver() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadBuildingTaskBroadCast);
        } catch (Exception e) {

        }
    }

    @Override
    public void onChange(BuildTaskStatus buildTaskStatus) {
        if (buildTaskStatus == null) {
            return;
        }
        if (TextUtils.isEmpty(buildTaskStatus.getDataSiteId())) {
            return;
        }
        // While uploading, only the progress bar of the matching row is updated. The list is not
        // fetched again.
        if (buildTaskStatus.getCode() == BuildTaskStatus.StatusCode.UPLOADING) { // 上传中，更新进度条
            if (modelWorkbenchAdapter != null) {
                modelWorkbenchAdapter.updateProgress(buildTaskStatus.getDataSiteId(), buildTaskStatus.getProgress());
            }
        } else if (buildTaskStatus.getCode() == BuildTaskStatus.StatusCode.COMPLETE) {
            // 重新拉取列表
            if (modelWorkbenchAdapter != null) {
                // 更新进度条
                modelWorkbenchAdapter.updateProgress(buildTaskStatus.getDataSiteId(), 100);
            }
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshMainContents();
                }
            }, 100);
        }
    }

    /**
     * Builds seven status filter tabs. Each tab's tag is its index, which onTabSelected maps to a
     * filter.
     */
    private void initTabView() {

        // 创建模型多选标签
        tabsModelTags = new ArrayList<>();
        tabsModelTags.add("全部");
        tabsModelTags.add("未建模");
        tabsModelTags.add("建模中");
        tabsModelTags.add("建模失败");
        tabsModelTags.add("建模成功（未发布）");
        tabsModelTags.add("建模成功（发布中）");
        tabsModelTags.add("建模成功（已发布）");
        // modelTagTabLayout
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // tab内的字体左右padding
        int padding = ScreenUtil.dp2px(12);
        int paddingTop = ScreenUtil.dp2px(4);
        // Tab 0 starts styled as selected. The listener is added only after the loop, so adding
        // the tabs sends no request.
        for (int j = 0; j < tabsModelTags.size(); j++) {
            // TAB的Tag为其下标
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(R.layout.tab_item_layout_1);
            tab.setTag(j);
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
            textView.setText(tabsModelTags.get(j));
            textView.setHeight(ScreenUtil.dp2px(25));
            textView.setPadding(padding, paddingTop, padding, paddingTop);
            textView.setGravity(Gravity.CENTER);
            textView.setText(tabsModelTags.get(j));
            if (j == 0) {
                setModelTagTabSelectedStatus(textView);
            } else {
                setModelTagTabUnSelectedStatus(textView);
            }
            binding.tabLayout.addTab(tab);
        }
        // Selecting a tab first clears the status, apply-status and visibility filters and resets
        // to page 1, then applies only what that index needs.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabSelectedStatus(textView);
                Integer index = (Integer) tab.getTag();
                if (index == null) {
                    index = 0;
                }
                enableAutoFresh.set(
                        false);
                mViewModel.getSearchParamsNew().resetPage();
                mViewModel.getSearchParamsNew().setStatus(null);
                mViewModel.getSearchParamsNew().setApplyStatus(null);
                mViewModel.getSearchParamsNew().setViewPermission(null);
                if (index == 0) { // 全部
                } else if (index == 1) { // 未建模
                    mViewModel.getSearchParamsNew().setStatus("NONE,CANCELLED");
                } else if (index == 2) { // 建模中
                    mViewModel.getSearchParamsNew().setStatus("RUNNING");
                } else if (index == 3) { // 建模失败
                    mViewModel.getSearchParamsNew().setStatus(
                            "FAILED");
                } else if (index == 4) {
                    mViewModel.getSearchParamsNew().setStatus(
                            "COMPLETED");
                    mViewModel.getSearchParamsNew().setApplyStatus("100,-1,1"
                    );
                    mViewModel.getSearchParamsNew().setViewPermission(
                            "PERSONAL");
                } else if (index == 5) {
                    mViewModel.getSearchParamsNew().setStatus(
                            "COMPLETED");
                    mViewModel.getSearchParamsNew().setApplyStatus("0");
                    mViewModel.getSearchParamsNew().setViewPermission("PERSONAL");
                } else if (index == 6) {
                    mViewModel.getSearchParamsNew().setStatus(
                            "COMPLETED");
                    mViewModel.getSearchParamsNew().setViewPermission(
                            "PUBLIC");
                }
                modelWorkbenchAdapter.setEmptyTips2("该类别未搜索到相关模型，换个关键词试试吧");
                mViewModel.refreshNew(getContext(), false
                );
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabUnSelectedStatus(textView);
            }

            // Tapping the tab that is already selected does not fetch again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Selected and unselected tag tabs differ only in colour and background drawable. Size and
     * typeface stay the same, so the width does not jump.
     */
    private void setModelTagTabSelectedStatus(TextView textView) {
        textView.setTextSize(12);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextColor(Color.parseColor("#1E6FFF"));
        textView.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
    }

    private void setModelTagTabUnSelectedStatus(TextView textView) {
        textView.setTextSize(12);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextColor(Color.parseColor("#cc333333"));
        textView.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);
    }

    // 每隔30秒在允许时自动刷新当前页
    Disposable disposable = Observable.interval(30, TimeUnit.SECONDS)
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addSubscribe(disposable);
                }
            })
            .subscribeOn(Schedulers.io()) // 设置执行 doOnSubscribe() 的线程
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    try {
                        if (enableAutoFresh.get() && isViewVisible()) {
                            // 刷新界面
                            LogUtils.d("刷新界面2", "刷新界面" + toString());
                            refreshCurrent();
                            enableAutoFresh.set(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                // Timer errors are shown as a toast. The catch covers a missing context after
                // detach.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    try {
                        ToastUtils.show(getContext(), throwable.getLocalizedMessage());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    /**
     * Shows the clear button only while the search box has text.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // On empty input, the text is reset with this watcher removed. Calling setText inside
            // afterTextChanged would otherwise call this watcher again.
            if (TextUtils.isEmpty(s.toString())) {
                binding.clearText.setVisibility(View.GONE);
                binding.searchEt.removeTextChangedListener(WorkSpaceSearchBaseFragment.this.textWatcher);
                binding.searchEt.setText("");
                binding.searchEt.addTextChangedListener(WorkSpaceSearchBaseFragment.this.textWatcher);
            } else {
                binding.clearText.setVisibility(View.VISIBLE);
            }
        }
    };
}
