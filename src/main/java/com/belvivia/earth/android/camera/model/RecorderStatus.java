/*
 * Three recorder states (stopped, paused or recording), carrying no data.
 */
package com.belvivia.earth.android.camera.model;

public enum RecorderStatus {

    /**
     * 视频录制：停止，暂停，继续录制
     */

    STOP,
    PAUSE,
    RECORDING
}
