package com.belvivia.earth.android.utils;

/**
 * Debounce: a click within MIN_INTERVAL of the last accepted one counts as a repeat.
 */
public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = 0;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
