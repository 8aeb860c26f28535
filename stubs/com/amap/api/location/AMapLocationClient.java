// Stand-in for the AMap location SDK' com.amap.api.location.AMapLocationClient (served jar needs the vendor's location servers, which
// can't be reached here): fixes come from the device's LocationManager (GPS and network providers), the address
// from the platform Geocoder (the description: the named place it is near); without a fix the listener gets error 12 (no permission) or 13 (no location).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnown;
    private final android.location.LocationListener deviceListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    public void startLocation() {
        stopLocation();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        boolean permitted = true;
        boolean anyProvider = false;
        for (String provider : PROVIDERS) {
            try {
                if (lm == null || !lm.isProviderEnabled(provider)) {
                    continue;
                }
                anyProvider = true;
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
                if (!option.isOnceLocation()) {
                    lm.requestLocationUpdates(provider, option.getInterval(), 0f, deviceListener, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                permitted = false;
            } catch (IllegalArgumentException e) {
                // no such provider on this device
            }
        }
        if (best != null) {
            deliver(best);
        } else if (!permitted || !anyProvider || option.isOnceLocation()) {
            final AMapLocation error = new AMapLocation("lbs");
            error.setErrorCode(permitted ? AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP
                    : AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            error.setErrorInfo(permitted ? "no location available" : "no location permission");
            post(error);
        }
    }

    public void stopLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(deviceListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        final AMapLocation location = new AMapLocation(fix);
        if (!option.isNeedAddress()) {
            post(location);
            return;
        }
        GEOCODER.execute(new Runnable() {
            @Override
            public void run() {
                fillAddress(location);
                post(location);
            }
        });
    }

    private void fillAddress(AMapLocation location) {
        try {
            List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return;
            }
            Address a = list.get(0);
            location.setCountry(nz(a.getCountryName()));
            location.setProvince(nz(a.getAdminArea()));
            location.setCity(nz(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea()));
            location.setCityCode(nz(a.getPostalCode()));
            location.setDistrict(nz(a.getSubLocality()));
            location.setStreet(nz(a.getThoroughfare()));
            location.setStreetNum(nz(a.getSubThoroughfare()));
            location.setPoiName(nz(a.getFeatureName()));
            location.setAddress(nz(a.getAddressLine(0)));
            // as a location service describes a fix: by the named place it is near, when the address doesn't name it
            String place = nz(a.getFeatureName());
            location.setDescription(place.isEmpty() || location.getAddress().contains(place) ? "" : "在" + place + "附近");
        } catch (Exception e) {
            // the platform geocoder failed: the fix keeps no address
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private void post(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (location.getErrorCode() == 0) {
                    lastKnown = location;
                }
                AMapLocationListener l = listener;
                if (l != null) {
                    if (option.isOnceLocation()) {
                                    }
                    l.onLocationChanged(location);
                }
            }
        });
    }
}
