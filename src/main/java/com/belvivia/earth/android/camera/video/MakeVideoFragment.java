/*
 * Runs a video recording screen on top of a CameraX base fragment: one button starts recording, a
 * progress button pauses and resumes it, and the completion, re-record and close buttons end it.
 * recorderStatus (STOP, RECORDING or PAUSE) is the state shared by makeVideo, stop and the
 * re-record path, and each transition also swaps which controls are visible. Recorder events
 * arrive on a single-thread executor and update the elapsed time and progress on the main thread.
 * A Finalize event opens the preview screen unless isResumeMakeVideo marks the stop as a close or
 * a re-record. onActivityCreated must run before any recording, since take relies on the cache
 * path, executor and task folder it sets up.
 */
package com.belvivia.earth.android.camera.video;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.video.RecordingStats;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.HelpContainerActivity;
import com.belvivia.earth.android.camera.fragment.BaseCameraXVideoFragment;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.RecorderStatus;
import com.belvivia.earth.android.camera.video.model.EventBusReMakeVideo;
import com.belvivia.earth.android.databinding.FragmentMakeVideoBinding;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.DateUtils;
import com.belvivia.earth.android.utils.FileUtils;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives clicks from every control itself and dispatches them in onClick by view id.
 */
public class MakeVideoFragment extends BaseCameraXVideoFragment implements View.OnClickListener {

    public static MakeVideoFragment newInstance() {
        return new MakeVideoFragment();
    }

    private FragmentMakeVideoBinding binding;
    private MakeVideoViewModel mViewModel;
    /**
     * Recorded length in whole seconds, truncated from nanoseconds; written on the executor thread
     * by recorder events and read on the main thread when the progress button is tapped.
     */
    private long videoTime;
    private final String statusStringPause = "当前状态:暂停视频";
    private final String statusStringRecord = "当前状态:正在录制";
    private final String statusStringStop = "当前状态:点击开始录制";
    /**
     * Single-thread executor on which recorder events are delivered, so callbacks for one
     * recording are handled in order; shut down in onDestroy.
     */
    private Executor executor;
    /**
     * Starts as STOP, so the first makeVideo call begins a new recording rather than resuming one.
     */
    private RecorderStatus recorderStatus = RecorderStatus.STOP;
    //应用内部录制视频缓存路径
    private String cacheDir = null;
    //录制视频文件名
    private String videoFileName = null;
    //楼栋任务信息类
    private BuildingTaskModel buildingTaskModel;

    //视频录制最大时长
    private final long maxMakeTime = 300 * 1000L;

    /**
     * Stays null until a Finalize event supplies the output; onClick treats a non-null value as a
     * recording that has already finished.
     */
    private Uri videoOutputUri = null;
    /**
     * Absolute path of the current recording, passed to the preview screen along with the URI.
     */
    private String videoFilePath = null;

    /**
     * Set after re-recording is confirmed or the screen is closed. While set, the next Finalize event does not open
     * the preview, and the flag is cleared there.
     */
    private boolean isResumeMakeVideo = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMakeVideoBinding.inflate(inflater, container, false);

        // Paired with the unregister call in onDestroy; while registered, this fragment receives
        // re-record and upload-finished events.
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEvent();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(MakeVideoViewModel.class);
        // Must be set before initBuildingTask below, which builds the task folder path from it.
        cacheDir = getActivity().getCacheDir().getAbsolutePath();
        // Created here, so the null check in initBuildingTask does not create a second executor on
        // this path.
        executor = Executors.newSingleThreadExecutor();
        initWidget();
        initBuildingTask();
        // Runs last, after the widgets, cache path and task folder are ready.
        intCamera(getActivity(), binding.previewView);
    }

    private void initWidget() {
        // Gives the progress button its four gradient colors once, before any progress is drawn.
        binding.makeVideoProgress.setProgressColor(Color.parseColor("#9790FF"), Color.parseColor("#A7C6FF"), Color.parseColor("#A7C6FF"), Color.parseColor("#9790FF"));
    }


    private void bindEvent() {
        binding.close.setOnClickListener(this);

        binding.help.setOnClickListener(this);

        binding.makeVideo.setOnClickListener(this);

        binding.makeVideoProgress.setOnClickListener(this);

        binding.reMakeVideo.setOnClickListener(this);

        binding.videoComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.close.getId()) {
            // quite may show a confirmation dialog instead of closing immediately.
            quite();
        } else if (v.getId() == binding.help.getId()) {
            HelpContainerActivity.launch(getActivity());
        } else if (v.getId() == binding.makeVideo.getId()) {
            makeVideo();
        } else if (v.getId() == binding.makeVideoProgress.getId()) {
            // Taps on the progress button are refused until one full second has been recorded; for
            // example 900 ms truncates to 0 s, so a toast is shown and recording is not paused.
            if (videoTime < 1l) {
                ToastUtils.show(getActivity(), "视频太短了");
                return;
            }
            makeVideo();
        } else if (v.getId() == binding.videoComplete.getId()) {
            // Stops only while no output exists; once a Finalize event has set the URI, further
            // taps do nothing.
            if (videoOutputUri == null) {
                stop();
            }

        } else if (v.getId() == binding.reMakeVideo.getId()) {
            showReMakeVideoConfirmDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The field is typed as Executor, so the cast is needed to reach shutdown.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    /**
     * Delivered on the main thread, which the view updates in remakeVideoUi require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReMakeVideo(EventBusReMakeVideo reMakeVideoMsg) {
        reMakeVideo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureUploadFinish(EventBusEmptyMessage eventBusEmptyMessage) {
        if (eventBusEmptyMessage == null) {
            return;
        }


        // Finishes the hosting activity once an image upload reports completion; the getActivity
        // check skips this when the fragment is detached.
        if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH && getActivity() != null) {
            try {
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void quite() {
        // Asks for confirmation only during an active recording; when paused or stopped, the
        // screen closes straight away.
        if (recorderStatus == RecorderStatus.RECORDING) {
            String message = String.format("您要退出视频录制吗？");

            CommonDialog.newInstance().msg(message)
                    .leftBtnText("取消").rightBtnText("确定").rightBtnBg(R.drawable.btn_blue)
                    .onClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onRightClick(View view) {
                            try {
                                // Set before closeRecord, so the Finalize event caused by closing
                                // does not launch the preview over a finishing activity.
                                isResumeMakeVideo = true;
                                closeRecord();
                                getActivity().finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLeftClick(View view) {

                        }
                    }).show(getChildFragmentManager(), "commondialog");
        } else {
            try {
                isResumeMakeVideo = true;
                closeRecord();
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //开始录制视频,暂停,继续录制操作
    private void makeVideo() {
        // Three-way toggle: RECORDING pauses, PAUSE resumes, and STOP starts a new recording with
        // a new file. The status is updated before the recorder call in each branch.
        if (recorderStatus == RecorderStatus.RECORDING) {
            recorderStatus = RecorderStatus.PAUSE;
            pause();
            pauseUi();
        } else if (recorderStatus == RecorderStatus.PAUSE) {
            recorderStatus = RecorderStatus.RECORDING;
            resume();
            resumeUi();
        } else {
            recorderStatus = RecorderStatus.RECORDING;
            startUi();
            take();
        }
    }

    private void resume() {
        resumeVideo();
    }

    private void pause() {
        pauseVideo();
    }

    private void stop() {
        // Reached from the completion button and from the progress callback when the length limit
        // is hit; the Finalize event that follows opens the preview.
        recorderStatus = RecorderStatus.STOP;
        stopVideo();
        stopUI();
    }

    private void stopUI() {
        // Posts its changes to the main thread so that stop can safely be called from any thread.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Shows the start button again and exposes the re-record and completion controls
                // for the stopped recording.
                binding.makeVideo.setVisibility(View.VISIBLE);
                binding.makeVideoProgress.setVisibility(View.INVISIBLE);

                binding.reMakeVideo.setVisibility(View.VISIBLE);
                binding.videoComplete.setVisibility(View.VISIBLE);

                binding.makeVideoTip.setText(statusStringStop);
            }
        });
    }

    private void resumeUi() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                binding.reMakeVideo.setVisibility(View.INVISIBLE);
                binding.videoComplete.setVisibility(View.INVISIBLE);

                binding.makeVideoTip.setText(statusStringRecord);
                binding.makeVideoProgress.setBackgroundResource(R.drawable.btn_video_pause);
            }
        });
    }

    private void pauseUi() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // While paused, the user can re-record or finish, so those controls become visible
                // again.
                binding.reMakeVideo.setVisibility(View.VISIBLE);
                binding.videoComplete.setVisibility(View.VISIBLE);

                binding.makeVideoTip.setText(statusStringPause);
                binding.makeVideoProgress.setBackgroundResource(R.drawable.btn_video_resume);
            }
        });

    }

    private void startUi() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Hides re-record and completion while recording and swaps the start button for
                // the progress button showing the pause icon.
                binding.reMakeVideo.setVisibility(View.INVISIBLE);
                binding.videoComplete.setVisibility(View.INVISIBLE);

                binding.makeVideoTip.setText(statusStringRecord);
                binding.makeVideo.setVisibility(View.GONE);

                binding.makeVideoProgress.setBackgroundResource(R.drawable.btn_video_pause);
                binding.makeVideoProgress.setVisibility(View.VISIBLE);
            }
        });
    }


    //开始录制视频
    private void take() {
        // Clears the previous output and length, so the completion button and the short-video
        // check apply to this recording only.
        videoOutputUri = null;
        videoTime = 0l;
        // Each start gets a fresh file name, and reMakeVideo later deletes the file under this
        // name.
        videoFileName = "video_" + DateUtils.getCurrentData() + ".mp4";
        File videoFile = new File(buildingTaskModel.getCacheFullPath(), videoFileName);
        String format = "00:00s";
        // These view calls run on the caller's thread, which is the main thread when started from
        // a click.
        binding.makeVideoTime.setText(format);
        binding.makeVideoTime.setVisibility(View.VISIBLE);
        videoFilePath = videoFile.getAbsolutePath();

        System.out.println("开始录制视频,保存路径:" + videoFilePath);

        takeVideo(videoFile, executor, new Consumer<VideoRecordEvent>() {
            @Override
            public void accept(VideoRecordEvent videoRecordEvent) {
                // Runs on the executor for every recorder event. Each event refreshes videoTime,
                // and all events except a previewed Finalize also update the progress.
                RecordingStats stats = videoRecordEvent.getRecordingStats();
                videoTime = TimeUnit.NANOSECONDS.toSeconds(stats.getRecordedDurationNanos());
                if (videoRecordEvent instanceof VideoRecordEvent.Finalize) {
                    //如果是录制结束的状态
                    videoOutputUri = ((VideoRecordEvent.Finalize) videoRecordEvent).getOutputResults().getOutputUri();
                    videoTime = TimeUnit.NANOSECONDS.toSeconds(stats.getRecordedDurationNanos());
                    // A normal finish launches the preview and returns without a final progress
                    // update. After a close or re-record, the flag is cleared here instead and the
                    // event falls through to the progress update.
                    if (!isResumeMakeVideo) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowModelVideoActivity.launch(getActivity(), videoOutputUri, videoFilePath, videoTime);
                            }
                        });
                        return;
                    } else {
                        isResumeMakeVideo = false;
                    }
                }

                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        updateMakeVideoProgress(stats);
                    }
                });
            }
        });
    }


    //设置缓存文件夹路径
    private void initBuildingTask() {
        // One folder per screen setup, named by the time of setup; every recording made on this
        // screen is written into it.
        String dirPath = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd-HHmmss"));
        String buildingFullPath = cacheDir + File.separator + dirPath;
        // Pre-set so that reMakeVideo has a file name to delete even before take has run.
        videoFileName = "video_" + DateUtils.getCurrentData() + ".mp4";
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        buildingTaskModel = new BuildingTaskModel();
        buildingTaskModel.setCacheDirName(dirPath);
        buildingTaskModel.setCacheFullPath(buildingFullPath);
    }

    public void reMakeVideo() {
        // Clearing the URI lets the completion button stop the next recording.
        videoOutputUri = null;
        File file = new File(buildingTaskModel.getCacheFullPath(), videoFileName);
        // Deletes the file on a separate thread to keep file I/O off the main thread; a failure is
        // only logged.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    boolean deleteResult = FileUtils.deleteFile(file);
                    System.out.println("deleteResult:" + deleteResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // Runs on the calling thread and touches views directly, so reMakeVideo must be called on
        // the main thread.
        remakeVideoUi();

    }

    public void remakeVideoUi() {
        binding.makeVideoProgress.setProgress(0);
        binding.reMakeVideo.setVisibility(View.INVISIBLE);
        binding.videoComplete.setVisibility(View.INVISIBLE);
        binding.makeVideo.setVisibility(View.VISIBLE);
        binding.makeVideoProgress.setVisibility(View.INVISIBLE);
        binding.makeVideoTip.setText(statusStringStop);
        // Reset to STOP before closeRecord, so the next makeVideo call starts a fresh recording.
        recorderStatus = RecorderStatus.STOP;
        closeRecord();
        binding.makeVideoTime.setText("00:00 s");
        binding.makeVideoTime.setVisibility(View.INVISIBLE);
    }

    private void updateMakeVideoProgress(RecordingStats stats) {
        // Computes progress in thousandths of the maximum length: ms × 1000 / 300000. For example,
        // 150000 ms gives 500, and 300000 ms gives 1000, which stops the recording instead of
        // drawing.
        long videoDuration = TimeUnit.NANOSECONDS.toMillis(stats.getRecordedDurationNanos());
        long value = videoDuration * 1000;
        int videoRecoderProgress = 0;

        try {
            videoRecoderProgress = (int) (value / maxMakeTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateMakeVideoTime(videoDuration);
        if (videoRecoderProgress >= 1000) {
            stop();

        } else {
            updateMakeVideoProgress(videoRecoderProgress);
        }

    }

    private void updateMakeVideoTime(long videoDuration) {
        try {
            // Formats the elapsed milliseconds with TimeUtils and appends the unit label for
            // display.
            String currentTime = TimeUtils.formatDateTime(videoDuration);
            int compare = videoDuration < 180000L ? -1 : (videoDuration == 180000L ? 0 : 1);
            int compare1 = videoDuration < 270020L ? -1 : (videoDuration == 270020L ? 0 : 1);
            binding.makeVideoTime.setText(currentTime + " s");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMakeVideoProgress(int videoRecoderProgress) {
        try {
            // Takes values from 0 up to 999, because reaching 1000 triggers stop instead.
            binding.makeVideoProgress.setProgress(videoRecoderProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReMakeVideoConfirmDialog() {
        // Cleared before the dialog is shown, so cancelling leaves the flag false and a later
        // normal stop still opens the preview.
        isResumeMakeVideo = false;
        CommonDialog.newInstance().msg("您要重新录制新视频吗?")
                .leftBtnText("取消").rightBtnText("确定").rightBtnBg(R.drawable.btn_blue).rightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before reMakeVideo closes the recorder, only while a recording is active, so
                // the resulting Finalize event does not open the preview.
                isResumeMakeVideo = recorderStatus != RecorderStatus.STOP;
                reMakeVideo();
            }
        }).show(getChildFragmentManager(), CommonDialog.class.getName());

    }

}
