/*
 * Asks ActivityManager to fill a MemoryInfo and returns its availMem, the system-wide free memory
 * in bytes, not a figure for this app alone.
 */
package com.belvivia.earth.android.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory still available to apps, in bytes.
 */
public class SDCardUtils {

    public static long getAvailMemoryL(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, and a new one per call keeps calls
        // independent.
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }
}
