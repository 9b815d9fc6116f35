package com.belvivia.earth.android.notchtools.helper;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status bar metrics.
 */
public class NotchStatusBarUtils {

    /**
     * Height of the status bar in px, 0 when the system declares none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
