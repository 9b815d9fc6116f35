/*
 * Relays upload status broadcasts to a single listener: onReceive reads the serialized
 * BuildTaskStatus extra under the key the upload service sends and hands it to the listener that
 * was set. The sender builds its intent from these same action and key constants.
 */
package com.belvivia.earth.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvivia.earth.android.camera.model.BuildTaskStatus;

public class UploadBuildingTaskBroadCastReceiver extends BroadcastReceiver {

    public static String INTENT_ACTION_UPLOAD_BUILDING = "com.belvivia.earth.android.upload_building_task";
    public static String KEY_BUNDLE_UPLOAD_BUILDING_STATUS = "com.belvivia.earth.android.upload_building_task_status";

    private final String TAG = "UploadBuildingReceiver";

    public interface UploadListener {
        void onChange(BuildTaskStatus buildTaskStatus);
    }

    private UploadListener mUploadListener = null;

    /**
     * Nothing is delivered when no listener is set or the extra is missing; a failed cast or an
     * exception from the listener is caught and printed, so neither leaves onReceive.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive");
        try {
            BuildTaskStatus data = (BuildTaskStatus) intent.getSerializableExtra(KEY_BUNDLE_UPLOAD_BUILDING_STATUS);
            if (mUploadListener != null && data != null) {
                mUploadListener.onChange(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public UploadListener getmUploadListener() {
        return mUploadListener;
    }

    public void setmUploadListener(UploadListener mUploadListener) {
        this.mUploadListener = mUploadListener;
    }
}
