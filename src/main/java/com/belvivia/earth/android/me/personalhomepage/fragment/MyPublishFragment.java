/*
 * Shows the models published by the user whose home page is open, as a paged grid with
 * pull-to-refresh, and opens a preview when an item is tapped. bindViewModel gets view models
 * scoped to the host activity. A non-empty current user id triggers a page-1 request. Results
 * arrive through getUserPublishedModels, where the page number in the search params decides
 * whether to replace or append. Refresh, pull-up and the RecyclerView's preload callback all go
 * through the view model. Taps open your own models in work-space mode and other users' models in
 * square mode.
 */
package com.belvivia.earth.android.me.personalhomepage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvivia.earth.android.databinding.FragmentMyPublishBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.personalhomepage.UserViewModel;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
import com.belvivia.earth.android.work.adapter.ModelItemBaseAdapter;
import com.belvivia.earth.android.work.adapter.MyPublishModelAdapter;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的发布
 */
public class MyPublishFragment extends BaseFragment implements ModelItemBaseAdapter.ItemClickListener{
    /**
     * The instance is created with no arguments; the user to show comes from UserViewModel's
     * current user id.
     */
    public static MyPublishFragment newInstance() {
        return new MyPublishFragment();
    }
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    FragmentMyPublishBinding binding;


    PostAndLikeViewModel postAndLikeViewModel;
    UserViewModel userViewModel;
    MyPublishModelAdapter myPublishModelAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Starts in one column with a loading tip so the empty view fills the width before the first
     * result. The decoration is added once here.
     */
    private void initWorkSpaceRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridMarginDecoration2(this.getContext()));
        myPublishModelAdapter = new MyPublishModelAdapter();
        myPublishModelAdapter.setItemClickListener(this);
        myPublishModelAdapter.setShowPopupButton(false);
        myPublishModelAdapter.setEmptyTips("正在加载，请稍等...");
        binding.recyclerView.setAdapter(myPublishModelAdapter);
    }

    @Override
    protected void initView() {
        initWorkSpaceRecyclerView();
    }
    /**
     * Runs only for page 1. An empty or null list gives one column with the empty tip; otherwise
     * there are two columns, for example 5 items become 3 rows with the last row half full.
     */
    private void updatePublishedModelsList(List<ModelDetail> modelDetails) {
        // 无数据时单列显示空提示，有数据时两列显示
        if (modelDetails == null || modelDetails.size() == 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            if (modelDetails == null || modelDetails.size() == 0) {
                myPublishModelAdapter.setEmptyTips("暂无发布模型");
            }
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            myPublishModelAdapter.setEmptyTips("暂无发布模型");
        }
        // 更新适配器数据
        myPublishModelAdapter.setData(modelDetails);
        // 重置适配器，保证 RecyclerView 更新
        binding.recyclerView.setAdapter(myPublishModelAdapter);
    }
    /**
     * Triggers a request for page 1. The data comes back through the getUserPublishedModels
     * observer, not as a return value.
     */
    public void refreshPublishedModels() {
        postAndLikeViewModel.refreshPublishedModels(this.getContext(), currentUserId);
    }

    /**
     * Callers check that pageNum is below totalPages before calling this.
     */
    public void loadMorePublishedModels() {
        postAndLikeViewModel.loadMorePublishedModels(this.getContext(), currentUserId);
    }
    /**
     * Appends to the adapter's current list and leaves the span count unchanged.
     */
    private void addPublishedModelsList(List<ModelDetail> modelDetails) {
        myPublishModelAdapter.add(modelDetails);
    }


    @Override
    protected void bindViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
        // This creates a second provider for the same activity, so it still returns the same
        // shared PostAndLikeViewModel instance.
        postAndLikeViewModel = new ViewModelProvider(getActivity()).get(PostAndLikeViewModel.class);
        userViewModel = viewModelProvider.get(UserViewModel.class);

        // Observing with the view lifecycle owner keeps binding valid inside the callback.
        postAndLikeViewModel.getUserPublishedModels().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<ModelDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelDetail>> listBaseBean) {
                // Both indicators stop first, whatever the result turns out to be.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                // 处理网络请求结果
                if (listBaseBean != null) {
                    // Code 0 is success. For any other code the empty tip is set and, unless the
                    // message is the invalid-credential one, the message is shown as a toast.
                    if (listBaseBean.getCode() == 0) {
                        List<ModelDetail> modelDetails = listBaseBean.getData();
                        // 判断是否为第一页
                        if (postAndLikeViewModel.getPublishedModelSearchParams().getPageNum() == 1) {
                            updatePublishedModelsList(modelDetails);
                        } else if (postAndLikeViewModel.getPublishedModelSearchParams().getPageNum() > 1) {
                            addPublishedModelsList(modelDetails);
                        }

                    } else {
                        // 更新加载更多空结果提示
                        myPublishModelAdapter.setEmptyTips("暂无发布模型");
                        // An invalid-credential message is not shown as a toast.
                        if(listBaseBean.getMsg().contains("无效的用户凭证")){
                            return;

                        }
                        // 显示错误提示
                        ToastUtils.show(getContext(), listBaseBean.getMsg());
                    }
                }
            }
        });

        // This observer is what loads the first page. Each non-empty id stores currentUserId and
        // requests page 1. No login-id observer is registered in this class.
        userViewModel.getCurrentUserIdMutableLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // 用户ID更新时，触发刷新操作
                if(!TextUtils.isEmpty(s)) {
                    currentUserId = s;
                    refreshPublishedModels();

                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // After 200 ms, the home page statistics and page 1 of the published models are
                // both reloaded for currentUserId.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //用户信息
                        userViewModel.getPersonalHomePageStatistics(getContext(), currentUserId);
                        // 加载初始数据
                        postAndLikeViewModel.refreshPublishedModels(getContext(), currentUserId);

                    }
                }, 200);
            }
        });
        // 设置加载更多的监听器
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // 延时加载更多数据
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with pageNum 2 and totalPages 4 the next page is requested;
                        // with pageNum 4 of 4, finishLoadMore(100, true, true) ends the load and
                        // flags that there is no more data.
                        if (postAndLikeViewModel.getPublishedModelSearchParams().getPageNum() < postAndLikeViewModel.getPublishedModelSearchParams().getTotalPages()) {
                            loadMorePublishedModels();
                        } else if (binding != null) {
                            // 没有更多数据
                            binding.refreshLayout.finishLoadMore(100, true, true);
                        }

                    }
                }, 200);
            }
        });
        // The preload callback shares the same next-page condition as pull-up. When no page is
        // left, it only finishes the load-more indicator.
        binding.recyclerView.setAutoPreloadDiffCount(20)
                .setOnLoadMoreCallback(
                        new AutoPreloadRecyclerView.OnLoadMoreCallback() {
                            @Override
                            public void onLoadMore() {
                                if (postAndLikeViewModel.getPublishedModelSearchParams().getPageNum() < postAndLikeViewModel.getPublishedModelSearchParams().getTotalPages()) {
                                    loadMorePublishedModels();
                                }else {
                                    binding.refreshLayout.finishLoadMore();
                                }
                            }
                        }
                );
    }
    @Override
    protected void bindEvent() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is not attached here; the fragment framework adds it to the container.
        binding = FragmentMyPublishBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy; posted runnables can still run after this point.
        binding = null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Compares currentUserId with the inherited loginUserId to tell your own home page from
     * another user's.
     */
    @Override
    public void onItemClick(View view, ModelDetail data, int position) {
        if (currentUserId.equals(loginUserId)) {
            // On your own page, only items whose siteId is "0" open a preview; any other siteId
            // makes the tap do nothing.
            if(!data.getSiteId().equals("0")){
                return;
            }
            // A failed cast to ModelBaseActivity or a failed preview call is caught and only
            // printed.
            try {
                ((ModelBaseActivity) view.getContext()).getPreViewModle(data, ModelFrom.WORK_SPACE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Other users' models are marked completed and opened in square mode.
                data.setStatus(ModelStatus.COMPLETED.getName());
                ((ModelBaseActivity) view.getContext()).getPreViewModle(data, ModelFrom.MODEL_SQUARE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemLongClick(View view, ModelDetail data, int position) {

    }

    @Override
    public void onMoreClick(View view, ModelDetail data, int position) {

    }




}
