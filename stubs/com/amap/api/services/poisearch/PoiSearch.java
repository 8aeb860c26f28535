// Stand-in for the AMap search SDK' com.amap.api.services.poisearch.PoiSearch (served jar needs the vendor's search servers, which can't be
// reached here): places are found with the platform Geocoder on a worker thread: a keyword is looked up by name
// (inside the bound's box when a bound is set; in the query's city when one is given), a bound without keyword
// lists the addresses around its centre. Results are paged by the query's page size and number (page 0 counts
// as page 1); with a city limit and nothing in the city, the cities where the keyword was found are suggested.
// The listener gets the page on the main thread (code 1000, or 1902 when the geocoder fails).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoiSearch {
    private static final int MAX_RESULTS = 50;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Query query;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString == null ? "" : queryString;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    result = search();
                } catch (IOException | IllegalArgumentException e) {
                    code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                }
                final PoiResult r = result;
                final int c = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(r, c);
                        }
                    }
                });
            }
        });
    }

    private PoiResult search() throws IOException {
        Geocoder geocoder = new Geocoder(context);
        String keyword = query.getQueryString().trim();
        List<Address> found;
        if (keyword.length() == 0) {
            found = bound == null ? null : geocoder.getFromLocation(bound.getCenter().getLatitude(),
                    bound.getCenter().getLongitude(), MAX_RESULTS);
        } else if (bound != null) {
            double dLat = bound.getRange() / 111320.0;
            double dLng = dLat / Math.max(0.01, Math.cos(Math.toRadians(bound.getCenter().getLatitude())));
            found = geocoder.getFromLocationName(keyword, MAX_RESULTS, bound.getCenter().getLatitude() - dLat,
                    bound.getCenter().getLongitude() - dLng, bound.getCenter().getLatitude() + dLat,
                    bound.getCenter().getLongitude() + dLng);
        } else {
            found = geocoder.getFromLocationName(keyword, MAX_RESULTS);
        }
        List<Address> all = found == null ? new ArrayList<Address>() : found;
        List<Address> inCity = new ArrayList<Address>();
        String city = query.getCity();
        for (Address a : all) {
            if (city.length() == 0 || city.equals(a.getLocality()) || city.equals(a.getSubAdminArea())
                    || city.equals(a.getAdminArea())) {
                inCity.add(a);
            }
        }
        List<Address> chosen = query.getCityLimit() || !inCity.isEmpty() ? inCity : all;
        List<SuggestionCity> suggestions = new ArrayList<SuggestionCity>();
        if (chosen.isEmpty() && !all.isEmpty()) {
            Set<String> cities = new LinkedHashSet<String>();
            for (Address a : all) {
                if (a.getLocality() != null) {
                    cities.add(a.getLocality());
                }
            }
            for (String c : cities) {
                suggestions.add(new SuggestionCity(c));
            }
        }
        int size = Math.max(1, query.getPageSize());
        int from = (Math.max(1, query.getPageNum()) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (int i = from; i < chosen.size() && i < from + size; i++) {
            page.add(toPoi(chosen.get(i)));
        }
        return new PoiResult(query, page, suggestions);
    }

    private PoiItem toPoi(Address a) {
        LatLonPoint point = new LatLonPoint(a.getLatitude(), a.getLongitude());
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        String title = a.getFeatureName() != null ? a.getFeatureName() : line;
        PoiItem item = new PoiItem(a.getLatitude() + "," + a.getLongitude(), point, nz(title), nz(line));
        item.setProvinceName(nz(a.getAdminArea()));
        item.setCityName(nz(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea()));
        item.setAdName(nz(a.getSubLocality()));
        return item;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
