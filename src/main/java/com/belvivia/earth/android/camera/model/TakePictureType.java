package com.belvivia.earth.android.camera.model;

/**
 * Automatic shutter or manual (DIY) shutter.
 */
public enum TakePictureType {
    TAKE_PICTURE_TYPE_AUTO, TAKE_PICTURE_TYPE_DIY
}
