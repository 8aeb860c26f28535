package com.fenvanix.mobile.view.activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.bean.SigninAddressBean;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.GoogleLocationManager;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.GuanJSelectBean;
import com.fenvanix.mobile.util.DeviceUtils;
import com.fenvanix.mobile.util.GPSUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.FuWenBenEdittext;
import com.google.android.gms.maps.model.LatLng;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener,
        GeocodeSearch.OnGeocodeSearchListener{
    public static EditorActivity instances = null;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.neirong)
    EditText etContent;
    @BindView(R.id.takephoto)
    ImageView takephoto;
    @BindView(R.id.addimage)
    ImageView addimage;
    @BindView(R.id.tvPhoneRecord)
    TextView tvPhoneRecord;
    @BindView(R.id.lefttext)
    TextView tvAddress;
    @BindView(R.id.leftr)
    LinearLayout left;
    @BindView(R.id.scrollview_editor)
    ScrollView scrollview_editor;
    @BindView(R.id.asr_voice)
    ImageView asrVoice;
    @BindView(R.id.add_pic_grid)
    GridViewForScrollView addpic;
    @BindView(R.id.phone_all_ll)
    LinearLayout phone_all_ll;
    @BindView(R.id.dingwei_delete)
    ImageView dingweiDelete;
    @BindView(R.id.textQuanxian)
    TextView textQuanxian;
    @BindView(R.id.tvWeitieMust)
    TextView tvWeitieMust;
    @BindView(R.id.tvImgMust)
    TextView tvImgMust;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.xiangguan_title)
    TextView xiangguanTitle;
    @BindView(R.id.xiangguan_content)
    TextView xiangguanContent;
    @BindView(R.id.zhankai_button)
    RelativeLayout zhankai_button;
    ImageView mImageView;
    RelativeLayout imgll1;
    private TextView mTextView;
    boolean iszhankai = true;
    boolean isrequesti = false;
    @BindView(R.id.tvFabu)
    TextView tvFabu;

    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;

    @BindView(R.id.related_tv)
    TextView relatedtv;//关联按钮

    @BindView(R.id.ll_newcreat)
    LinearLayout ll_newcreat;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public MapLocation currentLoc = new MapLocation();
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();
    List<ImageFolderBean> mAddImageArrayWeitie = new ArrayList<>();
    private String eventWhoId;
    private String eventContent;
    private String eventSubject;
    private String imagename;
    private String imgName;
    private String backId;
    private BackTrueDialog dialog;
    private BackTrueDialog makeDialog;
    private CallLogLoadingDialog loadingDialog;// 圆圈
    private AMapLocation lastDBLocation;

    private String address00;
    private String address01;
    private String address02;
    private String address03;
    private String address05;
    private String qidaoName;
    private String fuwenbenclick;
    private String contents;
    private String isalldone;
    private String chazhaoxinjianname;
    private String endTime;
    private String startTime;
    private String fieldName;
    private String from;
    private String key;
    private String khmcID;
    private TextView label_num_edit;
    private String mXgx;
    private String sessionfieldname;
    public String skyeyesearch;
    private String watermarkfield;
    private String watermarkstatus;
    String caeDate;
    String objectApiName;
    String pic_name;
    String prefix;
    GridViewInputImgAdapter imagepustadapter;
    private List<CreateAndEditBean.lookupListModel> lookupListx;
    private int TO_PIC_IMAGE = 1;
    private int BOTTOM_TAKE_PHOTO = 201;
    private int BOTTOM_SELECT_PHOTO = 202;
    private int TO_LOCATION = 1001;
    private final int REQUEST_CODE_CAMERA = 300;
    private final int REQUEST_CODE_PHOTO = 301;
    private final int REQUEST_CODE_302 = 302;
    private final int REQUEST_CODE_303 = 303;
    private String reuevantType = "";
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion;
    private String objectapiname;

    private String isSet = "";

    private ImageGridAdapter imageGridAdapter;

    public boolean isWater = false;
    private boolean canClick = false;
    private boolean isupdateaddress = false;
    private boolean isupdateresult = false;
    private boolean isneedsigndistance = false;
    private boolean issign = false;
    Map<String,PushImgBean> pushImgBeanMap = new HashMap<>();
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    private boolean imagecheck = true;
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();
    private String type = "sign";
    private boolean weiTieMust = false;
    private ArrayList<String> waterlist = new ArrayList<>();
    private int defaultValueImg = 9;
    private int defaultValueImgNew = 1;
    private boolean isEditPhoto=true;
    private boolean imgMust = false;
    private boolean hasAddress = false;
    private String adress = "";
    private boolean haveEventPictrue = false;
    private List<CreateAndEditBean.fieldListItem> fieldList;
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    public boolean isHaveText = false;
    public boolean isHaveImage = false;
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    private List<CreateAndEditDongTai> DongTaiList;
    int post = 0;
    int post1 = 0;
    int postFile = 0;
    int postFile1 = 0;
    Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 only shows the "at most nine" notice. No image is added or removed here.
                case 1:
                    Tools.showInfo(mContext, getString(R.string.zuiduonine));
                    break;
                case 2:
                    // A new adapter is built from the current mAddImageArray and imgMust each
                    // time. The listeners must be attached again because they belonged to the old
                    // adapter.
                    imageGridAdapter = new ImageGridAdapter(EditorActivity.this, mAddImageArray, imgMust);
                    addpic.setAdapter(imageGridAdapter);
                    addpic.setVisibility(View.VISIBLE);
                    setAdapterListener();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private String caename;
    private List<CreateAndEditBean.sectionsModel> sectionsData = new ArrayList<>();
    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();
    private List<CreateAndEditBean.controlContainerModel> controlContainer1 = new ArrayList<>();
    private Map<String, String> searchMap = new HashMap<>();
    private int FuwenBenPos = 0;
    private JSONObject object = new JSONObject();
    public boolean isyilai = false;
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    boolean isSelectcloudccTagList = false;
    private boolean morentianxie = false;
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    List<CreateAndEditFragment.ViewValue> yemianBujuLayoutData = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();
    private Map<String, String> searchMapone = new HashMap<>();
    private Map<String, String> searchMapName = new HashMap<>();
    private Map<String, String> imgmap = new HashMap<>();
    private int imgstate = 0;
    private boolean isdaizhinum = false;
    Map<String, ImageView> NameimgMap = new HashMap<>();
    Map<String, String> imgMap = new HashMap<>();
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();
    List<CreateAndEditFragment.TwoView> twoAllList = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemListallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemListno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequis = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequisNo = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemReadOnly = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemReadOnlyNo = new ArrayList<>();
    private int socialTag = -1;
    int tagtag = 0;
    boolean isemailfirst = false;
    boolean istimefirst = false;
    List<ImageFolderBean> imagelist = new ArrayList<>();
    private List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();
    public String mLianxirenId = "";
    public String OBJID = "";
    public String OBJNAME = "";
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    public String mMchengSmart = "";
    public String editIsEditMing = "NoMingEdit";

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // This static field holds the most recent instance so other classes can reach it. It is
        // replaced each time init runs.
        instances = this;
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        weakPromptToast.setTextTitle(getString(R.string.qiandaosuccess));
        dingweiDelete.setVisibility(View.GONE);
        tvPhoneRecord.setText("");
        // setupView, getWaterImg, initTijiao, MessageSetNCL and initMenu run before the issign
        // check below, so any of them can decide whether the address query runs.
        setupView();
        getWaterImg();
        initTijiao();
        MessageSetNCL();
        initMenu();

        // The detailed-address query runs only if issign is true once the setup calls above have
        // finished.
        if (issign){
            queryDetailedAddress();
        }
    }

    /**
     * Asks the server whether sign-in requires a photo. It then shows or hides the required mark,
     * and fills the form in most outcomes.
     */
    private void getMustTakePhotoWhenSignIn() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getMustTakePhotoWhenSignIn");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body returns without calling fillData, unlike every other outcome here,
                // so the form is not filled in that case.
                if (response.body() == null)
                    return;
                if (response.body().isSuccess()) {
                    try {
                        JSONObject objectlogdata = new JSONObject(response.body().toString());
                        if (objectlogdata.optBoolean("result")) {
                            JSONObject optJSONObject = objectlogdata.optJSONObject("data");
                            if (optJSONObject != null) {
                                // 签到时是否必须拍照
                                String mustTakePhotoWhenSignIn = optJSONObject.optString("mustTakePhotoWhenSignIn");
                                // Only the exact string "true" makes a photo mandatory. Any other
                                // value, including an empty or missing field, leaves it optional.
                                if (mustTakePhotoWhenSignIn != null&& "true".equals(mustTakePhotoWhenSignIn)) {
                                    imgMust = true;
                                    tvImgMust.setVisibility(View.VISIBLE);
                                    addpic.setVisibility(View.VISIBLE);
                                    // While a photo is mandatory, canClick is reset to false so
                                    // the form cannot be submitted until a picture is added.
                                    canClick = false;
                                } else {
                                    imgMust = false;
                                    tvImgMust.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // fillData runs after a non-null response whether or not it succeeded or parsed. A
                // parse error only logs the stack trace.
                fillData();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure still fills the form, with imgMust left at its previous value.
                fillData();
            }
        });
    }

    /**
     * 签到-签到详细地址
     */
    public void queryDetailedAddress() {

        RequestBody requestJSON = RequestBody.create(CCData.INSTANCE.getMediaType(),getJson());
        CCData.INSTANCE.getCCWSService().queryDetailedAddress(requestJSON).enqueue(new Callback<JsonObject<SigninAddressBean>>() {
            @Override
            public void onResponse(Call<JsonObject<SigninAddressBean>> call, Response<JsonObject<SigninAddressBean>> response) {
                if(response.body()!=null){
                    if (response.body().getResult()){
                        // A successful result turns on the sign-in distance check. It stays false
                        // when the result is false, but the data below is still read.
                        isneedsigndistance =true;
                    }
                    SigninAddressBean data = response.body().getData();
                    if(data!=null){
                        // With no stored detailed address and the record editable, the address is
                        // written from the current location when one with an address exists.
                        // Otherwise isupdateaddress is set so a later fix can write it.
                        if (TextUtils.isEmpty(data.detailedAddress)&&data.isEdit) {
                            if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())){
                                updatedizhi();
                            }else {
                                isupdateaddress = true;
                                initLocationPanDuan();//重新搞个定位监听
                            }
                        }else {
                            // When an address exists or editing is not allowed, a new location
                            // request starts only if there is no current location object.
                            if (currentLoc == null) {
                                initLocationPanDuan();
                            }
                        }
                        objectaddress = data.detailedAddress;
                        objectapiname = data.schemeTableName;
                        objectwei = data.jingweidula;
                        // These four values are the target that jisuanjuli measures against. They
                        // are overwritten even when the fields are null.
                        objectjing = data.jingweiduco;//经纬度
                    }else {
                        if (currentLoc == null) {
                            initLocationPanDuan();
                        }
                    }
                    // The distance is computed whenever a body arrives, even with null data. A
                    // null body or a network failure skips it entirely.
                    jisuanjuli();
                }
            }
            @Override
            public void onFailure(Call<JsonObject<SigninAddressBean>> call, Throwable t) {

            }
        });
    }
    private String distance;
    private double distancedou;
    private String objectwei;
    private String objectjing;
    private String objectaddress;
    /**
     * 初始化定位
     */
    private void initLocationPanDuan() {
        AMapLocation lastKnownLocation = LocationManager.getInstance().getLastKnownLocation();
        // A last-known fix with latitude 0 or Double.MIN_VALUE (the smallest positive double)
        // counts as no fix, so the domestic locator is started instead of trusting it.
        if (lastKnownLocation == null || lastKnownLocation.getLatitude() == 0 || lastKnownLocation.getLatitude() == Double.MIN_VALUE) {
            initLocation();
        }else {
            // The provider is chosen from where the stale fix lies: inside China the domestic
            // locator is used, and outside it Google location is used only when Play services are
            // available, otherwise the domestic one.
            if (GPSCountryLocation.shareInstance().isInChina(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())) {
                initLocation();
            } else {
                if (Tools.isGooglePlayServiceAvailable(EditorActivity.this)) {//安卓手机有google服务的
                    initLocationGoogle();
                }else {//没有服务的国内定位
                    initLocation();
                }
            }
        }
    }

    /**
     * Google-based location for fixes outside China. The reverse-geocoded result returns through
     * AddressListener, not through onLocationChangeds.
     */
    private void initLocationGoogle() {
        GoogleLocationManager googleLocationManager = new GoogleLocationManager(EditorActivity.this, new GoogleLocationManager.LocationListener() {
            @Override
            public void onLocationChangeds(Location location) {

                if (location != null) {
                    if (DeviceUtils.isChineseDevice(EditorActivity.this)){

                        // On a device that DeviceUtils reports as Chinese, the WGS-84 fix is
                        // shifted to GCJ-02 before reverse geocoding. Elsewhere the raw
                        // coordinates are passed through.
                        double[] doubles = GPSUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
                        GoogleLocationManager.getAddressDe(new LatLng(doubles[0], doubles[1]));
                    }else {
                        GoogleLocationManager.getAddressDe(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                } else {
                    // A null location only shows a failure toast. No retry or fallback to the
                    // domestic locator is made.
                    showToast(getString(R.string.faild_dingwei));
                }
            }
        }, new GoogleLocationManager.AddressListener() {
            @Override
            public void getAddress(String address, LatLng mMapMarker) {
                // The resolved address and marker go to initAddress, the same entry point the
                // domestic locator path feeds.
                initAddress(address, mMapMarker);
            }
        });
        // Nothing is reported until this call runs. The listeners above only receive the result.
        googleLocationManager.getLastKnownLocation();
    }

    private TextView label_name;
    private int clickPos = 0;
    private SlidingMenu menu_R;
}
