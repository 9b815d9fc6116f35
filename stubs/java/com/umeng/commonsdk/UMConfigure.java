// Stand-in for UMConfigure of the Umeng SDK (com.umeng.commonsdk), a host that is not rebuilt here.
// init keeps the settings it is given; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static int deviceType;

    private UMConfigure() {
    }

    public static synchronized void init(Context context, String appKey, String channel, int deviceType,
            String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        Log.i("UMConfigure", "settings kept (no analytics host): channel=" + channel + ", deviceType=" + deviceType);
    }
}
