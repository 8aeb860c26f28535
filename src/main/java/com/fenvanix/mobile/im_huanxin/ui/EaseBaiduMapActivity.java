/*
 * Lets the user pick a place on an AMap map and send it back to the caller, or shows a place
 * handed in through the intent without sending. The mode is set by IntentChuli from the "latitude"
 * extra. With no latitude, the map activates this class as its LocationSource; the first good fix
 * starts goSearch, a nearby POI search whose pages land in onPoiSearched and fill poiLlists.
 * Typing starts citySearch, a keyword search in the fixed city whose pages fill searchPoiLlists
 * through its own listener. The shared isearch flag and the pageNum/currentPage counters decide
 * which query a pull-down or load-more reruns. Tapping a row stores `locations`, and the send
 * button screenshots the map and returns coordinates, address, name and the PNG path with
 * RESULT_OK.
 */
package com.fenvanix.mobile.im_huanxin.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MapsAddressAdapter;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.view.nearby.MyOrientationListener;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The map calls activate/deactivate through LocationSource, fixes arrive through
 * AMapLocationListener, and PoiSearch.OnPoiSearchListener receives only the nearby search; the
 * keyword search uses its own anonymous listener.
 */
public class EaseBaiduMapActivity extends EaseBaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, LocationSource,
        AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
     * Set to the newest instance in onCreate and cleared when that instance is destroyed.
     */
    public static EaseBaiduMapActivity instance;
    /** 地图显示控件 */
    static MapView mMapView = null;
    /** 地图对象 */
    AMap aMap;
    /** 定位变化监听 */
    LocationSource.OnLocationChangedListener mListener;
    /**
     * Created together with mlocationClient in activate and set to high-accuracy mode; kept while
     * that client lives.
     */
    AMapLocationClientOption mLocationOption;
    /** 定位客户端 */
    AMapLocationClient mlocationClient;

    ImageView addressClear;
    TextView cantGetLocation;
    Button request;
    //定位
    ProgressDialog progressDialog;

    //搜索
    RelativeLayout search_address;
    TextView searchCancle;
    EditText searchEt;
    LinearLayout searchLayout;
    //搜索结果列表
    SmartRefreshLayout refreshLayout1;//搜索列表刷新
    ListView searchListview;
    MapsAddressAdapter searchAdapter;
    /**
     * 当前城市
     */
    private String city;
    private String countryLocation = "";
    private String citys;

    /**
     * 当前选中的经纬度
     */
    public LatLng mLatlng;
    private double latLng;
    private double lonLng;
    /**
     * The place that will be sent; null until a row in either list is tapped, and onClickRight
     * refuses to send while it is null.
     */
    private MapLocation locations;

    // 附近地址列表
    ListView fileActivityListview;
    /**
     * Wraps the nearby list; onPoiSearched switches its load-more on or off from the size of each
     * page.
     */
    SmartRefreshLayout refreshLayout;
    MapsAddressAdapter adapter = null;
    ZentaRioTitleBar headerbar = null;
    /**
     * Page number for goSearch. Refresh and each new fix reset it to 1; onPoiSearched treats page
     * 1 as "replace the list" and any other page as "append".
     */
    private int pageNum = 1;
    /**
     * Page number for citySearch, with the same replace/append rule; every keystroke resets it to
     * 1.
     */
    public int currentPage = 1;

    // 搜索结果实体
    List<AmapListBean> poiLlists = new ArrayList<AmapListBean>();
    /**
     * Backs searchAdapter and is filled only by citySearch's listener, so keyword results never
     * mix into poiLlists.
     */
    List<AmapListBean> searchPoiLlists = new ArrayList<AmapListBean>();
    // 搜索返回值,是否是搜索返回
    private boolean isearch = false;
    AmapListBean RequestBackBean = null;
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();

    //显示选定地址
    LinearLayout searchXianshiLayout;
    TextView searchXianName;
    TextView searchXianAddress;

    //陀螺仪
    private MyOrientationListener myOrientationListener;

    @Override
    public void onClickLeft(View view) {
        // Finishes without setResult, so the caller gets the default RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // The screenshot is taken asynchronously, so the result is set and the activity finished
        // inside the callback, not here.
        if (locations != null) {
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bmp, int status) {
                    // The file name is fixed, so each send writes to the same path under the
                    // app-specific pictures directory.
                    String bmpName = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "gaodeMapPic.png";
                    File file = new File(bmpName);
                    FileOutputStream fos = null;
                    // A null bitmap returns before any result is set, so the activity stays open
                    // and the user can tap send again.
                    if (bmp == null) {
                        return;
                    }
                    try {
                        fos = new FileOutputStream(file);
                        // PNG is lossless, so the quality argument 1 does not change the output.
                        // The stream is flushed and closed only when compress succeeds; the
                        // finally block closes it in every case.
                        if (bmp.compress(Bitmap.CompressFormat.PNG, 1,
                                fos)) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    Intent intent = new Intent();
                    // These extra keys are what the caller reads; the coordinates come from the
                    // row tapped last, not from the map centre.
                    intent.putExtra("latitude", locations.getLatitude());
                    intent.putExtra("longitude", locations.getLongitude());
                    intent.putExtra("address", locations.getAddress());
                    intent.putExtra("name", locations.getName());
                    intent.putExtra("filePath", bmpName);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                // The single-argument overload is left empty; only the (Bitmap, int) callback
                // produces a result.
                @Override
                public void onMapScreenShot(Bitmap bitmap) {

                }
            });
        } else {
            Toast.makeText(this, getString(R.string.cant_check_address), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up and listeners wired first, and IntentChuli runs last because it
        // needs aMap, the views and the adapters ready.
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.ease_activity_baidumap);

        mMapView = (MapView) findViewById(R.id.bmapView);

        refreshLayout = findViewById(R.id.refreshLayout);
        fileActivityListview = findViewById(R.id.file_activity_listview);
        request = findViewById(R.id.request);
        cantGetLocation = findViewById(R.id.cant_get_location);

        search_address = findViewById(R.id.search_address);
        searchCancle = findViewById(R.id.search_address_cancle);
        searchEt = findViewById(R.id.search_address_et);
        searchLayout = findViewById(R.id.maps_sousuo_alllayout);
        refreshLayout1 = findViewById(R.id.refreshLayout1);
        searchListview = findViewById(R.id.sousuo_listview);
        addressClear = findViewById(R.id.search_address_delete);

        searchXianName = findViewById(R.id.maps_sousuo_xianshidizhi_name);
        searchXianAddress = findViewById(R.id.maps_sousuo_xianshidizhi_address);
        searchXianshiLayout = findViewById(R.id.maps_sousuo_xianshidizhi_layout);

        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        //初始化左边字
        headerbar.setmLeftText(getString(R.string.cancel));
        //初始化右边字
        headerbar.setRightText(getString(R.string.fasong));
        // 标题栏点击监听
        headerbar.setOnTitleBarClickListener(this);

        /**
         * 获取地图对象
         */
        if (aMap == null) {
            // aMap starts null on every new instance, so this always fetches the map from the
            // view.
            aMap = mMapView.getMap();
        }
        // The MapView must get the activity lifecycle calls; onPause, onResume and onDestroy below
        // pass on the rest.
        mMapView.onCreate(savedInstanceState);
        if (mapStyleOptions != null) {
            aMap.setCustomMapStyle(mapStyleOptions);
        }
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isearch == false) {
                    pageNum++;
                    goSearch(mLatlng.latitude, mLatlng.longitude);
                } else {
                    currentPage++;
                    citySearch();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isearch == false) {
                    pageNum = 1;
                    goSearch(mLatlng.latitude, mLatlng.longitude);
                } else {
                    currentPage = 1;
                    citySearch();
                }

            }
        });
        // Starts enabled; onPoiSearched turns it off once a page has fewer than 20 items.
        refreshLayout.setEnableLoadMore(true);
        adapter = new MapsAddressAdapter(this);
        searchAdapter = new MapsAddressAdapter(this);
        fileActivityListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fileActivityListview.setAdapter(adapter);
        // Marks position 0 as checked before any data arrives, so the first row shows as selected
        // once results fill in.
        fileActivityListview.setItemChecked(0, true);
        // Positions index poiLlists directly, which works because that same list object is handed
        // to adapter.changeData. showMap also moves mLatlng, so a later pull-down searches around
        // the tapped place.
        fileActivityListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AmapListBean bean = poiLlists.get(position);
                locations = new MapLocation();
                locations.setLatitude(bean.weidu);
                locations.setLongitude(bean.jingdu);
                locations.setAddress(bean.address);
                locations.setName(bean.name);
                showMap(bean.weidu, bean.jingdu);
            }
        });

        searchListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        searchListview.setAdapter(searchAdapter);
        // Same logic as the nearby list: the query that runs depends on isearch, not on which list
        // was pulled.
        refreshLayout1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isearch == false) {
                    pageNum++;
                    goSearch(mLatlng.latitude, mLatlng.longitude);
                } else {
                    currentPage++;
                    citySearch();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isearch == false) {
                    pageNum = 1;
                    goSearch(mLatlng.latitude, mLatlng.longitude);
                } else {
                    currentPage = 1;
                    citySearch();
                }

            }
        });

        // A tap on a search result only stores the pick; unlike the nearby list, it moves neither
        // the marker nor mLatlng, and the overlay stays open.
        searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AmapListBean bean = searchPoiLlists.get(position);
                locations = new MapLocation();
                locations.setLatitude(bean.weidu);
                locations.setLongitude(bean.jingdu);
                locations.setAddress(bean.address);
                locations.setName(bean.name);
            }
        });
        search_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the overlay does not set isearch; the first keystroke does.
                searchLayout.setVisibility(View.VISIBLE);
            }
        });
        searchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isearch sends refreshes back to the nearby query; the typed text and
                // the search list are kept.
                isearch = false;
                searchLayout.setVisibility(View.GONE);
            }
        });
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationManager.getInstance().startLocation(EaseBaiduMapActivity.this, null);
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change starts a new page-1 search, so typing "abc" fires three
                // requests, each with the whole current text.
                isearch = true;
                currentPage = 1;
                citySearch();

                // The clear icon is shown only while the field holds text.
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    addressClear.setVisibility(View.VISIBLE);
                } else {
                    addressClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //清空搜索框
        addressClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires onTextChanged again, so clearing also runs a search with an
                // empty keyword.
                searchEt.setText("");
                addressClear.setVisibility(View.GONE);
            }
        });
        IntentChuli();

    }

    /**
     * 处理传入的经纬度
     */
    private void IntentChuli() {
        Intent intent = getIntent();
        // A missing extra reads as 0, and 0 selects pick mode, so a passed latitude of exactly 0
        // is also treated as pick mode.
        double latitude = intent.getDoubleExtra("latitude", 0);
        // Zoom is set before either branch, so the camera positions built later from
        // getCameraPosition().zoom keep level 16.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));// 设置地图缩放级别
        initMapView();
        /**
         * double latitude, double longitude, String address, String name,
         * boolean ios
         */
        if (latitude == 0) {
            // The spinner is shown before locating starts; the first successful fix in
            // onLocationChanged dismisses it.
            showMapWithLocationClient();
            // Setting the source and then enabling my-location makes the map call activate, which
            // starts the location client.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点。
        } else {
            // View mode hides the search box, the nearby list and the send button, and shows the
            // given name and address instead.
            search_address.setVisibility(View.GONE);
            fileActivityListview.setVisibility(View.GONE);
            searchXianshiLayout.setVisibility(View.VISIBLE);
            headerbar.setRightTextGone();
            double longitude = intent.getDoubleExtra("longitude", 0);
            String address = intent.getStringExtra("address");
            String name = intent.getStringExtra("name");
            boolean ios = intent.getBooleanExtra("ios", false);
            searchXianName.setText(name);
            searchXianAddress.setText(address);
            // 设置当前地图显示为当前位置
            LatLng locations = new LatLng(latitude, longitude);
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(locations, aMap.getCameraPosition().zoom,
                    aMap.getCameraPosition().tilt, aMap.getCameraPosition().bearing)));
            showMap(latitude, longitude);
        }
    }

    private void showMap(double latitude, double longitude) {
        // mLatlng follows the marker, so later nearby searches centre on it.
        mLatlng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLatlng);
        markerOptions.draggable(true);// 设置Marker可拖动
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon)));
        markerOptions.setFlat(true);
        // clear removes every overlay, including the previous marker, so only one marker stays on
        // the map.
        aMap.clear();
        aMap.addMarker(markerOptions);
        // Only the centre changes; the current zoom, tilt and bearing are carried over.
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatlng, aMap.getCameraPosition().zoom, aMap
                .getCameraPosition().tilt, aMap.getCameraPosition().bearing)));
    }

    /**
     * 定位进度条
     */
    private void showMapWithLocationClient() {
        String str_loading = getResources().getString(R.string.Making_sure_your_location);
        progressDialog = new ProgressDialog(this);
        // Only taps outside the dialog are blocked; a back press still cancels it, and the cancel
        // listener then closes the whole activity.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(str_loading);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
            }
        });
        progressDialog.show();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the superclass call and resumed after it, mirroring the
        // order of the lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The static fields are cleared only when this is still the latest instance, so a newer
        // instance's references survive an older one's destroy.
        mMapView.onDestroy();
        super.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        if (instance == this) {
            instance = null;
            mMapView = null;
        }
    }

    private void initMapView() {
        // Enables long presses on the map view; nothing else is set up here.
        mMapView.setLongClickable(true);

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is stored first. If building the client throws, the method returns with no
        // client, so no fix arrives and the spinner stays until the user cancels it.
        mListener = listener;
        // The client is built only once; calling activate again while a client exists just swaps
        // the listener.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 开始定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is stopped, destroyed and nulled, so the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are used only while the map holds a listener; an error code of 0 means success.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Overlays and the nearby list are cleared and pageNum is reset, so the coming
                // search replaces the list rather than appending to it.
                aMap.clear();
                poiLlists.clear();
                pageNum = 1;

                // 显示系统小蓝点
                mListener.onLocationChanged(amapLocation);
                // Storing the fix in mLatlng lets a pull-down rerun the nearby search around it.
                mLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                // 定位结果来源的类型
                int locationType = amapLocation.getLocationType();
                // 获取纬度
                double latitude = amapLocation.getLatitude();
                // 获取经度
                double longitude = amapLocation.getLongitude();
                // 精度范围(单位:米)
                float accuracy = amapLocation.getAccuracy();
                // 城市
                city = amapLocation.getCity();
                countryLocation = amapLocation.getCountry();
                // The client is stopped right after the first good fix, so later movement does not
                // refresh the list. Failed fixes are only logged, and the client is not stopped on
                // them.
                goSearch(latitude, longitude);
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                }
            } else {
                // 定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                LogUtils.e("定位Amap" + "Err", "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo());

            }
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {

        // Pagination state is settled before the error check, so the pull-down or load-more
        // spinner stops even when a search fails.
        if (pageNum == 1) {

            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (poiLlists.size() > 0) {
                poiLlists.clear();
            }
        } else {

            refreshLayout.finishLoadMore();
        }
        // On failure the adapter is still refreshed: the list is empty on page 1 and unchanged on
        // later pages.
        if (rcode != AMapException.CODE_AMAP_SUCCESS || result == null) {
            adapter.changeData(poiLlists);
            return;
        }
        PoiSearch.Query query = result.getQuery();// 查询条件
        ArrayList<PoiItem> pois = result.getPois();// 取得当前页的poiitem数据
        // A page shorter than the requested 20 marks the end. For example, 45 results come as 20,
        // 20 and 5, and the third page turns load-more off; with exactly 40, the third page is
        // empty and turns it off.
        if (pois.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
        } else {

            refreshLayout.setEnableLoadMore(true);
        }
        // 排列结果
        for (PoiItem item : pois) {
            String district = item.getAdName();
            String dizhi = item.getSnippet();
            AmapListBean ab = new AmapListBean();
            ab.address = dizhi;
            ab.name = item.toString();
            ab.sheng = item.getProvinceName();
            ab.shi = item.getCityName();
            ab.qu = item.getAdName();
            ab.jiedao = item.getSnippet();
            ab.weidu = item.getLatLonPoint().getLatitude();
            ab.jingdu = item.getLatLonPoint().getLongitude();

            poiLlists.add(ab);
        }

        if (poiLlists.size() > 0) {
            // Holds the first row of the latest nearby list.
            RequestBackBean = poiLlists.get(0);
        }
        // The adapter gets the same list object, so row positions match poiLlists in the tap
        // handler.
        adapter.changeData(poiLlists);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    /**
     * 搜索功能
     */
    private void citySearch() {
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名

        PoiSearch.Query query = new PoiSearch.Query(searchEt.getText().toString(), "", city);
        // The keyword is searched in the city from the last fix; city is still null if no fix has
        // arrived yet.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码

        PoiSearch poiSearch;
        try {
            poiSearch = new PoiSearch(this, query);
            // A separate listener keeps keyword results out of poiLlists and out of the nearby
            // list's refresh layout.
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rcode) {
                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int rcode) {
                    // Uses the same replace/append rule as onPoiSearched, but keyed on currentPage
                    // and refreshLayout1.
                    if (currentPage == 1) {

                        if (refreshLayout1.isRefreshing()) {
                            refreshLayout1.finishRefresh();
                        }
                        if (searchPoiLlists.size() > 0) {
                            searchPoiLlists.clear();
                        }
                    } else {
                        refreshLayout1.finishLoadMore();
                    }
                    // On failure the search adapter is still refreshed, so page 1 shows an empty
                    // list.
                    if (rcode != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
                        searchAdapter.changeData(searchPoiLlists);
                        return;
                    }
                    ArrayList<PoiItem> pois = poiResult.getPois();
                    // Same end-of-list rule: a page shorter than 20 turns load-more off for the
                    // search list.
                    if (pois.size() < 20) {
                        refreshLayout1.setEnableLoadMore(false);
                    } else {
                        refreshLayout1.setEnableLoadMore(true);
                    }
                    // 排列结果
                    for (PoiItem item : pois) {
                        String dizhi = item.getSnippet();
                        AmapListBean ab = new AmapListBean();
                        ab.address = dizhi;
                        ab.name = item.toString();
                        ab.sheng = item.getProvinceName();
                        ab.shi = item.getCityName();
                        ab.qu = item.getAdName();
                        ab.jiedao = item.getSnippet();
                        ab.weidu = item.getLatLonPoint().getLatitude();
                        ab.jingdu = item.getLatLonPoint().getLongitude();
                        searchPoiLlists.add(ab);
                    }
                    searchAdapter.changeData(searchPoiLlists);
                }
            });
            poiSearch.searchPOIAsyn();
        } catch (AMapException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 搜索指定位置周边3000米内的POI
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void goSearch(double latitude, double longitude) {
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名

        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        // The keyword, type and city are all empty, so the 3000 m bound below is the only filter;
        // pages of 20 follow pageNum.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查询页码

        PoiSearch poiSearch;
        try {
            poiSearch = new PoiSearch(this, query);
            // The circle is centred on the given point with a radius of 3000 metres.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 3000));
            // Results return to this activity's onPoiSearched, which replaces or appends according
            // to pageNum.
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void changeCamera(CameraUpdate update) {
        // moveCamera jumps straight to the new position without animation.
        aMap.moveCamera(update);
    }
}
