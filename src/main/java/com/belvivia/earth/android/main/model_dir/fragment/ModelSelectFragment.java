/*
 * Lets the user pick models that are not yet in a folder and move them into the folder given in
 * the arguments. Click listeners and two LiveData observers share one activity-scoped
 * ModelDirViewModel. bindViewModel sets the search folder and scene, then loads page one; the
 * results fill SelectModelAdapter, and the adapter's selection callback keeps the count label
 * current. The confirm button sends the selected data-set ids through moveModel2Dir. A successful
 * move clears the selection and reloads the list, and leaving the view posts an EventBus REFRESH
 * if a move was ever requested.
 */
package com.belvivia.earth.android.main.model_dir.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentSelectModelBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.model_dir.ModelDirViewModel;
import com.belvivia.earth.android.main.model_dir.adapter.SelectModelAdapter;
import com.belvivia.earth.android.main.model_dir.model.DataSetIdsGetFrom;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelNorResult;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModelSelectFragment extends BaseFragment implements SelectModelAdapter.OnModelItemSelectChangedCallback{

    /**
     * Bundle key under which callers store the destination folder as a Serializable ModelDetail;
     * onCreate reads it back.
     */
    public static final String KEY_MODEL_DETAIL = "key_model_detail";

    public static ModelSelectFragment newInstance() {
        return new ModelSelectFragment();
    }

    FragmentSelectModelBinding binding;

    SelectModelAdapter selectModelAdapter;

    HeadViewImageViewHelper headViewHelper;

    /**
     * Set to true as soon as a move request is sent, whether or not it later succeeds, so that
     * onDestroyView knows to post REFRESH.
     */
    boolean isModelMoved = false;

    /**
     * The destination folder, or null when no arguments were given; initView and bindViewModel
     * read it directly, while the confirm handler sends folder id 0 when it is null.
     */
    ModelDetail modelDetail;

    ModelDirViewModel modelDirViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            modelDetail = (ModelDetail) getArguments().getSerializable(KEY_MODEL_DETAIL);
        }

    }

    @Override
    public View  onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelectModelBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases view references once the view is gone, so any callback
        // that runs after this point must not touch binding.
        binding = null;
        // Posts REFRESH so that subscribers elsewhere can reload lists that the move changed.
        if(isModelMoved){
            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));
        }
    }


    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is kept when the view is recreated, so only the first call creates it; the
        // callback and empty-state text are set again on each new RecyclerView.
        if(selectModelAdapter == null){
            selectModelAdapter = new SelectModelAdapter();
        }
        binding.recyclerView.setAdapter(selectModelAdapter);
        selectModelAdapter.setCallback(this);
        selectModelAdapter.setEmptyTips("暂无内容");
    }

    private void initHeadViewHelper() {
        headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
        headViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        headViewHelper.setTitle("移入模型");
    }

    @Override
    protected void initView() {
        initHeadViewHelper();
        initRecyclerView();
        binding.modelDirTips.setText(modelDetail.getFolderName());
    }

    @Override
    protected void bindEvent() {
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputes the count label from the adapter's selection, then requires at least
                // one selected row; for example, three checked rows set the label to 3 and send
                // all three data-set ids in one DataSetIdsGetFrom.
                List<ModelNorResult> selectModelDetailList = selectModelAdapter.getSelectModelDetail();
                int selectCount = 0;
                if(selectModelDetailList != null && selectModelDetailList.size() != 0){
                    binding.modelSelectCount.setText(""+selectModelDetailList.size());
                    selectCount = selectModelDetailList.size();
                }else{
                    binding.modelSelectCount.setText("0");
                }

                if(selectCount == 0){
                    ToastUtils.show(getContext(),"请先选择模型");
                }else{
                    isModelMoved = true;
                    List<String> dataSetIds = new LinkedList<>();
                    for (ModelNorResult modelNorResult : selectModelDetailList){
                        dataSetIds.add(modelNorResult.getDataSetId());
                    }
                    DataSetIdsGetFrom dataSetIdsGetFrom = new DataSetIdsGetFrom();
                    dataSetIdsGetFrom.setDataSetIds(dataSetIds);
                    if(modelDetail == null){
                        modelDirViewModel.moveModel2Dir(getActivity(),0,dataSetIdsGetFrom);
                    }else {
                        modelDirViewModel.moveModel2Dir(getActivity(),modelDetail.getFolderId(),dataSetIdsGetFrom);

                    }

                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(300) ends the pull-to-refresh animation after 300 ms without
                // waiting for the response; updateContentList ends it again when page one arrives.
                modelDirViewModel.refreshNoDir(getContext(),false);
                binding.refreshLayout.finishRefresh(300);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Clears the "NEAR" scene that bindViewModel set, so the params hold no scene for
                // this and any later page request.
                modelDirViewModel.getSearchModelNoDirParams().setScene(null);
                // With pageNum 2 of totalPages 3, another page is loaded; at 3 of 3,
                // finishLoadMore(100, true, true) stops the spinner after 100 ms and marks that
                // there is no more data.
                if(modelDirViewModel.getSearchModelNoDirParams().getPageNum() < modelDirViewModel.getSearchModelNoDirParams().getTotalPages()){
                    modelDirViewModel.loadMoreNoDir(getContext(),false);
                }else{
                    refreshLayout.finishLoadMore(100,true,true);
                }
            }
        });
    }

    @Override
    protected void bindViewModel() {
        // Scoped to the activity, so the ViewModel and its LiveData outlive this fragment's view
        // and are shared with other fragments of the same activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
        modelDirViewModel = viewModelProvider.get(ModelDirViewModel.class);

        // LiveData replays its latest value to a new observer. Capturing that value here and
        // comparing by reference below keeps an earlier move's result from running the success
        // branch again when this view is created.
        final BaseBean staleMoveResult = modelDirViewModel.getMoveModel2DirMutableLiveData().getValue();
        modelDirViewModel.getMoveModel2DirMutableLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                if(baseBean != null && baseBean != staleMoveResult){
                    if(baseBean.getCode() == 0){
                        ToastUtils.show(getContext(),"模型移入成功");
                        binding.modelSelectCount.setText("0");
                        selectModelAdapter.clearData();
                        // On success the selection and count are cleared and page one is reloaded,
                        // so the moved models drop out of the list.
                        modelDirViewModel.refreshNoDir(getActivity(),false);
                    }else{
                        ToastUtils.show(getContext(),baseBean.getMsg());
                    }
                }
            }
        });

        modelDirViewModel.getSearchModelNoDirResult().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<ModelNorResult>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelNorResult>> listBaseBean) {
                if(listBaseBean != null){
                    List<ModelNorResult> modelNorResultList = listBaseBean.getData();
                    // pageNum decides whether to replace or append: page 1 replaces the adapter's
                    // rows, any higher page appends, and a value below 1 changes nothing. A
                    // non-zero code still shows its message after the data is applied.
                    if(modelDirViewModel.getSearchModelNoDirParams().getPageNum() == 1){
                        updateContentList(modelNorResultList);
                    }else if(modelDirViewModel.getSearchModelNoDirParams().getPageNum() > 1){
                        addContentList(modelNorResultList);
                    }

                    if(listBaseBean.getCode()  != 0 ){
                        ToastUtils.show(getContext(),listBaseBean.getMsg());
                    }
                }
            }
        });

        // These must be set before the first refreshNoDir, which loads page one for this folder
        // with the "NEAR" scene.
        modelDirViewModel.getSearchModelNoDirParams().setFolderId(modelDetail.getFolderId());
        modelDirViewModel.getSearchModelNoDirParams().setScene("NEAR");
        modelDirViewModel.refreshNoDir(getActivity(),false);

    }

    protected void updateContentList(List<ModelNorResult> list){
        // Ends the refresh indicator as successful, then replaces all rows with page one.
        binding.refreshLayout.finishRefresh(true);
        if(selectModelAdapter != null){
            selectModelAdapter.setData(list);
        }
    }

    protected void addContentList(List<ModelNorResult> list){
        binding.refreshLayout.finishLoadMore();
        if(selectModelAdapter != null){
            selectModelAdapter.addData(list);
        }
    }

    /**
     * Adapter callback on each selection change; keeps the count label in step with the selection
     * and shows 0 for a null or empty list.
     */
    @Override
    public void onChanged() {
        List<ModelNorResult> selectModelDetailList = selectModelAdapter.getSelectModelDetail();
        if(selectModelDetailList != null && selectModelDetailList.size() != 0){
            binding.modelSelectCount.setText(""+selectModelDetailList.size());
        }else{
            binding.modelSelectCount.setText("0");
        }
    }
}
