// Stand-in for the Tencent map SDK (com.tencent.tencentmap), a host that is not rebuilt here: what a
// marker shows.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    @Override
    public String toString() {
        return (title == null ? "" : title) + " @ " + position;
    }
}
