// Stand-in for Google Places' com.google.android.libraries.places.api.net.PlacesClient (see Places; the vendor's servers can't be
// reached here): the current place is worked out on the device, from its last known location (LocationManager)
// and the addresses the platform Geocoder gives for it; each address is one place, equally likely.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlacesClient {
    private static final int MAX_PLACES = 5;

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        Location here = lastLocation();
        if (here == null) {
            return Task.forException(new IllegalStateException("The current location is not known."));
        }
        List<Address> addresses;
        try {
            addresses = new Geocoder(context).getFromLocation(here.getLatitude(), here.getLongitude(), MAX_PLACES);
        } catch (IOException | IllegalArgumentException e) {
            return Task.forException(e);
        }
        List<PlaceLikelihood> list = new ArrayList<PlaceLikelihood>();
        if (addresses != null) {
            for (Address a : addresses) {
                String name = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
                LatLng at = a.hasLatitude() && a.hasLongitude()
                        ? new LatLng(a.getLatitude(), a.getLongitude())
                        : new LatLng(here.getLatitude(), here.getLongitude());
                list.add(new PlaceLikelihood(new Place(name, at), 1.0 / addresses.size()));
            }
        }
        return Task.forResult(new FindCurrentPlaceResponse(list));
    }

    private Location lastLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = lm == null ? null : lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: nothing from it
            }
        }
        return best;
    }
}
