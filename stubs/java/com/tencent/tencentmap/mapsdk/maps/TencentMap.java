// Stand-in for the Tencent map SDK (com.tencent.tencentmap), a host that is not rebuilt here. The
// map's state: the camera, the markers and "my location". There are no map tiles; the MapView shows
// this state as text. With a location source set and my-location on, the source is activated and
// the fixes it gives are kept and shown.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    CameraUpdate camera;
    Location myLocation;
    private int mapType;
    private boolean indoorEnabled;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;

    private final LocationSource.OnLocationChangedListener myLocationListener = location -> {
        myLocation = location;
        changed();
    };

    TencentMap(MapView view) {
        this.view = view;
    }

    private void changed() {
        view.postInvalidate();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        changed();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        changed();
        return marker;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setLocationSource(LocationSource source) {
        if (source != locationSource) {
            stopSource();
            locationSource = source;
        }
        startSourceIfReady();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            startSourceIfReady();
        } else {
            stopSource();
        }
    }

    private void startSourceIfReady() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(myLocationListener);
        }
    }

    /** Deactivates the location source, if it was activated. */
    void stopSource() {
        if (sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }
}
