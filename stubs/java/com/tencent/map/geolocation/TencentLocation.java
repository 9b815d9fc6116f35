// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a host that is not rebuilt
// here: a location fix as the app reads it.
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    double getDirection();

    String getCity();

    String getName();
}
