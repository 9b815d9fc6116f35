/*
 * Lets the user pick one of their models to enter into the cached ad activity, in a vertical list
 * with pull-to-refresh and load-more. onCreateView inflates the view and sets up the list.
 * onActivityCreated reads the activity's scene, binds the refresh callbacks, sets the inherited
 * search parameters and triggers the first refresh. Results arrive through updateContentList and
 * addContentList, and getCurrentSelected returns the model the user chose.
 */
package com.belvivia.earth.android.ads.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.ads.adapter.SelectAdActivityModelAdapter;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.base.fragment.MyModelListBaseFragment;
import com.belvivia.earth.android.databinding.FragmentAdActivitySelectModelBinding;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ViewPermission;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AdActivitySelectModelFragment extends MyModelListBaseFragment {
    private FragmentAdActivitySelectModelBinding binding;
    private SelectAdActivityModelAdapter modelListAdapter;
    /**
     * Scene from the cached activity's rules. It stays null when there is no cached activity or
     * the activity has no rules, and is then passed on as null.
     */
    private String scene=null;
    public static AdActivitySelectModelFragment newInstance() {
        return new AdActivitySelectModelFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding=FragmentAdActivitySelectModelBinding.inflate(inflater,container,false);
        initRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AdActivity adActivity=AdActivityCacheUtil.getCacheAdActivity();
        if(adActivity!=null
                &&adActivity.getRules()!=null){
            scene=adActivity.getRules().getScene();
        }
        bindEvent();

        // The search params are set before refresh() below, so the first page is already filtered
        // by scene and visibility.
        modelListViewModel.getSearchParams().setScene(scene);
        // Allows both public and personal models by joining the two permission names with a comma
        // into one parameter.
        String viewPermission=ViewPermission.PUBLIC.getName()+","+ViewPermission.PERSONAL.getName();
        modelListViewModel.getSearchParams().setViewPermission(viewPermission);
        refresh();
    }


    @Override
    protected void updateContentList(List<ModelDetail> modelList) {
        // Ends the refresh as successful, then replaces the list. The adapter is null only before
        // initRecyclerView has run.
        binding.refreshLayout.finishRefresh(true);
        if(modelListAdapter!=null){
            modelListAdapter.setData(modelList);
        }
    }

    @Override
    protected void addContentList(List<ModelDetail> modelList) {
        binding.refreshLayout.finishLoadMore();
        if(modelListAdapter!=null){
            modelListAdapter.addData(modelList);
        }
    }


    private void initRecyclerView(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.modelListRecyclerView.setLayoutManager(layoutManager);
        binding.modelListRecyclerView.setEmptyText("暂无模型");
        // Reuses the existing adapter when the view is recreated, so the list and the selection it
        // holds are kept.
        if(modelListAdapter==null){
            modelListAdapter=new SelectAdActivityModelAdapter();
        }
        binding.modelListRecyclerView.setAdapter(modelListAdapter);
    }
    private void bindEvent(){
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                refresh();
                // Closes the refresh indicator after a 300 ms delay, independent of when the data
                // arrives; updateContentList also finishes it.
                binding.refreshLayout.finishRefresh(300);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 重新设置场景参数
                modelListViewModel.getSearchParams().setScene(scene);

                // Loads the next page only while pages remain. For example, pageNum 2 of 3 loads
                // more, while 3 of 3 does not.
                if(modelListViewModel.getSearchParams().getPageNum()<modelListViewModel.getSearchParams().getTotalPages()){

                    loadMore();
                }else {
                    // Ends load-more after 100 ms, marked as successful with no more data, so the
                    // footer shows the end of the list.
                    refreshLayout.finishLoadMore(100,true,true);
                }
            }
        });
    }

    public ModelDetail getCurrentSelected(){
        // Returns null before the list has been set up; otherwise returns the adapter's selected
        // item.
        if(modelListAdapter==null){
            return null;
        }
        return modelListAdapter.getSelectItem();
    }
}
