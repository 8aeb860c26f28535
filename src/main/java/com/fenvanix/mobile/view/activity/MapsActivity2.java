/*
 * Map screen fragment: once its views are bound it sets up the title bar and an AMap view, then
 * asks LocationManager for location updates. Each successful fix is stored in lastDBLocation,
 * hides the failure notice, recentres the camera at zoom 17 and replaces the markers with one
 * marker whose info window shows the address. Clicks on the text views and the relocation button
 * reuse lastDBLocation to open other screens or to restart location. MapView lifecycle calls are
 * forwarded from the fragment's own lifecycle, and the static instance points at the live fragment
 * until it is destroyed.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MapInfoWinAdapter;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.customer.CustomerActivity;
import com.fenvanix.mobile.view.nearby.NearByMapActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class MapsActivity2 extends BaseFragment implements AMap.OnInfoWindowClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener,
        ZentaRioTitleBar.OnTitleBarSearchClickListener {
    @BindView(R.id.fujin_tv)
    TextView fujinLayout;
    @BindView(R.id.qiandao_tv)
    TextView qiandaoLayout;
    @BindView(R.id.map_relocation)
    ImageView mapRelocation;
    @BindView(R.id.cant_get_location)
    TextView cantGetLocation;
    @BindView(R.id.main_bmapView)
    MapView mMapView;//地图视图
    /**
     * Taken from mMapView in initMap; every later map call assumes initMap has already run.
     */
    private AMap aMap = null;// 地图控制器

    @BindView(R.id.address_weitiao)
    TextView addressWeitiao;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Read from the "canBack" argument in initHeader; it selects what the left and right title bar
     * buttons do.
     */
    private boolean canBack = false;
    /**
     * Set in init and cleared in onDestroy only if it still refers to this fragment, so destroying
     * an older fragment does not wipe a newer one's reference.
     */
    public static MapsActivity2 instance;

    /**
     * canBack is unboxed when it is put into the bundle, so it must not be null; initHeader reads
     * it back.
     */
    public static MapsActivity2 newInstance(Boolean canBack) {
        MapsActivity2 mapsFragment = new MapsActivity2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", canBack);
        mapsFragment.setArguments(bundle);
        return mapsFragment;
    }

    /**
     * Order matters: the header is configured before the badge count is written to it, and
     * instance is published before the map starts location requests.
     */
    public void init() {
        super.init();
        initHeader();
        MessageSetNCL();
        instance = this;
        initMap();
    }

    /**
     * Writes the count as text, then picks the badge. For 1 to 99 only setTzView(1) is called and
     * setNumView keeps its earlier value. Above 99, e.g. 150, setTzView is switched back to 0 and
     * setNumView(1) is used instead. For 0 or less both are set to 0.
     */
    public void MessageSetNCL() {
        long n = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(n + "");
        if (n > 0) {
            headerbar.setTzView(1);
            if (n > 99) {

                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);

        }

    }

    /**
     * Without arguments canBack stays false. When it is false, the base fragment's setHeader
     * configures the bar instead of the left image being shown.
     */
    private void initHeader() {
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        headerbar.setOnTitleBarClickListener(this);

        if (canBack == true) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
        }
        headerbar.setSearchGoneView(0);
    }

    /**
     * Shows the cantGetLocation notice only while the latest location attempt has failed.
     */
    private void onLocationFinish(boolean isSuccess) {
        if (isSuccess) {
            cantGetLocation.setVisibility(View.GONE);
        } else {
            cantGetLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * aMap is fetched only once, so later calls reuse the same controller. The built-in position
     * dot is hidden (showMyLocation false, transparent fill and stroke), so the marker from
     * drawMarkers is the only position shown. Updates run every 2000 ms.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle = myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle = myLocationStyle.interval(2000);
        myLocationStyle = myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle = myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle = myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//地图等级
        aMap.setMyLocationEnabled(true);//启动定位设置
        aMap.getUiSettings().setCompassEnabled(true);//开启指南针
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//不显示自带的定位按钮
        MapInfoWinAdapter adapter = new MapInfoWinAdapter(mContext);
        aMap.setInfoWindowAdapter(adapter);
        aMap.setOnInfoWindowClickListener(this);
        initLocation();
        qiandaoLayout.setOnClickListener(this);
        fujinLayout.setOnClickListener(this);
        mapRelocation.setOnClickListener(this);
        addressWeitiao.setOnClickListener(this);

    }


    public static final float ZOOMTO = 16;


    /**
     * Most recent location. It holds the last successful fix, or after a failed one whatever
     * getLastKnownLocation returns, which may be null; the click handlers check for null before
     * using it.
     */
    private AMapLocation lastDBLocation;


    /**
     * 开始定位
     */
    private void initLocation() {
        // Each call starts a new request with a new listener. It runs from initMap, from the
        // relocation button and whenever the fragment is shown again. An error code of 0 means
        // success.
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    lastDBLocation = aMapLocation;
                    onLocationFinish(true);
                    showMarkOverlay(aMapLocation);
                } else {
                    onLocationFinish(false);
                    // On failure the camera and marker stay as they were; only the stored location
                    // falls back.
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Clicking an open info window just closes it.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Location updates are stopped and the map view is destroyed before the superclass. Any
        // exception goes to Tools.handle, so super.onDestroy still runs.
        try {
            if (instance == this) instance = null;
            LocationManager.getInstance().destroyLocation();
            mMapView.onDestroy();
        } catch (Exception re) {
            Tools.handle(re);
        }
        super.onDestroy();
    }


    /**
     * -显示定位标记
     *
     * @param aMapLocation 定位结果
     */
    private void showMarkOverlay(AMapLocation aMapLocation) {
        // The label text is the address plus the description, cut to 18 characters followed by
        // "..."; a 25-character text keeps its first 18 characters. The camera and marker are then
        // set through initAMap at zoom 17.
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        TextView tv = (TextView) View.inflate(mContext, R.layout.map_make_item, null);
        String address = aMapLocation.getAddress() + StringUtils.remove(aMapLocation.getDescription(), "在");
        tv.setText(address.length() > 18 ? address.substring(0, 18) + "..." : address);
        initAMap(aMapLocation.getLatitude(),
                aMapLocation.getLongitude(),
                17);
    }

    private void initAMap(double fromLatitude, double fromLongitude,
                          float zoomTo) {

        // Builds the camera position with the given zoom, a tilt of 0 and a bearing of 30 degrees.
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(new LatLng(fromLatitude,
                        fromLongitude), zoomTo, 0, 30));
        aMap.moveCamera(cameraUpdate);
        drawMarkers(fromLatitude, fromLongitude);

    }

    /**
     * clear(true) removes all overlays but keeps the my-location layer, so only one position
     * marker exists at a time. The snippet reads lastDBLocation, so this must run after it is set,
     * as onLocationChanged does.
     */
    public void drawMarkers(double latitude, double longitude) {

        aMap.clear(true);

        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latitude, longitude)).draggable(true)
                .snippet(lastDBLocation.getAddress() + "\n" + StringUtils.remove(lastDBLocation.getDescription(), "在"))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_dingwei));

        // Showing the info window at once renders the snippet through the MapInfoWinAdapter set in
        // initMap.
        aMap.addMarker(markerOptions).showInfoWindow();

    }

    @Override
    public void onPause() {
        // The MapView is paused and resumed along with the fragment; the null checks cover a view
        // that has not been bound yet.
        if (mMapView != null) mMapView.onPause();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before mMapView.onCreate, because ButterKnife is what fills the
        // mMapView field.
        ButterKnife.bind(this, view);
        if (mMapView != null)
            mMapView.onCreate(savedInstanceState);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        if (mMapView != null)
            mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, a new location request starts.
        if (hidden == false) {
            initLocation();
        }
    }

    @Override
    public void onClickLeft(View v) {
        // With canBack the hosting activity closes; otherwise TaoYijiFragActivity opens with a
        // fixed key.
        if (canBack == true) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View v) {
        // The event type depends on canBack; both events are posted with the same false and true
        // arguments.
        if (canBack == true) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The map view's state is saved into the same bundle after the fragment's own.
        if (mMapView != null)
            mMapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields.
        if (view == mapRelocation) {
            initLocation();
        } else if (view == fujinLayout) {
            startActivity(new Intent(getActivity(), NearByMapActivity.class));
        } else if (view == qiandaoLayout) {
            // This needs a stored location and CApplication.eventPermission; otherwise a toast
            // says which one is missing. The location is copied into a MapLocation, with the
            // altitude turned into a string, and passed to CustomerActivity under the
            // "MapsActivity" key.
            if (lastDBLocation == null) {
                Utils.setFaceToast(mContext, getResources().getString(R.string.sign_in_no_address));
            } else if (!CApplication.eventPermission) {
                Utils.setFaceToast(mContext, getResources().getString(R.string.nopermission_event));
            } else {
                String address = LocationManager.getDetailAddr(lastDBLocation, false);
                MapLocation location = new MapLocation();
                location.setAddress(address);
                location.setLatitude(lastDBLocation.getLatitude());
                location.setLongitude(lastDBLocation.getLongitude());

                location.setGuojia(lastDBLocation.getCountry());
                location.setSheng(lastDBLocation.getProvince());
                location.setShi(lastDBLocation.getCity());
                location.setQu(lastDBLocation.getDistrict());
                location.setMoreAddress(lastDBLocation.getStreet());
                location.setHaiba(lastDBLocation.getAltitude() + "");
                Intent intent = new Intent(getActivity(), CustomerActivity.class);
                intent.putExtra("MapsActivity", location);
                startActivity(intent);
            }
        } else if (view == addressWeitiao) {
            // Does nothing without a stored location. Otherwise it builds the same MapLocation as
            // above and opens MapsActivityAddress2 with the extra "WEITIAO" set to true.
            if (lastDBLocation == null) {
                return;
            } else {
                String address = LocationManager.getDetailAddr(lastDBLocation, false);
                MapLocation location = new MapLocation();
                location.setAddress(address);
                location.setLatitude(lastDBLocation.getLatitude());
                location.setLongitude(lastDBLocation.getLongitude());

                location.setGuojia(lastDBLocation.getCountry());
                location.setSheng(lastDBLocation.getProvince());
                location.setShi(lastDBLocation.getCity());
                location.setQu(lastDBLocation.getDistrict());
                location.setMoreAddress(lastDBLocation.getStreet());
                location.setHaiba(lastDBLocation.getAltitude() + "");
                Intent intent = new Intent(getActivity(), MapsActivityAddress2.class);
                intent.putExtra("MapsActivity", location);
                intent.putExtra("WEITIAO", true);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClickCreate(View v) {
        startActivity(new Intent(mContext, NewCreateListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.map2;
    }

    /**
     * Search clicks are ignored.
     */
    @Override
    public void onClickSearch(View view) {

    }
}
