// Stand-in for the Tencent map SDK (com.tencent.tencentmap), a host that is not rebuilt here: a
// marker added to the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {

    private final MarkerOptions options;

    /** Made by the stand-in's TencentMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return String.valueOf(options);
    }
}
