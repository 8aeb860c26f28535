/*
 * Shows nearby CRM records or companies around the device position or a searched address, either
 * as numbered markers on an AMap map or as a list. A location fix (initLocation) sets the query
 * centre and origin, then getNearbyData asks the server for records of the chosen object prefix
 * within the chosen radius, and the reply goes to addInfosOverlay on the map or setListParger in
 * the list. A typed search runs getJuliAndPaixu, whose POI callback re-centres the query. Company
 * mode runs a chain instead: getTianyanData fetches companies, getLead and jiegou drop those
 * already stored as lead or account, a distance pass measures each one through the same POI
 * callback, and overFujinGongsi filters by radius. Fields such as isSearch, haveSearch,
 * firstLocation, isSelect, isNearByCom, isMap and the cursors num and fuJinNum decide which branch
 * each asynchronous callback takes.
 */
package com.fenvanix.mobile.view.nearby;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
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
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.NearByUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NearByListAdapter;
import com.fenvanix.mobile.adapter.NearByListTianAdapter;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.NearBYCompanyChangeDialog;
import com.fenvanix.mobile.dialog.NearByPopupwindow;
import com.fenvanix.mobile.entity.NearByFilterEntity;
import com.fenvanix.mobile.entity.TianYanEntity;
import com.fenvanix.mobile.entity.TwoOb;
import com.fenvanix.mobile.entity.beau.BeauListEntity;
import com.fenvanix.mobile.entity.chatter.ChatterEventType;
import com.fenvanix.mobile.entity.map.NearByMapInfo;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.http.MainCallBack;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.NearByMapScreenActivity;
import com.fenvanix.mobile.view.activity.NewSelectActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

/**
 * 附近地图
 */

public class NearByMapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, NearByPopupwindow.onItemPopupClick, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.near_by_map2)
    MapView nearByMap;
    @BindView(R.id.near_by_title_long_layout)
    LinearLayout nearByTitleLongLayout;
    @BindView(R.id.near_by_title_long_tv)
    TextView nearByTitleLongTv;
    @BindView(R.id.near_by_title_long_iv)
    ImageView nearByTitleLongIv;
    @BindView(R.id.near_by_title_lei_layout)
    LinearLayout nearByTitleLeiLayout;
    @BindView(R.id.near_by_title_lei_tv)
    TextView nearByTitleLeiTv;
    @BindView(R.id.near_by_title_lei_iv)
    ImageView nearByTitleLeiIv;
    @BindView(R.id.near_by_list_iv)
    ImageView nearByListIv;
    @BindView(R.id.near_by_map_all)
    LinearLayout nearByMapAll;
    @BindView(R.id.near_by_map_top_layout)
    LinearLayout nearByMapTopLayout;
    @BindView(R.id.near_by_long_tv)
    TextView nearByLongTv;
    @BindView(R.id.near_by_object_tv)
    TextView nearByObjectTv;
    @BindView(R.id.near_by_back_iv)
    ImageView nearByBackIv;
    @BindView(R.id.near_by_custom_long_tv)
    TextView nearByCustomLongTv;
    @BindView(R.id.near_by_custom_name_tv)
    TextView nearByCustomNameTv;
    @BindView(R.id.near_by_custom_layout)
    LinearLayout nearByCustomLayout;
    @BindView(R.id.near_by_detail_layout)
    LinearLayout nearByDetailLayout;
    @BindView(R.id.near_by_add_layout)
    LinearLayout nearByAddLayout;
    @BindView(R.id.near_by_route_layout)
    LinearLayout nearByRouteLayout;
    @BindView(R.id.near_by_top_line)
    View nearByTopLine;
    @BindView(R.id.near_by_list)
    ListView nearByList;
    @BindView(R.id.near_by_number_tv)
    TextView nearByNumberTv;
    @BindView(R.id.near_by_location_clear)
    ImageView locaionClear;
    @BindView(R.id.near_by_location_et)
    EditText nearByLocationEt;
    @BindView(R.id.map_relocation)
    ImageView mapRelocation;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.near_by_bottom_screen)
    LinearLayout nearByBottomScreen;
    @BindView(R.id.near_by_nodata_layout)
    LinearLayout nearByNoData;
    @BindView(R.id.cant_get_address)
    TextView NoSearchAddress;
    /**
     * Map controller taken from the MapView; onDestroy clears it and sets it to null.
     */
    private AMap aMap;
    /**
     * Latest successful location fix, read when the own-position marker is drawn; on a failed fix
     * it is replaced with the location manager's last known one.
     */
    private AMapLocation lastDBLocation;
    private MyOrientationListener myOrientationListener;
    /**
     * Centre of the nearby query, set by a location fix and overwritten by a search result, so
     * getNearbyData searches around whichever came last.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    private double dingweiLantitude;
    private double dingweiLongitude;
    private float mCurrentAccracy;
    /**
     * Text appended to the company-search keyword: the trimmed device address after the first fix,
     * or the search box text after a search.
     */
    private String addressSub;
    /**
     * Current address, formatted into the near_by_now_location string on the first fix.
     */
    private String addressNow;
    public static final int RE_CODE = 1001;
    //地图缩放大小 3-20
    public static final float ZOOMTO = 16f;
    //手机
    private Location local;
    private GeocodeSearch geocoderSearch;
    /**
     * True until a fix has been handled as the first one; the relocation button sets it again so
     * the next fix re-centres and re-queries.
     */
    private boolean firstLocation;
    private String citys;
    /**
     * Object prefix sent as "prefix" in the nearby query; initIntent and the object popup set it
     * to one of "001" to "004".
     */
    private String objects = "001";
    /**
     * Language setting; "en" drops the counter prefix from object labels.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private CallLogLoadingDialog loadingDialog;
    /**
     * Static, so its value is shared by every instance of this activity; true while the map, not
     * the list, is showing.
     */
    public static boolean isMap = true;
    private NearByListAdapter adapter;
    /**
     * Records from the last nearby query; marker numbers and list rows both index into it.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();
    /**
     * Two-level filter tree parsed from the asset file and handed to the filter screen.
     */
    private List<NearByFilterEntity> onelist = new ArrayList<>();
    /**
     * Search radius in metres as a string; onItemPopupClick sets only "1000", "3000", "5000" or
     * "10000", and it starts at "3000".
     */
    private String distances = "3000";
    /**
     * Base pin bitmap on which addInfosOverlay draws each marker's number.
     */
    private Bitmap bitmapDescriptor1;
    private Bitmap bitmapDescriptorSelect1;
    private BitmapDescriptor bitmapDescriptorSelect;
    /**
     * Which popup was opened last, 1 for distance and 2 for object, so changeAnima turns back the
     * matching arrow.
     */
    private int marks;
    /**
     * Device position from the latest fix; every distance shown or filtered on is measured from
     * here.
     */
    private LatLng formlatLng;
    /**
     * Industry levels picked on the filter screen, prepended to the company-search keyword.
     */
    private String oneName;
    private String twoName;
    /**
     * Company results being checked and measured; entries found as existing records are removed
     * from it in place.
     */
    private List<TianYanEntity.DataBean> nearComlists = new ArrayList<>();
    /**
     * Companies inside the current radius, shown by adapterTian; list clicks in company mode index
     * into this list.
     */
    private List<TianYanEntity.DataBean> nearComlistsfornum = new ArrayList<>();
    private NearBYCompanyChangeDialog changeDialog;
    /**
     * True in company mode, where results come from the company search rather than getNearbyData.
     */
    private boolean isNearByCom = false;
    /**
     * True while a numbered marker is selected, which keeps the detail card visible across redraws
     * and view switches.
     */
    private boolean isSelect = false;
    private NearByListTianAdapter adapterTian;
    /**
     * Lets the location callback show the error toast at most once per reset.
     */
    private boolean isFirstError = true;
    private BeauPresenter.FilterCondition mFilterCondition = null;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Destination for the route button: the clicked marker, or the last position set by a redraw
     * or list build.
     */
    private LatLng tolatLng;
    /**
     * Index of the company whose distance is being measured in the chained search.
     */
    private int fuJinNum = 0;
    /**
     * True from the moment a user or intent search is sent until its result arrives; onPoiSearched
     * uses it to tell a search reply from a company distance reply.
     */
    private boolean isSearch = false;
    /**
     * True once a search position is in effect: the search marker is drawn, and later fixes no
     * longer move the centre.
     */
    private boolean haveSearch = false;
    /**
     * Position found by the last search, used for the search marker.
     */
    private LatLonPoint searchLatLng;
    /**
     * Address passed in by the intent; while set, map location changes are ignored and the first
     * fix searches this address instead of the device position.
     */
    private String detileAddress = null;
    private Handler handler = new Handler();
    /**
     * Number of device reverse-geocode requests still awaiting a reply; onRegeocodeSearched
     * decrements it to recognise those replies.
     */
    private int deviceRegeocodePending = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        nearByMap.onCreate(savedInstanceState);//此方法必须重写
        if (aMap == null) {
            aMap = nearByMap.getMap();
        }
        // popupobj is only built in initView, so at this point initIntent's null check skips
        // changeCheck.
        initIntent();
        initView();
        initLister();
        jiexiJson();
        listtomap();
        refreshEventTypes();
    }

    /**
     * Reads the optional address and record id from the launching intent and picks the object type
     * from the id's first three characters; for example "002abc" gives prefix "002" with label
     * near_by_ob4. An id with another prefix keeps "001" and near_by_ob3.
     */
    private void initIntent() {
        detileAddress = getIntent().getStringExtra("DADDRESS");
        // A passed address fills the search box and counts as a search, so later fixes after the
        // first do not replace it.
        if (!TextUtils.isEmpty(detileAddress)) {
            nearByLocationEt.setText(detileAddress);
            haveSearch = true;
        }

        String id = getIntent().getStringExtra("RECORDID");
        if (TextUtils.isEmpty(id)) {
            return;
        }
        int rid = R.string.near_by_ob3;
        if (id.startsWith("001")) {
            objects = "001";
        } else if (id.startsWith("002")) {
            objects = "002";
            rid = R.string.near_by_ob4;
        } else if (id.startsWith("003")) {
            objects = "003";
            rid = R.string.near_by_ob2;
        } else if (id.startsWith("004")) {
            objects = "004";
            rid = R.string.near_by_ob5;
        }

        nearByTitleLeiTv.setText(getString(rid));
        // English labels go in as they are; otherwise the counter "个" is put in front of the
        // object name.
        if ("en".equals(mEns)) {
            nearByObjectTv.setText(getString(rid));
        } else {
            nearByObjectTv.setText("个" + getString(rid));
        }
        if (popupobj != null) {
            popupobj.changeCheck(rid);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // Results of the device position queries from onMyLocationChange are counted there and
        // take neither the search branch nor the company distance branch.
        boolean fromDevice = deviceRegeocodePending > 0;
        if (fromDevice) {
            deviceRegeocodePending--;
        }
        // 1000 为高德接口的成功返回码
        if (i == 1000) {
            if (isSearch && !fromDevice) {
                isSearch = false;
                isSelect = false;
                // With no result, the "can't get address" label shows for three seconds. The
                // TimerTask runs off the main thread, so hiding the label is posted through the
                // handler.
                if (result == null) {
                    NoSearchAddress.setVisibility(View.VISIBLE);
                    Timer timer = new Timer(true);
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                public void run() {
                                    NoSearchAddress.setVisibility(View.GONE);
                                }
                            });
                        }
                    };
                    timer.schedule(task, 3000);
                    return;
                }
                // The point used is the one the query was built from, read back from the result.
                searchLatLng = result.getRegeocodeQuery().getPoint();
                mCurrentLantitude = searchLatLng.getLatitude();
                mCurrentLongitude = searchLatLng.getLongitude();
                addressSub = nearByLocationEt.getText().toString();
                haveSearch = true;

                // The new centre feeds the company search in company mode, or the nearby record
                // query otherwise.
                if (isNearByCom) {
                    getTianyanData();
                } else {
                    getNearbyData();
                }
            } else if (!fromDevice && fuJinNum < nearComlists.size()) { // a company distance pass is running

                if (result == null) {
                    nearComlists.get(fuJinNum).setDistances(0);
                } else {
                    double distance = getDistance(result.getRegeocodeQuery().getPoint(), formlatLng);
                    nearComlists.get(fuJinNum).setDistances(distance);
                }

                // Moves the cursor on and requests the next company, falling back to a fixed
                // keyword when its registered address is empty; for three companies the cursor
                // goes 0, 1, 2 and then the pass ends in overFujinGongsi.
                if (fuJinNum < nearComlists.size() - 1) {
                    getJuliAndPaixu((TextUtils.isEmpty(nearComlists.get(++fuJinNum).getCity()) ? "" : nearComlists.get(fuJinNum).getCity()), (TextUtils.isEmpty(nearComlists.get(fuJinNum).getRegLocation()) ? "假地址" : nearComlists.get(fuJinNum).getRegLocation()));
                } else {
                    overFujinGongsi();
                }

            }
        } else if (i == 1802 || i == 1804 || i == 1806) {
            showToast("定位失败,请检查您的网络!");
        } else if (i == 1008) {
            showToast("定位失败,MD5安全码未通过验证!");
        } else if (i == 1012) {
            showToast("定位失败,请检查您的权限!");
        } else if (i == 1200) {
            showToast("定位失败,请检查您的定位服务是否已经开启!");
        } else {
            showToast("定位失败!");
        }
    }

    /**
     * Builds the dialogs, popups, adapters and marker bitmap, configures the location layer, and
     * then starts both the map's location layer and the separate location manager.
     */
    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        // Starts in map mode, so the right button shows the switch-to-list icon.
        headerbar.setRightImage(getResources().getDrawable(R.drawable.nearby_listlookover));
        mFilterCondition = new BeauPresenter.FilterCondition();
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        changeDialog = new NearBYCompanyChangeDialog(this, R.style.DialogLoadingTheme);
        // The second argument selects the popup content: 1 for the distance choices, 2 for the
        // object types.
        popupdis = new NearByPopupwindow(this, 1);
        popupobj = new NearByPopupwindow(this, 2);

        bitmapDescriptor1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon);
        adapter = new NearByListAdapter(this);
        adapterTian = new NearByListTianAdapter(this);
        nearByList.setAdapter(adapter);
        if (aMap == null) {
            aMap = nearByMap.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //设置定位蓝点的定位模式
        myLocationStyle.myLocationType(0);
        //连续定位的间隔，单位毫秒
        myLocationStyle.interval(2000);
        //自定义精度范围的圆形填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        //自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        //显示定位蓝点
        myLocationStyle.showMyLocation(true);
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // Sets a street-level zoom before the first fix so that the later camera moves keep the
        // same scale.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOMTO));
        //显示指南针
        aMap.getUiSettings().setCompassEnabled(true);
        // Each location update reverse-geocodes the new position, unless an address came in
        // through the intent.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (!TextUtils.isEmpty(detileAddress)) {
                    return;
                }
                local = location;
                try {
                    // A new GeocodeSearch is created for every update, and its listener is this
                    // activity.
                    geocoderSearch = new GeocodeSearch(NearByMapActivity.this);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                geocoderSearch.setOnGeocodeSearchListener(NearByMapActivity.this);
                LatLonPoint latLonPoint = new LatLonPoint(local.getLatitude(), local.getLongitude());
                // The radius is 200 m around the fix. The result arrives in onRegeocodeSearched,
                // which counts it as a device result and leaves the search and the company
                // distance pass alone.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                // The counter goes up before the request is sent, so the reply is already marked
                // as a device reply when it arrives.
                deviceRegeocodePending++;
                geocoderSearch.getFromLocationAsyn(query);

            }
        });

        // 开启定位
        firstLocation = true;
        aMap.setMyLocationEnabled(true);
        initLocation();
    }

    private void initLocation() {
        // Asks the location manager for fixes; every call registers a new listener, and the
        // relocation button calls it again to start over.
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            //使用gps或基站定位返回定位结果
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Error code 0 means the fix succeeded; any other code falls to the toast that
                // shows the code.
                if (location.getErrorCode() == 0) {

                    if (location.getAddress() != null) {
                        // A null MapView means onDestroy has already run, so the fix is dropped
                        // with a single error toast.
                        if (nearByMap == null && isFirstError) {
                            isFirstError = false;
                            dingweierror();
                            return;
                        }
                        // After a search, later fixes are ignored until the relocation button sets
                        // firstLocation again.
                        if (haveSearch && !firstLocation) {
                            return;
                        }
                        lastDBLocation = location;
                        mCurrentAccracy = location.getAccuracy();
                        mCurrentLantitude = location.getLatitude();
                        mCurrentLongitude = location.getLongitude();
                        dingweiLantitude = location.getLatitude();
                        dingweiLongitude = location.getLongitude();
                        addressNow = location.getAddress();

                        // Does not move the camera while a search is pending, so the fix does not
                        // pull the map away from the searched place.
                        if (!isSearch) {
                            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mCurrentLantitude, mCurrentLongitude), ZOOMTO, 0, 0));
                            aMap.moveCamera(cu);
                        }

                        citys = TextUtils.isEmpty(location.getCity()) ? "" : location.getCity();
                        // A fix without a usable address stops here with one error toast, before
                        // the origin is updated.
                        if ((addressNow == null || addressNow.equals("")) && isFirstError) {
                            isFirstError = false;
                            dingweierror();
                            return;
                        }

                        // Distance origin for markers, list rows and the company filter.
                        formlatLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
                        String towhere = getString(R.string.dingwei_location);
                        LatLonPoint toLocation = new LatLonPoint(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
                        String describe = lastDBLocation.getAddress() + StringUtils.remove(lastDBLocation.getDescription(), "在");
                        // Only the first fix trims the address, formats the current-address text
                        // and starts a query.
                        if (firstLocation) {
                            addressSub = Tools.subAddress(addressNow);
                            // Cuts the trimmed address at the first "街", else the first "道", else
                            // the first "路"; for example "中山路12号" becomes "中山". This shortened
                            // text is used as the company-search keyword.
                            if (addressSub != null && (addressSub.contains("街") || addressSub.contains("道") || (addressSub.contains("路")))) {
                                if (addressSub.contains("街")) {
                                    int end = addressSub.indexOf("街");
                                    addressSub = addressSub.substring(0, end);
                                } else if (addressSub.contains("道")) {
                                    int end = addressSub.indexOf("道");
                                    addressSub = addressSub.substring(0, end);
                                } else if (addressSub.contains("路")) {
                                    int end = addressSub.indexOf("路");
                                    addressSub = addressSub.substring(0, end);
                                } else {
                                    addressSub = addressSub.substring(2);
                                }
                            }
                            // A blank or literal "null" address becomes a single space, so the
                            // format string does not print "null".
                            if (addressNow == null || TextUtils.isEmpty(addressNow) || "null".equals(addressNow)) {
                                addressNow = " ";
                            }
                            addressNow = String.format(getResources().getString(R.string.near_by_now_location), addressNow);

                            firstLocation = false;

                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                            // Without an intent address the query runs around the fix; otherwise
                            // the intent address is searched by POI within the fix's city.
                            if (TextUtils.isEmpty(detileAddress)) {
                                getNearbyData();
                            } else {
                                isSearch = true;
                                getJuliAndPaixu(citys, nearByLocationEt.getText().toString());
                            }
                        }
                    } else {
                        isFirstError = false;
                        dingweierror();
                    }
                } else {
                    // On failure the last known location is kept, and the toast shows the numeric
                    // error code.
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    showToast(getString(R.string.dingweishibai) + location.getErrorCode());
                }
            }
        });
    }

    /**
     * Shows the crying-face toast for three seconds with its default text from the layout.
     */
    private void dingweierror() {
        View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        new ToastUtil(this, view, Toast.LENGTH_SHORT).Indefinite(this, "", 3000).show();
    }

    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getApplicationContext());
    }

    /**
     * Wires clicks, list taps, the search box and the relocation button, then creates the
     * orientation listener and the marker click handler.
     */
    private void initLister() {
        nearByTitleLongLayout.setOnClickListener(this);
        nearByTitleLeiLayout.setOnClickListener(this);
        nearByBackIv.setOnClickListener(this);
        nearByListIv.setOnClickListener(this);
        nearByDetailLayout.setOnClickListener(this);
        nearByAddLayout.setOnClickListener(this);
        nearByRouteLayout.setOnClickListener(this);
        nearByBottomScreen.setOnClickListener(this);

        // In record mode a row opens the record's detail by id; in company mode it passes the
        // whole company entry from the filtered list that adapterTian shows.
        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isNearByCom) {
                    Intent intent = new Intent(NearByMapActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", lists.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NearByMapActivity.this, NearByCompanyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) nearComlistsfornum.get(position));
                    intent.putExtra("databundle", bundle);
                    startActivity(intent);
                }
            }
        });

        // The clear icon shows only while the search box has text.
        nearByLocationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    locaionClear.setVisibility(View.GONE);
                } else {
                    locaionClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        locaionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearByLocationEt.setText("");
            }
        });

        // The keyboard's search action starts a POI search in the current city with the typed
        // text. Returning false leaves the default editor handling in place.
        nearByLocationEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        isSearch = true;
                        getJuliAndPaixu(citys, nearByLocationEt.getText().toString());
                        break;

                }
                return false;
            }
        });

        // Drops the search state and the intent address so the next fix is handled as a first fix:
        // it re-centres the map and re-queries around the device.
        mapRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haveSearch = false;
                isSelect = false;
                firstLocation = true;
                isSearch = false;
                detileAddress = null;
                nearByLocationEt.setText("");

                initLocation();
            }
        });
        initOritationListener();
        setMarkerClick();
    }

    /**
     * Runs an asynchronous POI keyword search limited to the given city, asking for one result on
     * the first page. The reply goes to onPoiSearched, which reads isSearch to know whether it was
     * a user search or a company distance lookup.
     */
    private void getJuliAndPaixu(String city, String kerword) {
        PoiSearch.Query query = new PoiSearch.Query(kerword, "", city);
        query.setPageSize(1);
        query.setPageNum(1);
        PoiSearch poiSearch;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
            poiSearch = null;
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Search replies move the query centre; all other replies belong to the company distance pass.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (isSearch) {
            isSearch = false;
            isSelect = false;
            // No POI found: the hint shows for three seconds and the centre stays where it was.
            if (poiResult == null || ListUtils.isEmpty(poiResult.getPois())) {
                //没有搜索到地址  显示提示信息
                NoSearchAddress.setVisibility(View.VISIBLE);
                Timer timer = new Timer(true);
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                NoSearchAddress.setVisibility(View.GONE);
                            }
                        });
                    }
                };
                timer.schedule(task, 3000);
                return;
            }
            // Only the first POI is used, and it becomes both the search marker position and the
            // new query centre.
            searchLatLng = poiResult.getPois().get(0).getLatLonPoint();
            mCurrentLantitude = searchLatLng.getLatitude();
            mCurrentLongitude = searchLatLng.getLongitude();
            addressSub = nearByLocationEt.getText().toString();
            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mCurrentLantitude, mCurrentLongitude), ZOOMTO, 0, 0));
            aMap.moveCamera(cu);
            haveSearch = true;

            if (isNearByCom) {
                getTianyanData();
            } else {
                getNearbyData();
            }
        } else {

            if (poiResult == null || ListUtils.isEmpty(poiResult.getPois())) {
                nearComlists.get(fuJinNum).setDistances(0);
            } else {
                double distance = getDistance(poiResult.getPois().get(0).getLatLonPoint(), formlatLng);
                nearComlists.get(fuJinNum).setDistances(distance);
            }

            // Same cursor step as in onRegeocodeSearched: request the next company, or sort and
            // filter after the last one.
            if (fuJinNum < nearComlists.size() - 1) {
                getJuliAndPaixu((TextUtils.isEmpty(nearComlists.get(++fuJinNum).getCity()) ? "" : nearComlists.get(fuJinNum).getCity()), (TextUtils.isEmpty(nearComlists.get(fuJinNum).getRegLocation()) ? "假地址" : nearComlists.get(fuJinNum).getRegLocation()));
            } else {
                overFujinGongsi();
            }

        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * One handler for every view registered in initLister; each view is compared by identity.
     */
    @Override
    public void onClick(View v) {
        if (v == nearByTitleLongLayout) {
            if (popupdis.isShowing()) {
                popupdis.dismiss();
            } else {
                marks = 1;
                NearByUtil.startPropertyAnim(nearByTitleLongIv);
                // Each popup drops below the top bar at its own horizontal offset: a quarter of
                // the bar width for distance, and the bar width less 400 pixels for object type.
                popupdis.showPopupWindow(nearByMapAll, (nearByMapTopLayout.getWidth() / 4), nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
            }
        }

        if (v == nearByTitleLeiLayout) {
            if (popupobj.isShowing()) {
                popupobj.dismiss();
            } else {
                marks = 2;
                NearByUtil.startPropertyAnim(nearByTitleLeiIv);
                popupobj.showPopupWindow(nearByMapAll, (nearByMapTopLayout.getWidth() - 400), nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
                popupobj.changeDataToView();
            }
        }

        if (v == nearByBackIv) {
            finish();
        }

        // Same toggle as the title bar's right button, except that here company mode leaves a tap
        // in list mode without effect.
        if (v == nearByListIv) {
            if (isMap) {
                maptolist();
                setListParger();
                nearByBottomScreen.setVisibility(View.GONE);
            } else {
                if (!isNearByCom) {
                    listtomap();
                    addInfosOverlay();
                }
            }
        }

        // Opens the record of the last clicked marker.
        if (v == nearByDetailLayout) {
            Intent intent = new Intent(this, BeauInfoActivity.class);
            intent.putExtra("web", comIds);
            startActivity(intent);
        }

        // Opens the create screen with "new task", "new event" and the loaded event types as
        // choices, together with the selected record's id and name.
        if (v == nearByAddLayout) {
            List<String> leftData = fillEventTypes();
            Intent intent = new Intent(this, NewSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Leftlist", (Serializable) leftData);
            bundle.putString("mRecordId", comIds);
            bundle.putString("caename", comName);
            bundle.putString("caeid", comIds);
            bundle.putString("from", "near");
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Tries two navigation apps by package name, in this order, with the route destination; if
        // neither is installed a toast asks for one.
        if (v == nearByRouteLayout) {
            if (NearByUtil.isAppInstalled(this, "com.baidu.BaiduMap")) {
                NearByUtil.startBaiduMap(tolatLng.latitude + "", tolatLng.longitude + "", this);
            } else if (NearByUtil.isAppInstalled(this, "com.autonavi.minimap")) {
                NearByUtil.startGaode(tolatLng.latitude + "", tolatLng.longitude + "", this);
            } else {
                Toast.makeText(this, R.string.gaodemaptoast, Toast.LENGTH_SHORT).show();
            }
        }

        // Opens the two-level filter screen with request code 1008; its choice comes back in
        // onActivityResult.
        if (v == nearByBottomScreen) {
            Intent intent = new Intent(this, NearByMapScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) onelist);
            intent.putExtra("bundata", bundle);
            startActivityForResult(intent, 1008);
        }
    }

    /**
     * Shows the map, and restores the detail card if a marker is still selected.
     */
    private void listtomap() {
        if (isSelect) {
            nearByCustomLayout.setVisibility(View.VISIBLE);
        }
        headerbar.setRightImageResource(R.drawable.nearby_listlookover);
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.GONE);
        nearByMap.setVisibility(View.VISIBLE);
        nearByBottomScreen.setVisibility(View.GONE);
        mapRelocation.setVisibility(View.VISIBLE);
        isMap = true;
    }

    /**
     * Hides the detail card and the relocation button along with the map, because both only apply
     * to map mode.
     */
    private void maptolist() {
        headerbar.setRightImageResource(R.drawable.nearby_listlookover_map);
        nearByCustomLayout.setVisibility(View.GONE);
        nearByMap.setVisibility(View.GONE);
        nearByList.setVisibility(View.VISIBLE);
        mapRelocation.setVisibility(View.GONE);

        isMap = false;
    }

    /**
     * Any RESULT_OK reply, whatever the request code, reads the two chosen levels and reruns the
     * company search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            oneName = data.getStringExtra("onename");
            twoName = data.getStringExtra("twoname");
            getTianyanData();
        }
    }

    private NearByPopupwindow popupdis;
    private NearByPopupwindow popupobj;

    /**
     * Key 1 comes from the distance popup and any other key from the object popup; each choice
     * clears the marker selection.
     */
    @Override
    public void onItemPopupClick(int id, int key) {
        nearByCustomLayout.setVisibility(View.GONE);
        isSelect = false;
        if (key == 1) {
            switch (id) {
                // Maps the chosen label to metres; for example near_by_5km gives "5000".
                case R.string.near_by_1km:
                    distances = "1000";
                    break;
                case R.string.near_by_3km:
                    distances = "3000";
                    break;
                case R.string.near_by_5km:
                    distances = "5000";
                    break;
                case R.string.near_by_maxkm:
                    distances = "10000";
                    break;
            }
            if (!isNearByCom) {
                getNearbyData();
            } else {
                // In company mode the already measured companies are filtered again by the new
                // radius, without another network call.
                ChangeDataForTianYan(distances);
            }
            nearByTitleLongTv.setText(getString(id));
            nearByLongTv.setText(getString(id));
            popupdis.dismiss();
        } else {
            switch (id) {
                // Company mode shows the filter button and starts the company search; the other
                // choices set a record prefix and leave company mode.
                case R.string.near_by_ob1:
                    isNearByCom = true;
                    nearByBottomScreen.setVisibility(View.VISIBLE);
                    getTianyanData();
                    break;
                case R.string.near_by_ob2:
                    objects = "003";
                    isNearByCom = false;
                    break;
                case R.string.near_by_ob3:
                    objects = "001";
                    isNearByCom = false;
                    break;
                case R.string.near_by_ob4:
                    objects = "002";
                    isNearByCom = false;
                    break;
                case R.string.near_by_ob5:
                    objects = "004";
                    isNearByCom = false;
                    break;
            }
            if (!isNearByCom) {
                nearByBottomScreen.setVisibility(View.GONE);
                getNearbyData();
            }
            nearByTitleLeiTv.setText(getString(id));
            // In English, company mode shows the fixed word "company" instead of the popup label.
            if ("en".equals(mEns)) {
                nearByObjectTv.setText(getString(id));
                if (id == R.string.near_by_ob1) {
                    nearByObjectTv.setText("company");
                }
            } else {
                // Compares against the localized label text, so the shorter company counter is
                // used only when the string resource reads "附近公司".
                if ("附近公司".equals(getString(id))) {
                    nearByObjectTv.setText("个公司");
                } else {
                    nearByObjectTv.setText("个" + getString(id));
                }
            }

            popupobj.dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Clears the map, stops location and destroys the MapView. nearByMap is set to null so that a
     * fix arriving later is dropped by the location callback's null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        aMap.clear();
        aMap = null;
        LocationManager.getInstance().destroyLocation();
        nearByMap.onDestroy();
        nearByMap = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView has to receive the activity's resume, pause and save calls itself.
        nearByMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        nearByMap.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        nearByMap.onSaveInstanceState(outState);
    }

    /**
     * The icon comes from the bitmapDescriptor field,
     * which must be set before each call. The data object is attached so a click can read the
     * record back.
     */
    public void drawMarkers(double latitude, double longitude, String title, NearByMapInfo.NearByMapInfo2 data) {
        // The title is the marker's 1-based number as text; the click handler parses it back.
        MarkerOptions markerOption = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmapDescriptor)
                .title(title)
                .draggable(true);

        aMap.addMarker(markerOption).setObject(data);

    }

    /**
     * Numbered icon for the marker drawDrawMarkers adds next; addInfosOverlay replaces it for each
     * record.
     */
    private BitmapDescriptor bitmapDescriptor;

    /**
     * Redraws the whole map: the search marker, the own-position marker, and one numbered marker
     * per record. The first two have no title, so the click handler ignores them.
     */
    public void addInfosOverlay() {
        aMap.clear();
        BitmapDescriptor descriptor;
        MarkerOptions markerOption;
        //添加搜索位置
        if (haveSearch) {
            descriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.search_address);
            LatLng latlng = new LatLng(searchLatLng.getLatitude(), searchLatLng.getLongitude());
            markerOption = new MarkerOptions()
                    .position(latlng)
                    .icon(descriptor);
            aMap.addMarker(markerOption);
        }
        //添加自己位置
        descriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.nearby_personalposition);
        // The own-position marker is drawn only once a location fix has set lastDBLocation.
        if (lastDBLocation != null) {
            LatLng myLatLng = new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
            markerOption = new MarkerOptions()
                    .position(myLatLng)
                    .icon(descriptor);
            aMap.addMarker(markerOption);
        }

        if (lists != null && lists.size() != 0) {
            // Goes from the last record to the first, so tolatLng ends at the first record; the
            // record at index 0 gets icon and title "1".
            for (int i = lists.size() - 1; i >= 0; i--) {
                NearByMapInfo.NearByMapInfo2 data = lists.get(i);
                LatLng mark = new LatLng(data.getLatitude(), data.getLangitude());
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NearByUtil
                        .createDrawable(i + 1, bitmapDescriptor1, R.color.near_by_tubiao_text_color, this));
                drawMarkers(data.getLatitude(), data.getLangitude(), (i + 1) + "", data);
                tolatLng = mark;
                if (isSelect) {
                    nearByCustomLayout.setVisibility(View.VISIBLE);
                } else {
                    nearByCustomLayout.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Registers the marker click handler. A click on a numbered marker redraws everything, puts a
     * highlighted copy on top, and fills the detail card with the name and the distance from the
     * fix.
     */
    private void setMarkerClick() {
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 搜索位置和自己位置的标记没有编号
                if (TextUtils.isEmpty(marker.getTitle())) {
                    return false;
                }
                // Titles are the numbers set by drawMarkers, so parseInt succeeds for every
                // numbered marker.
                int num = Integer.parseInt(marker.getTitle());
                if (num == -1) {
                    return false;
                }
                isSelect = true;
                // The redraw removes the previous highlighted copy before the new one is added.
                addInfosOverlay();
                LatLng latlng = marker.getPosition();
                double la = latlng.latitude;
                double lo = latlng.longitude;
                NearByMapInfo.NearByMapInfo2 data = (NearByMapInfo.NearByMapInfo2) marker.getObject();
                LatLng latLng = new LatLng(la, lo);
                bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon_selected);
                bitmapDescriptorSelect = BitmapDescriptorFactory.fromBitmap(NearByUtil
                        .createDrawable(num, bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, NearByMapActivity.this));
                tolatLng = latLng;
                MarkerOptions markerOption = new MarkerOptions()
                        .position(latLng)
                        .icon(bitmapDescriptorSelect)
                        .title(marker.getTitle())
                        .draggable(true);
                aMap.addMarker(markerOption);
                nearByCustomLayout.setVisibility(View.VISIBLE);

                String name;
                String dist;

                // The name gets its marker number as a prefix, for example "3.Name"; a null name
                // leaves the card title empty.
                name = data.getName() == null ? "" : num + "." + data.getName();
                dist = String.format(getResources().getString(R.string.near_by_now_distance), getDistance_km(tolatLng, formlatLng));
                nearByCustomNameTv.setText(name);
                nearByCustomLongTv.setText(dist);
                comIds = data.getId();
                comName = data.getName();
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    /**
     * Id and name of the record behind the last clicked marker, used by the detail and add
     * buttons.
     */
    private String comIds;
    private String comName;

    /**
     * 计算两点之间距离，不足1000米时以米为单位，否则以千米为单位
     */
    private String getDistance_km(LatLng start, LatLng end) {
        double lat1 = start.latitude;
        double lon1 = start.longitude;
        double lat2 = end.latitude;
        double lon2 = end.longitude;
        double distance = 0;
        distance = AMapUtils.calculateLineDistance(new LatLng(lat1, lon1), new LatLng(lat2, lon2));
        distance = Math.floor(distance);
        if (distance < 1000) {
            return distance + "m";
        }
        double km = distance / 1000;
        return String.format("%.2f", km) + "km";
    }

    private double getDistance(LatLonPoint search, LatLng end) {
        // Straight-line distance in whole metres, floored, between a service-API point and a map
        // point.
        return Math.floor(AMapUtils.calculateLineDistance(new LatLng(search.getLatitude(), search.getLongitude()), end));
    }

    /**
     * Turns back the arrow of the popup recorded in marks; 0 changes nothing.
     */
    public void changeAnima() {
        if (marks == 1) {
            NearByUtil.startPropertyAnim2(nearByTitleLongIv);
        } else if (marks == 2) {
            NearByUtil.startPropertyAnim2(nearByTitleLeiIv);
        }
    }

    /**
     * Reads the asset file line by line and joins the lines without separators. On an error it
     * returns whatever was read before the error.
     */
    private String getJson() {
        StringBuffer stringBuffer = new StringBuffer("");
        try (InputStream inputStream = getAssets().open("filternearby.json")) {
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(streamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();

    }

    /**
     * Expects an array of objects, each with "onename" and a "twolist" array of objects holding
     * "twoname". onelist is cleared first, so parsing again does not duplicate entries.
     */
    private void jiexiJson() {
        String jsons = getJson();
        try {
            JSONArray jsonArray = new JSONArray(jsons);
            onelist.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                JSONArray a = object.optJSONArray("twolist");
                List<TwoOb> twolistd = new ArrayList<>();
                for (int m = 0; m < a.length(); m++) {
                    JSONObject two = a.optJSONObject(m);
                    twolistd.add(new TwoOb(two.optString("twoname")));
                }
                onelist.add(new NearByFilterEntity(object.optString("onename"), twolistd));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts company mode's chain: the loading dialog stays until the chain ends in
     * ChangeDataForTianYan or nolist.
     */
    private void getTianyanData() {
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.xsearch_loading));
        // "不限" means no filter and becomes an empty part of the keyword.
        if (oneName == null || oneName.equals("不限")) {
            oneName = "";
        }
        if (twoName == null || twoName.equals("不限")) {
            twoName = "";
        }
        if (addressSub == null) {
            addressSub = "";
        }
        String url = "https://open.api.tianyancha.com/services/v3/newopen/search";
        // The keyword joins both filter levels and the area text; for example "IT", "" and "中山"
        // give "IT中山".
        HttpUrl httpUrl = HttpUrl.get(url).newBuilder()
                .addQueryParameter("word", oneName + twoName + addressSub)
                .build();
        Request request = new Request.Builder().url(httpUrl).get()
                .addHeader("Authorization", "YOUR_TIANYANCHA_TOKEN").build();

        RetrofitProvider.defaultRetrofit().callFactory().newCall(request).enqueue(new MainCallBack() {
            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                loadingDialog.dismiss();
                // A reply without a body returns after the dialog has been dismissed, and the list
                // stays as it was.
                if (response.body() == null)
                    return;
                if (!response.isSuccessful()) {
                    nolist();
                    toast_crying();
                    return;
                }
                String responsStr = response.body().string();
                TianYanEntity entity = JsonUtil.fromJson(responsStr, TianYanEntity.class);
                // Only state "ok" gives data; the duplicate check then starts at index 0 by
                // looking the name up as a lead.
                if ("ok".equals(entity.getState())) {
                    nearComlists = entity.getData();
                    if (nearComlists == null || nearComlists.size() == 0) {
                        nolist();
                        return;
                    }
                    num = 0;
                    // Removes <em> highlight tags from the name so the record lookup gets plain
                    // text.
                    String name = nearComlists.get(0).getName().replaceAll("</em>", "").replaceAll("<em>", "");
                    getLead(name, objectss);
                } else {
                    nolist();
                }
            }

            @Override
            public void onMainFailure(Call call, IOException e) {
                nolist();
                toast_crying();
            }
        });

    }

    /**
     * Cursor of the duplicate check, and the object type currently queried, which alternates
     * between "lead" and "account".
     */
    private int num = 0;
    private String objectss = "lead";

    /**
     * Continues the duplicate check while the cursor is inside the list, then starts the distance
     * pass at index 0. For [A, B] where A exists as a lead: A is removed and B slides to 0; B is
     * found neither as lead nor as account, so num becomes 1, which ends the check.
     */
    private void jiegou() {
        if (num < nearComlists.size()) {
            String name = nearComlists.get(num).getName().replaceAll("</em>", "").replaceAll("<em>", "");
            getLead(name, objectss);
        } else {
            // Every company was already a record, so the chain ends with the empty view.
            if (nearComlists == null || nearComlists.size() == 0) {
                loadingDialog.dismiss();
                nolist();
                return;
            }

            //到搜索地址的排序
            fuJinNum = 0;
            getJuliAndPaixu(nearComlists.get(fuJinNum).getCity(), nearComlists.get(fuJinNum).getRegLocation());
        }
    }

    /**
     * Sorts the measured companies and filters them by the current radius; the switch only acts
     * for the four radius values.
     */
    private void overFujinGongsi() {
        //根据距离大小排序
        Collections.sort(nearComlists);
        switch (distances) {
            case "1000":
                ChangeDataForTianYan(distances);
                break;
            case "3000":
                ChangeDataForTianYan(distances);
                break;
            case "5000":
                ChangeDataForTianYan(distances);
                break;
            case "10000":
                ChangeDataForTianYan(distances);
                break;
        }
    }

    /**
     * Keeps the companies whose distance is at or below the radius, walking from the end so the
     * kept list is in reverse order. With radius "3000" and distances 500, 2999 and 4000, it keeps
     * 2999, then 500.
     */
    public void ChangeDataForTianYan(String distance) {
        nearComlistsfornum.clear();
        for (int i = nearComlists.size() - 1; i >= 0; i--) {
            if (distance.equals("1000")) {
                if (1000 >= nearComlists.get(i).getDistances()) {
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            } else if (distance.equals("3000")) {
                if (3000 >= nearComlists.get(i).getDistances()) {
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            } else if (distance.equals("5000")) {
                if (5000 >= nearComlists.get(i).getDistances()) {
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            } else if (distance.equals("10000")) {
                if (10000 >= nearComlists.get(i).getDistances()) {
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            }
        }
        loadingDialog.dismiss();
        nearByList.setVisibility(View.VISIBLE);
        nearByNoData.setVisibility(View.GONE);
        // Swaps in the company adapter, since record mode may have left the other adapter in
        // place.
        nearByList.setAdapter(adapterTian);
        adapterTian.clear();
        adapterTian.addData(nearComlistsfornum);
        nearByNumberTv.setText(nearComlistsfornum.size() + "");
    }

    /**
     * Looks up the keyword as a record of the given type, first page only. The reply either moves
     * the cursor or removes the company, and then calls jiegou, which keeps the loop going one
     * request at a time.
     */
    private void getLead(String keyword, String type) {
        mFilterCondition.pageNum = 1;
        mFilterCondition.viewId = "";
        mFilterCondition.objectId = type;
        mFilterCondition.keyword = keyword;
        mBeauPresenter.getBeanList(mFilterCondition, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {
                JsonObject<Object> json = response.body();
                if (json == null) {
                    return;
                }
                Type userListType = new TypeToken<List<BeauListEntity>>() {
                }.getType();
                List<BeauListEntity> listEntities = JsonUtil.fromJson(json.getData(), userListType);
                // Not found as a lead: try the same company as an account. Not found as an account
                // either: go back to lead and move on to the next company.
                if (listEntities == null || listEntities.size() <= 0) {
                    if (objectss.equals("lead")) {
                        objectss = "account";
                    } else {
                        objectss = "lead";
                        num++;
                    }
                } else {
                    // Found: the company is dropped, and the cursor stays so the next company, now
                    // at the same index, is checked.
                    objectss = "lead";
                    nearComlists.remove(num);
                }
                jiegou();
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject<Object>> call, Throwable t) {
                // A failed lookup ends the whole chain with the empty view.
                nolist();
                toast_crying();
            }
        });
        mFilterCondition.filterFileds.clear();
    }

    /**
     * Same crying-face toast as dingweierror, with a request-error title.
     */
    private void toast_crying() {
        View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        TextView tv = (TextView) view.findViewById(R.id.white_crying_face_titles);
        tv.setText(getString(R.string.qingqiuerror));
        new ToastUtil(this, view, Toast.LENGTH_SHORT).Indefinite(this, "", 3000).show();
    }

    /**
     * Fills each record's distance text from the fix and shows the records in the list; tolatLng
     * ends at the last record.
     */
    private void setListParger() {
        if (lists == null || lists.size() == 0) {
            nolist();
        } else {

            for (int i = 0; i < lists.size(); i++) {
                NearByMapInfo.NearByMapInfo2 data = lists.get(i);
                tolatLng = new LatLng(data.getLatitude(), data.getLangitude());
                String dist = getDistance_km(tolatLng, formlatLng);
                data.setDistance(dist);
            }
            nearByList.setVisibility(View.VISIBLE);
            nearByNoData.setVisibility(View.GONE);
            // Rebinds the record adapter, since company mode may have left adapterTian attached.
            nearByList.setAdapter(adapter);
            adapter.clear();
            adapter.addData(lists);
        }
    }

    /**
     * Queries the server for records of the current prefix within the radius around the query
     * centre; the coordinates are sent as strings.
     */
    private void getNearbyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getNearbyObject");
        map.put("prefix", objects);
        map.put("latitude", mCurrentLantitude + "");
        map.put("langitude", mCurrentLongitude + "");
        map.put("distance", distances);
        map.put("isLookupDField", ""); // Retrofit refuses a null form value

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {
                // A missing or unsuccessful reply shows the empty view only in list mode; the
                // count and the toast are updated in both modes.
                if (response.body() == null || response.body().isSuccess() == false) {
                    if (isMap == false) {
                        nolist();
                    }
                    nearByNumberTv.setText("0");
                    toast_crying();
                    return;
                }
                NearByMapInfo mapInfo = JsonUtil.fromJson(response.body().getData(), NearByMapInfo.class);
                lists = mapInfo.getData();
                // The reply is drawn in whichever mode is showing; switching modes later redraws
                // from lists.
                if (isMap) {
                    addInfosOverlay();
                } else {
                    setListParger();
                }
                if (lists == null || lists.size() == 0) {
                    nearByNumberTv.setText("0");
                } else {
                    nearByNumberTv.setText(lists.size() + "");
                }

            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject<Object>> call, Throwable t) {
                if (isMap == false) {
                    nolist();
                }
                nearByNumberTv.setText("0");
                toast_crying();
            }
        });
    }

    /**
     * Shows the empty view, zeroes the count and closes the loading dialog, which ends any running
     * company chain visually.
     */
    private void nolist() {
        loadingDialog.dismiss();
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.VISIBLE);
        nearByNumberTv.setText("0");
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * Same toggle as the list icon; in company mode the list cannot switch back to the map, and a
     * toast says so.
     */
    @Override
    public void onClickRight(View v) {
        if (isMap) {
            maptolist();
            setListParger();
            nearByBottomScreen.setVisibility(View.GONE);
        } else {
            if (!isNearByCom) {
                listtomap();
            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
                TextView tv = (TextView) view.findViewById(R.id.white_crying_face_titles);
                tv.setText(getString(R.string.nearbymap_company_change));
                new ToastUtil(this, view, Toast.LENGTH_SHORT).Indefinite(this, "", 3000).show();
            }
        }
    }

    private List<ChatterEventType> mTypes;

    /**
     * Loads the event type pick list in advance for the add button, and caches it; on any failure
     * the cached copy is used instead.
     */
    private void refreshEventTypes() {
        Map<String, Object> param = new HashMap<>();
        param.put("serviceName", "getPickListValue");
        String data = "{objectApiName:\"Event\",fieldApi:\"type\"}";
        param.put("data", data);
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(param).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    mTypes = CacheManager.getInstance().getEventTypes();
                    return;
                }
                Type t = new TypeToken<List<ChatterEventType>>() {
                }.getType();
                mTypes = JsonUtil.fromJson(response.body().getData(), t);
                CacheManager.getInstance().cacheEventTypes(mTypes);
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject<Object>> call, Throwable t) {
                mTypes = CacheManager.getInstance().getEventTypes();
            }
        });
    }

    /**
     * 填充事件类型
     */
    private List<String> fillEventTypes() {
        // The first two entries are the new-task and new-event labels; the loaded types follow,
        // and blank code values are skipped.
        List<String> leftData = new ArrayList<>();
        leftData.add(getString(R.string.xinjian) + CApplication.taskNameForPc);
        leftData.add(getString(R.string.xinjian) + CApplication.eventNameForPc);
        if (!ListUtils.isEmpty(mTypes)) {
            for (ChatterEventType eventType : mTypes) {
                if (StringUtils.isBlank(eventType.codevalue)) {
                    continue;
                }
                leftData.add(eventType.codevalue);
            }
        }
        return leftData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_map2;
    }
}
