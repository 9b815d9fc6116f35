/*
 * Forwards debug and error messages to android.util.Log, under the fixed tag Earth when no tag is
 * passed.
 */
package com.belvivia.earth.android.utils;

import android.util.Log;

/**
 * Log wrapper; the one-argument forms log under a common tag.
 */
public class LogUtils {
    private static final String TAG = "Earth";

    public static void d(String msg) {
        // String.valueOf logs a null message as the text null instead of handing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
