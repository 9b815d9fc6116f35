// Stand-in for the Tencent map SDK (com.tencent.tencentmap), a host that is not rebuilt here: a
// latitude and longitude.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.Locale;

public class LatLng {

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }
}
