/*
 * Shows one level of the model folder tree so that a single model can be moved into a chosen
 * folder, with nested levels stacked as fragments. Each instance reads the current folder
 * (KEY_MODEL_DETAIL) and the model being moved (KEY_MODEL_DETAIL_TOP) from its arguments and has
 * its own ModelDirViewModel. bindViewModel registers observers for move, listing, create, rename
 * and delete results, then lists the current folder; move and create results list the folder again
 * and post an EventBus REFRESH. Tapping a folder row pushes a new instance for that folder onto
 * the parent fragment manager's back stack, carrying the same model along.
 */
package com.belvivia.earth.android.main.model_dir.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentModelSubDirBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.model_dir.ModelDirViewModel;
import com.belvivia.earth.android.main.model_dir.adapter.FileBrowserAdapter;
import com.belvivia.earth.android.main.model_dir.model.CrumbVisibilityChangeMessage;
import com.belvivia.earth.android.main.model_dir.model.DataSetIdsGetFrom;
import com.belvivia.earth.android.main.model_dir.model.FolderCreateForm;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.DasInputDialog;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModelSubDirFragment extends BaseFragment implements FileBrowserAdapter.OnItemClickListener{


    public static ModelSubDirFragment newInstance() {
        return new ModelSubDirFragment();
    }

    public static final String KEY_MODEL_DETAIL = "key_model_detail";
    /**
     * Key for the model being moved; onClick passes it on unchanged to every nested level, so the
     * move button at any depth moves the same model.
     */
    public static final String KEY_MODEL_DETAIL_TOP = "key_model_detail_top";

    private FragmentModelSubDirBinding binding;

    private HeadViewImageViewHelper headViewHelper;

    /**
     * File type handed to the adapter by searchContentUnderDir; nothing in this class changes it
     * from 0.
     */
    private int mSelectFileType = 0;

    private FileBrowserAdapter fileBrowserAdapter;

    /**
     * The folder this level shows; initView treats a folder id of 0 as the root level.
     */
    ModelDetail modelDetail;

    ModelDetail modelDetailTop;

    ModelDirViewModel modelDirViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            modelDetail = (ModelDetail) getArguments().getSerializable(KEY_MODEL_DETAIL);
            modelDetailTop = (ModelDetail) getArguments().getSerializable(KEY_MODEL_DETAIL_TOP);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentModelSubDirBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Resets the list to empty with the current file type; the path argument is not read.
     */
    public void searchContentUnderDir(String path){
        fileBrowserAdapter.setFileType(mSelectFileType).setData(new ArrayList<>());
    }


    private void initHeadViewHelper() {
        headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
        headViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        headViewHelper.setTitle("移至文件夹");
    }

    @Override
    protected void initView() {

        // At the root level (folder id 0), the "my directory" header with the model's cover is
        // shown and the breadcrumbs are hidden; deeper levels hide the header and show the
        // breadcrumbs. CrumbVisibilityChangeMessage reaches whichever EventBus subscriber shows
        // them.
        if(modelDetail.getFolderId() == 0){
            binding.myDirectoryLayout.setVisibility(View.VISIBLE);
            EventBus.getDefault().post( new CrumbVisibilityChangeMessage(CrumbVisibilityChangeMessage.EventCode.GONE));
            initModelCover();
        }else{
            binding.myDirectoryLayout.setVisibility(View.GONE);
            EventBus.getDefault().post( new CrumbVisibilityChangeMessage(CrumbVisibilityChangeMessage.EventCode.VISIBLE));
        }

        fileBrowserAdapter = new FileBrowserAdapter(getActivity(),this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(fileBrowserAdapter);
        // Starts with no rows until the listing result requested in bindViewModel arrives.
        fileBrowserAdapter.setData(null);
    }


    private void initModelCover(){
        if(modelDetail != null){
            String coverThumb = modelDetail.getCoverThumb();
            // A null or empty cover URL falls back to the bundled default face image; both
            // branches apply the same rounded-corner transform.
            if(TextUtils.isEmpty(coverThumb)){
                GlideRoundTransform roundTransform = new GlideRoundTransform(10);
                Glide.with(binding.faceIv.getContext())
                        .load(R.drawable.ic_face_default)
                        .placeholder(R.drawable.ic_face_default)
                        .apply(RequestOptions.bitmapTransform(roundTransform))
                        .into(binding.faceIv);
            }else{
                GlideRoundTransform roundTransform = new GlideRoundTransform(10);
                Glide.with(binding.faceIv.getContext())
                        .load(coverThumb)
                        .apply(RequestOptions.bitmapTransform(roundTransform))
                        .into(binding.faceIv);
            }
        }
    }

    @Override
    protected void bindEvent() {

        binding.createDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog limits names to 20 characters. An empty name is rejected with a toast
                // and no request is sent; otherwise a folder is created whose parent is the folder
                // this level shows.
                DasInputDialog.newInstance().setTitle("新建文件夹")
                        .setMsg("")
                        .setHint("给它取个名字吧~")
                        .setLengthRestriction(0,20)
                        .setCallback(new DasInputDialog.OnClickListener() {
                            @Override
                            public void onRightClick(View v, String value) {
                                if(TextUtils.isEmpty(value)){
                                    ToastUtils.show(getContext(),"文件夹名称不能为空！");
                                    return;
                                }

                                FolderCreateForm folderCreateForm = new FolderCreateForm();
                                folderCreateForm.setFolderName(value);
                                folderCreateForm.setParentId(modelDetail.getFolderId());

                                modelDirViewModel.createFolder(getContext(),folderCreateForm);
                            }
                        })
                        .show(getChildFragmentManager(), "");
            }
        });

        binding.moveToCurrentDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves only the single model carried in KEY_MODEL_DETAIL_TOP into the folder this
                // level shows.
                List<String> dataSetIds = new LinkedList<>();
                dataSetIds.add(modelDetailTop.getDataSetId());
                DataSetIdsGetFrom dataSetIdsGetFrom = new DataSetIdsGetFrom();
                dataSetIdsGetFrom.setDataSetIds(dataSetIds);
                modelDirViewModel.moveModel2Dir(getActivity(),modelDetail.getFolderId(),dataSetIdsGetFrom);
            }
        });
    }

    @Override
    protected void bindViewModel() {
        // Scoped to this fragment, so each level has its own ViewModel and sees only the results
        // of requests made from that level.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        modelDirViewModel = viewModelProvider.get(ModelDirViewModel.class);

        // These observers are bound to the fragment's own lifecycle, not its view's.
        modelDirViewModel.getMoveModel2DirMutableLiveData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                if(baseBean != null){
                    if(baseBean.getCode() == 0){
                        ToastUtils.show(getContext(),"模型移入成功");
                        // After a successful move, the current folder is listed again and REFRESH
                        // tells other subscribers that folder contents changed.
                        modelDirViewModel.searchModelFolderAndDetail(getContext(),modelDetail.getFolderId());
                        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));

                    }else{
                        ToastUtils.show(getContext(),baseBean.getMsg());
                    }
                }
            }
        });

        modelDirViewModel.getModelDetailMutableLiveData().observe(this, new Observer<BaseBean<List<ModelDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelDetail>> listBaseBean) {
                if(listBaseBean != null){
                    if(listBaseBean.getCode() == 0){
                        // A success replaces all rows with the folder and model entries; an error
                        // code keeps the current rows and only shows the message.
                        fileBrowserAdapter.setData(listBaseBean.getData());

                    }else{
                        ToastUtils.show(getContext(),listBaseBean.getMsg());
                    }
                }
            }
        });

        modelDirViewModel.getCreateFolderMutableLiveData().observe(this, new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> modelFolderBaseBean) {
                if(modelFolderBaseBean != null){
                    if(modelFolderBaseBean.getCode() == 0){
                        ToastUtils.show(getContext(),"新增文件夹成功");
                        // Listing the folder again makes the new folder appear as a row.
                        modelDirViewModel.searchModelFolderAndDetail(getContext(),modelDetail.getFolderId());
                        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));
                    }else{
                        ToastUtils.show(getContext(),modelFolderBaseBean.getMsg());
                    }
                }
            }
        });

        modelDirViewModel.getRenameFolderMutableLiveData().observe(this, new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> modelFolderBaseBean) {
                if(modelFolderBaseBean != null){
                    if(modelFolderBaseBean.getCode() == 0){
                        // Rename here and delete below both list the folder again on success, but
                        // neither posts REFRESH.
                        ToastUtils.show(getContext(),"提交修改成功");
                        modelDirViewModel.searchModelFolderAndDetail(getContext(),modelDetail.getFolderId());
                    }else{
                        ToastUtils.show(getContext(),modelFolderBaseBean.getMsg());
                    }
                }
            }
        });

        modelDirViewModel.getDeleteFolderMutableLiveData().observe(this, new Observer<BaseBean<ModelDetail>>() {
            @Override
            public void onChanged(BaseBean<ModelDetail> modelFolderBaseBean) {
                if(modelFolderBaseBean != null){
                    if(modelFolderBaseBean.getCode() == 0){
                        ToastUtils.show(getContext(),"提交修改成功");
                        modelDirViewModel.searchModelFolderAndDetail(getContext(),modelDetail.getFolderId());
                    }else{
                        ToastUtils.show(getContext(),modelFolderBaseBean.getMsg());
                    }
                }
            }
        });


        // Top-level folder (no parent) is queried with the root id 0
        if(modelDetail.getParentId() == null){
            modelDirViewModel.searchModelFolderAndDetail(getContext(),0);
        }else{
            modelDirViewModel.searchModelFolderAndDetail(getContext(),modelDetail.getFolderId());
        }
    }

    /**
     * Opening a folder adds a new level on top instead of replacing this one, so this level stays
     * underneath. addToBackStack(null) lets Back return to it, and the breadcrumb title is the
     * tapped folder's name. commitAllowingStateLoss lets the commit run even after the activity's
     * state is saved, at the cost of the transaction possibly being lost if that state is
     * restored.
     */
    @Override
    public void onClick(ModelDetail modelDetail) {
        // The parameter shadows the field: in this method, modelDetail is the tapped folder, while
        // modelDetailTop is still this level's field.
        ModelSubDirFragment modelSubDirFragment = ModelSubDirFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ModelSubDirFragment.KEY_MODEL_DETAIL,modelDetail);
        bundle.putSerializable(ModelSubDirFragment.KEY_MODEL_DETAIL_TOP,modelDetailTop);
        modelSubDirFragment.setArguments(bundle);

        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setBreadCrumbTitle(modelDetail.getFolderName());
        fragmentTransaction.add(R.id.model_dir_container,modelSubDirFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
