/*
 * Plays a video full screen with its controls shown. It is opened either from the preview screen
 * with a URI and file path, or for a raw resource by id. initControl must run before play, because
 * play uses the control view that initControl attaches to the control container. play runs from
 * onCreate and again from each onStart, setting the URI and starting playback once the media is
 * prepared. Both the back icon and a tap on the screen stop playback and finish, returning to
 * whichever activity launched this one.
 */
package com.belvivia.earth.android.camera.video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ActivityModelVideoFullScreenBinding;
import com.belvivia.earth.android.utils.AppUtils;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.xq.playercontrolview.PlayerControlView;

public class ShowModelVideoFullScreenActivity extends AppCompatActivity {

    private HeadViewImageViewHelper headViewHelper;

    private Uri videoUri = null;
    private String filePath = null;


    private ActivityModelVideoFullScreenBinding binding;

    PlayerControlView playerControlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModelVideoFullScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.translucent(this);
        initHead();
        initControl();
        // A failure while reading the extras or starting playback is only printed; the call in
        // onStart then tries again with whatever the fields hold.
        try {
            videoUri = getIntent().getParcelableExtra("key_arg_uri");
            filePath = getIntent().getStringExtra("key_arg_path");
            play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHead() {
        headViewHelper = new HeadViewImageViewHelper(this);
        headViewHelper.setLeftIv(R.drawable.ic_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAndLaunchShow();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        play();
    }

    private void initControl() {
        playerControlView = new PlayerControlView(this);
        playerControlView.setAlwaysShow(true);
        playerControlView.attach(binding.controlContainer);

    }

    private void play() {
        playerControlView.setOnScreenClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAndLaunchShow();
            }
        });
        binding.videoView.setMediaController(playerControlView.getMediaControllerWrapper());
        binding.videoView.setVideoURI(videoUri);
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                playerControlView.show();
                binding.videoView.requestFocus();
                binding.videoView.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * stopPlayback comes before finish so the player is released while this screen closes; the
     * preview screen reloads its own copy in its onStart.
     */
    public void finishAndLaunchShow() {
        binding.videoView.stopPlayback();
        finish();
    }

    public static void launch(Context context, Uri uri, String filePath) {
        Intent intent = new Intent(context, ShowModelVideoFullScreenActivity.class);
        intent.putExtra("key_arg_uri", uri);
        intent.putExtra("key_arg_path", filePath);
        context.startActivity(intent);
    }

    public static void launch(Context context, int videoId) {
        Uri uri = Uri.parse("android.resource://" + AppUtils.getPackageName(context) + "/" + videoId);
        Intent intent = new Intent(context, ShowModelVideoFullScreenActivity.class);
        intent.putExtra("key_arg_uri", uri);
        context.startActivity(intent);
    }
}
