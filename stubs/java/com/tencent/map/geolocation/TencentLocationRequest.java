// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a host that is not rebuilt
// here: the settings of a location request. Only the interval is used by this stand-in's manager.
package com.tencent.map.geolocation;

/**
 * Each setter only stores its value. Every field but interval is written and never read, so level,
 * mode, GNSS source and the allow flags change nothing in this stub.
 */
public class TencentLocationRequest {

    long interval = 5000;
    private int requestLevel;
    private int locMode;
    private int gnssSource;
    private boolean allowGps;
    private boolean allowCache;
    private boolean allowDirection;
    private boolean indoorLocationMode;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setLocMode(int locMode) {
        this.locMode = locMode;
        return this;
    }

    public TencentLocationRequest setGnssSource(int gnssSource) {
        this.gnssSource = gnssSource;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGps) {
        this.allowGps = allowGps;
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allowDirection) {
        this.allowDirection = allowDirection;
        return this;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoorLocationMode) {
        this.indoorLocationMode = indoorLocationMode;
        return this;
    }
}
