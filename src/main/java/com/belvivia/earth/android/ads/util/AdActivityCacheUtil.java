package com.belvivia.earth.android.ads.util;

import com.belvivia.earth.android.ads.bean.AdActivity;

/**
 * The ad activity now running, as MainActivity last fetched it; null when there is none.
 */
public class AdActivityCacheUtil {
    private static volatile AdActivity adActivity;

    public static void cacheAdActivity(AdActivity activity) {
        adActivity = activity;
    }

    public static AdActivity getCacheAdActivity() {
        return adActivity;
    }

    public static void clean() {
        adActivity = null;
    }
}
