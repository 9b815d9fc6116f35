// Stand-in for the Tencent map SDK (com.tencent.tencentmap), a host that is not rebuilt here: where
// the map looks (target, zoom, tilt, bearing).
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {

    private final LatLng target;
    private final float zoom;
    private final float tilt;
    private final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return target + " (zoom " + zoom + ")";
    }
}
