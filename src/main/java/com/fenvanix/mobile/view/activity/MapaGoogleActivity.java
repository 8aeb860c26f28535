/*
 * Shows the device's position on a map with an address marker. init wires the title bar, requests
 * the map asynchronously and builds a location-services client. onStart connects that client, and
 * onConnected asks for location permissions. It then reads the last known fix, passes it through
 * GPSUtil.gps84_To_Gcj02 on devices detected as Chinese, moves the camera and starts a
 * reverse-geocoding request whose callback redraws the marker with the formatted address. Because
 * onMapReady and onConnected can finish in either order, mLocationPending defers locating until
 * both have happened, and the stored fix and address feed the check-in button.
 */
package com.fenvanix.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.MainCallBack;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.util.DeviceUtils;
import com.fenvanix.mobile.util.GPSUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.customer.CustomerActivity;
import com.fenvanix.mobile.view.nearby.NearByGoogleMapActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.permissionx.guolindev.PermissionX;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own listener for the title bar, the map, the location client, the markers and the
 * three clickable views, so every callback shares the fields below.
 */
public class MapaGoogleActivity extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarBtnSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, OnMapReadyCallback
        , GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, View.OnClickListener
        , LocationListener, ZentaRioTitleBar.OnTitleBarSearchClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.qiandao_tv)
    TextView qiandaoLayout;
    @BindView(R.id.fujin_tv)
    TextView fujinLayout;
    @BindView(R.id.map_relocation)
    ImageView mapRelocation;
    @BindView(R.id.cant_get_location)
    TextView cantGetLocation;

    /**
     * Read from the fragment arguments in initHeader; true shows the title bar's left icon and
     * makes a left tap finish the host activity, while false uses the base header and opens
     * another screen instead.
     */
    private boolean canBack = false;

    /**
     * Stores the flag under the "canBack" key that initHeader reads back; a null argument is
     * unboxed for putBoolean and throws a NullPointerException.
     */
    public static MapaGoogleActivity newInstance(Boolean canBack) {
        MapaGoogleActivity fragment = new MapaGoogleActivity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", canBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        // Both helpers use views bound in onCreateView; initMap also creates mGoogleApiClient,
        // which onStart dereferences without a null check.
        super.init();
        initHeader();
        initMap();

    }

    private void initHeader() {
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(getString(R.string.changeaddress));
        if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
        }

        headerbar.setSearchGoneView(View.VISIBLE);
    }

    /**
     * Hides the cant-get-location notice when true and shows it when false; called from the
     * location path and from both geocoding callbacks.
     */
    private void onLocationFinish(boolean fenish) {
        if (fenish) {
            cantGetLocation.setVisibility(View.GONE);
        } else {
            cantGetLocation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout given by getLayoutId, and ButterKnife then fills the
        // annotated fields through MapaGoogleActivity_ViewBinding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Built once in initMap, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient mGoogleApiClient;

    SupportMapFragment nearByMap;
    private GoogleMap mMap;
    /**
     * Set when permissions were granted before the map existed, so onMapReady can replay
     * onConnected.
     */
    private boolean mLocationPending = false;
    /**
     * Last fix, possibly shifted in place; check-in requires it to be non-null.
     */
    private Location mLastLocation;
    /**
     * Filled asynchronously by getAddressDe; stays null until a reply with a formatted address
     * arrives.
     */
    String addressNow;

    private void initMap() {
        // The map fragment is nested inside this fragment's layout, so it is looked up through the
        // child fragment manager.
        nearByMap = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.bmapView);

        nearByMap.getMapAsync(this);
        // The null check keeps a single client if initMap runs again.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        qiandaoLayout.setOnClickListener(this);
        fujinLayout.setOnClickListener(this);
        mapRelocation.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        // Connecting leads to onConnected, which drives the permission request and the first fix.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Only a connected client is disconnected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.map_google;
    }


    @Override
    public void onClickLeft(View v) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View v) {
        // Opens the address screen with the boolean extra "WEITIAO" set to true.
        Intent intent=new Intent(getActivity(),MapsGoogleActivityAddress.class);
        intent.putExtra("WEITIAO",true);
        startActivity(intent);
    }


    /**
     * Position of the fix taken in onConnected; the geocoding callback places its marker here, and
     * onLocationChanged uses a local of the same name instead of this field.
     */
    LatLng currentLocation;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setOnMarkerClickListener(this);
        // If onConnected already ran with permissions granted but no map, the flag is cleared and
        // onConnected runs again, repeating the permission request before locating.
        if (mLocationPending && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mLocationPending = false;
            onConnected(null);
        }

    }

    @Override
    public void onConnected(Bundle bundle) {

        // The result callback does nothing unless every permission in this group is granted.
        final String[] groupPermission = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,

        };
        PermissionX.init(this)
                .permissions(groupPermission)
                .onBeforeRequestExplain((scope, deniedList) -> {
                   // When an explanation is due, shows a toast and asks again for the denied
                   // permissions.
                   ToastCompat.makeTipToast(getString(R.string.permission_location)).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    // For permissions that can no longer be requested, offers a dialog leading to
                    // the app settings.
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // The map may not be ready yet; the flag lets onMapReady resume this step.
                        if (mMap == null) {
                            mLocationPending = true;
                            return;
                        }
                        mMap.setMyLocationEnabled(true);
                        LocationAvailability locationAvailability =
                                LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);
                        // The cached last location is used only while the fused provider reports
                        // availability; otherwise the screen is left unchanged.
                        if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
                            mLastLocation = LocationServices.FusedLocationApi
                                    .getLastLocation(mGoogleApiClient);
                            if (mLastLocation != null) {
                                if (DeviceUtils.isChineseDevice(getActivity())) {
                                    // The helper returns latitude at index 0 and longitude at
                                    // index 1, and the fix is overwritten in place, so check-in
                                    // later sends the shifted values.
                                    double[] doubles = GPSUtil.gps84_To_Gcj02(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                                    mLastLocation.setLatitude(doubles[0]);
                                    mLastLocation.setLongitude(doubles[1]);
                                }
                                // Any exception from the toast, camera or marker calls is printed
                                // and the rest of this block is skipped.
                                try {
                                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                                    View view = inflater.inflate(R.layout.toast_white_crying_face, null);
                                    new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000);
                                    currentLocation = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12));
                                    // The lookup is asynchronous, so the marker below takes
                                    // addressNow from an earlier reply (null on the first fix)
                                    // until the callback redraws it.
                                    getAddressDe(currentLocation);
                                    onLocationFinish(true);
                                    // Turns off the my-location layer and clears the map so that
                                    // only one marker remains.
                                    mMap.setMyLocationEnabled(false);
                                    mMap.clear();
                                    MarkerOptions options = new MarkerOptions().position(currentLocation).title(addressNow);
                                    // addMarker can return null; requireNonNull turns that into an
                                    // exception caught above.
                                    Objects.requireNonNull(mMap.addMarker(options)).showInfoWindow();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // No cached fix, so the notice is shown.
                                onLocationFinish(false);
                            }
                        }

                    }
                });
    }


    /**
     * Reverse-geocodes a point with a GET to CApplication.GOOGLE_MAP_ADDRESS, sending the request
     * through the call factory of the shared Retrofit instance.
     */
    private void getAddressDe(LatLng latLng) {
        // Builds the "lat,lng" pair with default double formatting, e.g. 31.23 and 121.47 become
        // latlng=31.23,121.47.
        String name = latLng.latitude + "," + latLng.longitude;
        String latlngurl = CApplication.GOOGLE_MAP_ADDRESS + "?latlng=" + name + "&type=premise,subpremise,street_number&key=" + CApplication.googleApiKey;
        Request request = new Request.Builder()
                .get()
                .url(latlngurl)
                .build();

        Call.Factory callFactory = RetrofitProvider.defaultRetrofit().callFactory();

        callFactory.newCall(request).enqueue(new MainCallBack() {
            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                // Unsuccessful replies are dropped without touching the notice or the map.
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() != null) {
                    String json = response.body().string();
                    JSONObject jsonObject = JsonUtils.parseJsonObject(json);
                    JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject, "results");
                    // Takes formatted_address from the first entry of results, which the query
                    // limits to premise, subpremise and street_number types.
                    addressNow = JsonUtils.getJsonString(JsonUtils.getJsonObject(jsonArray, 0), "formatted_address");

                    // A usable address clears the map and draws one marker titled with it at the
                    // currentLocation field, not at the point passed to this method.
                    if (addressNow != null && !TextUtils.isEmpty(addressNow)) {
                        onLocationFinish(true);
                        mMap.setMyLocationEnabled(false);
                        mMap.clear();
                        MarkerOptions options = new MarkerOptions().position(currentLocation).title(addressNow);
                        Objects.requireNonNull(mMap.addMarker(options)).showInfoWindow();
                    } else {
                        onLocationFinish(false);
                    }

                }
            }

            @Override
            public void onMainFailure(Call call, IOException e) {
                // A network failure only shows the notice.
                onLocationFinish(false);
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
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map apply its default marker-click behaviour.
        return false;
    }

    @Override
    public void onBtnSerchClick(View view) {

    }

    @Override
    public void onClickSearch(View view) {

    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the three bound fields.
        if (view == mapRelocation) {  //重新定位

        } else if (view == fujinLayout) {  //附近
            startActivity(new Intent(getActivity(), NearByGoogleMapActivity.class));
        } else if (view == qiandaoLayout) {  //签到
            // Check-in needs both a fix and a non-empty address; altitude is sent as text, e.g.
            // 12.5 becomes "12.5".
            if (mLastLocation != null && !TextUtils.isEmpty(addressNow)) {
                MapLocation mapLocation = new MapLocation();
                mapLocation.setAddress(addressNow);
                mapLocation.setLatitude(mLastLocation.getLatitude());
                mapLocation.setLongitude(mLastLocation.getLongitude());
                mapLocation.setHaiba(mLastLocation.getAltitude() + "");
                Intent intent = new Intent(getActivity(), CustomerActivity.class);
                // Passed as an Intent extra, so MapLocation must be Parcelable or Serializable.
                intent.putExtra("MapsActivity", mapLocation);
                startActivity(intent);
            } else {
                ToastCompat.makeCenterText(getString(R.string.dingweishaodeng)).show();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Applies the same coordinate shift as onConnected, then centres the camera at zoom 12 and
        // starts a lookup for the new point.
        if (DeviceUtils.isChineseDevice(getActivity())) {
            double[] doubles = GPSUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
            location.setLatitude(doubles[0]);
            location.setLongitude(doubles[1]);
        }
        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12));
        getAddressDe(currentLocation);
        // This check reads addressNow from an earlier reply, because the lookup just started has
        // not returned yet.
        if (addressNow != null && !TextUtils.isEmpty(addressNow)) {
            onLocationFinish(true);
            // Unlike onConnected, the map is not cleared here, so earlier markers stay on it.
            mMap.setMyLocationEnabled(false);
            MarkerOptions options = new MarkerOptions().position(currentLocation).title(addressNow);
            Objects.requireNonNull(mMap.addMarker(options)).showInfoWindow();
        } else {
            onLocationFinish(false);
        }
    }

    @Override
    public void onClickCreate(View v) {
        // Opens the create-list screen using mContext from the base class.
        startActivity(new Intent(mContext, NewCreateListActivity.class));
    }
}
