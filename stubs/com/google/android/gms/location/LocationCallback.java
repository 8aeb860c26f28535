// Stand-in for Google Play services' com.google.android.gms.location.LocationCallback (served library needs the Play services app).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
