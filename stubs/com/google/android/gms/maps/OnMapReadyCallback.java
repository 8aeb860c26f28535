// Stand-in for Google Play services' com.google.android.gms.maps.OnMapReadyCallback (Google Maps; served library needs the Play services app).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
