package com.fenvanix.mobile.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * The device's last known position from the system location service (GPS or network), kept up
 * to date by a listener until removeLocationUpdatesListener.
 */
public class LocationUtils {

    private static volatile LocationUtils instance;
    private final LocationManager locationManager;
    private Location location;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            location = l;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        start();
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    private void start() {
        if (locationManager == null) {
            return;
        }
        try {
            List<String> providers = locationManager.getProviders(true);
            String provider = null;
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
            if (provider == null) {
                return;
            }
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                location = last;
            }
            locationManager.requestLocationUpdates(provider, 5000, 3, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            // no location permission: no position
        }
    }

    /** The latest position, or null when none is known. */
    public Location showLocation() {
        return location;
    }

    public void removeLocationUpdatesListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        instance = null;
    }
}
