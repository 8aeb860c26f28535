// Stand-in for the AMap 3D map SDK' com.amap.api.maps.LocationSource (served jar renders through native code that can't run here): a source
// of the device locations the map shows.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
