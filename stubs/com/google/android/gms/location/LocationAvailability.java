// Stand-in for Google Play services' com.google.android.gms.location.LocationAvailability (served library needs the Play services app).
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
