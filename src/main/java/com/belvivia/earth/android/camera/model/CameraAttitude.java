/*
 * Three attitude constants, each holding a sweep angle; the setter changes that angle for every
 * user of the shared constant.
 */
package com.belvivia.earth.android.camera.model;

public enum CameraAttitude {

    /**
     * 扫描角度
     */
    ATTITUDE75(90),
    ATTITUDE30(30),
    ATTITUDE0(30);

    private int sweepAngle;

    CameraAttitude(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }
}
