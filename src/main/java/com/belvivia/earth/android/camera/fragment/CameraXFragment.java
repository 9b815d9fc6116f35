/*
 * Camera fragment that shoots a series of photos for one session, saving each as a JPEG in a
 * per-session cache directory and recording it in a BuildingTaskModel together with the helper's
 * attitude, position and distance. In manual mode each tap takes one photo; in auto mode a tap
 * starts a loop where autoTakePicture shoots and then queues MSG_WHAT_TAKE_PICTURE on
 * mainThreadHandler, and the loop runs until the status leaves ACTION. Sensor and helper-view
 * callbacks keep the latest phone attitude and helper state in fields that the capture path reads.
 * Deleting clears the cache directory on a worker thread, then hands back to the handler to reset
 * the UI or finish the activity. onActivityCreated must run before any capture, because it creates
 * the executor, cache path, task model and handler.
 */
package com.belvivia.earth.android.camera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.HelpContainerActivity;
import com.belvivia.earth.android.camera.ImageListActivity;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.CameraAttitude;
import com.belvivia.earth.android.camera.model.CameraDistance;
import com.belvivia.earth.android.camera.model.EventBusMessageCloseCourse;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.camera.model.TakePictureModel;
import com.belvivia.earth.android.camera.model.TakePictureStatus;
import com.belvivia.earth.android.camera.model.TakePictureType;
import com.belvivia.earth.android.camera.widget.CamerHelperGuidViewHelp;
import com.belvivia.earth.android.camera.widget.CameraHelperView;
import com.belvivia.earth.android.camera.widget.FocusCircleView;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.FileUtils;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.utils.PhoneAttitude;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.DasInputDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraXFragment extends SenorFragment implements View.OnClickListener
        , CameraHelperView.TakePictureHelperListener {
    /**
     * Log tag used by the capture and delete paths; the sensor methods log under their own tags.
     */
    private final String TAG = "CameraXFragment";
    private View controlLayout;
    private PreviewView previewView;
    private FrameLayout helperLayout;
    /**
     * Tutorial child fragment; it is non-null only while the course is shown, which is how
     * showCourse avoids adding it twice.
     */
    private CourseBaseFragment courseBaseFragment;
    private ImageView courseIv;
    private RelativeLayout takePhotoActionContainer;
    private RelativeLayout courseFragmentContainer;
    /**
     * 对焦
     */
    private FocusCircleView mFocusCircleView;
    /**
     * 拍摄辅助
     */
    private CameraHelperView mCameraHelperView;
    private CameraXViewModel mViewModel;
    /**
     * 存放所有信息
     */
    private BuildingTaskModel buildingTaskModel;
    /**
     * 单张图片的信息
     */
    private PictureModel pictureModel;
    /**
     * Single-thread executor passed to capture, so save callbacks run one at a time off the UI
     * thread; it is shut down in onDestroy and recreated by initBuildingTask if it has been shut
     * down.
     */
    private ExecutorService executor;
    /**
     * 辅助拍摄容器
     */
    private LinearLayout helperActionContainer;
    private ImageView helperActionIv;
    private RelativeLayout helperCameraContainer;
    private RelativeLayout finderFrameContainer;
    /**
     * 辅助拍摄关闭、打开指示箭头
     */
    private ImageView helperActionArrow;
    /**
     * 预览拍摄的图片
     */
    private RelativeLayout previewContainerRl;
    private ImageView preImageView;
    private TextView pictureNoTv;
    private ImageView takePictureActionIv;
    private ImageButton takePictureCompleteBtn;
    private ImageButton closeIv;
    private ImageView deletePictureBtn;

    /**
     * Handler message after deleting the session's photos; the UI resets and the screen stays
     * open.
     */
    private final int MSG_WHAT_DELETE_PICTURE_FINISH = 1001;
    /**
     * Handler message after deleting the session's photos; the hosting activity then finishes.
     */
    private final int MSG_WHAT_DELETE_PICTURE_FINISH_NEED_FINISH_ACTIVITY = 1002;
    /**
     * Handler message for the next auto-mode shot; it is re-queued after every shot while auto
     * shooting is active.
     */
    private final int MSG_WHAT_TAKE_PICTURE = 1;

    /**
     * Milliseconds between auto shots, and also the shortest gap allowed between two shutter taps
     * in auto mode (see autoClickPicture).
     */
    private final long AUTO_TAKE_PICTURE_TIME = 2800;
    /**
     * 拍摄状态 手动 or 自动
     */
    TakePictureType takePictureType = TakePictureType.TAKE_PICTURE_TYPE_AUTO;
    /**
     * 拍摄状态 START 准备拍摄 、 ACTION 拍摄中、PAUSE 暂停中
     */
    TakePictureStatus takePictureStatus = TakePictureStatus.START;
    /**
     * Main-looper handler created in onActivityCreated; until then it is null, so the delete and
     * auto paths check it before sending.
     */
    private Handler mainThreadHandler = null;
    /**
     * 缓存的图片目录
     */
    private String cacheDir = null;

    /**
     * Capture model: COMMON turns on the helper and sensors, WHEEL hides the helper and stops the
     * sensors (see setTakePictureModel).
     */
    private TakePictureModel mTakePictureModel = TakePictureModel.COMMON;
    /**
     * 拍摄辅助是否开启
     */
    private boolean helperUsable = false;
    /**
     * 摄影指南
     */
    CamerHelperGuidViewHelp guidViewHelp;
    /**
     * 拍摄开始时角度
     */
    private int currentStartAngle = CameraHelperView.POSITION_NOE;
    /**
     * 当前相对距离
     */
    private CameraDistance currentCameraDistance;
    /**
     * Latest attitude reported by the helper view; it tags each PictureModel when a helper start
     * angle is set.
     */
    private CameraAttitude currentCameraAttitude;

    /**
     * Guide progress within step 2: 1, 2 and 3 stand for ATTITUDE0, ATTITUDE30 and ATTITUDE75, and
     * only 3 moves the guide on.
     */
    private int attitudeTag = 0;
    /**
     * Guide step: 1 waits for a suitable distance, 2 waits for ATTITUDE75, 3 waits for a roll
     * drop, 0 means the guide is finished. The starting value is read from the application.
     */
    private int guideStep = 0;
    /**
     * Roll captured at the first sensor reading in guide step 3; POSITION_NOE means it has not
     * been captured yet.
     */
    private float lastZ = CameraHelperView.POSITION_NOE;

    /**
     * Time of the last accepted auto-mode tap; 0 means no tap has been accepted yet, so the first
     * tap always shoots.
     */
    private long autoPictureClickTime = 0L;

    /**
     * Attitude at the last COMMON-model auto shot; each new shot is compared against it.
     */
    private PhoneAttitude phoneAttitudeOld = new PhoneAttitude();
    /**
     * Latest attitude from the sensor callbacks; it is replaced on every reading.
     */
    private PhoneAttitude phoneAttitudeNew = new PhoneAttitude();

    public CameraXFragment() {
    }

    public static CameraXFragment newInstance() {
        return new CameraXFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods get events for
        // the fragment's whole life, including after its view is gone.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.camera_x_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget(view);
    }

    /**
     * Looks up every view and wires the click listeners. Fields used later by the handler, the
     * capture callbacks and the helper toggles are all assigned here, so those paths need
     * onViewCreated to have run first.
     */
    private void initWidget(View view) {
        takePhotoActionContainer = view.findViewById(R.id.take_photo_action_container);
        courseFragmentContainer = view.findViewById(R.id.course_fragment_container);
        courseIv = view.findViewById(R.id.camera_course);
        courseIv.setOnClickListener(this);

        helperLayout = view.findViewById(R.id.help_container);
        previewView = view.findViewById(R.id.preview_view);
        finderFrameContainer = view.findViewById(R.id.finder_frame_container);
        controlLayout = view.findViewById(R.id.picture_action_container);
        takePictureActionIv = view.findViewById(R.id.picture);
        takePictureActionIv.setOnClickListener(this);
        view.findViewById(R.id.help).setOnClickListener(this);
        closeIv = view.findViewById(R.id.close);
        closeIv.setOnClickListener(this);
        deletePictureBtn = view.findViewById(R.id.delete_picture);
        view.findViewById(R.id.delete_picture).setOnClickListener(this);
        takePictureActionIv = view.findViewById(R.id.picture);
        takePictureActionIv.setOnClickListener(this);

        // Guide progress comes from the application, so a guide that was already finished or
        // partly done carries over to a new screen.
        guideStep = EarthApplication.getInstance().getTakePictureGuideStep();
        guidViewHelp = new CamerHelperGuidViewHelp(view);
        mCameraHelperView = view.findViewById(R.id.camera_helper_view);
        mCameraHelperView.setTakePictureListener(this);
        helperActionContainer = view.findViewById(R.id.take_picture_helper_container);

        helperCameraContainer = view.findViewById(R.id.camera_helper_container);
        helperActionIv = view.findViewById(R.id.take_picture_helper_action);
        helperActionIv.setOnClickListener(this);
        helperActionArrow = view.findViewById(R.id.take_picture_helper_action_arrow);
        helperActionArrow.setOnClickListener(this);

        previewContainerRl = view.findViewById(R.id.preview_container);
        preImageView = view.findViewById(R.id.iv_take_picture_preview);
        pictureNoTv = view.findViewById(R.id.tv_picture_no);
        takePictureCompleteBtn = view.findViewById(R.id.take_picture_complete);
        takePictureCompleteBtn.setOnClickListener(this);
        ToggleButton pictureModleSwitch = view.findViewById(R.id.take_picture_model);
        // The toggle selects auto mode when checked and manual mode when unchecked; see
        // switchPictureModle.
        pictureModleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchPictureModle(isChecked);
            }
        });
    }

    @Override
    public void setTakePictureModel(TakePictureModel takePictureModel) {
        this.mTakePictureModel = takePictureModel;
        if (buildingTaskModel == null) {
            buildingTaskModel = new BuildingTaskModel();
        }
        buildingTaskModel.setModel(mTakePictureModel.index());
        if (mTakePictureModel == TakePictureModel.COMMON) {
            helperUsable = true;
            try {
                if (helperActionContainer != null)
                    helperActionContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            registerSensor();
        } else if (mTakePictureModel == TakePictureModel.WHEEL) {
            try {
                if (helperActionContainer != null)
                    helperActionContainer.setVisibility(View.GONE);
                if (helperCameraContainer != null)
                    helperCameraContainer.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            unRegisterSensor();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(CameraXViewModel.class);
        // The cache root must be set before initBuildingTask, because the session directory path
        // is built by appending to it.
        cacheDir = getActivity().getExternalFilesDir(null).getAbsolutePath();
        executor = Executors.newSingleThreadExecutor();
        initBuildingTask();

        // Every message is handled on the main looper, so the UI changes below are made on the UI
        // thread even when the delete thread sent the message.
        mainThreadHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // The status and type are checked again when the delayed message runs, because the
                // user may have paused or switched to manual during the 2800 ms wait. When the
                // check fails nothing is re-queued, and the loop stops.
                if (msg.what == MSG_WHAT_TAKE_PICTURE) {
                    if (takePictureStatus == TakePictureStatus.ACTION && takePictureType == TakePictureType.TAKE_PICTURE_TYPE_AUTO) {
                        autoTakePicture();
                    }
                    return false;
                }
                // Runs after a successful directory delete: the in-memory list is cleared, the
                // counter shows 0, and the preview and complete button are hidden, so the screen
                // matches the now-empty cache.
                if (msg.what == MSG_WHAT_DELETE_PICTURE_FINISH) {
                    try {
                        ProgresssDialogUtils.dismiss();
                        takePictureCompleteBtn.setVisibility(View.INVISIBLE);
                        if (buildingTaskModel != null) {
                            if (buildingTaskModel.getPictureList() != null && buildingTaskModel.getPictureList().size() > 0) {
                                buildingTaskModel.getPictureList().clear();
                            }
                        }
                        pictureNoTv.setText("0");
                        previewContainerRl.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                // Same list clearing as above, then the host activity finishes instead of
                // resetting the UI.
                if (msg.what == MSG_WHAT_DELETE_PICTURE_FINISH_NEED_FINISH_ACTIVITY) {
                    ProgresssDialogUtils.dismiss();
                    if (buildingTaskModel != null) {
                        if (buildingTaskModel.getPictureList() != null && buildingTaskModel.getPictureList().size() > 0) {
                            buildingTaskModel.getPictureList().clear();
                        }
                    }
                    getActivity().finish();
                }
                return false;
            }
        });
        // Camera setup and focus wiring use previewView, which initWidget found during
        // onViewCreated.
        intCamera(getActivity(), previewView);
        guidViewHelp.showDistanceGuide();
        setFocus(previewView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView. The executor is shut down only if
        // onActivityCreated created it.
        EventBus.getDefault().unregister(this);
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Manual-mode entry point. Any exception from the capture path is caught here, so a failed tap
     * cannot crash the click handler.
     */
    private void diyTakePicture() {
        try {
            takePicture();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a PictureModel tagged with the given attitude, position and distance. It points the
     * model at a new file named by the current millisecond, e.g. 1700000000000.jpg, under the
     * session cache path, then starts a capture into that file. The model is added to the task
     * only in onImageSaved, so a failed capture leaves the photo count unchanged.
     */
    private void takePicture(CameraAttitude cameraAttitude, int cameraPosition, CameraDistance cameraDistance) {
        pictureModel = new PictureModel();
        pictureModel.setAttitude(cameraAttitude);
        pictureModel.setPosition(cameraPosition);
        pictureModel.setDistance(cameraDistance);
        try {
            File takeFlie = new File(buildingTaskModel.getCacheFullPath() + File.separator + System.currentTimeMillis() + ".jpg");
            pictureModel.setFile(takeFlie);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Capture starts only if the file could be created, with any old file of that name removed
        // first; otherwise only an error is logged, and in manual mode the shutter stays disabled.
        if (FileUtils.createFileByDeleteOldFile(pictureModel.getFile())) {
            takePicture(pictureModel.getFile(),
                    executor,
                    new ImageCapture.OnImageSavedCallback() {
                        @Override
                        public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                            try {
                                LogUtils.d("CellPhoneAttitude " + phoneAttitudeOld.toString());
                                buildingTaskModel.add(pictureModel);
                                previewPicture(outputFileResults.getSavedUri());
                                if (mCameraHelperView != null) {
                                    mCameraHelperView.updateTakePictureProgress(pictureModel);
                                }
                                Log.d(TAG, pictureModel.getFile().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(@NonNull ImageCaptureException exception) {
                            Log.e(TAG, "拍照保存失败", exception);
                            // The error arrives off the UI thread, so re-enabling the shutter is
                            // posted to the view. Manual mode disabled the shutter at the tap and
                            // depends on this or on previewPicture to turn it back on.
                            takePictureActionIv.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (takePictureType == TakePictureType.TAKE_PICTURE_TYPE_DIY) {
                                        takePictureActionIv.setClickable(true);
                                    }
                                }
                            });
                        }
                    });
        } else {
            Log.e(TAG, "创建文件失败，拍照不能保存");
        }
    }

    /**
     * 按拍摄辅助当前的姿态、机位和距离拍照，未开始辅助拍摄时不带角度
     */
    private void takePicture() {
        // While the helper is on, the helper view is told a capture is starting before the shot is
        // taken.
        if (helperUsable) {
            mCameraHelperView.startTakePicture();
        }
        // Tags come from the helper only after it has reported a start angle through
        // onTakePicture. Until then the photo has no attitude, position POSITION_NOE and distance
        // SUITABLE.
        if (currentStartAngle != CameraHelperView.POSITION_NOE) {
            takePicture(currentCameraAttitude, currentStartAngle, currentCameraDistance);
        } else {
            takePicture(null, CameraHelperView.POSITION_NOE, CameraDistance.SUITABLE);
        }
    }

    /**
     * Spaces shutter taps in auto mode. Example: first tap at t=10000 shoots and stores 10000; a
     * tap at 12000 gives 2000, not above 2800, so it only shows a toast and keeps 10000; a tap at
     * 13000 gives 3000, so it shoots and stores 13000.
     */
    private void autoClickPicture() {
        if (autoPictureClickTime == 0) {
            autoPictureClickTime = System.currentTimeMillis();
            autoTakePicture();
            return;
        }
        long deviderTime = System.currentTimeMillis() - autoPictureClickTime;
        System.out.println("deviderTime:" + deviderTime);
        if (deviderTime > AUTO_TAKE_PICTURE_TIME) {
            autoTakePicture();
            autoPictureClickTime = System.currentTimeMillis();
        } else {
            showToast("点太快了");
        }
    }


    /**
     * One auto-mode tick, posted to the UI thread because the handler or a tap may call it. In
     * COMMON a photo is taken only if the phone has turned enough since the last shot; in other
     * models every tick shoots.
     */
    private void autoTakePicture() {
        try {
            takePictureActionIv.post(new Runnable() {
                @Override
                public void run() {
                    if (mTakePictureModel == TakePictureModel.COMMON) {
                        // After each shot the three angles are copied into the baseline instead of
                        // sharing the reference, so the baseline stays a separate object from the
                        // reading that the sensor callbacks replace.
                        if (phoneAttitudeOld == null || isCameraAttitudeChanged(phoneAttitudeOld, phoneAttitudeNew)) {
                            takePicture();
                            phoneAttitudeOld.yaw = phoneAttitudeNew.yaw;
                            phoneAttitudeOld.pitch = phoneAttitudeNew.pitch;
                            phoneAttitudeOld.roll = phoneAttitudeNew.roll;
                        }
                    } else {
                        takePicture();
                    }
                    if (mainThreadHandler != null && takePictureStatus == TakePictureStatus.ACTION) {
                        // Pending ticks are removed before one is queued, so a tap during a
                        // running loop cannot leave two ticks pending and double the shooting
                        // rate.
                        mainThreadHandler.removeMessages(MSG_WHAT_TAKE_PICTURE);
                        mainThreadHandler.sendEmptyMessageDelayed(MSG_WHAT_TAKE_PICTURE, AUTO_TAKE_PICTURE_TIME);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_course:
                showCourse();
                break;
            case R.id.close:
                // With no photos the screen closes at once; otherwise the user confirms, and the
                // cache is deleted before the activity finishes through the handler.
                if (buildingTaskModel.getPictureList() == null || buildingTaskModel.getPictureList().size() == 0) {
                    getActivity().finish();
                    return;
                }
                String deletePictureStr = String.format("您已拍摄%d张照片，如关闭相机将清除照片", buildingTaskModel.getPictureList().size());
                CommonDialog.newInstance().msg(deletePictureStr).leftBtnText("取消").rightBtnText("关闭").rightBtnBg(R.drawable.btn_delete_red).onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onRightClick(View view) {
                        try {
                            // The count is checked again when the button is pressed, because
                            // photos may have been added or removed while the dialog was open.
                            if (buildingTaskModel.getPictureList() != null && buildingTaskModel.getPictureList().size() != 0) {
                                deleteCacheImage(MSG_WHAT_DELETE_PICTURE_FINISH_NEED_FINISH_ACTIVITY);
                            } else {
                                getActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLeftClick(View view) {
                    }
                }).show(getChildFragmentManager(), "commondialog");
                break;
            case R.id.delete_picture: {
                // A null list counts as zero photos in the message. On confirm, the cache
                // directory is deleted in the background, and the list and counter are cleared
                // later by the handler.
                String msg = String.format("放弃本次拍摄的%d张照片？", buildingTaskModel.getPictureList() == null ? 0 : buildingTaskModel.getPictureList().size());
                CommonDialog.newInstance().msg(msg).msgGravity(Gravity.CENTER).leftBtnText("取消").rightBtnText("放弃").onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onRightClick(View view) {
                        deleteCacheImage(MSG_WHAT_DELETE_PICTURE_FINISH);
                        if (takePictureActionIv != null) {
                            takePictureActionIv.setImageResource(R.drawable.btn_take_photo_stop);
                        }
                        if (mCameraHelperView != null) {
                            mCameraHelperView.cleanTakePictureProgress();
                        }
                    }

                    @Override
                    public void onLeftClick(View view) {
                    }
                }).show(getChildFragmentManager(), "commondialog_delete");
                break;
            }
            case R.id.help:
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    HelpContainerActivity.launch(activity);
                }
                break;
            case R.id.picture:
                // In manual mode each tap takes one photo. The shutter is disabled until the save
                // succeeds or fails, so taps cannot overlap.
                if (takePictureType == TakePictureType.TAKE_PICTURE_TYPE_DIY) {
                    takePictureCompleteBtn.setVisibility(View.VISIBLE);
                    takePictureActionIv.setClickable(false);
                    takePictureStatus = TakePictureStatus.ACTION;
                    diyTakePicture();
                    break;
                }
                // Auto mode cycles START to ACTION, ACTION to PAUSE and PAUSE to ACTION. While
                // ACTION, close, delete and complete are hidden, so the session cannot be ended in
                // mid-loop; pausing shows them again. Pausing does not remove the pending tick,
                // and that tick stops itself when it sees PAUSE.
                if (takePictureStatus == TakePictureStatus.START) {
                    takePictureStatus = TakePictureStatus.ACTION;
                    takePictureActionIv.setImageResource(R.drawable.btn_take_photo_ing);
                    takePictureCompleteBtn.setVisibility(View.INVISIBLE);
                    closeIv.setVisibility(View.INVISIBLE);
                    deletePictureBtn.setVisibility(View.INVISIBLE);
                    autoClickPicture();
                } else if (takePictureStatus == TakePictureStatus.ACTION) {
                    takePictureStatus = TakePictureStatus.PAUSE;
                    takePictureActionIv.setImageResource(R.drawable.btn_take_photo_pause);
                    takePictureCompleteBtn.setVisibility(View.VISIBLE);
                    closeIv.setVisibility(View.VISIBLE);
                    deletePictureBtn.setVisibility(View.VISIBLE);
                } else if (takePictureStatus == TakePictureStatus.PAUSE) {
                    takePictureStatus = TakePictureStatus.ACTION;
                    takePictureActionIv.setImageResource(R.drawable.btn_take_photo_ing);
                    takePictureCompleteBtn.setVisibility(View.INVISIBLE);
                    closeIv.setVisibility(View.INVISIBLE);
                    deletePictureBtn.setVisibility(View.INVISIBLE);
                    autoClickPicture();
                }
                break;
            case R.id.take_picture_complete:
                // With no dataSetId in the launching intent, the user names the group (0 to 20
                // characters, prefilled with the current name) before the list screen opens. With
                // one, the intent's group name is used and both extras are passed on.
                String dataSetId = getActivity().getIntent().getStringExtra("dataSetId");
                String groupName = getActivity().getIntent().getStringExtra("groupName");
                if (TextUtils.isEmpty(dataSetId)) {
                    DasInputDialog.newInstance().setTitle("取个名字")
                            .setMsg(buildingTaskModel.getGroupName())
                            .setHint("例如：咖啡杯").setLeftBtnText("取消")
                            .setRightBtnText("确定")
                            .setLengthRestriction(0, 20)
                            .setCallback(new DasInputDialog.OnClickListener() {
                                @Override
                                public void onRightClick(View view, String value) {
                                    if (buildingTaskModel != null) {
                                        buildingTaskModel.setGroupName(value);
                                    }
                                    Intent intent = new Intent(getContext(), ImageListActivity.class);
                                    intent.putExtra("key_image_list", buildingTaskModel);
                                    startActivityForResult(intent, -1);
                                }
                            }).show(getChildFragmentManager(), "editNameDialog");
                } else {
                    buildingTaskModel.setGroupName(groupName);
                    Intent intent = new Intent(getContext(), ImageListActivity.class);
                    intent.putExtra("key_image_list", buildingTaskModel);
                    intent.putExtra("dataSetId", dataSetId);
                    intent.putExtra("groupName", groupName);
                    startActivityForResult(intent, -1);
                }
                break;
            case R.id.take_picture_helper_action:
                helperClickEvent();
                break;
            case R.id.take_picture_helper_action_arrow:
                helperArrowClickEvent();
                break;
        }
    }

    /**
     * The on/off state lives in the button's tag as a Boolean, and a missing tag counts as on.
     * Example: the first click reads null as true and turns the helper off, storing false; the
     * next click turns it on and starts the sensors.
     */
    private void helperClickEvent() {
        Object cameraHelperContainerTag = helperActionIv.getTag();
        boolean tag = true;
        if (cameraHelperContainerTag != null) {
            tag = Boolean.valueOf(String.valueOf(cameraHelperContainerTag));
        }
        if (!tag) {
            helperActionIv.setImageResource(R.drawable.ic_take_picture_helper_open);
            helperActionArrow.setVisibility(View.VISIBLE);
            registerSensor();
            helperUsable = true;
            if (helperCameraContainer.getVisibility() != View.VISIBLE)
                helperCameraContainer.setVisibility(View.VISIBLE);
        } else {
            helperUsable = false;
            helperActionIv.setImageResource(R.drawable.ic_take_picture_helper_close);
            helperActionArrow.setVisibility(View.GONE);
            if (helperCameraContainer.getVisibility() == View.VISIBLE) {
                helperCameraContainer.setVisibility(View.GONE);
                // Sensors stop only if the helper container was visible. If the arrow had already
                // collapsed it, turning the helper off leaves the sensors running.
                unRegisterSensor();
            }
        }
        helperActionIv.setTag(!tag);
    }

    /**
     * Collapses or expands the helper panel with its own tag state; a missing tag counts as
     * expanded. The helper's on/off state and the sensors are left as they are.
     */
    private void helperArrowClickEvent() {
        Object cameraHelperContainerArrowTag = helperActionArrow.getTag();
        boolean tag = true;
        if (cameraHelperContainerArrowTag != null) {
            tag = Boolean.valueOf(String.valueOf(cameraHelperContainerArrowTag));
        }
        if (!tag) {
            helperActionArrow.setImageResource(R.drawable.ic_arrow_down_white);
            if (helperCameraContainer.getVisibility() != View.VISIBLE) {
                helperCameraContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (helperCameraContainer.getVisibility() == View.VISIBLE) {
                helperCameraContainer.setVisibility(View.GONE);
            }
            helperActionArrow.setImageResource(R.drawable.ic_arrow_up_white);
        }
        helperActionArrow.setTag(!tag);
    }

    /**
     * Both modes reset the status to START and re-enable the shutter, so a loop or a disabled
     * shutter from the old mode does not carry over. Manual mode also shows close and delete
     * again, because an auto session in ACTION had hidden them.
     */
    private void switchPictureModle(boolean isChecked) {
        takePictureActionIv.setClickable(true);
        if (isChecked) {
            takePictureStatus = TakePictureStatus.START;
            ToastUtils.show(getContext(), "已开启自动拍摄");
            takePictureType = TakePictureType.TAKE_PICTURE_TYPE_AUTO;
            takePictureActionIv.setImageResource(R.drawable.btn_take_photo_stop);
        } else {
            takePictureStatus = TakePictureStatus.START;
            takePictureType = TakePictureType.TAKE_PICTURE_TYPE_DIY;
            takePictureActionIv.setClickable(true);
            ToastUtils.show(getContext(), "已开启手动拍摄");
            takePictureActionIv.setImageResource(R.drawable.btn_take_photo_stop);
            closeIv.setVisibility(View.VISIBLE);
            deletePictureBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the save callback thread, so all view work is posted to the shutter view. A null
     * context means the fragment has been detached, and the update is skipped.
     */
    private void previewPicture(Uri path) {
        takePictureActionIv.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getContext() == null) return;
                    if (takePictureType == TakePictureType.TAKE_PICTURE_TYPE_DIY) {
                        takePictureActionIv.setClickable(true);
                    }
                    if (buildingTaskModel.getPictureList() != null) {
                        // The counter shows the list size after the new photo was added in
                        // onImageSaved.
                        pictureNoTv.setText("" + buildingTaskModel.getPictureList().size());
                    }
                    if (previewContainerRl.getVisibility() != View.VISIBLE)
                        previewContainerRl.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(path).skipMemoryCache(true).
                            apply(RequestOptions.bitmapTransform(new GlideRoundTransform(4))).into(preImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The whole session directory is deleted on a new thread so file I/O stays off the UI thread.
     * The given message is sent to the handler 100 ms later, and only if the delete reports
     * success.
     */
    private void deleteCacheImage(final int msgWhat) {
        if (getActivity() != null) {
            ProgresssDialogUtils.show(getActivity(), getString(R.string.deleteing_image));
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (buildingTaskModel != null) {
                    boolean deleteDir = FileUtils.deleteDir(buildingTaskModel.getCacheFullPath());
                    Log.i(TAG, "delete picture result:" + deleteDir);
                    if (deleteDir && mainThreadHandler != null) {
                        mainThreadHandler.sendEmptyMessageDelayed(msgWhat, 100);
                    }
                }
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteImageComplete(List<PictureModel> unDeletePictureList) {
        if (buildingTaskModel == null) return;
        if (unDeletePictureList == null || unDeletePictureList.size() == 0) {
            buildingTaskModel.getPictureList().clear();
            previewContainerRl.setVisibility(View.GONE);
            pictureNoTv.setText("0");
            return;
        }
        buildingTaskModel.setPictureList(unDeletePictureList);
        pictureNoTv.setText("" + unDeletePictureList.size());
        Glide.with(getContext()).load(unDeletePictureList.get(unDeletePictureList.size() - 1).getFile()).
                apply(RequestOptions.bitmapTransform(new GlideRoundTransform(4))).into(preImageView);
        preImageView.requestLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCourse(EventBusMessageCloseCourse eventBusMessage) {
        closeCourse();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureUploadFinish(EventBusEmptyMessage eventBusEmptyMessage) {
        if (eventBusEmptyMessage == null) return;
        if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH) {
            if (getActivity() != null) {
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onTakePicture(CameraAttitude cameraAttitude, int startPosition, CameraDistance cameraDistance, int endPositon, int startPositon) {
        currentCameraAttitude = cameraAttitude;
        currentCameraDistance = cameraDistance;
        currentStartAngle = startPosition;
    }

    @Override
    public void onDistanceChange(CameraDistance cameraDistance) {
        currentCameraDistance = cameraDistance;
        // The guide UI is updated through runOnMainThread, which keeps this callback's view work
        // on the UI thread. Step 1 moves to step 2 the first time the distance is SUITABLE.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (guideStep == 1 && cameraDistance == CameraDistance.SUITABLE) {
                    guideStep = 2;
                    guidViewHelp.showAttitudeGuide();
                }
            }
        });
    }

    @Override
    public void onAttitudeChange(CameraAttitude cameraAttitude) {
        currentCameraAttitude = cameraAttitude;
        // Outside guide step 2 only the attitude is stored. In step 2, reaching ATTITUDE75 moves
        // the guide to step 3 and shows the round guide.
        if (guideStep != 2) return;
        if (cameraAttitude == CameraAttitude.ATTITUDE0) {
            attitudeTag = 1;
        } else if (cameraAttitude == CameraAttitude.ATTITUDE30) {
            attitudeTag = 2;
        } else if (cameraAttitude == CameraAttitude.ATTITUDE75) {
            attitudeTag = 3;
        }
        if (attitudeTag == 3) {
            guideStep = 3;
            guidViewHelp.showRoundGuide();
        }
    }

    /**
     * Starts a fresh session: a new task model whose cache directory is named by the current time
     * to the second under cacheDir, so cacheDir must be set first. The executor is recreated if it
     * was missing or shut down.
     */
    private void initBuildingTask() {
        String cacheDirName = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd-HHmmss"));
        String cacheFullPath = cacheDir + File.separator + cacheDirName;
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        buildingTaskModel = new BuildingTaskModel();
        buildingTaskModel.setCacheDirName(cacheDirName);
        buildingTaskModel.setCacheFullPath(cacheFullPath);
    }

    /**
     * Resets the screen to an empty session after the list screen returns a data site id. The old
     * files are not deleted here, and the new session writes to a new directory.
     */
    private void rollbackInit() {
        if (takePictureActionIv != null) {
            takePictureActionIv.setImageResource(R.drawable.btn_take_photo_stop);
        }
        if (mCameraHelperView != null) {
            mCameraHelperView.cleanTakePictureProgress();
        }
        initBuildingTask();
        takePictureStatus = TakePictureStatus.START;
        previewContainerRl.setVisibility(View.INVISIBLE);
        takePictureCompleteBtn.setVisibility(View.INVISIBLE);
        closeIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result carrying a non-empty site id resets the session; any other
        // result leaves the current photos in place.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataSiteId = data.getStringExtra("bundle_data_site_id");
            System.out.println(String.format("ImageListFragmentDataSiteId=%s", dataSiteId));
            if (!TextUtils.isEmpty(dataSiteId)) {
                try {
                    rollbackInit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows or hides the capture UI as a group. The helper panel is included only in COMMON, since
     * WHEEL keeps it hidden.
     */
    public void setActionLayoutVisible(int visible) {
        try {
            helperLayout.setVisibility(visible);
            controlLayout.setVisibility(visible);
            takePictureActionIv.setVisibility(visible);
            finderFrameContainer.setVisibility(visible);
            if (mTakePictureModel == TakePictureModel.COMMON) {
                helperCameraContainer.setVisibility(visible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHelperActionContainerVisible(int visible) {
        try {
            helperLayout.setVisibility(visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap focuses and meters at the touched preview coordinates. Returning false lets the touch
     * event reach other handlers.
     */
    public void setFocus(PreviewView previewView) {
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    FocusMeteringAction.Builder builder =
                            new FocusMeteringAction.Builder(previewView.getMeteringPointFactory().createPoint(event.getX(), event.getY()));
                    mCameraControl.startFocusAndMetering(builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Swaps the capture controls for the course container. The child fragment is added only if
     * none is held, so repeated taps do not stack copies.
     */
    private void showCourse() {
        try {
            takePhotoActionContainer.setVisibility(View.GONE);
            courseFragmentContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (courseBaseFragment == null) {
            courseBaseFragment = CourseBaseFragment.newInstance();
            getChildFragmentManager().beginTransaction().
                    add(R.id.course_fragment_container, courseBaseFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Removes the course fragment and clears the field so showCourse will add a new one. The
     * capture controls come back after 300 ms.
     */
    public void closeCourse() {
        try {
            getChildFragmentManager().beginTransaction().remove(courseBaseFragment).commitAllowingStateLoss();
            courseBaseFragment = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            takePhotoActionContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    takePhotoActionContainer.setVisibility(View.VISIBLE);
                    courseFragmentContainer.setVisibility(View.GONE);
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (courseBaseFragment == null) return;
    }

    @Override
    protected void onSensorChanged(float cellPhoneAttitudeYaw, float cellPhoneAttitudePitch, float cellPhoneAttitudeRoll) {
        super.onSensorChanged(cellPhoneAttitudeYaw, cellPhoneAttitudePitch, cellPhoneAttitudeRoll);
        if (mCameraHelperView != null) {
            mCameraHelperView.updatePosition(cellPhoneAttitudeYaw, cellPhoneAttitudePitch, cellPhoneAttitudeRoll);
        }
        phoneAttitudeNew = new PhoneAttitude(cellPhoneAttitudeRoll, cellPhoneAttitudeYaw, cellPhoneAttitudePitch);
        double diffAngleMax = getDiffAngleMax(phoneAttitudeOld, phoneAttitudeNew);
        Log.d("AAAA", phoneAttitudeNew.yaw + "  " + phoneAttitudeNew.pitch + "   " + phoneAttitudeNew.roll + "   " + diffAngleMax);

        if (guideStep == 3) {
            if (lastZ == CameraHelperView.POSITION_NOE) lastZ = cellPhoneAttitudeRoll;
            if (cellPhoneAttitudeRoll - lastZ < -20) {
                guideStep = 0;
                guidViewHelp.dismissGuide(guideStep);
            }
        }
    }

    @Override
    public void onSensorChanged(PhoneAttitude phoneAttitude) {
        phoneAttitudeNew = phoneAttitude;
        double diffAngleMax = getDiffAngleMax(phoneAttitudeOld, phoneAttitudeNew);
        Log.d("AAAA", phoneAttitude.yaw + "  " + phoneAttitude.pitch + "   " + phoneAttitude.roll + "   " + diffAngleMax);
    }

    /**
     * Returns true when any of yaw, pitch or roll differs from the baseline by 2 or more. Example:
     * baseline (10, 5, 0) against (11, 5, 1.5) gives a largest change of 1.5, so no shot; against
     * (11, 5, 2.5) it gives 2.5, so the shot is taken.
     */
    private boolean isCameraAttitudeChanged(PhoneAttitude cameraAttitudeOld, PhoneAttitude cameraAttitudeNew) {
        double yawDiff = cameraAttitudeOld.getYaw() - cameraAttitudeNew.getYaw();
        double pitchDiff = cameraAttitudeOld.getPitch() - cameraAttitudeNew.getPitch();
        double rollDiff = cameraAttitudeOld.getRoll() - cameraAttitudeNew.getRoll();
        double yawDiffAbs = Math.abs(yawDiff);
        double pitchDiffAbs = Math.abs(pitchDiff);
        double rollDiffAbs = Math.abs(rollDiff);
        double maxDiff = Math.max(Math.max(yawDiffAbs, pitchDiffAbs), rollDiffAbs);
        LogUtils.d("BBBB", "maxDiff = " + maxDiff);
        return !(maxDiff < 2);
    }

    /**
     * Same largest absolute difference across the three angles as isCameraAttitudeChanged, but
     * with no threshold; the sensor callbacks only log it.
     */
    private double getDiffAngleMax(PhoneAttitude cameraAttitudeOld, PhoneAttitude cameraAttitudeNew) {
        double yawDiff = cameraAttitudeOld.getYaw() - cameraAttitudeNew.getYaw();
        double pitchDiff = cameraAttitudeOld.getPitch() - cameraAttitudeNew.getPitch();
        double rollDiff = cameraAttitudeOld.getRoll() - cameraAttitudeNew.getRoll();
        double yawDiffAbs = Math.abs(yawDiff);
        double pitchDiffAbs = Math.abs(pitchDiff);
        double rollDiffAbs = Math.abs(rollDiff);
        return Math.max(Math.max(yawDiffAbs, pitchDiffAbs), rollDiffAbs);
    }

}
