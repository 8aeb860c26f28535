/*
 * Gets device locations through Google's fused location provider after requesting both location
 * permissions with PermissionX. It also fetches address text for a coordinate pair with a plain
 * HTTP GET. The constructor stores the activity and both listeners. getLastKnownLocation starts
 * updates and removes them once a location arrives or the activity is destroyed. getAddressDe is
 * static and reports through the static addressListener, so it relies on a previously constructed
 * instance to have set that listener, and it uses whichever listener the most recent constructor
 * call supplied.
 */
package com.fenvanix.mobile.manager;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.MainCallBack;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class GoogleLocationManager {

    public interface LocationListener {
        void onLocationChangeds(Location location);

    }

    public interface AddressListener {
        void getAddress(String address,LatLng latLng);
    }

    /**
     *     地图定位 com.google.android.gms.location
     */
    private FusedLocationProviderClient locationClient;

    private FragmentActivity activity;
    LocationListener locationListener;
    /**
     * Static, so each constructor call overwrites it for all instances and for getAddressDe.
     */
    static AddressListener addressListener;

    public GoogleLocationManager(FragmentActivity activities, LocationListener listener, AddressListener listeners) {
        this.activity = activities;
        locationListener = listener;
        addressListener = listeners;
        locationClient = LocationServices.getFusedLocationProviderClient(activities);
    }


    /**
     * Requests new updates instead of reading a cached fix; results arrive later, on the main
     * thread, through locationListener.
     */
    public void getLastKnownLocation() {
        LocationRequest locationRequest = LocationRequest.create();
        // Asks for updates every 10000 ms, accepting them as often as every 5000 ms; in practice
        // the first delivery is the one that matters, because the callback removes itself.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // With a null activity nothing is requested and the listener is never called.
        if (activity!= null) {
            PermissionX.init(activity)
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .onBeforeRequestExplain(((scope, deniedList) -> {
                        // Shows a tip before the permission dialog is re-shown for the permissions
                        // in deniedList.
                        ToastCompat.makeTipToast(activity.getString(R.string.permission_location)).show();
                        scope.showRequestAgain(deniedList);
                    }))
                    .onForwardToSettings(((ForwardScope scope, List<String> deniedList) ->
                            scope.showForwardToSettingsDialog(deniedList,
                                    activity.getString(R.string.permission_from_setting),
                                    activity.getString(R.string.permission_ok),
                                    activity.getString(R.string.permission_cancel))))
                    .request((allGranted, grantedList, deniedList) -> {
                        // If either permission is refused, nothing further happens and no location
                        // is ever reported.
                        if (allGranted) {
                            // 精确和粗略定位权限都已授予才请求定位
                            if ((ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) ) {
                                return;
                            }

                            LocationCallback callback = new LocationCallback() {
                                @Override
                                public void onLocationResult(LocationResult locationResult) {
                                    if (locationResult == null) {
                                        return;
                                    }
                                    // A single result can hold several locations. Each non-null
                                    // one is passed on and removal is requested again, so a batch
                                    // of 3 gives 3 listener calls.
                                    for (Location location : locationResult.getLocations()) {
                                        if (location != null) {
                                            locationListener.onLocationChangeds(location);
                                            locationClient.removeLocationUpdates(this);
                                        }
                                    }
                                }
                            };
                            // Passing the main looper makes onLocationResult run on the main
                            // thread.
                            locationClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper());
                            // Removes the updates when the activity is destroyed, so a callback
                            // that never received a location does not keep running after the
                            // screen is gone.
                            activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    locationClient.removeLocationUpdates(callback);
                                }
                            });
                        }


                    });

        }
    }

    //获取谷歌地址
    public static void getAddressDe(LatLng ltlo) {

        // Uses Java's default double-to-string formatting with no rounding; for example, 1.5 and
        // 2.25 give "1.5,2.25".
        String coordinates = ltlo.latitude+","+ltlo.longitude;
        // The query carries the coordinates, a fixed type list and the API key held in
        // CApplication.
        String apiUrl = CApplication.GOOGLE_MAP_ADDRESS+"?latlng="+coordinates+"&type=premise,subpremise,street_number"+"&key="+CApplication.googleApiKey;
        Request request = new Request.Builder()
                .get()
                .url(apiUrl)
                .build();
        // Sends a raw OkHttp request through the default Retrofit instance's call factory rather
        // than through a Retrofit service interface.
        RetrofitProvider.defaultRetrofit().callFactory().newCall(request).enqueue(new MainCallBack() {
            @Override
            public void onMainResponse(okhttp3.Call call, Response response) throws IOException {
                // Non-2xx responses and network failures result in no listener call at all.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The whole response body text is handed over unparsed, together with the
                        // original coordinates; OkHttp's string() consumes the body, so it can be
                        // read only once.
                        addressListener.getAddress(response.body().string(),ltlo);
                    }
                }
            }

            @Override
            public void onMainFailure(okhttp3.Call call, IOException e) {

            }
        });
    }

}
