/*
 * Shows the models the current user has collected as a paged grid inside a pull-to-refresh layout,
 * and opens an item's author page or a model preview when it is tapped. bindViewModel gets view
 * models scoped to the host activity and observes them with the view's lifecycle. A non-empty
 * current user id triggers a page-1 request. Every list result comes back through
 * getUserCollectModels, where the page number in the view model's search params decides whether to
 * replace or append. Pull-down refresh, pull-up load-more and the RecyclerView's preload callback
 * all request data through the view model, never directly. The binding is only valid between
 * onCreateView and onDestroyView.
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

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentFavoritesBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.personalhomepage.PersonalHomePageActivity;
import com.belvivia.earth.android.me.personalhomepage.UserViewModel;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
import com.belvivia.earth.android.work.adapter.ModelItemBaseAdapter;
import com.belvivia.earth.android.work.adapter.ModelSquareAdapter;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The adapter reports taps back through ItemClickListener. Only onItemClick does anything; the
 * long-click and more-button callbacks are empty.
 */
public class MyMarksFragment extends BaseFragment implements ModelItemBaseAdapter.ItemClickListener  {
    public static MyMarksFragment newInstance() {
        return new MyMarksFragment();
    }
    /**
     * Set in onCreateView and nulled in onDestroyView. Code that runs later, such as the delayed
     * load-more runnable, has to check it for null.
     */
    FragmentFavoritesBinding binding;
    ModelSquareAdapter modelSquareAdapter;

    PostAndLikeViewModel postAndLikeViewModel;
    UserViewModel userViewModel;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts with a single column and a loading tip so the adapter's empty view spans the full
     * width until the first page arrives. The margin decoration is added only here and stays in
     * place when the layout manager is swapped later.
     */
    private void initWorkSpaceRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridMarginDecoration2(this.getContext()));
        modelSquareAdapter = new ModelSquareAdapter();
        modelSquareAdapter.setItemClickListener(this);
        modelSquareAdapter.setShowPopupButton(false);
        modelSquareAdapter.setEmptyTips("正在加载，请稍等...");
        binding.recyclerView.setAdapter(modelSquareAdapter);
    }
    @Override
    protected void initView() {
        initWorkSpaceRecyclerView();
    }
    /**
     * Handles page 1 only. A null or empty result switches to one column so the empty tip fills
     * the row; otherwise it switches to two columns, so for example 6 items become 3 rows of 2.
     * The list is passed to setData even when it is null.
     */
    private void updateContentList(List<ModelDetail> modelDetails) {
        // 无数据时单列显示空提示，有数据时两列显示
        if (modelDetails == null || modelDetails.size() == 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            if (modelDetails == null || modelDetails.size() == 0) {
                modelSquareAdapter.setEmptyTips("暂无收藏模型");
            }
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            modelSquareAdapter.setEmptyTips("暂无收藏模型");
        }
        // 更新适配器数据
        modelSquareAdapter.setData(modelDetails);
        // 重置适配器，保证 RecyclerView 更新
        binding.recyclerView.setAdapter(modelSquareAdapter);
    }

    /**
     * Results are not returned here; they arrive later through the getUserCollectModels observer,
     * which sees a page number of 1.
     */
    public void refreshMainContents() {
        postAndLikeViewModel.refreshCollectModels(this.getContext(), currentUserId);
    }

    /**
     * Callers first check that pageNum is below totalPages, so this method does not check again.
     */
    public void loadMoreContents() {
        postAndLikeViewModel.loadMoreCollectModels(this.getContext(), currentUserId);
    }
    /**
     * Handles pages after the first by appending to the adapter, not replacing its contents. If
     * the grid is still in the one-column layout from the loading or empty state, it is switched
     * to two columns.
     */
    private void addContentList(List<ModelDetail> modelDetails) {
        // 获取当前的布局管理器
        GridLayoutManager gridLayoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            // 如果是 null，表示布局管理器还未设置
            if (gridLayoutManager == null) {
                gridLayoutManager = new GridLayoutManager(getContext(), 2);
            } else if (gridLayoutManager.getSpanCount() != 2) {
                // 如果列数不是 2，说明需要调整为 2
                gridLayoutManager.setSpanCount(2);
                binding.recyclerView.setLayoutManager(gridLayoutManager);
            }

            modelSquareAdapter.setEmptyTips("暂无收藏模型");
        modelSquareAdapter.add(modelDetails);
    }
    @Override
    protected void bindViewModel() {
        // Scoping to getActivity() means these view model instances are shared with anything else
        // that requests them from the same activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
        postAndLikeViewModel = viewModelProvider.get(PostAndLikeViewModel.class);
        userViewModel = viewModelProvider.get(UserViewModel.class);
        // The observer is tied to getViewLifecycleOwner, so it stops when the view is destroyed
        // and touching binding inside it is valid.
        postAndLikeViewModel.getUserCollectModels().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<ModelDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelDetail>> listBaseBean) {
                // Both indicators are finished before the result is checked, so the spinners stop
                // on success, on error and on a null result.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                // 处理网络请求结果
                if (listBaseBean != null) {
                    // A code of 0 means success; any other code goes to the error branch.
                    if (listBaseBean.getCode() == 0) {
                        List<ModelDetail> modelDetails = listBaseBean.getData();
                        // 判断是否为第一页
                        if (postAndLikeViewModel.getCollectModelSearchParams().getPageNum() == 1) {
                            updateContentList(modelDetails);
                        } else if (postAndLikeViewModel.getCollectModelSearchParams().getPageNum() > 1) {
                            addContentList(modelDetails);
                        }
                    } else {
                        // 更新加载更多空结果提示
                        modelSquareAdapter.setEmptyTips("暂无收藏模型");
                        // When the message contains the invalid-credential text, only the empty
                        // tip is updated and no toast is shown.
                        if(listBaseBean.getMsg().contains("无效的用户凭证")){
                            return;

                        }
                        // 显示错误提示
                        ToastUtils.show(getContext(), listBaseBean.getMsg());
                    }
                }
            }
        });

        // Only non-empty ids are stored, so an empty value keeps the previous loginUserId.
        // onItemClick compares item owners against this field.
        userViewModel.getLoginUserIdLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    loginUserId = s;
                }
            }
        });
        // This observer is what loads the list the first time. Every non-empty id change stores
        // currentUserId and asks for page 1 again.
        userViewModel.getCurrentUserIdMutableLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // 用户ID更新时，触发刷新操作
                if(!TextUtils.isEmpty(s)) {
                    currentUserId = s;
                    refreshMainContents();
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a 200 ms delay, the page statistics and page 1 of the collection are both
                // reloaded for the same currentUserId.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //用户信息
                        userViewModel.getPersonalHomePageStatistics(getContext(), currentUserId);
                        // 加载初始数据
                        postAndLikeViewModel.refreshCollectModels(getContext(), currentUserId);

                    }
                }, 200);
            }
        });
        // 设置加载更多的监听器
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 延时加载更多数据
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable can run after onDestroyView has nulled binding, so it stops
                        // early in that case.
                        if (binding == null) {
                            return;
                        }
                        // For example, with pageNum 3 and totalPages 3 no request is made.
                        // finishLoadMore(100, true, true) ends the load after 100 ms, marks it
                        // successful and flags that there is no more data.
                        if (postAndLikeViewModel.getCollectModelSearchParams().getPageNum() < postAndLikeViewModel.getCollectModelSearchParams().getTotalPages()) {
                            loadMoreContents();
                        } else {
                            // 没有更多数据
                            binding.refreshLayout.finishLoadMore(100, true, true);
                        }

                    }
                }, 200);
            }
        });
        // The preload callback uses the same pageNum-versus-totalPages check as pull-up, so
        // scrolling close to the end and pulling up both lead to a single next-page request path.
        binding.recyclerView.setAutoPreloadDiffCount(20)
                .setOnLoadMoreCallback(
                        new AutoPreloadRecyclerView.OnLoadMoreCallback() {
                            @Override
                            public void onLoadMore() {
                                if (postAndLikeViewModel.getCollectModelSearchParams().getPageNum() < postAndLikeViewModel.getCollectModelSearchParams().getTotalPages()) {
                                    loadMoreContents();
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
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = FragmentFavoritesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy. Observers stop along with
        // the view lifecycle, but posted runnables do not, which is why the load-more runnable
        // checks for null.
        binding = null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The two view-id checks are independent. A tap on the user-info area is handled by the first,
     * and a tap on the cover by the second.
     */
    @Override
    public void onItemClick(View view, ModelDetail data, int position) {
        // 用户信息布局
        if (view.getId() == R.id.model_square_user_info_layout) {
            //跳转个人主页
            if (loginUserId.equals(data.getUserId())) {
                return;
            } else {
                String userId = data.getUserId();
                PersonalHomePageActivity.launch(getActivity(),userId);
            }
        }
        if (view.getId() == R.id.model_cover) {
            // The item's status is set to completed before either preview path runs.
            data.setStatus(ModelStatus.COMPLETED.getName());
            if (loginUserId.equals(data.getUserId())) {
                // Your own models open in work-space mode. If the view's context is not a
                // ModelBaseActivity, the cast fails and the exception is only printed.
                try {
                    ((ModelBaseActivity) view.getContext()).getPreViewModle(data, ModelFrom.WORK_SPACE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Another user's model with PRIVATE view permission shows a toast and does not
                // open.
                if (data.getViewPermission().equals("PRIVATE")) {
                    ToastUtils.show(getActivity(), "此模型已被设为私密，无法打开.");
                    return;
                }
                try {
                    data.setStatus(ModelStatus.COMPLETED.getName());
                    ((ModelBaseActivity) view.getContext()).getPreViewModle(data, ModelFrom.MODEL_SQUARE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
