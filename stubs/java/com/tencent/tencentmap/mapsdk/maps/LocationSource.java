// Stand-in for the Tencent map SDK (com.tencent.tencentmap), a host that is not rebuilt here: what
// feeds the map its "my location". The map activates it when it is set and my-location is on.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
