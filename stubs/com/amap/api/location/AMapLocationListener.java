// Stand-in for the AMap location SDK' com.amap.api.location.AMapLocationListener (served jar needs the vendor's location servers).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
