/*
 * Draws the capture-progress dial as layers around the view centre: a translucent filled disc, a
 * ring of short white tick marks, coloured arcs laid over the tick band, and a rotated pointer
 * bitmap on top. onLayout computes the centre that every draw helper uses. onDraw paints the
 * layers in a fixed order so each one covers the one before. Callers change what is shown through
 * updateProgress, setPointerPositionAngle, setProgressColor and setPointerBitmap, each of which
 * stores the value and posts a redraw. Ticks and arcs share the same two dp-converted radius
 * fields, which keeps the arcs lined up over the ticks.
 */
package com.belvivia.earth.android.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.TakePictureProgress;
import com.belvivia.earth.android.utils.ScreenUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 拍照时背景动画进度View
 */
public class TakePictureProgressView extends View {

    /**
     * 拍照进度条外圆最大半径
     */
    private int mMaxCircleRadio = ScreenUtil.dp2px(62);
    /**
     * 背景色
     */
    private int mMaxCircleColor = Color.parseColor("#24FFFFFF");

    /**
     * 画笔的透明度
     */
    private int alpha = 36;

    /**
     * 每个刻度的度数
     */
    private float mSweepAngle = 2;

    /**
     * 拍照进度圆周长占用的角度
     */
    private int mDialIntervalDegree = 360;

    /**
     * 内环半径
     */
    private float mDiaStrokeRadio = 20;
    /**
     * 刻度线条的长度
     */
    private float mDiaLength = 12;

    /**
     * 刻度线条的宽度
     */
    private float mDiaStrokeWith = 1;

    /**
     * 圆心的X轴坐标
     */
    private int mViewCenterX;
    /**
     * 圆心的Y轴坐标
     */
    private int mViewCenterY;
    /**
     * 刻度线条的颜色
     */
    private int mDiaColor = Color.parseColor("#FFFFFF");

    /**
     * 进度条的颜色
     */
    private int progressColor = Color.parseColor("#FF1AFFF2");

    /**
     * mPaint fills the disc, mDialPaint strokes the ticks and mProgressPaint strokes the arcs.
     * They are created once in init and reconfigured on each draw rather than allocated per frame.
     */
    private Paint mPaint,mDialPaint,mProgressPaint;

    /**
     * 拍照指示条画笔
     */
    private Paint mPointerBitmapPaint;

    /**
     * 拍照圆心中的拍照指示条
     */
    private Bitmap mPointerBitmap;

    int viewWidth;
    int viewHeight;

    private int mPointerBitmapHeight;

    private int mPointerBitmapWidth;


    private float pointerShowHeightHalf = 6;

    /**
     * Clockwise rotation in degrees applied to the pointer bitmap around the centre; at 0 the
     * bitmap extends straight down from the centre.
     */
    private int pointerPositionAngle = 0;

    /**
     * Keyed progress entries drawn as arcs; null or empty means no arcs are drawn. It is held by
     * reference, so later edits to the caller's map show on the next redraw.
     */
    private Map<Integer, TakePictureProgress> progressesMap;

    public TakePictureProgressView(Context context) {
        super(context);
        init(null, 0);
    }

    public TakePictureProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TakePictureProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.TakePictureProgress, defStyle, 0);
        // The styled array is recycled without reading any value, so the sizes and colours below
        // come from the field defaults.
        a.recycle();
        // Tick inner radius and tick length are defined in dp and converted to pixels here; on a
        // density-2 screen 20 dp becomes 40 px and 12 dp becomes 24 px. The tick stroke width
        // mDiaStrokeWith is not converted and stays 1 px.
        mDiaStrokeRadio = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mDiaStrokeRadio, getResources().getDisplayMetrics());
        mDiaLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mDiaLength, getResources().getDisplayMetrics());

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mDialPaint = new Paint();
        mDialPaint.setAntiAlias(true);
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        // The pointer is decoded once. Its width is cached because drawPointer centres the bitmap
        // horizontally with it.
        mPointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_angle_pointer);
        mPointerBitmapHeight = mPointerBitmap.getHeight();
        mPointerBitmapWidth = mPointerBitmap.getWidth();
        pointerShowHeightHalf = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pointerShowHeightHalf, getResources().getDisplayMetrics());
        mPointerBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The centre is half the measured size using integer division, so a 201 px wide view gets x =
     * 100; padding is not taken into account.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        mViewCenterX = measuredWidth / 2;
        mViewCenterY = measuredHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // TODO: consider storing these as member variables to reduce
        // allocations per draw cycle.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        // The call order sets the stacking: disc first, then ticks, then arcs over the tick band,
        // then the pointer over everything.
        drawCircle(canvas);
        drawDial(canvas);

        drawProgress(canvas, progressesMap);


        drawPointer(canvas,pointerPositionAngle);
    }

    /**
     * 在画布上绘制外圆
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        canvas.save();
        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        // setColor replaces the alpha set on this line with the colour's own alpha byte 0x24,
        // which is 36, so the disc ends up with the same translucency either way.
        mPaint.setAlpha(alpha);
        mPaint.setColor(mMaxCircleColor);
        canvas.drawCircle(mViewCenterX, mViewCenterY, mMaxCircleRadio, mPaint);
        canvas.restore();
    }


    /**
     * 绘制刻度线
     * @param canvas
     */
    private void drawDial(Canvas canvas) {
        canvas.save();
        mDialPaint.setAntiAlias(true);
        mDialPaint.setColor(mDiaColor);
        mDialPaint.setStrokeWidth(mDiaStrokeWith);
        mDialPaint.setStrokeCap(Paint.Cap.ROUND);

        // With 360 degrees and 2 degrees per step the loop runs 180 times, but a line is drawn
        // only on even steps, giving 90 ticks spaced 4 degrees apart. Each tick is drawn along the
        // positive x axis from the inner radius outward by the tick length, and the canvas is then
        // rotated about the centre. The rotations accumulate, and the restore afterwards undoes
        // them.
        int num = (int) (mDialIntervalDegree / mSweepAngle);
        for (int i = 0; i < num; i++) {
            if (i % 2 == 0) {
                canvas.drawLine(mViewCenterX + mDiaStrokeRadio, mViewCenterY, mViewCenterX + mDiaStrokeRadio + mDiaLength, mViewCenterY, mDialPaint);
            }
            canvas.rotate(mSweepAngle, mViewCenterX, mViewCenterY);
        }
        canvas.restore();
    }

    /**
     * The canvas is rotated about the centre, and the bitmap is drawn with its top edge at the
     * centre and its middle on the vertical axis, so the pointer swings around the centre as the
     * angle changes. Positive angles turn clockwise on an Android canvas.
     */
    private void drawPointer(Canvas canvas, float rotateAngle) {

        System.out.println("rotateAngle----------:" + rotateAngle);
        canvas.save();
        canvas.rotate(rotateAngle,mViewCenterX,mViewCenterY);
        canvas.drawBitmap(mPointerBitmap,mViewCenterX - mPointerBitmapWidth/2,mViewCenterY,mPointerBitmapPaint);
        canvas.restore();
    }

    /**
     * 绘制自定义进度条
     * @param canvas
     * @param pictureProgressMap 自定义的进度条参数
     */
    private void drawProgress(Canvas canvas, Map<Integer, TakePictureProgress> pictureProgressMap) {
        if(pictureProgressMap == null || pictureProgressMap.size() == 0) {
            return;
        }
        canvas.save();
        mProgressPaint.reset();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on a circle of radius mDiaStrokeRadio + mDiaLength / 2 and is 2 px
        // wider than a tick, so it covers the whole tick band with 1 px to spare on each side.
        // With 40 px and 24 px, the ring runs from radius 39 to 65 while the ticks span 40 to 64.
        mProgressPaint.setStrokeWidth(mDiaLength + 2);
        mProgressPaint.setStrokeJoin(Paint.Join.ROUND);
        RectF rectF = new RectF(mViewCenterX - mDiaStrokeRadio - mDiaLength/2, mViewCenterY - mDiaStrokeRadio - mDiaLength/2
                , mViewCenterX + mDiaStrokeRadio + mDiaLength/2, mViewCenterY + mDiaStrokeRadio + mDiaLength/2);
        // An exception from any entry ends the loop for the remaining entries, but the canvas is
        // still restored below.
        try {
            Set<Integer> integers = pictureProgressMap.keySet();
            for (Integer integer : integers) {
                TakePictureProgress takePictureProgress = pictureProgressMap.get(integer);
                // Null entries and zero sweeps are skipped. Each drawn arc uses its own entry's
                // colour, starts at 0 degrees for the 3 o'clock position and sweeps clockwise for
                // positive values. Entries are drawn in the map's key iteration order, so where
                // arcs overlap the later one shows.
                if(takePictureProgress == null || takePictureProgress.getProgressSweepAngle() == 0) {
                    continue;
                }
                mProgressPaint.setColor(takePictureProgress.getProgressColor());
                canvas.drawArc(rectF, takePictureProgress.getProgressStartAngle(), takePictureProgress.getProgressSweepAngle(), false, mProgressPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        canvas.restore();
    }

    /**
     * Uses the same ring geometry as the map version, but every arc is painted in the shared
     * progressColor instead of a per-entry colour.
     */
    private void drawProgress(Canvas canvas, List<TakePictureProgress> pictureProgressList) {
        if(pictureProgressList == null || pictureProgressList.size() == 0) {
            return;
        }
        canvas.save();
        mProgressPaint.reset();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(progressColor);
        mProgressPaint.setStrokeWidth(mDiaLength + 2);
        mProgressPaint.setStrokeJoin(Paint.Join.ROUND);
        RectF rectF = new RectF(mViewCenterX - mDiaStrokeRadio - mDiaLength/2, mViewCenterY - mDiaStrokeRadio - mDiaLength/2
                , mViewCenterX + mDiaStrokeRadio + mDiaLength/2, mViewCenterY + mDiaStrokeRadio + mDiaLength/2);
        for (TakePictureProgress takePictureProgress : pictureProgressList) {
            if(takePictureProgress == null || takePictureProgress.getProgressSweepAngle() == 0) {
                continue;
            }
            canvas.drawArc(rectF, takePictureProgress.getProgressStartAngle(), takePictureProgress.getProgressSweepAngle(), false, mProgressPaint);
        }
        canvas.restore();
    }


    /**
     * 绘制进度条
     * @param canvas
     * @param startAngle 进度条起点角度
     * @param sweepAngle 进度条覆盖角度
     */
    private void drawProgress(Canvas canvas, int startAngle, int sweepAngle) {
        // Draws a single arc in progressColor on the same ring; a zero sweep returns before
        // touching the canvas.
        if(sweepAngle == 0) {
            return;
        }
        canvas.save();
        mProgressPaint.reset();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(progressColor);
        mProgressPaint.setStrokeWidth(mDiaLength + 2);
        mProgressPaint.setStrokeJoin(Paint.Join.ROUND);
        RectF rectF = new RectF(mViewCenterX - mDiaStrokeRadio - mDiaLength/2, mViewCenterY - mDiaStrokeRadio - mDiaLength/2
                , mViewCenterX + mDiaStrokeRadio + mDiaLength/2, mViewCenterY + mDiaStrokeRadio + mDiaLength/2);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, mProgressPaint);
        canvas.restore();
    }

    /**
     * 设置拍照进度条中心的指示条图片
     * @param pointerBitmap
     */
    public void setPointerBitmap(Bitmap pointerBitmap) {
        this.mPointerBitmap = pointerBitmap;
        // The argument must be non-null because its width is read here. Only the width is
        // refreshed, since drawPointer does not use the height.
        mPointerBitmapWidth = pointerBitmap.getWidth();
        postInvalidate();
    }

    public Bitmap getPointerBitmap() {
        return mPointerBitmap;
    }

    /**
     * 设置进度条的颜色
     * @param progressColor
     */
    public void setProgressColor(int progressColor) {
        // Only the list and single-arc overloads of drawProgress read this colour; the map-driven
        // arcs drawn by onDraw take their colours from the entries.
        this.progressColor = progressColor;
        postInvalidate();
    }

    public int getProgressColor() {
        return progressColor;
    }

    /**
     * Takes degrees; postInvalidate schedules a redraw and may be called from a non-UI thread.
     */
    public void setPointerPositionAngle(int pointerPositionAngle) {
        this.pointerPositionAngle = pointerPositionAngle;
        postInvalidate();
    }

    public int getPointerPositionAngle() {
        return pointerPositionAngle;
    }

    public Map<Integer, TakePictureProgress> getProgressesMap() {
        return progressesMap;
    }

    /**
     * Stores the caller's map itself, not a copy; passing null clears the arcs on the next draw.
     */
    public void updateProgress(Map<Integer, TakePictureProgress> pictureProgresses) {
        this.progressesMap = pictureProgresses;
        postInvalidate();
    }
}
