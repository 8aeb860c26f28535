/*
 * Lets the user pick a location on a Google map and returns it to the caller through setResult.
 * init builds the views and adapters, finds the map fragment and the Play services client, and
 * starts a location-settings check; onStart connects the client, and onConnected centres the
 * camera on the last known fix. The first location fix, a map tap, or a picked search result each
 * run getGoogleLocation, which reverse-geocodes the point and fills the nearby list with places.
 * RequestBackBean, countryLocation, mlatLng and the two result lists are shared across these
 * callbacks. Confirm returns only after a reverse geocode has set countryLocation.
 */
package com.fenvanix.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GoogleMapsAddressAdapter;
import com.fenvanix.mobile.bean.GoogleGeocodAddressBean;
import com.fenvanix.mobile.bean.GoogleLocationBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.MainCallBack;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.util.DeviceUtils;
import com.fenvanix.mobile.util.GPSUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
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
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The activity itself is the listener for the title bar, the map, marker and map taps, the API
 * client connection, and fused location updates, so each of those callbacks is a method below.
 */
public class GooGleMapActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener, GoogleMap.OnMapClickListener {
    /**
     * ButterKnife.bind in onCreate fills these bound views from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.near_by_list)
    ListView nearByList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dangqiandingwei)
    Button dangqiandingwei;
    @BindView(R.id.search_address)
    RelativeLayout search_address;
    @BindView(R.id.maps_sousuo_alllayout)
    LinearLayout searchLayout;
    @BindView(R.id.search_address_et)
    EditText searchAddressEt;
    @BindView(R.id.search_address_cancle)
    TextView searchCancle;
    @BindView(R.id.search_address_delete)
    ImageView addressClear;
    @BindView(R.id.sousuo_listview)
    ListView sousuoListview;
    @BindView(R.id.refreshLayout1)
    SmartRefreshLayout refreshLayout1;
    /**
     * Looked up in both onCreate and initView; its getMapAsync call is what later delivers
     * onMapReady and sets mMap.
     */
    SupportMapFragment nearByMap;
    private GoogleMapsAddressAdapter adapter;
    private GoogleMapsAddressAdapter adaptersearch;
    private CallLogLoadingDialog loadingDialog;
    /**
     * Backs the nearby list; getGoogleLocation's callback replaces it at the same moment it hands
     * the same list to adapter, so a row position in nearByList indexes straight into it.
     */
    List<GoogleLocationBean.ResultsBean> resultsBeansAll = new ArrayList<>();
    /**
     * Backs the search list; it is swapped together with adaptersearch's data, so search row
     * positions index into it.
     */
    List<GoogleLocationBean.ResultsBean> resultsBeansSearch = new ArrayList<>();

    /**
     * Filled in three places: tapping a nearby row or the map sets address, weidu and jingdu, and each reverse
     * geocode sets sheng, shi, qu and jiedao. Neither path clears the other's fields.
     */
    AmapListBean RequestBackBean = new AmapListBean();
    private PlacesClient placesClient;
    private GoogleApiClient mGoogleApiClient;
    /**
     * The last point chosen by the first location fix, a picked search result or a tapped nearby
     * row; map taps do not change it. The search refresh passes it to getGoogletextsearch.
     */
    private LatLng mlatLng;
    /**
     * Used only by searchNearbyPlaces to initialize the Places SDK.
     */
    private String googlevalue = CApplication.googleApiKey;
    /**
     * Request code passed to every permission request made here.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * True while the search panel is open: the search button sets it and the cancel button clears
     * it.
     */
    public boolean issearchLayout = false;
    /**
     * Starts true; onLocationChanged handles one fix and then sets it false.
     */
    public boolean isfirstopen = true;
    /**
     * Set only by getAddress from the country address component; onClickRight refuses to return a
     * result while it is null.
     */
    private String countryLocation;

    /**
     * Layout this base activity inflates.
     */
    @Override
    public int getLayoutId() {
        return R.layout.location_map_google;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // After the base init, views and adapters come first because initLister attaches listeners
        // to them and listtomap sets the title bar image.
        super.init(savedInstanceState);
        initView();
        initLister();
        listtomap();
    }


    /**
     * @方法描述： 初始化控件
     * @传入参数： void
     * @返回参数： void
     */
    private void initView() {
        // Left text cancels (onClickLeft finishes) and right text confirms (onClickRight returns
        // the picked location).
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.queding));
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        adapter = new GoogleMapsAddressAdapter(this);
        adaptersearch = new GoogleMapsAddressAdapter(this);
        // Single choice mode is what lets setItemChecked highlight exactly one row.
        nearByList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // 设置refreshLayout 刷新监听
        refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh on the nearby list reruns the settings check and location request;
        // finishRefresh is called at once, so the spinner stops before any new fix or place list
        // arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                createLocationRequest();
                refreshLayout.finishRefresh();
            }

        });
        // Row 0 is marked checked even before any data exists, so the first row of each new result
        // list shows as selected.
        nearByList.setAdapter(adapter);
        //将第一个item设置为选中
        nearByList.setItemChecked(0, true);

        //搜索地址界面 listview
        sousuoListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        sousuoListview.setAdapter(adaptersearch);

        refreshLayout1.setEnableRefresh(true);
        // Pull-to-refresh on the search list repeats the text search with the current box text.
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGoogletextsearch(mlatLng, searchAddressEt.getText().toString());
                refreshLayout.finishRefresh();
            }

        });
        sousuoListview.setItemChecked(0, true);

        // mMap stays null until onMapReady runs, and changeCenter and addInfosOverlay both
        // dereference it.
        nearByMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.near_by_map_google);
        nearByMap.getMapAsync(this);


        // Built once with the location services API; onStart connects it, onStop disconnects it,
        // and onConnected leads to setUpMap.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }


        PackageManager pm = this.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Starts the settings check; on SUCCESS it requests location updates, which feed
        // onLocationChanged.
        createLocationRequest();

    }


    private void initLister() {


        // Opening the search panel disables the confirm button until a search row is picked or the
        // search is cancelled.
        search_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                issearchLayout = true;
                headerbar.setRightTextIsClick(false);
                searchLayout.setVisibility(View.VISIBLE);
            }
        });


        // Every text change starts a new search request; responses can finish in any order, so the
        // list shows whichever response arrives last.
        searchAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box hides the clear icon and sends no request, leaving the previous
                // results in the list.
                if (!TextUtils.isEmpty(searchAddressEt.getText().toString())) {
                    addressClear.setVisibility(View.VISIBLE);
                    getGoogletextsearch(mlatLng, searchAddressEt.getText().toString());

                } else {
                    addressClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Closing the search panel re-enables confirm and leaves the current selection unchanged.
        searchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerbar.setRightTextIsClick(true);
                issearchLayout = false;
                searchLayout.setVisibility(View.GONE);
            }
        });


        //搜索后点击item 进入地图
        sousuoListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Picking a search result closes the panel, moves the camera and marker there, and
            // loads nearby places and the reverse geocode for that point.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                headerbar.setRightTextIsClick(true);
                searchLayout.setVisibility(View.GONE);
                // Each guard returns after the panel is already hidden and confirm re-enabled, so
                // a bad row simply closes the search.
                if (resultsBeansSearch == null) {
                    return;
                }
                if (resultsBeansSearch.get(position) == null) {
                    return;
                }
                if (resultsBeansSearch.get(position).getGeometry() == null) {
                    return;
                }
                LatLng latLng = null;
                // When DeviceUtils.isChineseDevice is true, the result's lat/lng goes through
                // GPSUtil.gps84_To_Gcj02 and the returned pair is used as latitude and longitude;
                // otherwise the coordinates are used as received. Both branches then run the same
                // centre, marker and lookup steps.
                if (DeviceUtils.isChineseDevice(GooGleMapActivity.this)) {
                    double[] doubles = GPSUtil.gps84_To_Gcj02(resultsBeansSearch.get(position).getGeometry().getLocation().getLat(), resultsBeansSearch.get(position).getGeometry().getLocation().getLng());
                    latLng = new LatLng(doubles[0], doubles[1]);
                    mlatLng = new LatLng(doubles[0], doubles[1]);
                    changeCenter(mlatLng);
                    addInfosOverlay(mlatLng);
                    getGoogleLocation(mlatLng);
                    //将第一个item设置为选中
                    nearByList.setItemChecked(0, true);
                } else {
                    mlatLng = new LatLng(resultsBeansSearch.get(position).getGeometry().getLocation().getLat(), resultsBeansSearch.get(position).getGeometry().getLocation().getLng());
                    changeCenter(mlatLng);
                    addInfosOverlay(mlatLng);
                    getGoogleLocation(mlatLng);
                    //将第一个item设置为选中
                    nearByList.setItemChecked(0, true);
                }


            }
        });

        // Tapping a nearby row records that place as the selection but leaves the camera and
        // marker where they are.
        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                headerbar.setRightTextIsClick(true);
                if (resultsBeansAll == null) {
                    return;
                }
                if (resultsBeansAll.get(position) == null) {
                    return;
                }
                GoogleLocationBean.ResultsBean resultsBean = resultsBeansAll.get(position);
                if (resultsBean.getGeometry() == null) {
                    return;
                }
                mlatLng = new LatLng(resultsBean.getGeometry().getLocation().getLat(), resultsBean.getGeometry().getLocation().getLng());
                // The address text is the plus code's compound code, or null when the place has no
                // plus code.
                RequestBackBean.address = resultsBean.getPlus_code() != null ? resultsBean.getPlus_code().getCompound_code() : null;
                RequestBackBean.weidu = resultsBean.getGeometry().getLocation().getLat();
                RequestBackBean.jingdu = resultsBean.getGeometry().getLocation().getLng();

            }
        });


        // The current-location button asks for fused updates again, checking the permission first.
        dangqiandingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocationUpdates();
            }
        });


    }

    /**
     * @方法描述： 列表变map
     * @传入参数： void
     * @返回参数： void
     */
    private void listtomap() {
        // Sets the title bar's right-hand image.
        headerbar.setRightImageResource(R.drawable.nearby_listlookover_up);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding must follow super.onCreate so the bound views exist for init's listeners and
        // adapters.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        nearByMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.near_by_map_google);
    }

    /**
     * Overrides with an empty body, so results arriving here, including the one started with
     * REQUEST_CHECK_SETTINGS, cause no action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStop() {
        // Pairs with the connect in onStart; disconnecting only a connected client avoids acting
        // on one that never finished connecting.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // 移除
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the fragment reference when the activity is destroyed.
        if (nearByMap != null) {
            // 释放
            nearByMap = null;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the fused updates started by startLocationUpdates; onResume does not restart them,
        // so after a pause they resume only through refresh or the current-location button.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    @Override
    public void onStart() {
        // Connecting here leads to onConnected and then setUpMap.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Runs a text place search; Uri.encode percent-encodes the query, so "a b&c" is sent as
     * "a%20b%26c" and cannot break the URL's other parameters.
     */
    private void getGoogletextsearch(LatLng latlng, String text) {
        String latLngString = latlng == null ? "" : latlng.latitude + "," + latlng.longitude;
        String url = CApplication.GOOGLE_MAP_CHAXUN_URL + "&query=" + Uri.encode(text) + "&key=" + CApplication.googleApiKey;

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        // Runs asynchronously on the shared Retrofit call factory; the results arrive in the
        // MainCallBack methods below.
        RetrofitProvider
                .defaultRetrofit()
                .callFactory()
                .newCall(request).enqueue(new MainCallBack() {
            @Override
            public void onMainFailure(Call call, IOException e) {

            }

            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Gson gson = new Gson();
                        GoogleLocationBean googleLocationBean = gson.fromJson(response.body().string(), GoogleLocationBean.class);
                        if (googleLocationBean != null) {
                            List<GoogleLocationBean.ResultsBean> results = googleLocationBean.getResults();
                            // An empty or missing result list leaves the previous results and
                            // adapter data in place.
                            if (!ListUtils.isEmpty(results)) {
                                resultsBeansSearch = results;
                                adaptersearch.changeData(results);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });
    }

    /**
     * Starts two independent requests for the point: getAddress fills the province to street
     * fields and the country, and the nearby search fills the list. Either may finish first.
     */
    private void getGoogleLocation(LatLng latlng) {

        getAddress(latlng);
        String latLngString = latlng.latitude + "," + latlng.longitude;
        // Nearby search within 500 m of the point; a point at 1.5, 2.25 is sent as
        // "location=1.5,2.25".
        String url = CApplication.GOOGLE_MAP_PLACES_URL + "?location=" + latLngString +
                "&radius=500" +
                "&type=premise,subpremise,street_number" +
                "&key=" + CApplication.googleApiKey;

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        RetrofitProvider
                .defaultRetrofit()
                .callFactory()
                .newCall(request).enqueue(new MainCallBack() {
            @Override
            public void onMainFailure(Call call, IOException e) {

            }

            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Gson gson = new Gson();
                        GoogleLocationBean googleLocationBean = gson.fromJson(response.body().string(), GoogleLocationBean.class);

                        if (googleLocationBean != null) {
                            List<GoogleLocationBean.ResultsBean> results = googleLocationBean.getResults();
                            if (!ListUtils.isEmpty(results)) {
                                // The list and the adapter are replaced together, which keeps row
                                // positions aligned with resultsBeansAll.
                                resultsBeansAll = results;
                                adapter.changeData(results);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });


    }

    //在指定位置添加Overlay
    public void addInfosOverlay(LatLng latLng) {
        // Clearing first removes every marker, including any added by searchNearbyPlaces, so only
        // the newest pin is on the map.
        try {
            mMap.clear();
        } catch (Exception e) {
        }
        //定制Marker图标
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromResource(R.drawable.search_address);
        //在地图上添加Marker，并显示
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(bd);
        // The marker gets the title "NoClick"; onMarkerClick does not inspect titles.
        mMap.addMarker(markerOptions).setTitle("NoClick");
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Map setup waits for the client connection because it reads location availability and the
        // last fix through the client.
        setUpMap();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Keeps the current zoom and moves the camera without animation.
     */
    public void changeCenter(LatLng latLng) {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mMap.getCameraPosition().zoom));
    }


    @Override
    public void onLocationChanged(Location location) {

        // Only the first fix is handled. The delivered fix becomes the last location and is
        // converted once.
        if (!isfirstopen) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mLastLocation = location;
        if (DeviceUtils.isChineseDevice(GooGleMapActivity.this)) {
            double[] doubles = GPSUtil.gps84_To_Gcj02(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            mLastLocation.setLatitude(doubles[0]);
            mLastLocation.setLongitude(doubles[1]);
        }
        // mlatLng takes the converted coordinates, so the nearby search uses the same frame the
        // map is shown in.
        mlatLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
        getGoogleLocation(mlatLng);
        isfirstopen = false;
    }


    private GoogleMap mMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Enables zoom buttons and routes marker and map taps back to this activity.
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);
    }


    @Override
    public boolean onMarkerClick(Marker marker) {


        // Returning false leaves the map's default marker handling (camera move and info window)
        // in place.
        return false;
    }

    /**
     * Spherical law of cosines on an Earth radius of 6371 km, with the result multiplied by 1000
     * to give metres. For two equator points one degree of longitude apart: acos(cos(0.017453)) =
     * 0.017453 rad, and 0.017453 × 6371 × 1000 ≈ 111,195 m.
     */
    public double getDistance(LatLng point1, LatLng point2) {
        double R = 6371;

        double lat1 = point1.latitude * (Math.PI / 180);
        double lat2 = point2.latitude * (Math.PI / 180);
        double lon1 = point1.longitude * (Math.PI / 180);
        double lon2 = point2.longitude * (Math.PI / 180);

        double distance = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R * 1000;
        return distance;
    }


    /**
     * Holds the last fix, after any coordinate conversion, from setUpMap or onLocationChanged.
     */
    private Location mLastLocation;

    /**
     * Without fine location permission this only asks for it and returns. With permission it turns
     * on the my-location layer and, if a last fix exists, animates to it at zoom 12; it does not
     * load nearby places.
     */
    private void setUpMap() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 未授予权限，递实现权限请求流程
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            // 已经授予权限，执行需要 ACCESS_FINE_LOCATION 权限的操作
            mMap.setMyLocationEnabled(true);
            // Availability is checked first so getLastLocation is only called when the fused
            // provider reports a location is available.
            LocationAvailability locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);
            if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
                // Location is available, get the last known location
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                // Use mLastLocation to perform location-related operations
                if (mLastLocation != null) {
                    if (DeviceUtils.isChineseDevice(GooGleMapActivity.this)) {
                        double[] doubles = GPSUtil.gps84_To_Gcj02(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                        mLastLocation.setLatitude(doubles[0]);
                        mLastLocation.setLongitude(doubles[1]);
                    }
                    LatLng ff = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ff, 12));
                }
            }
        }
    }

    /**
     * Without the permission this only requests it; with it, updates use mLocationRequest, so
     * createLocationRequest must have run first.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 未授予权限，递实现权限请求流程
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            // 已经授予权限，可以继续进行位置更新
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    /**
     * 在地图上搜索附近的地点
     *
     * @param query 搜索的地点关键字
     */
    private void searchNearbyPlaces(String query) {
        // Initializes Places and creates a new client on every call.
        Places.initialize(getApplicationContext(), googlevalue); // 初始化 Places API
        placesClient = Places.createClient(this);

        Geocoder geocoder = new Geocoder(this);
        try {
            // getFromLocationName performs a lookup that can throw IOException, handled by the
            // catch below; only the first match is asked for.
            List<Address> addresses = geocoder.getFromLocationName(query, 1);

            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                LatLng latLng = new LatLng(36.6856712, 117.1500049);

                // 移动地图到固定坐标
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

                // 准备查询请求
                FindCurrentPlaceRequest request = FindCurrentPlaceRequest.newInstance(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG));

                // 检查权限
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // 处理缺乏权限的情况
                    return;
                }

                // 发起查询
                placesClient.findCurrentPlace(request)
                        .addOnSuccessListener((response) -> {

                            // Adds one titled marker per likely place, without clearing the
                            // markers already on the map.
                            for (PlaceLikelihood placeLikelihood : response.getPlaceLikelihoods()) {
                                Place place = placeLikelihood.getPlace();
                                mMap.addMarker(new MarkerOptions().position(place.getLatLng()).title(place.getName()));
                            }
                        })
                        .addOnFailureListener((exception) -> {
                            // 处理其他错误
                            Log.e("PlacesAPI", "搜索附近地点失败: " + exception.getMessage());
                        });

            } else {
                // 没有找到地址
                Log.e("PlacesAPI", "未找到该地址: ");
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("PlacesAPI", "地理编码出错: ");
        }
    }

    /**
     * Reverse-geocodes the point and keeps the result with the most address components. Its
     * components set RequestBackBean's region and street fields and countryLocation.
     */
    private void getAddress(LatLng latlng) {
        String latLngString = latlng.latitude + "," + latlng.longitude;
        String url = CApplication.GOOGLE_MAP_ADDRESS + "?latlng=" + latLngString + "&" +
                "type=premise," +
                "subpremise," +
                "street_number" +
                "&key=" + CApplication.googleApiKey;
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        RetrofitProvider
                .defaultRetrofit()
                .callFactory()
                .newCall(request).enqueue(new MainCallBack() {
            @Override
            public void onMainFailure(Call call, IOException e) {

            }

            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Gson gson = new Gson();
                        GoogleGeocodAddressBean googleGeocodAddressBean = gson.fromJson(response.body().string(), GoogleGeocodAddressBean.class);
                        if (googleGeocodAddressBean != null) {
                            List<GoogleGeocodAddressBean.ResultsBean> results = googleGeocodAddressBean.results;
                            if (!ListUtils.isEmpty(results)) {
                                // Ties keep the earliest result; for component counts 4, 7 and 7
                                // the loop picks index 1.
                                int max = 0;
                                for (int i = 1; i < results.size(); i++) {
                                    if (results.get(i).address_components.size() > results.get(max).address_components.size()) {
                                        max = i;
                                    }
                                }
                                // Components are checked in order, so a later component with the
                                // same type overwrites an earlier one. A type absent from this
                                // result leaves that field at its previous value.
                                for (GoogleGeocodAddressBean.ResultsBean.AddressComponentsBean addressComponentsBean : results.get(max).address_components) {
                                    if (addressComponentsBean.types.contains("administrative_area_level_1")) {
                                        RequestBackBean.sheng = addressComponentsBean.long_name;
                                    }
                                    if (addressComponentsBean.types.contains("administrative_area_level_2")) {
                                        RequestBackBean.shi = addressComponentsBean.long_name;
                                    }
                                    if (addressComponentsBean.types.contains("administrative_area_level_3")) {
                                        RequestBackBean.qu = addressComponentsBean.long_name;
                                    }
                                    if (addressComponentsBean.types.contains("route")) {
                                        RequestBackBean.jiedao = addressComponentsBean.long_name;
                                    }
                                    if (addressComponentsBean.types.contains("country")) {
                                        countryLocation = addressComponentsBean.long_name;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }


    private static final int REQUEST_CHECK_SETTINGS = 2;
    private LocationRequest mLocationRequest;

    /**
     * Asks for high-accuracy fixes every 10 s, and no faster than every 5 s, then checks the
     * device's location settings against that request.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // SUCCESS starts updates, RESOLUTION_REQUIRED shows the system dialog to change
                // settings, and SETTINGS_CHANGE_UNAVAILABLE does nothing, so no updates start in
                // that case.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // 位置设置已经满足
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // 位置设置不满足，可以由用户进行设置解决
                        try {
                            // 显示对话框提示用户设置位置设置
                            status.startResolutionForResult(GooGleMapActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // 捕获异常并处理
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // 位置设置不可用，无法满足位置需求
                        break;
                }
            }
        });
    }

    /**
     * Event bus hook with an empty body.
     */
    public void onEventMainThread(final MenuToggleEventR event) {
    }

    @Override
    public void onClickLeft(View v) {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Confirm does nothing until a reverse geocode has set the country, even if a point is
        // already selected.
        if (RequestBackBean == null) {
            return;
        }
        if (countryLocation == null) {
            return;
        }
        Intent intent = new Intent();
        // The caller receives the selection under "amapbean", the "apiname" extra it passed in,
        // and the country name.
        intent.putExtra("amapbean", RequestBackBean);
        intent.putExtra("apiname", getIntent().getStringExtra("apiname"));
        intent.putExtra("country", countryLocation);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A map tap selects the raw tapped coordinates with no address text and no coordinate
     * conversion, then moves the pin there and runs the lookups; mlatLng is not updated.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        //将第一个item设置为选中
        nearByList.setItemChecked(0, true);
        RequestBackBean.address = null;
        RequestBackBean.weidu = latLng.latitude;
        RequestBackBean.jingdu = latLng.longitude;
        changeCenter(latLng);
        addInfosOverlay(latLng);
        getGoogleLocation(latLng);

    }
}
