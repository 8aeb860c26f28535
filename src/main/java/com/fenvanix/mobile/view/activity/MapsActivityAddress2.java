/*
 * Lets the user pick an address on an AMap map. A location fix from LocationManager centres the
 * map, places a marker and starts a paged search for nearby places, and tapping a result either
 * returns it to the caller or, when isWeiTiao is set, moves the marker there. When isWeiTiao is
 * set, the header shows cancel and confirm, and confirm forwards the chosen MapLocation to
 * CustomerActivity. The fields page, keys and lastDBLocation are shared by the search box, the
 * pull-to-refresh callbacks and the location callback, and onPoiSearched reads page to decide
 * whether results replace or extend poiLlists. A second path, fed by the map's own location layer,
 * reverse-geocodes each fix, recentres the map and runs an unpaged place search.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MapsAddressAdapter2;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.customer.CustomerActivity;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener for its own place searches and reverse geocodes, and as the
 * title bar's click handler, so every result comes back through the callbacks at the end of this
 * class.
 */
public class MapsActivityAddress2 extends BaseActivity implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Set in init to the newest instance and cleared when that instance is destroyed.
     */
    public static MapsActivityAddress2 instance;


    @BindView(R.id.request)
    Button request;


    /**
     * en 表示英文   else  表示中文
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.file_activity_listview)
    ListView fileActivityListview;
    @BindView(R.id.cant_get_location)
    TextView cantGetLocation;
    @BindView(R.id.amapView2)
    MapView mmMapView; //地图

    /**
     * Last fix reported by the map's location layer; it is stored before each reverse-geocode
     * request because onRegeocodeSearched reads it when the result arrives.
     */
    private Location local; //当前位置
    /**
     * Address handed on: it starts as the intent's "MapsActivity" extra and is rebuilt on each
     * list tap, and onClickRight refuses to continue while it is null.
     */
    private MapLocation locations;

    /**
     * 1-based page of the current place search; when a result arrives, 1 means it replaces the
     * list and higher values mean it is appended.
     */
    private int page = 1;
    MapsAddressAdapter2 adapter;

    /**
     * Backs the adapter. On a non-empty first page, index 0 is poiInfo2 when a fix exists, which
     * is why the tap handler treats position 0 differently.
     */
    List<PoiItem> poiLlists = new ArrayList<>();

    Poi poiInfo = null;
    /**
     * Entry for the current fix, rebuilt on each successful location and put at the head of each
     * non-empty first page.
     */
    PoiItem poiInfo2 = null;

    private boolean isWeiTiao = false;//是否为微调

    /**
     * Keyword from the search box. It stays empty until the user submits, so earlier searches list
     * all places inside the search radius.
     */
    private String keys = "";


    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @BindView(R.id.et_search_content)
    ClearEditText searchet;
    @BindView(R.id.sousuo_image)
    ImageView sousuoimage;
    @BindView(R.id.sousuo_hint_text)
    TextView hinttext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        initIntent();
        initHeader();
        mmMapView.onCreate(savedInstanceState); //创建地图
        if (aMap == null) {
            aMap = mmMapView.getMap();
        }
        initMap();
        searchet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Appending an empty string turns the Editable into a String.
                    keys = searchet.getText() + "";
                    // A new keyword restarts paging, so onPoiSearched replaces the list instead of
                    // appending to it.
                    page = 1;
                    goSearch(page, lastDBLocation);
                    return true;
                }
                return false;
            }
        });

        searchet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the hint label hides and the search icon shows. On losing focus they
                // swap back only if the box is empty, so typed text keeps the focused look.
                if (hasFocus) {
                    hinttext.setVisibility(View.GONE);
                    sousuoimage.setVisibility(View.VISIBLE);
                    searchet.setHint(getString(R.string.search_sousuo));
                } else if (searchet.getText() == null || TextUtils.isEmpty(searchet.getText().toString())) {
                    hinttext.setVisibility(View.VISIBLE);
                    sousuoimage.setVisibility(View.GONE);
                    searchet.setHint("");
                }
            }
        });


    }

    private void initIntent() {
        // Missing extras give false and null, so a plain launch picks an address and returns it
        // directly.
        isWeiTiao = getIntent().getBooleanExtra("WEITIAO", false);
        locations = (MapLocation) getIntent().getSerializableExtra("MapsActivity");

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

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page around the same fix, and onPoiSearched appends
                // it.
                page++;
                goSearch(page, lastDBLocation);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                goSearch(page, lastDBLocation);
            }
        });

        refreshLayout.setEnableLoadMore(true);

        adapter = new MapsAddressAdapter2(MapsActivityAddress2.this);
        fileActivityListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fileActivityListview.setAdapter(adapter);
        fileActivityListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps before any results arrive. After that, the position maps straight
                // onto poiLlists because the adapter is fed that list.
                if (poiLlists.size() > 0) {
                    PoiItem item = poiLlists.get(position);

                    // Coordinates always come from the tapped place. Country, region, altitude and
                    // the default address come from the last fix when there is one.
                    locations = new MapLocation();
                    locations.setLatitude(item.getLatLonPoint().getLatitude());
                    locations.setLongitude(item.getLatLonPoint().getLongitude());
                    if (lastDBLocation != null) {
                        locations.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
                        locations.setGuojia(lastDBLocation.getCountry());
                        locations.setSheng(lastDBLocation.getProvince());
                        locations.setShi(lastDBLocation.getCity());
                        locations.setQu(lastDBLocation.getDistrict());
                        locations.setHaiba(lastDBLocation.getAltitude() + "");
                    }


                    // Row 0 is the current-location entry, whose snippet already holds the full
                    // address. Other rows get province, city and district prefixed: province "A",
                    // city "B", district "C" and snippet "D 1" give "ABCD 1". Without a fix, the
                    // bare snippet is used.
                    if (position != 0 && lastDBLocation != null) {
                        locations.setAddress(lastDBLocation.getProvince() + lastDBLocation.getCity() + lastDBLocation.getDistrict() + item.getSnippet());
                    } else {
                        locations.setAddress(item.getSnippet());
                    }

                    // When isWeiTiao is set, a tap only moves the camera and marker and keeps the
                    // screen open for confirmation. Otherwise the address goes back to the caller
                    // under "Location" with RESULT_OK.
                    if (isWeiTiao) {
                        showMarkOverlayOther(item);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("Location", locations);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks LocationManager to locate again; the null second argument means this call
                // supplies no listener of its own.
                LocationManager.getInstance().startLocation(MapsActivityAddress2.this, null);
            }
        });
    }


    /**
     * Zoom used for the first view and for recentring after a reverse geocode. Marker overlays for
     * a fix or a tapped place use 17 instead.
     */
    public static final float ZOOMTO = 16f;


    /**
     * Last fix from LocationManager, or its last known location after a failure. Every paged
     * search centres on it, and while it is null goSearch only closes the spinners and turns
     * pull-to-refresh off.
     */
    private AMapLocation lastDBLocation;

    /**
     * 定位中
     */
    private void onLocationing() {
        headerbar.beginProgress();
        if ("en".equals(mEns)) {
            headerbar.setTitle("Is positioning...");
        } else {
            headerbar.setTitle("正在定位...");
        }

    }

    /**
     * 定位完成
     */
    private void onLocationFinish(boolean showcontent) {
        // Stops the header progress and restores the default title.
        headerbar.completeProgress();
        headerbar.setTitle(getString(R.string.dingwei));
    }

    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private CameraPosition cameraBean;

    private void initMap() {

        if (aMap == null) {
            aMap = mmMapView.getMap();
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);//定位一次，且将视角移动到地图中心点。
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // Transparent fill and stroke hide the accuracy circle, and with the dot hidden the layer
        // draws nothing while still reporting fixes to the listener below.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.showMyLocation(false);//不显示定位小蓝点
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOMTO));//设置地图的默认缩放级别
        // 设置为true表示开启显示定位层并可以触发定位，false表示隐藏定位层并不可以触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // 注册监听函数
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                local = location;
                try {
                    geocoderSearch = new GeocodeSearch(MapsActivityAddress2.this);
                } catch (AMapException e) {
                    e.printStackTrace();
                }

                geocoderSearch.setOnGeocodeSearchListener(MapsActivityAddress2.this);

                // 获得经纬度对应的坐标点
                LatLonPoint point = new LatLonPoint(local.getLatitude(), local.getLongitude());
                // 设置反地理编码请求参数
                RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
                // 获得点坐标对应的地址描述
                geocoderSearch.getFromLocationAsyn(query);
            }
        });
        // The LocationManager request runs alongside the map's own location layer; its callback
        // drives the paged list, while the layer drives the reverse-geocode path.
        initLocation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.baidu_address2;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Location updates stop whenever the screen leaves the foreground. This class's onResume
        // does not restart them, but the request button calls startLocation again.
        LocationManager.getInstance().destroyLocation();
    }


    @Override
    public void onDestroy() {
        // Only the current instance clears the static reference, so destroying an older screen
        // leaves a newer screen's registration in place.
        if (instance == this) {
            instance = null;
        }
        try {
            // Any exception from tearing down the map goes to Tools.handle, so super.onDestroy
            // still runs.
            mmMapView.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView writes its own state into the bundle, and init hands that bundle back to
        // mmMapView.onCreate.
        mmMapView.onSaveInstanceState(outState);
    }

    public static final int RE_CODE = 1001;


    /**
     * Moves the camera to the fix at zoom 17 and places the single marker there. The label text is
     * cut to 18 characters plus "..." when longer, so a 25-character address keeps its first 18.
     */
    private void showMarkOverlay(AMapLocation location) {
        LatLng geoPoint = new LatLng(location.getLatitude(), location.getLongitude());
        TextView markView = (TextView) View.inflate(mContext, R.layout.map_make_item, null);
        String address = location.getAddress() + StringUtils.remove(location.getDescription(), "在");
        markView.setText(address.length() > 18 ? address.substring(0, 18) + "..." : address);
        initAMap(location.getLatitude(), location.getLongitude(), 17);
    }

    /**
     * Same as showMarkOverlay, but for a tapped place, using its snippet as the label text.
     */
    private void showMarkOverlayOther(PoiItem item) {
        LatLng geoPoint = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
        TextView markView = (TextView) View.inflate(mContext, R.layout.map_make_item, null);
        if (item != null) {
            String address = item.getSnippet();
            markView.setText(address.length() > 18 ? address.substring(0, 18) + "..." : address);
            initAMap(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), 17);
        }
    }


    /**
     * 移动地图视角到指定位置并绘制标记
     */
    private void initAMap(double lat, double lng, float zoom) {
        // CameraPosition takes target, zoom, tilt and bearing, so the view is untilted and rotated
        // 30 degrees.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), zoom, 0, 30));
        aMap.moveCamera(update);
        drawMarkers(lat, lng);
    }

    /**
     * 绘制系统默认的1种marker背景图片
     */
    public void drawMarkers(double lat, double lng) {
        // clear(true) removes earlier markers but keeps the my-location layer. Because exactly one
        // marker is then added, at most one marker shows at a time.
        aMap.clear(true);
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng)).draggable(true);
        Marker marker = aMap.addMarker(markerOptions);
        // The info window opens as soon as the marker is added.
        marker.showInfoWindow();
    }


    @Override
    public void onPause() {
        mmMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mmMapView.onResume();
        super.onResume();
    }

    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only error code 0 counts as success. A success without an address is treated
                // like no location: it shows the hint label and starts no search.
                if (aMapLocation.getErrorCode() == 0) {//定位成功
                    if (aMapLocation.getAddress() != null) {
                        cantGetLocation.setVisibility(View.GONE);
                        // This fix becomes the centre for every later page, refresh and keyword
                        // search.
                        lastDBLocation = aMapLocation;
                        showMarkOverlay(lastDBLocation);
                        page = 1;
                        // Each successful fix restarts the list from page 1.
                        goSearch(page, lastDBLocation);

                        String title = getString(R.string.dingwei_location);
                        LatLonPoint point = new LatLonPoint(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
                        String address = lastDBLocation.getAddress() + StringUtils.remove(lastDBLocation.getDescription(), "在");
                        // The entry's snippet holds the full display address, and the tap handler
                        // uses it unchanged when row 0 is picked.
                        poiInfo2 = new PoiItem(title, point, address, address);
                    } else {
                        cantGetLocation.setVisibility(View.VISIBLE);
                    }

                } else {
                    // The toast ends with the error code. The last known location becomes the
                    // centre for later refreshes and searches, but no search starts here.
                    showToast(getString(R.string.dingweishibai) + aMapLocation.getErrorCode());
                    cantGetLocation.setVisibility(View.VISIBLE);
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // The right button acts only when isWeiTiao is set. It passes the chosen address on to
        // CustomerActivity and closes this screen, unless CApplication.eventPermission is off, in
        // which case it shows a toast and stays.
        if (isWeiTiao) {
            if (locations == null) {
                Toast.makeText(this, getString(R.string.cant_check_address), Toast.LENGTH_SHORT).show();
            } else {
                if (!CApplication.eventPermission) {
                    Utils.setFaceToast(mContext, getResources().getString(R.string.nopermission_event));
                    return;
                }
                Intent intent = new Intent(this, CustomerActivity.class);
                intent.putExtra("MapsActivity", locations);
                startActivity(intent);
                finish();
            }
        }
    }


    private void goSearch(int page, AMapLocation aM) {
        try {
            // With no fix, no request is sent: the spinner matching the page is closed so it does
            // not keep spinning, and pull-to-refresh is turned off.
            if (aM != null) {
                LatLonPoint point = new LatLonPoint(aM.getLatitude(), aM.getLongitude());
                PoiSearch.Query query = new PoiSearch.Query(keys, "", "");
                query.setPageSize(10);// 设置每页最多返回多少条poiitem
                // Uses the 1-based page field directly as the request's page number.
                query.setPageNum(page);//设置查询页码
                query.setCityLimit(true);//限制在当前城市内查询
                PoiSearch poiSearch = new PoiSearch(MapsActivityAddress2.this, query);
                poiSearch.setBound(new PoiSearch.SearchBound(point, 1500));//以定位点为中心搜索，半径1500米
                poiSearch.setOnPoiSearchListener(this);// 设置搜索监听
                poiSearch.searchPOIAsyn();// 异步搜索
            } else {
                if (page == 1) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadMore();
                    }
                }

                refreshLayout.setEnableRefresh(false);
            }

        } catch (AMapException e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始进行poi搜索
     */
    private void query(String name, double latitude, double longitude) {
        // Unpaged search around the given point, sent with page number 0. Its results reach
        // onPoiSearched, which replaces or appends according to the page field, not this request.
        try {
            PoiSearch.Query query = new PoiSearch.Query(name, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            query.setPageSize(10);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);//设置查询页码
            query.setCityLimit(true);//限制在当前城市内查询
            PoiSearch poiSearch = new PoiSearch(MapsActivityAddress2.this, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1500));//以给定坐标为中心搜索，半径1500米
            poiSearch.setOnPoiSearchListener(this);// 设置搜索监听

            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. A page with fewer than 10 results
     * turns load-more off, and a full page turns it back on. A null first page shows a toast
     * and leaves the list as it was.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Any non-failing callback, even an empty one, hides the no-location hint.
        cantGetLocation.setVisibility(View.GONE);
        if (poiResult != null) {
            if (page == 1) {
                poiLlists.clear();
                adapter.changeData(poiLlists);
                if (page == 1) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadMore();
                    }
                }
                // A first page with no places leaves the list empty.
                if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                    // The current-location entry goes first, so 10 places give 11 rows with
                    // load-more left on, and 7 places give 8 rows with load-more off.
                    if (poiInfo2 != null) {
                        poiLlists.add(poiInfo2);
                    }
                    if (poiResult.getPois().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    // Turns refresh back on in case goSearch had turned it off while there was no
                    // fix.
                    refreshLayout.setEnableRefresh(true);
                    poiLlists.addAll(poiResult.getPois());
                    adapter.changeData(poiLlists);
                }
            } else {
                // A later page lands after the current-location entry and the earlier pages, so a
                // second full page takes the list from 11 to 21 rows.
                refreshLayout.finishLoadMore();
                if (poiResult.getPois().size() < 10) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                poiLlists.addAll(poiResult.getPois());
                adapter.changeData(poiLlists);
            }

        } else {
            if (page == 1) {
                Utils.setFaceToast(MapsActivityAddress2.this, "无搜索结果");
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            } else {
                // A null later page ends loading and also turns pull-to-refresh off.
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(false);
            }
        }
    }

    /**
     * Required by the listener interface; single-item results are not used.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }



    /**
     * Required by the listener interface; forward geocode results are not used.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The result code picks the outcome: 1000 takes the success path, each other listed code
        // shows its own failure toast, and any unlisted code shows a generic one.
        switch (i) {
            case 1802:
            case 1804:
            case 1806:
                showToast("定位失败,请检查您的网络!");
                break;
            case 1008:
                showToast("定位失败,MD5安全码未通过验证!");
                break;
            case 1000:
                // On success the camera recentres on the stored fix at ZOOMTO with a fresh marker,
                // and a place search with no keyword runs around it.
                initAMap(local.getLatitude(), local.getLongitude(), ZOOMTO);

                query("", local.getLatitude(), local.getLongitude());

                // The camera listener is set again on each success. It only records in cameraBean
                // where the camera settles once each move ends.
                aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {

                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {
                        cameraBean = cameraPosition;
                    }
                });
                break;
            case 1012:
                showToast("定位失败,请检查您的权限!");
                break;
            case 1200:
                showToast("定位失败,请检查您的定位服务是否已经开启!");
                break;
            default:
                showToast("定位失败!");
                break;
        }
    }
}
