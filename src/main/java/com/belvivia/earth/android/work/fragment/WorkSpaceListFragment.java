/*
 * Shows one level of the user's workspace, a grid of models and folders, and pages through it with
 * a fragment-scoped MyModelListViewModel whose search params hold the page, order, star and status
 * filters. Requests go out from tab clicks, pull-to-refresh, load-more, EventBus messages, local
 * upload broadcasts and a 30-second timer. Results come back through LiveData observers that
 * replace the list on page 1 and append on later pages. Opening a folder stacks a new instance of
 * the same fragment, and isViewVisible lets only the top instance react to folder events and timer
 * ticks. enableAutoFresh is cleared by user-driven loads and set again when a search response
 * arrives, so the timer never stacks a refresh on a pending one.
 */
package com.belvivia.earth.android.work.fragment;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.belvivia.earth.android.databinding.WorkSpaceListFragmentBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.main.model_dir.ModelDirViewModel;
import com.belvivia.earth.android.main.search.SearchActivity;
import com.belvivia.earth.android.main.search.SearchHistoryFragment;
import com.belvivia.earth.android.me.personalhomepage.PersonalHomePageActivity;
import com.belvivia.earth.android.me.personalhomepage.UserViewModel;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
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
import com.belvivia.earth.android.work.moudle.DeleteComplete;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.belvivia.earth.android.work.moudle.WorkSpaceChangJingMenu;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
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
 * One instance exists per folder level. The root level has no modelDetail argument. The instance
 * listens both for adapter item clicks and for upload progress from the local broadcast receiver.
 */
public class WorkSpaceListFragment extends BaseFragment implements ModelItemBaseAdapter.ItemClickListener, UploadBuildingTaskBroadCastReceiver.UploadListener {
    private ModelWorkbenchAdapter modelWorkbenchAdapter;
    private UserViewModel userViewModel;
    /**
     * Scoped to this fragment, so each stacked folder instance keeps its own search params and
     * page counters.
     */
    private MyModelListViewModel mViewModel;
    /**
     * Labels of the status filter tabs. A tab's position in this list is stored as its tag and
     * read back in onTabSelected.
     */
    private List<String> tabsModelTags = new ArrayList<>();
    public WorkSpaceListFragmentBinding binding;
    /**
     * Gate for the 30-second timer. It is cleared whenever a load is started or the user leaves
     * through an item, and set again only by the search-result observer, so at most one timer
     * refresh waits for a response.
     */
    private AtomicBoolean enableAutoFresh = new AtomicBoolean(true);
    private UploadBuildingTaskBroadCastReceiver uploadBuildingTaskBroadCast;
    /**
     * True only while this instance is resumed and no child folder instance is stacked above it.
     * Both the folder rename/delete handler and the timer check it.
     */
    private boolean isViewVisible = false;
    /**
     * Chooses between the starred list and the full list in every refresh and load method below.
     */
    private boolean isSelectStar = false;
    /**
     * Folder this instance lists; null for the root workspace level.
     */
    private ModelDetail modelDetail;
    private ModelDirViewModel modelDirViewModel;

    public static WorkSpaceListFragment newInstance() {
        return new WorkSpaceListFragment();
    }

    /**
     * Stores the folder under the "modelDetail" key, which onCreate reads back.
     */
    public static WorkSpaceListFragment newInstance(ModelDetail modelDetail) {
        WorkSpaceListFragment fragment = new WorkSpaceListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("modelDetail", modelDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent for the root instance, leaving modelDetail null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.modelDetail = (ModelDetail) arguments.getSerializable("modelDetail");
        }
    }

    /**
     * Called with false when a child folder is opened on top of this instance.
     */
    public void setViewVisible(boolean viewVisible) {
        isViewVisible = viewVisible;
    }

    public boolean isViewVisible() {
        return isViewVisible;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A paused instance must not take timer refreshes or folder events.
        isViewVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a child folder is popped and this instance resumes, it becomes visible again. If
        // another child is still stacked above it, it stays hidden.
        isViewVisible = !isCoveredByChildFolder();
    }

    private boolean isCoveredByChildFolder() {
        // Scans the fragments added after this one in the parent manager. For example, with [root,
        // child] the root's index is 0, so the scan starts at 1, finds the child and returns true.
        // If this fragment is not in the list, indexOf gives -1, i starts at 0, and the i > 0
        // guard skips the loop.
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.indexOf(this) + 1; i > 0 && i < fragments.size(); i++) {
            if (fragments.get(i) instanceof WorkSpaceListFragment) {
                return true;
            }
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteComplete(DeleteComplete deleteComplete) {
        // Ignores deletions that arrive before the adapter exists. There is no visibility check,
        // so every stacked instance reloads its first page.
        if (modelWorkbenchAdapter == null) {
            return;
        }
        if (deleteComplete == null) {
            return;
        }
        refreshMainContents();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventModelFolderMessage(EventModelFolderMessage eventModelFolderMessage) {
        if (eventModelFolderMessage == null) {
            return;
        }
        // Only the visible instance sends the rename or delete request, so a parent stacked below
        // does not send a second one.
        if (!isViewVisible) {
            return;
        }
        if (eventModelFolderMessage.getEventCode() == EventModelFolderMessage.EventCode.RENAME_MODEL_FOLDER) {
            // Auto refresh stays off until the rename result posts REFRESH from the observer in
            // bindViewModel.
            enableAutoFresh.set(false);

            ModelDetail modelDetail = eventModelFolderMessage.getModelDetail();
            // The response is delivered to getRenameFolderMutableLiveData, observed in
            // bindViewModel.
            modelDirViewModel.renameFolder(getContext(), modelDetail.getFolderId(), modelDetail.getFolderName());
        } else if (eventModelFolderMessage.getEventCode() == EventModelFolderMessage.EventCode.DELETE_MODEL_FOLDER) {

            enableAutoFresh.set(false);

            ModelDetail modelDetail = eventModelFolderMessage.getModelDetail();
            // The response is delivered to getDeleteFolderMutableLiveData, observed in
            // bindViewModel.
            modelDirViewModel.moveFolder2Dustbin(getContext(), modelDetail.getFolderId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusEmptyMessage(EventBusEmptyMessage eventBusEmptyMessage) {
        if (eventBusEmptyMessage == null) {
            return;
        }


        // Two codes only toggle the timer gate. Upload finish, push success, REFRESH and
        // MODEL_REFRESH all clear the gate and reload page 1 of the current list. The search
        // response later re-enables the gate.
        if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.ENABLE_AUTO_REFRESH) {
            enableAutoFresh.set(true);
        } else if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.DISABLE_AUTO_REFRESH) {
            enableAutoFresh.set(false);
        } else if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH) {
            enableAutoFresh.set(false);
            refreshMainContents();
        } else if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.MODEL_PUSH_SUCCESS) {
            enableAutoFresh.set(false);
            refreshMainContents();
        } else if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.REFRESH
                || eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.MODEL_REFRESH) {
            enableAutoFresh.set(false);
            refreshMainContents();
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding lives until onDestroy. Handlers posted with a delay read it.
        binding = WorkSpaceListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        initTabView();
        initWorkSpaceRecycleView();
        // Starts with the "All" tab styled as selected, matching isSelectStar = false.
        setTabSelectedStatus(binding.tabAll);
        setTabUnSelectedStatus(binding.tabStar);

        // The root level shows the search entry and no back bar. A folder level shows the back bar
        // with the folder name and hides and disables the search entry.
        if (this.modelDetail == null) {
            binding.modelFolderName.setText("");
            binding.backUpperLayout.setVisibility(View.GONE);
            binding.searchLabelLayout.setVisibility(View.VISIBLE);
            binding.searchLabelLayout.setEnabled(true);
        } else {
            binding.backUpperLayout.setVisibility(View.VISIBLE);
            binding.modelFolderName.setText(this.modelDetail.getFolderName());
            binding.searchLabelLayout.setVisibility(View.GONE);
            binding.searchLabelLayout.setEnabled(false);
        }
    }


    private void initHelper(View view) {
        HeadViewImageViewHelper headViewImageViewHelper = new HeadViewImageViewHelper(view);
        headViewImageViewHelper.setTitle("工作台");
    }

    @Override
    protected void bindViewModel() {
        // The list and folder ViewModels are scoped to this fragment. UserViewModel is taken from
        // the activity, so star toggles made elsewhere in the activity reach this observer.
        mViewModel =
                new ViewModelProvider(WorkSpaceListFragment.this).get(MyModelListViewModel.class);
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
        modelDirViewModel = new ViewModelProvider(WorkSpaceListFragment.this).get(ModelDirViewModel.class);

        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        registerBroadcastReceiver();

        mViewModel.getSearchResultLiveDataNew().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<ModelDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelDetail>> listBaseBean) {

                // Every response, even a null one, re-enables the timer and stops both refresh
                // indicators, so a failed request does not leave the spinner running.
                enableAutoFresh.set(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (listBaseBean == null) {
                    return;
                }
                if (listBaseBean.getCode() == 0) {
                    List<ModelDetail> list = listBaseBean.getData();
                    // The current page number decides the update. Page 1 replaces the list and any
                    // higher page appends. A page number below 1 leaves the list as it is.
                    if (mViewModel.getSearchParamsNew().getPageNum() == 1) {
                        updateContentList(list);
                    } else if (mViewModel.getSearchParamsNew().getPageNum() > 1) {
                        addContentList(list);
                    }

                } else {
                    // Shows the server message, except the one containing the invalid user
                    // credential text.
                    if (!listBaseBean.getMsg().contains("无效的用户凭证")) {
                        ToastUtils.show(getContext(), listBaseBean.getMsg());
                    }

                }
            }
        });
        userViewModel.getLabelModelStartLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> changJingDetailBaseBean) {
                // A star field of 0 or 1 picks the unstarred or starred toast. Any other value
                // gives no toast but still reloads.
                if (changJingDetailBaseBean.getCode() == 0) {
                    ModelDetail changJingDetail = changJingDetailBaseBean.getData();
                    if (changJingDetail == null) {
                        return;
                    }
                    if (changJingDetail.getStar() == 0) {
                        ToastUtils.show(getContext(), "该模型已成功取消星标");
                    } else if (changJingDetail.getStar() == 1) {
                        ToastUtils.show(getContext(), "该模型已成功设置为星标");
                    }
                    enableAutoFresh.set(false);
                    // Posts REFRESH 200 ms later through EventBus instead of refreshing directly,
                    // so every registered instance reloads.
                    binding.refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));
                        }
                    }, 200);
                } else {
                    ToastUtils.show(getContext(), changJingDetailBaseBean.getMsg());
                }
            }
        });

        modelDirViewModel.getRenameFolderMutableLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> modelDetailBaseBean) {
                // Success posts REFRESH, which reloads page 1 on every registered instance.
                // Failure shows the server message.
                if (modelDetailBaseBean.getCode() == 0) {

                    ToastUtils.show(getContext(), "提交修改成功");
                    enableAutoFresh.set(false);
                    EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));

                } else {
                    ToastUtils.show(getContext(), modelDetailBaseBean.getMsg());
                }
            }
        });

        modelDirViewModel.getDeleteFolderMutableLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> modelDetailBaseBean) {
                // Same handling as rename: REFRESH on success, the server message otherwise.
                if (modelDetailBaseBean.getCode() == 0) {
                    ToastUtils.show(getContext(), "提交修改成功");
                    enableAutoFresh.set(false);
                    EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));
                } else {
                    ToastUtils.show(getContext(), modelDetailBaseBean.getMsg());
                }
            }
        });

        // Lists parent 0 at the root, and also when the given folder has no parent id. Otherwise
        // it lists the children of the folder's id.
        if (this.modelDetail == null || this.modelDetail.getParentId() == null) {
            mViewModel.getSearchParamsNew().setParentId(0);
        } else {
            mViewModel.getSearchParamsNew().setParentId(this.modelDetail.getFolderId());
        }
        // Starts in descending order. The order checkbox changes this in bindEvent.
        mViewModel.getSearchParamsNew().setAsc(false);
        // Replaces the loading tip set in initWorkSpaceRecycleView, so the adapter has to exist
        // already.
        modelWorkbenchAdapter.setEmptyTips("暂无内容");

        // First load for this level, using the parent id and order set just above.
        refreshMainContents();
    }

    /**
     * Styles for the All/Star toggle: the selected one gets the larger text and the accent color.
     */
    private void setTabSelectedStatus(TextView tv) {
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#FF1E6FFF"));
    }

    private void setTabUnSelectedStatus(TextView tv) {
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#99333333"));
    }


    @Override
    protected void bindEvent() {

        binding.backUpper.setOnClickListener(v -> {
            // Pops this folder level, returning to the instance below it.
            getParentFragmentManager().popBackStackImmediate();
        });

        View.OnClickListener tabClickListener = v -> {
            // Each tab click starts from page 1 with the star filter cleared. resetNoMoreData
            // re-allows load-more after an earlier list reached its last page.
            modelWorkbenchAdapter.setEmptyTips2("暂无内容");
            binding.refreshLayout.resetNoMoreData();
            mViewModel.getSearchParamsNew().resetPage();
            mViewModel.getSearchParamsNew().setStar(null);
            // "All" also sorts by create_time. "Star" keeps whatever column was set before and
            // loads the starred list instead.
            if (v.getId() == binding.tabAll.getId()) {
                isSelectStar = false;
                mViewModel.getSearchParamsNew().setColumn("create_time");
                mViewModel.getSearchParamsNew().setStar(null);


                setTabSelectedStatus(binding.tabAll);
                setTabUnSelectedStatus(binding.tabStar);

                mViewModel.refreshNew(getContext(), false);
            } else if (v.getId() == binding.tabStar.getId()) {
                isSelectStar = true;
                setTabSelectedStatus(binding.tabStar);
                setTabUnSelectedStatus(binding.tabAll);

                mViewModel.refreshNewStarList(getContext(), false);
            }
        };

        binding.tabAll.setOnClickListener(tabClickListener);
        binding.tabStar.setOnClickListener(tabClickListener);


        // Preload asks for the next page only while pageNum < totalPages. For example, with page 3
        // of 3 it calls finishLoadMore(100, true, true), which ends loading after 100 ms, marks it
        // successful and flags no more data.
        binding.recyclerView
                .setAutoPreloadDiffCount(20)
                .setOnLoadMoreCallback(new AutoPreloadRecyclerView.OnLoadMoreCallback() {
                    @Override
                    public void onLoadMore() {//自动预加载调用此方法
                        if (mViewModel.getSearchParamsNew().getPageNum() < mViewModel.getSearchParamsNew().getTotalPages()) {
                            loadMoreContents();
                        } else {
                            binding.refreshLayout.finishLoadMore(100, true, true);
                        }

                    }
                });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Pull-to-refresh clears the timer gate, then reloads page 1 of the current list
                // after 200 ms. The search-result observer re-enables the gate.
                modelWorkbenchAdapter.setEmptyTips2("暂无内容");
                enableAutoFresh.set(false);
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMainContents();
                    }
                }, 200);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                enableAutoFresh.set(false);
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // Same page check as the preload callback. The else branch tests binding
                        // because the 200 ms runnable can run after onDestroy has cleared it.
                        if (mViewModel.getSearchParamsNew().getPageNum() < mViewModel.getSearchParamsNew().getTotalPages()) {
                            loadMoreContents();
                        } else if (binding != null) {
                            binding.refreshLayout.finishLoadMore(100, true, true);
                        }

                    }
                }, 200);

            }
        });


        binding.searchOrderCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A checked box means ascending. The reload keeps the current All/Star mode and
                // starts at page 1 of that mode.
                mViewModel.getSearchParamsNew().setAsc(isChecked);
                if (isSelectStar) {
                    mViewModel.refreshNewStarList(getContext(), false);
                } else {
                    mViewModel.refreshNew(getContext(), false);
                }
            }
        });

        binding.searchModelLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Opens search with the workspace recorded as the origin of the request.
            bundle.putSerializable("key_model_from", ModelFrom.WORK_SPACE);
            SearchActivity.launch(getActivity(), SearchHistoryFragment.class, bundle);

        });

        // Adds the 30-second timer to the base fragment's subscriptions, so unSubscribe ends it.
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
        // Teardown comes before super: the subscriptions end, EventBus and the local broadcast
        // receiver are unregistered, and the timer is disposed.
        unSubscribe();
        EventBus.getDefault().unregister(this);
        unRegisterBroadcastReceiver();
        super.onDestroyView();


        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Lets MainActivity update its workspace visibility after this level goes away. If the
        // host is not MainActivity, the cast fails and the exception is only printed.
        try {
            ((MainActivity) getActivity()).updateWorkSpaceListFragmentVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only in onDestroy. Runnables posted just before the view is destroyed can still
        // read the binding until then.
        binding = null;
    }

    private void initWorkSpaceRecycleView() {
        // Starts with one column so the empty or loading tip spans the full width.
        // updateContentList switches to two columns once data arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        GridMarginDecoration2 gridMarginDecoration = new GridMarginDecoration2(getContext());
        binding.recyclerView.addItemDecoration(gridMarginDecoration);
        modelWorkbenchAdapter = new ModelWorkbenchAdapter();
        modelWorkbenchAdapter.setItemClickListener(this);
        // Shown until the first response, when bindViewModel's tip takes over.
        modelWorkbenchAdapter.setEmptyTips("正在加载，请稍等...");
        binding.recyclerView.setAdapter(modelWorkbenchAdapter);
        //防止item刷新闪烁
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and have zero duration, so rows redrawn for progress updates
        // do not flash.
        binding.recyclerView.getItemAnimator().setChangeDuration(0);
    }


    /**
     * Reloads the first page of whichever list, starred or full, is active.
     */
    public void refreshMainContents() {
        if (isSelectStar) {
            mViewModel.refreshNewStarList(getContext(), false);
        } else {
            mViewModel.refreshNew(getContext(), false);
        }
    }

    /**
     * Used by the timer. It calls the ViewModel's current-page variants rather than the first-page
     * refresh.
     */
    public void refreshCurrent() {
        if (isSelectStar) {
            mViewModel.refreshCurrentNewStarList(getContext(), false);
        } else {
            mViewModel.refreshCurrentNew(getContext(), false);
        }
    }


    /**
     * Loads the next page of the active list. Its response is appended by the observer because the
     * page number is above 1.
     */
    public void loadMoreContents() {
        if (isSelectStar) {
            mViewModel.loadMoreNewStarList(getContext(), false);
        } else {
            mViewModel.loadMoreNew(getContext(), false);
        }
    }

    private void updateContentList(List<ModelDetail> list) {


        // A null or empty result switches to one column so the empty tip spans the grid. Any data
        // switches to two columns, reusing the existing manager when there is one.
        if (list == null || list.size() == 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            if (list != null) {
                list.size();
            }
        } else {

            GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            if (layoutManager == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                binding.recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                // Only changes the span when it differs, avoiding a layout reset on every page-1
                // response.
                if (layoutManager.getSpanCount() != 2) {
                    layoutManager.setSpanCount(2);
                    binding.recyclerView.setLayoutManager(layoutManager);
                }
            }
        }


        modelWorkbenchAdapter.setData(list);
    }

    private void addContentList(List<ModelDetail> list) {

        // Appended pages always need the two-column grid, whatever layout the previous response
        // left.
        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            if (layoutManager.getSpanCount() != 2) {
                layoutManager.setSpanCount(2);
                binding.recyclerView.setLayoutManager(layoutManager);
            }
        }

        modelWorkbenchAdapter.add(list);
    }


    @Override
    public void onItemClick(View v, ModelDetail data, int index) {
        // Closes the soft keyboard before any navigation or popup.
        if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
            QMUIKeyboardHelper.hideKeyboard(binding.searchOrderCheckbox);
        }
        // Dispatch depends on which child view of the row was tapped.
        if (v.getId() == R.id.model_square_user_info_layout) {

            String userId = data.getUserId();
            PersonalHomePageActivity.launch(getActivity(), userId);
            // Leaving for a profile pauses timer refreshes until the next search response
            // re-enables them.
            enableAutoFresh.set(false);

        } else if (v.getId() == R.id.model_state_tv) {

            // Status is matched against each ModelStatus name. NONE does nothing here, CANCELLED
            // resubmits the build and COMPLETED opens publish.
            if (ModelStatus.NONE.getName().equals(data.getStatus())) {
                //  未建模：不处理

            } else if (ModelStatus.CANCELLED.getName().equals(data.getStatus())) {
                //  已取消：重新提交
                try {
                    ((ModelBaseActivity) v.getContext()).submitBuildTask(data);
                } catch (Exception e) {
                    // The cast fails when the host activity is not a ModelBaseActivity, and the
                    // exception is only printed.
                    e.printStackTrace();
                }

            } else if (ModelStatus.COMPLETED.getName().equals(data.getStatus())) {
                //  提交发布
                Bundle bundle = new Bundle();
                // The publish screen receives the model, its title and a "key_from" value of 100.
                bundle.putSerializable("key_workspace_object", data);
                bundle.putString("key_title", "发布确认");
                bundle.putInt("key_from", 100);
                ModelPushActivity.launch(v.getContext(), ModelPushFragment.class, bundle);

                // Auto refresh stays off while the user is on the publish screen.
                enableAutoFresh.set(false);

            }
        } else if (v.getId() == R.id.model_state_iv_1) {
            //审核失败
            ModelApplyFailedDialog modelApplyFailedDialog = ModelApplyFailedDialog.newInstance(data.getDspaRemark());
            // Shows the review remark for a rejected apply.
            modelApplyFailedDialog.show(getChildFragmentManager(), "");
        } else if (v.getId() == R.id.model_state_iv_2) {
            //建模失败
            if (ModelStatus.FAILED.getName().equals(data.getStatus())) {
                ModelBuildFailDialog modelBuildFailDialog = ModelBuildFailDialog.newInstance(data);
                modelBuildFailDialog.show(getChildFragmentManager(), "");
            }
        } else if (v.getId() == R.id.model_cover) {

            // A folder opens a new instance in work_space_root0 on the back stack, so the back bar
            // or the system back pops it. This instance then marks itself hidden so its timer and
            // folder handlers pause.
            if (data.isFolder()) {
                WorkSpaceListFragment workSpaceListFragment = WorkSpaceListFragment.newInstance(data);

                getParentFragmentManager().beginTransaction()
                        .add(R.id.work_space_root0, workSpaceListFragment)
                        .addToBackStack(workSpaceListFragment.getClass().getName())
                        .show(workSpaceListFragment)
                        .commitAllowingStateLoss();
                setViewVisible(false);
                return;
            }
            // A model in NONE status gets the action menu anchored to the window root. Any other
            // status previews only when its site id equals "0".
            if (ModelStatus.NONE.getName().equals(data.getStatus())) {
                //  未建模：弹出操作菜单
                WorkSpaceChangJingMenu workSpaceChangJingMenu = WorkSpaceChangJingMenu.getWorkSpaceBottomMenu(data);
                View popWindowAnchor = getActivity().getWindow().getDecorView().getRootView();
                WorkSpaceChangjingPopupWindowHelper.showPopupWindow(v.getContext(), workSpaceChangJingMenu, popWindowAnchor, index);
            } else {
                if (data.getSiteId().equals("0")) {
                    //  模型浏览
                    try {
                        ((ModelBaseActivity) v.getContext()).getPreViewModle(data, ModelFrom.WORK_SPACE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onMoreClick(View v, ModelDetail data, int index) {
        if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
            QMUIKeyboardHelper.hideKeyboard(binding.searchOrderCheckbox);
        }

        // Unlike a cover tap, this opens the menu for every status.
        WorkSpaceChangJingMenu workSpaceChangJingMenu = WorkSpaceChangJingMenu.getWorkSpaceBottomMenu(data);
        View popWindowAnchor = getActivity().getWindow().getDecorView().getRootView();
        WorkSpaceChangjingPopupWindowHelper.showPopupWindow(v.getContext(), workSpaceChangJingMenu, popWindowAnchor, index);
    }

    /**
     * 注册广播
     */
    private void registerBroadcastReceiver() {
        // Listens on the local broadcast manager for the upload-building action and forwards
        // updates to onChange. Failures while registering are ignored.
        try {
            uploadBuildingTaskBroadCast = new UploadBuildingTaskBroadCastReceiver();
            uploadBuildingTaskBroadCast.setmUploadListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(UploadBuildingTaskBroadCastReceiver.INTENT_ACTION_UPLOAD_BUILDING);
            //注册广播
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadBuildingTaskBroadCast, intentFilter);
        } catch (Exception ignored) {
        }
    }

    /**
     * 解注册广播
     */
    private void unRegisterBroadcastReceiver() {
        try {
            // Failures while unregistering are ignored as well.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadBuildingTaskBroadCast);
        } catch (Exception e) {
        }
    }

    @Override
    public void onChange(BuildTaskStatus buildTaskStatus) {
        // Updates without a data site id cannot be matched to a row, so they are dropped.
        if (buildTaskStatus == null) {
            return;
        }

        if (TextUtils.isEmpty(buildTaskStatus.getDataSiteId())) {
            return;
        }
        // Uploading moves the matching row's progress. Complete sets it to 100, then reloads page
        // 1 after 100 ms.
        if (buildTaskStatus.getCode() == BuildTaskStatus.StatusCode.UPLOADING) {


            if (modelWorkbenchAdapter != null) {
                modelWorkbenchAdapter.updateProgress(buildTaskStatus.getDataSiteId(), buildTaskStatus.getProgress());
            }
        } else if (buildTaskStatus.getCode() == BuildTaskStatus.StatusCode.COMPLETE) {

            if (modelWorkbenchAdapter != null) {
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
     * Created when the fragment object is constructed, before any view exists. It ticks every 30
     * seconds from a background scheduler and the ticks are handled on the main thread.
     * isViewVisible stays false until onResume, so early ticks do nothing.
     */
    Disposable disposable = Observable
            .interval(30, TimeUnit.SECONDS)//间隔30秒
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {

                    // Hands the subscription to the base fragment so unSubscribe in onDestroyView
                    // ends it.
                    addSubscribe(disposable);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {

                    try {

                        // Refreshes only when both the gate and visibility allow it, then clears
                        // the gate. For example, a tick at 30 s refreshes and the response reopens
                        // the gate, so the tick at 60 s refreshes again. If a pull-to-refresh at
                        // 45 s is still pending, the 60 s tick is skipped.
                        if (enableAutoFresh.get() && isViewVisible) {
                            // Here `this` is the anonymous consumer, not the fragment.
                            LogUtils.d("刷新界面1", "刷新界面" + this.toString());
                            refreshCurrent();
                            enableAutoFresh.set(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    try {
                        // The stream error is shown as a toast. Failures while showing it are only
                        // printed.
                        ToastUtils.show(getContext(), throwable.getLocalizedMessage());
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });


    private void initTabView() {

        // Seven status filters. Each tab's position here becomes its tag, and onTabSelected maps
        // that tag to query filters.
        tabsModelTags = new ArrayList<>();
        tabsModelTags.add("全部");
        tabsModelTags.add("未建模");
        tabsModelTags.add("建模中");
        tabsModelTags.add("建模失败");
        tabsModelTags.add("建模成功（未发布）");
        tabsModelTags.add("建模成功（发布中）");
        tabsModelTags.add("建模成功（已发布）");

        TabLayout tabLayout = binding.tabLayout;

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each label gets 12 dp of horizontal and 4 dp of vertical padding.
        int padding = ScreenUtil.dp2px(12);
        int padding_small = ScreenUtil.dp2px(4);
        for (int i = 0; i < tabsModelTags.size(); i++) {
            TabLayout.Tab tmp = binding.tabLayout.newTab();
            tmp.setCustomView(R.layout.tab_item_layout_1);
            tmp.setTag(i);
            TextView tvTabItemText = (TextView) tmp.getCustomView().findViewById(R.id.tab_item_text);
            tvTabItemText.setText(tabsModelTags.get(i));
            tvTabItemText.setHeight(ScreenUtil.dp2px(25));
            tvTabItemText.setPadding(padding, padding_small, padding, padding_small);
            tvTabItemText.setGravity(Gravity.CENTER);
            tvTabItemText.setText(tabsModelTags.get(i));

            // Only the first tab, "All", starts styled as selected, matching the unfiltered first
            // query.
            if (i == 0) {
                setModelTagTabSelectedStatus(tvTabItemText);
            } else {
                setModelTagTabUnSelectedStatus(tvTabItemText);
            }
            binding.tabLayout.addTab(tmp);
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTabItemText = tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabSelectedStatus(tvTabItemText);
                // A tab without a tag is treated as index 0, which applies no filters.
                Integer index = (Integer) tab.getTag();
                if (index == null) {
                    index = 0;
                }

                // Every status tab starts at page 1 and clears the status, apply-status and
                // view-permission filters before applying its own. This keeps filters from one tab
                // out of the next.
                enableAutoFresh.set(false);
                //tab切换影响到查询参数
                mViewModel.getSearchParamsNew().resetPage();
                mViewModel.getSearchParamsNew().setStatus(null);
                mViewModel.getSearchParamsNew().setApplyStatus(null);
                mViewModel.getSearchParamsNew().setViewPermission(null);
                if (index == 0) {
                    //全部
                } else if (index == 1) {
                    //未建模
                    mViewModel.getSearchParamsNew().setStatus("NONE,CANCELLED");

                } else if (index == 2) {
                    //建模中
                    mViewModel.getSearchParamsNew().setStatus("RUNNING");
                } else if (index == 3) {
                    //建模失败
                    mViewModel.getSearchParamsNew().setStatus("FAILED");
                } else if (index == 4) {
                    //建模成功（未发布）
                    mViewModel.getSearchParamsNew().setStatus("COMPLETED");
                    // Index 4 combines COMPLETED, the apply-status list "100,-1,1" and PERSONAL.
                    // Index 5 uses apply status "0", and index 6 uses PUBLIC with no apply filter.
                    mViewModel.getSearchParamsNew().setApplyStatus("100,-1,1");
                    mViewModel.getSearchParamsNew().setViewPermission("PERSONAL");
                } else if (index == 5) {
                    //建模成功（发布中）
                    mViewModel.getSearchParamsNew().setStatus("COMPLETED");
                    mViewModel.getSearchParamsNew().setApplyStatus("0");
                    mViewModel.getSearchParamsNew().setViewPermission("PERSONAL");
                } else if (index == 6) {
                    //建模成功（已发布）
                    mViewModel.getSearchParamsNew().setStatus("COMPLETED");
                    mViewModel.getSearchParamsNew().setViewPermission("PUBLIC");
                }

                if (modelDetail == null || modelDetail.getParentId() == null) {

                    System.out.println("");
                } else {
                    System.out.println("");
                }

                // The status filter combines with the current All/Star mode.
                if (isSelectStar) {
                    mViewModel.refreshNewStarList(getContext(), false);
                } else {
                    mViewModel.refreshNew(getContext(), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only restyles the label; the query is rebuilt by the newly selected tab.
                TextView tvTabItemText = tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabUnSelectedStatus(tvTabItemText);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }


    /**
     * Styles for the status filter tabs: same size and weight, with the color and background
     * swapped between states.
     */
    private void setModelTagTabSelectedStatus(TextView tv) {
        tv.setTextSize(12);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(Color.parseColor("#1E6FFF"));
        tv.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
    }

    private void setModelTagTabUnSelectedStatus(TextView tv) {
        tv.setTextSize(12);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(Color.parseColor("#cc333333"));
        tv.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);
    }


    /**
     * Long presses on rows do nothing.
     */
    @Override
    public void onItemLongClick(View v, ModelDetail data, int index) {

    }
}
