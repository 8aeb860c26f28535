package com.fenvanix.mobile.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.CApplication;

/**
 * One AMap location client for the whole app. startLocation hands each fix to the given
 * listener and keeps the last one for getLastKnownLocation.
 */
public class LocationManager {

    private static LocationManager instance;
    private AMapLocationClient client;
    /** The application the client was made for: a new application (a new start of the app) gets its own. */
    private Context clientContext;
    private AMapLocation lastLocation;
    private AMapLocationListener outListener;

    private final AMapLocationListener listener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null && location.getErrorCode() == 0) {
                lastLocation = location;
            }
            if (outListener != null) {
                outListener.onLocationChanged(location);
            }
        }
    };

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void startLocation(AMapLocationListener locationListener) {
        startLocation(CApplication.getApp(), locationListener);
    }

    /**
     * Starts (or restarts) locating; the listener may be null when only the last fix is wanted.
     */
    public void startLocation(Context context, AMapLocationListener locationListener) {
        outListener = locationListener;
        try {
            if (client == null || clientContext != context.getApplicationContext()) {
                clientContext = context.getApplicationContext();
                client = new AMapLocationClient(clientContext);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setNeedAddress(true);
                option.setInterval(2000);
                client.setLocationOption(option);
                client.setLocationListener(listener);
            }
            client.stopLocation();
            client.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** From a fragment: its activity's context, or the application's when it is detached. */
    public void startLocation(Fragment fragment, AMapLocationListener locationListener) {
        Context context = fragment.getContext();
        startLocation(context != null ? context : CApplication.getApp(), locationListener);
    }

    /** The last good fix, or the client's own last one, or null. */
    public AMapLocation getLastKnownLocation() {
        if (lastLocation != null) {
            return lastLocation;
        }
        return client == null ? null : client.getLastKnownLocation();
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void destroyLocation() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
        outListener = null;
    }

    /**
     * Address of a fix: province, city, district, street and number (the province is left out
     * when it equals the city); with withPoi the place name is added.
     */
    public static String getDetailAddr(AMapLocation location, boolean withPoi) {
        if (location == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String province = location.getProvince();
        String city = location.getCity();
        if (!TextUtils.isEmpty(province) && !province.equals(city)) {
            sb.append(province);
        }
        append(sb, city);
        append(sb, location.getDistrict());
        append(sb, location.getStreet());
        append(sb, location.getStreetNum());
        if (withPoi) {
            append(sb, location.getPoiName());
        }
        if (sb.length() == 0 && !TextUtils.isEmpty(location.getAddress())) {
            return location.getAddress();
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String s) {
        if (!TextUtils.isEmpty(s)) {
            sb.append(s);
        }
    }
}
