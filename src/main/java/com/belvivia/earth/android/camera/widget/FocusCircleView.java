/*
 * Draws a focus marker: an outlined ring of fixed radius centred in the view plus a small filled
 * dot at the same centre, both in one settable colour. onLayout computes the centre and the ring's
 * bounding box, and onDraw paints from those fields. updatePosition squashes the box vertically by
 * a value meant to run from -90 to 90, turning the circle into a flatter ellipse the further that
 * value is from zero. Every constructor sets the same default sizes and colour before creating the
 * paints.
 */
package com.belvivia.earth.android.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvivia.earth.android.utils.ScreenUtil;

public class FocusCircleView extends View {

    /**
     * Ring radius in pixels, from 62dp; leftX to bottomY hold the ring's bounding box, and
     * radioInPoint the dot's radius.
     */
    private int radio; // 半径
    private int leftX;
    private int rightX;
    private int topY;
    private int bottomY;
    private int mViewCenterX;
    private int mViewCenterY;
    private int radioInPoint; // 半径
    private int strokeWidth; // 宽度
    private Paint mPaint;
    private Paint mPointPaint;
    private int color;
    //X轴 = -90 到 90
    private int lastPositionX = 0;


    public int getColor() {
        return color;
    }

    /**
     * postInvalidate schedules a redraw and may be called from a non-UI thread.
     */
    public void setColor(int color) {
        this.color = color;
        postInvalidate();
    }

    public FocusCircleView(Context context) {
        super(context);
        radio = ScreenUtil.dp2px(62f);
        radioInPoint = ScreenUtil.dp2px(4f);
        strokeWidth = ScreenUtil.dp2px(4f);
        color = Color.parseColor("#FF1AFFF2");
        init();
    }

    public FocusCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radio = ScreenUtil.dp2px(62f);
        radioInPoint = ScreenUtil.dp2px(4f);
        strokeWidth = ScreenUtil.dp2px(4f);
        color = Color.parseColor("#FF1AFFF2");
        init();
    }

    public FocusCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radio = ScreenUtil.dp2px(62f);
        radioInPoint = ScreenUtil.dp2px(4f);
        strokeWidth = ScreenUtil.dp2px(4f);
        color = Color.parseColor("#FF1AFFF2");
        init();
    }

    public FocusCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        radio = ScreenUtil.dp2px(62f);
        radioInPoint = ScreenUtil.dp2px(4f);
        strokeWidth = ScreenUtil.dp2px(4f);
        color = Color.parseColor("#FF1AFFF2");
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are rebuilt from the centre on every layout, which restores a full circle and
        // discards any squash from updatePosition until it is called again.
        int vW = getMeasuredWidth();
        int vH = getMeasuredHeight();
        mViewCenterX = vW / 2;
        mViewCenterY = vH / 2;
        leftX = mViewCenterX - radio;
        rightX = mViewCenterX + radio;
        topY = mViewCenterY - radio;
        bottomY = mViewCenterY + radio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawableCircle(canvas);
        drawablePoint(canvas);

    }

    private void init(){
        mPaint = new Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPointPaint = new Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setAntiAlias(true);
    }

    private void drawablePoint(Canvas canvas) {
        mPointPaint.setColor(color);
        canvas.drawCircle(mViewCenterX, mViewCenterY, radioInPoint, mPointPaint);
    }

    private void drawableCircle(Canvas canvas) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        // A new RectF is built each frame from the current box; after updatePosition the box is
        // shorter than it is wide, so drawOval gives an ellipse.
        canvas.drawOval(new RectF(leftX, topY, rightX, bottomY), mPaint);
    }

    public void updatePosition(int nx, int ny, int nz) {
        lastPositionX = nx;
        int abs = Math.abs(nx);
        // Multiplying before dividing keeps integer precision: with radio 100 and nx 45,
        // middlerSize is 100*45/90 = 50, so the box becomes 200 wide and 100 tall, and at nx of 90
        // or -90 the height reaches zero.
        int middlerSize = radio * abs / 90;
        // Only the top and bottom edges move, while leftX and rightX keep the full width; before
        // the first layout mViewCenterY is still 0, so the box sits around the top edge.
        topY = mViewCenterY - radio + middlerSize;
        bottomY = mViewCenterY + radio - middlerSize;
        postInvalidate();
    }
}
