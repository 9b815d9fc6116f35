/*
 * Camera helper panel that turns sensor readings into UI state and listener callbacks.
 * updatePosition first sorts pitch into one of three CameraAttitude bands. On a band change it
 * highlights that band's row, redraws the progress arc for that band and calls onAttitudeChange.
 * It then converts bearing into a position relative to the first reading and calls takePicture,
 * which reports a snapped angle through onTakePicture. updateDistance separately sorts a distance
 * into four CameraDistance bands and moves the seek bar. Recorded shots are kept per attitude and
 * start angle in takePictureProgressMap, and the progress view only ever shows the map of one
 * attitude.
 */
package com.belvivia.earth.android.camera.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.CameraAttitude;
import com.belvivia.earth.android.camera.model.CameraDistance;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.camera.model.TakePictureProgress;
import com.belvivia.earth.android.utils.PhoneAttitude;

import java.util.HashMap;
import java.util.Map;

/**
 * 主要用于拍照引导
 */
public class CameraHelperView extends LinearLayout {

    /**
     * Every constructor calls init, so the view works both when built in code and when inflated
     * from XML.
     */
    public CameraHelperView(Context context) {
        super(context);
        init();
    }

    public CameraHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CameraHelperView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private SeekBar mSeekBar;
    private TextView tooFarTv, bestTv, farTv, tooNearTv;
    private CameraAttitude currentAttitude;
    private LinearLayout attitude0, attitude30, attitude75;
    private TakePictureProgressView pictureProgressView;
    /**
     * Outer key is the attitude band; the inner map is keyed by the shot's start angle, so a
     * second shot at the same angle replaces the first.
     */
    private Map<CameraAttitude, HashMap<Integer, TakePictureProgress>> takePictureProgressMap;

    //记录当前位置
    public static int POSITION_NOE = -1000;
    private float lastDistance = 0f;
    /**
     * Yaw of the first reading; all positions are measured from it.
     */
    private int firstPosition;
    private int currentPosition;
    /**
     * The chained assignment sets both lastTakePicturePosition and firstPosition to the sentinel
     * -1000, so the first updatePointer call latches the start yaw.
     */
    private int lastTakePicturePosition = firstPosition = POSITION_NOE;//上次拍照的位置
    private CameraAttitude lastTakePictureAttitude;//上次拍照的Attitude
    private int sweepAngle = 0;
    private int lastPosition = 0;
    /**
     * Gates only the movement of the pointer on the progress view; takePicture still runs on every
     * reading.
     */
    private boolean startTakePicture = false;
    /**
     * Null until the first updateDistance call, and passed to onTakePicture as it is, so listeners
     * can receive null.
     */
    private CameraDistance currentCameraDistance;
    private TakePictureHelperListener takePictureListener;

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // An eight-digit color string is read as alpha first, and alpha 00 makes the background
        // fully transparent.
        setBackgroundColor(Color.parseColor("#0000FF00"));
        // Inflated without attaching, then added, so the layout's root becomes this view's single
        // child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_take_picture_helper, this, false);
        addView(view);
        initWidget();
    }

    private void initWidget() {
        mSeekBar = findViewById(R.id.seek_bar);
        tooFarTv = findViewById(R.id.too_far);
        farTv = findViewById(R.id.far);
        bestTv = findViewById(R.id.best);
        tooNearTv = findViewById(R.id.too_near);
        attitude0 = findViewById(R.id.attitude_angle_0);
        // All three attitude rows start disabled; updateAttitude enables exactly one once pitch
        // first falls in a band.
        attitude0.setEnabled(false);
        attitude30 = findViewById(R.id.attitude_angle_30);
        attitude30.setEnabled(false);
        attitude75 = findViewById(R.id.attitude_angle_75);
        attitude75.setEnabled(false);
        pictureProgressView = findViewById(R.id.picture_progress);
    }


    public void setProgressVisible(int visibility) {
        if (pictureProgressView != null) {
            pictureProgressView.setVisibility(visibility);
        }
    }

    /**
     * Position is yaw minus the latched first yaw, not wrapped at 360. First 120 and later 150
     * give 30, while first 350 and later 10 give -340.
     */
    private void updatePointer(float pitch, float roll, int yaw) {
        if (firstPosition == POSITION_NOE) {
            firstPosition = yaw;
        }
        currentPosition = yaw - firstPosition;
        if (startTakePicture) {
            pictureProgressView.setPointerPositionAngle(currentPosition);
        }
        int move = Math.abs(lastPosition - currentPosition);
        lastPosition = currentPosition;
        sweepAngle = Math.abs(currentPosition - lastTakePicturePosition);
        // Runs on every reading, so onTakePicture fires for each sensor update once an attitude is
        // known.
        takePicture();
    }

    /**
     * Same logic as the pitch/roll/yaw overload, taking yaw from PhoneAttitude and truncating it
     * to int.
     */
    private void updatePointer(PhoneAttitude phoneAttitude) {
        int bearing = (int) phoneAttitude.getYaw();
        if (firstPosition == POSITION_NOE) {
            firstPosition = bearing;
        }
        currentPosition = bearing - firstPosition;
        if (startTakePicture) {
            pictureProgressView.setPointerPositionAngle(currentPosition);
        }
        int move = Math.abs(lastPosition - currentPosition);
        lastPosition = currentPosition;
        sweepAngle = Math.abs(currentPosition - lastTakePicturePosition);
        takePicture();
    }


    public void updatePosition(PhoneAttitude phoneAttitude) {

    }

    /***
     * 设置 水平方向的角度
     */
    public void updatePosition(float pitch, float roll, float bearing) {
        // Attitude is updated first so that takePicture, reached through updatePointer, sees the
        // band of this same reading.
        updateAttitude(pitch, roll, bearing);
        updatePointer(pitch, roll, (int) bearing);
    }


    /**
     * 绘制拍照进度
     */
    public void updateTakePictureProgress(int startAngle, int sweepAngle, CameraAttitude TakePictureAttitude, CameraDistance cameraDistance) {
        // A null attitude is ignored; the outer map and each attitude's inner map are created on
        // first use.
        if (TakePictureAttitude == null) return;
        if (takePictureProgressMap == null) {
            takePictureProgressMap = new HashMap<>();
        }
        if (takePictureProgressMap.get(TakePictureAttitude) == null) {
            takePictureProgressMap.put(TakePictureAttitude, new HashMap<>());
        }
        // An existing entry at this angle is kept, with no redraw, when its color matches. A null
        // cameraDistance throws inside the try; the exception is only logged, and the entry is
        // then replaced with the default color.
        if (takePictureProgressMap.get(TakePictureAttitude).containsKey(startAngle)) {//已经存在，判断是否需要更换颜色
            try {
                if (cameraDistance.getColor() == takePictureProgressMap.get(TakePictureAttitude).get(startAngle).getProgressColor()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TakePictureProgress progress = new TakePictureProgress(startAngle, sweepAngle);
        if (cameraDistance != null) {
            progress.setProgressColor(cameraDistance.getColor());
        }
        takePictureProgressMap.get(TakePictureAttitude).put(startAngle, progress);
        // Redraws with the given attitude's map even when that attitude is not the current one.
        pictureProgressView.updateProgress(takePictureProgressMap.get(TakePictureAttitude));
    }


    public void updateTakePictureProgress(PictureModel pictureModel) {
        if (pictureModel.getAttitude() == null) {
            return;
        }
        // Only shots from the current attitude are stored and drawn; the model's position becomes
        // the start angle and the attitude supplies the sweep.
        if (pictureModel.getAttitude() == currentAttitude) {
            updateTakePictureProgress(pictureModel.getPosition(), currentAttitude.getSweepAngle(), currentAttitude, pictureModel.getDistance());
        }
    }

    /**
     * Clears every attitude's entries and redraws with null; any exception is logged and
     * swallowed.
     */
    public void cleanTakePictureProgress() {
        try {
            if (takePictureProgressMap != null) {
                takePictureProgressMap.clear();
            }
            pictureProgressView.updateProgress(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Bands are [-90,-60) for ATTITUDE0, [-60,-15) for ATTITUDE30 and [-15,1] for ATTITUDE75;
     * pitch -40 gives ATTITUDE30. Pitch outside -90..1 keeps the old attitude. The early returns
     * make the listener fire only on band changes.
     */
    public void updateAttitude(float pitch, float roll, float bearing) {
        if (pitch >= -90 && pitch < -60) {//0
            if (currentAttitude == CameraAttitude.ATTITUDE0) return;
            currentAttitude = CameraAttitude.ATTITUDE0;
            attitude75.setEnabled(false);
            attitude30.setEnabled(false);
            attitude0.setEnabled(true);
            pictureProgressView.updateProgress(getProgress(currentAttitude));
            if (takePictureListener != null) {
                takePictureListener.onAttitudeChange(currentAttitude);
            }
        } else if (pitch >= -60 && pitch < -15) {//30
            if (currentAttitude == CameraAttitude.ATTITUDE30) return;
            currentAttitude = CameraAttitude.ATTITUDE30;
            attitude75.setEnabled(false);
            attitude30.setEnabled(true);
            attitude0.setEnabled(false);
            pictureProgressView.updateProgress(getProgress(currentAttitude));
            if (takePictureListener != null) {
                takePictureListener.onAttitudeChange(currentAttitude);
            }
        } else if (pitch >= -15 && pitch <= 1) {//75
            if (currentAttitude == CameraAttitude.ATTITUDE75) return;
            currentAttitude = CameraAttitude.ATTITUDE75;
            attitude75.setEnabled(true);
            attitude30.setEnabled(false);
            attitude0.setEnabled(false);
            pictureProgressView.updateProgress(getProgress(currentAttitude));
            if (takePictureListener != null) {
                takePictureListener.onAttitudeChange(currentAttitude);
            }
        }
    }

    public void updateAttitude(PhoneAttitude phoneAttitude) {
        // Folds pitch with abs(pitch) - 90, so +30 and -30 both give -60, which falls in
        // ATTITUDE30; 0 gives -90, which falls in ATTITUDE0; 80 gives -10, which falls in
        // ATTITUDE75.
        double pAttitude = Math.abs(phoneAttitude.pitch) - 90;
        if (pAttitude >= -90 && pAttitude < -60) {//0
            if (currentAttitude == CameraAttitude.ATTITUDE0) return;
            currentAttitude = CameraAttitude.ATTITUDE0;
            attitude75.setEnabled(false);
            attitude30.setEnabled(false);
            attitude0.setEnabled(true);
            pictureProgressView.updateProgress(getProgress(currentAttitude));
            if (takePictureListener != null) {
                takePictureListener.onAttitudeChange(currentAttitude);
            }
        } else if (pAttitude >= -60 && pAttitude < -15) {//30
            if (currentAttitude == CameraAttitude.ATTITUDE30) return;
            currentAttitude = CameraAttitude.ATTITUDE30;
            attitude75.setEnabled(false);
            attitude30.setEnabled(true);
            attitude0.setEnabled(false);
            pictureProgressView.updateProgress(getProgress(currentAttitude));
            if (takePictureListener != null) {
                takePictureListener.onAttitudeChange(currentAttitude);
            }
        } else if (pAttitude >= -15 && pAttitude <= 1) {//75
            if (currentAttitude == CameraAttitude.ATTITUDE75) return;
            currentAttitude = CameraAttitude.ATTITUDE75;
            attitude75.setEnabled(true);
            attitude30.setEnabled(false);
            attitude0.setEnabled(false);
            pictureProgressView.updateProgress(getProgress(currentAttitude));
            if (takePictureListener != null) {
                takePictureListener.onAttitudeChange(currentAttitude);
            }
        }
    }

    public void updateDistance(float distance) {
        int move = (int) Math.abs(distance - lastDistance);
        // Bands are tested in order, so a distance falls into the first band whose maximum is
        // above it. Any distance not below SUITABLE's maximum counts as TOO_NEAR.
        if (distance < CameraDistance.TOO_FAR.getMaxValue()) {
            tooTar();
        } else if (distance < CameraDistance.FAR.getMaxValue()) {
            far();
        } else if (distance < CameraDistance.SUITABLE.getMaxValue()) {
            best();
        } else {
            tooNear();
        }
        lastDistance = distance;
        if (currentCameraDistance != null) {
            // Scales the distance by the current band's display value over its maximum and
            // truncates the result. A band with display value 100 and maximum 50 puts distance 25
            // at progress 50.
            int p = (int) (currentCameraDistance.getDisplayValue() * distance / currentCameraDistance.getMaxValue());
            mSeekBar.setProgress(p);
        }
    }

    /**
     * Each band method returns early if its band is already current. It keeps exactly one label
     * selected and calls onDistanceChange only on transitions.
     */
    private void tooTar() {
        if (currentCameraDistance == CameraDistance.TOO_FAR) return;
        currentCameraDistance = CameraDistance.TOO_FAR;
        tooFarTv.setSelected(true);
        farTv.setSelected(false);
        bestTv.setSelected(false);
        tooNearTv.setSelected(false);
        if (takePictureListener != null) {
            takePictureListener.onDistanceChange(currentCameraDistance);
        }
    }

    private void far() {
        if (currentCameraDistance == CameraDistance.FAR) return;
        currentCameraDistance = CameraDistance.FAR;
        tooFarTv.setSelected(false);
        farTv.setSelected(true);
        bestTv.setSelected(false);
        tooNearTv.setSelected(false);
        if (takePictureListener != null) {
            takePictureListener.onDistanceChange(currentCameraDistance);
        }
    }

    private void best() {
        if (currentCameraDistance == CameraDistance.SUITABLE) return;
        currentCameraDistance = CameraDistance.SUITABLE;
        tooFarTv.setSelected(false);
        farTv.setSelected(false);
        bestTv.setSelected(true);
        tooNearTv.setSelected(false);
        if (takePictureListener != null) {
            takePictureListener.onDistanceChange(currentCameraDistance);
        }
    }

    private void tooNear() {
        if (currentCameraDistance == CameraDistance.TOO_NEAR) return;
        currentCameraDistance = CameraDistance.TOO_NEAR;
        tooFarTv.setSelected(false);
        farTv.setSelected(false);
        bestTv.setSelected(false);
        tooNearTv.setSelected(true);
        if (takePictureListener != null) {
            takePictureListener.onDistanceChange(currentCameraDistance);
        }
    }


    public void startTakePicture() {
        startTakePicture = true;
    }

    public void stopTakePicture() {
        startTakePicture = false;
    }

    public TakePictureHelperListener getTakePictureListener() {
        return takePictureListener;
    }

    public void setTakePictureListener(TakePictureHelperListener takePictureListener) {
        this.takePictureListener = takePictureListener;
    }

    public CameraAttitude getCurrentAttitude() {
        return currentAttitude;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * onAttitudeChange and onDistanceChange fire on band transitions only, while onTakePicture
     * fires on every position update once an attitude is set.
     */
    public interface TakePictureHelperListener {
        void onAttitudeChange(CameraAttitude cameraAttitude);

        void onDistanceChange(CameraDistance cameraDistance);

        void onTakePicture(CameraAttitude cameraAttitude, int angle, CameraDistance cameraDistance, int position, int firstPosition);
    }


    /**
     * Returns null before anything is recorded or for an attitude with no shots; the progress view
     * then gets null, as it does in cleanTakePictureProgress.
     */
    private Map<Integer, TakePictureProgress> getProgress(CameraAttitude currentAttitude) {
        if (takePictureProgressMap == null) return null;
        return takePictureProgressMap.get(currentAttitude);
    }

    private void takePicture() {
        if (currentAttitude == null) return;
        try {
            // Integer division truncates toward zero, snapping the position to a multiple of the
            // sweep; half of what the sweep leaves of 180 is then added. Sweep 30 and position 47
            // give 30 + 75 = 105, and position -47 gives -30 + 75 = 45. A zero sweep throws, the
            // exception is logged, and no callback follows.
            int angle = (currentPosition / currentAttitude.getSweepAngle()) * currentAttitude.getSweepAngle();//(180 - sweepAngle) / 2 是两边间距
            angle = angle + (180 - currentAttitude.getSweepAngle()) / 2;
            // Overwritten on every call, so after each update lastTakePicturePosition equals
            // currentPosition.
            lastTakePicturePosition = currentPosition;
            lastTakePictureAttitude = currentAttitude;
            if (takePictureListener != null) {
                takePictureListener.onTakePicture(lastTakePictureAttitude, angle, currentCameraDistance, lastTakePicturePosition, firstPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
