// Stand-in for the AMap search SDK' com.amap.api.services.geocoder.GeocodeAddress (served jar needs the vendor's search servers): a place
// found for a name, from a platform Geocoder address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final LatLonPoint latLonPoint;

    public GeocodeAddress(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
