// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi (served library needs the Play services
// app, absent here): locations come from the device's own LocationManager (its GPS and network providers).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Map<Object, android.location.LocationListener> active =
            new HashMap<Object, android.location.LocationListener>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return lastLocation(client.getContext());
    }

    public LocationAvailability getLocationAvailability(GoogleApiClient client) {
        return new LocationAvailability(lastLocation(client.getContext()) != null);
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        request(client.getContext(), listener, request, Looper.getMainLooper(), new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        remove(client.getContext(), listener);
    }

    static Location lastLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (lm == null) {
            return null;
        }
        for (String provider : PROVIDERS) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: nothing from it
            }
        }
        return best;
    }

    /** Registers forward on the enabled providers; the newest known location is handed over at once. */
    synchronized void request(Context context, Object key, LocationRequest request, Looper looper,
                              final android.location.LocationListener forward) {
        remove(context, key);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        active.put(key, forward);
        for (String provider : PROVIDERS) {
            try {
                if (lm.isProviderEnabled(provider)) {
                    lm.requestLocationUpdates(provider, request.getFastestInterval(), 0f, forward, looper);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no updates from it
            }
        }
        final Location last = lastLocation(context);
        if (last != null) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    if (active.containsValue(forward)) {
                        forward.onLocationChanged(last);
                    }
                }
            });
        }
    }

    synchronized void remove(Context context, Object key) {
        android.location.LocationListener forward = active.remove(key);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (forward != null && lm != null) {
            lm.removeUpdates(forward);
        }
    }
}
