// Stand-in for the AMap 3D map SDK' com.amap.api.maps.CameraUpdate (served jar renders through native code that can't run here): a change
// of the camera (a new position, or a new zoom only).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;
    final float zoom;

    CameraUpdate(CameraPosition position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }
}
