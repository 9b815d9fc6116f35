/*
 * Plays a single video in its own activity. launche passes a URL and an optional title as Intent
 * extras, and onCreate reads them and calls init. init sets up a StandardGSYVideoPlayer with back,
 * fullscreen-rotation and touch-gesture controls, then starts playback at once. The lifecycle
 * callbacks pause and resume the player, and onDestroy releases every GSY video and the
 * orientation listener.
 */
package com.belvivia.earth.android.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.earth.android.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * These extra keys must match between the launche methods and onCreate.
     */
    private static final String ARG_VIDEO_URL = "video_url";
    private static final String ARG_VIDEO_TITLE = "video_title";//title

    String source;
    String title;


    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_pick);

        QMUIStatusBarHelper.translucent(this);

        try {
            // A missing extra yields null. A null title leaves the title view hidden.
            title = getIntent().getStringExtra(ARG_VIDEO_TITLE);
            source = getIntent().getStringExtra(ARG_VIDEO_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    private void init() {
        videoPlayer = findViewById(R.id.video_player);

        videoPlayer.setUp(source, true, title);
        //增加title
        if (!TextUtils.isEmpty(title)) {
            // The title view is made visible only when the title is non-empty.
            videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        }
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OrientationUtils toggles the screen orientation when the fullscreen
                        // button is pressed.
                        orientationUtils.resolveByClick();
                    }
                });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the on-screen back button through onBackPressed, so the callback
                        // is cleared the same way as with the system back key.
                        onBackPressed();
                    }
                }
        );

        //直接播放
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // The null check covers the case where init never got as far as creating orientationUtils.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // Removes the player callbacks before the activity finishes, so none of them run against a
        // closing screen.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }


    /**
     * Without a title extra, the title is read as null and stays hidden.
     */
    public static void launche(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, VideoPlayerActivity.class);
        intent.putExtra(ARG_VIDEO_URL, url);
        context.startActivity(intent);
    }
    public static void launche(Context context, String url,String title) {
        Intent intent = new Intent();
        intent.setClass(context, VideoPlayerActivity.class);
        intent.putExtra(ARG_VIDEO_URL, url);
        intent.putExtra(ARG_VIDEO_TITLE, title);
        context.startActivity(intent);
    }

}
