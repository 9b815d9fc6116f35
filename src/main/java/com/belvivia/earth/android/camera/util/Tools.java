/*
 * Chooses the CameraX aspect ratio constant that best matches the screen's pixel size.
 */
package com.belvivia.earth.android.camera.util;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.camera.core.AspectRatio;

/**
 * CameraX helpers.
 */
public final class Tools {
    private static final double RATIO_4_3_VALUE = 4.0 / 3.0;
    private static final double RATIO_16_9_VALUE = 16.0 / 9.0;

    private Tools() {
    }

    /**
     * The CameraX aspect ratio (4:3 or 16:9) closest to the screen's.
     */
    public static int aspectRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing the long side by the short side makes the result the same in either
        // orientation. For example, 2340x1080 gives about 2.17, which is nearer 16/9 (1.78) than
        // 4/3 (1.33), so the method returns RATIO_16_9.
        double ratio = (double) Math.max(metrics.widthPixels, metrics.heightPixels)
                / Math.min(metrics.widthPixels, metrics.heightPixels);
        // Because the test uses <=, a ratio exactly halfway between the two resolves to 4:3.
        if (Math.abs(ratio - RATIO_4_3_VALUE) <= Math.abs(ratio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;
    }
}
