// Stand-in for the AMap search SDK' com.amap.api.services.help.Inputtips (served jar needs the vendor's search servers, which can't be
// reached here): suggestions for typed text are the platform Geocoder's matches for it (in the query's city
// when it limits to one), handed to the listener on the main thread (code 1000, or 1902 when the geocoder fails).
package com.amap.api.services.help;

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

public class Inputtips {
    private static final int MAX_RESULTS = 10;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final InputtipsQuery query;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                final List<Tip> tips = new ArrayList<Tip>();
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    String keyword = query.getKeyword().trim();
                    List<Address> found = keyword.length() == 0 ? null
                            : new Geocoder(context).getFromLocationName(keyword, MAX_RESULTS);
                    if (found != null) {
                        String city = query.getCity();
                        for (Address a : found) {
                            if (query.getCityLimit() && city.length() > 0 && !city.equals(a.getLocality())
                                    && !city.equals(a.getSubAdminArea()) && !city.equals(a.getAdminArea())) {
                                continue;
                            }
                            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                            tips.add(new Tip(a.getLatitude() + "," + a.getLongitude(),
                                    a.getFeatureName() != null ? a.getFeatureName() : line, line,
                                    nz(a.getAdminArea()) + nz(a.getLocality()) + nz(a.getSubLocality()),
                                    a.hasLatitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : null));
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                }
                final int c = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetInputtips(tips, c);
                        }
                    }
                });
            }
        });
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
