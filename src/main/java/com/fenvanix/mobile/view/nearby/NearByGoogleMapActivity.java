/*
 * Shows records of a chosen object type around the user on a Google map or in a list, and has a
 * company search mode that filters a remote company list against existing records. Location comes
 * from the fused location client, which is connected in onStart and starts updates after a
 * settings check. setUpMap or onLocationChanged stores the current coordinates and, on the first
 * fix, calls getNearbyData. Its response fills lists, which addInfosOverlay draws as numbered
 * markers or setListParger binds to the list. The popups, the address search box and the filter
 * screen change shared fields (distances, objects, oneName, twoName, addressSub, the current
 * coordinates) and rerun the matching query.
 */
package com.fenvanix.mobile.view.nearby;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.NearByUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NearByListAdapter;
import com.fenvanix.mobile.adapter.NearByListTianAdapter;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.NearBYCompanyChangeDialog;
import com.fenvanix.mobile.dialog.NearByGoolePopupwindow;
import com.fenvanix.mobile.entity.NearByFilterEntity;
import com.fenvanix.mobile.entity.TianYanEntity;
import com.fenvanix.mobile.entity.TwoOb;
import com.fenvanix.mobile.entity.beau.BeauListEntity;
import com.fenvanix.mobile.entity.chatter.ChatterEventType;
import com.fenvanix.mobile.entity.map.NearByMapInfo;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.http.MainCallBack;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.NearByMapScreenActivity;
import com.fenvanix.mobile.view.activity.NewSelectActivity;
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
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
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
 * Serves as its own listener for clicks, popup picks, map readiness, API client connection,
 * location updates and title bar buttons, so all of these callbacks read and write the same
 * instance fields. The geocoding thread in getLocation does not touch views; it hands its result
 * back through mhandler.
 */
public class NearByGoogleMapActivity extends BaseActivity implements
        View.OnClickListener, NearByGoolePopupwindow.onItemPopupClick, OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Static, so the value is shared by every instance in the process and outlives a finished
     * instance; init resets it to true through listtomap. True means the map is showing, so new
     * nearby results are drawn as markers; false means they go to the list.
     */
    public static boolean isMap = true;

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.near_by_back_iv)
    ImageView nearByBackIv;
    @BindView(R.id.near_by_title_lei_iv)
    ImageView nearByTitleLeiIv;
    @BindView(R.id.near_by_title_lei_tv)
    TextView nearByTitleLeiTv;
    @BindView(R.id.near_by_title_lei_layout)
    LinearLayout nearByTitleLeiLayout;
    @BindView(R.id.near_by_title_long_iv)
    ImageView nearByTitleLongIv;
    @BindView(R.id.near_by_title_long_tv)
    TextView nearByTitleLongTv;
    @BindView(R.id.near_by_title_long_layout)
    LinearLayout nearByTitleLongLayout;
    @BindView(R.id.near_by_list_iv)
    ImageView nearByListIv;

    @BindView(R.id.near_by_map_all)
    LinearLayout nearByMapAll;

    @BindView(R.id.near_by_location_et)
    EditText nearByLocationEt;
    @BindView(R.id.near_by_location_clear)
    ImageView locaionClear;

    @BindView(R.id.near_by_map_top_layout)
    LinearLayout nearByMapTopLayout;
    @BindView(R.id.near_by_custom_layout)
    LinearLayout nearByCustomLayout;
    @BindView(R.id.near_by_custom_name_tv)
    TextView nearByCustomNameTv;
    @BindView(R.id.near_by_custom_long_tv)
    TextView nearByCustomLongTv;

    @BindView(R.id.near_by_route_layout)
    LinearLayout nearByRouteLayout;
    @BindView(R.id.near_by_detail_layout)
    LinearLayout nearByDetailLayout;
    @BindView(R.id.near_by_map_google_layout)
    LinearLayout nearByMapLayout;
    @BindView(R.id.near_by_bottom_screen)
    LinearLayout nearByBottomScreen;
    @BindView(R.id.near_by_list)
    ListView nearByList;
    @BindView(R.id.cant_get_address)
    TextView NoSearchAddress;

    @BindView(R.id.near_by_number_tv)
    TextView nearByNumberTv;
    @BindView(R.id.near_by_object_tv)
    TextView nearByObjectTv;
    @BindView(R.id.near_by_long_tv)
    TextView nearByLongTv;
    @BindView(R.id.near_by_top_line)
    View nearByTopLine;
    @BindView(R.id.near_by_add_layout)
    LinearLayout nearByAddLayout;
    @BindView(R.id.map_relocation)
    ImageView mapRelocation;

    @BindView(R.id.near_by_nodata_layout)
    LinearLayout nearByNoData;

    /**
     * Adapter for nearby records (lists). nearByList is rebound to it in setListParger and to
     * adapterTian in jiegou, so the bound adapter always matches the data set the item click
     * handler indexes into.
     */
    private NearByListAdapter adapter;

    private NearByListTianAdapter adapterTian;

    /**
     * Set true by initView and by the relocation button. It is consumed by whichever of setUpMap
     * or onLocationChanged sees a location first, so only that first fix triggers the initial
     * nearby query.
     */
    private boolean firstLocation;

    private Location mLastLocation;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    SupportMapFragment nearByMap;
    private GoogleMap mMap;
    /**
     * Set once the location settings check succeeds or the settings dialog returns RESULT_OK;
     * onConnected only starts updates when this is true.
     */
    private boolean mLocationUpdateState;

    private NearByGoolePopupwindow popupdis;
    private NearByGoolePopupwindow popupobj;

    /**
     * Center of the nearby query sent by getNearbyData. It holds the device fix, or the geocoded
     * point after a successful address search.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    private BitmapDescriptor mCurrentMarker;
    /**
     * Origin for every distance label, kept at the device position by setUpMap, onLocationChanged
     * and getAddress.
     */
    private LatLng formlatLng;
    /**
     * Destination for the route button and the distance text. It holds the last marker drawn or
     * clicked, or the last list item after setListParger.
     */
    private LatLng tolatLng;
    /**
     * addressNow holds the latest reverse-geocoded address. addressSub is the address part
     * appended to the company search word, filled from addressNow or from the search box text.
     */
    private String addressNow;
    private String addressSub;
    private Geocoder geocoder;
    private Handler mhandler;

    /**
     * Company results from the remote search; getLead and jiegou remove entries from it in place
     * while filtering.
     */
    private List<TianYanEntity.DataBean> nearComlists = new ArrayList<>();
    private BitmapDescriptor bitmapDescriptor;
    private BitmapDescriptor bitmapDescriptorSelect;

    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * Nearby records from the last getNearbyData response or NearByObjectEvent; marker snippets
     * and list positions are indexes into it.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();
    /**
     * Two-level filter tree loaded from the asset file by jiexiJson and passed to the filter
     * screen.
     */
    private List<NearByFilterEntity> onelist = new ArrayList<>();
    private CallLogLoadingDialog loadingDialog;
    private NearBYCompanyChangeDialog changeDialog;
    /**
     * Remembers which popup was opened last (1 distance, 2 object type) so changeAnima reverses
     * the arrow of the right one.
     */
    private int marks;

    /**
     * Object prefix sent as "prefix" in the nearby query; it also decides whether fillEventTypes
     * adds the sign-in entry.
     */
    private String objects = "001";
    /**
     * Search radius in meters as a string, sent unchanged as "distance".
     */
    private String distances = "3000";
    /**
     * Category names chosen on the filter screen; getTianyanData joins them in front of addressSub
     * to form the search word.
     */
    private String oneName;
    private String twoName;

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private static final int REQUEST_CHECK_SETTINGS = 2;
    private static final int PLACE_PICKER_REQUEST = 3;

    private Bitmap bitmapDescriptor1;
    private Bitmap bitmapDescriptorSelect1;

    /**
     * True while the company search mode is active. It blocks the map view and routes a geocoded
     * search to getTianyanData instead of getNearbyData.
     */
    private boolean isNearByCom = false;
    /**
     * Preferences file whose "isFirstList" flag, which defaults to true, gates the list icon in
     * onClick.
     */
    SharedPreferences yindaoShare;
    private boolean isFirst = false;
    private boolean isFirstList = false;
    /**
     * True while a marker is highlighted; listtomap uses it to show the detail card again when
     * returning to the map.
     */
    private boolean isSelect = false;
    private BeauPresenter.FilterCondition mFilterCondition = null;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private List<ChatterEventType> mTypes;
    /**
     * haveSearch makes addInfosOverlay add the search-position marker. isSearch marks a geocoding
     * request whose result is still expected.
     */
    private boolean haveSearch = false;
    private boolean isSearch = false;

    /**
     * Geocoded position of the last successful address search, drawn with a marker titled
     * "NoClick".
     */
    private LatLng searchLatLng;
    /**
     * Address passed in the "DADDRESS" extra; when present, setUpMap geocodes it instead of
     * querying around the device.
     */
    private String detileAddress=null;


    private float mCurrentAccracy;
    private MyOrientationListener myOrientationListener;
    private float mXDirection;

    /**
     * Order matters: initView creates the views' collaborators (popups, adapters, client) before
     * initLister wires listeners to them, and before initIntent, which updates popupobj. jiexiJson
     * loads the filter tree, listtomap starts in map mode, and refreshEventTypes loads event types
     * in the background.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initLister();
        initIntent();
        jiexiJson();
        listtomap();
        refreshEventTypes();
    }

    /**
     * Reads the launch extras. "DADDRESS" prefills the search box. A "RECORDID" starting with 001,
     * 002, 003 or 004 selects that prefix and its title string; for example "002..." sets objects
     * to "002" and the title to near_by_ob4.
     */
    private void initIntent() {
        detileAddress = getIntent().getStringExtra("DADDRESS");
        if (!TextUtils.isEmpty(detileAddress)) {
            nearByLocationEt.setText(detileAddress);
        }
        String typ = getIntent().getStringExtra("RECORDID");
        if (TextUtils.isEmpty(typ)) {
            return;
        }
        int type = 0;
        if (typ.startsWith("001")) {
            objects = "001";
            type = R.string.near_by_ob3;
        } else if (typ.startsWith("002")) {
            objects = "002";
            type = R.string.near_by_ob4;
        } else if (typ.startsWith("003")) {
            objects = "003";
            type = R.string.near_by_ob2;
        } else if (typ.startsWith("004")) {
            objects = "004";
            type = R.string.near_by_ob5;
        }
        nearByTitleLeiTv.setText(getString(type));
        // In English only the type name is shown; otherwise the type label gets a literal prefix
        // character.
        if ("en".equals(mEns)) {
            nearByObjectTv.setText(getString(type));
        } else {
            nearByObjectTv.setText("个" + getString(type));
        }
        // Keeps the object popup's checked item in line with the type picked from the intent.
        if (popupobj != null) {
            popupobj.changeCheck(type);
        }
    }

    /**
     * Creates the helpers used for the lifetime of the activity: the geocoder, the handler for
     * posting back from the geocoding thread, dialogs, both popups (built with 1 and 2, the flag
     * values handled in onItemPopupClick), the base marker bitmap and both adapters.
     */
    private void initView() {
        geocoder = new Geocoder(this);
        mhandler = new Handler();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImage(getResources().getDrawable(R.drawable.nearby_listlookover));

        mFilterCondition = new BeauPresenter.FilterCondition();
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        changeDialog = new NearBYCompanyChangeDialog(this, R.style.DialogLoadingTheme);
        yindaoShare = getSharedPreferences("NearByYinDao", Context.MODE_PRIVATE);
        popupdis = new NearByGoolePopupwindow(this, 1);
        popupobj = new NearByGoolePopupwindow(this, 2);

        // Base marker image; addInfosOverlay draws each record's number onto it through
        // NearByUtil.createDrawable.
        bitmapDescriptor1 = BitmapFactory.decodeResource(getResources(),R.drawable.nearby_positionicon);

        adapter = new NearByListAdapter(this);
        adapterTian = new NearByListTianAdapter(this);
        nearByList.setAdapter(adapter);

        nearByMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.near_by_map_google);
        // onMapReady fires later with the map; until then mMap is null.
        nearByMap.getMapAsync(this);

        // Builds the client only once; connecting is left to onStart so it follows the activity
        // lifecycle.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // Builds the location request and starts the settings check, whose result may start
        // updates or show the resolution dialog.
        createLocationRequest();
        firstLocation = true;

    }

    private void initLister() {
        nearByTitleLongLayout.setOnClickListener(this);
        nearByTitleLeiLayout.setOnClickListener(this);
        nearByBackIv.setOnClickListener(this);
        nearByListIv.setOnClickListener(this);
        nearByDetailLayout.setOnClickListener(this);
        nearByRouteLayout.setOnClickListener(this);
        nearByBottomScreen.setOnClickListener(this);
        nearByAddLayout.setOnClickListener(this);
        // The clicked position indexes lists in record mode and nearComlists in company mode,
        // matching the adapter that is bound. Tapping row 2 in record mode passes
        // lists.get(2).getId() as "web".
        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!isNearByCom) {
                    Intent intent = new Intent(NearByGoogleMapActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", lists.get(i).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NearByGoogleMapActivity.this, NearByCompanyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) nearComlists.get(i));
                    intent.putExtra("databundle", bundle);
                    startActivity(intent);
                }
            }
        });

        // Shows the clear icon only while the box has text.
        nearByLocationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString())) {
                    locaionClear.setVisibility(View.GONE);
                } else {
                    locaionClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        locaionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearByLocationEt.setText("");
            }
        });
        // The keyboard search action marks the request as a search, so getLocation's result is
        // applied. Returning false leaves the default editor handling in place.
        nearByLocationEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;
                    getLocation(nearByLocationEt.getText().toString());
                }
                return false;
            }
        });

        // Drops the search and the highlight and clears the box. firstLocation is set so the next
        // fix reruns the nearby query around the device instead of the searched point.
        mapRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haveSearch = false;
                isSelect = false;
                firstLocation = true;
                nearByLocationEt.setText("");
                startLocationUpdates();
            }
        });

    }

    /**
     * Each branch matches a distinct view, so at most one runs per click.
     */
    @Override
    public void onClick(View view) {
        if (view == nearByTitleLongLayout) {
            if (popupdis.isShowing()) {
                popupdis.dismiss();
            } else {
                marks = 1;
                NearByUtil.startPropertyAnim(nearByTitleLongIv);
                popupdis.showPopupWindow(nearByMapAll, nearByMapTopLayout.getWidth() / 4, nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
            }
        }
        if (view == nearByTitleLeiLayout) {
            if (popupobj.isShowing()) {
                popupobj.dismiss();
            } else {
                marks = 2;
                NearByUtil.startPropertyAnim(nearByTitleLeiIv);
                popupobj.showPopupWindow(nearByMapAll, nearByMapTopLayout.getWidth() - 400, nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
                popupobj.setDataToView();
            }
        }
        if (view == nearByBackIv) {
            finish();
        }
        if (view == nearByAddLayout) {
            List<String> strings = fillEventTypes();
            Intent intent = new Intent(this, NewSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Leftlist", (Serializable) strings);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // While the stored "isFirstList" flag is true, which is its default, the list icon does
        // nothing.
        if (view == nearByListIv) {
            if (isMap) {
                isFirstList = yindaoShare.getBoolean("isFirstList", true);
                if (isFirstList) {
                    return;
                }

                maptolist();
                setListParger();

                nearByBottomScreen.setVisibility(View.GONE);
            } else {
                // Company results have no map form, so in company mode the dialog is shown instead
                // of switching.
                if (!isNearByCom) {
                    listtomap();
                    addInfosOverlay();
                } else {
                    changeDialog.show();
                }
            }
        }
        if (view == nearByDetailLayout) {
            Intent intent = new Intent(this, BeauInfoActivity.class);
            intent.putExtra("web", comIds);
            startActivity(intent);
        }
        // Opens navigation to tolatLng in the first of two external map apps found by package
        // name; if neither is installed a toast is shown.
        if (view == nearByRouteLayout) {
            if (NearByUtil.isAppInstalled(this, "com.baidu.BaiduMap")) {
                NearByUtil.startBaiduMap(tolatLng.latitude + "", tolatLng.longitude + "", this);
            } else {
                if (NearByUtil.isAppInstalled(this, "com.autonavi.minimap")) {
                    NearByUtil.startGaode(tolatLng.latitude + "", tolatLng.longitude + "", this);
                } else {
                    Toast.makeText(this, R.string.gaodemaptoast, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Opens the filter screen with the filter tree; its RESULT_OK comes back in
        // onActivityResult's else branch with the chosen names.
        if (view == nearByBottomScreen) {
            Intent intent = new Intent(this, NearByMapScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) onelist);
            intent.putExtra("bundata", bundle);
            startActivityForResult(intent, 1008);
        }
    }

    /**
     * Switches to the map view, hiding the list, the no-data view and the filter button. The
     * highlighted card is shown again only if a marker was selected.
     */
    private void listtomap() {
        if (isSelect) {
            nearByCustomLayout.setVisibility(View.VISIBLE);
        }
        headerbar.setRightImageResource(R.drawable.nearby_listlookover_up);
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.GONE);
        nearByMapLayout.setVisibility(View.VISIBLE);
        nearByBottomScreen.setVisibility(View.GONE);
        mapRelocation.setVisibility(View.VISIBLE);
        isMap = true;
    }

    /**
     * Switches to the list view and hides the map, the card and the relocation button; callers
     * bind the list themselves.
     */
    private void maptolist() {
        headerbar.setRightImageResource(R.drawable.nearby_listlookover_map);
        nearByCustomLayout.setVisibility(View.GONE);
        nearByMapLayout.setVisibility(View.GONE);
        nearByList.setVisibility(View.VISIBLE);
        mapRelocation.setVisibility(View.GONE);
        isMap = false;
    }

    /**
     * A RESULT_OK from the settings dialog starts location updates. Any other RESULT_OK is treated
     * as the filter screen's reply and reruns the company search with the chosen names.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            mLocationUpdateState = true;
            startLocationUpdates();
        } else {
            if (resultCode == RESULT_OK) {
                oneName = data.getStringExtra("onename");
                twoName = data.getStringExtra("twoname");
                getTianyanData();
            }
        }
    }

    /**
     * Every pick hides the highlighted card. Flag 1 maps distance strings to meters (near_by_5km
     * gives "5000") and refetches only in record mode; other flags pick the object type.
     */
    @Override
    public void onItemPopupClick(int code, int flag) {
        nearByCustomLayout.setVisibility(View.GONE);
        isSelect = false;
        if (flag == 1) {
            switch (code) {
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
                default:
                    break;
            }
            if (!isNearByCom)
                getNearbyData();
            nearByTitleLongTv.setText(getString(code));
            nearByLongTv.setText(getString(code));
            popupdis.dismiss();
        } else {
            // near_by_ob1 enters company mode: it switches to the list, shows the filter button
            // and starts the company search. The other options set the record prefix and leave
            // company mode.
            switch (code) {
                case R.string.near_by_ob1:
                    isNearByCom = true;
                    maptolist();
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
                default:
                    break;
            }
            // Only record mode refetches here; company mode already started its own search above.
            if (!isNearByCom) {
                nearByBottomScreen.setVisibility(View.GONE);
                getNearbyData();
            }
            nearByTitleLeiTv.setText(getString(code));
            if ("en".equals(mEns)) {
                nearByObjectTv.setText(getString(code));
            } else {
                // The company option compares its label to a literal string and then uses a fixed
                // text instead of the prefix plus label.
                if ("附近公司".equals(getString(code))) {
                    nearByObjectTv.setText("个公司");
                } else {
                    nearByObjectTv.setText("个" + getString(code));
                }
            }
            popupobj.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        nearByMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.near_by_map_google);
    }

    /**
     * Disconnects so no callbacks arrive while stopped; onStart reconnects.
     */
    @Override
    public void onStop() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nearByMap != null) {
            nearByMap = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts updates here while the client is still connected. After a reconnect in
        // onStart, onConnected restarts them once mLocationUpdateState is true.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    /**
     * Stops updates while paused; onResume or onConnected starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }

    }

    /**
     * The connection result arrives later in onConnected or onConnectionFailed.
     */
    @Override
    public void onStart() {
        mGoogleApiClient.connect();
        super.onStart();
    }

    /**
     * 添加覆盖物
     */

    public void addInfosOverlay() {
        // Clears every marker, including a previous highlight, before redrawing; any exception
        // from clear is ignored.
        try {
            mMap.clear();
        } catch (Exception e) {
        }
        // The search marker is titled "NoClick" so the marker listener ignores taps on it.
        if (haveSearch) {
            BitmapDescriptor bitmapDescriptorSearch = BitmapDescriptorFactory
                    .fromResource(R.drawable.search_address);
            MarkerOptions markerOptionsSearch = new MarkerOptions();
            markerOptionsSearch.position(searchLatLng);
            markerOptionsSearch.icon(bitmapDescriptorSearch);
            Marker markerSearch = mMap.addMarker(markerOptionsSearch);
            markerSearch.setTitle("NoClick");
        }
        if (lists != null && lists.size() != 0) {
            // Walks the list backwards, so the last tolatLng written is that of lists.get(0),
            // marker number 1.
            for (int i = lists.size() - 1; i >= 0; i--) {
                NearByMapInfo.NearByMapInfo2 nearByMapInfo = lists.get(i);
                LatLng latLng = new LatLng(nearByMapInfo.getLatitude(), nearByMapInfo.getLangitude());
                // Numbers are 1-based for display: lists.get(0) is drawn as "1", lists.get(4) as
                // "5".
                int li = i + 1;
                bitmapDescriptor = BitmapDescriptorFactory
                        .fromBitmap(NearByUtil.createDrawable(li, bitmapDescriptor1,R.color.near_by_tubiao_text_color, this));

                MarkerOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(bitmapDescriptor)
                        .title(li + "");

                //在地图上添加Marker，并显示
                Marker mMarker = mMap.addMarker(option);
                mMarker.setTitle("" + li);
                mMarker.setPosition(latLng);
                // The snippet stores the 0-based index, which the click listener parses back to
                // find the record.
                mMarker.setSnippet(i + "");
                tolatLng = latLng;

            }

        }
    }

    /**
     * Installs the listener that actually handles taps. Called after onMapReady registers this
     * activity, it replaces that registration because the map keeps only one listener.
     */
    private void setMarkerClick(){
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                          public boolean onMarkerClick(Marker marker) {
                                              String title = marker.getTitle();
                                              // Returning false for the search marker leaves the
                                              // map's default marker behavior in place.
                                              if ("NoClick".equals(title)) {
                                                  return false;
                                              }
                                              isSelect = true;
                                              // Redrawing first removes the previous highlight, so
                                              // only one marker is highlighted at a time.
                                              addInfosOverlay();
                                              // For marker "3" the snippet is "2", so lists.get(2)
                                              // is shown.
                                              int posi = Integer.parseInt(marker.getSnippet());
                                              NearByMapInfo.NearByMapInfo2 nearByMapInfo = lists.get(posi);
                                              LatLng latLng = marker.getPosition();
                                              bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon_selected);
                                              bitmapDescriptorSelect = BitmapDescriptorFactory
                                                      .fromBitmap(NearByUtil.createDrawable(Integer.parseInt(title), bitmapDescriptorSelect1,R.color.near_by_tubiao_text_color_select, NearByGoogleMapActivity.this));

                                              // Adds a second, highlighted marker at the same
                                              // position with the same title and number.
                                              MarkerOptions option = new MarkerOptions()
                                                      .position(latLng)
                                                      .icon(bitmapDescriptorSelect)
                                                      .title(title);

                                              //在地图上添加Marker，并显示
                                              Marker mMarker = mMap.addMarker(option);
                                              mMarker.setTitle(title);
                                              mMarker.setPosition(latLng);
                                              // The highlighted copy stores the same index in
                                              // its snippet.
                                              mMarker.setSnippet(posi + "");
                                              tolatLng = latLng;

                                              nearByCustomLayout.setVisibility(View.VISIBLE);

                                              // A record without a name leaves the card title
                                              // empty; otherwise it reads like "3.Name".
                                              nearByCustomNameTv.setText(nearByMapInfo.getName() == null ? "" : title + "." + nearByMapInfo.getName());
                                              // Distance from the device position to the tapped
                                              // marker, formatted by getDistance_km.
                                              String tostring = String.format(getResources().getString(R.string.near_by_now_distance), getDistance_km(tolatLng, formlatLng));
                                              nearByCustomLongTv.setText(tostring);
                                              // Kept for the detail button, which opens this
                                              // record's info page.
                                              comIds = nearByMapInfo.getId();
                                              // Returning true consumes the tap, so the map's
                                              // default behavior for it does not run.
                                              return true;
                                          }
                                      }
        );

    }

    /**
     * Floors the distance in meters and appends "m". A distance of 1111.95 becomes "1111.0m",
     * because a double is concatenated.
     */
    private String getDistance_km(LatLng start, LatLng endpoint) {
        String km = "";
        double doublekm = getDistance(start, endpoint);
        doublekm = Math.floor(doublekm);
        km = doublekm + "m";
        return km;
    }

    /**
     * Reverses the arrow animation of the popup opened last, using marks.
     */
    public void changeAnima() {
        if (marks == 1) {
            NearByUtil.startPropertyAnim2(nearByTitleLongIv);
        } else if (marks == 2) {
            NearByUtil.startPropertyAnim2(nearByTitleLeiIv);
        }

    }

    /**
     * Reads the filter asset line by line and joins the lines with no separator. On any read error
     * it returns what was read so far, possibly an empty string.
     */
    private String getJson() {
        StringBuffer st = new StringBuffer("");

        try (InputStream open = getAssets().open("filternearby.json")) {
            InputStreamReader inputStreamReader = new InputStreamReader(open);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String json;
            while ((json = bufferedReader.readLine()) != null) {
                st.append(json);
            }
        } catch (Exception e) {

        }
        return st.toString();
    }


    /**
     * Expects a JSON array of {"onename", "twolist": [{"twoname"}]} objects and turns each into a
     * NearByFilterEntity with its TwoOb children. On a parse error onelist keeps whatever it held
     * before.
     */
    private void jiexiJson() {
        String json = getJson();
        try {
            JSONArray av = new JSONArray(json);
            onelist.clear();
            for (int i = 0; i < av.length(); i++) {
                List<TwoOb> twolist;
                JSONObject oneobject = av.optJSONObject(i);
                JSONArray twoarr = oneobject.optJSONArray("twolist");
                twolist = new ArrayList<>();
                for (int j = 0; j < twoarr.length(); j++) {
                    JSONObject fi = twoarr.optJSONObject(j);
                    TwoOb two = new TwoOb(fi.optString("twoname"));
                    twolist.add(two);
                }
                NearByFilterEntity entity = new NearByFilterEntity(oneobject.optString("onename"), twolist);
                onelist.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the company search: it builds the search word from the filter names and the address,
     * fetches company results, then hands the list to the getLead and jiegou loop, which drops
     * companies already present as records.
     */
    private void getTianyanData() {
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.xsearch_loading));
        // A null name or the literal no-limit value is replaced by an empty string, so it adds
        // nothing to the word.
        if (oneName == null || oneName.equals("不限")) {
            oneName = "";
        }
        if (twoName == null || twoName.equals("不限")) {
            twoName = "";
        }
        if (addressSub == null) {
            addressSub = "";
        }
        // 请求链接
        HttpUrl baseUrl = HttpUrl.get("https://open.api.tianyancha.com/services/v3/newopen/search.json");
        // 创建URL构建器
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // 设置请求参数
        builder.addQueryParameter("word", oneName + twoName + addressSub);
        // 生成完整的URL
        HttpUrl httpUrl = builder.build();
        // 创建请求
        Request request = new Request.Builder()
                .url(httpUrl)
                .get()
                .addHeader("Authorization", "YOUR_TIANYANCHA_TOKEN")
                .build();
        // Uses the call factory of the shared Retrofit instance so the request goes through the
        // same HTTP client as the app's other calls.
        Call call = RetrofitProvider.defaultRetrofit().callFactory().newCall(request);
        call.enqueue(new MainCallBack() {
            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                loadingDialog.dismiss();
                if (response.body() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    TianYanEntity tianYanEntity = JsonUtil.fromJson(response.body().string(), TianYanEntity.class);

                    // Only a state of "ok" with a non-empty data list continues to the filtering
                    // step; every other outcome shows the empty view.
                    if ("ok".equals(tianYanEntity.getState())) {
                        nearComlists = tianYanEntity.getData();
                        if (nearComlists == null || nearComlists.size() == 0) {
                            nolist();
                            return;
                        }
                        // Restarts the scan at the first company. The name has its highlight tags
                        // removed, so "<em>Acme</em> Ltd" is searched as "Acme Ltd".
                        num = 0;
                        getLead(nearComlists.get(0).getName().replaceAll("</em>", "").replaceAll("<em>",""), objectIds);
                    } else {
                        nolist();
                    }
                } else {
                    nolist();
                    toast_crying();
                }
            }

            @Override
            public void onMainFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                nolist();
                toast_crying();
            }
        });

    }

    /**
     * Shows the request-error toast built from the crying-face layout with the error text.
     */
    private void toast_crying() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        TextView titles = (TextView) view1.findViewById(R.id.white_crying_face_titles);
        titles.setText(getString(R.string.qingqiuerror));
        new ToastUtil(this, view1, Toast.LENGTH_SHORT).Indefinite(this, "", 3000).show();
    }

    /**
     * Drives the filtering loop. While num is inside nearComlists it checks the company at num;
     * once num passes the end it shows what remains in the company list, or the empty view if
     * nothing is left.
     */
    private void jiegou() {
        if (num < nearComlists.size()) {
            getLead(nearComlists.get(num).getName().replaceAll("</em>", "").replaceAll("<em>",""), objectIds);
        } else {
            if (nearComlists == null || nearComlists.size() == 0) {
                loadingDialog.dismiss();
                nolist();
                return;

            }
            loadingDialog.dismiss();
            nearByList.setVisibility(View.VISIBLE);
            nearByNoData.setVisibility(View.GONE);
            // Rebinds the list to the company adapter, so item clicks in company mode index
            // nearComlists.
            nearByList.setAdapter(adapterTian);
            adapterTian.clear();
            adapterTian.addData(nearComlists);
            nearByNumberTv.setText(nearComlists.size() + " ");
        }
    }

    /**
     * Searches existing records of the given object type by company name. The outcome moves the
     * scan forward: a match removes the company, and no match tries "account" after "lead" before
     * advancing.
     */
    private void getLead(String name, String type) {
        mFilterCondition.pageNum = 1;
        mFilterCondition.viewId = "";
        mFilterCondition.objectId = type;
        mFilterCondition.keyword = name;
        mBeauPresenter.getBeanList(mFilterCondition, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                Type listType = new TypeToken<List<BeauListEntity>>() {
                }.getType();
                List<BeauListEntity> fromJson = JsonUtil.fromJson(body.getData(), listType);
                // A match removes the company at num without advancing, so the next entry slides
                // into num. Example for [A, B] where A matches only an account: A as lead misses,
                // giving "account"; A as account matches and is removed; B is then checked as a
                // lead at index 0.
                if (fromJson != null && fromJson.size() > 0) {
                    objectIds = "lead";
                    nearComlists.remove(num);
                } else {
                    if (objectIds.equals("lead")) {
                        objectIds = "account";
                    } else {
                        objectIds = "lead";
                        num++;
                    }
                }
                jiegou();
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject<Object>> call, Throwable t) {
                toast_crying();
                objectIds = "lead";
                num = nearComlists.size();
                jiegou();
            }
        });
        mFilterCondition.filterFileds.clear();
    }

    /**
     * Index of the company being checked and the record type searched for it; both persist between
     * getLead callbacks.
     */
    private int num = 0;
    private String objectIds = "lead";

    /**
     * Handles a NearByObjectEvent with the same steps as getNearbyData's response: on error it
     * shows the empty state, otherwise it draws markers or binds the list for the current view,
     * then sets the count.
     */
    public void onEventMainThread(BeauEventList.NearByObjectEvent event) {
        if (event.isError()) {
            if (!isMap) {
                nolist();
            }
            nearByNumberTv.setText("0 ");
            toast_crying();
            return;
        }
        lists = event.getData().getData();
        if (isMap) {
            addInfosOverlay();
        } else {
            setListParger();
        }
        if (lists != null && lists.size() != 0) {
            nearByNumberTv.setText(lists.size() + " ");
        } else {
            nearByNumberTv.setText("0 ");
        }
    }

    /**
     * Computes each record's distance from formlatLng before binding, so the list shows it. As a
     * side effect tolatLng ends at the last record.
     */
    private void setListParger() {
        if (lists == null || lists.size() == 0) {
            nolist();
            return;
        }

        for (int i = 0; i < lists.size(); i++) {
            NearByMapInfo.NearByMapInfo2 nearByMapInfo = lists.get(i);
            LatLng latLng = new LatLng(nearByMapInfo.getLatitude(), nearByMapInfo.getLangitude());
            tolatLng = latLng;
            String string_km = getDistance_km(tolatLng, formlatLng);
            nearByMapInfo.setDistance(string_km);
        }

        nearByList.setVisibility(View.VISIBLE);
        nearByNoData.setVisibility(View.GONE);
        nearByList.setAdapter(adapter);
        adapter.clear();
        adapter.addData(lists);

    }

    //附近搜索接口
    private void getNearbyData() {

        // Queries records of type objects within distances meters of the current center; the reply
        // replaces lists and is drawn for whichever view is active.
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
                // A missing or unsuccessful body zeroes the count and shows the error toast; the
                // empty view is shown only in list mode.
                if (response.body() == null || !response.body().isSuccess()) {
                    if (!isMap) {
                        nolist();
                    }
                    nearByNumberTv.setText("0");
                    toast_crying();
                    return;
                }

                NearByMapInfo nearByMapInfo = JsonUtil.fromJson(response.body().getData(), NearByMapInfo.class);
                lists = nearByMapInfo.getData();
                if (isMap) {
                    addInfosOverlay();
                } else {
                    setListParger();
                }
                if (lists != null && lists.size() != 0) {
                    nearByNumberTv.setText(lists.size() + "");
                } else {
                    nearByNumberTv.setText("0");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the empty view and a zero count in place of the list.
     */
    private void nolist() {
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.VISIBLE);
        nearByNumberTv.setText("0 ");

    }

    /**
     * Id of the record on the highlighted marker, opened by the detail button.
     */
    private String comIds;

    /**
     * Runs setUpMap now that the client can give a last location; updates are started only after
     * the settings check has succeeded.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        setUpMap();
        if (mLocationUpdateState) {
            startLocationUpdates();

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Keeps the query center and the distance origin at the newest fix. The first fix, if setUpMap
     * has not used it, reverse geocodes the address and runs the nearby query. Later fixes only
     * fill addressSub from addressNow when it is empty.
     */
    @Override
    public void onLocationChanged(Location location) {
        LatLng ltn = new LatLng(location.getLatitude(), location.getLongitude());
        mLastLocation = location;

        if (null != mLastLocation) {
            mCurrentLantitude = mLastLocation.getLatitude();
            mCurrentLongitude = mLastLocation.getLongitude();
            formlatLng = ltn;
            if (firstLocation) {
                getAddressChange(ltn);
                firstLocation = false;
                getNearbyData();
            } else {
                if (TextUtils.isEmpty(addressSub)) {
                    addressSub = addressNow;
                }
            }
        }
    }

    /**
     * Registers the activity as marker listener, which setMarkerClick replaces at once. setUpMap
     * runs here only if the client is already connected; otherwise onConnected runs it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setOnMarkerClickListener(this);
        setMarkerClick();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            setUpMap();
        }
    }

    // 两点间的球面距离，单位为米
    public double getDistance(LatLng x, LatLng y) {
        double lon1 = (Math.PI / 180) * x.longitude;
        double lon2 = (Math.PI / 180) * y.longitude;
        double lat1 = (Math.PI / 180) * x.latitude;
        double lat2 = (Math.PI / 180) * y.latitude;
        // 地球半径
        double R = 6371.0;
        // Spherical law of cosines on a 6371 km radius, scaled to meters. Two equator points 0.01
        // degrees of longitude apart give 0.01 × π/180 × 6371000 ≈ 1111.95.
        return Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R * 1000;
    }


    /**
     * Needs both the map and a connected client; it returns early without the map, and without
     * location permission, after requesting it. With a last known location it zooms to it at level
     * 12, reverse geocodes it and, if firstLocation is set, starts the initial query: the DADDRESS
     * search when given, otherwise the nearby query.
     */
    private void setUpMap() {
        if (mMap == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }

        mMap.setMyLocationEnabled(true);
        LocationAvailability locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);

        if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation != null) {
                mCurrentLantitude = mLastLocation.getLatitude();
                mCurrentLongitude = mLastLocation.getLongitude();
                LatLng ltn = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                mMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                                ltn
                                , 12));
                getAddress(ltn);
                formlatLng = ltn;
                if (firstLocation) {
                    firstLocation = false;
                    if (TextUtils.isEmpty(detileAddress)) {
                        getNearbyData();
                    } else {
                        isSearch = true;
                        getLocation(detileAddress);
                    }
                }
            }
        }
    }

    /**
     * Shows the crying-face toast without setting its text.
     */
    private void dingweierror() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        new ToastUtil(this, inflate, Toast.LENGTH_SHORT).Indefinite(this, "", 3000).show();
    }

    /**
     * Requests permission and returns when it is missing; otherwise updates arrive in
     * onLocationChanged on the interval set in createLocationRequest.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    /**
     * Reverse geocodes a point through the configured address endpoint. The first result's
     * formatted_address becomes both addressNow and addressSub, and the point becomes the distance
     * origin.
     */
    private void getAddress(LatLng latLng) {
        String location = latLng.latitude + "," + latLng.longitude;
        String cURL = CApplication.GOOGLE_MAP_ADDRESS + "?latlng=" + location + "&type=premise,street_number" + "&key=" + CApplication.googleApiKey;
        Request requests = new Request.Builder().get().url(cURL).build();
        Call call = RetrofitProvider.defaultRetrofit().callFactory().newCall(requests);
        call.enqueue(new MainCallBack() {
            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && null != response.body()) {
                    com.alibaba.fastjson.JSONArray arrays = JsonUtils.getJsonArray(JsonUtils.parseJsonObject(response.body().string()), "results");
                    addressNow = JsonUtils.getJsonString(JsonUtils.getJsonObject(arrays, 0), "formatted_address");
                    addressSub = addressNow;
                    formlatLng = latLng;
                }
            }

            @Override
            public void onMainFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Same lookup as getAddress, but it only updates addressNow; onLocationChanged later copies it
     * into addressSub when that is empty.
     */
    private void getAddressChange(LatLng latLng) {
        String location = latLng.latitude + "," + latLng.longitude;
        String cURL = CApplication.GOOGLE_MAP_ADDRESS + "?latlng=" + location + "&type=premise,street_number" + "&key=" + CApplication.googleApiKey;
        Request requests = new Request.Builder().get().url(cURL).build();
        Call call = RetrofitProvider.defaultRetrofit().callFactory().newCall(requests);
        call.enqueue(new MainCallBack() {
            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && null != response.body()) {
                    com.alibaba.fastjson.JSONArray arrays = JsonUtils.getJsonArray(JsonUtils.parseJsonObject(response.body().string()), "results");
                    addressNow = JsonUtils.getJsonString(JsonUtils.getJsonObject(arrays, 0), "formatted_address");
                }
            }

            @Override
            public void onMainFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * Geocodes the address on a new thread because the geocoder call blocks. The result is applied
     * on the main thread through mhandler.
     */
    public void getLocation(final String address) {
        new Thread() {
            public void run() {
                try {
                    // Asks for at most two matches; only the first is used.
                    final List<Address> addressList = geocoder.getFromLocationName(address, 2);
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Applies the result only if a search is still pending, and clears the
                            // flag so each request is applied at most once.
                            if (isSearch) {
                                isSearch = false;
                                isSelect = false;
                                if (addressList != null && addressList.size() != 0) {
                                    Location location = new Location(address);
                                    location.setLatitude(addressList.get(0).getLatitude());//纬度
                                    location.setLongitude(addressList.get(0).getLongitude());//经度
                                    searchLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                                    // The searched point becomes the query center, while
                                    // formlatLng stays at the device, so distances are still
                                    // measured from the user.
                                    mCurrentLantitude = searchLatLng.latitude;
                                    mCurrentLongitude = searchLatLng.longitude;
                                    // The box text, not the geocoded address, is used as the
                                    // address part of the company search word.
                                    addressSub = nearByLocationEt.getText().toString();
                                    mMap.animateCamera(
                                            CameraUpdateFactory.newLatLngZoom(
                                                    searchLatLng
                                                    , 12));
                                    haveSearch = true;
                                    if (isNearByCom) {
                                        getTianyanData();
                                    } else {
                                        getNearbyData();
                                    }
                                } else {
                                    // No match shows the "can't get address" text for 3000 ms; the
                                    // timer thread posts the hide back through mhandler so the
                                    // view is changed on the handler's thread.
                                    NoSearchAddress.setVisibility(View.VISIBLE);
                                    new Timer(true).schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            mhandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    NoSearchAddress.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }, 3000);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.

                start();
    }

    /**
     * Asks for high-accuracy updates every 10 s and at most every 5 s, then checks the device
     * settings against that request. Success starts updates. RESOLUTION_REQUIRED opens the system
     * dialog, whose result comes back in onActivityResult with REQUEST_CHECK_SETTINGS.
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
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        mLocationUpdateState = true;
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(NearByGoogleMapActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * Same toggle as the list icon in onClick, but without the stored "isFirstList" gate.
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
                addInfosOverlay();
            } else {
                changeDialog.show();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_map_google;
    }


    /**
     * Not the active handler once setMarkerClick has replaced the map's listener.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Loads the Event type pick list for the add screen. A failed or unsuccessful reply falls back
     * to the cached list, and a good reply refreshes the cache.
     */
    private void refreshEventTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getPickListValue");
        map.put("data", "{objectApiName:\"Event\",fieldApi:\"type\"}");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {

                if (response.body() == null || !response.body().isSuccess()) {
                    //获取缓存
                    mTypes = CacheManager.getInstance().getEventTypes();
                    return;
                }

                Type listType = new TypeToken<List<ChatterEventType>>() {
                }.getType();
                mTypes = JsonUtil.fromJson(response.body().getData(), listType);
                CacheManager.getInstance().cacheEventTypes(mTypes);
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject<Object>> call, Throwable t) {
                //获取缓存
                mTypes = CacheManager.getInstance().getEventTypes();
            }
        });


    }

    /**
     * Builds the entries for the add screen. Without loaded types it uses seven fixed entries;
     * otherwise it uses each non-blank codevalue. The sign-in entry is added for prefixes 001, 003
     * and 004, and the new-task entry is always last.
     */
    private List<String> fillEventTypes() {
        List<String> list = new ArrayList<>();
        if (ListUtils.isEmpty(mTypes)) {
            list.add(getString(R.string.huibaojilu));
            list.add(getString(R.string.fatietaolun));
            list.add(getString(R.string.qiandaobaifang));
            list.add(getString(R.string.jiludianhua));
            list.add(getString(R.string.jiluduanxin));
            list.add(getString(R.string.jiluyoujian));
            list.add(getString(R.string.xiegebeizhu));
            if (objects.contains("001") || objects.contains("004") || objects.contains("003")) {
                list.add(getString(R.string.sign_in));
            }
            list.add(getString(R.string.newrenwu));
            return list;
        }
        for (ChatterEventType type : mTypes) {
            if(StringUtils.isBlank(type.codevalue))
                continue;
            list.add(type.codevalue);
        }
        if (objects.contains("001") || objects.contains("004") || objects.contains("003")) {
            list.add(getString(R.string.sign_in));
        }
        list.add(getString(R.string.newrenwu));
        return list;
    }
}
