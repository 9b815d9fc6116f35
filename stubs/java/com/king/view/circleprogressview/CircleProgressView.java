// Stand-in for the CircleProgressView library (com.king.view.circleprogressview), which no
// registry here serves. Written from the app's callers: a ring that draws a progress from 0 to 100,
// with a sweep of the given colours and a label in the middle.
package com.king.view.circleprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] colors = {Color.WHITE};
    private int progress;
    private String labelText;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In this stub, attrs and defStyleAttr only reach View; stroke width, colours and label size
     * are fixed in code. The library's view reads its own styled attributes from the layout, so
     * values set in XML take no effect here.
     */
    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(14 * density);
    }

    /** Sets the progress, clamped to 0..100, and redraws. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /** Text drawn in the middle of the ring; null draws none. */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        invalidate();
    }

    /** One colour paints the arc plainly; several are swept round the ring. */
    public void setProgressColor(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            updateShader();
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        if (colors.length == 1) {
            progressPaint.setShader(null);
            progressPaint.setColor(colors[0]);
        } else {
            progressPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, null));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2f - half;
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.save();
        canvas.rotate(-90, cx, cy);
        canvas.drawArc(oval, 0, 360f * progress / MAX, false, progressPaint);
        canvas.restore();
        if (labelText != null) {
            float y = cy - (labelPaint.descent() + labelPaint.ascent()) / 2f;
            canvas.drawText(labelText, cx, y, labelPaint);
        }
    }
}
