/*
 * Shows progress in a SeekBar that ignores touches. onTouchEvent returns false for every event, so
 * dragging never moves the bar and progress changes only through code.
 */
package com.belvivia.earth.android.widget.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar that only shows progress: touches do not move it.
 */
public class SeekBarTouchEnable extends AppCompatSeekBar {

    public SeekBarTouchEnable(Context context) {
        super(context);
    }

    public SeekBarTouchEnable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarTouchEnable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reporting the event as unhandled also leaves it to be handled by parent views.
        return false;
    }
}
