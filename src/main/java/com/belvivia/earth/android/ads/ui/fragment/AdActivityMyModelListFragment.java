/*
 * Shows the user's contest entries in a two-column grid, with a filter bar that narrows them by
 * review status or keyword. onCreateView inflates the view and sets up the list and the filter.
 * onActivityCreated then wires the refresh layout and makes the first request. The filter and
 * search callbacks write the inherited applyStatus and dataSetName fields, reset to page 1 and
 * request again. Results come back through updateContentList or addContentList, which fill the
 * adapter and stop the matching refresh indicator.
 */
package com.belvivia.earth.android.ads.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belvivia.earth.android.ads.adapter.MyModelListAdapter;
import com.belvivia.earth.android.databinding.FragmentAdActivityMyModelListBinding;
import com.belvivia.earth.android.widget.filterview.FilterView;
import com.belvivia.earth.android.widget.filterview.bean.FilterItem;
import com.belvivia.earth.android.work.moudle.Model;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;

import java.util.ArrayList;
import java.util.List;

public class AdActivityMyModelListFragment extends ActivityModelListBaseFragment {
    private MyModelListAdapter adapter;
    private     FragmentAdActivityMyModelListBinding binding;
    /**
     * Filter labels are All, Under review, Entry succeeded and Entry failed. onItemSelected
     * matches the chosen item by these exact strings, so any change to a label must also change
     * the status mapping.
     */
    private final String filterAll="全部";
    private final String filterApplying="审核中";
    private final String filterSuccess="参赛成功";
    private final String filterFailed="参赛失败";


    public static AdActivityMyModelListFragment newInstance() {
        return new AdActivityMyModelListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAdActivityMyModelListBinding.inflate(inflater,container,false);
        // Both init methods use binding, so it must be inflated first.
        initRecyclerView();
        initFilterView();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindEvent();
        getMyActivityModelList();
    }

    private void initFilterView(){
        List<FilterItem> filterList=new ArrayList<>();
        // List order is display order, and index 0 (All) becomes the initial selection below.
        filterList.add(new FilterItem(filterAll));
        filterList.add(new FilterItem(filterApplying));
        filterList.add(new FilterItem(filterSuccess));
        filterList.add(new FilterItem(filterFailed));

        binding.filterView.setFilterItems(filterList);
        binding.filterView.setCurrentFilter(filterList.get(0));
        binding.filterView.setOnFilterItemListener(new FilterView.OnFilterItemListener() {
            @Override
            public void onItemSelected(FilterItem item) {
                // Maps the label to a status code: All clears the filter (null), Under review is
                // "0", Entry succeeded is "1" and Entry failed is "-1". A null item or an unknown
                // name leaves applyStatus as it was, but the list is still reloaded.
                if(item!=null){
                    if(filterAll.equals(item.getName())){
                        applyStatus=null;
                    }else if(filterApplying.equals(item.getName())){
                        applyStatus="0";
                    }else if(filterSuccess.equals(item.getName())){
                        applyStatus="1";
                    }else if(filterFailed.equals(item.getName())){
                        applyStatus="-1";
                    }
                }
                // Resets to page 1 before requesting, so the new filter starts a fresh list
                // instead of continuing the previous paging.
                setPageIndex(1);
                getMyActivityModelList();
            }
        });
        binding.filterView.setOnSearchListener(new FilterView.OnSearchListener() {
            @Override
            public void onSearch(String keyWords) {

                // A null or empty keyword clears the name filter; otherwise the text is used as
                // typed.
                if(TextUtils.isEmpty(keyWords)){
                    dataSetName=null;
                }else{
                    dataSetName=keyWords;
                }

                setPageIndex(1);
                getMyActivityModelList();
            }

            @Override
            public void onKeWordsChange(String keyWords) {

                if(TextUtils.isEmpty(keyWords)){
                    dataSetName=null;
                }else{
                    dataSetName=keyWords;
                }

                setPageIndex(1);
                getMyActivityModelList();
            }
        });
    }
    private void initRecyclerView(){
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),2);
        binding.modelListRecyclerView.setLayoutManager(layoutManager);
        binding.modelListRecyclerView.setEmptyText("暂无参赛作品");
        binding.modelListRecyclerView.addItemDecoration(new GridMarginDecoration2(getContext()));
        // The adapter outlives view recreation, so a new view is attached to the existing adapter
        // and its data.
        if(adapter==null){
            adapter=new MyModelListAdapter(null);
        }
        binding.modelListRecyclerView.setAdapter(adapter);
    }
    private void bindEvent(){

        bindRefreshLayoutEvent(binding.refreshLayout);

    }

    /**
     * Replaces the shown items with modelList and ends the pull-to-refresh animation.
     */
    @Override
    void updateContentList(List<Model> modelList) {
        adapter.setData(modelList);
        binding.refreshLayout.finishRefresh();
    }

    @Override
    void addContentList(List<Model> modelList) {
        adapter.add(modelList);
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    void refresh() {
        getMyActivityModelList();
    }

    @Override
    void loadMore() {
        getMyActivityModelList();
    }
}
