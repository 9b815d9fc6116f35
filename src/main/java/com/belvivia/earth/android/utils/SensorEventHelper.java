/*
 * Declares only the callback through which orientation readings arrive as PhoneAttitude objects.
 */
package com.belvivia.earth.android.utils;

/**
 * Receiver of orientation readings.
 */
public class SensorEventHelper {

    public interface OnSensorCallback {
        void onSensorChanged(PhoneAttitude phoneAttitude);
    }
}
