// Stand-in for the Tencent map SDK (com.tencent.tencentmap), a host that is not rebuilt here: the
// map's gesture and control settings (the app only fetches them).
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    UiSettings() {
    }
}
