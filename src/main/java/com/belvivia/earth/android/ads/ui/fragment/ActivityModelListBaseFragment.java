/*
 * Pages through an activity's works with a SmartRefreshLayout. Pull-to-refresh resets to page 1
 * and calls the subclass's refresh, and load-more advances the page and calls loadMore. Subclasses
 * use getAllActivityModelList or getMyActivityModelList to request the current pageIndex. One
 * observer on the view model's LiveData handles every response: it replaces the list when
 * pageIndex is 1, appends otherwise, and rolls the page back on a failed append.
 * bindRefreshLayoutEvent must run before the first response arrives, because the observer calls
 * finishRefresh on the stored layout.
 */
package com.belvivia.earth.android.ads.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.base.fragment.BaseFragment;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.moudle.Model;
import com.belvivia.earth.android.work.moudle.ModelList;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 广告活动作品列表Fragment
 */
public abstract class ActivityModelListBaseFragment extends BaseFragment {

    protected String dataSetName;
    protected String applyStatus;

    SmartRefreshLayout smartRefreshLayout;

    /**
     * Starts at 1 with totalPage 2, so the first load-more is allowed before any response has
     * reported the real page count.
     */
    private int pageIndex = 1;
    private int totalPage = 2;

    protected AdActivityModelListViewModel modelListViewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        modelListViewModel = new ViewModelProvider(this).get(AdActivityModelListViewModel.class);
        observeModelList();
    }

    protected void getAllActivityModelList() {
        modelListViewModel.getModelList(getActivity(), pageIndex);
    }

    protected void getMyActivityModelList() {
        modelListViewModel.getMyActivityModelList(getActivity(), pageIndex, dataSetName, applyStatus);
    }

    protected void observeModelList() {

        modelListViewModel.getModelListLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ModelList>>() {
            @Override
            public void onChanged(BaseBean<ModelList> modelListBaseBean) {
                // Both spinners are stopped on every response, success or failure, so neither
                // keeps running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                List<Model> contents = null;
                if (modelListBaseBean.getCode() == 0 && modelListBaseBean.getData() != null) {
                    totalPage = modelListBaseBean.getData().getTotalPages();
                    contents = modelListBaseBean.getData().getContents();
                } else {
                    ToastUtils.show(getContext(), modelListBaseBean.getMsg());
                }
                // Replace versus append is decided from pageIndex at response time, so after a
                // refresh resets it to 1, that response replaces the list.
                if (pageIndex == 1) {
                    updateContentList(contents);

                } else if (pageIndex > 1) {
                    addContentList(contents);
                    // On a failed append the page is stepped back, and contents is null in that
                    // case. For example, if page 3 fails, pageIndex returns to 2 and the next
                    // load-more asks for page 3 again.
                    if (modelListBaseBean.getCode() != 0 || modelListBaseBean.getData() == null) {
                        pageIndex--;
                    }
                }
            }
        });
    }

    abstract void updateContentList(List<Model> models);

    abstract void addContentList(List<Model> models);

    protected void bindRefreshLayoutEvent(SmartRefreshLayout smartRefreshLayout) {

        this.smartRefreshLayout = smartRefreshLayout;

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                refresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                // Waits 200 ms before deciding. With totalPage 3, a load-more from page 2 moves to
                // 3 and loads it. From page 3 it finishes load-more after 100 ms, marked as having
                // no more data.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageIndex < totalPage) {
                            pageIndex++;
                            ActivityModelListBaseFragment.this.loadMore();
                        } else {
                            refreshLayout.finishLoadMore(100, true, true);
                        }
                    }
                }, 200);
            }
        });
    }

    abstract void refresh();

    abstract void loadMore();

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
