/*
 * Previews a just-recorded video, lets the user give it a name of up to 20 characters, and then
 * either hands the video on for upload or discards it. Launch extras fill the URI, path and
 * recording time. onStart loads the video into the embedded player and onPause pauses it. A text
 * watcher keeps the character counter and the clear button in step with the name field. The
 * activity is registered on the default EventBus from onCreate to onDestroy. It finishes itself on
 * back-to-workspace, continue-shooting or upload-finished events, and it posts a remake event when
 * the user chooses to record again.
 */
package com.belvivia.earth.android.camera.video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.camera.model.EventBusMessageBackToWorkSpace;
import com.belvivia.earth.android.camera.model.EventBusMessageContinueTakeVideo;
import com.belvivia.earth.android.camera.video.model.EventBusReMakeVideo;
import com.belvivia.earth.android.databinding.ActivityShowModelVideoBinding;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.xq.playercontrolview.PlayerControlView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowModelVideoActivity extends BaseActivity implements View.OnClickListener {

    private HeadViewImageViewHelper headViewHelper;
    private Uri videoUri = null;
    private String filePath = null;

    /**
     * Recording length, passed through unchanged to the upload screen; it is 0 when the extra is
     * missing.
     */
    private long videoTime = 0L;

    /**
     * Packs the three values under the same keys that onCreate reads back, so a key renamed here
     * must also be renamed there.
     */
    public static void launch(Context context, Uri uri, String filePath, long recordTime) {
        Intent intent = new Intent(context, ShowModelVideoActivity.class);
        intent.putExtra("key_arg_uri", uri);
        intent.putExtra("key_arg_path", filePath);
        intent.putExtra("key_arg_video_time", recordTime);
        context.startActivity(intent);
    }

    /**
     * Assigned in onCreate and cleared in onDestroy; the listeners below dereference it, so they
     * rely on running between those two calls.
     */
    ActivityShowModelVideoBinding binding;

    /**
     * Both of these handlers close this preview when another screen reports that the flow has
     * moved on. ThreadMode.MAIN lets finish() run on the main thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onBackToWorkSpace(EventBusMessageBackToWorkSpace msg) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onContinueTakeVideo(EventBusMessageContinueTakeVideo msg) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShowModelVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.translucent(this);
        // This registration is paired with the unregister in onDestroy; without it none of the
        // @Subscribe handlers receive events.
        EventBus.getDefault().register(this);
        // Any failure while reading the extras is only printed, leaving the fields at their null
        // or 0 defaults.
        try {
            videoUri = getIntent().getParcelableExtra("key_arg_uri");
            filePath = getIntent().getStringExtra("key_arg_path");
            videoTime = getIntent().getLongExtra("key_arg_video_time", 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initHead();
        initMedia();
        bindEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each return to the foreground, for instance after the full-screen activity
        // closes, so the video is loaded again after the stopPlayback call made before leaving.
        play(videoUri);
    }

    private void initMedia() {
        // The length filter caps the name at 20 characters, the same maximum the counter shows, so
        // typing or pasting can never push it past 20/20.
        binding.inputVideoName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        binding.inputVideoName.setSelection(binding.inputVideoName.length());
        //初始化字数计数显示
        String inputCountTipText = String.format("%d/%d", 0, 20);
        // The counter starts at 0/20 because the watcher only updates it after the first edit.
        binding.inputCountTip.setText(inputCountTipText);
        binding.inputCountTip.setVisibility(View.VISIBLE);
    }

    private void initHead() {
        headViewHelper = new HeadViewImageViewHelper(this);
        headViewHelper.setLeftIv(R.drawable.ic_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuitDialog();
            }
        });
    }

    private void play(Uri uri) {
        // A new control view is created on each call. Its screen-tap listener stops this player
        // before opening the full-screen activity with the same URI and path.
        PlayerControlView playerControlView = new PlayerControlView(this);
        playerControlView.setAlwaysShow(true);
        playerControlView.setOnScreenClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.videoPlayer.stopPlayback();
                ShowModelVideoFullScreenActivity.launch(view.getContext(), videoUri, filePath);
            }
        });
        binding.videoPlayer.setMediaController(playerControlView.getMediaControllerWrapper());
        binding.videoPlayer.setVideoURI(uri);
        // Playback starts only once the media is prepared, and the controls are shown at that same
        // moment.
        binding.videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                playerControlView.show();
                binding.videoPlayer.requestFocus();
                binding.videoPlayer.start();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id because this activity is the shared listener for both buttons
        // wired in bindEvent.
        if (view.getId() == binding.btnReMake.getId()) {
            reMakeVideo();
        } else if (view.getId() == binding.btnUpload.getId()) {
            upload();
        }
    }

    private void bindEvent() {
        binding.btnReMake.setOnClickListener(this);
        binding.btnUpload.setOnClickListener(this);
        binding.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.inputVideoName.setText("");
            }
        });
        // The watcher is a field initializer, so it already exists when bindEvent runs from
        // onCreate.
        binding.inputVideoName.addTextChangedListener(textWatcher);
    }

    private boolean checkUpload() {
        // A blank name blocks the upload: a toast is shown and focus returns to the field so the
        // user can type one.
        if (TextUtils.isEmpty(binding.inputVideoName.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入视频名称");
            binding.inputVideoName.requestFocus();
            return false;
        }
        return true;
    }

    private void upload() {
        if (!checkUpload()) {
            return;
        }
        String taskTitle = binding.inputVideoName.getText().toString();
        // The name goes out as the task title together with the URI, path and recording time; this
        // activity is not finished here.
        VideoUploadActivity.launch(getActivity(), videoUri, filePath, taskTitle, videoTime);
    }

    private void reMakeVideo() {
        // The remake event is posted before this screen closes so that subscribers learn a new
        // recording is wanted. stopPlayback is wrapped so that a failure there cannot prevent
        // finish().
        EventBus.getDefault().post(new EventBusReMakeVideo());
        try {
            binding.videoPlayer.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


    private void showQuitDialog() {
        // The back icon closes the screen only after confirmation; only the right button is given
        // an action, and that action finishes the activity.
        CommonDialog.newInstance().
                msg("你要放弃本次视频建模吗?").
                leftBtnText("取消").
                rightBtnText("放弃").
                rightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).show(getSupportFragmentManager(), CommonDialog.class.getName());
    }

    public void pause() {
        binding.videoPlayer.pause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here pairs with the reload in onStart, so the video does not keep playing while
        // another screen is in front.
        pause();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Integer maxInputCount = 20; //获取最大字符数
            // For an empty name the counter resets to 0/20 and the clear button hides. The watcher
            // is detached around setText("") because setText fires afterTextChanged again, which
            // would otherwise recurse.
            if (s == null || TextUtils.isEmpty(s)) {
                String inputCountTipText = String.format("0/%d", maxInputCount);
                binding.inputCountTip.setText(inputCountTipText);
                binding.clearText.setVisibility(View.GONE);
                binding.inputVideoName.removeTextChangedListener(this);
                binding.inputVideoName.setText("");
                binding.inputVideoName.addTextChangedListener(this);
            } else {
                binding.clearText.setVisibility(View.VISIBLE);
                // For example, a 7-character name shows 7/20 and makes the clear button visible.
                String inputCountTipText = String.format("%d/%d", s.length(), maxInputCount);
                binding.inputCountTip.setText(inputCountTipText);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        // Unregistering stops the default bus from holding and delivering events to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    @SuppressWarnings("uncheck")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureUploadFinish(EventBusEmptyMessage eventBusEmptyMessage) {
        // Only UPLOAD_IMAGE_FINISH closes this screen; other codes on this shared message type are
        // ignored, and any exception from finishing is printed.
        if (eventBusEmptyMessage == null) {
            return;
        }
        if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH) {
            if (getActivity() == null) {
                return;
            }
            try {
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
