// Stand-in for the AMap search SDK' com.amap.api.services.geocoder.GeocodeSearch (served jar needs the vendor's search servers, which
// can't be reached here): names and points are looked up with the platform Geocoder on a worker thread, and the
// listener gets the result on the main thread (code 1000, or 1902 when the geocoder fails).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private static final int MAX_RESULTS = 10;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    List<Address> list = new Geocoder(context).getFromLocation(query.getPoint().getLatitude(),
                            query.getPoint().getLongitude(), 1);
                    Address a = list == null || list.isEmpty() ? null : list.get(0);
                    result = new RegeocodeResult(query, a == null ? new RegeocodeAddress("", "", "", "", "", "")
                            : new RegeocodeAddress(line(a), nz(a.getCountryName()), nz(a.getAdminArea()),
                            nz(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea()), nz(a.getPostalCode()),
                            nz(a.getSubLocality())));
                } catch (IOException | IllegalArgumentException e) {
                    code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                }
                final RegeocodeResult r = result;
                final int c = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(r, c);
                        }
                    }
                });
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                GeocodeResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    String city = nz(query.getCity());
                    String name = city.length() == 0 || query.getLocationName().contains(city)
                            ? query.getLocationName() : city + " " + query.getLocationName();
                    List<Address> list = new Geocoder(context).getFromLocationName(name, MAX_RESULTS);
                    List<GeocodeAddress> out = new ArrayList<GeocodeAddress>();
                    if (list != null) {
                        for (Address a : list) {
                            if (a.hasLatitude() && a.hasLongitude()) {
                                out.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude())));
                            }
                        }
                    }
                    result = new GeocodeResult(query, out);
                } catch (IOException | IllegalArgumentException e) {
                    code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                }
                final GeocodeResult r = result;
                final int c = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGeocodeSearched(r, c);
                        }
                    }
                });
            }
        });
    }

    private static String line(Address a) {
        return a.getMaxAddressLineIndex() >= 0 ? nz(a.getAddressLine(0)) : nz(a.getFeatureName());
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
