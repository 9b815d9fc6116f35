/*
 * Value holder for one progress arc: a start angle, a sweep angle and a color int. Angles are
 * stored as given, with no range check, so negatives or values over 360 pass through unchanged.
 */
package com.belvivia.earth.android.camera.model;

import android.graphics.Color;

public class TakePictureProgress {

    /**
     * 起始角度
     */
    private int progressStartAngle = 0;

    /**
     * 扫描角度
     */
    private int progressSweepAngle = 0;

    /**
     * 进度颜色
     */
    private int progressColor = Color.parseColor("#FF1AFFF2");

    /**
     * Only the two angles are set here; the color keeps its field default until setProgressColor
     * is called.
     */
    public TakePictureProgress(int progressStartAngle, int progressSweepAngle) {
        this.progressStartAngle = progressStartAngle;
        this.progressSweepAngle = progressSweepAngle;
    }

    public int getProgressStartAngle() {
        return progressStartAngle;
    }

    public void setProgressStartAngle(int progressStartAngle) {
        this.progressStartAngle = progressStartAngle;
    }

    public int getProgressSweepAngle() {
        return progressSweepAngle;
    }

    public void setProgressSweepAngle(int progressSweepAngle) {
        this.progressSweepAngle = progressSweepAngle;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }
}
