/*
 * Runs a place picker on an AMap map and returns the chosen place to the calling screen. On start,
 * location fixes once, then a page-1 nearby search fills the main list, with the located point
 * kept as the first row. Tapping the map or a row moves the marker and reloads the nearby list.
 * The search panel queries input tips as the user types, and can switch to a keyword POI search
 * that may offer other cities. The main list and the search list each page by 20 and keep their
 * own page counters, so the query their refresh and load-more actions repeat depends on which mode
 * is active.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GaoDeMapsAddressAdapter;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own map, location client and POI search, and acts as the map's LocationSource, so
 * fixes and nearby results come back through the methods below.
 */
public class GaoDeMapActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, AMap.OnPOIClickListener, AMapLocationListener, LocationSource, AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    ZentaRioTitleBar headerbar = null;
    TextView cantGetLocation;
    /**
     * Static, so it outlives any one instance; onDestroy clears it only when this instance is
     * still the registered one.
     */
    static MapView mMapView;

    private AMap mAMap;
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();

    ListView fileActivityListview, searchListview;
    RelativeLayout search_address;
    TextView searchCancle, searchXianName, searchXianAddress;
    EditText searchEt;
    ImageView addressClear;
    GaoDeMapsAddressAdapter adapter, searchAdapter;
    LinearLayout searchLayout, searchXianshiLayout;
    LocationSource.OnLocationChangedListener mListener;
    private String city;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    SmartRefreshLayout refreshLayout, refreshLayout1;
    /**
     * Page of the nearby list around mLatlng; reset to 1 whenever the point changes and raised by
     * the main list's load-more action.
     */
    public int pageNum = 1;
    /**
     * Page of the search panel's list, kept apart from pageNum so paging one list does not move
     * the other.
     */
    public int currentPage = 1;
    private String currentCity = null;// 搜索城市
    /**
     * Centre of the nearby search; null until the first fix or tap, and while null the main list's
     * refresh and load-more only stop their spinners.
     */
    public LatLng mLatlng = null;
    /**
     * Rows of the main list. When the list holds exactly one row (the located or tapped point), a
     * page-1 nearby result is appended after it rather than replacing it.
     */
    List<AmapListBean> poiLlists = new ArrayList<>();
    /**
     * Rows of the search panel, filled by either input tips or keyword POI results; row positions
     * match the list view's positions.
     */
    List<AmapListBean> poiSearchLlists = new ArrayList<>();
    Button request;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points to this instance.
     */
    public static GaoDeMapActivity instance;
    /**
     * Place returned by the confirm action; each nearby result sets it to the first row, and
     * tapping a row replaces it.
     */
    AmapListBean RequestBackBean = null;
    /**
     * True while the user is typing in the search box, and then the main list's refresh and
     * load-more repeat the keyword search instead of the nearby search.
     */
    private boolean isearch = false;
    /**
     * Country of the last successful fix, sent back with the result.
     */
    private String countryLocation = "";
    /**
     * True once a keyword POI search has answered and false once input tips are queried; it picks
     * which query the search list repeats on refresh or load more.
     */
    private boolean isSearchQuery = false;
    public double pi = 52.35987755982988;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gaodemap;
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Nothing is returned until a place exists; for example, before the first fix or search
        // result the confirm action does nothing.
        if (RequestBackBean != null && countryLocation != null) {
            Intent intentz = new Intent();
            intentz.putExtra("amapbean", RequestBackBean);
            intentz.putExtra("apiname", getIntent().getStringExtra("apiname"));
            // An empty country, as when no fix has arrived yet, is sent as 中国.
            if (TextUtils.isEmpty(countryLocation)) {
                countryLocation = "中国";
            }
            intentz.putExtra("country", countryLocation);
            setResult(RESULT_OK, intentz);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view work so other code reaching the static field sees this
        // instance.
        instance = this;
        mMapView = (MapView) findViewById(R.id.gmapView);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // The MapView must get the activity's lifecycle calls, starting here with the saved state;
        // the later overrides forward the rest.
        mMapView.onCreate(savedInstanceState);
        if (mapStyleOptions != null) {
            mAMap.setCustomMapStyle(mapStyleOptions);
        }
        mAMap.setOnMapClickListener(this);
        fileActivityListview = (ListView) findViewById(R.id.file_activity_listview);
        request = (Button) findViewById(R.id.request);
        cantGetLocation = (TextView) findViewById(R.id.cant_get_location);
        search_address = (RelativeLayout) findViewById(R.id.search_address);
        searchCancle = (TextView) findViewById(R.id.search_address_cancle);
        searchEt = (EditText) findViewById(R.id.search_address_et);
        searchLayout = (LinearLayout) findViewById(R.id.maps_sousuo_alllayout);
        searchListview = (ListView) findViewById(R.id.sousuo_listview);
        addressClear = (ImageView) findViewById(R.id.search_address_delete);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout1 = (SmartRefreshLayout) findViewById(R.id.refreshLayout1);
        addressClear.setVisibility(View.GONE);
        searchXianName = (TextView) findViewById(R.id.maps_sousuo_xianshidizhi_name);
        searchXianAddress = (TextView) findViewById(R.id.maps_sousuo_xianshidizhi_address);
        searchXianshiLayout = (LinearLayout) findViewById(R.id.maps_sousuo_xianshidizhi_layout);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.queding));
        headerbar.setOnTitleBarClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Outside search mode, load more asks the nearby search for the next page; in
                // search mode it pages the keyword search in currentCity.
                if (!isearch) {
                    if(mLatlng!=null){
                        // Raised before the call because startPoiSearch reads the field, not a
                        // parameter.
                        pageNum++;
                        startPoiSearch(mLatlng.latitude, mLatlng.longitude);
                    }else{
                        // With no centre there is nothing to load, so only the spinner is stopped.
                        if (refreshlayout.isLoading()) {
                            refreshlayout.finishLoadMore();
                        }
                    }
                } else {
                    currentPage++;
                    doSearchQuery(currentCity, currentPage);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refreshing restarts at page 1, which onPoiSearched treats as a reset of the
                // list.
                if (!isearch) {
                    pageNum = 1;

                    if(mLatlng!=null){
                        startPoiSearch(mLatlng.latitude, mLatlng.longitude);
                    }else{
                        if (refreshlayout.isRefreshing()) {
                            refreshlayout.finishRefresh();
                        }
                    }
                } else {
                    currentPage = 1;
                    doSearchQuery(currentCity, currentPage);
                }

            }
        });
        refreshLayout.setEnableLoadMore(true);
        adapter = new GaoDeMapsAddressAdapter(this);
        searchAdapter = new GaoDeMapsAddressAdapter(this);
        // Zoom 16 is set first; changeLocationAndPoiSearch later keeps whatever zoom the camera
        // has when passed 0.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // Turning on my-location makes the map call activate below, which creates the location
        // client and asks for the first fix.
        mAMap.setLocationSource(this);  // 设置定位监听
        mAMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.nearby_positionicon));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        mAMap.setMyLocationStyle(myLocationStyle);
        // The search list pages through whichever query answered last: keyword POI search if
        // isSearchQuery is set, otherwise input tips.
        refreshLayout1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before querying, since doSearchQuery's listener checks this field to
                // decide whether to clear.
                currentPage++;
                if (isSearchQuery) {
                    doSearchQuery(currentCity, currentPage);
                } else {
                    inputTipsQuery(currentCity, currentPage);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                if (isSearchQuery) {
                    doSearchQuery(currentCity, currentPage);
                } else {
                    inputTipsQuery(currentCity, currentPage);
                }
            }
        });
        refreshLayout1.setEnableLoadMore(true);//设置是否启用加载更多功能
        //sousuolayout 列表
        searchListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        searchListview.setAdapter(searchAdapter);
        // Pre-checks row 0 so the adapter's single-choice state starts on the first row.
        searchListview.setItemChecked(0, true);
        searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes poiSearchLlists directly, so that list must match what
                // searchAdapter shows.
                final AmapListBean amapListBean = poiSearchLlists.get(position);
                // City rows (suggestion cities, or tips without a POI id) restart paging at 1 in
                // that city; a tip row carries no city and keeps the current one. Every other row
                // picks the point and closes the search panel.
                if (amapListBean.isShowCity) {
                    currentPage = 1;
                    currentCity = amapListBean.city == null ? currentCity : amapListBean.city;
                    // 根据地址搜索地址
                    doSearchQuery(currentCity, currentPage);
                } else {
                    // Leaving search mode returns the main list's refresh and load-more to the
                    // nearby search.
                    isearch = false;
                    headerbar.setRightTextIsClick(true);
                    searchLayout.setVisibility(View.GONE);
                    // Even when poiLlists is empty here, the page-1 nearby search started below
                    // fills it and sets RequestBackBean to its first row.
                    if (!poiLlists.isEmpty()) {
                        poiLlists.clear();
                        poiLlists.add(amapListBean);
                        RequestBackBean = poiLlists.get(0);
                    }
                    // Bean fields weidu and jingdu are read as latitude and longitude, matching
                    // how the search code fills them.
                    mLatlng = new LatLng(amapListBean.weidu, amapListBean.jingdu);
                    changeLocationAndPoiSearch(mLatlng, 0);
                    fileActivityListview.setItemChecked(0, true);
                }
                // Marks the tapped row as checked in the search adapter for both city rows and
                // place rows.
                searchAdapter.setChecked(amapListBean);
            }
        });
        //文件列表
        fileActivityListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fileActivityListview.setAdapter(adapter);
        // Row 0 is the located or chosen point, so it starts checked.
        fileActivityListview.setItemChecked(0, true);
        fileActivityListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row becomes the answer. Only that row is kept and shown, so it stays
                // first after the page-1 search started below.
                RequestBackBean = poiLlists.get(position);
                poiLlists.clear();
                poiLlists.add(RequestBackBean);
                adapter.changeData(poiLlists);
                mLatlng = new LatLng(RequestBackBean.weidu, RequestBackBean.jingdu);
                changeLocationAndPoiSearch(mLatlng, 0);
                fileActivityListview.setItemChecked(0, true);
            }
        });
        search_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm action is switched off while the search panel is shown and back on
                // when the panel closes or a place is picked.
                headerbar.setRightTextIsClick(false);
                searchLayout.setVisibility(View.VISIBLE);
            }
        });
        searchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the panel without changing the chosen place or the main list.
                isearch = false;
                headerbar.setRightTextIsClick(true);
                searchLayout.setVisibility(View.GONE);
            }
        });

        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-enabling my-location and restarting the client asks for a new fix;
                // onLocationChanged then rebuilds the main list and stops the client again.
                mAMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
                if (null != mlocationClient) mlocationClient.startLocation();
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke enters search mode and restarts input tips at page 1 with the
                // current city.
                isearch = true;
                currentPage = 1;
                inputTipsQuery(currentCity, currentPage);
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

        addressClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing drops a city picked from suggestions, so the next query is no longer
                // limited to it.
                currentCity = null;
                currentPage = 1;
                // Setting empty text fires the watcher, whose empty-text branch clears the search
                // list.
                searchEt.setText("");
                addressClear.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the search list with input tips for the box text. Tips come back in a single response,
     * so pageNum only decides which spinner to stop and load more is switched off after each
     * answer.
     */
    private void inputTipsQuery(String city, final int pageNum) {
        isSearchQuery = false;
        String search = searchEt.getText().toString();
        // Empty text sends no request: the spinner for this page is stopped and the search list is
        // emptied.
        if (TextUtils.isEmpty(search)) {
            if (pageNum == 1) {
                if (refreshLayout1.isRefreshing()) {
                    refreshLayout1.finishRefresh();
                }
            } else {
                if (refreshLayout1.isLoading()) {
                    refreshLayout1.finishLoadMore();
                }
            }
            poiSearchLlists.clear();
            searchAdapter.changeData(poiSearchLlists);
        } else {
            // City limit is on, so tips come only from the given city.
            InputtipsQuery inputtipsQuery = new InputtipsQuery(searchEt.getText().toString(), city);
            inputtipsQuery.setCityLimit(true);//限制在当前城市
            Inputtips inputTips = new Inputtips(this, inputtipsQuery);
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> list, int i) {
                    if (pageNum == 1) {
                        if (refreshLayout1.isRefreshing()) {
                            refreshLayout1.finishRefresh();
                        }
                    } else {
                        if (refreshLayout1.isLoading()) {
                            refreshLayout1.finishLoadMore();
                        }
                    }
                    // Tips have no further pages, so load more stays off until a keyword search
                    // turns it back on.
                    refreshLayout1.setEnableLoadMore(false);
                    if (i == 1000) {
                        poiSearchLlists.clear();
                        // Status 1000 is the success code checked throughout this class; on
                        // success the list is rebuilt from scratch, and on any other code a toast
                        // shows the code and the old rows stay.
                        for (Tip tip : list) {
                            final AmapListBean amapListBean = new AmapListBean();
                            amapListBean.name = tip.getName();
                            if (tip.getPoint() != null) {
                                amapListBean.weidu = tip.getPoint().getLatitude();
                                amapListBean.jingdu = tip.getPoint().getLongitude();
                            }
                            // First address joins district and street with a space, as in "区 街道",
                            // and is replaced once the reverse lookup below answers.
                            amapListBean.address = tip.getDistrict() + " " + tip.getAddress();
                            LatLonPoint latLonPoint = tip.getPoint();
                            try {
                                // 反地理编码补全省市区等信息
                                LatLonPoint lp = latLonPoint;
                                // One reverse-geocode request per tip, within 200 m of the tip's
                                // point. It answers after the list is shown and writes province,
                                // city, district, country and city code into the same bean object
                                // held in the list.
                                GeocodeSearch geocodeSearch = new GeocodeSearch(GaoDeMapActivity.this);
                                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
                                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                    @Override
                                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                        if (i == 1000) {
                                            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                                            String formatAddress = regeocodeAddress.getFormatAddress();
                                            amapListBean.address = formatAddress;
                                            amapListBean.sheng = regeocodeAddress.getProvince();
                                            amapListBean.shi = regeocodeAddress.getCity();
                                            amapListBean.qu = regeocodeAddress.getDistrict();
                                            amapListBean.jiedao = tip.getAddress();
                                            amapListBean.country = regeocodeAddress.getCountry();
                                            amapListBean.youbian = regeocodeAddress.getCityCode();
                                        }
                                    }

                                    @Override
                                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                                    }
                                });
                                geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                            // A tip without a POI id is treated as a city row, so tapping it runs
                            // a keyword search instead of picking a point.
                            amapListBean.isShowCity = TextUtils.isEmpty(tip.getPoiID()) ? true : false;
                            poiSearchLlists.add(amapListBean);
                        }
                        searchAdapter.changeData(poiSearchLlists);
                    } else {
                        ToastCompat.makeText("查询失败：" + i).show();
                    }
                }
            });
            inputTips.requestInputtipsAsyn();
        }

    }

    /**
     * 搜地址
     */
    protected void doSearchQuery(String city, final int pageNum) {
        // Keyword POI search for the box text in the given city, limited to the listed type codes,
        // 20 items per page.
        PoiSearch.Query query = new PoiSearch.Query(searchEt.getText().toString(), "05|06|07|08|10|11|12|13|14|15|17|19", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查询页码
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // Marks keyword search as the active mode before any early return, so later
                    // paging of the search list repeats this search.
                    isSearchQuery = true;
                    if (pageNum == 1) {

                        if (refreshLayout1.isRefreshing()) {
                            refreshLayout1.finishRefresh();
                        }
                    } else {
                        if (refreshLayout1.isLoading()) {
                            refreshLayout1.finishLoadMore();
                        }
                    }
                    // On a failed status or null result the spinner is already stopped and the
                    // list is left as it was.
                    if (i != 1000 || poiResult == null) {
                        return;
                    }
                    ArrayList<PoiItem> pois = poiResult.getPois();
                    List<SuggestionCity> searchSuggestionCitys = poiResult.getSearchSuggestionCitys();
                    // No places but some suggested cities means the keyword matched elsewhere, so
                    // the list shows one city row per suggestion.
                    if (ListUtils.isEmpty(pois) && !ListUtils.isEmpty(searchSuggestionCitys)) {
                        // Clears only when the currentPage field is 1, so a load-more page that
                        // comes back with only suggestions appends them.
                        if (currentPage == 1) {//如果是第一页的话  就说明选择的是新城市 之前的数据应该全部清空
                            if (poiSearchLlists.size() > 0) {
                                poiSearchLlists.clear();
                            }
                        }
                        refreshLayout1.setEnableLoadMore(false);
                        for (SuggestionCity item : searchSuggestionCitys) {
                            AmapListBean amapListBean1 = new AmapListBean();
                            amapListBean1.city = item.getCityName();
                            amapListBean1.isShowCity = true;
                            poiSearchLlists.add(amapListBean1);
                        }
                        searchAdapter.changeData(poiSearchLlists);
                    } else {
                        // Page 1 replaces the rows; later pages append.
                        if (currentPage == 1) {//如果是第一页的话  就说明选择的是新城市 之前的数据应该全部清空
                            if (poiSearchLlists.size() > 0) {
                                poiSearchLlists.clear();
                            }
                        }
                        // A page shorter than 20 is taken as the last: with 13 items load more
                        // turns off, while exactly 20 keeps it on even if the next page is empty.
                        if (pois.size() < 20) {
//            数据加载完成
                            refreshLayout1.setEnableLoadMore(false);
                        } else {
//            数据继续加载
                            refreshLayout1.setEnableLoadMore(true);
                        }
                        for (PoiItem poiItem : pois) {
                            String address = poiItem.getSnippet();
                            AmapListBean amapListBean = new AmapListBean();
                            amapListBean.address = address;
                            // Row name comes from PoiItem.toString(), which this code uses as the
                            // place's title.
                            amapListBean.name = poiItem.toString();
                            amapListBean.sheng = poiItem.getProvinceName();
                            amapListBean.shi = poiItem.getCityName();
                            amapListBean.qu = poiItem.getAdName();
                            amapListBean.jiedao = poiItem.getSnippet();
                            amapListBean.weidu = poiItem.getLatLonPoint().getLatitude();
                            amapListBean.jingdu = poiItem.getLatLonPoint().getLongitude();
                            amapListBean.isShowCity = false;
                            poiSearchLlists.add(amapListBean);
                        }
                        searchAdapter.changeData(poiSearchLlists);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Map rendering resumes before the activity finishes resuming, and onPause pauses it
        // first.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location client is destroyed as well, so no fix arrives after the activity is gone.
        mMapView.onDestroy();//在Activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        super.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        // Another instance may already have replaced the static references; only this instance's
        // own references are cleared.
        if (instance == this) {
            instance = null;
            mMapView = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Lets the map view take long presses.
     */
    private void initMapView() {
        // 设置地图可长按
        mMapView.setLongClickable(true);
    }

    /**
     * 移动摄像头
     */
    private void changeCamera(CameraUpdate update) {
        // Moves at once without animation.
        mAMap.moveCamera(update);
    }

    // AmapLocationListener接口
    @Override
    public void onLocationChanged(AMapLocation mAMapLocation) {
        // A null listener means the map has deactivated location, so late fixes are ignored.
        if (mListener == null || mAMapLocation == null) {
            return;
        }
        if (mAMapLocation != null) {
            // Error code 0 is a good fix; any other code is only logged and the lists stay as they
            // were.
            if (mAMapLocation.getErrorCode() == 0) {
                //清除地图缓存信息
                mAMap.clear();
                // Emptied so the fix becomes the only row; the page-1 nearby result then appends
                // after it because the list has exactly one row.
                poiLlists.clear();
                pageNum = 1;
                // Handing the fix to the map's listener draws the my-location icon and moves the
                // camera there.
                mListener.onLocationChanged(mAMapLocation);
                mLatlng = new LatLng(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
                int locationType = mAMapLocation.getLocationType();
                double latitude = mAMapLocation.getLatitude();
                double longitude = mAMapLocation.getLongitude();
                float accuracy = mAMapLocation.getAccuracy();
                city = mAMapLocation.getCity();
                countryLocation = mAMapLocation.getCountry();
                AmapListBean myAmapListBean = new AmapListBean();
                myAmapListBean.address = mAMapLocation.getAddress();
                myAmapListBean.country = mAMapLocation.getCountry();
                myAmapListBean.sheng = mAMapLocation.getProvince();
                myAmapListBean.shi = mAMapLocation.getCity();
                myAmapListBean.qu = mAMapLocation.getDistrict();
                myAmapListBean.jiedao = mAMapLocation.getStreet();
                myAmapListBean.youbian = mAMapLocation.getCityCode();
                myAmapListBean.jingdu = mAMapLocation.getLongitude();
                myAmapListBean.weidu = mAMapLocation.getLatitude();
                myAmapListBean.name = mAMapLocation.getPoiName();

                // The located place becomes row 0, and onPoiSearched sets RequestBackBean to it.
                poiLlists.add(myAmapListBean);
                startPoiSearch(latitude, longitude);
                // Stopped after each good fix, so the list is not rebuilt by later fixes; the
                // request button starts it again.
                if (null != mlocationClient) {
                    mlocationClient.stopLocation();
                }

            } else {
                LogUtils.e("定位AmapErr", "定位失败," + mAMapLocation.getErrorCode() + ": " + mAMapLocation.getErrorInfo());
            }
        }

    }

    /**
     * 逆地理编码 根据鼠标点的latlng信息(纬度,经度)换取其相应的信息(省市区、编码、详细地址等)
     **/
    public void GetLocationFromLatng(LatLng latLng) throws AMapException {
        //RegeocodeQuery 第一个参数表示地理坐标点，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        // 设置异步逆地理编码监听
        geocodeSearch.setOnGeocodeSearchListener(this);
        // 得到逆地理编码的地理坐标点
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse-geocodes within 200 m of the point; the answer arrives in this activity's
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // 调用getFromLocationAsyn逆地理编码异步查询接口
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 开始进行poi搜索
     */
    public void startPoiSearch(double latitude, double longitude) {
        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query("", "", ""); //设置每页最多返回多少条poiitem
        // Nearby search with no keyword, type or city, bounded to 1500 m around the point, 20
        // items per page at the current pageNum; results arrive in onPoiSearched.
        query.setPageSize(20);
        query.setPageNum(pageNum);  //设置查询页码
        PoiSearch poiSearch;
        try {
            poiSearch = new PoiSearch(this, query);
            // Construction can throw AMapException, which is printed and leaves the list as it
            // was.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1500));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        } finally {
            // Runs as soon as the request is sent, so the spinner stops before the results arrive;
            // onPoiSearched checks again.
            if (pageNum == 1) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            } else {

                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
            }
        }

    }

    // 激活定位
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Kept so onLocationChanged can pass fixes to the map; cleared again in deactivate.
        mListener = listener;
        // The client is built only once per activate and deactivate pair; if construction throws,
        // the listener stays set but no fix will ever arrive.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // High-accuracy mode; the first fix lands in onLocationChanged.
            mlocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void deactivate() {
        // The client is stopped, destroyed and nulled, so the next activate builds a fresh one and
        // the request button does nothing until then.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Passing 0 keeps the current zoom while the marker and nearby list move to the tapped
        // point.
        changeLocationAndPoiSearch(latLng, 0);
    }


    /**
     * Moves the marker to the point and reloads the nearby list from page 1. A non-zero scales
     * sets the zoom; 0 keeps it, so at zoom 16 the camera just recentres at 16.
     */
    public void changeLocationAndPoiSearch(LatLng mLatlng, float scales) {
        this.mLatlng = mLatlng;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLatlng);
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.nearby_positionicon)));
        markerOptions.setFlat(true);
        // Clearing removes every overlay, including the previous marker, so exactly one marker
        // remains.
        mAMap.clear();
        mAMap.addMarker(markerOptions);
        if (scales != 0) {
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatlng, scales, mAMap.getCameraPosition().tilt, mAMap.getCameraPosition().bearing)));

        } else {
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatlng, mAMap.getCameraPosition().zoom, mAMap.getCameraPosition().tilt, mAMap.getCameraPosition().bearing)));
        }
        // Reset before the search, because startPoiSearch pages by this field.
        pageNum = 1;
        startPoiSearch(mLatlng.latitude, mLatlng.longitude);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Stops whichever spinner matches the page, in case startPoiSearch's finally has not
        // already stopped it.
        if (pageNum == 1) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
        }
        // A failed status or null result keeps the current rows and RequestBackBean.
        if (i != 1000 || poiResult == null) {
            return;
        }
        // On page 1 a single row (the located or tapped point) is kept as the first row; with more
        // than one row the list is rebuilt.
        if (pageNum == 1) {
            if (poiLlists.size() > 1) {
                poiLlists.clear();
            }

        }
        PoiSearch.Query query = poiResult.getQuery();
        ArrayList<PoiItem> pois = poiResult.getPois();
        // Fewer than 20 items means no more pages: 7 items turn load more off, while 20 leave it
        // on.
        if (pois.size() < 20) {
//            数据加载完成
            refreshLayout.setEnableLoadMore(false);
        } else {
//            数据继续加载
            refreshLayout.setEnableLoadMore(true);
        }
        for (PoiItem poiItem : pois) {

            String adName = poiItem.getAdName();
            String bodyAddress = poiItem.getSnippet();
            AmapListBean amapListBean = new AmapListBean();
            amapListBean.name = poiItem.toString();
            amapListBean.sheng = poiItem.getProvinceName();
            amapListBean.shi = poiItem.getCityName();
            amapListBean.qu = poiItem.getAdName();
            amapListBean.jiedao = poiItem.getSnippet();
            // The full address joins province, city, district and snippet with no separators.
            amapListBean.address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
            amapListBean.weidu = poiItem.getLatLonPoint().getLatitude();
            amapListBean.jingdu = poiItem.getLatLonPoint().getLongitude();
            poiLlists.add(amapListBean);

        }
        // The first row becomes the default answer, so confirming without tapping returns the
        // located or tapped point, or the first nearby place.
        if (poiLlists.size() > 0) {
            RequestBackBean = poiLlists.get(0);
        }
        adapter.changeData(poiLlists);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPOIClick(Poi poi) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Reads the formatted address of a reverse lookup started by GetLocationFromLatng.
        String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
        // Takes the first match; an empty address list makes get(0) throw.
        GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
    }

}
