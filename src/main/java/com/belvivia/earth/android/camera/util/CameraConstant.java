/*
 * Shared request code, extra keys and aspect ratios.
 */
package com.belvivia.earth.android.camera.util;

public interface CameraConstant {

    int REQUEST_CODE = 0x1010;
    String PICTURE_PATH_KEY = "picture_path_key";
    String CAMERA_PARAM_KEY = "camera_param_key";

    /**
     * Double literals keep these fractional, about 1.333 and 1.778.
     */
    double RATIO_4_3_VALUE = 4.0 / 3.0;
    double RATIO_16_9_VALUE = 16.0 / 9.0;
}
