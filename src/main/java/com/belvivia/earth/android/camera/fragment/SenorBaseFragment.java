/*
 * Base fragment that supplies optional orientation and proximity sensor listening to subclasses.
 * Each sensor is looked up on the first register call and cached with a single listener, so later
 * register calls reuse the same listener and the unregister calls detach that same pair at the
 * normal sensor delay. Raw events are split into values and forwarded to the protected hooks
 * onGyroSensorChanged and onProximitySensorChanged, which do nothing unless overridden. Every
 * SensorManager call is wrapped so that failures such as a detached activity are printed rather
 * than thrown.
 */
package com.belvivia.earth.android.camera.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.fragment.app.Fragment;

public class SenorBaseFragment extends Fragment {
    Sensor gyroSensor;
    private SensorEventListener gyroSensorEventListener;

    Sensor proximitySensor;
    private SensorEventListener proximitySensorEventListener;

    /**
     * Sensor and listener are created lazily, so calling this repeatedly keeps reusing the same
     * listener object.
     */
    protected void registerGyroSensor() {
        try {
            if (gyroSensor == null) {
                getOrientationSensor();
            }
            if (gyroSensorEventListener == null) {
                gyroSensorEventListener = getGyroSensorEventListener();
            }
            ((SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE))).registerListener(gyroSensorEventListener, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void unRegisterGyroSensor() {
        try {
            // If register was never called the sensor was never looked up, so there is nothing to
            // detach.
            if (gyroSensor == null) {
                return;
            }
            ((SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE))).unregisterListener(gyroSensorEventListener, gyroSensor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getOrientationSensor() {
        gyroSensor = ((SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE))).getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    private void getProximitySensor() {
        proximitySensor = ((SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE))).getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    protected void registerProximitySensor() {
        try {
            if (proximitySensor == null) {
                getProximitySensor();
            }
            if (proximitySensorEventListener == null) {
                proximitySensorEventListener = getProximitySensorEventListener();
            }
            ((SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE))).registerListener(proximitySensorEventListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void unRegisterProximitySensor() {
        try {
            if (proximitySensor == null) {
                return;
            }
            ((SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE))).unregisterListener(proximitySensorEventListener, proximitySensor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SensorEventListener getGyroSensorEventListener() {
        SensorEventListener eventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Events that do not carry exactly three values are dropped.
                if(event.values.length!=3){
                    return;
                }
                // values[0] goes to y, values[1] to x and values[2] to z, and the hook receives
                // them in the order x, z, y.
                float y = event.values[0];
                float x = event.values[1];
                float z = event.values[2];
                // readings with z outside [-10, 10] are ignored
                if (!(z > 10 || z < -10)) {
                    onGyroSensorChanged(x, z, y);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        return eventListener;
    }

    private SensorEventListener getProximitySensorEventListener() {
        SensorEventListener eventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Only the first value is used as the distance, and each reading is printed to
                // standard output before being forwarded.
                float distance = event.values[0];
                System.out.println(String.format("距离传感器:distance=%f;", distance));
                onProximitySensorChanged(distance);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        return eventListener;
    }

    /**
     * Hook for subclasses; the parameter order is x, z, y, matching the call in the listener
     * above.
     */
    protected void onGyroSensorChanged(float x, float z, float y) {
    }

    protected void onProximitySensorChanged(float distance) {
    }
}
