/*
 * Holds yaw, pitch and roll as public fields, with matching getters, and is the value passed to
 * SensorEventHelper.OnSensorCallback.
 */
package com.belvivia.earth.android.utils;

/**
 * Device orientation in degrees.
 */
public class PhoneAttitude {
    public float yaw;
    public float pitch;
    public float roll;

    public PhoneAttitude() {
    }

    /**
     * The parameter order is roll, yaw, pitch, unlike the field order, so callers must pass roll
     * first.
     */
    public PhoneAttitude(float roll, float yaw, float pitch) {
        this.roll = roll;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    @Override
    public String toString() {
        return "PhoneAttitude{yaw=" + yaw + ", pitch=" + pitch + ", roll=" + roll + "}";
    }
}
