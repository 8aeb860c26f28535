// Stand-in for Google Play services' com.google.android.gms.maps.UiSettings (Google Maps; served library needs the Play services app).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

}
