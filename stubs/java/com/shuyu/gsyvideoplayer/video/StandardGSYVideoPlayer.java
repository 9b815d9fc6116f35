// Stand-in for StandardGSYVideoPlayer of GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no
// registry here serves. A player view built in code around Android's VideoView (MediaPlayer): it
// plays the URL given to setUp, with a top bar (back button, title; both hidden until the app shows
// them) and a bottom bar (play/pause, time, seek bar, full-screen button). A tap shows or hides the
// bars; with setIsTouchWiget(true) a sideways drag seeks. cacheWithPlay is not honoured: the video
// is streamed, not cached.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int SEEK_MAX = 1000;
    private static final int HIDE_DELAY = 4000;

    private final VideoView videoView;
    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final ImageView backButton;
    private final TextView titleView;
    private final ImageView playButton;
    private final TextView currentText;
    private final TextView durationText;
    private final SeekBar seekBar;
    private final ImageView fullscreenButton;
    private final int touchSlop;

    private String url;
    private boolean touchSeek;
    private boolean resumePlaying;
    private int savedPosition;
    private VideoAllCallBack callBack;

    private float downX;
    private int downPosition;
    private boolean seeking;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (isAttachedToWindow()) {
                postDelayed(this, 500);
            }
        }
    };

    private final Runnable hideBars = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                setBarsShown(false);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int pad = dp(8);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            updateProgress();
            scheduleHide();
        });
        videoView.setOnCompletionListener(mp -> {
            updateProgress();
            setBarsShown(true);
        });

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(pad, pad, pad, pad);
        topBar.setBackgroundColor(0x66000000);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setVisibility(GONE);
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(pad, 0, pad, 0);
        titleView.setVisibility(GONE);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(pad, pad, pad, pad);
        bottomBar.setBackgroundColor(0x66000000);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> togglePlay());
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        currentText = timeText(context);
        bottomBar.addView(currentText);
        seekBar = new SeekBar(context);
        seekBar.setMax(SEEK_MAX);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                int duration = videoView.getDuration();
                if (fromUser && duration > 0) {
                    int position = (int) ((long) duration * progress / SEEK_MAX);
                    videoView.seekTo(position);
                    currentText.setText(format(position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                removeCallbacks(hideBars);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                scheduleHide();
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        durationText = timeText(context);
        bottomBar.addView(durationText);
        fullscreenButton = new ImageView(context);
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        updateFullscreenIcon(getResources().getConfiguration());
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView timeText(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setTextSize(12);
        t.setPadding(dp(4), 0, dp(4), 0);
        t.setText(format(0));
        return t;
    }

    private static String format(int millis) {
        int s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Keeps the URL and shows the title; returns false when there is no URL to play. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleView.setText(title == null ? "" : title);
        return !TextUtils.isEmpty(url);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Whether a sideways drag over the video seeks. */
    public void setIsTouchWiget(boolean touchSeek) {
        // In this stub the flag only turns on sideways seeking; in GSYVideoPlayer it also turns on
        // vertical drags that change brightness and volume.
        this.touchSeek = touchSeek;
    }

    /** Starts playing the URL given to setUp. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GSYVideoManager.register(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        setBarsShown(true);
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    public void onVideoPause() {
        resumePlaying = videoView.isPlaying();
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        updateProgress();
    }

    public void onVideoResume() {
        if (savedPosition > 0) {
            videoView.seekTo(savedPosition);
        }
        if (resumePlaying) {
            videoView.start();
        }
        updateProgress();
    }

    /**
     * This stub only stores the callback and never calls it, whereas the library's player reports
     * events such as preparation and completion to it.
     */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** Stops playback and frees the media player; used by GSYVideoManager.releaseAllVideos. */
    public void release() {
        removeCallbacks(progressUpdater);
        removeCallbacks(hideBars);
        resumePlaying = false;
        videoView.stopPlayback();
    }

    private void togglePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
            scheduleHide();
        }
        updateProgress();
    }

    private void setBarsShown(boolean shown) {
        topBar.setVisibility(shown ? VISIBLE : GONE);
        bottomBar.setVisibility(shown ? VISIBLE : GONE);
        if (shown) {
            scheduleHide();
        }
    }

    private void scheduleHide() {
        removeCallbacks(hideBars);
        postDelayed(hideBars, HIDE_DELAY);
    }

    private void updateProgress() {
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        if (!seeking) {
            if (duration > 0) {
                seekBar.setProgress((int) ((long) position * SEEK_MAX / duration));
            }
            currentText.setText(format(position));
        }
        seekBar.setSecondaryProgress(videoView.getBufferPercentage() * SEEK_MAX / 100);
        durationText.setText(format(Math.max(0, duration)));
        playButton.setImageResource(videoView.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void updateFullscreenIcon(Configuration config) {
        fullscreenButton.setImageResource(config.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_crop);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateFullscreenIcon(newConfig);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches on the video area itself (not the bars) come to onTouchEvent.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int duration = videoView.getDuration();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downPosition = videoView.getCurrentPosition();
                seeking = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (touchSeek && duration > 0 && (seeking || Math.abs(dx) > touchSlop)) {
                    seeking = true;
                    int target = seekTarget(dx, duration);
                    currentText.setText(format(target));
                    seekBar.setProgress((int) ((long) target * SEEK_MAX / duration));
                    setBarsShown(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (seeking) {
                    videoView.seekTo(seekTarget(ev.getX() - downX, duration));
                    seeking = false;
                    updateProgress();
                } else {
                    setBarsShown(bottomBar.getVisibility() != VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                seeking = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** A drag across the whole width moves by the whole length of the video. */
    private int seekTarget(float dx, int duration) {
        int width = Math.max(1, getWidth());
        long target = downPosition + (long) (dx / width * duration);
        return (int) Math.max(0, Math.min(duration, target));
    }
}
