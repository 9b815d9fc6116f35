package com.belvivia.earth.android.camera.model;

/**
 * State of the automatic shutter: not started, shooting, paused.
 */
public enum TakePictureStatus {
    START, ACTION, PAUSE
}
