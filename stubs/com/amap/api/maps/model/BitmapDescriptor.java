// Stand-in for the AMap 3D map SDK' com.amap.api.maps.model.BitmapDescriptor (served jar renders through native code that can't run here):
// a marker image, from a drawable resource or a bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

}
