// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient (served library needs the Play
// services app, absent here): locations come from the device's LocationManager (see FusedLocationProviderApi).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import java.util.Collections;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationServices.FusedLocationApi.request(context, callback, request,
                looper == null ? Looper.getMainLooper() : looper, new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                    }
                });
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationServices.FusedLocationApi.remove(context, callback);
    }
}
