// Stand-in for PlatformConfig of the Umeng share SDK (com.umeng.socialize), a host that is not
// rebuilt here. It keeps the WeChat settings it is given.
package com.umeng.socialize;

public final class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String wxFileProvider;

    private PlatformConfig() {
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static synchronized void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
