/*
 * Camera fragment that also acts as its own listener for the device orientation sensor. The sensor
 * is looked up in onCreate and this fragment is unregistered on every pause and registered on
 * every resume except the first. Raw three-value events are split and passed to the protected hook
 * onSensorChanged(x, z, y) with no range filtering. It also offers a toast helper that can be
 * called from any thread.
 */
package com.belvivia.earth.android.camera.fragment;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.belvivia.earth.android.camera.model.TakePictureModel;
import com.belvivia.earth.android.utils.PhoneAttitude;
import com.belvivia.earth.android.utils.SensorEventHelper;

public class SenorFragment extends BaseCameraXFragment implements SensorEventListener, SensorEventHelper.OnSensorCallback {
    private final String TAG = "SenorCameraXFragment";
    Sensor gyroSensor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is available here because onCreate runs after the fragment is attached.
        getOrientationSensor();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterSensor();
    }

    /**
     * Stays true until the first onResume, which therefore does not register the listener.
     */
    private boolean first = true;
    @Override
    public void onResume() {
        super.onResume();
        // Example: first onResume only clears the flag. After onPause unregisters, the next
        // onResume registers the listener.
        if (first) {
            first = false;
        }else {
            registerSensor();
        }

    }

    protected void registerSensor() {
        try {
            ((SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE))).registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void unRegisterSensor() {
        try {
            ((SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE))).unregisterListener(this, gyroSensor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getOrientationSensor() {
        gyroSensor = ((SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE))).getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values.length != 3) {
            return;
        }
        // values[0] goes to y, values[1] to x and values[2] to z. Unlike the base sensor fragment,
        // no z range check is applied before the hook.
        float y = event.values[0];
        float x = event.values[1];
        float z = event.values[2];
        onSensorChanged(x, z, y);
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    protected void onSensorChanged(float x, float z, float y) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setTakePictureModel(TakePictureModel takePictureModel) {

    }

    /**
     * Callback from the sensor helper interface; it does nothing by default.
     */
    @Override
    public void onSensorChanged(PhoneAttitude phoneAttitude) {

    }

    /**
     * Posts to the UI thread so it can be called from background threads, and does nothing when
     * the fragment has no activity.
     */
    protected void showToast(final String text) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
