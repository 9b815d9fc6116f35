/*
 * Lists all works of the cached activity in a two-column grid with pull-to-refresh and load-more,
 * relying on the paging and response handling of ActivityModelListBaseFragment. onCreateView
 * inflates the layout and sets up the RecyclerView. onActivityCreated lets the base class observe
 * the view model, binds the refresh layout, and then requests page 1. Both refresh and loadMore
 * re-request whatever page the base class currently holds.
 */
package com.belvivia.earth.android.ads.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvivia.earth.android.ads.adapter.ModelListAdapter;
import com.belvivia.earth.android.databinding.FragmentAdActivityModelListBinding;
import com.belvivia.earth.android.work.moudle.Model;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;

import java.util.List;

/**
 * 广告活动作品列表Fragment
 */
public class AdActivityModelListFragment extends ActivityModelListBaseFragment {

    private ModelListAdapter adapter;

    public static AdActivityModelListFragment newInstance() {
        return new AdActivityModelListFragment();
    }

    private FragmentAdActivityModelListBinding binding;

    int searchType = 1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAdActivityModelListBinding.inflate(inflater, container, false);
        initRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindEvent();
        // Comes after bindEvent, so the refresh layout is stored before the observer can receive a
        // response.
        getAllActivityModelList();
    }

    private void initRecyclerView() {

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.modelListRecyclerView.setLayoutManager(layoutManager);
        binding.modelListRecyclerView.addItemDecoration(new GridMarginDecoration2(getContext()));
        binding.modelListRecyclerView.setEmptyText("暂无活动作品");
        // The adapter is created once per fragment instance and reattached if the view is
        // recreated, keeping its loaded items.
        if (adapter == null) {
            adapter = new ModelListAdapter(null);
        }
        binding.modelListRecyclerView.setAdapter(adapter);
    }

    private void bindEvent() {
        bindRefreshLayoutEvent(binding.refreshLayout);
    }

    @Override
    public void updateContentList(List<Model> models) {
        // Replaces the items with page 1's result, which is null after a failed request.
        adapter.setData(models);
        binding.refreshLayout.finishRefresh();

    }

    @Override
    public void addContentList(List<Model> models) {
        adapter.add(models);
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    void refresh() {
        getAllActivityModelList();
    }

    @Override
    void loadMore() {
        getAllActivityModelList();
    }
}
