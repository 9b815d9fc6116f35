// Stand-in for the Tencent map SDK (com.tencent.tencentmap), a host that is not rebuilt here: it
// keeps the privacy consent the app gives.
package com.tencent.tencentmap.mapsdk.maps;

public final class TencentMapInitializer {

    private static boolean agreePrivacy;

    private TencentMapInitializer() {
    }

    public static synchronized void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }
}
