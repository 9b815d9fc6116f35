/*
 * Runs a screen for redoing a model: it shows a data set's existing photos, lets the user pick new
 * ones, and uploads them through a background service. The ModelDetail extra supplies dataSetId,
 * which drives a lookup chain: photo groups, then the first group's photo details, then the
 * old-photo grid. Picked photos go into pictureModelList, which is shared with the new-photo
 * adapter and with buildingTaskModel. The upload starts UploadBuildingTaskServices, and progress
 * comes back through a local broadcast into onChange, which keeps only statuses for this
 * dataSetId. onCreate must run initView before initViewModel and observerGP, because those read
 * dataSetId and mUserInfoViewModel.
 */
package com.belvivia.earth.android.me.login.wucwork.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.camera.CameraActivity;
import com.belvivia.earth.android.camera.fragment.ImageListViewModel;
import com.belvivia.earth.android.camera.imageloader.GlideImageLoader;
import com.belvivia.earth.android.camera.model.BuildTaskStatus;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.databinding.ActivityModelTryAgainBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.me.login.fragment.UserHomeViewModel;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.me.login.wucwork.adapter.NewPhotoGridAdapter;
import com.belvivia.earth.android.me.login.wucwork.adapter.PhotoGridAdapter;
import com.belvivia.earth.android.me.login.wucwork.model.PhotoDetail;
import com.belvivia.earth.android.me.login.wucwork.model.PhotoGroup;
import com.belvivia.earth.android.me.login.wucwork.viewmodel.ModelTryAgainViewModel;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.services.UploadBuildingTaskBroadCastReceiver;
import com.belvivia.earth.android.services.UploadBuildingTaskServices;
import com.belvivia.earth.android.utils.GsonUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.ui.DeleteBuildTaskViewModel;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.style.IOSStyle;
import com.lx.permission.PermissionUtil;
import com.lx.permission.SuccessCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModelTryAgainActivity extends BaseActivity implements UploadBuildingTaskBroadCastReceiver.UploadListener {

    /**
     * Read from the "model" extra in initView; its data set id, name and group name feed every
     * request and the upload.
     */
    private ModelDetail modelDetail;
    private ActivityModelTryAgainBinding binding;
    private ModelTryAgainViewModel modelTryAgainViewModel;
    private PhotoGridAdapter oldPhotoAdapter;
    private NewPhotoGridAdapter newPhotoAdapter;
    /**
     * Newly picked photos. Each picker result replaces this list, and the same list object is
     * handed to the adapter and to buildingTaskModel, so in-place removals show up in all three.
     */
    private List<PictureModel> pictureModelList;
    /**
     * Existing photos of the data set, filled only from a successful photo-detail response; the
     * old-photo preview pages through it.
     */
    private List<PhotoDetail> photoDetailList;
    /**
     * Starts empty. Stays empty unless the model supplies an id; while empty, no photo groups are
     * requested and every upload status broadcast is ignored.
     */
    private String dataSetId = "";
    /**
     * Checked before opening the in-app camera, which needs the camera and both location
     * permissions.
     */
    final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Checked before opening the gallery picker, which needs camera and storage access.
     */
    final String[] picturePermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private HeadViewImageViewHelper headViewHelper;//页面顶部view
    private ImageListViewModel mImageListViewModel;
    private DeleteBuildTaskViewModel mDeleteBuildTaskViewModel;
    /**
     * Created lazily by takePhoto or by a picker result; it stays null until the user has gone
     * through the picker at least once.
     */
    private BuildingTaskModel buildingTaskModel;//模型重做提交任务的数据
    private UploadBuildingTaskBroadCastReceiver uploadBuildingTaskBroadCast;//广播用于更新样子任务的进度的广播
    private UserHomeViewModel mUserInfoViewModel;//用于查询当前的gp

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the receiver is registered first, and initView must set dataSetId before
        // initViewModel requests photo groups with it. observerGP must come after initViewModel,
        // which creates mUserInfoViewModel.
        super.onCreate(savedInstanceState);
        binding = ActivityModelTryAgainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //注册广播来获取服务中转站的UI更新的切换
        registerBroadcastReceiver();
        initView();
        initViewModel();
        observerGP();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, modelDetail stays null, yet the next lines read it directly, so
            // callers must always pass a ModelDetail under "model".
            modelDetail = (ModelDetail) bundle.get("model");
        }
        Log.e("wuc", "now Model is:" + GsonUtil.getGson().toJson(modelDetail));
        dataSetId = modelDetail.getDataSetId();
        binding.newPhoto.setHorizontalSpacing(12);
        binding.newPhoto.setVerticalSpacing(12);
        binding.oldPhoto.setHorizontalSpacing(12);
        binding.oldPhoto.setVerticalSpacing(12);

        newPhotoAdapter = new NewPhotoGridAdapter(getApplicationContext());
        binding.newPhoto.setAdapter(newPhotoAdapter);
        newPhotoAdapter.setOnCheckListener(new NewPhotoGridAdapter.OnCheckListener() {
            @Override
            public void onCheck(int index, boolean checked) {
                // The index comes from the adapter and addresses pictureModelList directly. The
                // same list is pushed back to the adapter, and the delete button is re-evaluated
                // so it shows while any photo is checked.
                if (pictureModelList == null || pictureModelList.size() <= 0) {
                    return;
                }
                pictureModelList.get(index).setSelected(checked);
                newPhotoAdapter.updateData(pictureModelList);
                showDeleteIcon(pictureModelList);
            }
        });
        newPhotoAdapter.setOnLoadListener(new NewPhotoGridAdapter.OnLoadListener() {
            @Override
            public void onLoad(PictureModel pictureModel, int position) {
                // These assignments change DialogX's global style and theme, so they apply to
                // every DialogX dialog shown afterwards, not just this one.
                DialogX.globalStyle = new IOSStyle();
                DialogX.globalTheme = DialogX.THEME.AUTO;
                new BottomDialog(new OnBindView<BottomDialog>(R.layout.dialog_picture_show) {
                    @Override
                    public void onBind(BottomDialog dialog, View dialogView) {
                        ImageFilterView back = dialogView.findViewById(R.id.dialog_back);
                        ImageFilterView image = dialogView.findViewById(R.id.dialog_image);
                        TextView up = dialogView.findViewById(R.id.dialog_up);
                        TextView next = dialogView.findViewById(R.id.dialog_next);
                        if (pictureModelList != null && pictureModelList.size() > 0) {
                            Glide.with(getActivity())
                                    .load(pictureModelList.get(position).getFile())
                                    .transform(new RoundedCorners(8))
                                    .into(image);
                        }
                        // A one-element array lets the anonymous click listeners change the
                        // current position, since captured locals must be effectively final.
                        int[] nowStep = {position};
                        back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        up.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Steps back with wrap-around. With 3 photos at position 0,
                                    // the index becomes -1 and is reset to 2. Any exception, such
                                    // as an emptied list, is only printed.
                                    nowStep[0]--;
                                    if (nowStep[0] < 0) {
                                        nowStep[0] = pictureModelList.size() - 1;
                                    }
                                    Glide.with(getActivity())
                                            .load(pictureModelList.get(nowStep[0]).getFile())
                                            .transform(new RoundedCorners(8))
                                            .into(image);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Steps forward with wrap-around. With 3 photos at position 2,
                                    // the index becomes 3 and is reset to 0.
                                    nowStep[0]++;
                                    if (nowStep[0] >= pictureModelList.size()) {
                                        nowStep[0] = 0;
                                    }
                                    Glide.with(getActivity())
                                            .load(pictureModelList.get(nowStep[0]).getFile())
                                            .transform(new RoundedCorners(8))
                                            .into(image);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }).setBackgroundColor(Color.parseColor("#80B2B2B2")).show(getActivity());
            }
        });
        initHelper();

        binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pictureModelList == null) {
                    return;
                }

                // Iterates from the end so that removing an item does not shift the items still to
                // be visited. If items 0 and 1 were both selected, a forward loop would remove 0,
                // move the old 1 into slot 0 and skip it.
                for (int i = pictureModelList.size() - 1; i >= 0; i--) {
                    if (pictureModelList.get(i).isSelected()) {
                        pictureModelList.remove(i);
                    }
                }

                if (newPhotoAdapter != null) {
                    newPhotoAdapter.updateData(pictureModelList);
                }
                showDeleteIcon(pictureModelList);
            }
        });

        // Same preview dialog as for new photos, but it pages through the server photo URLs in
        // photoDetailList, starting from the tapped grid position.
        binding.oldPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DialogX.globalStyle = new IOSStyle();
                DialogX.globalTheme = DialogX.THEME.AUTO;
                new BottomDialog(new OnBindView<BottomDialog>(R.layout.dialog_picture_show) {
                    @Override
                    public void onBind(BottomDialog dialog, View dialogView) {
                        ImageFilterView back = dialogView.findViewById(R.id.dialog_back);
                        ImageFilterView image = dialogView.findViewById(R.id.dialog_image);
                        TextView up = dialogView.findViewById(R.id.dialog_up);
                        TextView next = dialogView.findViewById(R.id.dialog_next);
                        if (photoDetailList != null && photoDetailList.size() > 0) {
                            Glide.with(getActivity())
                                    .load(photoDetailList.get(i).getUrl())
                                    .transform(new RoundedCorners(8))
                                    .into(image);
                        }
                        int[] nowStep = {i};
                        back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        up.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    nowStep[0]--;
                                    if (nowStep[0] < 0) {
                                        nowStep[0] = photoDetailList.size() - 1;
                                    }
                                    Glide.with(getActivity())
                                            .load(photoDetailList.get(nowStep[0]).getUrl())
                                            .transform(new RoundedCorners(8))
                                            .into(image);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    nowStep[0]++;
                                    if (nowStep[0] >= photoDetailList.size()) {
                                        nowStep[0] = 0;
                                    }
                                    Glide.with(getActivity())
                                            .load(photoDetailList.get(nowStep[0]).getUrl())
                                            .transform(new RoundedCorners(8))
                                            .into(image);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }).setBackgroundColor(Color.parseColor("#80B2B2B2")).show(getActivity());
            }
        });


        binding.cameraCons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera path gets its permissions through requestPermission, and nothing here
                // reopens the camera after a grant. The gallery path below goes through
                // requestPicturePermission, which continues to takePhoto on success.
                if (checkPermission(permissions)) {
                    CameraActivity.launch(view.getContext(), dataSetId, modelDetail.getName());
                } else {
                    requestPermission(permissions);
                }
            }
        });


        binding.photoCons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission(picturePermissions)) {
                    takePhoto();
                } else {
                    requestPicturePermission(picturePermissions);
                }
            }
        });

        binding.upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提交上传任务
                startUploadTask();
            }
        });
        //屏蔽progress的点击事件
        binding.progressContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        binding.btnCancelBuildTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //放弃建模，取消上传任务
                cancelBuilding();
            }
        });
    }

    /**
     * 观察当前gp的查询结果
     */
    private void observerGP() {
        // Handles each GP balance result. It dismisses the loading dialog and, on code 0, parses
        // the data as a float. A positive balance starts the upload. A zero or negative balance
        // resets the cached GP to 0 and shows the shortage dialog. An unparsable value is only
        // printed, and a non-zero code shows the server message.
        mUserInfoViewModel.getGpLiveData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                ProgresssDialogUtils.dismiss();
                if (baseBean.getCode() == 0) {
                    try {
                        float availableGpValue = Float.parseFloat(String.valueOf(baseBean.getData()));
                        if (availableGpValue > 0) {
                            startUploadTask();
                        } else {
                            EarthApplication.getInstance().setCurrentGp(0);
                            showGPErrorDialog("抱歉，您当前GP不足");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showGPErrorDialog(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * 显示gp余额不足的提示
     */
    private void showGPErrorDialog(String errorMsg) {
        // Single-button dialog. The fixed tag lets the fragment manager tell it apart from the
        // other dialogs on this screen.
        CommonSignBtnDialog.newInstance().leftBtnText("我知道了").msg(errorMsg)
                .show(getSupportFragmentManager(), "gp_error_dialog");
    }

    private void registerBroadcastReceiver() {
        try {
            // The receiver forwards upload statuses to onChange through the listener set here.
            // LocalBroadcastManager keeps delivery inside this app's process. Any failure while
            // registering is swallowed, and the screen then gets no progress updates.
            uploadBuildingTaskBroadCast = new UploadBuildingTaskBroadCastReceiver();
            uploadBuildingTaskBroadCast.setmUploadListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(UploadBuildingTaskBroadCastReceiver.INTENT_ACTION_UPLOAD_BUILDING);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadBuildingTaskBroadCast, filter);
        } catch (Exception e) {
        }
    }

    private void unRegisterBroadcastReceiver() {
        try {
            // Paired with the registration in onCreate and called from onDestroy, so the receiver
            // stops calling back into a destroyed activity. Errors are ignored.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadBuildingTaskBroadCast);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the delete button only while at least one new photo is checked, and hides it for a
     * null or empty list.
     */
    private void showDeleteIcon(List<PictureModel> pictureList) {
        if (pictureList == null) {
            binding.delete.setVisibility(View.GONE);
            return;
        }
        boolean showVisibility = false;
        for (PictureModel pictureModel : pictureList) {
            if (pictureModel.isSelected()) {
                showVisibility = true;
            }
        }
        if (showVisibility) {
            binding.delete.setVisibility(View.VISIBLE);
        } else {
            binding.delete.setVisibility(View.GONE);
        }
    }

    /**
     * 开启服务
     */
    private void startUploadTask() {
        // Copies the current list into the task first, so photos removed with the delete button
        // are not uploaded.
        if (buildingTaskModel != null) {
            buildingTaskModel.setPictureList(pictureModelList);
        }

        //点击开始上传，显示进度
        if (buildingTaskModel == null || buildingTaskModel.getPictureList() == null || buildingTaskModel.getPictureList().isEmpty()) {
            ToastUtils.show(getActivity(), "未添加新照片");
            return;
        }
        binding.progressContainer.setVisibility(View.VISIBLE);
        //设置service的进度的intent,通过广播来更新
        buildingTaskModel.setDataSitId(dataSetId);
        uploadTaks(buildingTaskModel);
    }

    /**
     * Each call sends a fresh start intent carrying the whole task as an extra. The failure
     * dialog's retry path also calls this with the same buildingTaskModel.
     */
    private void uploadTaks(BuildingTaskModel buildingTaskModel) {
        Intent intentUpload = new Intent(getActivity(), UploadBuildingTaskServices.class);
        intentUpload.putExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING, buildingTaskModel);
        getActivity().startService(intentUpload);
    }

    private void initHelper() {
        headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        // The title comes from modelDetail, so this must run after initView has read the extra.
        headViewHelper.setTitle(modelDetail.getName());
    }

    /**
     * 观察删除任务的请求结果
     */
    private void observerDeleteBuildTaskViewModel() {
        // On code 0, closes the screen with a result through finishCurrent. Otherwise, the server
        // message is shown as a toast.
        mDeleteBuildTaskViewModel.getDeleteResult().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    try {
                        finishCurrent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(getActivity(), baseBean.getMsg());
                }
            }
        });
    }

    private void finishCurrent() {
        Intent intent = new Intent();
        // The caller receives the data set id under "bundle_data_site_id" only when it is
        // non-empty. RESULT_OK is set either way.
        if (!TextUtils.isEmpty(dataSetId)) {
            intent.putExtra("bundle_data_site_id", dataSetId);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void takePhoto() {
        // Makes sure a task exists and carries the model name as its group name before the picker
        // opens. onActivityResult later fills in its picture list.
        if (buildingTaskModel == null) {
            buildingTaskModel = new BuildingTaskModel();
        }
        buildingTaskModel.setGroupName(modelDetail.getName());
        choosePhoto();
    }

    private void choosePhoto() {
        // ImagePicker is a process-wide singleton. Clearing its selection each time makes the
        // picker open with nothing preselected, instead of keeping an earlier pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // 设置为多选模式
        imagePicker.setMultiMode(true);
        // 清空选择的图片
        imagePicker.clearSelectedImages();

        imagePicker.setCheckBoxDrawable(R.drawable.check_box_square);

        Intent intent = new Intent(this, ImageGridActivity.class);
        // Request code 999 is the value onActivityResult checks for to recognise the picker's
        // answer.
        startActivityForResult(intent, 999);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with its own RESULT_CODE_ITEMS, not Activity.RESULT_OK, so a
        // cancelled pick falls through without changes.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 999) {
                // A fresh list replaces any earlier pick rather than adding to it. Picking 3
                // photos and then 2 leaves 2 new photos.
                pictureModelList = new ArrayList<>();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Log.e("wuc", "images:" + GsonUtil.getGson().toJson(images));
                if (images != null) {
                    for (ImageItem image : images) {
                        PictureModel pictureModel = new PictureModel();
                        // Each picked path becomes a file-backed PictureModel marked as not
                        // deleted and unselected, ready for both the grid and the upload.
                        pictureModel.setFile(new File(image.path));
                        pictureModel.setDelete(false);
                        System.out.println(image.path);
                        pictureModelList.add(pictureModel);
                    }
                    if (buildingTaskModel == null) {
                        buildingTaskModel = new BuildingTaskModel();
                    }
                    // The task shares this exact list object, so later checkbox changes and
                    // removals reach the upload without being copied again.
                    buildingTaskModel.setPictureList(pictureModelList);
                    if (newPhotoAdapter != null) {
                        newPhotoAdapter.updateData(pictureModelList);
                    } else {
                        newPhotoAdapter = new NewPhotoGridAdapter(getActivity(), pictureModelList);
                    }
                    binding.newPhotoText.setVisibility(View.VISIBLE);
                    binding.newPhoto.setVisibility(View.VISIBLE);
                } else {
                    // With no image list in the result, the new-photo section is hidden.
                    binding.newPhotoText.setVisibility(View.GONE);
                    binding.newPhoto.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initViewModel() {
        // All four view models are scoped to this activity. The delete and GP observers elsewhere
        // rely on these fields being set here first.
        modelTryAgainViewModel = new ViewModelProvider(this).get(ModelTryAgainViewModel.class);
        mImageListViewModel = new ViewModelProvider(this).get(ImageListViewModel.class);
        mUserInfoViewModel = new ViewModelProvider(this).get(UserHomeViewModel.class);
        mDeleteBuildTaskViewModel = new ViewModelProvider(this).get(DeleteBuildTaskViewModel.class);
        modelTryAgainViewModel.getPhotoDetailLiveData().observe(this, new Observer<BaseBean<List<PhotoDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<PhotoDetail>> listBaseBean) {
                if (listBaseBean != null) {
                    if (listBaseBean.getCode() == 0 && listBaseBean.getData() != null) {
                        // Only a non-empty list gets an adapter. An empty result leaves the
                        // old-photo grid without one, while photoDetailList still points at the
                        // empty list.
                        photoDetailList = listBaseBean.getData();
                        if (photoDetailList.size() > 0) {
                            oldPhotoAdapter = new PhotoGridAdapter(getApplicationContext(), photoDetailList);
                            binding.oldPhoto.setAdapter(oldPhotoAdapter);
                        }
                    } else {
                        ToastUtils.show(getActivity(), listBaseBean.getMsg());
                    }
                }
            }
        });
        modelTryAgainViewModel.getPhotoGroupLiveData().observe(this, new Observer<BaseBean<List<PhotoGroup>>>() {
            @Override
            public void onChanged(BaseBean<List<PhotoGroup>> listBaseBean) {
                if (listBaseBean != null) {
                    if (listBaseBean.getCode() == 0 && listBaseBean.getData() != null) {
                        List<PhotoGroup> photoGroupList = listBaseBean.getData();
                        // Only the first photo group is used. Its id triggers the detail request
                        // whose result the observer above consumes.
                        if (photoGroupList.size() > 0) {
                            String photoGroupId = photoGroupList.get(0).getPhotoGroupId();
                            modelTryAgainViewModel.getPhotoDetails(photoGroupId);
                        }
                    } else {
                        ToastUtils.show(getActivity(), listBaseBean.getMsg());
                    }
                }
            }
        });
        //观察请求删除任务的结果
        observerDeleteBuildTaskViewModel();
        // Starts the group, then detail, chain. It is skipped when the model had no data set id.
        if (!TextUtils.isEmpty(dataSetId)) {
            modelTryAgainViewModel.getPhotoGroups(dataSetId);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is released before unregistering, so statuses still arriving afterwards
        // would find a null binding.
        binding = null;
        unRegisterBroadcastReceiver();
    }

    /**
     * Static entry point. Any extras, including the required "model", are copied from the bundle,
     * and launch failures are only printed.
     */
    public static void launch(Context context, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, ModelTryAgainActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void requestPicturePermission(String[] permission) {
        PermissionUtil.request(getActivity(), permission, new SuccessCallback() {
            @Override
            public void onPermissionGranted() {
                // The grant callback can arrive after the activity has started closing. In that
                // case the picker is not opened.
                if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                takePhoto();
            }
        });
    }

    /*
     * 接收service里上传任务的状态，只处理当前数据集的任务
     */
    @Override
    public void onChange(BuildTaskStatus buildTaskStatus) {
        // The service broadcasts statuses for every task it runs. Only those whose data site id
        // equals this screen's dataSetId reach updateProgress.
        Log.e("wuc", "查看buildTaskStatus的onChange:" + GsonUtil.getGson().toJson(buildTaskStatus));
        if (buildTaskStatus == null) {
            return;
        }
        if (TextUtils.isEmpty(dataSetId)) {
            return;
        }
        if (!dataSetId.equals(buildTaskStatus.getDataSiteId())) {
            return;
        }

        updateProgress(buildTaskStatus);
    }

    private void updateProgress(BuildTaskStatus status) {
        // Dispatches on the status code; any code not listed here is ignored. Error, token and GP
        // failures open dialogs. Uploading updates the progress bar and text. Complete goes back
        // to the main screen.
        if (status.getCode() == BuildTaskStatus.StatusCode.ERROR) {
            CommonDialog.newInstance().msg("照片上传失败，是否需要重新上传")
                    .msgGravity(Gravity.CENTER).rightBtnText("确定")
                    .onClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onLeftClick(View v) {
                            try {
                                // Declining a retry hides and resets the progress overlay and
                                // shows the header buttons again, so the user can edit photos or
                                // leave.
                                binding.uploadProgress.setProgress(0);
                                binding.progressContainer.setVisibility(View.GONE);
                                headViewHelper.showLeftBtn();
                                headViewHelper.showRightTextVie();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onRightClick(View v) {
                            //上传失败，重新触发任务
                            uploadTaks(buildingTaskModel);
                        }
                    }).show(getSupportFragmentManager(), "reupload_dialog");
        } else if (status.getCode() == BuildTaskStatus.StatusCode.UPLOADING) {
            binding.uploadProgress.setProgress(status.getProgress());
            //更改显示的数据
            binding.progressTip.setText(String.format("照片上传中(%d/%d)", status.getCurrent(), status.getTotal()));
            binding.progress.setText(String.format("%d%%", status.getProgress()));
        } else if (status.getCode() == BuildTaskStatus.StatusCode.COMPLETE) {
            try {
                binding.uploadProgress.setProgress(100);
                headViewHelper.showLeftBtn();
                headViewHelper.showRightTextVie();
                // The follow-up runs 200 ms later on the main thread via the root view. It clears
                // the picker selection, opens MainActivity, posts UPLOAD_IMAGE_FINISH on the
                // default EventBus and closes this screen.
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.btnCancelBuildTv.setText("返回工作台");
                        binding.btnCancelBuildTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                        binding.btnCancelBuildTv.setBackgroundResource(R.drawable.btn_blue);
                        ImagePicker.getInstance().clearSelectedImages();
                        MainActivity.launch(getActivity());
                        //上传完成后通知上传结束
                        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH));
                        finish();
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status.getCode() == BuildTaskStatus.StatusCode.TOKEN_ERROR) {
            showTokenInvalidDialog();
        } else if (status.getCode() == BuildTaskStatus.StatusCode.GP_ERROR) {
            //当前余额不足
            CommonSignBtnDialog.newInstance().msg(status.getMsg()).leftBtnText("我知道了").onClickListener(new CommonSignBtnDialog.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EarthApplication.getInstance().setCurrentGp(0f);
                    binding.uploadProgress.setProgress(0);
                    binding.progressContainer.setVisibility(View.GONE);
                    headViewHelper.showLeftBtn();
                    headViewHelper.showRightTextVie();
                }
            }).show(getSupportFragmentManager(), "dialog_gp_error");
        }
    }

    /*通知service取消上传任务*/
    private void cancelUploadTask() {
        // Uses the same service and task extra as a start, plus the cancel action. The action
        // extra is what makes the service treat this intent as a cancellation.
        Intent intentUpload = new Intent(getActivity(), UploadBuildingTaskServices.class);
        intentUpload.putExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING, buildingTaskModel);
        intentUpload.putExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING_ACTION, UploadBuildingTaskServices.BUILDING_ACTION_CANCEL);
        getActivity().startService(intentUpload);
    }

    private void cancelBuilding() {
        // The message counts the photos currently attached to the task, using 0 when its list is
        // null. buildingTaskModel itself is read without a check.
        String content = String.format("放弃建模同时会丢弃当前%d张照片", buildingTaskModel.getPictureList() == null ? 0 : buildingTaskModel.getPictureList().size());
        CommonDialog.newInstance().msg(content)
                .msgGravity(Gravity.CENTER)
                .rightBtnText("放弃")
                .onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onLeftClick(View v) {

                    }

                    @Override
                    public void onRightClick(View v) {
                        //取消服务中正在上传的任务
                        cancelUploadTask();
                        headViewHelper.showLeftBtn();
                        headViewHelper.showRightTextVie();
                        binding.uploadProgress.setProgress(0);
                        binding.progressContainer.setVisibility(View.GONE);
                    }
                }).show(getSupportFragmentManager(), "cancel_build_dialog");
    }

    /**
     * token失效的对话框
     */
    private void showTokenInvalidDialog() {
        CommonSignBtnDialog.newInstance().msg("你的账号已在别处登录").leftBtnText("重新登录").onClickListener(new CommonSignBtnDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted sticky, so EventBus subscribers that register later, such as screens
                // created after the login page, still receive the logout. The start-up screen then
                // opens and this one finishes. A failure while finishing is ignored.
                EventBus.getDefault().postSticky(new LogoutSuccess());
                StartUpV2Activity.launch(v.getContext());
                try {
                    getActivity().finish();
                } catch (Exception e) {

                }
            }
        }).show(getSupportFragmentManager(), "token_invalid_dialog");
    }
}
