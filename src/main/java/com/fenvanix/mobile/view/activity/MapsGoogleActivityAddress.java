/*
 * Shows a Google map centred on the device's position, turns that position into an address through
 * a web request, and lists nearby places from paged web requests sorted by distance. init builds
 * the header, list and map, creates the GoogleApiClient and checks location settings. onStart
 * connects the client, and onConnected or onLocationChanged pass coordinates to getAddressDe and
 * getPlacesByLatLngWeb. Those methods share addressNow, nearbyPlaceBean, latNew, lcs and the flags
 * isShouci and shouCiGetList, and the address entry is placed at the head of the first page of
 * nearby results. Picking an entry either returns it as a MapLocation result or, when the WEITIAO
 * extra is true, moves the marker and waits for the right header button, which forwards the pick
 * to CustomerActivity.
 */
package com.fenvanix.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MapsGoogleAddressAdapter;
import com.fenvanix.mobile.entity.NearbyPlaceBean;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.MainCallBack;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.util.DeviceUtils;
import com.fenvanix.mobile.util.GPSUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.customer.CustomerActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MapsGoogleActivityAddress extends BaseActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, LocationListener,
        ZentaRioTitleBar.OnTitleBarClickListener, GoogleMap.OnMarkerClickListener {

    @BindView(R.id.request)
    Button request;
    @BindView(R.id.file_activity_listview)
    ListView listview;
    SupportMapFragment nearByMap;

    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;

    private LocationRequest mLocationRequest;
    /**
     * Becomes true only after location settings are confirmed, either by the settings check or by
     * the settings dialog returning RESULT_OK; the request button does nothing while it is false.
     */
    private boolean mLocationUpdateState;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Request code for the settings dialog started in createLocationRequest; onActivityResult acts
     * only on this code.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2;
    @BindView(R.id.cant_get_location)
    TextView cantGetLocation;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    //是否为微调地址模式
    private boolean isWeiTiao = false;

    /**
     * The last picked list entry; it stays null until an entry is clicked, so the right header
     * button then forwards a null extra.
     */
    private MapLocation locations;

    /**
     * While true, the next location fix or marker move may ask for the nearby list;
     * onLocationChanged clears it and the request button sets it again.
     */
    private boolean isShouci = true;

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // The right button is hidden unless isWeiTiao is true, and even then it only forwards the
        // current pick.
        if (isWeiTiao) {
            Intent intent = new Intent(this, CustomerActivity.class);
            intent.putExtra("MapsActivity", locations);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.google_map_address;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Defaults to false, so without the extra the screen works in pick-and-return mode.
        isWeiTiao = getIntent().getBooleanExtra("WEITIAO", false);
        initHeader();
        initMap();
        // Runs after initMap because the settings check uses mGoogleApiClient, which initMap
        // builds.
        createLocationRequest();
    }

    private void initHeader() {
        headerbar.setOnTitleBarClickListener(this);
        if (isWeiTiao) {
            headerbar.setTitle(getString(R.string.changeaddress));
            headerbar.setmLeftText(getString(R.string.cancel));
            headerbar.setRightText(getString(R.string.queding));
        } else {
            headerbar.setRightImageGone();
            headerbar.setTitle(getString(R.string.dingwei));
        }
        adapter = new MapsGoogleAddressAdapter(this);
        listview.setAdapter(adapter);

        // Sets isShouci again and asks for updates again; nothing happens until
        // mLocationUpdateState is true.
        request.setOnClickListener(v -> {
            if (mLocationUpdateState) {
                isShouci = true;
                startLocationUpdates();
            }

        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            NearbyPlaceBean bean = lcs.get(position);
            // Single-choice selection: every flag is cleared before the clicked one is set, and
            // clicking the entry that is already checked leaves all flags as they are.
            if (!bean.isChecked) {
                for (NearbyPlaceBean listBean : lcs) {
                    listBean.isChecked = false;
                }
                bean.isChecked = true;
            }
            adapter.notifyDataSetChanged();
            // A fresh MapLocation is built on each click, so a later click replaces the earlier
            // pick entirely.
            locations = new MapLocation();
            locations.setAddress(bean.vicinity);
            double lat = 0;
            double lng = 0;
            // If reading either coordinate throws, the exception is swallowed and any coordinate
            // not yet read stays 0.
            try {
                lat = Double.valueOf(bean.geometry.location.lat);
                lng = Double.valueOf(bean.geometry.location.lng);

            } catch (Exception e) {
            }

            locations.setLatitude(lat);
            locations.setLongitude(lng);
            if (mLastLocation != null) {
                // The altitude comes from the last device fix, not from the picked place, and is
                // stored as text, so 12.5 becomes "12.5".
                locations.setHaiba(mLastLocation.getAltitude() + "");
            }
            // In isWeiTiao mode a click only moves the marker; otherwise the pick goes back to the
            // caller with RESULT_OK and the screen closes.
            if (isWeiTiao) {
                showMarkOverlayOther(lat, lng);
            } else {
                Intent intent = new Intent();
                intent.putExtra("Location", locations);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initMap() {
        nearByMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.near_by_map_google);
        // The map arrives later in onMapReady. mMap stays null until then, and most methods below
        // use it without a null check.
        nearByMap.getMapAsync(this);
        // The client is built only once, so a repeated call keeps the existing client and its
        // callbacks.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Intervals are in milliseconds: 6000000 is 100 minutes and the fastest 3000000 is 50
        // minutes, so after the first fix further updates are rare.
        mLocationRequest.setInterval(6000000);
        mLocationRequest.setFastestInterval(3000000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        // The answer arrives asynchronously in onResult below.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                .checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // 所有的定位配置已经满足
                        mLocationUpdateState = true;
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Shows the system settings dialog; its outcome comes back in
                            // onActivityResult with REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(
                                    MapsGoogleActivityAddress.this,
                                    REQUEST_CHECK_SETTINGS
                            );
                        } catch (IntentSender.SendIntentException e) {
                            // 忽略错误
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        //位置配置无法解决
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onStart() {
        // Connecting leads to onConnected once the client is ready.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();


    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker behaviour, which centres the camera on
        // the marker and opens its info window.
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setOnMarkerClickListener(this);
        // Covers the case where the client connected before the map was ready: onConnected
        // returned early then because mMap was null, so it is replayed here.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            onConnected(null);
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Needs both the map and fine-location permission; without either, nothing happens and the
        // hint text keeps its current state.
        if (mMap == null || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //本地小蓝点
        mMap.setMyLocationEnabled(true);
        LocationAvailability locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);
        // When availability is unknown or false, nothing more happens here; fixes requested by
        // startLocationUpdates can still arrive through onLocationChanged.
        if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                    mGoogleApiClient);
            if (mLastLocation != null) {
                if (DeviceUtils.isChineseDevice(this)) {
                    //WGS84 坐标转换为 GCJ-02 坐标
                    double[] doubles = GPSUtil.gps84_To_Gcj02(
                            mLastLocation.getLatitude(),
                            mLastLocation.getLongitude()
                    );
                    mLastLocation.setLatitude(doubles[0]);
                    mLastLocation.setLongitude(doubles[1]);
                }
                LatLng latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                // Zoom level 12 is used for every camera move in this class.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                // The address reply also triggers the first nearby search, through isShouci.
                getAddressDe(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            } else {
                onLocationFinish(false);
            }

        }
    }

    /**
     * The formatted address of the first address result; null or empty means no address yet, and
     * onLocationChanged then asks for one again.
     */
    String addressNow;
    /**
     * Has no vicinity until an address reply arrives; getFuJinList adds it to the list only when
     * vicinity is non-empty.
     */
    private NearbyPlaceBean nearbyPlaceBean = new NearbyPlaceBean();

    private void getAddressDe(double latitude, double longitude) {
        // Coordinates are joined as "lat,lng" using Java's default double text, so 31.5 and 121.25
        // give "31.5,121.25".
        String tubiao = latitude + "," + longitude;
        String url = CApplication.GOOGLE_MAP_ADDRESS + "?latlng=" + tubiao + "&type=premise,subpremise,street_number&key=" + CApplication.googleApiKey;

        Request request = new Request.Builder().get().url(
                url).build();
        RetrofitProvider.defaultRetrofit().callFactory().newCall(
                request).enqueue(new MainCallBack() {
            @Override
            public void onMainFailure(Call call, IOException e) {

            }

            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    com.alibaba.fastjson.JSONObject resultJson = JsonUtils.parseJsonObject(response.body().string());
                    JSONArray results = JsonUtils.getJsonArray(resultJson, "results");
                    // Only the first result is used; any further results are ignored.
                    com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.getJsonObject(results, 0);
                    addressNow = JsonUtils.getJsonString(jsonObject, "formatted_address");
                    com.alibaba.fastjson.JSONObject geometry = JsonUtils.getJsonObject(jsonObject, "geometry");

                    nearbyPlaceBean = new NearbyPlaceBean();
                    nearbyPlaceBean.vicinity = addressNow;
                    nearbyPlaceBean.name = addressNow;
                    nearbyPlaceBean.geometry = new NearbyPlaceBean.Geometry();
                    nearbyPlaceBean.geometry.location = nearbyPlaceBean.new LatLng();
                    // A missing lat or lng falls back to 0.0.
                    nearbyPlaceBean.geometry.location.lat = JsonUtils.getJsonDouble(JsonUtils.getJsonObject(geometry, "location"), "lat", 0.0);
                    nearbyPlaceBean.geometry.location.lng = JsonUtils.getJsonDouble(JsonUtils.getJsonObject(geometry, "location"), "lng", 0.0);

                    // Starting the nearby search before drawing the marker matters: on its first
                    // call getPlacesByLatLngWeb fills latNew, and the marker below is placed at
                    // latNew rather than at the address's geometry.
                    if (isShouci) {
                        getPlacesByLatLngWeb(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                    }
                    if (addressNow != null && !TextUtils.isEmpty(addressNow)) {
                        onLocationFinish(true);
                        // Once an address is known, the blue dot is switched off and clear removes
                        // any earlier marker, so one marker remains.
                        mMap.setMyLocationEnabled(false);//关闭小蓝点
                        mMap.clear();
                        LatLng latLng1 = new LatLng(latNew[0], latNew[1]);
                        //增加标识点2
                        MarkerOptions markerOptions1 = new MarkerOptions().
                                position(latLng1).
                                title(addressNow);
                        mMap.addMarker(markerOptions1).showInfoWindow();
                    } else {
                        onLocationFinish(false);
                    }
                }
            }
        });

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings dialog is handled; a cancelled dialog leaves mLocationUpdateState
        // false.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                mLocationUpdateState = true;
                startLocationUpdates();
            }

        }
    }

    protected void startLocationUpdates() {
        // 获取位置权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                mLocationRequest, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The same conversion as in onConnected, so fixes from both paths use the same coordinate
        // system on the map and in the list.
        if (DeviceUtils.isChineseDevice(this)) {
            //WGS84 坐标转换为 GCJ-02 坐标
            double[] doubles = GPSUtil.gps84_To_Gcj02(
                    location.getLatitude(),
                    location.getLongitude()
            );
            location.setLatitude(doubles[0]);
            location.setLongitude(doubles[1]);
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        // Only the first fix after isShouci is set starts a nearby search.
        if (isShouci) {//每次移动只加载一次
            isShouci = false;
            getPlacesByLatLngWeb(location.getLatitude(), location.getLongitude());
        }

        // Asks for an address only while none is known. The reply comes asynchronously, so on the
        // first fix addressNow is still empty at the check below and the hint is shown until the
        // reply hides it.
        if (TextUtils.isEmpty(addressNow)) {
            mLastLocation = location;
            getAddressDe(location.getLatitude(), location.getLongitude());
        }
        // The marker sits at this fix and uses whatever address is known so far as its title.
        if (addressNow != null && !TextUtils.isEmpty(addressNow)) {
            onLocationFinish(true);
            mMap.clear();
            //增加标识点2
            MarkerOptions markerOptions = new MarkerOptions().
                    position(latLng).
                    title(addressNow);
            mMap.addMarker(markerOptions);
        } else {
            onLocationFinish(false);
        }


    }

    MapsGoogleAddressAdapter adapter;

    /**
     * Moves the camera and marker to a picked place; the marker title is addressNow, the address
     * of the device position, not the picked entry's vicinity.
     */
    private void showMarkOverlayOther(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        if (isShouci) {
            getPlacesByLatLngWeb(lat, lon);
        }

        if (addressNow != null && !TextUtils.isEmpty(addressNow)) {
            onLocationFinish(true);
            mMap.clear();
            //增加标识点2
            MarkerOptions markerOptions = new MarkerOptions().
                    position(latLng).
                    title(addressNow);
            mMap.addMarker(markerOptions);
        } else {
            onLocationFinish(false);
        }
    }

    /**
     * Shows the cant_get_location hint on failure and hides it on success.
     */
    private void onLocationFinish(boolean isOk) {
        if (isOk) {
            cantGetLocation.setVisibility(View.GONE);
        } else {
            cantGetLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list shared with the adapter through changeData; getFuJinList fills it, and the item
     * click handler reads it by position.
     */
    List<NearbyPlaceBean> lcs = new ArrayList<>();


    /**
     * The centre of the nearby search, latitude in [0] and longitude in [1]; it is used for
     * distances, page requests and the address marker.
     */
    double[] latNew = new double[2];
    /**
     * The number of the page being fetched, from 1 to 4; it is reset to 1 when a search ends or
     * fails.
     */
    private int pages = 1;


    /**
     * Set to false by the first search and never set back, so the nearby list is fetched at most
     * once per activity instance.
     */
    private boolean shouCiGetList = true;

    /**
     * 根据经纬度查询附近地点列表（仅首次查询）
     */
    private void getPlacesByLatLngWeb(double lat, double lng) {
        // Later calls return without a request, even when the request button has set isShouci
        // again.
        if (shouCiGetList) {
            shouCiGetList = false;
            latNew[0] = lat;
            latNew[1] = lng;

            String BASE_URL_MAP = CApplication.GOOGLE_MAP_PLACES_URL;
            String tubiao = lat + "," + lng;
            // A radius of 500 is in metres, as the Places nearby search expects.
            String url = BASE_URL_MAP + "?location=" + tubiao + "&radius=" + 500 + "&type=premise,subpremise,street_number&key=" + CApplication.googleApiKey;
            getFuJinList(url);
        }
    }

    private void getFuJinList(String url) {
        Request request = new Request.Builder().get().url(
                url).build();
        RetrofitProvider.defaultRetrofit().callFactory().newCall(
                request).enqueue(new MainCallBack() {
            @Override
            public void onMainFailure(Call call, IOException e) {
                // A failed page shows what has been collected so far, unsorted, and resets the
                // page counter.
                pages = 1;
                adapter.changeData(lcs);
            }

            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                // A non-success response leaves pages unchanged and never calls changeData.
                if (response.isSuccessful() && response.body() != null) {
                    com.alibaba.fastjson.JSONObject resultJson = JsonUtils.parseJsonObject(response.body().string());
                    JSONArray results = JsonUtils.getJsonArray(resultJson, "results");
                    String next_page_token = JsonUtils.getJsonString(resultJson, "next_page_token");

                    try {


                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // results is turned back into text and parsed with Gson so each element
                        // maps onto NearbyPlaceBean.
                        JsonArray array = parser.parse(results.toString()).getAsJsonArray();


                        // The first page replaces the list and puts the reverse-geocoded entry,
                        // when one exists, first. Later pages append.
                        if (pages == 1) {
                            lcs.clear();
                            if (!TextUtils.isEmpty(MapsGoogleActivityAddress.this.nearbyPlaceBean.vicinity)) {
                                lcs.add(MapsGoogleActivityAddress.this.nearbyPlaceBean);
                            }
                        }
                        for (final JsonElement object : array) {
                            NearbyPlaceBean listBean = gson.fromJson(object, NearbyPlaceBean.class);
                            // The distance in metres from the search centre, used for the final
                            // sort.
                            listBean.distance = calculateDistance(latNew[0], latNew[1], listBean.geometry.location.lat, listBean.geometry.location.lng);
                            lcs.add(listBean);
                        }

                        // Follows next_page_token while pages is below 4: page 1 leads to 2, 2 to
                        // 3 and 3 to 4, and the reply for page 4 stops, so at most four pages are
                        // merged.
                        if (pages < 4 && !TextUtils.isEmpty(next_page_token)) {
                            pages++;
                            getMoreList(next_page_token);

                        } else {
                            pages = 1;
                            // The sort covers the whole merged list, including any address entry
                            // added on page 1.
                            lcs.sort(Comparator.comparingDouble(bean -> bean.distance));

                            adapter.changeData(lcs);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parsing error ends the search like a failure: the counter resets and
                        // the partial list is shown unsorted.
                        pages = 1;
                        adapter.changeData(lcs);
                    }
                }

            }
        });
    }


    private void getMoreList(String next_page_token) {
        String tubiao = latNew[0] + "," + latNew[1];
        String BASE_URL_MAP = CApplication.GOOGLE_MAP_PLACES_URL;
        // The same query as the first page plus pagetoken; the centre comes from latNew, so every
        // page shares one origin.
        String url = BASE_URL_MAP + "?location=" + tubiao + "&radius=" + 500 + "&type=premise,subpremise,street_number&key=" + CApplication.googleApiKey + "&pagetoken=" + next_page_token;
        getFuJinList(url);

    }

    /**
     * 使用Haversine测算两点之间的距离
     *
     * @return 距离（米）
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine distance on a sphere of radius 6371 km. Example: two points one degree of
        // latitude apart on one meridian give a = 0.017453 rad and b = 0, then s =
        // 2·asin(sin(0.0087266)) = 0.017453, times 6371000 ≈ 111195 m.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Scales the angle by the Earth's radius in km and then by 1000 to give metres.
        s = s * 6371.0 * 1000;

        return s;
    }
}
