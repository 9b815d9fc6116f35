/*
 * Shows one building task's pictures in a grid, lets the user multi-select and delete them, and
 * drives the task's upload through UploadBuildingTaskServices. Pressing upload checks the picture
 * count and then either starts the service or, for picture source 3, first exports each picture
 * from a camera over HTTP one at a time. After the export it disconnects the camera's Wi-Fi, waits
 * for a network change and a reachable server, and then uploads. The upload uses either the
 * dataSetId passed in the activity intent or a data site id fetched through ImageListViewModel.
 * Status comes back as local broadcasts into onChange, which drops statuses for other tasks and
 * updates the progress panel. EventBus, both receivers and the polling timer are set up with the
 * view and released in onDestroyView.
 */
package com.belvivia.earth.android.camera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.ImageSingleListActivity;
import com.belvivia.earth.android.camera.adapter.ImageListAdapter;
import com.belvivia.earth.android.camera.model.BuildTaskStatus;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.camera.wifi.FlutterServicePlugin;
import com.belvivia.earth.android.camera.wifi.ImageDownloader;
import com.belvivia.earth.android.camera.wifi.network.NetworkChangeReceiver;
import com.belvivia.earth.android.databinding.ImageListFragmentBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.me.login.fragment.UserHomeViewModel;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.services.UploadBuildingTaskBroadCastReceiver;
import com.belvivia.earth.android.services.UploadBuildingTaskServices;
import com.belvivia.earth.android.utils.ClickUtil;
import com.belvivia.earth.android.utils.FileUtils;
import com.belvivia.earth.android.utils.GsonUtil;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.belvivia.earth.android.work.ui.DeleteBuildTaskViewModel;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.lzy.imagepicker.ImagePicker;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that is its own click handler, upload-status listener (onChange) and network listener
 * (onNetworkChange), so all three kinds of callback share the fields below on the main screen
 * state.
 */
public class ImageListFragment extends Fragment implements View.OnClickListener, UploadBuildingTaskBroadCastReceiver.UploadListener, NetworkChangeReceiver.NetworkChangeListener {
    /**
     * Result extra key; finishCurrent puts the data site id under it only when one was obtained
     * from the server.
     */
    public static final String KEY_BUNDLE_DATA_SITE_ID = "bundle_data_site_id";
    private final String TAG=ImageListFragment.class.getSimpleName();
    /**
     * Data site id returned by the server in observerGetDataSiteId; starts as an empty string so
     * the equals call in onChange works before any id arrives.
     */
    private  String dataSiteId="";
    /**
     * Overwritten in onCreateView with the activity intent extra, so it is null when the extra is
     * absent; when non-empty, uploads skip the site-id request and the ten-picture minimum.
     */
    private String dataSetId="";
    private String title;
    /**
     * Argument key for the header title, read in onActivityCreated.
     */
    private static String KEY_TITLE = "key_title";
    /**
     * Argument key for the serialized BuildingTaskModel, read in onActivityCreated.
     */
    private static String KEY_IMAGE_LIST = "key_image_list";
    private ImageListFragmentBinding binding;
    /**
     * Created in initHeadView; the upload, cancel and error paths hide or show its right text and
     * left button to lock or unlock navigation.
     */
    private HeadViewImageViewHelper headViewHelper;
    /**
     * Created once in initRecycleView and reused if the view is recreated, so its list and
     * selection outlive a single view.
     */
    private ImageListAdapter adapter;

    private ImageListViewModel mImageListViewModel;
    private DeleteBuildTaskViewModel mDeleteBuildTaskViewModel;
    private UserHomeViewModel mUserInfoViewModel;



    /**
     * Registered on the activity in registerNetworkReceiver and removed in onDestroyView.
     */
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Polling timer created by addTimerAction; cancelled when the server is reached or when the
     * view is destroyed.
     */
    private Timer timer;
    /**
     * This is set once the camera disconnect request succeeds. onNetworkChange resets it to false
     * before scheduling the retry, so one disconnect leads to at most one upload restart.
     * cancelBuilding also reads it: while it is false with source 3 and no upload has started,
     * cancelling stops the export instead of the task.
     */
    private boolean isDisconnectCamera=false;

    /**
     * Set to true only on the main thread right before the post-export upload starts, and reset at
     * each new export, so cancelBuilding can tell whether the upload phase has begun.
     */
    private boolean isCanonUploading=false;

    private boolean isRebuilding=false;
    /**
     * Stop signal read by every queued export task before it downloads; set by cancelCanonSave and
     * by the return-to-workbench button, cleared only by the task whose index is the last one.
     */
    private boolean isCanonStopSave=false;

    enum SelectState {
        MUTIL_SELECT, CENCEL, ALL_SELECT
    }

    /**
     * Multi-select toggle state driven by the header's right text; MUTIL_SELECT means normal
     * browsing, CENCEL means edit mode with the action bar shown.
     */
    SelectState currentSelectState = SelectState.MUTIL_SELECT;
    private final int spanCount = 3;
    /**
     * Task passed in the arguments; its picture list is kept in step with the adapter after
     * deletes, list events and before each upload.
     */
    private BuildingTaskModel buildingTask=null;
    private boolean deleteByMyself =false;
    /**
     * Fragment tag for the re-upload dialog shown on an upload error.
     */
    private String reuploadDialog="reupload_dialog";

    /**
     * Packs the title and the serializable task into arguments, which onActivityCreated reads
     * back; the task must be non-null because onActivityCreated reads its picture list.
     */
    public static ImageListFragment newInstance(String title, BuildingTaskModel building) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putSerializable(KEY_IMAGE_LIST,building);
        ImageListFragment fragment = new ImageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picture source: 2 shows the picture menu, 3 routes uploads through the camera export; any
     * other value, including the default 1, uploads directly.
     */
    int pictureFrom = 1;

    /**
     * Must be called before onActivityCreated, because that is where the value is applied to the
     * menu and copied into ImageListViewModel.
     */
    public void setImageFrom(int from) {
        this.pictureFrom = from;

    }

    @Override
    public void onClick(View v) {
        // Clicks arriving too soon after the previous one, as judged by ClickUtil, are dropped so
        // a double tap cannot start two uploads or open two dialogs.
        if (ClickUtil.isFastClick()) {
            System.out.println("点击太快了");
            return;
        }

        switch (v.getId()) {
            // 上传
            case R.id.btn_upload_tv:
                // The upload button acts only while it shows its upload label; any other text
                // makes the tap a no-op.
                if (binding.btnUploadTv.getText().equals("上传")) {
                    handleUploadAction();
                }
                break;
            // 删除
            case R.id.btn_delete_tv:
                delete();
                break;
            // 全选
            case R.id.btn_all_selected_tv:
                // Toggles between no selection and all selected; in any other select mode nothing
                // happens, and the delete label is refreshed from the adapter's real count.
                if (adapter != null) {
                    if (adapter.getSelectModle() == ImageListAdapter.SelectModle.NO) {
                        binding.btnAllSelectedTv.setText("全不选");
                        adapter.selectAll();
                        adapter.notifyDataSetChanged();
                        binding.btnDeleteTv.setText(getDeleteText(adapter.getSelectCount()));
                    } else if (adapter.getSelectModle() == ImageListAdapter.SelectModle.ALL) {
                        binding.btnAllSelectedTv.setText("全选");
                        adapter.selectNoAll();
                        adapter.notifyDataSetChanged();
                        binding.btnDeleteTv.setText(getDeleteText(adapter.getSelectCount()));
                    }
                }
                break;
            // 取消（返回）
            case R.id.btn_cancel_build_tv:
                // The cancel button's meaning depends on its label, which updateProgress changes
                // to the return label once an upload completes.
                if (binding.btnCancelBuildTv.getText().equals("放弃建模")){
                    cancelBuilding();
                } else if (binding.btnCancelBuildTv.getText().equals("返回工作台")){
                    // Raising the stop flag first makes any still-queued export tasks skip their
                    // downloads once this screen is left.
                    isCanonStopSave = true;
                    FlutterServicePlugin.backAction(v.getContext());

                    ImagePicker.getInstance().clearSelectedImages();
                    MainActivity.launch(getActivity());
                    EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH));
                    getActivity().finish();
                }
                break;
            // The picture menu, shown only for source 2, asks the app over EventBus to open
            // picture selection.
            case R.id.picture_menu:
                EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.SELECT_IMAGE));
                break;

        }
    }

    /**
     * Copies the adapter's current list into the task first so deleted pictures are not uploaded.
     * Fewer than ten pictures is refused only when no dataSetId was passed: for example 7 pictures
     * with an empty dataSetId shows a toast and stops, while 7 with a dataSetId goes on.
     */
    private void handleUploadAction() {
        if (buildingTask != null) {
            buildingTask.setPictureList(adapter.getImageList());
        }
        if (buildingTask != null && buildingTask.getPictureList() != null) {
            if (buildingTask.getPictureList().size() < 10) {
                if (TextUtils.isEmpty(dataSetId)) {
                    ToastUtils.show(getContext(), "照片数量不能少于10张");
                    return;
                }
            }
            /**
             * 佳能照片上传（图片来源 3）
             */
            if (pictureFrom == 3) {
                handleCannonCameraAction();
            } else {
                startUploadTask();
            }
        }
    }

    /**
     * With no dataSetId, the upload waits for the view model to fetch a data site id, and
     * observerGetDataSiteId starts the service when it arrives. Otherwise the task is tagged with
     * dataSetId and the service starts at once, with the progress panel shown and item clicks
     * disabled.
     */
    private void startUploadTask() {
        if (TextUtils.isEmpty(dataSetId)){
            mImageListViewModel.getDataSite(buildingTask);
            LogUtils.d("TAG","dataSetId:"+dataSetId);
        } else {
            try {
                LogUtils.d("TAG","dataSetId1:"+dataSetId);
                binding.progressTip.setText(R.string.picture_uploading);
                binding.progressContainer.setVisibility(View.VISIBLE);
                adapter.setClickAble(false);
                headViewHelper.hideRightTextVie();
                buildingTask.setDataSitId(dataSetId);
                uploadTaks(buildingTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the whole task to UploadBuildingTaskServices through the intent; progress comes back
     * through the local broadcast registered in registerBroadcastReceiver.
     */
    private void uploadTaks(BuildingTaskModel taskModel) {
        Intent intent = new Intent(getContext(), UploadBuildingTaskServices.class);
        intent.putExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING, taskModel);
        getActivity().startService(intent);
    }
    /**
     * Sends the current task to the same service together with the cancel action extra, so the
     * service can tell this request from an upload start.
     */
    private void cancelUploadTask() {
        Intent intent = new Intent(getContext(), UploadBuildingTaskServices.class);
        intent.putExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING, buildingTask);
        intent.putExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING_ACTION, UploadBuildingTaskServices.BUILDING_ACTION_CANCEL);
        getActivity().startService(intent);
    }

    /**
     * Exports every picture from the camera URL to its local file before any upload. It then
     * disconnects the camera Wi-Fi so that the next network change can start the upload.
     */
    private void handleCannonCameraAction() {
        int total = buildingTask.getPictureList().size();
        isCanonUploading = false;
        binding.progressTip.setText(String.format("相机照片导出中(%d/%d)", 0, total));
        binding.progress.setText("0%");
        binding.progressContainer.setVisibility(View.VISIBLE);
        adapter.setClickAble(false);
        headViewHelper.hideRightTextVie();

        // 创建信号量，控制并发数量为1
        final Semaphore semaphore = new Semaphore(1);
        ExecutorService executorService = Executors.newFixedThreadPool(1);

        // Each task takes its index from this counter after it gets the permit, so indexes run 0
        // to total-1 in order regardless of how the download callbacks are timed.
        AtomicInteger currentInt = new AtomicInteger(0);
        for (int i = 0; i < total; i++) {
            executorService.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                semaphore.acquire();
                                                int taskIndex = currentInt.incrementAndGet() - 1;
                                                LogUtils.d("TAG","taskIndex:"+taskIndex);
                                                // 停止下载照片
                                                if (isCanonStopSave) {
                                                    // 如果最后一个下载停止，重置状态
                                                    if (taskIndex == total - 1) {
                                                        isCanonStopSave = false;
                                                    }
                                                    // 释放信号量，允许下一个任务继续执行
                                                    semaphore.release();
                                                    LogUtils.d("TAG","停止");
                                                    return;
                                                }
                                                PictureModel picture = buildingTask.getPictureList().get(taskIndex);
                                                ImageDownloader downloader = new ImageDownloader();
                                                // The index is passed as the third argument and
                                                // comes back as the callback's string, which is how
                                                // the callback knows its position.
                                                downloader.execute(picture.getStrUrl(), picture.getFile().getAbsolutePath(), String.valueOf(taskIndex));
                                                downloader.setOnImageDownloadListener(new ImageDownloader.OnImageDownloadListener() {
                                                    @Override
                                                    public void onDownloadComplete(String s) {
                                                        // Worked example: total 20 and s "4" give current 5,
                                                        // progress (int)(5*100.0/20) = 25, and the tip reads
                                                        // 5/20.
                                                        int current = Integer.parseInt(s) + 1;
                                                        int progress = (int) (current * 100.0 / total);
                                                        binding.uploadProgress.setProgress(progress);
                                                        binding.progressTip.setText(String.format("相机照片导出中(%d/%d)", current, total));
                                                        binding.progress.setText(String.format("%d%%", progress));
                                                        LogUtils.d("TAG","position:"+Integer.parseInt(s));
                                                        semaphore.release();
                                                        // Only the completion of the last index triggers the
                                                        // Wi-Fi disconnect; with an empty picture list no
                                                        // task runs and no disconnect is sent.
                                                        if (Integer.parseInt(s) == total-1) {
                                                            disConnectWifi();
                                                        }
                                                    }
                                                });
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
            );
        }
        // shutdown only stops new submissions; the already queued tasks still run, and this method
        // returns without waiting for them.
        executorService.shutdown();
    }

    /**
     * Posts the disconnect action JSON to the camera's wificonnection endpoint off the main
     * thread. A true result arms isDisconnectCamera for onNetworkChange; an IOException leaves it
     * false, so no upload restart follows.
     */
    private void disConnectWifi() {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean b = false;
                try {
                    b = mImageListViewModel.disConnectWifi(CCAPI_BaseUrl + "/functions/wificonnection", "{\"action\":\"disconnect\"}");
                    isDisconnectCamera = b;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return b;
            }

            @Override
            protected void onPostExecute(Boolean b) {
                if (b != null && b) {
                    // The flag is set again on the main thread after the background call, so
                    // main-thread readers see the success.
                    isDisconnectCamera = b;
                    LogUtils.e("TAG","isSuccess:"+isDisconnectCamera);
                }
            }
        }.execute();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = ImageListFragmentBinding.inflate(inflater, container, false);
        // The adapter is attached to the recycler view here, before onActivityCreated fills it
        // with the task's pictures.
        initRecycleView();
        /** 注意EventBus的订阅要在系统初始化的时候。适合onCreateView*/
        EventBus.getDefault().register(this);
        // Read from the hosting activity's intent rather than the fragment arguments.
        dataSetId = getActivity().getIntent().getStringExtra("dataSetId");
        Log.e("devlog","传递到ImageList中的dataSetId:"+dataSetId);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.btnUploadTv.setOnClickListener(this);
        binding.btnDeleteTv.setOnClickListener(this);
        binding.btnDeleteTv.setText(getDeleteText(0));
        binding.btnAllSelectedTv.setOnClickListener(this);
        binding.btnCancelBuildTv.setOnClickListener(this);
        binding.pictureMenu.setOnClickListener(this);
        // The progress overlay consumes every touch, so the grid and buttons beneath it cannot be
        // used while an export or upload is shown.
        binding.progressContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Arguments are read first because the adapter fill below dereferences buildingTask; an
     * exception while reading them is only logged.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            title = getArguments().getString(KEY_TITLE);
            buildingTask = (BuildingTaskModel) getArguments().getSerializable(KEY_IMAGE_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** 图片来源为 2 时显示图片菜单  */
        if (pictureFrom == 2) {
            binding.pictureMenu.setVisibility(View.VISIBLE);
        } else { binding.pictureMenu.setVisibility(View.GONE); }

        /** 上传进度广播和网络状态改变广播  */
        registerBroadcastReceiver();
        registerNetworkReceiver();

        // View models are scoped to this fragment, so their LiveData survive view recreation while
        // the observers below follow the view's lifecycle.
        ViewModelProvider provider = new ViewModelProvider(this);
        mImageListViewModel = provider.get(ImageListViewModel.class);
        mDeleteBuildTaskViewModel = provider.get(DeleteBuildTaskViewModel.class);
        mUserInfoViewModel = provider.get(UserHomeViewModel.class);
        /** 图片来源  */
        mImageListViewModel.pictureFrom = pictureFrom;
        initHeadView();

        adapter.setImageList(buildingTask.getPictureList());
        adapter.notifyDataSetChanged();

        observerGP();
        observerDeleteBuildTaskViewModel();
        observerGetDataSiteId();
    }

    /**
     * Local broadcast for upload status from the service; this fragment is the receiver's
     * listener, so each status lands in onChange. Registration errors are swallowed.
     */
    private void registerBroadcastReceiver() {
        try {
            uploadBuildingTaskBroadCast = new UploadBuildingTaskBroadCastReceiver();
            uploadBuildingTaskBroadCast.setmUploadListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(UploadBuildingTaskBroadCastReceiver.INTENT_ACTION_UPLOAD_BUILDING);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadBuildingTaskBroadCast, filter);
        } catch (Exception e) {

        }
    }

    /**
     * Kept so unRegisterBroadcastReceiver can unregister the same instance.
     */
    private UploadBuildingTaskBroadCastReceiver uploadBuildingTaskBroadCast;

    private void unRegisterBroadcastReceiver() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadBuildingTaskBroadCast);
        } catch (Exception e) {

        }
    }

    /**
     * System connectivity broadcast registered on the activity; the receiver forwards connection
     * state to onNetworkChange, which restarts the upload after the camera disconnect.
     */
    private void registerNetworkReceiver() {
        try {
            networkChangeReceiver = new NetworkChangeReceiver();
            networkChangeReceiver.setNetworkChangeListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            getActivity().registerReceiver(networkChangeReceiver, filter);
        } catch (Exception e) {

        }
    }

    private void unRegisterNetworkReceiver() {
        try {
            getActivity().unregisterReceiver(networkChangeReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Single-button dialog used for a zero GP balance and for GP request errors.
     */
    private void showGPErrorDialog(String msg) {
        CommonSignBtnDialog.newInstance().leftBtnText("我知道了").msg(msg).show(getChildFragmentManager(), "gp_error_dialog");
    }

    /**
     * 取消建模
     */
    private void cancelBuilding() {
        // 是否从佳能相机获取照片 && 相机尚未断开连接
        if (pictureFrom == 3 && !isDisconnectCamera && !isCanonUploading) {
            cancelCanonSave();
        } else {
            String msg = String.format("放弃建模同时会丢弃当前%d张照片", buildingTask.getPictureList() == null ? 0 : buildingTask.getPictureList().size());
            CommonDialog.newInstance().msg(msg).msgGravity(Gravity.CENTER)
                    .rightBtnText("放弃")
                    .onClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onLeftClick(View v) {
                        }

                        @Override
                        public void onRightClick(View v) {
                            // Confirming sends the service its cancel action, restores the header
                            // and hides the progress panel.
                            cancelUploadTask();
                            headViewHelper.showLeftBtn();
                            headViewHelper.showRightTextVie();
                            binding.uploadProgress.setProgress(0);
                            binding.progressContainer.setVisibility(View.GONE);
                            // The server-side task is deleted only when this screen was not opened
                            // with a dataSetId; a successful delete finishes the screen through
                            // observerDeleteBuildTaskViewModel.
                            if (TextUtils.isEmpty(dataSetId)) {
                                mDeleteBuildTaskViewModel.delete(buildingTask);
                            }
                        }
                    }).show(getChildFragmentManager(), "cancel_build_dialog");
        }
    }

    /**
     * Abandons a running camera export after confirmation. The download already in progress still
     * completes; later queued tasks see the stop flag and skip.
     */
    private void cancelCanonSave() {
        CommonDialog.newInstance().msg("是否放弃图片导出").msgGravity(Gravity.CENTER).rightBtnText("放弃").onClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                /** 停止保存流程 */
                isCanonStopSave = true;
                adapter.setClickAble(true);
                headViewHelper.showLeftBtn();
                headViewHelper.showRightTextVie();
                binding.uploadProgress.setProgress(0);
                binding.progressContainer.setVisibility(View.GONE);
            }
        }).show(getChildFragmentManager(), "cancel_build_dialog");
    }

    /**
     * Handles the GP balance result: code 0 with data parsing to a number above 0 starts the
     * upload. Zero or less clears the cached balance and shows a dialog. A non-numeric value
     * throws inside the try and is only logged, and any other code shows the server message.
     */
    private void observerGP() {
        mUserInfoViewModel.getGpLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                ProgresssDialogUtils.dismiss();
                if (baseBean.getCode() == 0) {
                    try {
                        if (Float.parseFloat(String.valueOf(baseBean.getData())) > 0) {
                            startUploadTask();
                        } else {
                            EarthApplication.getInstance().setCurrentGp(0f);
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

    private void observerDeleteBuildTaskViewModel() {
        // This observer is bound to the view. A successful delete finishes the screen and
        // returns the data site id.
        mDeleteBuildTaskViewModel.getDeleteResult().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    try {
                        finishCurrent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a failed delete only the server message is shown and the screen stays
                    // open.
                    ToastUtils.show(getContext(), baseBean.getMsg());
                }
            }
        });
    }
    /**
     * Handles the data site id request started by startUploadTask. A null value is ignored, and
     * code 0 with an empty id does nothing. Code 1 means the token is invalid; other codes show
     * the server message.
     */
    private void observerGetDataSiteId() {
        // This observer is bound to the view, so a recreated view does not add a second one.
        mImageListViewModel.getDataSiteIdResult().observe(getViewLifecycleOwner(), new Observer<BaseBean<String>>() {
            @Override
            public void onChanged(BaseBean<String> stringBaseBean) {
                if (stringBaseBean == null) {
                    return;
                }
                if (stringBaseBean.getCode() == 0) {
                    if (!TextUtils.isEmpty(stringBaseBean.getData())) {
                        // Stored so onChange accepts broadcasts for this site and finishCurrent
                        // can return it to the caller.
                        dataSiteId = stringBaseBean.getData();
                        LogUtils.d("TAG", "dataSetId3"+dataSiteId);
                        try {
                            binding.progressContainer.setVisibility(View.VISIBLE);
                            adapter.setClickAble(false);
                            headViewHelper.hideRightTextVie();
                            buildingTask.setDataSitId(dataSiteId);
                            uploadTaks(buildingTask);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (stringBaseBean.getCode() == 1) {
                    showTokenInvalidDialog();
                } else {
                    ToastUtils.show(getContext(), stringBaseBean.getMsg());
                }
            }
        });
    }

    /**
     * Undoes everything set up for the view, including the polling timer, so no reachability
     * checks keep running or start an upload after the view is gone.
     */
    @Override
    public void onDestroyView() {
        /** 注意EventBus的订阅要在系统初始化的时候。注销订阅。适合onDestroyView*/
        EventBus.getDefault().unregister(this);
        unRegisterBroadcastReceiver();
        unRegisterNetworkReceiver();
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Accepts only statuses whose site id matches dataSiteId or dataSetId. Example: dataSiteId ""
     * and dataSetId "abc" let a status for "abc" through but drop one for "xyz". When both ids are
     * empty, every status is dropped.
     */
    @Override
    public void onChange(BuildTaskStatus status) {
        Log.e("devlog","查看原始流程的onChange的buildTaskStatus："+GsonUtil.getGson().toJson(status));
        if (status == null) {
            return;
        }
        if (TextUtils.isEmpty(dataSiteId) && TextUtils.isEmpty(dataSetId)) {
            Log.e("devlog","不是当前的上传任务，不需要更新界面");
            return;
        } else {
            if (!dataSiteId.equals(status.getDataSiteId())) {
                if (dataSetId == null || !dataSetId.equals(status.getDataSiteId())) {
                    Log.e("devlog","不是当前的上传任务，不需要更新界面2");
                    return;
                }
            }
        }
        updateProgress(status);
    }

    /**
     * Maps each status code to the UI: an error offers a retry, uploading moves the bar, and
     * complete leaves the screen. Token and GP errors open their dialogs.
     */
    private void updateProgress(BuildTaskStatus status) {
        Log.e("devlog","updateProgress");
        if (status.getCode() == BuildTaskStatus.StatusCode.ERROR) {
            CommonDialog.newInstance().msg("照片上传失败，是否需要重新上传").msgGravity(Gravity.CENTER)
                    .rightBtnText("确定")
                    .onClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onLeftClick(View v) {
                            // Declining the retry unlocks the screen: progress reset, panel
                            // hidden, header and item clicks restored.
                            try {
                                binding.uploadProgress.setProgress(0);
                                binding.progressContainer.setVisibility(View.GONE);
                                headViewHelper.showLeftBtn();
                                headViewHelper.showRightTextVie();
                                adapter.setClickAble(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onRightClick(View v) {
                            // Retrying restarts the service with the same task, which still
                            // carries its data site id.
                            uploadTaks(buildingTask);
                        }
                    }).show(getChildFragmentManager(), reuploadDialog);
        } else if (status.getCode() == BuildTaskStatus.StatusCode.UPLOADING) {
            Log.e("devlog","刷新进度条：");
            binding.uploadProgress.setProgress(status.getProgress());
            LogUtils.d("TAG","上传进度:"+status.getProgress());
            // A progress value of exactly 1 shows 0 of total instead of the status's current
            // count.
            if (status.getProgress()==1) {
                binding.progressTip.setText(String.format("照片上传中(%d/%d)", 0, status.getTotal()));
            } else {
                binding.progressTip.setText(String.format("照片上传中(%d/%d)", status.getCurrent(), status.getTotal()));
            }
            binding.progress.setText(String.format("%d%%", status.getProgress()));
        } else if (status.getCode() == BuildTaskStatus.StatusCode.COMPLETE) {
            try {
                binding.uploadProgress.setProgress(100);
                adapter.setClickAble(true);
                headViewHelper.showLeftBtn();
                headViewHelper.showRightTextVie();
                // After a 200 ms delay the screen leaves. It relabels the cancel button, calls
                // FlutterServicePlugin.backAction, clears the picker selection, opens
                // MainActivity, posts UPLOAD_IMAGE_FINISH and finishes the activity.
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.btnCancelBuildTv.setText("返回工作台");
                        binding.btnCancelBuildTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                        binding.btnCancelBuildTv.setBackgroundResource(R.drawable.btn_blue);

                        FlutterServicePlugin.backAction(getContext());

                        ImagePicker.getInstance().clearSelectedImages();
                        MainActivity.launch(getActivity());
                        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH));
                        getActivity().finish();
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status.getCode() == BuildTaskStatus.StatusCode.TOKEN_ERROR) {
            showTokenInvalidDialog();
        } else if (status.getCode() == BuildTaskStatus.StatusCode.GP_ERROR) {
            // Shows the server's GP message; acknowledging it zeroes the cached balance and
            // unlocks the screen so the user can try later.
            CommonSignBtnDialog.newInstance().msg(status.getMsg()).leftBtnText("我知道了")
                    .onClickListener(new CommonSignBtnDialog.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EarthApplication.getInstance().setCurrentGp(0f);

                            binding.uploadProgress.setProgress(0);
                            binding.progressContainer.setVisibility(View.GONE);
                            headViewHelper.showLeftBtn();
                            headViewHelper.showRightTextVie();
                            adapter.setClickAble(true);
                        }
                    }).show(getChildFragmentManager(), "dialog_gp_error");
        }
    }

    /**
     * Builds the header. The back icon finishes with a result through finishCurrent, and the right
     * text toggles multi-select mode through currentSelectState.
     */
    private void initHeadView() {
        headViewHelper = new HeadViewImageViewHelper(getActivity());
        headViewHelper.setTitle(title);
        headViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finishCurrent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        headViewHelper.setRightTvTextColor(Color.parseColor("#FF1E6FFF"));
        headViewHelper.setRightTv("多选");
        headViewHelper.setRightTv(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering multi-select puts the adapter in edit mode with nothing selected. It
                // swaps the upload button for the delete and select-all bar.
                if (currentSelectState == SelectState.MUTIL_SELECT) {
                    currentSelectState = SelectState.CENCEL;
                    if (adapter != null) {
                        adapter.setEditModel(true);
                        adapter.setSelectModle(ImageListAdapter.SelectModle.NO);
                        adapter.notifyDataSetChanged();
                    }
                    headViewHelper.setRightTv("取消");
                    binding.btnUploadTv.setVisibility(View.GONE);
                    binding.moreSelectedActionContainer.setVisibility(View.VISIBLE);
                } else if (currentSelectState == SelectState.CENCEL) {
                    cancelAction();
                } else if (currentSelectState == SelectState.ALL_SELECT) {
                    // The ALL_SELECT branch only moves the state to CENCEL and changes nothing on
                    // screen.
                    currentSelectState = SelectState.CENCEL;
                }
            }
        });
    }

    /**
     * Returns to normal browsing: clears every selection, resets both action labels and shows the
     * upload button again; delete also calls it when the list becomes empty.
     */
    private void cancelAction() {
        currentSelectState = SelectState.MUTIL_SELECT;
        binding.btnAllSelectedTv.setText("全选");
        binding.btnDeleteTv.setText(getDeleteText(0));

        if (adapter != null) {
            adapter.setEditModel(false);
            adapter.selectNoAll();
            adapter.setSelectModle(ImageListAdapter.SelectModle.NORMAL);
            adapter.notifyDataSetChanged();
        }
        headViewHelper.setRightTv("多选");
        binding.btnUploadTv.setVisibility(View.VISIBLE);
        binding.moreSelectedActionContainer.setVisibility(View.GONE);
    }

    /**
     * The adapter is kept if it already exists, but its listeners are set again on each call. The
     * listeners read the binding field, so they act on whichever view is current.
     */
    private void initRecycleView() {
        if (adapter == null) {
            adapter = new ImageListAdapter(null);
        }
        adapter.setCheckListener(new ImageListAdapter.OnCheckListener() {
            @Override
            public void onCheck(int selectNum, boolean isCheck) {
                if (binding.btnDeleteTv != null) {
                    binding.btnDeleteTv.setText(getDeleteText(adapter.getSelectCount()));
                }
            }
        });
        adapter.setItemClickListener(new ImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the single-picture screen at the tapped position with the whole task, not
                // just the one picture.
                ImageSingleListActivity.launch(getActivity(), position, buildingTask);
            }
        });
        binding.contentRecycleView.setAdapter(adapter);
    }

    /**
     * Builds the delete label; for example 3 gives 删除(3).
     */
    private String getDeleteText(int count) {
        return String.format("删除(%d)", count);
    }

    /**
     * Deletes the selected pictures after confirmation. The selection is captured before the
     * dialog, and a background thread removes files. The list changes are posted to the main
     * thread one picture at a time.
     */
    private void delete() {
        String msg = String.format("删除%d张照片", adapter.getSelectCount());
        List<PictureModel> selectPictureList = adapter.getSelectPictureList();
        if (selectPictureList != null && selectPictureList.size() != 0) {
            CommonDialog.newInstance().msg(msg).rightBtnText("删除").msgGravity(Gravity.CENTER)
                    .onClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onLeftClick(View v) {

                        }

                        @Override
                        public void onRightClick(View v) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (selectPictureList == null || selectPictureList.size() == 0) {
                                return;
                            }
                            ProgresssDialogUtils.show(getActivity(), getString(R.string.deleteing_image));
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    for (PictureModel pictureModel : selectPictureList) {
                                        // Only pictures flagged isDelete lose their file on disk;
                                        // the rest are just removed from the list and the picker
                                        // selection.
                                        if (pictureModel.isDelete()) {
                                            FileUtils.deleteFile(pictureModel.getFile());
                                        }
                                        if (binding.getRoot() != null) {
                                            // Adapter and task changes are posted to the main
                                            // thread because this loop runs on the background
                                            // thread.
                                            binding.getRoot().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        ImagePicker.getInstance().removeSelectImage(pictureModel.getFile().getAbsolutePath());
                                                        adapter.remove(pictureModel);
                                                        binding.btnDeleteTv.setText(getDeleteText(adapter.getSelectCount()));
                                                        if (adapter != null && (adapter.getImageList() == null || adapter.getImageList().size() == 0)) {
                                                            // Once the last picture is gone the screen leaves
                                                            // edit mode, and the delayed step below then
                                                            // finishes the activity.
                                                            cancelAction();
                                                        }

                                                        if (buildingTask != null) {
                                                            buildingTask.setPictureList(adapter.getImageList());
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    if (binding.getRoot() != null) {
                                        // Posted after all the per-picture updates, so it runs
                                        // once every removal is applied and sees the final list.
                                        binding.getRoot().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // EventBus matches this post on the List class, so
                                                // it reaches every List subscriber, including both
                                                // handlers below in this fragment.
                                                EventBus.getDefault().post(adapter.getImageList());
                                                ProgresssDialogUtils.dismiss();
                                                if (adapter.getImageList() == null || adapter.getImageList().size() == 0) {
                                                    try {
                                                        getActivity().finish();
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            }
                                        }, 500);
                                    }
                                }
                            };
                            thread.start();
                        }
                    }).show(getChildFragmentManager(), "delete confirm dialog");
        } else {
            ToastUtils.show(getContext(), "您还没有选择照片");
        }
    }

    /**
     * Returns RESULT_OK to the caller; the data site id extra is included only after
     * observerGetDataSiteId has stored a non-empty id.
     */
    private void finishCurrent() {
        Intent data = new Intent();
        System.out.println(String.format("ImageListFragmentDataSiteId=%s",dataSiteId));
        if (!TextUtils.isEmpty(dataSiteId)) {
            data.putExtra(KEY_BUNDLE_DATA_SITE_ID, dataSiteId);
        }
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * Both handlers here take a List and do the same work, replacing the task's and adapter's
     * list; any List posted on EventBus triggers both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteImageComplete(List<PictureModel> pictureModelList) {
        buildingTask.setPictureList(pictureModelList);
        adapter.setImageList(pictureModelList);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(List<PictureModel> pictureModelList) {
        buildingTask.setPictureList(pictureModelList);
        adapter.setImageList(pictureModelList);
        adapter.notifyDataSetChanged();
    }

    /**
     * A sticky LogoutSuccess stays available to subscribers that register later, then the start-up
     * screen opens and this activity finishes.
     */
    private void showTokenInvalidDialog() {
        CommonSignBtnDialog.newInstance().msg("你的账号已在别处登录").leftBtnText("重新登录").onClickListener(new CommonSignBtnDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new LogoutSuccess());
                StartUpV2Activity.launch(v.getContext());
                try {
                    getActivity().finish();
                } catch (Exception e) {

                }
            }
        }).show(getChildFragmentManager(), "token_invalid_dialog");
    }

    /**
     * Public way to replace the list from outside; each target is skipped if it does not exist
     * yet, so it is usable before onActivityCreated.
     */
    public void refresh(List<PictureModel> imageList) {
        if (buildingTask != null) {
            buildingTask.setPictureList(imageList);
        }
        if (adapter != null) {
            adapter.setImageList(imageList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only on a connect while a camera disconnect is pending. The flag is cleared at once and
     * polling starts after 5 seconds.
     */
    @Override
    public void onNetworkChange(boolean isConnect) {
        if (isConnect) {
            LogUtils.d("TAG","网络连接成功");
            if (isDisconnectCamera) {
                // 设置标志为 false，防止重复执行
                isDisconnectCamera = false;
                // 在这里处理连接成功后的逻辑
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("TAG","网络连接成功-定时器");
                        addTimerAction();
                    }
                }, 5000);
            }

        } else {
            LogUtils.d("TAG","网络连接失败");
        }
    }

    /**
     * Every 1000 ms from time 0 on the timer's thread, sends a HEAD request to the server base
     * URL. The first success stops the timer and starts the upload on the main thread. Without
     * success it keeps polling until onDestroyView.
     */
    private void addTimerAction() {
        timer=new Timer();
        // 每秒进行一次检测
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean isAccessible = isWebsiteAccessible(com.belvivia.earth.android.http.BaseUrlManager.serverOr("http://m.baidu.com") + "/");

                if (isAccessible) {
                    LogUtils.d("TAG","访问成功！回调返回 yes");
                    timer.cancel(); // 停止定时器
                    LogUtils.d("TAG","开始执行上传");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Marked before starting so that cancelBuilding treats a cancel from
                            // here on as cancelling the upload, not the export.
                            isCanonUploading = true;
                            startUploadTask();
                        }
                    });
                } else {
                    LogUtils.d("TAG","访问失败！回调返回 false");
                }
            }
        }, 0, 1000);
    }


    /**
     * Sends a HEAD request and treats any status from 200 to 399 as reachable: 302 gives true, 404
     * gives false, and an IOException gives false.
     */
    private boolean isWebsiteAccessible(String url) {
        boolean accessible = false;
        try {
            URL obj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) obj.openConnection();
            connection.setRequestMethod("HEAD");
            int responseCode = connection.getResponseCode();
            accessible = (200 <= responseCode && responseCode <= 399);
        } catch (IOException e) {
        }
        return accessible;
    }

    /**
     * Camera API base used by disConnectWifi: the address from BaseUrlManager.serverOr, falling
     * back to the given local address, plus the API path.
     */
    private String CCAPI_BaseUrl = com.belvivia.earth.android.http.BaseUrlManager.serverOr("http://192.168.1.2:8080") + "/ccapi/ver100";
}
