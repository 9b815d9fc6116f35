/*
 * Four distance bands, each with a display name, a float range from minValue up to maxValue, a
 * display number and an ARGB color parsed once when the enum loads; getInstance maps a focus
 * distance onto one band. The setters mutate the shared constants, and getInstance reads the
 * current bounds, so changing them moves the band edges for every caller.
 */
package com.belvivia.earth.android.camera.model;

import android.graphics.Color;

public enum CameraDistance {


    /**
     * displayValue uses integer division: 10000 / 400 = 25, 10000 / 240 = 41, 10000 / 135 = 74 and
     * 10000 / 100 = 100.
     */
    TOO_FAR("距离太远", 4.f, 0.f, 10000 / 400, Color.parseColor("#FFFFF742")),
    FAR("欠佳", 5.2f, 4.f, 10000 / 240, Color.parseColor("#FF85FF71")),
    SUITABLE("最佳", 7.4f, 5.2f,  10000 / 135 , Color.parseColor("#FF1AFFF2")),
    TOO_NEAR("太近", 9.8f, 7.4f, 10000 / 100, Color.parseColor("#FFBC93FF"));

    /**
     * 名称
     */
    private String name;

    /**
     * 最大距离值
     */
    private float maxValue;

    /**
     * 最小距离值
     */
    private float minValue;

    /**
     * 显示的数值
     */
    private int displayValue;

    /**
     * 主题色
     */
    private int color;

    CameraDistance(String name, float maxValue, float minValue, int displayValue, int color) {
        this.name = name;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.displayValue = displayValue;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public int getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(int displayValue) {
        this.displayValue = displayValue;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Bands are tested in order, each with an inclusive lower and exclusive upper bound: 3.9 gives
     * TOO_FAR and 5.2 gives SUITABLE. Anything left over, including 9.8 and above and NaN (every
     * comparison with NaN is false), returns TOO_NEAR.
     */
    public static CameraDistance getInstance(float focsDistance) {
        if (focsDistance < TOO_FAR.getMaxValue()) {
            return TOO_FAR;
        }

        if (focsDistance < FAR.getMaxValue() && focsDistance >= FAR.minValue) {
            return FAR;
        }

        if (focsDistance < SUITABLE.maxValue && focsDistance >= SUITABLE.minValue) {
            return SUITABLE;
        }

        return TOO_NEAR;
    }
}
