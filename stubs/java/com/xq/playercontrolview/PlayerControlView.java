// Stand-in for PlayerControlView of the com.xq.playercontrolview library, which no registry here
// serves. A control bar (play/pause, elapsed time, seek bar, duration) for a VideoView. The VideoView
// is given getMediaControllerWrapper(): it hands the wrapper its MediaPlayerControl, and the bar then
// plays, pauses and seeks that player. When the bar was attached to a container it shows there;
// otherwise the wrapper falls back to Android's own MediaController window. With setAlwaysShow(true)
// the controls stay up, and a tap on the video (which VideoView turns into hide()) goes to the
// screen click listener instead.
package com.xq.playercontrolview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class PlayerControlView extends LinearLayout {

    private static final int SEEK_MAX = 1000;
    private static final int DEFAULT_TIMEOUT = 3000;

    private final ImageButton playButton;
    private final TextView currentText;
    private final TextView durationText;
    private final SeekBar seekBar;
    private final Wrapper wrapper;
    private MediaController.MediaPlayerControl player;
    private boolean alwaysShow;
    private View.OnClickListener screenClickListener;
    private boolean tapped;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (getVisibility() == VISIBLE && isAttachedToWindow()) {
                postDelayed(this, 500);
            }
        }
    };

    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            if (!alwaysShow) {
                setVisibility(GONE);
            }
        }
    };

    public PlayerControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x80000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> togglePlay());
        addView(playButton);

        currentText = timeText(context);
        addView(currentText);

        seekBar = new SeekBar(context);
        seekBar.setMax(SEEK_MAX);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null && player.getDuration() > 0) {
                    int position = (int) ((long) player.getDuration() * progress / SEEK_MAX);
                    player.seekTo(position);
                    currentText.setText(format(position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                removeCallbacks(autoHide);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                wrapper.show();
            }
        });
        addView(seekBar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        durationText = timeText(context);
        addView(durationText);

        setVisibility(GONE);
        wrapper = new Wrapper(context);
    }

    private static TextView timeText(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setTextSize(12);
        t.setText(format(0));
        return t;
    }

    private static String format(int millis) {
        int s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** When true the controls never hide by themselves and taps on the video go to the listener. */
    public void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    public void setOnScreenClickListener(View.OnClickListener listener) {
        this.screenClickListener = listener;
    }

    /** Places the bar at the bottom of the given container. */
    public void attach(ViewGroup container) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup.LayoutParams lp;
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp = rlp;
        } else if (container instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        container.addView(this, lp);
    }

    /** The MediaController to give to VideoView.setMediaController. */
    public MediaController getMediaControllerWrapper() {
        return wrapper;
    }

    public void show() {
        wrapper.show();
    }

    private boolean isAttached() {
        return getParent() != null;
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updateProgress();
        wrapper.show();
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (duration > 0) {
            seekBar.setProgress((int) ((long) position * SEEK_MAX / duration));
        }
        seekBar.setSecondaryProgress(player.getBufferPercentage() * SEEK_MAX / 100);
        currentText.setText(format(position));
        durationText.setText(format(duration));
        playButton.setImageResource(player.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressUpdater);
        removeCallbacks(autoHide);
        super.onDetachedFromWindow();
    }

    /** The MediaController that VideoView drives; it forwards to the bar when the bar is attached. */
    private class Wrapper extends MediaController {

        Wrapper(Context context) {
            super(context);
        }

        @Override
        public void setMediaPlayer(MediaPlayerControl p) {
            super.setMediaPlayer(p);
            player = p;
            if (p instanceof View) {
                // VideoView also calls hide() on a new controller and on completion: only a tap counts.
                ((View) p).setOnTouchListener((v, e) -> {
                    tapped = e.getAction() == MotionEvent.ACTION_DOWN;
                    return false;
                });
            }
            updateProgress();
        }

        @Override
        public void setAnchorView(View view) {
            if (!isAttached()) {
                super.setAnchorView(view);
            }
        }

        @Override
        public void show(int timeout) {
            if (!isAttached()) {
                super.show(alwaysShow ? 0 : timeout);
                return;
            }
            PlayerControlView.this.setVisibility(VISIBLE);
            PlayerControlView.this.removeCallbacks(progressUpdater);
            PlayerControlView.this.post(progressUpdater);
            PlayerControlView.this.removeCallbacks(autoHide);
            if (!alwaysShow && timeout > 0) {
                PlayerControlView.this.postDelayed(autoHide, timeout);
            }
        }

        @Override
        public void show() {
            show(DEFAULT_TIMEOUT);
        }

        @Override
        public boolean isShowing() {
            return isAttached() ? PlayerControlView.this.getVisibility() == VISIBLE : super.isShowing();
        }

        @Override
        public void hide() {
            if (alwaysShow) {
                boolean tap = tapped;
                tapped = false;
                if (tap && screenClickListener != null) {
                    screenClickListener.onClick(PlayerControlView.this);
                }
                return;
            }
            if (isAttached()) {
                PlayerControlView.this.setVisibility(GONE);
            } else {
                super.hide();
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            playButton.setEnabled(enabled);
            seekBar.setEnabled(enabled);
        }
    }
}
