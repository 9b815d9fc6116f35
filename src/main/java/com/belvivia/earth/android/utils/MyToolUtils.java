package com.belvivia.earth.android.utils;

import android.os.Build;

/**
 * Device brand, and whether the running upload is an automatic rebuild (recorded with the task).
 */
public class MyToolUtils {
    private static final MyToolUtils INSTANCE = new MyToolUtils();
    private boolean autoRebuilding = false;

    private MyToolUtils() {
    }

    public static MyToolUtils getInstance() {
        return INSTANCE;
    }

    public boolean isAutoRebuilding() {
        return autoRebuilding;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }
}
