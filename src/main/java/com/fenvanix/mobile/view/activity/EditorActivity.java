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
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import butterknife.OnClick;
import com.alibaba.fastjson.JSONArray;
import com.barchart.mpchart.util.DensityUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import org.json.JSONException;
import android.content.Intent;
import android.view.LayoutInflater;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.model.SendPhotoDynamicModel;
import com.fenvanix.cloudframe.net.ErrorInfo;
import com.fenvanix.cloudframe.net.ResultCallBack;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.AppManager;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.entity.EventTaskEntity;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.event.refresh.RefreshDynamicListEvent;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.BeauinfoIDBean;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.customer.CustomerActivity;
import com.google.gson.Gson;
import java.util.Date;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.fenvanix.mobile.bean.UpdateImageBean;
import com.fenvanix.mobile.entity.file.FileInfoSaveEntity;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.Util;
import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.FileUtils;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import android.graphics.Bitmap;
import android.os.StrictMode;
import checkauto.camera.com.util.SharedPreferencesHelper;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.util.ImageUtilForMe;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.photo.PhotoUtils;
import com.fenvanix.mobile.entity.ManyImage;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.FieldHelpTextUtil;
import com.fenvanix.mobile.util.ImageUtils;
import java.io.ByteArrayOutputStream;
import butterknife.ButterKnife;
import com.fenvanix.mobile.util.DongTaiUtils;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.permissionx.guolindev.PermissionX;
import android.app.Activity;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvanix.mobile.adapter.RecycleInputFileAdapter;
import com.fenvanix.mobile.dialog.ChangeMapDialog;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.util.DanweiUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.fenvanix.mobile.bean.SearchForData;
import com.fenvanix.mobile.util.NetStateUtils;
import android.Manifest;
import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenvanix.mobile.view.file.FileListSearchActivity;

/**
 * Editor for posting text, photos and an optional location, with sign-in rules for photos and
 * customer address updates.
 *
 * Records a call or sign-in as an Event or a Task, then posts a feed entry (dynamic) that links to
 * the saved record. The network steps are chained: insert the record, then post the dynamic, then
 * open the detail page.
 *
 * Screen for writing a post with location and images. Sign-in and call-log types also fill and
 * submit a record form, uploading images and files before the data is sent.
 *
 * Screen for composing a post with text, photos and the current location. It first inserts the
 * record through "insertWithAllRule", then publishes the post with the new id as type "tiezi".
 *
 * 描述：  新建信息界面    起始页
 *
 * Edit screen for one record. createItemView builds the field rows, and each picker sends its
 * result back under its own request code. The codes are: 10010 tags, 10009 subject, 10086 social,
 * TO_LOCATION position, 10001 dropdown and country, 10008 multi-select, 10003 lookup, 10004
 * multi-lookup, 100 and 10 related items, 300 and 301 images, 302 and 303 rich-text pictures. The
 * result handling depends on mTextView, sessionfieldname, isyilai and clickPos, which the click
 * that opened the picker sets.
 *
 * Editor screen whose refView re-applies the dynamic rule set to field visibility, required
 * markers, read-only state and section visibility.
 *
 * Edit screen for a record. isDone both checks and collects field values and fills values back
 * into fields.
 */
public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener,
        GeocodeSearch.OnGeocodeSearchListener{
    public static EditorActivity instances = null;


    //view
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
    TextView tvAddress;//定位地址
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
    boolean iszhankai = true;        //是否展开
    boolean isrequesti = false;
    @BindView(R.id.tvFabu)
    TextView tvFabu;


    //详情显示
    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;

    @BindView(R.id.related_tv)
    TextView relatedtv;//关联按钮

    @BindView(R.id.ll_newcreat)
    LinearLayout ll_newcreat;

    /**
     * The language is read once, when the activity object is created. The related-item picker uses
     * it to choose English or Chinese default object names.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * 当前选中的位置
     */
    public MapLocation currentLoc = new MapLocation();
    /**
     * The pictures chosen so far. Its size is checked against the picture limits before the picker
     * opens.
     */
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();
    List<ImageFolderBean> mAddImageArrayWeitie = new ArrayList<>();           // 微贴布局的图片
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


    private String isalldone;        //是否可以发布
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

    /**
     * Sent as objId in the related-field query.
     */
    String prefix;//对象ID
    GridViewInputImgAdapter imagepustadapter;
    private List<CreateAndEditBean.lookupListModel> lookupListx;
    private int TO_PIC_IMAGE = 1;
    private int BOTTOM_TAKE_PHOTO = 201;
    /**
     * 照片请求码
     */
    private int BOTTOM_SELECT_PHOTO = 202;
    /**
     * This is the request code for MapsActivityAddress2, opened from the position field.
     */
    private int TO_LOCATION = 1001;
    private final int REQUEST_CODE_CAMERA = 300;
    private final int REQUEST_CODE_PHOTO = 301;
    private final int REQUEST_CODE_302 = 302;
    private final int REQUEST_CODE_303 = 303;
    private String reuevantType = "";

    // 关联字段的信息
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
    private String distance;        //签到的距离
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

    /**
     * 给传过来的地址赋值
     */
    private void initAddress(String result, LatLng latLng) {

        // An empty geocode result returns early, leaving currentLoc and the address fields as they
        // were.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        com.alibaba.fastjson.JSONObject reJson = JsonUtils.parseJsonObject(result);

        JSONArray resultsArray = JsonUtils.getJsonArray(reJson, "results");
        //拿到真正的地址
        String address = JsonUtils.getJsonString(JsonUtils.getJsonObject(resultsArray, 0), "formatted_address");
        // A fresh MapLocation replaces the current selection rather than updating it.
        currentLoc = new MapLocation();
        currentLoc.setAddress(address);
        currentLoc.setLatitude(latLng.latitude);
        currentLoc.setLongitude(latLng.longitude);
        currentLoc.setName(address);
        currentLoc.setName(address);


        JSONArray addressComponentsArray = JsonUtils.getJsonArray(JsonUtils.getJsonObject(resultsArray, 0), "address_components");
        String cityArea1 = "", cityArea2 = "", area1 = "", locality = "", streetNumber = "";
        for (int i = 0; i < addressComponentsArray.size(); i++) {
            com.alibaba.fastjson.JSONObject obj = JsonUtils.getJsonObject(addressComponentsArray, i);
            JSONArray types = JsonUtils.getJsonArray(obj, "types");
            // 省
            if (types.contains("administrative_area_level_1")) {
                address01 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 市
            if (types.contains("administrative_area_level_2")) {
                cityArea1 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 直辖市
            if (types.contains("locality")) {
                locality = JsonUtils.getJsonString(obj, "long_name");
            }
            // 区或县
            if (types.contains("administrative_area_level_3")) {
                cityArea2 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 开发区域
            if (types.contains("sublocality")) {
                area1 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 路
            if (types.contains("route")) {
                address05 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 国家
            if (types.contains("country")) {
                address00 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 门牌号
            if (types.contains("street_number")) {
                streetNumber = JsonUtils.getJsonString(obj, "long_name");
            }
        }
        // City comes from administrative_area_level_2 and falls back to locality. The address
        // fields are not cleared here, so when neither is present address02 keeps its earlier
        // value.
        if (!StringUtils.isEmpty(cityArea1)) {
            address02 = cityArea1;
        } else if (!StringUtils.isEmpty(locality)) {
            address02 = locality;
        }

        // District comes from administrative_area_level_3 and falls back to sublocality, with the
        // same keep-previous rule as the city.
        if (!StringUtils.isEmpty(cityArea2)) {
            address03 = cityArea2;
        } else if (!StringUtils.isEmpty(area1)) {
            address03 = area1;
        }

        if (StringUtils.isNotEmpty(streetNumber)) {
            // The street number goes in front of the route, e.g. "12" and "Main St" give "12 Main
            // St".
            address05 = streetNumber + " " + address05;
        }
        // Runs after all address fields are filled, so the UI sees the complete location.
        updateUI(currentLoc);
    }

    /**
     * 代码计算距离
     */
    private void jisuanjuli() {
        // Distance is "0" once a sign-in has updated the customer address, "-1" when a sign-in
        // needs a distance (then computed via addressToLoca), and empty otherwise. The first
        // matching branch wins, so an updated address overrides the distance requirement.
        if (issign && isupdateresult) {
            distance = "0";
        } else if (issign && isneedsigndistance) {
            distance = "-1";
            addressToLoca();

        } else {
            distance = "";
        }

    }

    private void updatedizhi() {
        try {
            if (!isFinishing()) {
                // A new dialog is created on each call. Nothing is shown once the activity is
                // finishing.
                makeDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
                makeDialog.show();
                makeDialog.show();
                makeDialog.SetTureText(getString(R.string.tishi));
                makeDialog.setTextTitle(getString(R.string.sign_update_address_tishi));
                makeDialog.SetTureText(getString(R.string.queding));
                // The right button confirms and sends the address update. The left button only
                // dismisses.
                makeDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                    @Override
                    public void rightBt() {
                        makeDialog.dismiss();
                        JSONObject json = new JSONObject();
                        try {
                            // The four address fields plus address05 (route, possibly prefixed by
                            // a street number) map in order to khxxdz00 through khxxdz04.
                            json.put("khxxdz00", address00);
                            json.put("khxxdz01", address01);
                            json.put("khxxdz02", address02);
                            json.put("khxxdz03", address03);
                            json.put("khxxdz04", address05);
                            json.put("id", eventWhoId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 请求参数
                        HashMap body = new HashMap<>();
                        body.put("objectApiName", objectApiName);
                        // The update service takes data as a JSON array string, so the single
                        // record is wrapped in brackets, e.g. [{"id":...}].
                        body.put("data", "[" + json.toString() + "]");
                        body.put("serviceName", "update");
                        body.put("binding", RunTimeManager.getInstance().getServerBinding());
                        // The address update and the picture settings both go through the same
                        // getFilter endpoint, selected by serviceName.
                        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(body);
                        call.enqueue(new Callback<JsonObject<Object>>() {

                            @Override
                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> resultData) {
                                try {
                                    String responseStr = resultData.body() == null ? "{}" : resultData.body().toString();
                                    JSONObject jsonobject = new JSONObject(responseStr);
                                    boolean result = jsonobject.optBoolean("result");
                                    if (result) {
                                        // Set before calling jisuanjuli so the recalculation takes
                                        // the first branch and distance becomes "0".
                                        isupdateresult = true;
                                        jisuanjuli();
                                        Toast.makeText(EditorActivity.this, R.string.update_address_success, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(EditorActivity.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                                Toast.makeText(EditorActivity.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void leftBt() {
                        makeDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("recordId", eventWhoId);
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty string signals that the record id could not be encoded.
            return "";
        }
        return result.toString();
    }


    public void getWaterImg() {

        HashMap<String, Object> body = new HashMap<>();
        body.put("binding", RunTimeManager.getInstance().getServerBinding());
        // Loads the event picture settings: the required-content flag, watermark, picture limit,
        // edit permission and the sign-in photo rule.
        body.put("serviceName", "getMobileParameterSetup");
        body.put("type", "eventpicture");

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(body);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> resultData) {

                // A null or empty body does nothing, and fillData is not reached. fillData runs
                // after a true result or on network failure.
                if (resultData.body() != null && !TextUtils.isEmpty(resultData.body().toString())) {
                    String eventRecordStr = resultData.body().toString();
                    com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseJsonObject(eventRecordStr);
                    boolean result = JsonUtils.getJsonBoolean(jsonObject, "result", false);
                    if (result) {
                        com.alibaba.fastjson.JSONObject data = JsonUtils.getJsonObject(jsonObject, "data");


                        // 微贴文字是否必填
                        String isRequiredWeChatContent = JsonUtils.getJsonString(data, "isRequiredWeChatContent");
                        // Only the exact string "true" turns these flags on. Any other value, or a
                        // missing one, turns them off.
                        if (!TextUtils.isEmpty(isRequiredWeChatContent) && "true".equals(isRequiredWeChatContent)) {
                            weiTieMust = true;
                            tvWeitieMust.setVisibility(View.VISIBLE);
                        } else {
                            weiTieMust = false;
                            tvWeitieMust.setVisibility(View.GONE);

                        }
                        String isEnableAblumWatermark = JsonUtils.getJsonString(data, "isEnableAblumWatermark");
                        if (!TextUtils.isEmpty(isEnableAblumWatermark) && "true".equals(isEnableAblumWatermark)) {
                            /// 激活水印
                            isWater = true;
                        } else {
                            ///未激活
                            isWater = false;
                        }
                        com.alibaba.fastjson.JSONObject eventPicture = JsonUtils.getJsonObject(data, "eventPicture");

                        if (JsonUtils.isObjectNull(eventPicture)) {
                            haveEventPictrue = false;
                        } else {

                            haveEventPictrue = true;
                        }
                        if (haveEventPictrue) {
                            String defaultValue = JsonUtils.getJsonString(eventPicture, "defaultValue");
                            // 默认数值
                            if (!TextUtils.isEmpty(defaultValue)) {
                                // defaultValue must be a decimal integer, because other text makes
                                // parseInt throw NumberFormatException. When it is empty, the
                                // previous limit stays.
                                defaultValueImgNew = Integer.parseInt(defaultValue);
                            }
                            // A missing isEdit counts as editable.
                            isEditPhoto = JsonUtils.getJsonBoolean(eventPicture, "isEdit", true);
                            waterlist.clear();

                            watermarkstatus = JsonUtils.getJsonString(eventPicture, "watermarkstatus");
                            watermarkfield = JsonUtils.getJsonString(eventPicture, "watermarkfield");

                        }
                        String mustTakePhoto = JsonUtils.getJsonString(data, "mustTakePhotoWhenSignIn");


                        // When signing in without a mustTakePhotoWhenSignIn value,
                        // getMustTakePhotoWhenSignIn is called instead of fillData.
                        if (issign) {
                            if (!TextUtils.isEmpty(mustTakePhoto)) {
                                if ("true".equals(mustTakePhoto)) {
                                    imgMust = true;
                                    tvImgMust.setVisibility(View.VISIBLE);
                                    addpic.setVisibility(View.VISIBLE);
                                    // With a required photo, publishing stays blocked here until
                                    // the click state is set again.
                                    canClick = false;
                                } else {
                                    imgMust = false;
                                    tvImgMust.setVisibility(View.GONE);
                                }

                                fillData();
                            } else {
                                getMustTakePhotoWhenSignIn();
                            }

                        } else {
                            fillData();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                fillData();

            }
        });
    }

    ///处理键盘显示隐藏逻辑
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得手指放在屏幕上面的坐标
            x1 = event.getX();
            y1 = event.getY();
        }
        // 手指抬起
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            // 向下滑动时隐藏键盘
            if (y1 - y2 > 200) {
                // 向上滑动不处理
            } else if (y2 - y1 > 200) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制隐藏键盘
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
        // The event always goes on to the normal dispatch, so the swipe check never consumes
        // touches.
        return super.dispatchTouchEvent(event);
    }


    /**
     * 初始化发布控件
     */
    private void initTijiao() {
        String address = tvPhoneRecord.getText().toString();
        if (mAddImageArray.size() > 0 || !TextUtils.isEmpty(address) || !TextUtils.isEmpty(etContent.getText().toString())) {
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
        }
        // 输入完成
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The content limit is 500 characters. The counter shows typed and remaining, e.g.
                // 120 typed gives "120/380". At zero remaining, voice input is disabled.
                int max = 500;
                max = max - s.length();
                tvNum.setText(s.length() + "/" + max);
                if (max > 0) {
                    asrVoice.setColorFilter(Color.parseColor("#343E79"));
                    asrVoice.setEnabled(true);
                } else {
                    asrVoice.setColorFilter(Color.GRAY);
                    asrVoice.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Publishing is enabled by any of text, images or a phone record.
                if (s.length() > 0 || mAddImageArray.size() > 0 || !TextUtils.isEmpty(tvPhoneRecord.getText().toString())) {
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    canClick = true;
                    isHaveText = true;
                } else {
                    tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                    canClick = false;
                    isHaveText = false;
                    /* 如果有图片则设置按钮为蓝色可点击，否则为灰色不可点击 */
                    if (isHaveImage) {
                        tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                        canClick = true;
                    } else {
                        tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                        canClick = false;
                    }
                }
                // The remark is saved only while there is text. A phone record and the text are
                // joined by a newline, e.g. "record" and "note" give "record\nnote".
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
                        putObject("remark", tvPhoneRecord.getText().toString() + "\n" + s.toString(), true);
                    } else {
                        putObject("remark", tvPhoneRecord.getText().toString() + s.toString(), true);
                    }
                }

            }
        });
        asrVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int max = 500;
                // The voice dialog is given the remaining character count, so recognised text
                // should fit the 500 limit.
                max = max - etContent.getText().length();
                AsrRecognizerService.Companion.openAsrDialog(EditorActivity.this, max, new SpeechToTextDialog.SpeechTextListener() {
                    @Override
                    public void onResult(CharSequence str) {
                        // Recognised text goes in at the cursor, then the cursor moves to the end.
                        int insert = etContent.getSelectionStart();
                        etContent.getText().insert(insert, str);
                        etContent.setSelection(etContent.getText().length());
                    }
                });
            }
        });
    }

    @OnClick(R.id.camera)
    public void onClickTakePhoto() {
        // 198 dp is converted to pixels for the current screen density before scrolling.
        scrollview_editor.scrollTo(0, DensityUtil.dip2px(this, 198));
        takePhotoWeiTie();
    }

    /**
     * 点击图片按钮权限判断
     */
    @OnClick(R.id.photo)
    public void onClickChoicePhoto() {
        if (haveEventPictrue) {

            // Without edit permission, a notice is shown and the picker never opens.
            if (isEditPhoto) {
                // 判断是否超出允许的图片数量

                if (mAddImageArray.size() >= defaultValueImgNew) {
                    MakeTureDialog dialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
                    dialog.show();
                    dialog.setTitleAndBt("最多支持选择" + defaultValueImgNew + "张图片", getString(R.string.drawer_close));

                } else {
                    scrollview_editor.scrollTo(0, DensityUtil.dip2px(this, 198));
                    MediaFileListActivity.startActivityResult(this, defaultValueImgNew - mAddImageArray.size(), null, BOTTOM_SELECT_PHOTO);
                }
            } else {
                // 提示：当前无图片上传权限，请联系管理员

                MakeTureDialog dialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
                dialog.show();
                dialog.setTitleAndBt("当前无图片上传权限，请联系管理员", getString(R.string.drawer_close));
            }

        } else {
            // Without an event picture setting, the check uses defaultValueImg.
            if (mAddImageArray.size() + 1 > defaultValueImg) {
                Tools.showInfo(mContext, getString(R.string.zuiduonine));
            } else {
                scrollview_editor.scrollTo(0, DensityUtil.dip2px(this, 198));
                MediaFileListActivity.startActivityResult(this, defaultValueImg - mAddImageArray.size(), null, BOTTOM_SELECT_PHOTO);
            }
        }
    }

    /**
     * 删除地址
     */
    @OnClick(R.id.dingwei_delete)
    public void onClickDeleteAddress() {
        dingweiDelete.setVisibility(View.GONE);
        tvAddress.setText(R.string.charudangqianweizhi);
        // After deletion currentLoc is null, so later readers must handle null.
        currentLoc = null;
    }

    /**
     * 提交按钮
     */
    private void tijiaoBtn(final String eventistaskOkImg) {
        // Nothing is submitted without a related record. Only a prompt dialog is shown, and no
        // waiting dialog is opened.
        if (TextUtils.isEmpty(eventWhoId)) {
            MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
            dialog.show();
            dialog.setTitle(getString(R.string.email_xiangguan));
        } else {
            showWainting(getString(R.string.qiandao_shaodeng));
            AppContext.isSelectedNum = 0;
            // The newline is added only when both parts have text, so a single part carries no
            // stray line break. For example, "A" and "B" give "A\nB", while "" and "B" give "B".
            if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(etContent.getText().toString())) {
                eventContent = tvPhoneRecord.getText().toString() + "\n" + etContent.getText()
                        .toString();
            } else {
                eventContent = tvPhoneRecord.getText().toString() +
                        etContent.getText().toString();
            }
            EventTaskEntity eventTaskEntity = new EventTaskEntity();
            //所有者ID
            eventTaskEntity.setBelongtoid(UserManager.getManager().getUser().userId);
            //负责人姓名
            eventTaskEntity.setBelongtoidccname(UserManager.getManager().getUser().userName);
            eventTaskEntity.setOwnerid(UserManager.getManager().getUser().userId);
            if (!TextUtils.isEmpty(eventistaskOkImg)) {
                eventTaskEntity.setEventpicture(eventistaskOkImg);
            }
            //是否是任务
            if (TextUtils.equals(key, String.valueOf(2))) {
                eventTaskEntity.setIstask(String.valueOf(1));
                //到期时间
                eventTaskEntity.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));

            } else {
                //是否是任务
                eventTaskEntity.setIstask(String.valueOf(0));
                String createdBegin = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
                String createdEnd = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
                //开始时间和结束时间
                eventTaskEntity.setBegintime(createdBegin);
                eventTaskEntity.setEndtime(createdEnd);
            }
            if (StringUtils.isNotBlank(eventWhoId)) {
                // The first three characters of an id select the object type. Ids starting with
                // "003" or "004" become the who (contact), and khmcID becomes the related record.
                // Any other prefix makes eventWhoId itself the related record. For example,
                // "003xyz" gives a whoobj of "003".
                String whoObj = StringUtils.substring(eventWhoId, 0, 3);
                String khmcObj = StringUtils.substring(khmcID, 0, 3);
                if (!TextUtils.equals(whoObj, "003") && !TextUtils.equals(whoObj, "004")) {
                    eventTaskEntity.setRelateid(eventWhoId);
                    eventTaskEntity.setRelateobj(whoObj);
                } else {
                    //联系人
                    eventTaskEntity.setWhoid(eventWhoId);
                    eventTaskEntity.setWhoobj(whoObj);
                    eventTaskEntity.setRelateid(khmcID);
                    eventTaskEntity.setRelateobj(khmcObj);
                }
            }
            // An explicit start time overrides the current-time defaults, for Tasks as well.
            // endTime is copied as it is, even when it is null.
            if (startTime != null && startTime.length() != 0) {
                eventTaskEntity.setBegintime(startTime);
                eventTaskEntity.setEndtime(endTime);
            }
            eventTaskEntity.setRemark(eventContent);
            // For example, a subject "Visit" with caename "Acme" gives "Visit[Acme]".
            eventTaskEntity.setSubject(eventSubject + "[" + caename + "]");
            eventTaskEntity.setIsemailnotification(String.valueOf(true));
            eventTaskEntity.setIsremider(String.valueOf(true));
            eventTaskEntity.setType(eventSubject);
            eventTaskEntity.setName(eventSubject);
            eventTaskEntity.setIscompleted(String.valueOf(1));
            eventTaskEntity.setStatus("已结束");

            // Without an address, a sign-in, or a call log while the location flag is "true",
            // cannot be submitted. qidaoName must be non-null on this path. reuevantType is read
            // only when the flag is "true".
            if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                eventTaskEntity.setPosition(currentLoc.getAddress());
            } else {
                if ((qidaoName.contains("签到") || qidaoName.contains("Sign")) || ("true".equals(CApplication.isNecessaryToLocateWhenRecordCall) && (reuevantType.contains("记录电话") || reuevantType.contains("log a call")))) {
                    siyouyunErrorDialog();
                    // The early return skips the request that would otherwise close the waiting
                    // dialog opened above.
                    dismissWainting();
                    return;
                }
            }

            // Both calls pass "editorActivity" as the tag. Because of this, the next step always
            // goes through sendCommonDynamic, and picture ids come only from eventpicture.
            if (TextUtils.equals(key, String.valueOf(2))) {
                sendEventAndInsertTimeLine(eventTaskEntity, currentLoc, mAddImageArray, "Task", distance, "editorActivity");
            } else {
                sendEventAndInsertTimeLine(eventTaskEntity, currentLoc, mAddImageArray, "Event", distance, "editorActivity");
            }
        }
    }

    /*
     * 保存事件或者活动 并写入时间线
     * */
    private void sendEventAndInsertTimeLine(EventTaskEntity event, MapLocation loc, List<AddImageInfo> imgs, String objectApiName, String distance, String from) {
        // The insert service takes an array of records, so the single entity is wrapped.
        EventTaskEntity[] entitys = new EventTaskEntity[]{event};
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "insert");
        params.put("objectApiName", objectApiName);
        params.put("data", GsonUtil.Object2Json(entitys));
        CCData.INSTANCE.getPartnerService().GetChuanTouData(params).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                com.alibaba.fastjson.JSONObject object = JsonUtils.parseJsonObject(response.body().toString());
                if (JsonUtils.getJsonBoolean(object, "result", false)) {
                    // The new id is read from data.ids[0].id. It must be stored in
                    // CApplication.eventOrTaskid before the dynamic is posted, because onHasSend
                    // reads it to open the detail page.
                    String id = JsonUtils.getJsonString(JsonUtils.getJsonObject(JsonUtils.getJsonArray(JsonUtils.getJsonObject(object, "data"), "ids"), 0), "id");
                    CApplication.eventOrTaskid = id;

                    if (TextUtils.equals("editorActivity", from)) {
                        sendCommonDynamic(event, loc, id, distance, "event");
                    } else {
                        if (!ListUtils.isEmpty(imgs)) {
                            sendImagesDynamic(imgs, event, loc, id, distance);
                        } else {
                            sendCommonDynamic(event, loc, id, distance, "event");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
                dismissWainting();
                loadingDialog.dismiss();
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /**
     * Uploads the images first. The dynamic is posted only after the upload returns at least one
     * file id.
     */
    private void sendImagesDynamic(List<AddImageInfo> list, EventTaskEntity entity, MapLocation location, String taskOrEventId, String distance) {
        final AddMicroPostDMany addMicroPostDMany = new AddMicroPostDMany();
        if (location != null) {
            addMicroPostDMany.setLatitude(location.getLatitude());
            addMicroPostDMany.setLongitude(location.getLongitude());
            addMicroPostDMany.setAddress(location.getAddress());
        }
        addMicroPostDMany.setBody(entity.getRemark());
        addMicroPostDMany.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
        addMicroPostDMany.setTaskIdOrEventId(taskOrEventId);
        addMicroPostDMany.setDistance(distance);
        addMicroPostDMany.setTargetType("record");
        AppContext.ADDMICROPOST = "addMicroPostDMany";

        //处理图片
        ArrayList<ImageFolderBean> imageFolderBeans = new ArrayList<>();
        for (AddImageInfo info : list) {
            ImageFolderBean bean = new ImageFolderBean();
            bean.path = info.getImagePath();
            imageFolderBeans.add(bean);
        }
        sendPhoto(imageFolderBeans, new ResultCallBack<JsonObject<Object>>() {
            @Override
            public void onSuccess(JsonObject<Object> object) {
                if (object.isSuccess()) {
                    SendPhotoDynamicModel photoModel = JsonUtil.fromJson(object.getData(), SendPhotoDynamicModel.class);
                    String[] imgId = photoModel.imgId;
                    // An upload that returns no ids counts as a failure, and no dynamic is posted.
                    if (null == imgId || imgId.length == 0) {
                        onFailure(new ErrorInfo(101, "上传图片失败"));
                        return;
                    }
                    // Ids are joined with commas and the trailing comma is dropped. For example,
                    // ["a","b"] gives "a,b," and then "a,b". The check above guarantees at least
                    // one id, so the cut never goes below zero.
                    StringBuilder fileIds = new StringBuilder();
                    for (int i = 0; i < imgId.length; i++) {
                        fileIds.append(imgId[i] + ",");
                    }
                    String substring = fileIds.toString();
                    addMicroPostDMany.setFileIds(substring.substring(0, substring.length() - 1));
                    //发动态
                    sendCommonDynamic("addMicroPostDMany",addMicroPostDMany, "event");

                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                dismissWainting();
                loadingDialog.dismiss();
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /**
     * Chooses the post type. A record with picture ids is posted as addMicroPostDMany, and one
     * without pictures as addMicroPostF.
     */
    private void sendCommonDynamic(EventTaskEntity entity, MapLocation location, String taskOrEventId, String distance, String from) {
        if (!TextUtils.isEmpty(entity.getEventpicture())) {
            AddMicroPostDMany addMicroPostDMany = new AddMicroPostDMany();
            if (location != null) {
                addMicroPostDMany.setLatitude(location.getLatitude());
                addMicroPostDMany.setLongitude(location.getLongitude());
                addMicroPostDMany.setAddress(location.getAddress());
            }
            addMicroPostDMany.setBody(entity.getRemark());
            addMicroPostDMany.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            addMicroPostDMany.setTaskIdOrEventId(taskOrEventId);
            addMicroPostDMany.setDistance(distance);
            addMicroPostDMany.setTargetType("record");
            if (!TextUtils.isEmpty(entity.getEventpicture())) {
                // Picture ids are stored ";"-separated, but the post expects commas. For example,
                // "a;b" becomes "a,b".
                addMicroPostDMany.setFileIds(entity.getEventpicture().replace(";", ","));
            }
            sendCommonDynamic("addMicroPostDMany", addMicroPostDMany, from);
        } else {
            //无图片时发送普通动态
            AddMicroPostF postF = new AddMicroPostF();
            if (location != null) {
                postF.setLatitude(location.getLatitude());
                postF.setLongitude(location.getLongitude());
                postF.setAddress(location.getAddress());
            }
            postF.setTargetType("record");
            postF.setDistance(distance);
            postF.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            postF.setTaskIdOrEventId(taskOrEventId);
            postF.setBody(entity.getRemark());
            sendCommonDynamic("addMicroPostF", postF, from);
        }

    }

    /*
     * 发动态
     * */
    private void sendCommonDynamic(String serviceName, Object data, String fromTag) {
        // Posts the dynamic under the given service name, together with the current server
        // binding.
        HashMap<String, Object> mapBean = new HashMap<>();
        mapBean.put("serviceName", serviceName);
        mapBean.put("data", JsonUtil.toJson(data));
        mapBean.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(mapBean).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The waiting dialog is closed on every response, including one with an empty
                // body.
                dismissWainting();
                if (response.body() == null) {
                    return;
                }
                if (TextUtils.equals("tiezi", fromTag)) {
                    BeauInfoWeiTieDao.getInstance().setweiTie();
                    // This check reads the activity field from, not fromTag.
                    if ("map".equals(from)) {
                        if (!TextUtils.isEmpty(eventWhoId) || !TextUtils.isEmpty(eventWhoId)) {
                            AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                            weakPromptToast.currentActivityFinish(EditorActivity.this, eventWhoId, !StringUtils.isEmpty(eventWhoId), loadingDialog);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    // Only on success does the activity navigate away. On failure it stays open
                    // and shows the server's message after the prefix.
                    if (response.body().isSuccess()) {
                        // The body is parsed again into BeauinfoIDBean. backId keeps the id
                        // returned for the new post.
                        BeauinfoIDBean bean = new Gson().fromJson(response.body().toString(), BeauinfoIDBean.class);
                        backId = bean.getData().id;
                        if (TextUtils.equals("calllog", from)) {
                            showToast(getString(R.string.addhuodongsuccess));
                        } else {
                            showToast(getString(R.string.qiandaosuccess));
                        }
                        // finish() inside onHasSend only schedules closing, so the two calls after
                        // it still run.
                        onHasSend();
                        BeauInfoWeiTieDao.getInstance().setweiTie();
                        EventEngine.post(new RefreshDynamicListEvent());
                    } else {
                        if (TextUtils.equals("calllog", from)) {
                            showToast(getString(R.string.addhuodongfaild) + response.body().getReturnInfo());
                        } else {
                            showToast(getString(R.string.signupfaild) + response.body().getReturnInfo());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
                dismissWainting();
                loadingDialog.dismiss();
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /**
     * Shown when the location is required but no address is known. It uses a custom toast that
     * lasts 3000 ms.
     */
    private void siyouyunErrorDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View viewlayout = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView white_crying_face_titles = (TextView) viewlayout.findViewById(R.id.white_crying_face_titles);
        white_crying_face_titles.setText(getResources().getString(R.string.ccchat_address));
        ToastUtil util = new ToastUtil(mContext, viewlayout, Toast.LENGTH_SHORT);
        util.Indefinite(mContext, "", 3000).show();
    }

    /*
     功能：  发送成功后跳转到对应的详情页面
     */
    private void onHasSend() {
        // A Task opens the detail page with CODE 2. An Event opens it with CODE 1, or opens
        // BeauInfoActivity for eventWhoId when the activity was opened from the map.
        if (key != null && "2".equals(key)) {
            String mRecordId = CApplication.eventOrTaskid;
            Intent intent = new Intent(mContext, SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 2);
            intent.putExtra("mRecordId", mRecordId);
            intent.putExtra("SIGN", true);
            mContext.startActivity(intent);
            finish();
        } else {
            if ("map".equals(from)) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", eventWhoId);
                intent.putExtra("position", "0");
                mContext.startActivity(intent);
            } else {
                String mRecordId = CApplication.eventOrTaskid;
                Intent intent = new Intent(mContext, SjAndRwDetailActivity.class);
                intent.putExtra("CODE", 1);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("SIGN", true);
                mContext.startActivity(intent);
            }
            finish();
            // Only the Event path also closes CustomerActivity.
            AppManager.getInstance().finishActivity(CustomerActivity.class);

        }

    }



    public void setupView() {
        tvAddress.setText(R.string.zhengdingwei);
        //接受  整理
        qidaoName = getIntent().getStringExtra("CustomerActivity");
        caename = getIntent().getStringExtra("caename");
        isSet = getIntent().getStringExtra("isSet");
        eventWhoId = getIntent().getStringExtra("urlId");
        khmcID = getIntent().getStringExtra("khmcID");
        contents = getIntent().getStringExtra("Content");
        reuevantType = getIntent().getStringExtra("reuevantType");
        from = getIntent().getStringExtra("from");
        key = getIntent().getStringExtra("key");
        eventSubject = getIntent().getStringExtra("name");  //跟布局对应的主题
        currentLoc = (MapLocation) getIntent().getSerializableExtra("MapsActivity");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        // reuevantType must be present in the intent, because contains() is called on it here and
        // in the click handler.
        if (reuevantType.contains("Sign") || reuevantType.contains("签到") || reuevantType.contains("签退")) { //签名布局
            issign = true;
        }
        // With no related record id, the related-item picker is shown. It opens with request code
        // 1005.
        if (TextUtils.isEmpty(eventWhoId)) {
            xiangguanTitle.setVisibility(View.VISIBLE);
            xiangguanContent.setVisibility(View.VISIBLE);
            xiangguanContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                    intent.setClass(mContext, EventTaskBusinessActivity.class);
                    intent.putExtra("mMcheng", "xiangguanxiang");
                    startActivityForResult(intent, 1005);
                }
            });
        } else {
            xiangguanTitle.setVisibility(View.GONE);
            xiangguanContent.setVisibility(View.GONE);
        }
        // 判断是否允许拍照和相册
        if (RunTimeManager.getInstance().getIsdisablum() != null) {
            if (RunTimeManager.getInstance().getIsdisablum().equals("true")) {
                addimage.setVisibility(View.GONE);
            } else {
                addimage.setVisibility(View.VISIBLE);
            }
        }

        // Without a location from the intent, the delete-location button is hidden. Only entries
        // that are not sign-ins start locating here.
        if (currentLoc == null) {
            dingweiDelete.setVisibility(View.GONE);
            if (!issign) { // 不是签到，需要重新定位
                initLocationPanDuan();
            }

        }

        tvFabu.setOnClickListener(new View.OnClickListener() {
            private long lastclick = 0;

            @Override
            public void onClick(View v) {
                long currenttime = System.currentTimeMillis();
                // Debounce: clicks within 2 seconds of the last accepted one are ignored.
                // lastclick lives in this listener instance, so it resets if setupView runs again.
                if (currenttime - lastclick > 2 * 1000) {
                    lastclick = currenttime;

                    if (weiTieMust) {   //微贴必填
                        if (TextUtils.isEmpty(etContent.getText().toString())) {
                            Util.toast_center_img_text(EditorActivity.this, "请输入微贴内容", R.drawable.white_crying_face);
                            return;
                        }
                    }
                    // eventpicture is cleared before each submit so an earlier value is not
                    // carried over. The sign path overwrites it once the upload returns.
                    putObject("eventpicture", "", true);
                    if (reuevantType.contains("Sign") || reuevantType.contains("签到") || reuevantType.contains("记录电话") || reuevantType.contains("log a call")) { //签名布局
                        loadingDialog.show();
                        loadingDialog.settext(getString(R.string.xsearch_loading));

                        type = "sign";  //区分打卡 签到  进行图片处理
                        //在这进行整合图片上传
                        if (!mAddImageArray.isEmpty()) {
                            sendImagesDynamicNew(mAddImageArrayWeitie);
                        } else {
                            // If there are no images and a photo is required, the submit stops and
                            // the dialog is closed.
                            if (imgMust) {
                                // 拍照必填
                                loadingDialog.dismiss();

                                Util.toast_center_img_text(EditorActivity.this, "照片不能为空，请拍照上传", R.drawable.white_crying_face);
                                return;
                            }
                            newCreate();
                        }

                    } else {
                        // Non-sign submits go ahead only when canClick is true.
                        if (canClick) {
                            loadingDialog.show();
                            loadingDialog.settext(getString(R.string.xsearch_loading));
                            type = "";
                            //在这进行整合图片上传
                            if (mAddImageArray.size() > 0) {
                                sendImagesDynamicNew(mAddImageArrayWeitie);
                            } else {
                                tijiaoBtn("");
                            }

                        }
                    }
                }
            }
        });

        // Sign and call-log layouts add the record form under the post. Its expanded state is
        // stored under "iscreate".
        if (reuevantType.contains("Sign") || reuevantType.contains("签到") || reuevantType.contains("记录电话") || reuevantType.contains("log a call")) { //签名布局
            phone_all_ll.setVisibility(View.VISIBLE);
            ll_newcreat.removeAllViews();
            initCreateView();
            zhankai_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap flips iszhankai and saves the matching "iscreate" value, so the
                    // panel state is kept for later.
                    if (iszhankai == false) {
                        SpUtil.putBoolean(EditorActivity.this, "iscreate", true);
                        ll_newcreat.setVisibility(View.VISIBLE);
                    } else {
                        ll_newcreat.setVisibility(View.GONE);
                        SpUtil.putBoolean(EditorActivity.this, "iscreate", false);
                    }
                    iszhankai = !iszhankai;
                }
            });
        } else {
            phone_all_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 上传微贴图片，拿到图片id后继续提交
     *
     * @param mAddImageArray1 要上传的图片
     */
    private void sendImagesDynamicNew(List<ImageFolderBean> mAddImageArray1) {
        // Ids come back only on success. A failed request closes the loading dialog and tells the
        // user, so the form can be sent again.
        sendPhoto(mAddImageArray1, new ResultCallBack<JsonObject<Object>>() {
            @Override
            public void onSuccess(JsonObject<Object> t) {
                if (t.isSuccess()) {
                    final UpdateImageBean updateImageBean = JsonUtil.fromJson(t, UpdateImageBean.class);

                    if (ListUtils.isEmpty(updateImageBean.getData().getImgId())) {
                        return;
                    }
                    // Returned ids are joined by ";", so [1,2,3] gives "1;2;3". An empty id list
                    // returns before anything is submitted.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < updateImageBean.getData().getImgId().size(); i++) {
                        if (i == (updateImageBean.getData().getImgId().size() - 1)) {
                            sb.append(updateImageBean.getData().getImgId().get(i));
                        } else {
                            sb.append(updateImageBean.getData().getImgId().get(i) + ";");
                        }
                    }
                    String id = sb.toString();
                    // type was set at click time. Sign and call-log submits store the ids in
                    // eventpicture and go through newCreate. All other submits pass them to
                    // tijiaoBtn.
                    if (TextUtils.equals(type,"sign")){
                        putObject("eventpicture",id,true);
                        newCreate();
                    }else {
                        tijiaoBtn(id);
                    }

                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                loadingDialog.dismiss();
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    public void newCreate() {
        // Location fields are written only when an address is known. For sign-in, and for call
        // logs when locating is required, they are written empty instead, so the checks below
        // block the submit.
        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            putObject("position", currentLoc.getAddress(), true);
            putObject("jingweidula", currentLoc.getLatitude() + "", true);
            putObject("jingweiduco", currentLoc.getLongitude() + "", true);
            putObject("altitude", currentLoc.getHaiba(), true);
        } else if (reuevantType.contains("Sign") || reuevantType.contains("签到") || ("true".equals(CApplication.isNecessaryToLocateWhenRecordCall)) && (reuevantType.contains("记录电话") | reuevantType.contains("log a call"))) {
            putObject("position", "", true);
            putObject("jingweidula", "", true);
            putObject("jingweiduco", "", true);
            putObject("altitude", "", true);
        }
        // A non-zero imgstate stops the submit with a wait message, before any other field is
        // written.
        if (imgstate != 0) {
            Toast.makeText(this, mContext.getResources().getString(R.string.waitimgload), Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            return;
        }

        headerbar.setRightTextIsClick(false);
        fouseconter();
        isDone(null, null, null);
        putObject("recordtype", "", true);
        // The prefix decides istask: "bfa" gives 1, "bef" gives 0, and any other prefix leaves it
        // unset.
        if ("bfa".equals(prefix)) {
            putObject("istask", "1", true);
        } else if ("bef".equals(prefix)) {
            putObject("istask", "0", true);
        }
        putObject("status", "已结束", true);
        putObject("type", eventSubject, true);

        // A distance of "-1" means no sign-in distance, so the field is left out.
        if (!"-1".equals(distance)) {
            putObject("signindistance", distance, true);
        }
        putObject("Not_insert_chatter_flag", "false", true);
        // A present "position" key, set here or earlier, needs a non-empty address. Otherwise the
        // weak-GPS toast is shown and the submit stops.
        if (object.has("position")) {
            if (currentLoc == null || TextUtils.isEmpty(currentLoc.getAddress())) {
                toasttishi(getString(R.string.gpsxinhaorui));
                loadingDialog.dismiss();
                return;
            }
        }
        if (object.has("jingweidula")) {
            // A fix at exactly (0,0) counts as no location.
            if (currentLoc == null || (currentLoc.getLatitude() == 0 && currentLoc.getLongitude() == 0)) {
                toasttishi(getString(R.string.gpsxinhaorui));
                loadingDialog.dismiss();
                return;
            }
        }
        // A failed image check marks the form incomplete for this attempt. imagecheck is set back
        // to true, so the next attempt is not blocked by this flag.
        if (!imagecheck) {
            imagecheck = true;
            isalldone = "-1";
            toasttishi("图片字段校验失败");
        }
        caeDate = object.toString();
        // The payload is a JSON array holding one record, so {"a":1} becomes [{"a":1}].
        caeDate = "[" + caeDate + "]";

        tagtag = 0;

        // "-1" means a required field is missing. The flag is reset, and the record panel is
        // expanded and saved as expanded so the user sees what to fill in.
        if ("-1".equals(isalldone)) {
            caeDate = null;
            isalldone = "001w";
            toasttishi(getString(R.string.zhankaibitiantishi));

            SpUtil.putBoolean(EditorActivity.this, "iscreate", true);
            ll_newcreat.setVisibility(View.VISIBLE);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        } else {
            sendImagePush();
        }
    }

    /**
     * 新建调用
     */
    public void sendImagePush() {

        boolean notImgId = false;       //有图片没有图片
        // Both image counters are reset before the scan. post1 counts the image groups sent for
        // upload, and post counts their callbacks.
        post = 0;
        post1 = 0;
        for (int i = 0; i < viewMap.size(); i++) {
            CreateAndEditFragment.ViewValue view = viewMap.get(i);
            if ("0".equals(view.readonly)) {
                if ("IMG".equals(view.type)) {
                    if ("url".equals(view.zentarioImgType)) {

                    } else {
                        if (!ListUtils.isEmpty(mAddImageArrayMap.get(view.name))) {
                            StringBuffer sb = new StringBuffer();
                            boolean imgnoid = false;
                            for (int first = 0; first < mAddImageArrayMap.get(view.name).size(); first++) {

                                // One image without an imageID makes the whole group upload again,
                                // and the callback writes the field. If every image has an id,
                                // they are joined by commas and written now.
                                if (TextUtils.isEmpty(mAddImageArrayMap.get(view.name).get(first).imageID)) {
                                    imgnoid = true;
                                    break;
                                } else {
                                    if (first == (mAddImageArrayMap.get(view.name).size() - 1)) {
                                        sb.append(mAddImageArrayMap.get(view.name).get(first).imageID);
                                    } else {
                                        sb.append(mAddImageArrayMap.get(view.name).get(first).imageID + ",");
                                    }
                                }
                            }
                            if (imgnoid) {
                                notImgId = true;
                                post1 = post1 + 1;
                                sendPhotoCreate(mAddImageArrayMap.get(view.name), view.name);
                            } else {
                                putObject(view.name, sb.toString(), true);
                            }
                        }
                    }
                }
            }
        }
        // With no group pending, post and post1 are both 0, so the file step starts immediately.
        // Otherwise sendPhotoCreate starts it after its last callback.
        if (!notImgId) {
            if (post == post1) {
                sendFileData();

            }
        }
    }

    /**
     * 新建调用发送图片数据
     */
    private void sendPhotoCreate(final List<ImageFolderBean> imageFolderBeen, final String nameid) {
        sendPhoto(imageFolderBeen, new ResultCallBack<JsonObject<Object>>() {
            @Override
            public void onSuccess(JsonObject<Object> t) {
                //处理自定义菜单返回的图片id

                post = post + 1;
                if (t.isSuccess()) {
                    UpdateImageBean updateImageBean = JsonUtil.fromJson(t, UpdateImageBean.class);
                    if (!ListUtils.isEmpty(updateImageBean.getData().getImgId())) {
                        Log.d("imagenum返回上传", "key是：   " + nameid + "数据是：" + updateImageBean.getData().getImgId().size());

                        // Ids already known are joined by ";" and the new server ids are appended
                        // after them. With ["a", no id] and a returned ["x"], the value is "a;x".
                        // The branch at 392 that sends no upload uses "," instead.
                        StringBuffer sb = new StringBuffer();
                        if (!ListUtils.isEmpty(imageFolderBeen)) {
                            for (int i = 0; i < imageFolderBeen.size(); i++) {
                                if (!TextUtils.isEmpty(imageFolderBeen.get(i).imageID)) {
                                    if (i == (imageFolderBeen.size() - 1)) {
                                        sb.append(imageFolderBeen.get(i).imageID);
                                    } else {
                                        sb.append(imageFolderBeen.get(i).imageID + ";");
                                    }
                                }
                            }
                        }

                        for (int i = 0; i < updateImageBean.getData().getImgId().size(); i++) {
                            if (i == (updateImageBean.getData().getImgId().size() - 1)) {
                                sb.append(updateImageBean.getData().getImgId().get(i));
                            } else {
                                sb.append(updateImageBean.getData().getImgId().get(i) + ";");
                            }
                        }
                        Log.d("imagenum最后上传", "key是：   " + nameid + "数据是：" + sb);

                        String id = sb.toString();
                        if (!TextUtils.isEmpty(id)) {
                            putObject(nameid, id, true);
                        }
                    }
                }
                // The file step starts only when the callbacks counted equal the groups started in
                // sendImagePush.
                if (post == post1) {
                    sendFileData();
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                loadingDialog.dismiss();
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /**
     * 新建更新文件数据
     */
    public void sendFileData() {
        //拼装file 数据 进行上传
        boolean sendSuccess = false;

        if (mAddFileArrayMap.size() > 0) {
            for (String s : mAddFileArrayMap.keySet()) {
                if (mAddFileArrayMap.get(s) != null) {
                    if (mAddFileArrayMap.get(s).size() > 0) {
                        boolean isNew = false;//是否是新上传的
                        for (int y = 0; y < mAddFileArrayMap.get(s).size(); y++) {
                            // A non-null uri marks a local file still to upload. If any entry in
                            // the group has one, the whole list goes to uploadFiles, which splits
                            // local files from kept ids.
                            if (mAddFileArrayMap.get(s).get(y).uri != null) {
                                // 本地文件 需要上传
                                isNew = true;
                            }
                        }
                        if (isNew) {
                            uploadFiles(mAddFileArrayMap.get(s), s);
                            sendSuccess = true;
                        }
                    } else {
                        //没有数据  不用上传了  传给一个空值
                        try {
                            object.put(s, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // SendData(true) runs here only when no file group needed uploading. Otherwise the upload
        // callbacks call SendData(false) after the last response.
        if (!sendSuccess) {
            SendData(true);
        }
    }

    /***
     * 上传文件
     */
    private void uploadFiles(List<FileItem> mAddImageArrays, final String key) {


        postFile = postFile + 1;

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("description", "");
        builder.addFormDataPart("serviceName", "uploadMultiFile");
        builder.addFormDataPart("binding", RunTimeManager.getInstance().getServerBinding());

        List<String> fileIds = new ArrayList<>();

        for (int i = 0; i < mAddImageArrays.size(); i++) {
            if (mAddImageArrays.get(i).uri != null) {
                String file;
                if ("file".equalsIgnoreCase(mAddImageArrays.get(i).uri.getScheme())) {
                    file = mAddImageArrays.get(i).uri.getPath();
                }
                // Path resolution for content URIs depends on the API level: getPath above 19,
                // getRealPathFromURI otherwise.
                if (Build.VERSION.SDK_INT > 19) {
                    file = ImageUtil.getPath(this, mAddImageArrays.get(i).uri);
                } else {
                    file = ImageUtil.getRealPathFromURI(mAddImageArrays.get(i).uri, this);
                }
                // If neither resolver gives a path, the URI's encoded path is decoded and used
                // instead, so "%20" becomes a space.
                if (file == null) {
                    file = mAddImageArrays.get(i).uri.getEncodedPath();
                    if (file != null) {
                        file = Uri.decode(file);
                    }
                }
                File imageFile = new File(file);
                RequestBody formBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                builder.addFormDataPart("Filedata", imageFile.getName(), formBody);
            } else {
                // 已上传过的文件，只保留id
                fileIds.add(mAddImageArrays.get(i).id);
            }
        }

        List<MultipartBody.Part> partData = builder.build().parts();
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < fileIds.size(); i++) {
                if (i == fileIds.size() - 1) {
                    stringBuffer.append(fileIds.get(i));
                } else {
                    stringBuffer.append(fileIds.get(i) + ",");
                }
            }
            // Ids of files already on the server are written first, joined by commas. The response
            // handler then appends the new ids, so "a,b" plus a new "c" becomes "a,b,c".
            object.put(key, stringBuffer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        CCData.INSTANCE.getPartnerService().uploadMultiFile(partData).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                postFile1 = postFile1 + 1;
                if (response.body() != null && response.body().isSuccess()) {
                    String data = response.body().toString();
                    FileInfoSaveEntity fileInfoSaveEntity = new Gson().fromJson(data, FileInfoSaveEntity.class);
                    StringBuffer stringBuffer = new StringBuffer();
                    if (!ListUtils.isEmpty(fileInfoSaveEntity.data)) {
                        try {
                            for (int i = 0; i < fileInfoSaveEntity.data.size(); i++) {
                                if (i == fileInfoSaveEntity.data.size() - 1) {
                                    stringBuffer.append(fileInfoSaveEntity.data.get(i).fileInfoId);
                                } else {
                                    stringBuffer.append(fileInfoSaveEntity.data.get(i).fileInfoId + ",");
                                }
                            }
                            // If no kept ids were written, the field holds just the new ids.
                            // Otherwise the new ids follow a comma.
                            if (!TextUtils.isEmpty(object.optString(key))) {
                                object.put(key, object.get(key) + "," + stringBuffer);
                            } else {
                                object.put(key, stringBuffer);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Every started upload bumps postFile, and every response bumps postFile1 whether
                // it succeeded or failed. SendData(false) runs once, when the last outstanding
                // upload returns.
                if (postFile1 == postFile) {
                    SendData(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                postFile1 = postFile1 + 1;
                if (postFile1 == postFile) {
                    SendData(false);
                }
            }
        });
    }

    public void addFileObject(List<FileItem> addFileArray, String jsonKey) {
        try {

            // Joins the item ids with commas and no trailing comma: ids a and b give "a,b".
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < addFileArray.size(); i++) {
                if (i == addFileArray.size() - 1) {
                    sb.append(addFileArray.get(i).id);
                } else {
                    sb.append(addFileArray.get(i).id).append(",");
                }
            }
            if (object.opt(jsonKey) != null) {
                if (sb.length() > 0) {
                    // Appends to an existing value instead of overwriting it: "x" plus ids a,b
                    // gives "x,a,b". An empty id list leaves the existing value untouched.
                    object.put(jsonKey, object.opt(jsonKey) + "," + sb);
                }
            } else {
                object.put(jsonKey, sb);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * object and mAddFileArrayMap must be non-null before this is called.
     */
    public void SendData(boolean b) {
        // Only lists that are present are written. A null list leaves that key as it was, and an
        // empty list clears it to "". A list with a local file was written whole by uploadFiles.
        if (mAddFileArrayMap.size() > 0) {
            outFor:
            for (String s : mAddFileArrayMap.keySet()) {
                if ((mAddFileArrayMap.get(s)) != null) {
                    if (mAddFileArrayMap.get(s).size() > 0) {
                        boolean uploaded = false;
                        for (FileItem item : mAddFileArrayMap.get(s)) {
                            uploaded = uploaded || item.uri != null;
                        }
                        if (!uploaded) {
                            addFileObject(mAddFileArrayMap.get(s), s);
                        }
                    } else {
                        try {
                            object.put(s, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    continue outFor;
                }
            }
        }

        // Every file key must already be merged into object at this point, because the payload
        // string is fixed here and sent as-is.
        caeDate = object.toString();
        //每一条数据用集合包裹
        caeDate = "[" + caeDate + "]";
        tagtag = 0;
        setHttpUpData();
    }

    /**
     * Shows msg in the custom crying-face toast layout for 3000 ms.
     */
    private void toasttishi(String msg) {
        View view = LayoutInflater.from(EditorActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
        TextView vv = view.findViewById(R.id.white_crying_face_titles);
        vv.setText(msg);
        new ToastUtil(EditorActivity.this, view, Toast.LENGTH_SHORT).Indefinite(EditorActivity.this, "", 3000).show();
    }

    private void setHttpUpData() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "insertWithAllRule");
        //必传字段
        maps.put("objectApiName", objectApiName);
        maps.put("data", caeDate);
        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // touched directly.
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                if (response.body().isSuccess()) {
                    final Type type = new TypeToken<EmTrackBean>() {
                    }.getType();
                    List<EmTrackBean.IdsBean> ids = ((EmTrackBean) JsonUtil.fromJson(response.body().getData(), type)).ids;
                    EventTaskEntity entity = new EventTaskEntity();
                    if (StringUtils.isNotBlank(eventWhoId)) {
                        // The first three characters of eventWhoId pick the linking. With "003" or
                        // "004" the id becomes the who record and khmcID the related record, each
                        // typed by its own three-character prefix. Any other prefix makes
                        // eventWhoId the related record and leaves the who fields unset.
                        String eventType = StringUtils.substring(eventWhoId, 0, 3);
                        String accountName = StringUtils.substring(khmcID, 0, 3);
                        if (TextUtils.equals(eventType, "003") || TextUtils.equals(eventType, "004")) {
                            entity.setWhoid(eventWhoId);
                            entity.setWhoobj(eventType);
                            entity.setRelateid(khmcID);
                            entity.setRelateobj(accountName);
                        } else {
                            entity.setRelateid(eventWhoId);
                            entity.setRelateobj(eventType);
                        }
                    }
                    try {
                        // getString throws when "eventpicture" is absent. The exception is caught,
                        // so the entity is simply sent without a picture.
                        String eventpicture = object.getString("eventpicture");
                        if (!TextUtils.isEmpty(eventpicture))
                            entity.setEventpicture(eventpicture);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The phone record and the typed text are joined with a newline only when both
                    // are non-empty. Otherwise they are concatenated, so "" and "abc" give "abc".
                    if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(etContent.getText().toString())) {
                        entity.setRemark(tvPhoneRecord.getText().toString() + "\n" + etContent.getText().toString());
                    } else {
                        entity.setRemark(tvPhoneRecord.getText().toString() + etContent.getText().toString());
                    }
                    // Only the first returned id is used for the post, and nothing is posted when
                    // the list is empty or its first entry is null.
                    if (!ListUtils.isEmpty(ids) && ids.get(0) != null) {
                        sendTieZi(entity, currentLoc, ids.get(0).id, distance);
                    }
                } else {
                    if (!TextUtils.isEmpty(response.body().toString())) {
                        final com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseJsonObject(response.body().toString());
                        String cloudccdupecatcherids = JsonUtils.getJsonString(jsonObject, "cloudccdupecatcherids");
                        // When the server reports duplicates, the user can confirm resubmitting
                        // with the duplicate ids attached. The loading dialog is dismissed below
                        // either way, so it does not stay up behind this dialog.
                        if (!TextUtils.isEmpty(cloudccdupecatcherids)) {
                            BackTrueDialog backTrueDialog = new BackTrueDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                            backTrueDialog.show();
                            backTrueDialog.SetTitle(getString(R.string.duplicate_filter_info));
                            backTrueDialog.setTextTitle(getString(R.string.duplicate_filter_info));
                            backTrueDialog.SetTureText(getString(R.string.queren));
                            backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                                @Override
                                public void rightBt() {
                                    // Turns the "[{...}]" payload into one carrying the duplicate
                                    // ids by dropping its last two characters "}]" and closing it
                                    // again. For example, [{"a":"1"}] becomes
                                    // [{"a":"1","cloudccdupecatcherids":"x"}] before the insert is
                                    // sent again.
                                    caeDate = caeDate.substring(0, caeDate.length() - 2);
                                    caeDate = caeDate + ",\"cloudccdupecatcherids\":\"" + cloudccdupecatcherids + "\"}]";
                                    setHttpUpData();
                                    backTrueDialog.dismiss();
                                }

                                @Override
                                public void leftBt() {
                                    backTrueDialog.dismiss();
                                }
                            });

                        } else {
                            View view = LayoutInflater.from(EditorActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                            TextView vv = view.findViewById(R.id.white_crying_face_titles);
                            vv.setText(JsonUtils.getJsonString(jsonObject, "returnInfo").replaceAll("\n", ""));
                            new ToastUtil(EditorActivity.this, view, Toast.LENGTH_SHORT).Indefinite(EditorActivity.this, "", 3000).show();
                        }
                    }

                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                loadingDialog.dismiss();
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    private void sendTieZi(EventTaskEntity entity, MapLocation currentLoc1, String id, String ttdistence) {
        sendCommonDynamic(entity, currentLoc1, id, ttdistence, "tiezi");
    }

    private void initLocation() {
        LocationManager.getInstance().startLocation(EditorActivity.this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0 && amapLocation != null) {
                    if (amapLocation != null) {
                        // Each fix replaces currentLoc with a new object, so a reference taken
                        // earlier keeps the old position.
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setLatitude(amapLocation.getLatitude());
                        currentLoc.setLongitude(amapLocation.getLongitude());
                        currentLoc.setName(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setHaiba(amapLocation.getAltitude() + "");

                        // The address components of the latest fix are kept in separate fields,
                        // apart from the combined address.
                        address00 = amapLocation.getCountry();
                        address01 = amapLocation.getProvince();
                        address02 = amapLocation.getCity();
                        address03 = amapLocation.getDistrict();
                        address05 = amapLocation.getStreet();

                        updateUI(currentLoc);
                    } else {
                        if (amapLocation != null) {
                            dingweiDelete.setVisibility(View.GONE);
                            showToast(getString(R.string.dingweishibai) + amapLocation.getErrorCode());
                        }
                        tvAddress.setText(R.string.charuweizhi);
                    }
                } else {
                    showToast(getString(R.string.dingweishibai) + amapLocation.getErrorCode());
                }
            }
        });
    }

    /**
     * Copies the location into the form fields named "position", "altitude", "jingweidula" and
     * "jingweiduco". Fields without a text view are skipped. viewMap must be non-null.
     */
    private void updateUI(MapLocation currentLoc) {

        if (TextUtils.isEmpty(currentLoc.getAddress())) {
            tvAddress.setText(R.string.charuweizhi);
        } else {
            tvAddress.setText(currentLoc.getAddress());
        }
        for (int i = 0; i < viewMap.size(); i++) {
            if ("position".equals(viewMap.get(i).name)) {
                // An empty address is not written into the position field, so an earlier value
                // stays in place.
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getAddress());
                    putObject(viewMap.get(i).name, currentLoc.getAddress(), true);
                }
            }
            if ("altitude".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getHaiba())) {
                    // "4.9e-324" is how Java prints Double.MIN_VALUE, and it is shown as altitude
                    // 0. The "#.00" pattern always gives two decimals and drops a leading zero, so
                    // 0 shows as ".00" and 123.4 as "123.40".
                    double altitude = "4.9e-324".equals(currentLoc.getHaiba()) ? 0 : Double.valueOf(currentLoc.getHaiba());
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                    String s = decimalFormat.format(altitude);
                    viewMap.get(i).itemView_tv.setText(s);
                    putObject(viewMap.get(i).name, s, true);
                }
            }
            if ("jingweidula".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLatitude() + "")) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLatitude() + "");
                    putObject(viewMap.get(i).name, currentLoc.getLatitude() + "", true);
                }
            }
            if ("jingweiduco".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLongitude() + "")) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLongitude() + "");
                    putObject(viewMap.get(i).name, currentLoc.getLongitude() + "", true);
                }
            }
        }
        jisuanjuli();//每更新一个位置就计算一下距离
        if (isupdateaddress) updatedizhi();
    }

    private void fillData() {
        //设置适配器
        imageGridAdapter = new ImageGridAdapter(this, mAddImageArray, imgMust);
        addpic.setAdapter(imageGridAdapter);
        this.setAdapterListener();
        if (currentLoc != null) {
            if (!TextUtils.isEmpty(currentLoc.getAddress())) {
                if (currentLoc.getAddress().length() > 14) {
                    tvAddress.setText(currentLoc.getAddress());
                } else {
                    tvAddress.setText(currentLoc.getAddress());
                }
            }
        }
        if (!TextUtils.isEmpty(contents)) {
            if (CApplication.isRecordCallDetails) {//如果是记录手机拨打电话记录 则需判断编辑详情是否需要回显
                if (CApplication.isModifyCallDetails) {//如果编辑详情需要更改 则编辑框中回显通话详情
                    etContent.setText(contents);
                    tvPhoneRecord.setVisibility(View.GONE);
                } else {//否则 电话记录中显示通话记录 编辑框为空
                    etContent.setText("");
                    tvPhoneRecord.setVisibility(View.VISIBLE);
                    tvPhoneRecord.setText(contents);
                }
            } else {
                etContent.setText("");
                tvPhoneRecord.setText("");
                tvPhoneRecord.setVisibility(View.GONE);
            }

        }
        if ("map".equals(from)) {
            relatedtv.setText(caename);
            if ("en".equals(mEns)) {
                // reuevantType must be non-null on this path, because contains is called on it.
                if (reuevantType.contains("Sign") || reuevantType.contains("签到"))
                    headerbar.setTitle("Visit and Sign In");
                else headerbar.setTitle("Visit and " + reuevantType);
                etContent.setHint("Actitivity details");
            } else {
                headerbar.setTitle(reuevantType);
                etContent.setHint(reuevantType + getString(R.string.huodong_detail));
            }
        } else {
            if ("en".equals(mEns)) {
                headerbar.setTitle(reuevantType);
                etContent.setHint("Actitivity details");
            } else {
                headerbar.setTitle(reuevantType);
                etContent.setHint(reuevantType + getString(R.string.huodong_detail));
            }
            if (AppContext.relevantName != null) {
                relatedtv.setText(caename);
            }
        }
    }

    private void setAdapterListener() {
        // Removes the image by position and then rebuilds mAddImageArrayWeitie from the remaining
        // paths, so the two lists stay in the same order.
        imageGridAdapter.setOndeleteListener(position -> {
            mAddImageArray.remove(position);
            if (mAddImageArray.size() == 0) {
                // The grid stays visible when images are mandatory, so the add tile remains
                // reachable.
                if (!imgMust)
                    addpic.setVisibility(View.GONE);
                isHaveImage = false;
                // Publishing stays enabled after the last image is removed, even if no text was
                // entered.
                tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                canClick = true;
                imageGridAdapter.notifyDataSetChanged();
                mAddImageArrayWeitie.clear();
            } else {
                imageGridAdapter.notifyDataSetChanged();
                mAddImageArrayWeitie.clear();
                for (int i = 0; i < mAddImageArray.size(); i++) {
                    ImageFolderBean imageBean = new ImageFolderBean();
                    imageBean.path = mAddImageArray.get(i).getImagePath();
                    mAddImageArrayWeitie.add(imageBean);
                }
            }

        });
        imageGridAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
            @Override
            public void show(int position, String addImage) {
                // "end" marks the add tile rather than an image, so tapping it opens the camera.
                if (TextUtils.equals("end", addImage)) {
                    takePhotoWeiTie();
                } else {
                    AddImageInfo addImageInfo = mAddImageArray.get(position);

                    // The stored image path is parsed as a Uri and shown in a one-item preview.
                    FileItem fileItem = new FileItem("", "jpg", null, Uri.parse(addImageInfo.getImagePath()));//图片

                    PreviewFileActivity.startActivityResult(EditorActivity.this, new FileItem[]{fileItem});
                }
            }
        });
    }

    private void takePhotoWeiTie() {
        if (haveEventPictrue) {
            if (isEditPhoto) {
                // With event pictures enabled, the limit is defaultValueImgNew. For example, with
                // a limit of 3 and 3 images, a dialog is shown and the camera is not opened.
                if (mAddImageArray.size() >= defaultValueImgNew) {
                    MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                    dialog.show();
                    dialog.setTitleAndBt("最多支持选择" + defaultValueImgNew + "张图片", getString(R.string.drawer_close));
                } else {
                    // The watermark list is rebuilt before each photo only on the event-picture
                    // path. The other path reuses whatever it already holds.
                    initWaterList();
                    File publicPicturesDir = FileUtils.publicPicturesDir("ZentaRio/photo");
                    if (!publicPicturesDir.exists()) {
                        publicPicturesDir.mkdirs();
                    }
                    // The file name comes from the current time plus ".jpg", and the file is
                    // created inside the public "ZentaRio/photo" directory.
                    imagename = Tools.getTimeName(System.currentTimeMillis());
                    imagename = imagename + ".jpg";
                    final File file = new File(publicPicturesDir, imagename);
                    ApiUpgradeUtil.openCamera(EditorActivity.this, BOTTOM_TAKE_PHOTO, file);
                }
            } else {
                MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                dialog.show();
                dialog.setTitleAndBt("当前无图片上传权限，请联系管理员", getString(R.string.drawer_close));
            }
        } else {
            // Without event pictures, the limit is defaultValueImg. With a limit of 9 and 9
            // images, 9 + 1 > 9 blocks the tenth photo.
            if (mAddImageArray.size() + 1 > defaultValueImg) {
                Tools.showInfo(mContext, getString(R.string.zuiduonine));
                return;
            } else {
                File publicPicturesDir = FileUtils.publicPicturesDir("ZentaRio/photo");
                if (!publicPicturesDir.exists()) {
                    publicPicturesDir.mkdirs();
                }
                imagename = Tools.getTimeName(System.currentTimeMillis());
                imagename = imagename + ".jpg";
                final File file = new File(publicPicturesDir, imagename);
                ApiUpgradeUtil.openCamera(EditorActivity.this, BOTTOM_TAKE_PHOTO, file);
            }
        }
    }

    private void initWaterList() {
        // waterlist must already be created. It is cleared first so that each photo gets only the
        // current values.
        waterlist.clear();
        // Watermark entries are built only when watermarkstatus is "1" and the field list is
        // non-empty. Otherwise the list stays empty.
        if ("1".equals(watermarkstatus) && !TextUtils.isEmpty(watermarkfield)) {
            String[] split = watermarkfield.split(",");
            for (int i = 0; i < split.length; i++) {
                String zd = split[i];
                if (!TextUtils.isEmpty(zd)) {
                    if (TextUtils.equals("currenttime012345678", zd)) {//当前时间
                        waterlist.add(DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm"));
                    } else if (TextUtils.equals("currentaddress012345", zd)) {//当前位置
                        // The address entry is stored as the token text itself rather than an
                        // address, and hasAddress is set.
                        hasAddress = true;
                        waterlist.add(zd);
                    } else if (TextUtils.equals("currentuser0123456", zd)) {//当前用户
                        waterlist.add(UserManager.getManager().getUser().userName);
                    } else {
                        // Any other entry is treated as a form field id. It is added only when
                        // that field has a non-empty value, and blank entries from ",," are
                        // skipped.
                        if (!TextUtils.isEmpty(getViewForId(zd))) {
                            waterlist.add(getViewForId(zd));
                        }
                    }
                }
            }
        }
    }

    private void buttonState() {
        // The publish button is disabled only when the phone record and the text are both empty
        // and no image has been added.
        if (TextUtils.isEmpty(tvPhoneRecord.getText().toString() + etContent.getText().toString()) && mAddImageArray.size() == 0) {
            tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
            canClick = false;
        } else {
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            FileItem item = MediaCameraCompat.getInstance().getCameraFile();
            if (item != null) {
                // The limit is stored as text such as "200MB" and lowercased before
                // Utils.reverseSize. item.size must be a decimal byte count, or Long.parseLong
                // throws.
                String queryLimit = SharedPreferencesHelper.getString(this,"queryLimit","200MB");
                long limitSize = Utils.reverseSize(queryLimit.toLowerCase());
                if (Long.parseLong(item.size) > limitSize) {
                    ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                    // An oversized camera file is dropped entirely and nothing is attached.
                    return;
                }
                List<FileItem> tempList = new ArrayList<>();
                tempList.add(item);
                setFileRecycle(item.extra, tempList);
            }

        } else if (resultCode == RESULT_OK && requestCode == 2) {
            if(data != null){
                try{
                    ArrayList<FileItem> list = data.getParcelableArrayListExtra("extra_result_selection");
                    String tagId = data.getStringExtra("extra_data");
                    String queryLimit = SharedPreferencesHelper.getString(this,"queryLimit","200MB");
                    long limitSize = Utils.reverseSize(queryLimit.toLowerCase());
                    // The loop walks backwards so that list.remove(i) never shifts an item that
                    // has not been checked yet. For example, with three items where indexes 2 and
                    // 0 are too large, only the middle item remains. A toast is shown for each
                    // item removed.
                    for (int i = (list.size() - 1); i >= 0; i--) {
                        FileItem item = list.get(i);
                        if (Long.parseLong(item.size) > limitSize) {
                            list.remove(i);
                            ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                        }
                    }

                    // The list passed on may be empty if every item was over the limit.
                    setFileRecycle(tagId, list);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            ArrayList<FileItem> fileList = data.getParcelableArrayListExtra("extra_result_selection");
            //判断是否是从系统文件是选择，如果选择，则加入到文件list中
            if (ListUtils.isEmpty(fileList)) {
                fileList = new ArrayList<>();
                Uri uri = data.getData();
                String path = "";
                // The path is resolved in this order: a file-scheme path directly, then a resolver
                // chosen by SDK level, then the decoded encoded path.
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                } else if (Build.VERSION.SDK_INT> 19) {
                    path = ImageUtil.getPath(this, uri);
                } else {
                    path = ImageUtil.getRealPathFromURI(uri, this);
                }
                if (path == null) {
                    path = uri.getEncodedPath();
                    if (path != null) {
                        path = Uri.decode(path);
                    }
                }
                // File.length() returns 0 when the path is not a readable file, so such an item
                // always passes the size check below.
                File f = new File(path);
                String itemType = "";
                // The extension is the text after the last dot: "report.v2.pdf" gives "pdf", and a
                // name without a dot gives "".
                if (f.getName().contains(".")) {
                    itemType = f.getName().substring(f.getName().lastIndexOf(".") + 1, f.getName().length());
                }
                FileItem item = null;
                try {
                    item = new FileItem("", itemType, f.getName(),
                            f.length()+"", 0L, 0L, 0L, uri);
                } catch (Exception e) {
                    // A failure while building the item is rethrown unchecked rather than
                    // swallowed.
                    throw new RuntimeException(e);
                }
                fileList.add(item);
            }
            data.getStringArrayListExtra("extra_result_selection_path");
            String queryLimit = SharedPreferencesHelper.getString(this,"queryLimit","200MB");
            long limitSize = Utils.reverseSize(queryLimit.toLowerCase());

            for (int i = (fileList.size() - 1); i >= 0; i--) {
                FileItem item = fileList.get(i);
                if (Long.parseLong(item.size) > limitSize) {
                    fileList.remove(i);
                    ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                }
            }
            // System-picker results attach to fieldName, not to an extra from the intent.
            setFileRecycle(fieldName, fileList);
        } else if (requestCode == 1006) {
            if (data == null) {
                return;
            }
            String id = data.getStringExtra("FileId");
            String fileType = data.getStringExtra("FileType");
            String fileName = data.getStringExtra("FileName");
            String fileDatilId = data.getStringExtra("FileDatilId");
            String fileSize = data.getStringExtra("FileSize");
            // The item carries the ids from the result and a null Uri instead of a local file.
            FileItem item = new  FileItem(id, fileType, fileName,
                    fileSize, 0L, 0L, 0L, null,fileDatilId);
            List<FileItem> tempList = new ArrayList<>();
            tempList.add(item);
            setFileRecycle(fieldName,tempList);
        }
        else if (resultCode == RESULT_OK && requestCode == BOTTOM_SELECT_PHOTO) {
            List<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
            if (pathList == null) {
                return;
            }
            final List<String> pathListf = pathList;

            // setPhotos runs off the main thread, so any view update it makes has to be posted
            // back to the UI thread.
            new Thread() {
                @Override
                public void run() {
                    setPhotos((ArrayList<String>) pathListf);
                }
            }.start();
        } else if (resultCode == RESULT_OK && requestCode == BOTTOM_TAKE_PHOTO) {

            // The publish button is enabled before any check, including the nine-image cap and the
            // location check below.
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
            isHaveImage = true;

            // The event-picture path skips the nine-image cap. It goes through addWater when
            // watermark settings exist, otherwise through notifyPhoto.
            if (haveEventPictrue) {
                buttonState();
                File file = new File(FileUtils.publicPicturesDir("ZentaRio/photo"), imagename);
                Uri uri = null;
                try {
                    // Above API 28 the Uri comes from ApiUpgradeUtil.imageuri; otherwise a file
                    // Uri is built from imagename in the public pictures folder that the camera
                    // wrote to (takePhotoWeiTie). Setting a VmPolicy
                    // from an empty builder turns off all VM policy detection for the process.
                    if (Build.VERSION.SDK_INT >28 ) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        uri = ApiUpgradeUtil.imageuri;
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    //imageuri 是系统拍照返回的图片地址
                    String path = ImageUtilForMe.getImageAbsolutePath(this, uri);
                    ImageFolderBean imageFolderBean = new ImageFolderBean();
                    imageFolderBean.path = path;
                    imageFolderBean.isWater = false;
                    // waterlist must be non-null here; a non-empty list selects the watermark
                    // path.
                    if (waterlist.size() > 0) {
                        addWater("",imageFolderBean, false);
                    } else {
                        notifyPhoto(imageFolderBean);
                    }
                } catch (Exception e) {
                    Tools.handle(e);
                }
            } else {
                // At most nine images are kept: with nine already present, 9 + 1 > 9, so the
                // message is shown and nothing is added.
                if (mAddImageArray.size()+1>9) {
                    Tools.showInfo(mContext,getString(R.string.zuiduonine));
                }else {
                    buttonState();
                    File file = new File(FileUtils.publicPicturesDir("ZentaRio/photo"), imagename);
                    Uri uri = null;
                    try {
                        if (Build.VERSION.SDK_INT >28 ) {
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());
                            uri = ApiUpgradeUtil.imageuri;
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        //imageuri 是系统拍照返回的图片地址
                        String path = ImageUtilForMe.getImageAbsolutePath(this, uri);
                        // The watermark overlay holds the address and time and is drawn at offset
                        // (30, 40). The result is scaled with zoomImg2(720, 1280) and saved as
                        // imagename + ".jpg", so the raw capture at imagename is not overwritten.
                        if (isWater) {
                            Bitmap bitmap = ImageUtil.getDiskBitmap(path);
                            View viewdemo = View.inflate(this, R.layout.water_bitmap, null);
                            TextView locatv = (TextView) viewdemo.findViewById(R.id.locatv);
                            TextView shijianhour = (TextView) viewdemo.findViewById(R.id.shijianhour);
                            TextView shijianday = (TextView) viewdemo.findViewById(R.id.shijianday);
                            String shijianhourstr;
                            String shijiandaystr;
                            // For the USA country code the time is 12-hour with AM/PM and the date
                            // is month/day/year. Everywhere else the time is 24-hour and the date
                            // is year-month-day.
                            if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                                && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                                shijianhourstr =  DateChangeUtil.changeTimeZoneToString("hh:mm aa", new Date(System.currentTimeMillis()));
                                shijiandaystr =  DateChangeUtil.changeTimeZoneToString("MM/dd/yyyy", new Date(System.currentTimeMillis()));
                            }else
                            {
                                shijianhourstr =  DateChangeUtil.changeTimeZoneToString("HH:mm", new Date(System.currentTimeMillis()));
                                shijiandaystr =  DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis()));
                            }
                            // Without a location the method returns before the photo is added,
                            // although the bitmap is already loaded and the button already
                            // enabled.
                            if (currentLoc == null) {
                                showToast("定位失败，无法添加位置，请检查权限或者网络");
                                return;
                            }
                            locatv.setText(currentLoc.getAddress());
                            shijianhour.setText(shijianhourstr);
                            shijianday.setText(shijiandaystr);
                            Bitmap bitmap1 = ImageUtil.createWaterMaskLeftTop(this, bitmap, ImageUtil.convertViewToBitmap(viewdemo), 30, 40);
                            Bitmap bitmap2 = PhotoUtils.zoomImg2(bitmap1, 720, 1280) ;
                            PhotoUtils.savePhotoToSDCard(getFilesDir()+"/ZentaRio/"+"photo", imagename + ".jpg", bitmap2);
                            String canclepath  = getFilesDir()+"/ZentaRio/"+"photo"+"/"+imagename+".jpg";
                            AddImageInfo addImageInfo = new AddImageInfo();
                            addImageInfo.setImagePath(canclepath);
                            mAddImageArray.add(addImageInfo);
                        } else {
                            AddImageInfo imageinfo = new AddImageInfo();
                            imageinfo.setImagePath(path);
                            mAddImageArray.add(imageinfo);
                        }
                        // This list is rebuilt from scratch so that it mirrors mAddImageArray's
                        // paths in the same order.
                        mAddImageArrayWeitie.clear();
                        for (int i = 0; i < mAddImageArray.size(); i++) {
                            ImageFolderBean imageBean = new ImageFolderBean();
                            imageBean.path = mAddImageArray.get(i).getImagePath();
                            mAddImageArrayWeitie.add(imageBean);
                        }
                        // A new adapter is created on every add, and setAdapterListener is called
                        // after each setAdapter.
                        imageGridAdapter = new ImageGridAdapter(this, mAddImageArray, isWater);
                        addpic.setAdapter(imageGridAdapter);
                        addpic.setVisibility(View.VISIBLE);
                        setAdapterListener();
                        if (mAddImageArray.size() > 0) {
                            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                            canClick = true;
                        } else {
                            tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                            canClick = false;
                        }
                    } catch (Exception e) {
                        Tools.handle(e);
                    }
                }
            }

        } else if (requestCode == TO_LOCATION && resultCode == RESULT_OK) {
            // currentLoc is replaced by the picker result and may become null. The watermark path
            // checks for null before use.
            currentLoc = (MapLocation) data.getSerializableExtra("Location");
            if (currentLoc != null) {
                // Nothing else is updated when the returned address is empty, even though
                // currentLoc has already been replaced.
                if(!TextUtils.isEmpty(currentLoc.getAddress())) {
                    tvAddress.setText(currentLoc.getAddress());
                    // "4.9E-324" is Double.toString(Double.MIN_VALUE). An altitude with that text
                    // is neither shown nor stored.
                    if (getViewForApiName("altitude") != null && !TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
                        getViewForApiName("altitude").setText(currentLoc.getHaiba());
                    }
                    if (getViewForApiName("position") != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                        getViewForApiName("position").setText(currentLoc.getAddress());
                    }
                    if (getViewForApiName("jingweidula") != null) {
                        getViewForApiName("jingweidula").setText(currentLoc.getLatitude() + "");
                    }
                    if (getViewForApiName("jingweiduco") != null) {
                        getViewForApiName("jingweiduco").setText(currentLoc.getLongitude() + "");
                    }
                    if (!"4.9E-324".equals(currentLoc.getHaiba()))
                    {
                        putObject("altitude", currentLoc.getHaiba(), true);
                    }
                    putObject("position", currentLoc.getAddress(), true);
                    putObject("jingweidula", currentLoc.getLatitude() + "", true);
                    putObject("jingweiduco", currentLoc.getLongitude() + "", true);
                    addressToLoca();
                }
            }
        } else if (resultCode == 11 && requestCode == 1005) {
            if (data == null) {
                return;
            }
            eventWhoId = data.getStringExtra("mId");
            caename = data.getStringExtra("mName");
            if(!TextUtils.isEmpty(caename)){
                xiangguanContent.setText(caename);
                relatedtv.setText(caename);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10010) {
            // The flag is set even when the label views are absent and nothing else happens.
            isSelectcloudccTagList = true;
            if (label_name == null || label_num_edit == null) {
                return;
            }
            List<CreateAndEditBean.zentarioLabelModel> list = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
            if (!ListUtils.isEmpty(list)) {
                label_name.setVisibility(View.VISIBLE);
                zentarioTagList.clear();
                zentarioTagList.addAll(list);
                // Only the first tag's color sets the background. An unrecognised color leaves the
                // previous background in place.
                if ("hong".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                } else if ("huang".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                } else if ("lv".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                } else if ("lan".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                } else if ("hui".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                }
                // For example, three tags show the first name and "+2 more".
                if (list.size() > 1) {
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("+" + (list.size() - 1) + " more");
                } else {
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("");
                }
            } else {
                zentarioTagList.clear();
                label_name.setVisibility(View.GONE);
                label_num_edit.setText("");
            }
            // Tag ids are joined with commas and no trailing comma, so a, b, c becomes "a,b,c". An
            // empty list stores "", which clears the tags.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < zentarioTagList.size(); i++) {
                if (i != zentarioTagList.size() - 1) {
                    stringBuffer.append(zentarioTagList.get(i).id + ",");
                } else {
                    stringBuffer.append(zentarioTagList.get(i).id);
                }
            }
            putObject("cloudcctag", stringBuffer.toString(), true);

        }
        else if (resultCode == RESULT_OK && requestCode == 10086){
            String guanjianvalue =  data.getStringExtra("url");
            if (mTextView != null){
                mTextView.setText(guanjianvalue);
            }
            // searchMap holds the value submitted for the field, and SetReturnvalueID records the
            // same value as the field's real value.
            searchMap.put(sessionfieldname,guanjianvalue);
            //设置 对应的真实值
            SetReturnvalueID(sessionfieldname,guanjianvalue);
        }
        else if (resultCode == RESULT_OK && requestCode == 10001) {
            String guanjianname =  data.getStringExtra("guanjianname");
            String guanjianvalue =  data.getStringExtra("guanjianvalue");
            if (mTextView != null) {
                // The value is trimmed before it is stored; the name is only shown.
                if (guanjianvalue != null) {
                    searchMap.put(sessionfieldname, guanjianvalue.trim());
                    //设置 对应的真实值
                    SetReturnvalueID(sessionfieldname, guanjianvalue.trim());
                }
                if (guanjianname != null) {
                    mTextView.setText(guanjianname.trim());
                }
                //判断当前级联依赖id
                List<String> containid = new ArrayList<>();
                //判断当前选中的apiname
                List<String> apiname = new ArrayList<>();
                //赋值
                String apinameid = "";
                // The field being edited is found by identity against mTextView's input view. If
                // several entries match, the last match sets containid and apinameid.
                for (int i = 0; i < viewMap.size(); i++) {
                    if ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute) == mTextView) {
                        containid = dependContainid(viewMap.get(i).fieldPropertyID);
                        apinameid = viewMap.get(i).fieldPropertyID;
                    }
                }
                //判断有无依赖
                if (containid != null&&  containid.size() > 0) {
                    //获取依赖对应的输入框
                    List<TextView> textView = new ArrayList<>();
                    for (int i = 0; i < viewMap.size(); i++) {
                        for (int j = 0; j < containid.size(); j++) {
                            if (containid.get(j).equals(viewMap.get(i).fieldPropertyID)) {
                                textView.add((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute));
                                apiname.add(viewMap.get(i).name);
                            }
                        }
                    }
                    // Clearing the parent value clears the text of every dependent field before
                    // any filtering.
                    if (guanjianname == null || "".equals(guanjianname)) {
                        for (int i = 0; i < textView.size(); i++) {
                            textView.get(i).setText("");
                        }
                    }
                    Map<String, List<CreateAndEditBean.optionsModel>> containdata = addcontrolContainerData(containid, apinameid);
                    StringBuffer dependDataBuffer = new StringBuffer();
                    if (containdata.size() > 0) {
                        for (String containId : containdata.keySet()) {
                            //循环级联依赖
                            containdata.get(containId).toString();
                            // The dependents are only rewritten when the three lists have the same
                            // length, so that index i refers to the same field in textView,
                            // apiname and containid.
                            if (apiname.size() == textView.size() && textView.size() == containid.size()) {
                                for (int i = 0; i < textView.size(); i++) {
                                    if (textView.get(i) == null
                                        || textView.get(i).getText().toString() == null
                                        || "".equals(textView.get(i).getText().toString())) {
                                        if (textView.get(i) != null) {
                                            textView.get(i).setText(dependDataBuffer.toString());
                                            searchMap.put(apiname.get(i), dependDataBuffer.toString());
                                        }
                                        continue;
                                    }
                                    String textdepend = textView.get(i).getText().toString();
                                    // Each dependent field's current text is split on ";" and only
                                    // the parts that match the deflangval of an allowed option are
                                    // kept, joined again with ";". For example, "A;B;C" with
                                    // allowed options A and C becomes "A;C".
                                    String[] textviewArr = textdepend.split(";");
                                    if (containId != null && containId.equals(containid.get(i))) {
                                        for (int k = 0; k < textviewArr.length; k++) {
                                            String str = textviewArr[k];
                                            for (int g = 0; g < containdata.get(containId).size(); g++) {
                                                if (str.equals(containdata.get(containId).get(g).deflangval)) {
                                                    if (dependDataBuffer.length() == 0) {
                                                        dependDataBuffer.append(str);
                                                    } else {
                                                        dependDataBuffer.append(";" + str);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (textView.get(i) == null) {
                                        continue;
                                    }
                                    textView.get(i).setText(dependDataBuffer.toString());
                                    searchMap.put(apiname.get(i),dependDataBuffer.toString());
                                }
                            }
                        }
                    }
                }
            }
        }
        else if (resultCode == RESULT_OK && requestCode == 10009){
            String guanjianvalue =  data.getStringExtra("guanjianname");
            if (mTextView != null){
                mTextView.setText(guanjianvalue);
                searchMap.put(sessionfieldname,guanjianvalue);
                //设置 对应的真实值
                SetReturnvalueID(sessionfieldname,guanjianvalue);
            }

        }
        else if (resultCode == RESULT_OK && requestCode == 10008) {
            // With isyilai set, the options' deflangval and val are joined; otherwise label and
            // value are joined. Both use ";" with no trailing separator, so two options give
            // "x;y".
            List<CreateAndEditBean.optionsModel> list =  new ArrayList();
            // A failed cast leaves the list empty, which clears the text below.
            try {
                list = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }
            if (list == null || list.size() <= 0) {
                mTextView.setText("");
                return;
            }
            if (mTextView != null){
                String labname = "";
                String labvale = "";
                for (int i = 0; i < list.size();i++){
                    if (isyilai) {
                        if (i == list.size()-1) {
                            labname = labname + list.get(i).deflangval;
                            labvale = labvale + list.get(i).val;
                        } else {
                            labname = labname + list.get(i).deflangval+";";
                            labvale = labvale + list.get(i).val + ";";
                        }
                    } else {
                        if (i==list.size()-1){
                            labname = labname + list.get(i).label;
                            labvale = labvale + list.get(i).value;
                        } else {
                            labname = labname + list.get(i).label+";";
                            labvale = labvale + list.get(i).value+";";
                        }
                    }
                }
                mTextView.setText(labname);
                searchMap.put(sessionfieldname,labvale);
                //设置 对应的真实值
                SetReturnvalueID(sessionfieldname,labvale);
            }
        }

        else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            // The field comes from item.extra. Photos are watermarked when waterlist is non-empty,
            // otherwise merged through hebingImg.
            FileItem item = MediaCameraCompat.getInstance().getCameraFile();
            if (item != null) {
                List<ImageFolderBean> list = new ArrayList<>();
                ImageFolderBean imageFolderBean = new ImageFolderBean();
                imageFolderBean.path = item.getPath();
                imageFolderBean.imageType = "jpg";
                imageFolderBean.imageForPhoto = true;
                imageFolderBean.fieldname= item.extra;
                list.add(imageFolderBean);
                if (!waterlist.isEmpty()) {
                    // 添加水印
                    addWater(item.extra,imageFolderBean, true);
                } else {
                    hebingImg(item.extra,list, true);
                }
            } else {
                ToastCompat.makeErrorTimeToast("暂无图片，请重试").show();
            }

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            ArrayList<FileItem> selector = data.getParcelableArrayListExtra("extra_result_selection");
            String fieldNamepp = data.getStringExtra("extra_data");
            if (selector != null) {
                List<ImageFolderBean> list = new ArrayList<>();
                ImageFolderBean bean = null;
                for (FileItem item : selector) {
                    bean = new ImageFolderBean();
                    bean.path = item.getPath();
                    bean.imageType = "jpg";
                    // Only non-local items keep their server id in imageID.
                    bean.imageForPhoto = item.isLocal();
                    bean.fieldname = fieldNamepp;
                    if (!bean.imageForPhoto)bean.imageID = item.id;
                    list.add(bean);
                }
                setphotos(list, fieldNamepp,false);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10003) {
            if (mTextView != null && data != null) {
                // CLEAR == 1 empties the value, the text and the values tied to this lookup, then
                // returns before chazhaodaizhi runs.
                if (data.getIntExtra("CLEAR", 0) == 1) {
                    searchMap.put(sessionfieldname, "");
                    //设置 对应的真实值
                    SetReturnvalueID(sessionfieldname, "");
                    mTextView.setText("");
                    cleanchazhaodaizhi("", sessionfieldname);
                    return;
                }
                searchMap.put(sessionfieldname, data.getStringExtra("ID"));
                //设置 对应的真实值
                SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
                if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText("" + data.getStringExtra("Name"));
                } else {
                    // A blank name shows two spaces rather than an empty text.
                    mTextView.setText("  ");
                }
                //查找带值
                chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10004) {
            if (mTextView == null || data == null) {
                return;
            }
            // Entries without an id are skipped. Each kept entry ends with ";", so ids a and b
            // give "a;b;". This differs from the no-trailing join used for request code 10008.
            JSONArray jsonArray = JsonUtils.parseJsonArray(data.getStringExtra("list"));
            String vals = "";
            String names = "";
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject jObj = JsonUtils.getJsonObject(jsonArray, i);
                    if (TextUtils.isEmpty(JsonUtils.getJsonString(jObj, "id"))) {
                        continue;
                    }
                    names += JsonUtils.getJsonString(jObj, "name") + ";";
                    vals += JsonUtils.getJsonString(jObj, "id") + ";";
                }
            }
            //把多选相关数据全部清空一下
            searchMapone = new HashMap<>();
            searchMapName = new HashMap<>();
            searchMap.put(sessionfieldname, vals);
            //设置 对应的真实值
            SetReturnvalueID(sessionfieldname, vals);
            searchMapone.put(sessionfieldname, vals);
            searchMapName.put(sessionfieldname, names);
            if (!"null".equals(names)) {
                mTextView.setText(names);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_302) {
            // The camera returns no intent when it writes to EXTRA_OUTPUT, so the field name is
            // the one recorded with the capture.
            FileItem item = MediaCameraCompat.getInstance().getCameraFile();
            if (item == null) return;
            imagelist = new ArrayList<>();
            String fieldNamepp = item.extra;
            ImageFolderBean imageFolderBean = new ImageFolderBean();
            imageFolderBean.path = item.getPath();
            imagelist.add(imageFolderBean);
            sendPhotoGuanJ(imagelist, fieldNamepp);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_303) {
            ArrayList<FileItem> selector = data.getParcelableArrayListExtra("extra_result_selection");
            String fieldNamepp = data.getStringExtra("extra_data");
            // imagelist is replaced on every result and is sent even when empty.
            imagelist = new ArrayList<>();
            if (selector != null) {
                ImageFolderBean bean = null;
                for (FileItem item : selector) {
                    bean = new ImageFolderBean();
                    bean.path = item.getPath();
                    imagelist.add(bean);
                }
            }
            sendPhotoGuanJ(imagelist, fieldNamepp);
        } else if (resultCode == RESULT_OK && requestCode == 10006) {
            if(data == null)return;
            data.getStringExtra("countryId");
            // The country name, not an id, is stored in searchMap.
            searchMap.put(sessionfieldname, data.getStringExtra("countryName"));
            mTextView.setText(data.getStringExtra("countryName"));
        }
        else if (resultCode == RESULT_OK && requestCode == 10007){
            if (mTextView == null || data == null) {
                return;
            }
            String ids = data.getStringExtra("ID");
            searchMap.put(sessionfieldname,ids);
            if (!"null".equals(data.getStringExtra("Name"))){
                mTextView.setText(""+data.getStringExtra("Name"));
            }
            searchMap.put(sessionfieldname, data.getStringExtra("ID"));
            //设置 对应的真实值
            SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
        }
        else if (resultCode == 11 && requestCode == 100){
            mingChengObjId = data.getStringExtra("objid");
            mingChengObjName = data.getStringExtra("mName");
            mTextView.setText(mingChengObjName);
            mLianxirenId = data.getStringExtra("mId");
            mMchengSmart = data.getStringExtra("mMchengSmart");
            // mMchengSmart decides which prefix field receives the returned prefix; any other
            // value updates neither.
            if ("mingcheng".equals(mMchengSmart)){
                mPrefixMingCheng = data.getStringExtra("prefix");
            }else if ("xiangguanxiang".equals(mMchengSmart)){
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
            if ("".equals(mingChengObjName)) {
                return;
            }

        }
        else if (resultCode == 11 && requestCode == 10) {
            if (data == null) {
                return;
            }
            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");
            // An empty name returns after OBJID and OBJNAME are overwritten but before mXgx, the
            // text and the prefix change.
            if ("".equals(OBJNAME)) {
                return;
            }
            mXgx = data.getStringExtra("mId");
            mTextView.setText(OBJNAME);
            mMchengSmart = data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)){
                mPrefixMingCheng = data.getStringExtra("prefix");
            }else if ("xiangguanxiang".equals(mMchengSmart)){
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
        } else if (resultCode == RESULT_OK && requestCode == 5212) {
            try {
                AmapListBean amapListBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String apiname = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");
                if (amapListBean == null) {
                    return;
                }
                if (getViewForApiName(apiname+ "00") != null && country != null) {
                    getViewForApiName(apiname + "00").setText(country);
                }
                if (getViewForApiName(apiname+ "01") != null && amapListBean.sheng!=null) {
                    getViewForApiName(apiname + "01").setText(amapListBean.sheng);
                }

                if (getViewForApiName(apiname+ "02") != null  && amapListBean.shi!=null) {
                    getViewForApiName(apiname + "02").setText(amapListBean.shi);
                }
                if (getViewForApiName(apiname+ "03") != null  && amapListBean.qu!=null) {
                    getViewForApiName(apiname + "03").setText(amapListBean.qu);
                }

                if (getViewForApiName(apiname+ "05") != null  && amapListBean.youbian!=null) {
                    getViewForApiName(apiname + "05").setText(amapListBean.youbian);
                }

                if (getViewForApiName(apiname+ "04") != null  && amapListBean.jiedao!=null) {
                    getViewForApiName(apiname + "04").setText(amapListBean.jiedao);
                }
                if (getViewForApiName(apiname+ "001") != null) {
                    // Concatenating null parts inserts "null", which is stripped. For example, a
                    // null country with sheng "X" gives "nullX…", which becomes "X…". qu is not
                    // part of the combined text.
                    String adressson = country+amapListBean.sheng+amapListBean.shi+amapListBean.jiedao;
                    if (adressson != null && adressson.contains("null")) {
                        adressson = adressson.replace("null","");
                    }
                    getViewForApiName(apiname + "001").setText(adressson);
                }
                // All six parts go through SetReturnvalueID, but only "00" and "01" are also put
                // into searchMap.
                SetReturnvalueID(apiname+ "00", country);
                searchMap.put(apiname+ "00", country);
                searchMap.put(apiname+ "01", amapListBean.sheng);
                SetReturnvalueID(apiname+ "01", amapListBean.sheng);
                SetReturnvalueID(apiname+ "02", amapListBean.shi);
                SetReturnvalueID(apiname+ "03", amapListBean.qu);
                SetReturnvalueID(apiname+ "04", amapListBean.jiedao);
                SetReturnvalueID(apiname+ "05", amapListBean.youbian);
                // jingweiduco and jingweidula are written only when isgenerationFlag is set and
                // prefix is 001 to 004. Longitude and latitude are always stored under apiname +
                // "longitude" and apiname + "latitude".
                if (CApplication.isgenerationFlag&&("001".equals(prefix)|| "002".equals(prefix)||"003".equals(prefix)|| "004".equals(prefix))) {
                    putObject("jingweiduco", "" + amapListBean.jingdu, true);
                    putObject("jingweidula", "" + amapListBean.weidu, true);
                }
                searchMap.put(apiname+ "longitude", "" + amapListBean.jingdu);
                searchMap.put(apiname+ "latitude", "" + amapListBean.weidu);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uploads the picked images and routes the result either into the rich-text editor at clickPos
     * or into the image field named fielname.
     */
    private void sendPhotoGuanJ(final List<ImageFolderBean> beans, final String fielname) {
        sendPhoto(beans, new ResultCallBack<JsonObject<Object>>() {
            @Override
            public void onSuccess(JsonObject<Object> data) {
                if (data.isSuccess()) {
                    final FuWenBenEdittext fuWenBenEdittext;

                    // clickPos must be a valid index into listfuwenben whenever that list is
                    // non-empty.
                    if (!ListUtils.isEmpty(listfuwenben))
                        fuWenBenEdittext = listfuwenben.get(clickPos);
                    else {
                        fuWenBenEdittext = null;
                    }
                    final SendPhotoDynamicModel model = JsonUtil.fromJson(data.getData(), SendPhotoDynamicModel.class);
                    // An empty or missing id array means the server stored nothing, so the user is
                    // told and no field is changed.
                    String[] ids = model.imgId;
                    if (ids == null || ids.length == 0) {
                        showCenterToast(getString(R.string.file_save_fail));
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sb2 = new StringBuilder();
                    // Ids are joined with no separator; with a single image the result is just
                    // that id.
                    for (int i = 0; i < ids.length; i++) {
                        sb.append(ids[i]);
                    }
                    for (int i = 0; i < beans.size(); i++) {
                        sb2.append(beans.get(i).path);
                    }
                    // fuwenbenclick is a "true"/"false" string flag. It is reset here so that the
                    // next upload goes to the image field instead of the editor again.
                    if (fuWenBenEdittext != null && "true".equals(fuwenbenclick)) {//富文本相机
                        fuwenbenclick = "false";
                        fuWenBenEdittext.setPhoto(UrlManager.viewImg(sb.toString()), " ");
                    } else {
                        String value = "";
                        // Looks up the local path recorded for this field; it stays empty if the
                        // field has no entry.
                        for (Map.Entry<String, String> entry : imgMap.entrySet()) {
                            if (fielname.equals(entry.getKey()))
                                value = entry.getValue();
                        }
                        // The preview, the stored id and the imgstate countdown are only updated
                        // while imgll1 is on screen.
                        if (imgll1 != null && imgll1.getVisibility() == View.VISIBLE) {
                            getImgValue(fielname).setImageBitmap(ImageUtils.getimage(value));
                            imgmap.put(fielname, sb.toString());
                            imgstate--;
                        }
                    }
                } else {
                    // A response that is not successful still counts down imgstate.
                    imgstate--;
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 发送照片
     */
    @SuppressWarnings("unchecked")
    private void sendPhoto(List<ImageFolderBean> beans, final ResultCallBack<JsonObject<Object>> callBack) {
        // Builds one multipart request: one "file" part per existing image, plus a JSON "data"
        // header listing the same images in the same order.
        List<ManyImage> manyImages = new ArrayList<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < beans.size(); i++) {
            File file = new File(beans.get(i).path);
            // Paths that no longer exist are skipped in both lists, so metadata and file parts
            // stay paired. OkHttp's builder throws if no part was added at all.
            if (file.exists()) {
                ManyImage image = new ManyImage();
                image.setAddress("");
                image.setImgHeight("");
                image.setImgWidth("");
                image.setImgId("");
                String fileName = file.getName();
                // Splits at the last dot. "photo.jpg" gives name "photo" and type ".jpg", with the
                // dot kept. A name without a dot leaves both unset.
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    int pointPosition = fileName.lastIndexOf(".");
                    String filename = fileName.substring(0, pointPosition);
                    image.setImgName(filename);
                    String indexName = fileName.substring(pointPosition);
                    image.setImgType(indexName);
                }
                manyImages.add(image);
                Bitmap bitmap = ImageUtil.getDiskBitmap(beans.get(i).path);
                ByteArrayOutputStream filebaos = ImageUtils.yasuoImageByte(bitmap);
                RequestBody requestBody = null;
                // The compressed bytes are sent when compression succeeds; otherwise the raw file
                // is sent unchanged.
                if (filebaos != null) {
                    requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), filebaos.toByteArray());
                } else {
                    requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                }
                builder.addFormDataPart("file", file.getName(), requestBody);
            }

        }
        String file = JsonUtil.toJson(manyImages);
        HashMap<String, Object> headMap = new HashMap<>();
        // The service is chosen by the serviceName header, and the server binding is added to
        // every call.
        headMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        headMap.put("serviceName", "uploadImgMany");
        headMap.put("data", file);

        List<MultipartBody.Part> parts = builder.build().parts();

        CCData.INSTANCE.getPartnerService().uploadImgMany(headMap, parts).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Retrofit gives a null body for non-2xx responses; that is reported as a failure
                // with the HTTP status.
                if (callBack != null && response.body() == null)
                    callBack.onFailure(ErrorInfo.get(response.code(), response.message()));
                else if (callBack != null)
                    callBack.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Every transport failure is reported as code 404 with the throwable's message.
                if (callBack != null)
                    callBack.onFailure(ErrorInfo.get(404, t.getMessage()));
            }

        });
    }

    /**
     * Sets or merges the images of one field and rebuilds its grid. Each field is capped at 10
     * images in total.
     */
    public void setphotos(List<ImageFolderBean> bean, String fieldname, boolean hasHebing) {
        // Existing images count only when hasHebing is true; otherwise they are replaced. For
        // example, 7 stored plus 4 new gives 11, which is rejected.
        int beannum = bean.size();
        if (hasHebing && mAddImageArrayMap.get(fieldname) != null)
            beannum += mAddImageArrayMap.get(fieldname).size();
        if (beannum > 10) {
            MakeTureDialog dialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
            dialog.show();
            dialog.setTitleAndBt("最多支持选择十张图片", getString(R.string.drawer_close));
            return;
        }
        // An empty selection leaves a stored list untouched (a field with none gets the empty
        // one), and the grid is still rebuilt from whatever is stored.
        if (!bean.isEmpty() || mAddImageArrayMap.get(fieldname) == null) {
            List<ImageFolderBean> beans = mAddImageArrayMap.get(fieldname);
            if (beans == null)
                beans = new ArrayList<>();
            if (hasHebing) {
                beans.addAll(bean);
            } else {
                // The caller's list object itself is stored, so later deletes change that list
                // too.
                beans = bean;
            }
            mAddImageArrayMap.put(fieldname, beans);
        }
        // A fresh adapter is created on every call. viewMap entries for this field are repointed
        // so they always reference the current one.
        imagepustadapter = new GridViewInputImgAdapter(this, mAddImageArrayMap.get(fieldname), fieldname);
        for (int i = 0; i < viewMap.size(); i++) {
            if (fieldname.equals(viewMap.get(i).name)) {
                viewMap.get(i).gridViewInputImgAdapter = imagepustadapter;
            }
        }
        final PushImgBean pushFileBean = pushImgBeanMap.get(fieldname);
        if (pushFileBean != null) {
            pushFileBean.gridViewForScrollView.setAdapter(imagepustadapter);
            if (pushFileBean.tvname != null) {
                // The label shows the running count, for example "(共3张图片)" for three images.
                String labelValue = pushFileBean.tvlabel + " (共" + mAddImageArrayMap.get(pushFileBean.name).size() + "张图片)";
                FieldHelpTextUtil.applyLabelWithHelp(this, pushFileBean.tvname, null, labelValue, pushFileBean.helpText);
            }
            imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                @Override
                public void show(int position, String fieldname) {
                    List<ImageFolderBean> beans = mAddImageArrayMap.get(fieldname);
                    if (beans != null) {
                        // Items are built in stored order, so the tapped position matches the same
                        // image in the preview.
                        ArrayList<FileItem> items = new ArrayList<>();
                        for (ImageFolderBean bean : beans) {
                            FileItem item = new FileItem(bean.imageID, bean.imageType, bean.fileName, Uri.parse(bean.path));
                            items.add(item);
                        }
                        PreviewFileActivity.startActivityResult(EditorActivity.this, position, items);
                    }
                }
            });
            imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                @Override
                public void delete(int position) {
                    String valuelabel = "";
                    if (mAddImageArrayMap.get(pushFileBean.name) != null) {
                        // Removes by grid position. The label is rebuilt afterwards, and set to an
                        // empty string if the field has no list.
                        mAddImageArrayMap.get(pushFileBean.name).remove(position);
                        valuelabel = pushFileBean.tvlabel + " (共" + mAddImageArrayMap.get(pushFileBean.name).size() + "张图片)";
                    }
                    FieldHelpTextUtil.applyLabelWithHelp(EditorActivity.this, pushFileBean.tvname, null, valuelabel, pushFileBean.helpText);
                }
            });
        }
    }

    /**
     * Adds one image to the main grid. mAddImageArrayWeitie is rebuilt from scratch so it mirrors
     * mAddImageArray path for path.
     */
    private void notifyPhoto(ImageFolderBean bean) {
        AddImageInfo addImageInfo = new AddImageInfo();
        addImageInfo.setImagePath(bean.path);
        mAddImageArray.add(addImageInfo);
        mAddImageArrayWeitie.clear();
        for (int i = 0; i < mAddImageArray.size(); i++) {
            ImageFolderBean imageInfo = new ImageFolderBean();
            imageInfo.path = mAddImageArray.get(i).getImagePath();
            mAddImageArrayWeitie.add(imageInfo);
        }
        imageGridAdapter = new ImageGridAdapter(this, mAddImageArray, imgMust);
        addpic.setAdapter(imageGridAdapter);
        addpic.setVisibility(View.VISIBLE);
        setAdapterListener();
        // The publish button is enabled, and shown in blue, only while at least one image is
        // present.
        if (mAddImageArray.size() > 0) {
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
        } else {
            tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
            canClick = false;
        }
    }

    /**
     * Resolves the current address for the watermark when hasAddress is set, then stamps the
     * image. Without an address it stamps straight away.
     */
    private void addWater(final String fielname, final ImageFolderBean bean, final boolean hasHebing) {
        if (hasAddress) {
            AMapLocation aMapLocation = LocationManager.getInstance().getLastKnownLocation();
            // A latitude of 0 or Double.MIN_VALUE is treated as no fix.
            if (null != aMapLocation && aMapLocation.getLatitude() != 0 && aMapLocation.getLatitude() != Double.MIN_VALUE) {
                if (GPSCountryLocation.shareInstance().isInChina(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                    requestPermission(fielname, bean, hasHebing);
                } else {
                    // Outside China, Google location is used when Play Services is available;
                    // otherwise the flow falls back to the permission path.
                    if (Tools.isGooglePlayServiceAvailable(this)) {
                        new GoogleLocationManager(this, location -> {
                            if (location != null) {
                                // On Chinese devices the WGS-84 fix is converted to GCJ-02 before
                                // reverse geocoding.
                                if (DeviceUtils.isChineseDevice(EditorActivity.this)) {
                                    double[] doubles = GPSUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
                                    GoogleLocationManager.getAddressDe(new LatLng(doubles[0], doubles[1]));
                                } else {
                                    GoogleLocationManager.getAddressDe(new LatLng(location.getLatitude(), location.getLongitude()));
                                }
                            } else {
                                showToast(getString(R.string.faild_dingwei));
                            }
                        }, (address, latlng) -> {
                            if (address != null) {
                                JSONObject jsonObject = JsonUtils.parseOrgJsonObject(address);
                                String results = "results";
                                // Only the formatted_address of the first result is used.
                                org.json.JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject, results);
                                JSONObject jsonOb = JsonUtils.getJsonObject(jsonArray, 0);
                                String formatted_address = "formatted_address";
                                String formatted_addres = JsonUtils.getJsonString(jsonOb, formatted_address);
                                for (int i = 0; i < waterlist.size(); i++) {
                                    // "currentaddress012345" marks the waterlist line that is
                                    // filled with the resolved address.
                                    if (TextUtils.equals("currentaddress012345", waterlist.get(i))) {
                                        waterlist.set(i, formatted_addres);
                                    }
                                }
                                addWaters(fielname, bean, hasHebing);
                            } else {
                                final MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                dialog.show();
                                dialog.setTitleAndBt(getResources().getString(R.string.location_access), getString(R.string.drawer_close));
                                // If no address is found, the marker line is dropped, so the
                                // watermark is drawn without an address.
                                for (int i = 0; i < waterlist.size(); i++) {
                                    if (TextUtils.equals("currentaddress012345", waterlist.get(i))) {
                                        waterlist.remove(i);
                                    }
                                }
                                addWaters(fielname, bean, hasHebing);
                            }
                        }).getLastKnownLocation();
                    } else {
                        requestPermission(fielname, bean, hasHebing);
                    }
                }
            } else {
                requestPermission(fielname, bean, hasHebing);
            }
        } else {
            addWaters(fielname, bean, hasHebing);
        }
    }

    /**
     * Inserts a line break after every n characters but never at the end. For example, "abcdef"
     * with n = 3 gives "abc\ndef". n must be positive, because count % 0 throws.
     */
    public static String insertNumbersEveryNChars(String text, int n) {
        StringBuilder result = new StringBuilder();
        char[] chars = text.toCharArray();
        int count = 0;
        for (char c : chars) {
            result.append(c);
            count++;
            if (count % n == 0 && count < text.length()) {
                result.append('\n');
            }
        }
        return result.toString();
    }

    /**
     * 添加水印
     */
    private void addWaters(String fielname, final ImageFolderBean bean, final boolean hasHebing) {
        // Images already stamped are skipped, so a photo is never watermarked twice.
        if (!bean.isWater) {
            Bitmap markBitmap = ImageUtil.getDiskBitmap(bean.path);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Each waterlist entry becomes one row, wrapped every 25 characters.
            for (int i = 0; i < waterlist.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_pic_watermark, null);
                TextView textView = view.findViewById(R.id.tvValue);
                textView.setText(insertNumbersEveryNChars(waterlist.get(i), 25));
                linearLayout.addView(view);
            }
            Bitmap smark = ImageUtil.convertViewToBitmap(linearLayout);
            Bitmap smark2 = ImageUtil.createWaterMaskLeftTop(this, markBitmap, smark, 10, 20);
            final String currentTime = DateChangeUtil.changeTimeZoneToString("yyyyMMddHHmmss", new Date(System.currentTimeMillis()));
            PhotoUtils.savePhotoToSDCard(getFilesDir() + "/ZentaRio/photo", currentTime + ".jpg", smark2);
            // bean is repointed to the stamped copy, named by the current time down to the second.
            bean.path = getFilesDir() + "/ZentaRio/photo/" + currentTime + ".jpg";
            bean.isWater = true;
            // waterlist is emptied after each stamp and must be refilled before the next photo.
            waterlist.clear();
            // hasHebing merges the image into its field; otherwise it goes to the main grid.
            if (hasHebing) {
                ArrayList<ImageFolderBean> beans = new ArrayList<>();
                beans.add(bean);
                hebingImg(fielname, beans, true);
            } else {
                notifyPhoto(bean);
            }
        }
    }

    /**
     * Same merge as setphotos, but first tags every image with its field name. It requires a
     * PushImgBean for the field and sets the label text without help text.
     */
    private void hebingImg(String fielname, List<ImageFolderBean> bean, boolean hasHebing) {
        for (int i = 0; i < bean.size(); i++) {
            bean.get(i).fieldname = fielname;
        }
        int beannum = bean.size();
        if (mAddImageArrayMap.get(fielname) != null)
            beannum += mAddImageArrayMap.get(fielname).size();
        // The same 10-image cap applies per field, counting stored and new images together.
        if (beannum > 10) {
            MakeTureDialog dialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
            dialog.show();
            dialog.setTitleAndBt("最多支持选择十张图片", "关闭");
            return;
        }
        if (!bean.isEmpty()) {
            List<ImageFolderBean> beans = mAddImageArrayMap.get(fielname);
            if (beans == null)
                beans = new ArrayList<>();
            if (hasHebing) {
                beans.addAll(bean);
            } else {
                beans = bean;
            }
            mAddImageArrayMap.put(fielname, beans);
        }
        imagepustadapter = new GridViewInputImgAdapter(this, mAddImageArrayMap.get(fielname), fielname);
        for (int i = 0; i < viewMap.size(); i++) {
            if (fielname.equals(viewMap.get(i).name)) {
                viewMap.get(i).gridViewInputImgAdapter = imagepustadapter;
            }
        }
        final PushImgBean pushFileBean = pushImgBeanMap.get(fielname);
        pushFileBean.gridViewForScrollView.setAdapter(imagepustadapter);
        if (pushFileBean.tvname != null) {
            pushFileBean.tvname.setText(pushFileBean.tvlabel + " (共" + mAddImageArrayMap.get(pushFileBean.name).size() + "张图片)");
        }
        imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
            @Override
            public void show(int position, String fieldname) {
                List<ImageFolderBean> beans = mAddImageArrayMap.get(fieldname);
                if (beans != null) {
                    ArrayList<FileItem> items = new ArrayList<>();
                    for (ImageFolderBean bean : beans) {
                        FileItem item = new FileItem(bean.imageID, bean.imageType, bean.fileName, Uri.parse(bean.path));
                        items.add(item);
                    }
                    PreviewFileActivity.startActivityResult(EditorActivity.this, position, items);
                }
            }
        });
        imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
            @Override
            public void delete(int position) {
                if (mAddImageArrayMap.get(pushFileBean.name) != null) {
                    mAddImageArrayMap.get(pushFileBean.name).remove(position);
                    pushFileBean.tvname.setText(pushFileBean.tvlabel + " (共" + mAddImageArrayMap.get(pushFileBean.name).size() + "张图片)");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 申请定位权限，定位成功后用当前地址替换水印中的地址占位
     */
    private void requestPermission(String fieldName, ImageFolderBean imageFolderBean, boolean isEvent) {
        PermissionX.init(this)
                .permissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ToastCompat.makeTipToast(getString(R.string.permission_location)).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                        getString(R.string.permission_from_setting), getString(R.string.permission_ok),
                        getString(R.string.permission_cancel)))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation location) {
                                int i = 0;
                                if (location != null && location.getErrorCode() == 0) {
                                    String detailAddr = LocationManager.getDetailAddr(location, false);
                                    for (; i < waterlist.size(); i++) {
                                        // The location entry is a placeholder in waterlist. Once a
                                        // fix succeeds (error code 0), every entry equal to it is
                                        // replaced with the resolved detail address.
                                        if (TextUtils.equals("currentaddress012345", waterlist.get(i))) {
                                            waterlist.set(i, detailAddr);
                                        }
                                    }
                                    // The watermark step runs whether or not an address was found.
                                    addWaters(fieldName, imageFolderBean, isEvent);
                                } else {
                                    // Without a location fix, the user is told, and the
                                    // placeholder entries are removed instead of replaced.
                                    MakeTureDialog makeTureDialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                    makeTureDialog.show();
                                    makeTureDialog.setTitleAndBt(getResources().getString(R.string.location_access),
                                            getString(R.string.drawer_close));
                                    for (; i < waterlist.size(); i++) {
                                        if (TextUtils.equals("currentaddress012345", waterlist.get(i))) {
                                            waterlist.remove(i);
                                        }
                                    }
                                    addWaters(fieldName, imageFolderBean, isEvent);
                                }
                            }
                        });
                    } else {
                        // When permission is denied, the placeholder entries are removed and the
                        // watermark step still runs.
                        MakeTureDialog makeTureDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
                        makeTureDialog.show();
                        makeTureDialog.setTitleAndBt(getResources().getString(R.string.location_access),
                                getString(R.string.drawer_close));
                        for (int i = 0; i < waterlist.size(); i++) {
                            if (TextUtils.equals("currentaddress012345", waterlist.get(i))) {
                                waterlist.remove(i);
                            }
                        }
                        addWaters(fieldName, imageFolderBean, isEvent);
                    }
                });
    }

    /**
     * 添加选中的图片，最多 9 张；超出时发送消息 1，否则发送消息 2
     */
    private void setPhotos(ArrayList<String> photos) {
        // At most 9 images in total. For example, with 7 already added, choosing 3 gives 10, so
        // message 1 is sent and none of the 3 are added. Every path clears the caller's photos
        // list.
        int i = 0;
        if (haveEventPictrue) {
            if (mAddImageArray.size() + photos.size() > 9) {
                handler2.sendEmptyMessage(1);
                photos.clear();
                return;
            }
            List<ImageFolderBean> beans = new ArrayList<>();
            for (int j = 0; j < photos.size(); j++) {
                ImageFolderBean bean = new ImageFolderBean();
                bean.path = photos.get(j);
                bean.isWater = false;
                beans.add(bean);
            }
            // mAddImageArray and mAddImageArrayWeitie grow together, one entry per path, so their
            // indexes stay aligned.
            for (; i < beans.size(); i++) {
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(beans.get(i).path);
                mAddImageArray.add(info);
                ImageFolderBean bean = new ImageFolderBean();
                bean.path = beans.get(i).path;
                mAddImageArrayWeitie.add(bean);
            }
            if (mAddImageArray.size() > 9) {
                handler2.sendEmptyMessage(1);
                photos.clear();
                return;
            }
            handler2.sendEmptyMessage(2);
            photos.clear();
        } else {
            // loadingDialog must be non-null here, because it is dismissed on both rejection paths
            // of this branch.
            if (mAddImageArray.size() + photos.size() > 9) {
                handler2.sendEmptyMessage(1);
                photos.clear();
                loadingDialog.dismiss();
                return;
            }
            for (; i < photos.size(); i++) {
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(photos.get(i));
                mAddImageArray.add(info);
                ImageFolderBean bean = new ImageFolderBean();
                bean.path = photos.get(i);
                mAddImageArrayWeitie.add(bean);
            }
            if (mAddImageArray.size() > 9) {
                handler2.sendEmptyMessage(1);
                photos.clear();
                loadingDialog.dismiss();
                return;
            }
            handler2.sendEmptyMessage(2);
            photos.clear();
        }
        // Reached only when the selection is accepted. buttonState runs on the UI thread.
        runOnUiThread(this::buttonState);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down.
        LocationManager.getInstance().destroyLocation();
        try {
            // Resets the shared selection count so the next screen starts from zero.
            AppContext.isSelectedNum = 0;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View view) {
        // The event is posted before the leave check, so it is sent even if the user then chooses
        // to stay.
        if ("calllog".equals(from)) {
            toOtherFragment.setObj_id("zentario_mobile_013");
            EventEngine.post(toOtherFragment);
        }
        // The screen closes at once only when both texts are empty and no image has been added.
        // Otherwise leaving needs confirmation.
        if (TextUtils.isEmpty(tvPhoneRecord.getText().toString() + etContent.getText().toString()) && mAddImageArray.size() == 0) {
            finish();
        } else {
            dialog = new BackTrueDialog(EditorActivity.this, R.style.DialogLoadingTheme, true);
            dialog.show();
            dialog.setTextTitle(getString(R.string.eidt_no_save_leave));
            dialog.SetTureText(getString(R.string.leave));
            dialog.setLeftClick(new BackTrueDialog.BackTrue() {
                // Confirming closes the screen. leftBt does nothing, so the user stays on the
                // screen.
                @Override
                public void rightBt() {
                    finish();
                }

                @Override
                public void leftBt() {

                }
            });
        }
    }

    @Override
    public void onClickRight(View view) {
        // menu_R must exist, which needs initMenu to have run. A new right fragment replaces the
        // old one on each open.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment rightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commit();
    }


    private void initMenu() {

        MenuRightFragment rightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, rightFragment).commit();


        menu_R = new SlidingMenu(this);
        menu_R.setMode(1);
        menu_R.setTouchModeAbove(2);
        // 设置滑动菜单视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, 1);
        //为侧滑菜单设置布局
        View rightmenu = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightmenu);
    }


    /**
     * The count text is written before branching, so it is set even when it is 0. Above 99 the
     * plain badge is hidden and the number view is shown. At 0 both are hidden. For 1–99 only the
     * plain badge is shown and the number view keeps its previous state.
     */
    public void MessageSetNCL() {
        long unreadConutFilter = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(unreadConutFilter + "");
        if (unreadConutFilter > 0) {
            headerbar.setTzView(1);
            if (unreadConutFilter > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }


    /**
     * Returns the controlfieldid of the last entry whose id matches, or null. dependContain must
     * already be set from a response.
     */
    private String dependContain(String id) {
        String controlfieldid = null;
        for (int i = 0; i < dependContain.size(); i++) {
            if (id.equals(dependContain.get(i).id)) {
                controlfieldid = dependContain.get(i).controlfieldid;
            }
        }
        return controlfieldid;
    }

    /**
     * Returns the image view stored under id, or null when the key is absent.
     */
    private ImageView getImgValue(String id) {
        ImageView imageView = null;
        for (Map.Entry<String, ImageView> entry : NameimgMap.entrySet()) {
            if (id.equals(entry.getKey())) {
                imageView = entry.getValue();
            }
        }
        return imageView;
    }

    /**
     * On focus, the hint is cleared and the field is marked as touched through MarkClick. On blur,
     * the hint is restored only when it is non-empty.
     */
    private void ChangeBackGround(final EditText et, final int position, final int section, final String hint) {
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et.setHint("");
                    et.setBackgroundResource(R.drawable.blue_white_shape);
                    MarkClick(position, section);
                } else {
                    if (!TextUtils.isEmpty(hint)) {
                        et.setHint(hint);
                    }
                    et.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }
        });
    }

    private void initCreateView() {
        // Set before the request is sent, whatever its outcome.
        isrequesti = true;
        // A key of "2" selects prefix "bfa"; any other key, including null, selects "bef". The
        // prefix is sent as the obj parameter.
        if (String.valueOf(2).equals(key)) {
            prefix = "bfa";
        } else {
            prefix = "bef";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "newPageForMobile");
        params.put("obj", prefix);
        params.put("recordType", "");

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);

        call.enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body is ignored silently. Network failures are also ignored in onFailure.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    CreateAndEditBean.CreateAndEditDate allFilterDate = JsonUtil.fromJson(response.body().getData(), CreateAndEditBean.CreateAndEditDate.class);
                    try {
                        objectApiName = allFilterDate.objectApiName;
                        sectionsData = allFilterDate.sections;
                        skyeyesearch = allFilterDate.businessVerify;

                        // Each list is overwritten only when the response carries it, so a missing
                        // list keeps the earlier value.
                        if (allFilterDate.dependContainer != null) {
                            dependContain = allFilterDate.dependContainer;
                        }
                        if (allFilterDate.controlContainer != null) {
                            controlContainer1 = allFilterDate.controlContainer;
                        }
                        if (allFilterDate.fieldList != null) {
                            fieldList = allFilterDate.fieldList;
                        }
                        if (allFilterDate.fieldReltaion != null) {
                            fieldReltaion = allFilterDate.fieldReltaion;
                        }
                        if (allFilterDate.lookupList != null) {
                            lookupListx = allFilterDate.lookupList;
                        }

                    } catch (Exception e) {

                    }

                    // Without sections, no views are built and no dynamic rules are applied.
                    if (sectionsData == null) {
                        return;
                    }
                    try {
                        createItemView(sectionsData, skyeyesearch);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Dynamic rules are applied only after createItemView, with an empty rsid, and
                    // only when the response lists any.
                    if (!ListUtils.isEmpty(allFilterDate.dynamicList)) {
                        DongTaiList = allFilterDate.dynamicList;
                        refdontai(DongTaiList, "");
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void fouseconter() {
        ll_newcreat.setFocusable(true);
        ll_newcreat.setFocusableInTouchMode(true);
        ll_newcreat.requestFocus();
    }

    /**
     * 赋值唯一key
     *
     * @param key1
     * @param va1
     */
    private void putObject(String key1, String va1, boolean is) {
        if (is) {
            try {
                // Only the "sessionfieldname" key is also kept in chazhaoxinjianname. Any
                // exception from put, including one from a null object, is ignored.
                if ("sessionfieldname".equals(key1)) {
                    chazhaoxinjianname = va1;
                }
                object.put(key1, va1);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Builds the rules from the current viewMap and applies them to the views.
     */
    public void refdontai(List<CreateAndEditDongTai> DongTaiList, String rsid) {
        DongTaiUtils dongTaiUtils = new DongTaiUtils(viewMap);
        List<CreateAndEditFragment.DongGuize> list = dongTaiUtils.getDongGuize(DongTaiList, rsid);
        refView(list);

    }

    /**
     * Returns the current value of the field whose fieldPropertyID matches. The result is null if
     * none matches, and the last match wins. Type "L" prefers ReturnvalueID over fieldValue. Types
     * "Y", "M" and "MR" prefer ReturnvalueID over fieldValueId. A read-only ("1") recordtype field
     * gives fieldValueId, and any other read-only field gives ReturnvalueID. Editable fields give
     * the text of the first input view found, trying type_l_inpute, then type_s_inpute, then
     * type_x_inpute.
     */
    private String iscontral(String filedid) {
        String controlfield = null;
        for (int i = 0; i < viewMap.size(); i++) {
            if (filedid.equals(viewMap.get(i).fieldPropertyID)) {
                if ("L".equals(viewMap.get(i).type)) {
                    if (viewMap.get(i).ReturnvalueID != null && !"".equals(viewMap.get(i).ReturnvalueID)) {
                        controlfield = viewMap.get(i).ReturnvalueID;
                    } else {
                        controlfield = viewMap.get(i).fieldValue;
                    }
                } else if ("Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type) || "MR".equals(viewMap.get(i).type)) {

                    if (!TextUtils.isEmpty(viewMap.get(i).ReturnvalueID)) {
                        controlfield = viewMap.get(i).ReturnvalueID;
                    } else {
                        controlfield = viewMap.get(i).fieldValueId;
                    }
                } else {
                    if ("1".equals(viewMap.get(i).readonly)) {
                        if ("recordtype".equals(viewMap.get(i).name)) {

                            controlfield = viewMap.get(i).fieldValueId;

                        } else {
                            controlfield = viewMap.get(i).ReturnvalueID;
                        }

                    } else {

                        TextView tv_l_input = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (tv_l_input == null) {
                            EditText tv_y_input = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                            if (tv_y_input != null) {
                                controlfield = tv_y_input.getText().toString();
                            } else {
                                EditText tv_m_input = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                                if (tv_m_input != null) {
                                    controlfield = tv_m_input.getText().toString();
                                }

                            }


                        } else {
                            controlfield = tv_l_input.getText().toString();

                        }

                    }

                }
            }
        }
        return controlfield;
    }

    public void setListenerForTv(TextView tv) {
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change re-evaluates the dynamic rules when any are loaded.
                if (!ListUtils.isEmpty(DongTaiList)) {
                    refdontai(DongTaiList, "");
                }
            }
        });
    }

    /**
     * Marks every viewMap entry that has the same section and position.
     */
    private void MarkClick(int position, int section) {
        for (int i = 0; i < viewMap.size(); i++) {
            int sectionInt = viewMap.get(i).section;
            int positionInt = viewMap.get(i).position;
            if (section == sectionInt && position == positionInt) {
                viewMap.get(i).haveMark = true;
            }
        }
    }

    /**
     * For the controlling field `type`, maps each dependent field id in fieldid to its option
     * list. An id is mapped only for the control value equal to the field's current value from
     * iscontral. Empty option lists and null control values are skipped. A later match for the
     * same id overwrites an earlier one, and the map is empty when nothing matches.
     */
    private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> fieldid, String type) {
        Map<String, List<CreateAndEditBean.optionsModel>> map = new HashMap<>();
        for (int m = 0; m < controlContainer1.size(); m++) {
            if (type.equals(controlContainer1.get(m).controlfield)) {
                for (int k = 0; k < controlContainer1.get(m).controlVals.size(); k++) {
                    for (int l = 0; l < controlContainer1.get(m).controlVals.get(k).dependFields.size(); l++) {
                        for (int i = 0; i < fieldid.size(); i++) {
                            if (fieldid.get(i).equals(controlContainer1.get(m).controlVals.get(k).dependFields.get(l).dependfieldid)) {
                                if (controlContainer1.get(m).controlVals.get(k).dependFields.get(l).vals.size() != 0) {
                                    if (controlContainer1.get(m).controlVals.get(k).val != null) {
                                        if (controlContainer1.get(m).controlVals.get(k).val.equals(iscontral(type))) {
                                            map.put(fieldid.get(i), controlContainer1.get(m).controlVals.get(k).dependFields.get(l).vals);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return map;
    }

    /**
     * Builds the whole edit form. The first pass rewrites the field metadata in place: it inserts
     * location rows before address parts and forces types, required flags and read-only flags. The
     * second pass inflates one section view per section into ll_newcreat and one row per field.
     * For each row it records a ViewValue in viewMap and in yemianBujuLayoutData, and it records a
     * ViewSection per section in viewMapSection. setDataView runs last. The caller's list is
     * changed, so a second call on the same list would insert the location rows again.
     */
    private void createItemView(List<CreateAndEditBean.sectionsModel> sectionsModels, String title) throws JSONException {

        View section = null;
        LinearLayout ll_section = null;

        // For these two prefixes, the owner is seeded with the current user id before any row is
        // built. The seed is in place even if no belongtoid row appears.
        if ("bfa".equals(prefix) || "bef".equals(prefix)) {
            searchMap.put("belongtoid", RunTimeManager.getInstance().getUserId());
        }
        // The rich-text counter starts again at 0, so each editor's captured index is its place
        // among the rich-text fields of this build.
        FuwenBenPos = 0;
        for (int i = 0; i < sectionsModels.size(); i++) {
            for (int j = 0; j < sectionsModels.get(i).fieldList.size(); j++) {
                // City and county are always shown as dropdowns, whatever type the server sends.
                // They are then handled by the "L" branch below.
                if ("city".equals(sectionsModels.get(i).fieldList.get(j).fieldEntity) || "county".equals(sectionsModels.get(i).fieldList.get(j).fieldEntity)) {
                    sectionsModels.get(i).fieldList.get(j).fieldProperty.type = "L";
                }
                // Because && binds tighter than ||, this reads as (country code not USA and field
                // is country) or (country code USA and field is street). So exactly one address
                // part per address gets a location row in front of it, and which part depends on
                // the current country code.
                if (!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && "country".equals(sectionsModels.get(i).fieldList.get(j).fieldEntity) ||
                        "USA".equals(RunTimeManager.getInstance().getCountryCode()) && "street".equals(sectionsModels.get(i).fieldList.get(j).fieldEntity)) {
                    //在地址字段前插入一个地理定位字段
                    CreateAndEditBean.fieldListModel fieldListModel = new CreateAndEditBean.fieldListModel();
                    CreateAndEditBean.fieldPropertyModel fieldPropertyModel = new CreateAndEditBean.fieldPropertyModel();
                    fieldPropertyModel.label = getResources().getString(R.string.dilidingwei);
                    fieldPropertyModel.type = "S";
                    fieldPropertyModel.expressionType = CreateAndEditFragment.LOCATION_DINGWEI_TYPE;

                    // The location row takes its apiname from the address field name with the last
                    // two characters removed. For a made-up name "billing00" (or "billing04" under
                    // USA) this gives apiname "billing" and row name "billing001". If the suffix
                    // does not match, apiname stays null, and the concatenation below then yields
                    // "null001".
                    if (!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && sectionsModels.get(i).fieldList.get(j).fieldProperty.name != null && sectionsModels.get(i).fieldList.get(j).fieldProperty.name.endsWith("00")) {
                        fieldPropertyModel.apiname = sectionsModels.get(i).fieldList.get(j).fieldProperty.name.substring(0, sectionsModels.get(i).fieldList.get(j).fieldProperty.name.length() - 2);
                    } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode()) && sectionsModels.get(i).fieldList.get(j).fieldProperty.name != null && sectionsModels.get(i).fieldList.get(j).fieldProperty.name.endsWith("04")) {
                        fieldPropertyModel.apiname = sectionsModels.get(i).fieldList.get(j).fieldProperty.name.substring(0, sectionsModels.get(i).fieldList.get(j).fieldProperty.name.length() - 2);
                    }

                    // The label is cut at the first "(". For example "Address (Billing)" becomes
                    // "Address " and keeps the trailing space. If the label is empty or has no
                    // "(", the row keeps the string resource label set above.
                    if (!TextUtils.isEmpty(sectionsModels.get(i).fieldList.get(j).fieldProperty.label) && sectionsModels.get(i).fieldList.get(j).fieldProperty.label.indexOf("(") != -1) {
                        fieldPropertyModel.label = sectionsModels.get(i).fieldList.get(j).fieldProperty.label.substring(0, sectionsModels.get(i).fieldList.get(j).fieldProperty.label.indexOf("("));
                    }
                    fieldPropertyModel.name = fieldPropertyModel.apiname + "001";
                    fieldPropertyModel.readonly = sectionsModels.get(i).fieldList.get(j).fieldProperty.readonly;
                    // The inserted location row is never required. It is read-only exactly when
                    // the address part it precedes is read-only.
                    fieldPropertyModel.required = "0";
                    fieldPropertyModel.helpText = sectionsModels.get(i).fieldList.get(j).addressHelpText;
                    fieldListModel.fieldProperty = fieldPropertyModel;
                    sectionsModels.get(i).fieldList.add(j, fieldListModel);
                    // The location row was just inserted at index j, which pushed the address
                    // field to j + 1. This increment makes j point at the address field again, and
                    // the loop's own j++ then moves past it. Without it the next pass would meet
                    // the same address field, insert another row, and keep doing so without end.
                    j++;
                } else if ("post".equals(sectionsModels.get(i).fieldList.get(j).fieldEntity)) {
                    // The postal code part is never required on this screen, whatever the server
                    // says.
                    if (sectionsModels.get(i).fieldList.get(j).fieldProperty != null) {
                        sectionsModels.get(i).fieldList.get(j).fieldProperty.required = "0";
                    }
                } else {
                    //如果是相关对象可多选
                    if (CApplication.belongtoidSupportMore && "belongtoid".equals(sectionsModels.get(i).fieldList.get(j).fieldProperty.name)) {
                        sectionsModels.get(i).fieldList.get(j).fieldProperty.type = "MR";
                    }
                }
                // Every field named "type" is forced to read-only. After the j++ above, this
                // applies to the address field and not to the inserted row.
                if ("type".equals(sectionsModels.get(i).fieldList.get(j).fieldProperty.name)) {
                    sectionsModels.get(i).fieldList.get(j).fieldProperty.readonly = "1";
                }
            }
        }

        for (int i = 0; i < sectionsModels.size(); i++) {
            section = LayoutInflater.from(mContext).inflate(R.layout.selections_name_cae, null);
            ll_section = (LinearLayout) section.findViewById(R.id.ll_sections);
            TextView tv_name = (TextView) section.findViewById(R.id.selections_name_tv);
            LinearLayout rogqi_table = (LinearLayout) section.findViewById(R.id.rogqi_table);
            if (sectionsModels.get(i).selectionsName == null) {
                tv_name.setText("");
            } else {
                tv_name.setText(Html.fromHtml(sectionsModels.get(i).selectionsName));
            }
            ViewGroup.LayoutParams paramsss = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first section sits flush at the top. Every later one gets a 20dp top
            // margin.
            if (i != 0) {
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params3.setMargins(0, DanweiUtils.dp2px(mContext, 20), 0, 0);//4个参数按顺序分别是左上右下
                rogqi_table.setLayoutParams(params3);
            }
            ll_newcreat.addView(section, paramsss);
            if (ListUtils.isEmpty(sectionsModels)) return;
            for (int j = 0; j < sectionsModels.get(i).fieldList.size(); j++) {
                if (ListUtils.isEmpty(sectionsModels.get(i).fieldList)) {
                    return;
                }
                final CreateAndEditBean.fieldListModel fieldlist = sectionsModels.get(i).fieldList.get(j);
                //关联项按相关项的方式展示
                if ("relateid".equals(fieldlist.fieldProperty.name)) {
                    fieldlist.fieldProperty.type = "XGXMC";
                } else if ("whoid".equals(fieldlist.fieldProperty.name)) {
                    fieldlist.fieldProperty.type = "XGXMC";
                }
                // Fields without properties produce no row and no ViewValue.
                if (fieldlist.fieldProperty == null) {
                    continue;
                }
                View itemView = null;
                LinearLayout ll_item = null;
                ImageView imgRequired = null;
                TextView pushImg = null;
                TextView xian_line = null;
                LinearLayout noread_ll = null;
                LinearLayout include_readonly = null;
                TextView readonly_lable = null;
                TextView itemView_tv = null;
                String Returnvalue = "";
                // The click listeners capture the current indexes so that MarkClick can mark this
                // row later.
                final int finalJ = j;
                final int finalI = i;
                // Fields that are not read-only get editable widgets. Read-only fields fall
                // through to the plain label layout further down.
                if (!"1".equals(fieldlist.fieldProperty.readonly)) {//编辑模式

                    if ("type".equals(fieldlist.fieldProperty.name)) {
                        putObject(fieldlist.fieldProperty.name, eventSubject, true);
                        continue;
                    } else if ("status".equals(fieldlist.fieldProperty.name)) {
                        putObject(fieldlist.fieldProperty.name, "已结束", true);
                        continue;
                    } else if ("iscompleted".equals(fieldlist.fieldProperty.name)) {
                        putObject(fieldlist.fieldProperty.name, "1", true);
                        continue;
                    }

                    if ("cloudcctag".equals(fieldlist.fieldProperty.name)) {//标签
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        final TextView label_tu_name = (TextView) itemView.findViewById(R.id.label_tu_name);
                        final TextView label_num = (TextView) itemView.findViewById(R.id.label_num);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        TextView type_l_name = (TextView) itemView.findViewById(R.id.type_l_name);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_l_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        // The first tag is shown, with a count of the rest. Three tags show the
                        // first name and "+2 more".
                        if (!ListUtils.isEmpty(fieldlist.cloudcctagList)) {
                            if (fieldlist.cloudcctagList.size() > 1) {
                                label_tu_name.setText(fieldlist.cloudcctagList.get(0).name + "");
                                label_num.setText("+" + (fieldlist.cloudcctagList.size() - 1) + " more");
                            } else {
                                label_tu_name.setText(fieldlist.cloudcctagList.get(0).name + "");
                                label_num.setText("");
                            }
                            // The background follows the first tag's color key. An unknown key
                            // keeps the layout's default background.
                            if ("hong".equals(fieldlist.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                            } else if ("huang".equals(fieldlist.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                            } else if ("lv".equals(fieldlist.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                            } else if ("lan".equals(fieldlist.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                            } else if ("hui".equals(fieldlist.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                            }
                        }
                        // Tags are appended to the shared list only until a selection has been
                        // made. The list is never cleared here, so building tag rows again adds
                        // the same tags a second time.
                        if (!isSelectcloudccTagList && !ListUtils.isEmpty(fieldlist.cloudcctagList)) {
                            zentarioTagList.addAll(fieldlist.cloudcctagList);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, type_l_name, null, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // These fields remember which tag row the result for code 10010
                                // should update.
                                label_name = label_tu_name;
                                label_num_edit = label_num;
                                Intent intent = new Intent(mContext, SelectLabelActivity.class);
                                if (!ListUtils.isEmpty(zentarioTagList)) {
                                    intent.putExtra("data", (Serializable) zentarioTagList);
                                }
                                intent.putExtra("objId", prefix);
                                startActivityForResult(intent, 10010);
                            }
                        });
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    } else if ("ffe2014000032890C8YA".equals(fieldlist.fieldProperty.id) || "ffe4102000032890C8YA".equals(fieldlist.fieldProperty.id)) {//主题
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        TextView type_l_name = (TextView) itemView.findViewById(R.id.type_l_name);
                        final ForbidEmojiEditText type_l_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_l_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, type_l_name, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        type_l_inpute.setText(fieldlist.fieldValue);
                        img_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without server options the picker does not open, and a toast
                                // says subject configuration is not supported.
                                if (fieldlist.options != null) {
                                    MarkClick(finalJ, finalI);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    mTextView = type_l_inpute;
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    List<CreateAndEditBean.optionsModel> labels = new ArrayList<>();
                                    labels.addAll(fieldlist.options);
                                    Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                    intent.putExtra("leixing", "zhuti");
                                    intent.putExtra("listcreatandedit", (Serializable) labels);
                                    intent.putExtra("content", type_l_inpute.getText().toString());
                                    startActivityForResult(intent, 10009);
                                } else {
                                    Toast.makeText(mContext, "暂不支持配置主题", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    } else if ("ffe20181023twitter".equals(fieldlist.fieldProperty.id) || "ffe20181024twitter".equals(fieldlist.fieldProperty.id) ||
                            "ffe20181025twitter".equals(fieldlist.fieldProperty.id) || "ffe20181023facebook".equals(fieldlist.fieldProperty.id) ||
                            "ffe20181024facebook".equals(fieldlist.fieldProperty.id) || "ffe20181025facebook".equals(fieldlist.fieldProperty.id) ||
                            "ffe20181023linkedin".equals(fieldlist.fieldProperty.id) || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id) ||
                            "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)) {//社交媒体
                        // All nine ids share one layout. The id alone picks the network name
                        // passed to SearchSocialActivity.
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        ImageView img_social = (ImageView) itemView.findViewById(R.id.img_social);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        img_social.setVisibility(View.GONE);
                        TextView type_l_name = (TextView) itemView.findViewById(R.id.type_l_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        FieldHelpTextUtil.applyLabelWithHelp(this, type_l_name, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        if ("ffe20181023twitter".equals(fieldlist.fieldProperty.id) || "ffe20181024twitter".equals(fieldlist.fieldProperty.id) ||
                                "ffe20181025twitter".equals(fieldlist.fieldProperty.id)) {
                            img_social.setImageDrawable(mContext.getResources().getDrawable(R.drawable.twitterlist));
                        } else if ("ffe20181023facebook".equals(fieldlist.fieldProperty.id) || "ffe20181024facebook".equals(fieldlist.fieldProperty.id) ||
                                "ffe20181025facebook".equals(fieldlist.fieldProperty.id)) {
                            img_social.setImageDrawable(mContext.getResources().getDrawable(R.drawable.facebooklist));
                        } else if ("ffe20181023linkedin".equals(fieldlist.fieldProperty.id) || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id) ||
                                "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)) {
                            img_social.setImageDrawable(mContext.getResources().getDrawable(R.drawable.linglist));
                        }
                        img_social.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_s_inpute;
                                sessionfieldname = fieldlist.fieldProperty.name;
                                type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                Intent intent = new Intent(mContext, SearchSocialActivity.class);
                                intent.putExtra("mRecordId", fieldlist.fieldProperty.id);
                                if ("ffe20181023twitter".equals(fieldlist.fieldProperty.id) || "ffe20181024twitter".equals(fieldlist.fieldProperty.id) ||
                                        "ffe20181025twitter".equals(fieldlist.fieldProperty.id)) {
                                    intent.putExtra("name", "twitter");
                                } else if ("ffe20181023facebook".equals(fieldlist.fieldProperty.id) || "ffe20181024facebook".equals(fieldlist.fieldProperty.id) ||
                                        "ffe20181025facebook".equals(fieldlist.fieldProperty.id)) {
                                    intent.putExtra("name", "facebook");
                                } else if ("ffe20181023linkedin".equals(fieldlist.fieldProperty.id) || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id) ||
                                        "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)) {
                                    intent.putExtra("name", "linkedin");
                                }
                                startActivityForResult(intent, 10086);
                            }
                        });
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        // As in the other text rows, a non-empty default value takes the place of
                        // the stored value.
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if (StringUtils.isNotEmpty(fieldlist.fieldProperty.expressionType) && CreateAndEditFragment.LOCATION_DINGWEI_TYPE
                            .equals(fieldlist.fieldProperty.expressionType)) {//地理定位按钮
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.create_button, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.label)) {
                            FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, null, fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        }
                        // The location button never shows the required marker.
                        imgRequired.setVisibility(View.GONE);
                        ((TextView) itemView.findViewById(R.id.push_button)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap passes the location row's own metadata, which includes
                                // the apiname stripped of its address suffix.
                                openmapactivity(fieldlist);
                            }
                        });
                    } else if ("S".equals(fieldlist.fieldProperty.type) || "enc".equals(fieldlist.fieldProperty.type) ||
                            "encd".equals(fieldlist.fieldProperty.type)) {//文本S
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        ImageView position_dingwei = (ImageView) itemView.findViewById(R.id.position_dingwei);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        // The position field cannot be typed into. Its text comes only from the
                        // map screen opened with TO_LOCATION.
                        if ("position".equals(fieldlist.fieldProperty.name)) {
                            position_dingwei.setVisibility(View.VISIBLE);
                            type_s_inpute.setEnabled(false);
                            position_dingwei.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(EditorActivity.this, MapsActivityAddress2.class);
                                    startActivityForResult(intent, TO_LOCATION);
                                }
                            });
                        } else {
                            position_dingwei.setVisibility(View.GONE);
                            type_s_inpute.setEnabled(true);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.expressionType) && CreateAndEditFragment.LOCATION_DINGWEI_TYPE
                                .equals(fieldlist.fieldProperty.expressionType)) {
                            type_s_inpute.setFocusable(false);
                            type_s_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (lastDBLocation != null && lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                                        if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {//在国内
                                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                                if (Tools.isGooglePlayServiceAvailable(mContext)) {//有谷歌服务，弹框选择谷歌或者高德
                                                    ChangeMapDialog dialog = new ChangeMapDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                                    dialog.show();
                                                } else { //高德
                                                    Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                    intent.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                    startActivityForResult(intent, 5212);
                                                }
                                            }
                                        } else {
                                            if (Tools.isGooglePlayServiceAvailable(mContext)) {//有谷歌服务，国外使用谷歌
                                                Intent intent = new Intent(mContext, GooGleMapActivity.class);
                                                startActivityForResult(intent, 5212);
                                            } else {//无谷歌服务，国外使用高德
                                                if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                                    Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                    intent.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                    startActivityForResult(intent, 5212);
                                                }
                                            }
                                        }
                                    } else {//没有有效定位
                                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                            if (Tools.isGooglePlayServiceAvailable(mContext)) {//有谷歌服务，弹框选择谷歌或者高德
                                                ChangeMapDialog dialog = new ChangeMapDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                                dialog.setapiname(fieldlist.fieldProperty.apiname);
                                                dialog.show();
                                            } else { //高德
                                                Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                intent.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                startActivityForResult(intent, 5212);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if ("L".equals(fieldlist.fieldProperty.type) || "SCORE".equals(fieldlist.fieldProperty.type) ||
                            "ct".equals(fieldlist.fieldProperty.type)) {//下拉框L
                        // Dropdown rows cover plain lists, scores and currency.
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        type_l_inpute.setText(fieldlist.fieldValue);
                        // The id goes with the value only when a display value exists. An empty
                        // value leaves Returnvalue empty even if an id is present.
                        Returnvalue = StringUtils.isNotEmpty(fieldlist.fieldValue) ? fieldlist.fieldValueId : "";
                        // A default value replaces both the shown text and the returned id, which
                        // becomes defaultvalueid.
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            Returnvalue = fieldlist.fieldProperty.defaultvalueid;
                        } else {
                            type_l_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        // searchMap gets defaultvalueid for this field every time, which replaces
                        // any earlier entry under the same name.
                        searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalueid);
                        //多语言币种特殊处理
                        if ("ct".equals(fieldlist.fieldProperty.type) && ("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null)) {
                            for (int k = 0; k < fieldlist.options.size(); k++) {
                                if ("1".equals(fieldlist.options.get(k).isDefault)) {
                                    type_l_inpute.setText(fieldlist.options.get(k).label);
                                    Returnvalue = fieldlist.options.get(k).label;
                                    morentianxie = true;
                                    searchMap.put(fieldlist.fieldProperty.name, fieldlist.options.get(k).value);
                                }
                            }
                        }
                        // For these two list ids with no value, the default option's value is
                        // shown and returned, not its label. searchMap is left as set above.
                        if ("L".equals(fieldlist.fieldProperty.type) && ("ffe2014000032890C8YT".equals(fieldlist.fieldProperty.id) || "ffe2014000032890C8YB".equals(fieldlist.fieldProperty.id)) && ("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null)) {
                            for (int k = 0; k < fieldlist.options.size(); k++) {
                                if ("1".equals(fieldlist.options.get(k).isDefault)) {
                                    type_l_inpute.setText(fieldlist.options.get(k).value);
                                    Returnvalue = fieldlist.options.get(k).value;
                                    morentianxie = true;
                                }
                            }
                        }
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                mTextView = type_l_inpute;
                                sessionfieldname = fieldlist.fieldProperty.name;
                                // A country entity opens the country selector instead of the
                                // option list, under the same code 10001.
                                if (StringUtils.isNotEmpty(fieldlist.fieldEntity) && "country".equals(fieldlist.fieldEntity)) {
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                    startActivityForResult(intent, 10001);
                                } else if (!StringUtils.isEmpty(dependContain(fieldlist.fieldProperty.id))) {
                                    Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                    // Currency sends "bizhong" and every other type sends "qita",
                                    // so the picker can tell the two apart.
                                    if (fieldlist.fieldProperty.type.equals("ct")) {
                                        sessionfieldname = fieldlist.fieldProperty.name;
                                        intent.putExtra("leixing", "bizhong");
                                    } else {
                                        intent.putExtra("leixing", "qita");
                                    }
                                    List<String> fieldpro = new ArrayList<>();
                                    fieldpro.add(fieldlist.fieldProperty.id);
                                    List<CreateAndEditBean.optionsModel> mLables = addcontrolContainerData(fieldpro, dependContain(fieldlist.fieldProperty.id)).get(fieldlist.fieldProperty.id);
                                    intent.putExtra("listcreatandedit", (Serializable) mLables);
                                    intent.putExtra("content", type_l_inpute.getText().toString());
                                    intent.putExtra("yilai", "yilai");
                                    startActivityForResult(intent, 10001);
                                    isyilai = true;
                                } else {
                                    Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                    if (fieldlist.fieldProperty.type.equals("ct")) {
                                        sessionfieldname = fieldlist.fieldProperty.name;
                                        intent.putExtra("leixing", "bizhong");
                                    } else {
                                        intent.putExtra("leixing", "qita");
                                    }
                                    //评分的
                                    if ("SCORE".equals(fieldlist.fieldProperty.type)) {
                                        List<CreateAndEditBean.optionsModel> labels = new ArrayList<>();
                                        int num = 0;
                                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.length)) {
                                            try {
                                                num = Integer.valueOf(fieldlist.fieldProperty.length);
                                            } catch (NumberFormatException e) {
                                                num = 0;
                                            }
                                        }
                                        if (num != 0) {
                                            for (int k = 0; k <= num; k++) {
                                                CreateAndEditBean.optionsModel optionsModel = new CreateAndEditBean.optionsModel();
                                                optionsModel.deflangval = k + "";
                                                optionsModel.codevalue = k + "";
                                                optionsModel.label = k + "";
                                                optionsModel.val = k + "";
                                                optionsModel.value = k + "";
                                                optionsModel.id = k + "";
                                                labels.add(optionsModel);
                                            }
                                        }
                                        intent.putExtra("listcreatandedit", (Serializable) labels);
                                    } else {
                                        intent.putExtra("listcreatandedit", (Serializable) fieldlist.options);
                                    }

                                    intent.putExtra("content", type_l_inpute.getText().toString());
                                    startActivityForResult(intent, 10001);
                                    isyilai = false;
                                }
                            }
                        });
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    } else if ("B".equals(fieldlist.fieldProperty.type)) {//复选框
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_b_name);
                        CheckBox checkBox_cae = (CheckBox) itemView.findViewById(R.id.checkBox_cae);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            if ("true".equals(fieldlist.fieldProperty.defaultvalue)) {
                                checkBox_cae.setChecked(true);
                            }
                        } else {
                            if ("true".equals(fieldlist.fieldValue)) {
                                checkBox_cae.setChecked(true);
                            }
                        }
                        morentianxie = true;
                        checkBox_cae.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                            }
                        });
                        // The change listener is attached after the initial setChecked, so filling
                        // in the stored value does not run refdontai. Only user changes do.
                        checkBox_cae.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//控制字段的显示隐藏
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                refdontai(DongTaiList, "");
                            }
                        });
                    } else if ("D".equals(fieldlist.fieldProperty.type)) {//日期D
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_l_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                // Date rows and date-time rows share one layout. They differ only
                                // in the mode passed to the picker: 2 here and 1 for "F".
                                UtilsDate.initDatePickerTV((Activity) mContext, type_l_inpute, 2);
                                fouseconter();
                            }
                        });
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    } else if ("F".equals(fieldlist.fieldProperty.type)) {//日期时间F
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_l_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                UtilsDate.initDatePickerTV((Activity) mContext, type_l_inpute, 1);
                                fouseconter();
                            }
                        });
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    } else if ("T".equals(fieldlist.fieldProperty.type)) {//时间T
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final EditText type_s_inpute = (EditText) itemView.findViewById(R.id.type_s_inpute);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        // Time rows stay typeable. The picker opens only from the arrow icon, not
                        // from a tap on the text.
                        img_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                UtilsDate.initTimePickerTV((Activity) mContext, type_s_inpute);
                                fouseconter();
                            }
                        });
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if ("Q".equals(fieldlist.fieldProperty.type)) {//多选框Q
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView right_tv = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        right_tv.setText(fieldlist.fieldValue);
                        // searchMap starts with defaultvalueid. It is then replaced by the label
                        // of the isDefault option (the last one, if several are flagged) or by the
                        // non-empty default value. Unlike currency, the label is stored here and
                        // not the option value.
                        searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalueid);
                        if (StringUtils.isEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            for (int k = 0; k < fieldlist.options.size(); k++) {
                                if ("1".equals(fieldlist.options.get(k).isDefault)) {
                                    right_tv.setText(fieldlist.options.get(k).label);
                                    Returnvalue = fieldlist.options.get(k).label;
                                    morentianxie = true;
                                    searchMap.put(fieldlist.fieldProperty.name, fieldlist.options.get(k).label);
                                }
                            }
                        } else {
                            right_tv.setText(fieldlist.fieldProperty.defaultvalue);
                            Returnvalue = fieldlist.fieldProperty.defaultvalue;
                            searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalue);
                            morentianxie = true;
                        }
                        right_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = right_tv;
                                sessionfieldname = fieldlist.fieldProperty.name;
                                right_tv.setBackgroundResource(R.drawable.a_convert_et_shape);
                                // Multi-select uses code 10008 whether or not the options are
                                // filtered by a controlling field. Only isyilai differs.
                                if (!StringUtils.isEmpty(dependContain(fieldlist.fieldProperty.id))) {
                                    Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                    List<String> fieldpro = new ArrayList<>();
                                    fieldpro.add(fieldlist.fieldProperty.id);
                                    List<CreateAndEditBean.optionsModel> mLables = addcontrolContainerData(fieldpro, dependContain(fieldlist.fieldProperty.id)).get(fieldlist.fieldProperty.id);
                                    intent.putExtra("listcreatandedit", (Serializable) mLables);
                                    intent.putExtra("content", right_tv.getText().toString());
                                    intent.putExtra("yilai", "yilai");
                                    startActivityForResult(intent, 10008);
                                    isyilai = true;
                                } else {
                                    Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                    intent.putExtra("listcreatandedit", (Serializable) fieldlist.options);
                                    intent.putExtra("content", right_tv.getText().toString());
                                    startActivityForResult(intent, 10008);
                                    isyilai = false;
                                }
                            }
                        });
                        setListenerForTv(right_tv);
                        itemView_tv = right_tv;
                    } else if ("U".equals(fieldlist.fieldProperty.type) || ("IMG".equals(fieldlist.fieldProperty.type) && "url".equals(fieldlist.fieldProperty.expressionType))) {//URL类型
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if ("X".equals(fieldlist.fieldProperty.type) || "J".equals(fieldlist.fieldProperty.type)) {//长文X 通话记录J
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        // The cap is 4000 characters unless length parses as an integer.
                        // Non-numeric text falls back to 4000.
                        int maxlength = 4000;
                        if (fieldlist.fieldProperty.length != null && !"".equals(fieldlist.fieldProperty.length)) {
                            try {
                                maxlength = Integer.parseInt(fieldlist.fieldProperty.length);
                            } catch (Exception e) {
                                maxlength = 4000;
                            }
                        }
                        final int finalLeng = maxlength;
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_x_name);
                        final EditText type_x_inpute = (EditText) itemView.findViewById(R.id.type_x_inpute);
                        final ImageView asr_voice = (ImageView) itemView.findViewById(R.id.asr_voice);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_x_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        final TextView text_length = (TextView) itemView.findViewById(R.id.text_length);
                        // The filter drops the whole inserted chunk, not only the emoji, when any
                        // character falls in one of three ranges: two supplementary blocks written
                        // as surrogate pairs, and U+2600 to U+27FF. Returning null keeps the
                        // source unchanged. The pattern is compiled again on every call.
                        InputFilter Emoji = new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                Pattern emoji = Pattern.compile("[\ud83c\udC00-\ud83c\udfff]|[\ud83d\udC00-\ud83d\udfff]|[\u2600-\u27ff]",
                                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                                Matcher emojiMatcher = emoji.matcher(source);
                                if (emojiMatcher.find()) {
                                    return "";
                                }
                                return null;
                            }
                        };
                        // The length cap runs before the emoji filter. Filters also apply to
                        // setText, so a default value longer than maxlength is cut when it is
                        // shown.
                        type_x_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength), Emoji});
                        // Taking the touch stream from the parent lets the long text box scroll
                        // inside the outer scroll view. The parent gets it back on ACTION_UP.
                        // Returning false leaves normal EditText handling in place.
                        type_x_inpute.setOnTouchListener(new View.OnTouchListener() {//让EditText可以滑动
                            public boolean onTouch(View v, MotionEvent event) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                return false;
                            }
                        });
                        type_x_inpute.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The counter shows typed/remaining. For example, a cap of 4000
                                // with 10 characters typed shows "10/3990". At zero remaining, the
                                // voice button turns grey and is disabled.
                                int num = finalLeng - s.length();
                                text_length.setText(s.length() + "/" + num);
                                if (type_x_inpute.getText().length() > finalLeng) {
                                    Toast.makeText(mContext, "最多输入" + finalLeng + "字", Toast.LENGTH_SHORT).show();
                                }
                                asr_voice.setColorFilter(num <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                                asr_voice.setEnabled(num > 0);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Every edit of a long text re-evaluates the dynamic show/hide
                                // rules through refdontai.
                                refdontai(DongTaiList, "");
                            }
                        });

                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_x_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_x_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        if (type_x_inpute.getText() != null) {
                            type_x_inpute.setSelection(type_x_inpute.getText().length());
                        }

                        asr_voice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Voice input receives the number of characters still free as its
                                // limit. The recognised text is inserted at the cursor, and the
                                // cursor then moves to the end.
                                int num = finalLeng - type_x_inpute.getText().length();
                                AsrRecognizerService.Companion.openAsrDialog((FragmentActivity) mContext, num, new SpeechToTextDialog.SpeechTextListener() {
                                    @Override
                                    public void onResult(CharSequence result) {
                                        int start = type_x_inpute.getSelectionStart();
                                        type_x_inpute.getText().insert(start, result);
                                        type_x_inpute.setSelection(type_x_inpute.getText().length());
                                    }
                                });
                            }
                        });

                        ChangeBackGround(type_x_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        itemView_tv = type_x_inpute;
                    } else if ("A".equals(fieldlist.fieldProperty.type)) {//富文本
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.richedit_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        final FuWenBenEdittext fuWenBenEdittext = (FuWenBenEdittext) itemView.findViewById(R.id.richeditor_cae);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_x_name);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        // The rich-text label always starts with one space.
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, " " + fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        final int posfin = FuwenBenPos;
                        fuWenBenEdittext.setStartPicture(new FuWenBenEdittext.startPicture() {
                            @Override
                            public void startSelectPicture() {
                                // The flag and clickPos tell the picture result which rich-text
                                // editor it belongs to. The camera uses 302 and the gallery uses
                                // 303, with at most one picture.
                                fuwenbenclick = "true";
                                clickPos = posfin;
                                final String extraData = fieldlist.fieldProperty.name;
                                FileSelectDialog dialog = new FileSelectDialog(EditorActivity.this, 0, 1);
                                dialog.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                                    @Override
                                    public void shoot() {
                                        super.shoot();
                                        MediaCameraCompat.getInstance().dispatchCaptureIntent(EditorActivity.this, REQUEST_CODE_302, extraData);
                                    }

                                    @Override
                                    public void selectPhoto() {
                                        super.selectPhoto();
                                        Intent intent = new Intent(EditorActivity.this, MediaFileListActivity.class);
                                        intent.putExtra("max_select", 1);
                                        intent.putExtra("extra_data", fieldlist.fieldProperty.name);
                                        startActivityForResult(intent, REQUEST_CODE_303);
                                    }
                                });
                                dialog.show();
                            }
                        });
                        // FuwenBenPos advances only for rich-text rows, so posfin counts rich-text
                        // editors, not rows.
                        fuWenBenEdittext.setTexts(fieldlist.fieldValue);
                        FuwenBenPos++;
                        listfuwenben.add(fuWenBenEdittext);
                    } else if ("V".equals(fieldlist.fieldProperty.type)) {//面板 不支持 不显示

                    } else if ("Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type)) {//单选Y多选M
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        ImageView search_img = (ImageView) itemView.findViewById(R.id.search_img);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        search_img.setVisibility(View.VISIBLE);
                        img_down.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                            type_l_inpute.setText(fieldlist.fieldValue);
                        }
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        type_l_inpute.setText(fieldlist.fieldValue);
                        // The returned id is the stored id, which is kept even if the owner
                        // default below changes the shown name.
                        Returnvalue = fieldlist.fieldValueId;
                        //新建时所有人默认为当前登录用户
                        if (("bfa".equals(prefix) || "bef".equals(prefix)) && "belongtoid".equals(fieldlist.fieldProperty.name)) {
                            type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                            searchMap.put(fieldlist.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                        }
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                sessionfieldname = fieldlist.fieldProperty.name;
                                mTextView = type_l_inpute;
                                Intent intent = new Intent(mContext, GuanJianSelectActivity.class);
                                try {
                                    // lkdp uses the "_lkid" entry if present and otherwise the
                                    // other key. Any failure while building it is logged, and the
                                    // picker opens without lkdp.
                                    if (fieldlist.fieldProperty.currentObjFields != null) {
                                        intent.putExtra("lkdp", intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid") == null ?
                                                intentSearch(fieldlist.fieldProperty.currentObjFields, "HSDIHSI") :
                                                intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if ("M".equals(fieldlist.fieldProperty.type)) {
                                    intent.putExtra("type", "M");
                                }
                                intent.putExtra("lktp", fieldlist.fieldProperty.lookupObj);
                                intent.putExtra("lknm", fieldlist.fieldProperty.id);
                                intent.putExtra("objectApiName", fieldlist.objectApiName);
                                intent.putExtra("name", fieldlist.fieldProperty.label);//控件名称
                                intent.putExtra("objname", fieldlist.objectName);
                                intent.putExtra("search", type_l_inpute.getText().toString());
                                intent.putExtra("value", fieldlist.fieldValue);
                                startActivityForResult(intent, 10003);
                            }
                        });
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        // If an id is already stored, chazhaodaizhi is called with it for this
                        // field.
                        if (!TextUtils.isEmpty(fieldlist.fieldValueId)) {
                            chazhaodaizhi(fieldlist.fieldValueId, fieldlist.fieldProperty.name);
                        }
                        itemView_tv = type_l_inpute;
                    } else if ("MR".equals(fieldlist.fieldProperty.type)) {//相关对象或者字段，可多选
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        ImageView search_img = (ImageView) itemView.findViewById(R.id.search_img);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        img_down.setVisibility(View.GONE);
                        search_img.setVisibility(View.VISIBLE);
                        type_l_inpute.setText(fieldlist.fieldValue);
                        Returnvalue = fieldlist.fieldValueId;
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_l_inpute;
                                sessionfieldname = fieldlist.fieldProperty.name;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                Intent intent = new Intent(mContext, GuanJianSelectActivity.class);
                                if (fieldlist.fieldProperty.currentObjFields != null) {
                                    intent.putExtra("lkdp", intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid") == null ?
                                            intentSearch(fieldlist.fieldProperty.currentObjFields, "_l11kid") :
                                            intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid"));
                                }
                                intent.putExtra("lktp", fieldlist.fieldProperty.lookupObj);
                                intent.putExtra("lknm", fieldlist.fieldProperty.id);
                                intent.putExtra("objectApiName", fieldlist.objectApiName);
                                intent.putExtra("duoxuan", "1");//多选
                                intent.putExtra("objname", fieldlist.objectName);
                                intent.putExtra("name", fieldlist.fieldProperty.label);
                                // When searchMapone has any entry, for any field, the current
                                // value and name come from the session maps. Otherwise the server
                                // value and id are sent.
                                if (searchMapone.size() > 0) {
                                    intent.putExtra("value", searchMapone.get(fieldlist.fieldProperty.name));
                                    intent.putExtra("valueName", searchMapName.get(fieldlist.fieldProperty.name));
                                } else {
                                    intent.putExtra("value", fieldlist.fieldValueId);
                                    intent.putExtra("valueName", fieldlist.fieldValue);
                                }
                                startActivityForResult(intent, 10004);
                            }
                        });
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        itemView_tv = type_l_inpute;
                    } else if ("H".equals(fieldlist.fieldProperty.type)) {//电话
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        // Phone rows take digits only. No sign, decimal point or "+" can be typed.
                        type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if ("E".equals(fieldlist.fieldProperty.type) || "Z".equals(fieldlist.fieldProperty.type)) {//邮箱E 百分比Z
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if ("R".equals(fieldlist.fieldProperty.type) || ("IMG".equals(fieldlist.fieldProperty.type) && "ffeEventPicture01".equals(fieldlist.fieldProperty.id))) {//多图 不显示

                    } else if ("IMG".equals(fieldlist.fieldProperty.type) && !"url".equals(fieldlist.fieldProperty.expressionType)) {//图片
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.viewhardcount);
                        final TextView textname = (TextView) itemView.findViewById(R.id.textname);
                        pushImg = (TextView) itemView.findViewById(R.id.pushImg);
                        final GridViewForScrollView gridView_pushimg = (GridViewForScrollView) itemView.findViewById(R.id.gridview_pushimg);
                        xian_line = (TextView) itemView.findViewById(R.id.xian_line);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        final List<ImageFolderBean> listimg = new ArrayList<>();
                        if (!TextUtils.isEmpty(fieldlist.fieldValue)) {
                            // Stored pictures are ";"-separated ids. "a;b" gives two tiles, each
                            // loaded through UrlManager.viewImg and typed as jpg.
                            String IMGID[] = fieldlist.fieldValue.split(";");
                            for (int a = 0; a < IMGID.length; a++) {
                                ImageFolderBean imageFolderBean = new ImageFolderBean();
                                imageFolderBean.path = UrlManager.viewImg(IMGID[a]);
                                imageFolderBean.imageType = "jpg";
                                imageFolderBean.imageID = IMGID[a];
                                listimg.add(imageFolderBean);
                            }
                        }

                        String ziduanname = fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label + " (共" + listimg.size() + "张图片)";
                        final String helpText = fieldlist.fieldProperty.helpText;
                        FieldHelpTextUtil.applyLabelWithHelp(this, textname, null, ziduanname, helpText);
                        if (!ListUtils.isEmpty(listimg)) {
                            // The map entry exists only when the field already has pictures. It is
                            // the same list object the adapter shows, so deletes change both.
                            mAddImageArrayMap.put(fieldlist.fieldProperty.name, listimg);
                            imagepustadapter = new GridViewInputImgAdapter(this, listimg, fieldlist.fieldProperty.name);
                            //图片预览
                            imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                @Override
                                public void show(int position, String imageUrl) {
                                    if (listimg != null) {
                                        ArrayList<FileItem> fileItems = new ArrayList<>();
                                        for (ImageFolderBean imageFolderBean : listimg) {
                                            fileItems.add(new FileItem(imageFolderBean.imageID, imageFolderBean.imageType, imageFolderBean.fileName, Uri.parse(imageFolderBean.path)));
                                        }
                                        PreviewFileActivity.startActivityResult(EditorActivity.this, position, fileItems);
                                    }
                                }
                            });
                            imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                                @Override
                                public void delete(int position) {
                                    String size_content = null;
                                    if (mAddImageArrayMap.get(fieldlist.fieldProperty.name) != null) {
                                        mAddImageArrayMap.get(fieldlist.fieldProperty.name).remove(position);
                                        size_content = fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label + " (共" +
                                                mAddImageArrayMap.get(fieldlist.fieldProperty.name).size() + "张图片)";
                                    }
                                    FieldHelpTextUtil.applyLabelWithHelp(EditorActivity.this, textname, null, size_content, helpText);
                                }
                            });
                            gridView_pushimg.setAdapter(imagepustadapter);
                        }
                        pushImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A result of zero or less from CheckImgNum is treated as no free
                                // slots. The dialog then shows the default value as the limit, or
                                // "1" when it is empty.
                                int posMax = CheckImgNum(fieldlist.fieldProperty.defaultvalue, mAddImageArrayMap.get(fieldlist.fieldProperty.name));
                                if (posMax <= 0) {
                                    MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    dialog.setTitleAndBt("最多支持选择" + (TextUtils.isEmpty
                                            (fieldlist.fieldProperty.defaultvalue) ? "1" : fieldlist.fieldProperty.defaultvalue)
                                            + "张图片", getString(R.string.drawer_close));
                                } else {
                                    // The watermark list is rebuilt from scratch on every tap,
                                    // from the comma-separated watermarkfield. One token becomes
                                    // the current time as "yyyy-MM-dd HH:mm". One is kept as the
                                    // literal token and sets hasAddress. One becomes the current
                                    // user's name. Any other token becomes another field's value
                                    // through getViewForId. Empty tokens and empty lookups are
                                    // skipped.
                                    waterlist.clear();
                                    FileSelectDialog dialog;
                                    if ("1".equals(fieldlist.fieldProperty.watermarkstatus)) {//水印
                                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.watermarkfield)) {
                                            String WATERMARKFIELD[] = fieldlist.fieldProperty.watermarkfield.split(",");
                                            if (WATERMARKFIELD != null) {
                                                for (int k = 0; k < WATERMARKFIELD.length; k++) {
                                                    String fieldname = WATERMARKFIELD[k];
                                                    if (!TextUtils.isEmpty(fieldname)) {
                                                        if (TextUtils.equals("currenttime012345678", fieldname)) {
                                                            waterlist.add(DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm"));
                                                        } else if (TextUtils.equals("currentaddress012345", fieldname)) {
                                                            hasAddress = true;
                                                            waterlist.add(fieldname);
                                                        } else if (TextUtils.equals("currentuser0123456", fieldname)) {
                                                            waterlist.add(UserManager.getManager().getUser().userName);
                                                        } else if (!TextUtils.isEmpty(getViewForId(fieldname))) {
                                                            waterlist.add(getViewForId(fieldname));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Fields with watermarks use the two-argument
                                        // FileSelectDialog constructor. All other fields pass the
                                        // extra argument 1.
                                        dialog = new FileSelectDialog(EditorActivity.this, 0);
                                    } else {
                                        dialog = new FileSelectDialog(EditorActivity.this, 0, 1);
                                    }
                                    dialog.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                                        @Override
                                        public void shoot() {
                                            super.shoot();
                                            MediaCameraCompat.getInstance().dispatchCaptureIntent(EditorActivity.this, REQUEST_CODE_CAMERA, fieldlist.fieldProperty.name);
                                        }

                                        @Override
                                        public void selectPhoto() {
                                            super.selectPhoto();
                                            List<ImageFolderBean> selected = mAddImageArrayMap.get(fieldlist.fieldProperty.name);
                                            ArrayList<FileItem> fileItems = new ArrayList<>();
                                            if (selected != null) {
                                                for (ImageFolderBean imageFolderBean : selected) {
                                                    fileItems.add(new FileItem(imageFolderBean.imageID, imageFolderBean.imageType, imageFolderBean.fileName, Uri.parse(imageFolderBean.path)));
                                                }
                                            }
                                            Intent intent = new Intent(EditorActivity.this, MediaFileListActivity.class);
                                            // max_select is parsed from defaultvalue; an empty one
                                            // is a limit of one, as the add button counts it.
                                            intent.putExtra("max_select", TextUtils.isEmpty(fieldlist.fieldProperty.defaultvalue) ? 1 : Integer.valueOf(fieldlist.fieldProperty.defaultvalue));
                                            intent.putParcelableArrayListExtra("select_data", fileItems);
                                            intent.putExtra("extra_data", fieldlist.fieldProperty.name);
                                            startActivityForResult(intent, REQUEST_CODE_PHOTO);
                                        }
                                    });
                                    dialog.show();
                                    // This records the grid and label that the image results for
                                    // codes 300 and 301 refresh, keyed by field name. Each tap
                                    // replaces the entry.
                                    PushImgBean pushImgBean = new PushImgBean();
                                    pushImgBean.gridViewForScrollView = gridView_pushimg;
                                    pushImgBean.tvname = textname;
                                    pushImgBean.tvlabel = fieldlist.fieldProperty.label;
                                    pushImgBean.name = fieldlist.fieldProperty.name;
                                    pushImgBean.helpText = fieldlist.fieldProperty.helpText;
                                    pushImgBeanMap.put(fieldlist.fieldProperty.name, pushImgBean);
                                }
                            }
                        });
                    } else if ("AD".equals(fieldlist.fieldProperty.type)) {//地址
                        View addressView;
                        // The address layout is chosen by country code. An empty code or CN uses
                        // the default layout, USA has its own layout, and JP and CN_TW share one.
                        // Any other code reuses the section view itself.
                        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                            if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                                addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_usa, null);
                            } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                                addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_jp, null);
                            } else {
                                addressView = section;
                            }
                        } else {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae, null);
                        }
                        if (addressView == null) return;
                        ll_item = (LinearLayout) addressView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) addressView.findViewById(R.id.type_s_namelable);
                        EditText type_s_inpute3 = (EditText) addressView.findViewById(R.id.type_s_inpute3);
                        final TextView type_l_inpute = (TextView) addressView.findViewById(R.id.type_l_inpute);
                        EditText type_s_inpute = (EditText) addressView.findViewById(R.id.type_s_inpute);
                        EditText type_s_inpute1 = (EditText) addressView.findViewById(R.id.type_s_inpute1);
                        EditText type_s_inputeyoubian = (EditText) addressView.findViewById(R.id.type_s_inputeyoubian);
                        ImageView required_img1 = (ImageView) addressView.findViewById(R.id.required_img1);
                        ImageView required_img2 = (ImageView) addressView.findViewById(R.id.required_img2);
                        ImageView required_img5 = (ImageView) addressView.findViewById(R.id.required_img5);
                        ImageView youbian_img = (ImageView) addressView.findViewById(R.id.youbian_img);
                        noread_ll = (LinearLayout) addressView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) addressView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) addressView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) addressView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            required_img1.setVisibility(View.VISIBLE);
                            required_img2.setVisibility(View.VISIBLE);
                            required_img5.setVisibility(View.VISIBLE);
                            youbian_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img1.setVisibility(View.GONE);
                            required_img2.setVisibility(View.GONE);
                            required_img5.setVisibility(View.GONE);
                            youbian_img.setVisibility(View.GONE);
                        }
                        ChangeBackGround(type_s_inpute3, j, i, fieldlist.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inpute1, j, i, fieldlist.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inputeyoubian, j, i, fieldlist.fieldProperty.placeholder);
                        type_l_inpute.setText(fieldlist.address.country);
                        type_s_inpute.setText(fieldlist.address.province);
                        type_s_inpute3.setText(fieldlist.address.city);
                        type_s_inpute1.setText(fieldlist.address.street);
                        type_s_inputeyoubian.setText(fieldlist.address.zipCode);
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_l_inpute;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                startActivityForResult(intent, 10001);
                            }
                        });
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        // From here on, section points at the address view. Later rows in this
                        // section record it as section_View, and this section's
                        // ViewSection.ll_contain refers to it too. ll_section still holds the
                        // original container.
                        section = addressView;
                    } else if ("LT".equals(fieldlist.fieldProperty.type)) {//经纬度
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.location_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        EditText type_weidu_inpute1 = (EditText) itemView.findViewById(R.id.type_weidu_inpute1);
                        EditText type_jingdu_inpute = (EditText) itemView.findViewById(R.id.type_jingdu_inpute);
                        type_weidu_inpute1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        type_jingdu_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        type_weidu_inpute1.setText(fieldlist.locationMap.jingweidula);
                        type_jingdu_inpute.setText(fieldlist.locationMap.jingweiduco);
                        ChangeBackGround(type_weidu_inpute1, j, i, fieldlist.fieldProperty.placeholder);
                        ChangeBackGround(type_jingdu_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        FieldHelpTextUtil.applyLabelWithHelp(this, readonly_name, null, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                    } else if ("N".equals(fieldlist.fieldProperty.type) || "count".equals(fieldlist.fieldProperty.type) ||
                            "sum".equals(fieldlist.fieldProperty.type) || "min".equals(fieldlist.fieldProperty.type) ||
                            "max".equals(fieldlist.fieldProperty.type) || "P".equals(fieldlist.fieldProperty.type) ||
                            "C".equals(fieldlist.fieldProperty.type) || "c".equals(fieldlist.fieldProperty.type)) {//数字货币
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        // Number and currency rows accept a sign and a decimal point.
                        type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        String label = fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label;
                        String helpText = fieldlist.fieldProperty.helpText;
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, label, helpText);
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        // This is a one-element array so the anonymous watcher can write to it.
                        // beforeTextChanged stores the text from before each edit here, so
                        // afterTextChanged can restore it.
                        final String[] oldvalue = {""};
                        //坐标字段的标签带后缀
                        if (StringUtils.isNotEmpty(fieldlist.fieldEntity)) {
                            // A coordinate suffix is added to the label only when help text
                            // exists. Without help text the plain label set above stays.
                            if ("co".equals(fieldlist.fieldEntity)) {
                                String coLabel = fieldlist.fieldProperty.label + getResources().getString(R.string.co);
                                if (StringUtils.isEmpty(helpText)) {
                                    if (label == null) {
                                        label = "";
                                    }
                                } else {
                                    label = coLabel;
                                }
                                FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, null, label, helpText);
                            } else if ("la".equals(fieldlist.fieldEntity)) {
                                String laLabel = fieldlist.fieldProperty.label + getResources().getString(R.string.la);
                                if (StringUtils.isEmpty(helpText)) {
                                    if (label == null) {
                                        label = "";
                                    }
                                } else {
                                    label = laLabel;
                                }
                                FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, null, label, helpText);
                            }
                        }
                        type_s_inpute.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                oldvalue[0] = type_s_inpute.getText().toString();
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Input rules for number fields. A lone "." is cleared. When
                                // decimalPlaces is set and is not "0", the integer part may have
                                // length - decimalPlaces - 1 digits: with length 18 and 2 places
                                // that is 15 digits, and "12.345" fails because it has 3 places.
                                // Without decimalPlaces the whole text, sign included, is compared
                                // with length. length and decimalPlaces must parse as integers
                                // here, or Integer.valueOf throws from inside the watcher.
                                if (!s.toString().equals("")) {
                                    if (s.toString().contains(".") && s.toString().length() == 1) {
                                        type_s_inpute.setText("");
                                    } else if (fieldlist.fieldProperty.decimalPlaces != null && !"".equals(fieldlist.fieldProperty.decimalPlaces) && !"0".equals(fieldlist.fieldProperty.decimalPlaces)) {//小数
                                        int length = Integer.valueOf(fieldlist.fieldProperty.length) - Integer.valueOf(fieldlist.fieldProperty.decimalPlaces) - 1;//总长度 减 小数位 减一个.
                                        if (s.toString().indexOf(".") < 0) {//没有小数点
                                            if (s.toString().length() > length) {//整数最大位数
                                                // The text is rolled back only when the saved text
                                                // is shorter than length. A text that is already too
                                                // long is left in place, and only the toast appears.
                                                // Calling setText from afterTextChanged runs this
                                                // watcher again on the restored text.
                                                if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                    type_s_inpute.setText(oldvalue[0]);
                                                }
                                                View toast_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = (TextView) toast_view.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大位数为" + length);
                                                ToastUtil toastUtil = new ToastUtil(mContext, toast_view, Toast.LENGTH_SHORT);
                                                toastUtil.Indefinite(mContext, "", 3000).show();
                                            }
                                        } else {
                                            String intPart = s.toString().substring(0, s.toString().indexOf("."));//小数点前
                                            String decimalPart = s.toString().substring(s.toString().indexOf("."), s.toString().length());//小数点后包括小数点
                                            if (intPart.length() > length) {//整数最大位数
                                                if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                    type_s_inpute.setText(oldvalue[0]);
                                                }
                                                View toast_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = (TextView) toast_view.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大位数为" + length);
                                                ToastUtil toastUtil = new ToastUtil(mContext, toast_view, Toast.LENGTH_SHORT);
                                                toastUtil.Indefinite(mContext, "", 3000).show();
                                            } else if ((decimalPart.length() - 1) > Integer.valueOf(fieldlist.fieldProperty.decimalPlaces)) {//小数点后不能超过
                                                // While isdaizhinum is set, too many fraction digits
                                                // are accepted without rollback or toast. This
                                                // applies only to the fraction check. The
                                                // integer-digit checks still run.
                                                if (isdaizhinum) {
                                                    return;
                                                }
                                                if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                    type_s_inpute.setText(oldvalue[0]);
                                                }
                                                View toast_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = (TextView) toast_view.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldlist.fieldProperty.label + "小数点后最大位数为" + fieldlist.fieldProperty.decimalPlaces);
                                                ToastUtil toastUtil = new ToastUtil(mContext, toast_view, Toast.LENGTH_SHORT);
                                                toastUtil.Indefinite(mContext, "", 3000).show();
                                            }
                                        }
                                    } else if (s.toString().length() > Integer.valueOf(fieldlist.fieldProperty.length)) {//整数
                                        if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                            type_s_inpute.setText(oldvalue[0]);
                                        }
                                        View toast_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                        TextView white_crying_face_titles = (TextView) toast_view.findViewById(R.id.white_crying_face_titles);
                                        white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大值为" + fieldlist.fieldProperty.length);
                                        ToastUtil toastUtil = new ToastUtil(mContext, toast_view, Toast.LENGTH_SHORT);
                                        toastUtil.Indefinite(mContext, "", 3000).show();
                                    }
                                }
                                // Number rows refresh the dynamic visibility rules only when
                                // DongTaiList has entries. Long text rows and checkboxes call
                                // refdontai every time.
                                if (!ListUtils.isEmpty(DongTaiList)) {
                                    refdontai(DongTaiList, "");
                                }
                            }
                        });
                        itemView_tv = type_s_inpute;
                    } else if ("attach".equals(fieldlist.fieldProperty.type)) {//附件 不支持 不显示

                    } else if ("FL".equals(fieldlist.fieldProperty.type)) {//文件
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.field_layout, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.viewhardcount);
                        final TextView textname = (TextView) itemView.findViewById(R.id.textname);
                        final TextView pushfield = (TextView) itemView.findViewById(R.id.pushfield);
                        final RecyclerView recycleview_pushfile = (RecyclerView) itemView.findViewById(R.id.recycleview_pushfile);
                        xian_line = (TextView) itemView.findViewById(R.id.xian_line);
                        String helpText = fieldlist.fieldProperty.helpText;
                        FieldHelpTextUtil.applyFileFieldLabelWithHelp(this, textname, fieldlist.fieldProperty.label,
                                String.format(getResources().getString(R.string.zuiduozhichi), fieldlist.fieldProperty.defaultvalue), helpText, 25);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        List<FileItem> listfile = new ArrayList<>();
                        // Stored files are turned into FileItems with their size as a string. The
                        // adapter, its listeners and the map entry exist only when the field
                        // already has files.
                        if (!ListUtils.isEmpty(fieldlist.filesList)) {
                            for (int y = 0; y < fieldlist.filesList.size(); y++) {
                                listfile.add(new FileItem(fieldlist.filesList.get(y).id, fieldlist.filesList.get(y).type, fieldlist.filesList.get(y).name, fieldlist.filesList.get(y).fileSize + "", 0, 0, 0, null, fieldlist.filesList.get(y).fileContentId));
                            }
                            mAddFileArrayMap.put(fieldlist.fieldProperty.name, listfile);

                            final RecycleInputFileAdapter adapter = new RecycleInputFileAdapter(this, mAddFileArrayMap.get(fieldlist.fieldProperty.name));
                            adapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
                                @Override
                                public void onItemDeleteClicked(View v, int position) {
                                    if (mAddFileArrayMap.get(fieldlist.fieldProperty.name) != null) {
                                        mAddFileArrayMap.get(fieldlist.fieldProperty.name).remove(position);
                                    }
                                }
                            });
                            adapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {//item的点击
                                @Override
                                public void onItemClicked(View v, int position) {
                                    if (mAddFileArrayMap.get(fieldlist.fieldProperty.name) != null) {
                                        // A file with an id is previewed from the server, and a
                                        // local picture is previewed by URI. Anything else is
                                        // handed to another app through EaseCompat.openFile.
                                        if (!TextUtils.isEmpty(mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).id)) {
                                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                            intent.putExtra("ID", mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).id);
                                            intent.putExtra("TYPE", mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).mimeType);
                                            intent.putExtra("fileContentId", mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).extra);
                                            intent.putExtra("iscreat", "true");
                                            intent.putExtra("type", 2);
                                            startActivity(intent);
                                        } else if (isPicType(mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).mimeType)) {
                                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                            intent.putExtra("TYPE", mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).mimeType);
                                            intent.putExtra("URL", mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).uri);
                                            intent.putExtra("fileContentId", fieldlist.filesList.get(position).fileContentId);
                                            intent.putExtra("iscreat", "true");
                                            startActivity(intent);
                                        } else {//调用第三方软件打开
                                            EaseCompat.openFile(mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).uri, EditorActivity.this);
                                        }
                                    }
                                }
                            });

                            if (recycleview_pushfile != null) {
                                recycleview_pushfile.setAdapter(adapter);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                // 设置布局管理器
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recycleview_pushfile.setLayoutManager(layoutManager);
                            }
                        }
                        pushfield.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The upload button checks the free slot count the same way images
                                // do. It then passes the remaining count to uploadFileNewVersion
                                // and registers the list for the result.
                                int imgMax = CheckImgNum(fieldlist.fieldProperty.defaultvalue, mAddFileArrayMap.get(fieldlist.fieldProperty.name));
                                if (imgMax <= 0) {
                                    MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    String maxCount = TextUtils.isEmpty(fieldlist.fieldProperty.defaultvalue) ? "1" : fieldlist.fieldProperty.defaultvalue;
                                    dialog.setTitleAndBt(getString(R.string.file_count_max, maxCount), getString(R.string.drawer_close));
                                } else {
                                    uploadFileNewVersion(fieldlist.fieldProperty.name,
                                            CheckImgNum(fieldlist.fieldProperty.defaultvalue, mAddFileArrayMap.get(fieldlist.fieldProperty.name)));
                                    PushImgBean pushImgBean = new PushImgBean();
                                    pushImgBean.recyclerView = recycleview_pushfile;
                                    pushImgBean.tvname = textname;
                                    pushImgBean.tvlabel = fieldlist.fieldProperty.label;
                                    pushImgBean.name = fieldlist.fieldProperty.name;
                                    pushImgBeanMap.put(fieldlist.fieldProperty.name, pushImgBean);
                                }
                            }
                        });
                        // For file rows, the upload button is stored as imgpushtv in this row's
                        // ViewValue.
                        pushImg = pushfield;
                    } else if ("XGXMC".equals(fieldlist.fieldProperty.type)) {//相关项
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        ImageView search_img = (ImageView) itemView.findViewById(R.id.search_img);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        img_down.setVisibility(View.GONE);
                        search_img.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                            type_l_inpute.setText(fieldlist.fieldValue);
                        }
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        type_l_inpute.setText(fieldlist.fieldValue);

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                sessionfieldname = fieldlist.fieldProperty.name;
                                mTextView = type_l_inpute;
                                Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                                // Fields named whoid, or labelled "名称" or "Name", open the name
                                // picker under code 100. An empty text starts on the lead object.
                                // Otherwise the picker starts on the object picked before.
                                if ("whoid".equals(fieldlist.fieldProperty.name) || "名称".equals(fieldlist.fieldProperty.label) ||
                                        "Name".equals(fieldlist.fieldProperty.label)) {
                                    if (StringUtils.isEmpty(type_l_inpute.getText().toString())) {
                                        intent.putExtra("NewObjId", "lead");
                                        if ("en".equals(mEns)) {
                                            intent.putExtra("NewObjName", "Lead1");
                                        } else {
                                            intent.putExtra("NewObjName", "潜在客户");
                                        }
                                    } else {
                                        intent.putExtra("NewObjId", mingChengObjId);
                                        intent.putExtra("NewObjName", mingChengObjName);
                                    }
                                    intent.putExtra("mMcheng", "mingcheng");
                                    // The fallback "004" is used only when the prefix is exactly
                                    // "". A null prefix is passed as it is.
                                    if ("".equals(mPrefixMingCheng)) {
                                        intent.putExtra("mPrefix", "004");
                                    } else {
                                        intent.putExtra("mPrefix", mPrefixMingCheng);
                                    }
                                    intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                    intent.putExtra("editIsEditMing", editIsEditMing);
                                    startActivityForResult(intent, 100);//请求码
                                } else {
                                    // Other related items open under code 10 and start on
                                    // opportunity when either the text or OBJID is empty.
                                    if (StringUtils.isEmpty(type_l_inpute.getText().toString()) || StringUtils.isEmpty(OBJID)) {
                                        intent.putExtra("NewObjId", "opportunity");
                                        if ("en".equals(mEns)) {
                                            intent.putExtra("NewObjName", "Opportunities");
                                        } else {
                                            intent.putExtra("NewObjName", "业务机会");
                                        }

                                    } else {
                                        intent.putExtra("NewObjId", OBJID);
                                        intent.putExtra("NewObjName", OBJNAME);
                                    }
                                    intent.putExtra("mMcheng", "xiangguanxiang");
                                    intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                    if (!"".equals(mPrefixXiangGuan)) {
                                        intent.putExtra("mPrefix", mPrefixXiangGuan);
                                    }
                                    startActivityForResult(intent, 10);//请求码
                                }
                            }
                        });
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    }
                } else if (!"IMG".equals(fieldlist.fieldProperty.type) || "url".equals(fieldlist.fieldProperty.expressionType)) {//只读模式
                    if (!"FL".equals(fieldlist.fieldProperty.type)) {
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        TextView readonly_value = (TextView) itemView.findViewById(R.id.readonly_lable);
                        FieldHelpTextUtil.applyLabelWithHelp(this, readonly_name, null,
                                fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            readonly_value.setText(fieldlist.fieldProperty.defaultvalue);
                            // Option-type fields return their id. Other types return the shown
                            // text.
                            if ("L".equals(fieldlist.fieldProperty.type) || "ct".equals(fieldlist.fieldProperty.type)
                                    || "Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type) || "MR".equals(fieldlist.fieldProperty.type)) {//选项类字段传id
                                Returnvalue = fieldlist.fieldProperty.defaultvalueid;
                            } else {
                                Returnvalue = fieldlist.fieldProperty.defaultvalue;
                            }
                        } else {
                            readonly_value.setText(fieldlist.fieldValue);
                            if ("L".equals(fieldlist.fieldProperty.type) || "ct".equals(fieldlist.fieldProperty.type)
                                    || "Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type) || "MR".equals(fieldlist.fieldProperty.type)) {//选项类字段传id
                                Returnvalue = fieldlist.fieldValueId;
                            } else {
                                Returnvalue = fieldlist.fieldValue;
                            }
                        }
                        // The shown text is always written under the field name. The exception is
                        // an empty record type, which is written under name + "READ_ONLY_NAME".
                        if (StringUtils.isNotEmpty(readonly_value.getText())) {
                            putObject(fieldlist.fieldProperty.name, readonly_value.getText().toString(), true);
                        } else {
                            if ("recordtype".equals(fieldlist.fieldProperty.name)) {
                                putObject(fieldlist.fieldProperty.name + "READ_ONLY_NAME", readonly_value.getText().toString(), true);
                            } else {
                                putObject(fieldlist.fieldProperty.name, readonly_value.getText().toString(), true);
                            }

                        }
                        // A stored id goes into searchMap, and the shown text goes in under name +
                        // "READ_ONLY_NAME".
                        if (StringUtils.isNotEmpty(fieldlist.fieldValueId)) {
                            searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldValueId);
                            searchMap.put(fieldlist.fieldProperty.name + "READ_ONLY_NAME", readonly_value.getText().toString());
                        }
                        // On these create screens, the read-only owner is replaced by the current
                        // user after the stored id was put in.
                        if (("bfa".equals(prefix) || "bef".equals(prefix)) && "belongtoid".equals(fieldlist.fieldProperty.name)) {
                            readonly_value.setText(RunTimeManager.getInstance().getUserName());
                            searchMap.put(fieldlist.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                        }

                        setListenerForTv(readonly_value);
                        // A read-only type field takes eventSubject as its value and is hidden. It
                        // is still recorded in viewMap.
                        if ("type".equals(fieldlist.fieldProperty.name)) {
                            putObject(fieldlist.fieldProperty.name, eventSubject, true);
                            itemView.setVisibility(View.GONE);
                        }
                        //回显相关项的值
                        if (!TextUtils.isEmpty(fieldlist.fieldValueId) && ("Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type))) {
                            chazhaodaizhi(fieldlist.fieldValueId, fieldlist.fieldProperty.name);
                        }
                        itemView_tv = readonly_value;
                    }
                } else {//只读模式的图片
                    itemView = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                    TextView textname = (TextView) itemView.findViewById(R.id.textname);
                    TextView pushImgView = (TextView) itemView.findViewById(R.id.pushImg);
                    GridViewForScrollView gridView_pushimg = (GridViewForScrollView) itemView.findViewById(R.id.gridview_pushimg);
                    imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                    if ("1".equals(fieldlist.fieldProperty.required)) {
                        imgRequired.setVisibility(View.VISIBLE);
                    } else {
                        imgRequired.setVisibility(View.GONE);
                    }
                    String ziduanname = fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label;
                    FieldHelpTextUtil.applyLabelWithHelp(this, textname, null, ziduanname, fieldlist.fieldProperty.helpText);
                    List<ImageFolderBean> listimg = new ArrayList<>();
                    if (!TextUtils.isEmpty(fieldlist.fieldValue)) {
                        String IMGID[] = fieldlist.fieldValue.split(";");
                        for (int a = 0; a < IMGID.length; a++) {
                            ImageFolderBean imageFolderBean = new ImageFolderBean();
                            imageFolderBean.path = UrlManager.viewImg(IMGID[a]);
                            imageFolderBean.imageType = "jpg";
                            imageFolderBean.imageID = IMGID[a];
                            listimg.add(imageFolderBean);
                        }
                    }
                    if (!ListUtils.isEmpty(listimg)) {
                        imagepustadapter = new GridViewInputImgAdapter(this, listimg, true, fieldlist.fieldProperty.name);
                        gridView_pushimg.setAdapter(imagepustadapter);
                    }
                    pushImgView.setVisibility(View.GONE);
                }
                // Each row that produced a view is recorded twice. viewMap gets the full
                // ViewValue. yemianBujuLayoutData gets a reduced copy with only the required,
                // read-only, parent, name and read-only-view fields. section and position are the
                // indexes i and j after the location rows were inserted.
                if (itemView != null) {
                    ll_section.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    CreateAndEditFragment.ViewValue temp_params = new CreateAndEditFragment.ViewValue();
                    CreateAndEditFragment.ViewValue temp_params1 = new CreateAndEditFragment.ViewValue();
                    temp_params.isRequired = fieldlist.fieldProperty.required;
                    temp_params1.isRequired = fieldlist.fieldProperty.required;
                    temp_params.ll_item = ll_item;
                    temp_params.imageViewBT = imgRequired;
                    temp_params1.imageViewBT = imgRequired;
                    temp_params.imgpushtv = pushImg;
                    temp_params.imgdeleteimg = null;
                    temp_params.line_xian_img = xian_line;
                    temp_params.ll_noreadonly = noread_ll;
                    temp_params.ll_readonly = include_readonly;
                    temp_params.readonly_tv = readonly_lable;
                    temp_params1.ll_noreadonly = noread_ll;
                    temp_params1.ll_readonly = include_readonly;
                    temp_params1.readonly_tv = readonly_lable;
                    temp_params.type = fieldlist.fieldProperty.type;
                    temp_params.zentarioImgType = fieldlist.fieldProperty.expressionType;
                    temp_params.viewvalue = itemView;
                    temp_params.section = i;
                    temp_params.position = j;
                    temp_params.section_View = section;
                    temp_params.fieldValue = fieldlist.fieldValue;//初始值，为了查重
                    temp_params.name = fieldlist.fieldProperty.name;
                    temp_params1.name = fieldlist.fieldProperty.name;
                    temp_params.ReturnvalueID = Returnvalue;
                    temp_params.fieldValueId = fieldlist.fieldValueId;
                    if (StringUtils.isNotEmpty(fieldlist.objectApiName)) {
                        temp_params.objname = fieldlist.objectApiName.toLowerCase();
                    }
                    temp_params.fieldPropertyID = fieldlist.fieldProperty.id;
                    temp_params.readonly = fieldlist.fieldProperty.readonly;
                    temp_params1.readonly = fieldlist.fieldProperty.readonly;
                    temp_params.itemView_tv = itemView_tv;
                    temp_params.parentId = fieldlist.fieldProperty.parentId;
                    temp_params1.parentId = fieldlist.fieldProperty.parentId;
                    viewMap.add(temp_params);
                    yemianBujuLayoutData.add(temp_params1);
                    // Rows that fill in an initial value set morentianxie, so the row is marked
                    // through MarkClick once. The flag is cleared only here, after a row is
                    // registered.
                    if (morentianxie) {//有默认值时标记一次
                        MarkClick(j, i);
                    }
                    // The reset happens only in this branch. A row that sets the flag but produces
                    // no view passes it on to the next registered row.
                    morentianxie = false;
                } else {
                    LogUtils.d("目前还没配置的字段", fieldlist.fieldProperty.type +
                            fieldlist.fieldProperty.label);
                }

            }
            //分组内有必填字段时显示分组
            boolean boolc = false;
            // Each section is shown only when at least one of its fields is required. The check
            // includes the inserted location rows, which always have required "0", so they never
            // make a section visible.
            for (int c = 0; c < sectionsModels.get(i).fieldList.size(); c++) {
                if (ListUtils.isEmpty(sectionsModels.get(i).fieldList)) return;
                if (sectionsModels.get(i).fieldList.get(c).fieldProperty != null) {
                    if ("1".equals(sectionsModels.get(i).fieldList.get(c).fieldProperty.required)) {
                        boolc = true;
                    }
                }
            }
            CreateAndEditFragment.ViewSection viewSection = new CreateAndEditFragment.ViewSection();
            viewSection.id = sectionsModels.get(i).selectionsId;
            viewSection.name = sectionsModels.get(i).selectionsName;
            viewSection.ll_contain = section;
            viewSection.isshow = boolc;
            viewMapSection.add(viewSection);
        }
        // This must run after every section and row is registered, because the collected view
        // lists are complete only at this point.
        setDataView();
    }

    /**
     * Returns how many more pictures may be added: num minus list.size(). An empty num counts as a
     * limit of 1. For example, "5" with 2 pictures gives 3, and "1" with 3 pictures gives -2. A
     * non-numeric num or a null list returns 1.
     */
    public  Integer CheckImgNum(String num, List list){//检查可添加的图片数
        Integer picSize=0;
        try {
            if(TextUtils.isEmpty(num)){
                picSize=1-list.size();
            }else{
                picSize=Integer.valueOf(num)-list.size();
            }
        } catch (Exception e) {
            return 1;
        }
        return picSize;
    }

    /**
     * Pre-fills known fields by name from the event, current location, distance, clock and
     * logged-in user. Most fields show a value and also record it with putObject.
     */
    public void setDataView(){
        for (int i = 0; i < viewMap.size(); i++) {
            if("name".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(eventSubject);
                }
                // name and subject are recorded even when no text view exists, but position,
                // altitude and coordinates are recorded only when the view exists.
                putObject(viewMap.get(i).name, eventSubject,true);
            }
            if("subject".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(eventSubject+"["+caename+"]");
                }
                putObject(viewMap.get(i).name, eventSubject+"["+caename+"]",true);
            }
            // For type only the visible text is set. No value is recorded through putObject.
            if("type".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(eventSubject);
                }
            }
            if("position".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null&&currentLoc!=null&&!TextUtils.isEmpty(currentLoc.getAddress())){
                    viewMap.get(i).itemView_tv.setText(currentLoc.getAddress());
                    putObject(viewMap.get(i).name,currentLoc.getAddress(),true);
                }
            }
            if("altitude".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null&&currentLoc!=null&&!TextUtils.isEmpty(currentLoc.getHaiba())){
                    double haiba;
                    // The string "4.9e-324" is treated as no altitude and shown as 0.00.
                    if("4.9e-324".equals(currentLoc.getHaiba())){
                        haiba=0.0;
                    }else{
                        haiba= Double.valueOf(currentLoc.getHaiba());
                    }
                    String haibas;
                    // Zero is formatted by hand because "#.00" needs no integer digit. 12.3
                    // becomes "12.30", but 0.5 would become ".50".
                    if(haiba!=0.0){
                        DecimalFormat df = new DecimalFormat("#.00");
                        haibas=df.format(haiba);
                    }else{
                        haibas="0.00";
                    }

                    viewMap.get(i).itemView_tv.setText(haibas);
                    putObject(viewMap.get(i).name,haibas,true);
                }
            }
            if("jingweidula".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null&&currentLoc!=null&&!TextUtils.isEmpty(currentLoc.getLatitude()+"")){
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLatitude()+"");
                    putObject(viewMap.get(i).name,currentLoc.getLatitude()+"",true);
                }
            }
            if("jingweiduco".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null&&currentLoc!=null&&!TextUtils.isEmpty(currentLoc.getLongitude()+"")){
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLongitude()+"");
                    putObject(viewMap.get(i).name,currentLoc.getLongitude()+"",true);
                }
            }
            if ("signindistance".equals(viewMap.get(i).name)) {
                // A distance of "-1" is left out, as is an empty one.
                if (viewMap.get(i).itemView_tv != null && !TextUtils.isEmpty(distance) && !"-1".equals(distance)) {
                    viewMap.get(i).itemView_tv.setText(distance);
                    putObject(viewMap.get(i).name, distance,true);
                }
            }
            if("expiredate".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd",new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd",new Date(System.currentTimeMillis())),true);
            }
            if("begintime".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss",new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss",new Date(System.currentTimeMillis())),true);
            }
            if("endtime".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss",new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss",new Date(System.currentTimeMillis())),true);
            }

            if(StringUtils.isNotBlank(eventWhoId)){
                // This local prefix shadows the field of the same name, so the objId sent by
                // GetDependData is not changed here.
                String prefix=  StringUtils.substring(eventWhoId, 0, 3);
                // Only the first three characters are compared. For example, "003xyz" fills whoid,
                // and any other prefix fills relateid instead.
                if(TextUtils.equals(prefix,"003")||TextUtils.equals(prefix,"004")){//ID前缀为003或004时填入whoid
                    if("whoid".equals(viewMap.get(i).name)){
                        if(viewMap.get(i).itemView_tv!=null){
                            viewMap.get(i).itemView_tv.setText(caename);
                        }
                        viewMap.get(i).haveMark=true;
                        searchMap.put(viewMap.get(i).name,eventWhoId);
                        SetReturnvalueID(viewMap.get(i).name,eventWhoId);

                    }
                }else{
                    if("relateid".equals(viewMap.get(i).name)){
                        if(viewMap.get(i).itemView_tv!=null){
                            viewMap.get(i).itemView_tv.setText(caename);
                        }
                        viewMap.get(i).haveMark=true;
                        searchMap.put(viewMap.get(i).name,eventWhoId);
                        SetReturnvalueID(viewMap.get(i).name,eventWhoId);
                    }
                }
            }

            if("ownerid".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    // The user's name is shown, while the user's ID is what gets stored and sent.
                    viewMap.get(i).itemView_tv.setText(UserManager.getManager().getUser().userName);
                }
                viewMap.get(i).haveMark=true;
                searchMap.put(viewMap.get(i).name,UserManager.getManager().getUser().userId);
                SetReturnvalueID(viewMap.get(i).name,UserManager.getManager().getUser().userId);
            }

            if("belongtoid".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(UserManager.getManager().getUser().userName);
                }
                viewMap.get(i).haveMark=true;
                searchMap.put(viewMap.get(i).name,UserManager.getManager().getUser().userId);
                SetReturnvalueID(viewMap.get(i).name,UserManager.getManager().getUser().userId);
            }



        }

    }

    private void chazhaodaizhi(String returnvalueid,String fieldid){
        for(int i=0;i<fieldReltaion.size();i++){
            for(int j=0;j<fieldList.size();j++){
                // Dependent values are looked up when there is no eventWhoId, or when the field's
                // iscover is anything other than "false".
                if(StringUtils.isEmpty(eventWhoId)||!"false".equals(fieldList.get(j).iscover)){
                    String expression=fieldList.get(j).expression;
                    // These return from the whole method rather than skipping one field. The first
                    // field whose expression is empty or has no comma ends the scan for every
                    // remaining relation and field.
                    if(TextUtils.isEmpty(expression)||!expression.contains(","))return;
                    if(TextUtils.isEmpty(fieldid))return;
                    String[] split1 = expression.split(",");
                    // The expression's first comma-separated part is matched case-insensitively
                    // against both the relation apiName and fieldid. For example, "AccountId,name"
                    // matches fieldid "accountid".
                    if(split1.length>1&& StringUtils.isNotEmpty(fieldReltaion.get(i).apiName)&&!TextUtils.isEmpty(split1[0])&&fieldReltaion.get(i).apiName.toLowerCase().equals(split1[0].toLowerCase())){
                        if(fieldid.toLowerCase().equals(split1[0].toLowerCase())){//查找对应的关联值
                            GetDependData(returnvalueid,fieldList.get(j).id,expression,"");
                        }
                    }
                }
            }
        }


    }

    private void GetDependData(String searchkey,final String fielid,String expression, final String apiName){

        HashMap<String, Object> key = new HashMap<>();
        key.put("binding",RunTimeManager.getInstance().getServerBinding());
        key.put("serviceName","queryRelatedField");
        key.put("relatedId",searchkey);
        key.put("objId",prefix);
        key.put("expression",expression);
        Call<JsonObject<Object>> chaZhaoCall = CCData.INSTANCE.getPartnerService().getChaZhao(key);
        // The request is asynchronous, so the dependent value arrives after this method returns.
        // Failures are ignored, and the form keeps its previous value.
        chaZhaoCall.enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Gson  gson=new Gson();

                if(response.body()!=null&&response.body().isSuccess()){
                    SearchForData data = gson.fromJson(response.body().toString(), SearchForData.class);
                    SearchForData.SearchForDataItem item = data.data;
                    if (item != null&&item!=null ) {
                        String fieldValueid = item.fieldValueid;
                        // If either the ID or the display value is missing, both become "", so the
                        // field is cleared rather than half-filled.
                        if (fieldValueid==null|| item.fieldValue==null) {
                            item.fieldValue="";
                            fieldValueid="";
                        }
                        // With no apiName the value is displayed on field fielid. Otherwise only
                        // its ID is stored under apiName.
                        if(TextUtils.isEmpty(apiName)){
                            isDone(item.fieldValue,fielid,fieldValueid);//显示数据
                        }else{
                            putObject(apiName,fieldValueid,true);
                        }

                    }


                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    /**
     * Every entry with this name is updated and marked. An empty keyname changes nothing.
     */
    private void SetReturnvalueID(String keyname,String value){
        if(StringUtils.isNotEmpty(keyname)){
            for(int i=0;i<viewMap.size();i++){
                if(keyname.equals(viewMap.get(i).name)){
                    viewMap.get(i).ReturnvalueID=value;
                    viewMap.get(i).haveMark=true;
                }
            }
        }


    }
    /**
     * When several entries share the ID, the last one wins. Returns null when none match. Lookup
     * ("L") fields give their ReturnvalueID, and others give fieldValueId.
     */
    private String getfieldValueId(String fieedid){
        String value=null;
        for(int i=0;i<viewMap.size();i++){
            if(fieedid.equals(viewMap.get(i).fieldPropertyID)){
                if("L".equals(viewMap.get(i).type)){//查找类型取ReturnvalueID
                    value=viewMap.get(i).ReturnvalueID;
                }else{
                    value=viewMap.get(i).fieldValueId;
                }
            }
        }
        return value;

    }

    private String intentSearch(List<String> searchFieldId,String pageid) {
        int index = 0;
        Boolean donthave = false;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[\"");
        // The array always begins with an empty element. Each search field then adds one element
        // per matching lookup entry, or "" when none match. For example, fields [a, b] where only
        // a matches value v give ["","v",""].
        List<String> arrList = new ArrayList<String>();
        arrList.add("");
        for (int i = 0; i < searchFieldId.size(); i++) {
            int size = 0;
            String id = searchFieldId.get(i);
            for (int j = 0; j < lookupListx.size(); j++) {
                if(id.equals(lookupListx.get(j).fieldId)){
                    size++;
                    if (index == 0) {
                        // The value source is chosen in order: iscontral(id), then the field's
                        // selected ID, then the lookup's own fieldValue. String.valueOf turns a
                        // null fieldValue into "null".
                        if(StringUtils.isNotEmpty(iscontral(id))){
                            arrList.add(iscontral(id));
                        }else if(StringUtils.isNotEmpty(getfieldValueId(id))){//已选择的字段传它的returnvalueid
                            arrList.add(getfieldValueId(id));
                        }else{
                            arrList.add(String.valueOf(lookupListx.get(j).fieldValue));
                        }
                    }else{
                        if(StringUtils.isNotEmpty(iscontral(id))){
                            arrList.add(iscontral(id));
                        }else if(StringUtils.isNotEmpty(getfieldValueId(id))){//已选择的字段传它的returnvalueid
                            arrList.add(getfieldValueId(id));
                        }else{
                            arrList.add(String.valueOf(lookupListx.get(j).fieldValue));
                        }
                    }
                    donthave = true;
                    index++;
                }
            }
            if(size==0){
                arrList.add("");
            }
        }

        for (int i = 0; i <arrList.size() ; i++) {
            if (i == ( arrList.size()-1)) {
                stringBuffer.append(arrList.get(i) + "\"");
            }else{
                stringBuffer.append(arrList.get(i) + "\",\"");
            }
        }
        stringBuffer.append("]");

        // The result is null when no search field matched any lookup entry, even though the string
        // was built.
        if (donthave) {
            return stringBuffer.toString();
        }else{
            return null;
        }

    }


    /** 获取下拉框或自定义下拉框的当前选中值（面向用户）或任意控件当前值 **/
    public String getViewForName(String name) {
        // A null name returns "", and so does a name that no entry matches. Only the first entry
        // with that name is read.
        if (name == null) {
            return "";
        }
        for (int i = 0; i < viewMap.size(); i++) {
            if (name.equals(viewMap.get(i).name)) {
                // readonly "0" means the field is editable, and the control read depends on type.
                // Read-only fields are read from their label.
                if ("0".equals(viewMap.get(i).readonly)) {
                    if (("cloudcctag".equals(viewMap.get(i).type)) || "L".equals(viewMap.get(i)
                            .type) || "ct".equals(viewMap.get(i).type) || "D"
                            .equals(viewMap.get(i).type) || "F".equals(viewMap.get(i)
                            .type) || "Q".equals(viewMap.get(i).type) || "Y"
                            .equals(viewMap.get(i).type) || "M".equals(viewMap.get(i)
                            .type) || "MR".equals(viewMap.get(i).type)) {
                        TextView kongjian = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        return kongjian != null ? kongjian.getText().toString() : "";
                    } else if ("X".equals(viewMap.get(i).type) || "J".equals(viewMap.get(i).type)) {
                        EditText  editText=(EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        return editText != null ?editText.getText().toString() : "";
                    } else if ("B".equals(viewMap.get(i).type)) {

                        // A missing checkbox reads as "false", the same as an unchecked one.
                        CheckBox readview = (CheckBox)viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if(readview!=null&&readview.isChecked()){
                            return "true";
                        }else{
                            return "false";
                        }
                    }else{//其他类型的都是直接显示在EditText上
                        EditText editText=( EditText)viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        return (editText != null ? editText.getText().toString() : "");
                    }
                } else {
                    TextView readview = (TextView)viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    return readview!= null ? readview.getText().toString() : "";
                }

            }
        }
        return "";
    }

    public  String getViewForId(String fieldPropertyID){
        if(fieldPropertyID==null){
            return  "";
        }
        // Only the first entry matching either the field ID or a parentId is read.
        for(int i=0;i<viewMap.size();i++){
            if(fieldPropertyID.equals(viewMap.get(i).fieldPropertyID)){
                if("0".equals(viewMap.get(i).readonly)){
                    if(("cloudcctag".equals(viewMap.get(i).type))||"L".equals(viewMap.get(i).type)||"ct".equals(viewMap.get(i).type)||"D".equals(viewMap.get(i).type)||"F".equals(viewMap.get(i).type)||"Q".equals(viewMap.get(i).type)||"Y".equals(viewMap.get(i).type)||"M".equals(viewMap.get(i).type)||"MR".equals(viewMap.get(i).type)){
                        TextView kongjian = (TextView)viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        return kongjian != null ? kongjian.getText().toString() : "";
                    }else if("X".equals(viewMap.get(i).type)||"J".equals(viewMap.get(i).type)){
                        EditText   editText=(EditText)viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        return editText != null ? editText.getText().toString() : "";
                    }else if("B".equals(viewMap.get(i).type)){
                        CheckBox   editText=(CheckBox)viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if(editText!=null&&editText.isChecked()){
                            return "true";
                        }else{
                            return "false";
                        }

                    }else{//其他类型的都是直接显示在EditText上
                        EditText   editText=(EditText)viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        return(editText != null ? editText.getText().toString() : "");
                    }
                }else {
                    TextView readview = (TextView)viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    return readview != null ? readview.getText().toString() : "";
                }
            }else if(fieldPropertyID.equals(viewMap.get(i).parentId)){

                //父字段的值由其后四个子控件的值拼接而成
                String year = getViewForName(viewMap.get(i + 1).name);
                String month = getViewForName(viewMap.get(i + 2).name);
                String day = getViewForName(viewMap.get(i + 3).name);
                String hour = getViewForName(viewMap.get(i + 4).name);
                // This relies on the four entries right after the one whose parentId matches being
                // the year, month, day and hour parts, in that order. With fewer than four entries
                // after index i, the get call throws.
                return year + month + day + hour;
            }
        }
        return  "";
    }

	/**
	 * Re-applies the rules to the form. For each component the passes run in a fixed order: undo
	 * read-only, drop required, set required, set read-only, hide, show. A later pass overrides an
	 * earlier one, so reordering changes which rule wins. Components named by no rule keep
	 * whatever state they already had. dongguize and all eight lists must be non-null.
	 */
	public void refView(List<CreateAndEditFragment.DongGuize> dongguize) {
		// Clearing first stops rules from an earlier call from being applied again.
		itemListallow.clear();
		itemListno.clear();
		itemSectionallow.clear();
		itemSectionno.clear();
		itemRequis.clear();
		itemRequisNo.clear();
		itemReadOnlyNo.clear();
		itemReadOnly.clear();

		// Rules are split by isAllow. An allowed rule applies its action; a disallowed rule
		// applies the reverse action.
		for (int m = 0; m < dongguize.size(); m++) {
			//是否显示为true
			if (dongguize.get(m).isAllow) {
				// Null or empty action lists are skipped, so a rule may carry any subset of the
				// four action kinds.
				if (!ListUtils.isEmpty(dongguize.get(m).action_requireds)) {
					//对应动作下必填字段的集合
					for (int j = 0; j < dongguize.get(m).action_requireds.size(); j++) {
						//每一个设置必填的字段
						CreateAndEditDongTai.ActionRequireds actionRequired = dongguize.get(m).action_requireds.get(j);
						// Required entries keep sectionid. Show-field entries below do not set it.
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actionRequired.actionid;
						viewitem.fieldName = actionRequired.fieldName;
						viewitem.fieldType = actionRequired.fieldType;
						viewitem.field_id = actionRequired.field_id;
						viewitem.labelName = actionRequired.labelName;
						viewitem.mainconditionid = actionRequired.mainconditionid;

						viewitem.secondconditionid = actionRequired.secondconditionid;
						viewitem.type = actionRequired.type;
						viewitem.sectionid = actionRequired.sectionId;
						itemRequis.add(viewitem);

					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_showFields)) {
					//对应动作下显示字段的集合
					for (int j = 0; j < dongguize.get(m).action_showFields.size(); j++) {
						//每一个设置可显示的字段
						CreateAndEditDongTai.ActionShowFields shows = dongguize.get(m).action_showFields.get(j);

						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = shows.actionid;
						viewitem.fieldName = shows.fieldName;
						viewitem.fieldType = shows.fieldType;
						viewitem.field_id = shows.field_id;
						viewitem.labelName = shows.labelName;
						viewitem.mainconditionid = shows.mainconditionid;

						viewitem.secondconditionid = shows.secondconditionid;
						viewitem.type = shows.type;
						itemListallow.add(viewitem);
					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_readonlys)) {
					//对应动作下字段设置为只读的集合
					for (int j = 0; j < dongguize.get(m).action_readonlys.size(); j++) {
						//每一个设置为只读的字段
						CreateAndEditDongTai.ActionShowaReadonlys readonlys = dongguize.get(m).action_readonlys.get(j);

						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = readonlys.actionid;
						viewitem.fieldName = readonlys.fieldName;
						viewitem.fieldType = readonlys.fieldType;
						viewitem.field_id = readonlys.field_id;
						viewitem.labelName = readonlys.labelName;
						viewitem.mainconditionid = readonlys.mainconditionid;

						viewitem.secondconditionid = readonlys.secondconditionid;
						viewitem.type = readonlys.type;
						//id对应map，再将cloudccImgType赋值，用来判断是图片还是地址URL,
						for (int i = 0; i < viewMap.size(); i++) {
							// Every matching entry overwrites zentarioImgType, so the last match
							// wins. With no match it keeps its default, and a non-"url" value then
							// leads to the IMG path below.
							if (viewMap.get(i).name.equals(readonlys.fieldName)) {
								viewitem.zentarioImgType = viewMap.get(i).zentarioImgType;
							}
						}
						itemReadOnly.add(viewitem);
					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_showSections)) {
					//对应动作下section展示的集合
					for (int j = 0; j < dongguize.get(m).action_showSections.size(); j++) {
						//每一个设置可展示的section的id
						CreateAndEditDongTai.ActionShowSections isAllow = dongguize.get(m).action_showSections.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = isAllow.actionid;
						viewitem.sectionid = isAllow.section_id;
						viewitem.mainconditionid = isAllow.mainconditionid;
						viewitem.secondconditionid = isAllow.secondconditionid;
						viewitem.type = isAllow.type;
						itemSectionallow.add(viewitem);
					}
				}


			} else {
				if (!ListUtils.isEmpty(dongguize.get(m).action_requireds)) {
					//对应动作下必填字段的集合
					for (int j = 0; j < dongguize.get(m).action_requireds.size(); j++) {
						//每一个设置必填的字段
						CreateAndEditDongTai.ActionRequireds actionRequired = dongguize.get(m).action_requireds.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actionRequired.actionid;
						viewitem.fieldName = actionRequired.fieldName;
						viewitem.fieldType = actionRequired.fieldType;
						viewitem.field_id = actionRequired.field_id;
						viewitem.labelName = actionRequired.labelName;
						viewitem.mainconditionid = actionRequired.mainconditionid;

						viewitem.secondconditionid = actionRequired.secondconditionid;
						viewitem.type = actionRequired.type;
						viewitem.sectionid = actionRequired.sectionId;
						itemRequisNo.add(viewitem);

					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_showFields)) {
					//对应动作下显示字段的集合
					for (int j = 0; j < dongguize.get(m).action_showFields.size(); j++) {
						//每一个设置可显示的字段
						CreateAndEditDongTai.ActionShowFields shows = dongguize.get(m).action_showFields.get(j);

						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = shows.actionid;
						viewitem.fieldName = shows.fieldName;
						viewitem.fieldType = shows.fieldType;
						viewitem.field_id = shows.field_id;
						viewitem.labelName = shows.labelName;
						viewitem.mainconditionid = shows.mainconditionid;

						viewitem.secondconditionid = shows.secondconditionid;
						viewitem.type = shows.type;
						itemListno.add(viewitem);
					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_readonlys)) {
					//对应动作下字段设置为只读的集合
					for (int j = 0; j < dongguize.get(m).action_readonlys.size(); j++) {
						//每一个设置为只读的字段
						CreateAndEditDongTai.ActionShowaReadonlys readonlys = dongguize.get(m).action_readonlys.get(j);

						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = readonlys.actionid;
						viewitem.fieldName = readonlys.fieldName;
						viewitem.fieldType = readonlys.fieldType;
						viewitem.field_id = readonlys.field_id;
						viewitem.labelName = readonlys.labelName;
						viewitem.mainconditionid = readonlys.mainconditionid;

						viewitem.secondconditionid = readonlys.secondconditionid;
						viewitem.type = readonlys.type;
						//id对应map，再将cloudccImgType赋值，用来判断是图片还是地址URL,
						for (int i = 0; i < viewMap.size(); i++) {
							if (viewMap.get(i).name.equals(readonlys.fieldName)) {
								viewitem.zentarioImgType = viewMap.get(i).zentarioImgType;
							}
						}
						itemReadOnlyNo.add(viewitem);
					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_showSections)) {
					//对应动作下section展示的集合
					for (int j = 0; j < dongguize.get(m).action_showSections.size(); j++) {
						//每一个设置可展示的section的id
						CreateAndEditDongTai.ActionShowSections isAllow = dongguize.get(m).action_showSections.get(j);

						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = isAllow.actionid;
						viewitem.sectionid = isAllow.section_id;
						viewitem.mainconditionid = isAllow.mainconditionid;
						viewitem.secondconditionid = isAllow.secondconditionid;
						viewitem.type = isAllow.type;
						itemSectionno.add(viewitem);
					}
				}
			}
		}
		//布局并赋值完成，进行显示
		for (int z = 0; z < viewMap.size(); z++) {


			//item的必填项是否显示
			for (int n = 0; n < itemReadOnlyNo.size(); n++) {
				//show Or Hide readonly
				if ("LT".equals(itemReadOnlyNo.get(n).fieldType)) {
					// yemianBujuLayoutData is read with the same index z as viewMap, so it must
					// hold at least viewMap.size() entries in the same order. For LT a rule on
					// field "x" also matches components named "xla" and "xco".
					if (yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName) ||
							yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "la")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "co")) {
						LinearLayout ll_readonly = yemianBujuLayoutData.get(z).ll_readonly;
						LinearLayout ll_noreadonly = yemianBujuLayoutData.get(z).ll_noreadonly;
						if (ll_readonly != null && ll_noreadonly != null) {
							// Components that are read-only by layout ("1") are never made
							// editable by a rule.
							if (!"1".equals(yemianBujuLayoutData.get(z).readonly)) {
								// When read-only is undone, the required marker goes back to the
								// layout's own isRequired rather than any rule's value.
								if ("1".equals(yemianBujuLayoutData.get(z).isRequired)) {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.VISIBLE);
									}
								} else {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.GONE);
									}
								}
								ll_readonly.setVisibility(View.GONE);
								ll_noreadonly.setVisibility(View.VISIBLE);
							}
						}
					}
				} else if ("AD".equals(itemReadOnlyNo.get(n).fieldType)) {
					// For AD a rule on field "x" matches "x", "x001", "x00", "x01", "x02", "x05"
					// and "x04".
					if (yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName) ||
							yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "001")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "00")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "01")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "02")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "05")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "04")) {
						LinearLayout ll_readonly = yemianBujuLayoutData.get(z).ll_readonly;
						LinearLayout ll_noreadonly = yemianBujuLayoutData.get(z).ll_noreadonly;
						if (ll_readonly != null && ll_noreadonly != null) {
							if (!"1".equals(yemianBujuLayoutData.get(z).readonly)) {
								if ("1".equals(yemianBujuLayoutData.get(z).isRequired)) {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.VISIBLE);
									}
								} else {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.GONE);
									}
								}
								ll_readonly.setVisibility(View.GONE);
								ll_noreadonly.setVisibility(View.VISIBLE);
							}
						}
					}
				} else if ("IMG".equals(itemReadOnlyNo.get(n).fieldType)
						&& !"url".equals(itemReadOnlyNo.get(n).zentarioImgType)) {
					// The IMG path is taken only when zentarioImgType is not "url". It switches the
					// upload prompt and adapter instead of the ll_readonly/ll_noreadonly panels.
					// Other image fields fall through to the generic branch.
					TextView imgpushtv = viewMap.get(z).imgpushtv;
					TextView line_xian_img = viewMap.get(z).line_xian_img;
					ImageView imageViewBT = viewMap.get(z).imageViewBT;
					GridViewInputImgAdapter gridViewInputImgAdapter = viewMap.get(z).gridViewInputImgAdapter;
					// IMG matches on the exact name only. The name comes from viewMap while
					// readonly and isRequired come from yemianBujuLayoutData.
					if (viewMap.get(z).name.equals(itemReadOnlyNo.get(n).fieldName)) {
						if (!"1".equals(yemianBujuLayoutData.get(z).readonly)) {
							if ("1".equals(yemianBujuLayoutData.get(z).isRequired) && imageViewBT != null) {
								imageViewBT.setVisibility(View.VISIBLE);
								// This also writes isRequired back to viewMap, which the
								// panel-based branches do not do.
								viewMap.get(z).isRequired = "1";
							} else {
								if (imageViewBT != null) {
									imageViewBT.setVisibility(View.GONE);
									viewMap.get(z).isRequired = "0";
								}
							}
							if (imgpushtv != null && line_xian_img != null) {
								imgpushtv.setVisibility(View.VISIBLE);
								line_xian_img.setVisibility(View.GONE);
							}
							if (gridViewInputImgAdapter != null) {
								gridViewInputImgAdapter.setzhidu(false);
							}
						}
					}
				} else {
					if (yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName)) {
						LinearLayout ll_readonly = yemianBujuLayoutData.get(z).ll_readonly;
						LinearLayout ll_noreadonly = yemianBujuLayoutData.get(z).ll_noreadonly;
						if (ll_readonly != null && ll_noreadonly != null) {
							if (!"1".equals(yemianBujuLayoutData.get(z).readonly)) {
								if ("1".equals(yemianBujuLayoutData.get(z).isRequired)) {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.VISIBLE);
									}
								} else {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.GONE);
									}
								}
								ll_readonly.setVisibility(View.GONE);
								ll_noreadonly.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
			//show or hide required
			for (int n = 0; n < itemRequisNo.size(); n++) {
				if ("LT".equals(itemRequisNo.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "la")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "co")) {
						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						// Layout-required fields keep their marker. A disallowed required rule
						// only clears markers that rules themselves added.
						if (!"1".equals(yemianBujuLayoutData.get(z).isRequired)) {
							if (imageViewBT != null) {
								imageViewBT.setVisibility(View.GONE);
								viewMap.get(z).isRequired = "0";
							}
						}
					}
				} else if ("AD".equals(itemRequisNo.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "001")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "00")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "01")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "02")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "05")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "04")) {
						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						if (!"1".equals(yemianBujuLayoutData.get(z).isRequired)) {
							if (imageViewBT != null) {
								imageViewBT.setVisibility(View.GONE);
								viewMap.get(z).isRequired = "0";
							}
						}
					}
				} else {
					if (viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName)) {
						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						if (!"1".equals(yemianBujuLayoutData.get(z).isRequired)) {
							if (imageViewBT != null) {
								imageViewBT.setVisibility(View.GONE);
								viewMap.get(z).isRequired = "0";
							}
						}
					}
				}
            }

			// This runs after the disallowed pass, so a field named by both an allowed and a
			// disallowed required rule ends up required. The marker is shown even when the layout
			// does not mark the field required.
			for (int n = 0; n < itemRequis.size(); n++) {
				if ("LT".equals(itemRequis.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemRequis.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "la")
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "co")) {

						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						// isRequired changes only when the marker view exists, so a component
						// without imageViewBT keeps its previous flag.
						if (imageViewBT != null) {
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(z).isRequired = "1";
						}
					}
				}else if ("AD".equals(itemRequis.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemRequis.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "001")
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "00")
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "02")
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "04")) {

						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						if (imageViewBT != null) {
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(z).isRequired = "1";
						}
					}
				} else {
					if (viewMap.get(z).name.equals(itemRequis.get(n).fieldName)) {
						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						if (imageViewBT != null) {
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(z).isRequired = "1";
						}

					}
				}
            }

			// This runs after both required passes, so read-only wins: a field that is both
			// required and read-only ends with isRequired "0" and its marker hidden.
			for (int n = 0; n < itemReadOnly.size(); n++) {
				LinearLayout ll_readonly = viewMap.get(z).ll_readonly;
				LinearLayout ll_noreadonly = viewMap.get(z).ll_noreadonly;
				TextView readonly_tv = viewMap.get(z).readonly_tv;
				if ("LT".equals(itemReadOnly.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "la")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "co")) {
						// Rules only lock fields that are editable by layout. Layout read-only
						// fields are left unchanged.
						if (!"1".equals(viewMap.get(z).readonly)) {
							// isRequired is cleared even when the panels are missing and no view
							// changes.
							viewMap.get(z).isRequired = "0";
							// The panels are swapped only when both panels and the marker all
							// exist.
							if (ll_readonly != null && ll_noreadonly != null && viewMap.get(z).imageViewBT != null) {
								viewMap.get(z).imageViewBT.setVisibility(View.GONE);
								ll_readonly.setVisibility(View.VISIBLE);
								ll_noreadonly.setVisibility(View.GONE);
								if (readonly_tv != null) {
									// The read-only panel shows the text that getViewForName
									// returns for the component name, taken when this pass runs.
									readonly_tv.setText(getViewForName(viewMap.get(z).name));
								}
							}
						}
					}
				}else if ("AD".equals(itemReadOnly.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "001")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "00")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "01")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "02")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "05")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "04")) {
						if (!"1".equals(viewMap.get(z).readonly)) {
							viewMap.get(z).isRequired = "0";
							if (ll_readonly != null && ll_noreadonly != null && viewMap.get(z).imageViewBT != null) {
								viewMap.get(z).imageViewBT.setVisibility(View.GONE);
								ll_readonly.setVisibility(View.VISIBLE);
								ll_noreadonly.setVisibility(View.GONE);
								if (readonly_tv != null) {
									readonly_tv.setText(getViewForName(viewMap.get(z).name));
								}
							}
						}
					}
				} else if ("IMG".equals(itemReadOnly.get(n).fieldType)
						&& !"url".equals(itemReadOnly.get(n).zentarioImgType)) {

					TextView imgpushtv = viewMap.get(z).imgpushtv;
					ImageView imageViewBT = viewMap.get(z).imageViewBT;
					TextView line_xian_img = viewMap.get(z).line_xian_img;
					GridViewInputImgAdapter gridViewInputImgAdapter = viewMap.get(z).gridViewInputImgAdapter;
					// IMG read-only hides the upload prompt, shows line_xian_img and passes true
					// to setzhidu. This is the mirror of the undo pass, which passes false.
					if (viewMap.get(z).name.equals((itemReadOnly.get(n).fieldName))) {
						if (!"1".equals(viewMap.get(z).readonly)) {
							if (imageViewBT != null) {
								imageViewBT.setVisibility(View.GONE);
								viewMap.get(z).isRequired = "0";
							}
							if (imgpushtv != null && line_xian_img != null) {
								imgpushtv.setVisibility(View.GONE);
								line_xian_img.setVisibility(View.VISIBLE);
							}
							if (gridViewInputImgAdapter != null) {
								gridViewInputImgAdapter.setzhidu(true);
							}
						}
					}
				} else {
					if (viewMap.get(z).name.equals((itemReadOnly.get(n).fieldName))) {
						if (!"1".equals(viewMap.get(z).readonly)) {
							viewMap.get(z).isRequired = "0";
							if (ll_readonly != null && ll_noreadonly != null && viewMap.get(z).imageViewBT != null) {
								viewMap.get(z).imageViewBT.setVisibility(View.GONE);
								ll_readonly.setVisibility(View.VISIBLE);
								ll_noreadonly.setVisibility(View.GONE);
								if (readonly_tv != null) {
									readonly_tv.setText(getViewForName(viewMap.get(z).name));
								}
							}
						}
					}
				}
            }

			// Hide and show act on the whole ll_item row. The required and read-only state set
			// above is left untouched.
			for (int n = 0; n < itemListno.size(); n++) {
				if ("LT".equals(itemListno.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemListno.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "la")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "co")) {
                        LinearLayout ll_item = viewMap.get(z).ll_item;
                        if (ll_item != null) {
							ll_item.setVisibility(View.GONE);
                        }
                    }
				}else if ("AD".equals(itemListno.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemListno.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "001")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "00")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "01")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "02")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "05")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "04")) {
						LinearLayout ll_item = viewMap.get(z).ll_item;
						if (ll_item != null) {
							ll_item.setVisibility(View.GONE);
						}
					}
				} else {
					if (viewMap.get(z).name.equals(itemListno.get(n).fieldName)) {
						LinearLayout ll_item = viewMap.get(z).ll_item;
						if (ll_item != null) {
							ll_item.setVisibility(View.GONE);
						}
					}
				}
            }
			// This runs after the hide pass, so a field named by both an allowed and a disallowed
			// show rule ends up visible.
			for (int n = 0; n < itemListallow.size(); n++) {
				if ("LT".equals(itemListallow.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemListallow.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "la")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "co")) {
                        LinearLayout ll_item = viewMap.get(z).ll_item;
                        if (ll_item != null) {
							ll_item.setVisibility(View.VISIBLE);
                        }
                    }
				}else if ("AD".equals(itemListallow.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemListallow.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "001")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "00")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "01")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "02")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "05")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "04")) {
						LinearLayout ll_item = viewMap.get(z).ll_item;
						if (ll_item != null) {
							ll_item.setVisibility(View.VISIBLE);
						}
					}
				}else {
					if (viewMap.get(z).name.equals(itemListallow.get(n).fieldName)) {
						LinearLayout ll_item = viewMap.get(z).ll_item;
						if (ll_item != null) {
							ll_item.setVisibility(View.VISIBLE);
						}

					}
				}
            }
		}
		//对应组件是否隐藏 更新section布局
		for (int z = 0; z < viewMapSection.size(); z++) {
			// Sections are handled after all components, using their own id-based matching.
			for (int sectionlength = 0; sectionlength < itemSectionno.size(); sectionlength++) {
				// Only sections with isshow false can be hidden by a disallowed rule. Sections
				// marked isshow are never hidden here.
				if (!viewMapSection.get(z).isshow) {
					if (!TextUtils.isEmpty(viewMapSection.get(z).id) && viewMapSection.get(z).id.equals(itemSectionno.get(sectionlength).sectionid)) {
						View ll_contain = viewMapSection.get(z).ll_contain;
						if (ll_contain != null) {
							ll_contain.setVisibility(View.GONE);
						}
					}
				}

			}

		}
		//对应组件是否隐藏 更新section布局
		for (int z = 0; z < viewMapSection.size(); z++) {
			// This runs after the hide loop, so an allowed section rule overrides a disallowed one
			// for the same id.
			for (int sectionlength = 0; sectionlength < itemSectionallow.size(); sectionlength++) {

				// Sections with an empty or null id never match any rule.
				if (!TextUtils.isEmpty(viewMapSection.get(z).id) && viewMapSection.get(z).id.equals(itemSectionallow.get(sectionlength).sectionid)) {
					View ll_contain = viewMapSection.get(z).ll_contain;
					if (ll_contain != null) {
						ll_contain.setVisibility(View.VISIBLE);
					}
				}

			}

		}
	}

    /**
     * Collects the ids of all dependency entries controlled by apiname, in list order. The result
     * is empty when none match, and apiname must not be null.
     */
    private List<String> dependContainid(String apiname) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < dependContain.size(); i++) {
            if (apiname.equals(dependContain.get(i).controlfieldid)) {
                ids.add(dependContain.get(i).id);
            }
        }
        return ids;
    }

    /**
     * Clears, via isDone with an empty value, every field whose expression starts with the given
     * apiname. The leading apiname must also be the apiName of some entry in fieldReltaion.
     */
    private void cleanchazhaodaizhi(String type, String apiname) {
        for (int i = 0; i < fieldReltaion.size(); i++) {
            for (int j = 0; j < fieldList.size(); j++) {
                // Only expressions with at least one comma count. For "account,name" the part
                // compared is "account".
                String[] dateform = fieldList.get(j).expression.split(",");
                if (dateform.length > 1) {
                    if (StringUtils.isNotEmpty(fieldReltaion.get(i).apiName) && fieldReltaion.get(i).apiName.equals(dateform[0])) {
                        // api 查找关联
                        if (apiname.equals(dateform[0])) {
                            isDone("", fieldList.get(j).id, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * The search stops at the first view entry whose name equals apiname. The result is null for a
     * null apiname, when nothing matches, or when the expected child view is missing. EditText and
     * CheckBox results are returned through their TextView supertype.
     */
    public TextView getViewForApiName(String apiname) {
        TextView viewapi = null;
        for (int i = 0; i < viewMap.size(); i++) {
            if (apiname == null) {
                return null;
            } else {
                if (apiname.equals(viewMap.get(i).name)) {
                    // Only a readonly value of exactly "0" takes the editable branch. Any other
                    // value, null included, falls through to the read-only label lookup.
                    if ("0".equals(viewMap.get(i).readonly)) {

                        if ("cloudcctag".equals(viewMap.get(i).type) ||
                                "L".equals(viewMap.get(i).type) ||
                                "ct".equals(viewMap.get(i).type) ||
                                "D".equals(viewMap.get(i).type) ||
                                "F".equals(viewMap.get(i).type) ||
                                "Q".equals(viewMap.get(i).type) ||
                                "Y".equals(viewMap.get(i).type) ||
                                "M".equals(viewMap.get(i).type) ||
                                "MR".equals(viewMap.get(i).type)) {// 以文本标签显示的字段类型
                            TextView typeL1 = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                            if (typeL1 != null) {
                                viewapi = typeL1;
                                break;
                            } else {
                                viewapi = null;
                                break;
                            }

                        } else if ("X".equals(viewMap.get(i).type) || "J".equals(viewMap.get(i).type)) {// 文本输入框
                            EditText typeX1 = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                            if (typeX1 != null) {
                                viewapi = typeX1;
                                break;
                            } else {
                                viewapi = null;
                                break;
                            }

                        } else if ("B".equals(viewMap.get(i).type)) {// 复选框
                            CheckBox typeB2 = (CheckBox) viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                            if (typeB2 != null) {
                                viewapi = typeB2;
                                break;
                            } else {
                                viewapi = null;
                                break;
                            }

                        } else {
                            // Every type not listed above is expected to carry a type_s_inpute
                            // EditText. A row without that id yields null rather than trying
                            // another view.
                            EditText typeS1 = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                            if (typeS1 != null) {
                                viewapi = typeS1;
                                break;
                            } else {
                                viewapi = null;
                                break;
                            }

                        }

                    } else {
                        TextView textView = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        if (textView != null) {
                            viewapi = textView;
                            break;
                        } else {
                            viewapi = null;
                            break;
                        }

                    }
                }
            }

        }
        return viewapi;
    }


    //校验并收集各字段的值；laber 不为空时，把它回填到 fieldPropertyID 等于 readOnlylaber 的字段
    private void isDone(String laber, String readOnlylaber, String readOnlyValue) {
        if (StringUtils.isNotEmpty(laber)) {
            isdaizhinum = true;
        }
        // The rich-text index restarts at 0 on every pass, so it tracks the position of rows
        // within this one pass.
        FuwenBenPos = 0;
        int i = 0;
        for (int j = 0; j < viewMap.size(); j++) {//遍历视图
            CreateAndEditFragment.ViewValue value = viewMap.get(j);//视图
            String fuwenbenvales = null;
            // Rich-text rows are read only in collect mode (laber is null). Each editable "A" row
            // takes the next editor from listfuwenben in list order, so the list must hold one
            // editor per such row in the same order as viewMap.
            if ("0".equals(value.readonly) && "A".equals(value.type) && laber == null) {//富文本
                FuWenBenEdittext fuwenbenEditText = listfuwenben.get(FuwenBenPos);
                if (fuwenbenEditText != null) {

                    FuwenBenPos++;
                    fuwenbenvales = fuwenbenEditText.getTexts();
                    Pattern CRLF = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    Matcher m = CRLF.matcher(fuwenbenvales);
                    if (m.find()) {
                        Toast toast = Toast.makeText(this, "不能输入表情符号", Toast.LENGTH_SHORT);
                        toast.show();
                        loadingDialog.dismiss();
                        return;
                    }
                    // A required rich-text row counts as required only while its marker, item and
                    // section are all visible. If it is empty, isalldone is set to "-1" here
                    // directly, not through changeRed.
                    if (StringUtils.isEmpty(fuwenbenvales) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        fuwenbenEditText.setBackgroundResource(R.drawable.bitianmeitian);
                        isalldone = "-1";
                    } else {
                        putObject(value.name, fuwenbenEditText.getTexts(), true);
                    }
                }
            }
            // The two listed field ids are read from type_s_inpute in both modes. For prefix "bef"
            // or "bfa", the value is also stored under "name".
            if ("0".equals(value.readonly) && ("ffe2014000032890C8YA".equals(viewMap.get(j).fieldPropertyID) || "ffe4102000032890C8YA".equals(viewMap.get(j).fieldPropertyID))) {
                ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                if (laber != null) {
                    if (readOnlylaber != null) {
                        if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                            type_s_inpute.setText(laber);
                            MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                        }
                    }
                } else {//  空值判断
                    if (type_s_inpute != null && !TextUtils.isEmpty(type_s_inpute.getText())) {
                        fuwenbenvales = type_s_inpute.getText().toString().trim();
                    }
                    if (StringUtils.isEmpty(fuwenbenvales) && viewMap.get(j).imageViewBT != null && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(type_s_inpute);
                    } else {
                        putObject(value.name, fuwenbenvales, true);
                        if ("bef".equals(prefix) || "bfa".equals(prefix)) {
                            putObject("name", fuwenbenvales, true);
                        }
                    }

                }
            }
            if ("cloudcctag".equals(viewMap.get(j).name)) {
                TextView textView = (TextView) value.viewvalue.findViewById(R.id.type_l_inpute);
                if (ListUtils.isEmpty(zentarioTagList) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                    changeRed(textView);
                }
            } else if ("ffe20181023twitter".equals(value.fieldPropertyID) || "ffe20181024twitter".equals(value.fieldPropertyID) || "ffe20181025twitter".equals(value.fieldPropertyID) ||
                    "ffe20181023facebook".equals(value.fieldPropertyID) || "ffe20181024facebook".equals(value.fieldPropertyID) || "ffe20181025facebook".equals(value.fieldPropertyID) ||
                    "ffe20181023linkedin".equals(value.fieldPropertyID) || "ffe20181024linkedin".equals(value.fieldPropertyID) || "ffe20181025linkedin".equals(value.fieldPropertyID)) {
                ForbidEmojiEditText twitter = (ForbidEmojiEditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                String stringtwitter = twitter.getText().toString();
                //判断社交类型
                if (("ffe20181023twitter".equals(value.fieldPropertyID) || "ffe20181024twitter".equals(value.fieldPropertyID) || "ffe20181025twitter".equals(value.fieldPropertyID)) && stringtwitter != null) {
                    if (StringUtils.isEmpty(stringtwitter) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                    } else if (stringtwitter.contains("twitter.com") && !"".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if ("".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if (viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                        socialTag = 1;
                    }
                }
                if (("ffe20181023facebook".equals(value.fieldPropertyID) || "ffe20181024facebook".equals(value.fieldPropertyID) || "ffe20181025facebook".equals(value.fieldPropertyID)) && stringtwitter != null) {
                    if (StringUtils.isEmpty(stringtwitter) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                    } else if (stringtwitter.contains("facebook.com") && !"".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if ("".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if (viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                        socialTag = 2;
                    }
                }
                if (("ffe20181023linkedin".equals(value.fieldPropertyID) || "ffe20181024linkedin".equals(value.fieldPropertyID) || "ffe20181025linkedin".equals(value.fieldPropertyID)) && stringtwitter != null) {
                    if (StringUtils.isEmpty(stringtwitter) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                    } else if (stringtwitter.contains("linkedin.com") && !"".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if ("".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if (viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                        socialTag = 3;
                    }
                }
            } else {
                // Location rows are skipped here entirely.
                if (value.zentarioImgType == CreateAndEditFragment.LOCATION_DINGWEI_TYPE) {
                    // 定位类型的字段在这里不处理
                } else if (("0".equals(value.readonly) && ("S".equals(value.type) || "N".equals(value.type) || "H".equals(value.type)))
                        || ("0".equals(value.readonly) && "Z".equals(value.type)) || ("0".equals(value.readonly) && "enc".equals(value.type))
                        || ("0".equals(value.readonly) && "count".equals(value.type)) || ("0".equals(value.readonly) && "sum".equals(value.type))
                        || ("0".equals(value.readonly) && "min".equals(value.type)) || ("0".equals(value.readonly) && "max".equals(value.type))
                        || ("0".equals(value.readonly) && "P".equals(value.type)) || ("0".equals(value.readonly) && "C".equals(value.type))
                        || ("0".equals(value.readonly) && "c".equals(value.type)) || ("0".equals(value.readonly) && "encd".equals(value.type))
                        || ("0".equals(value.readonly) && "U".equals(value.type)) || ("0".equals(value.readonly) && "IMG".equals(value.type) && "url".equals(value.zentarioImgType))) {
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                    // A missing input view ends the whole pass after closing the loading dialog,
                    // so later rows are neither checked nor stored.
                    if (type_s_inpute == null) {
                        loadingDialog.dismiss();
                        return;
                    }
                    // In fill mode (laber not null) only the row whose fieldPropertyID equals
                    // readOnlylaber is changed, and nothing is collected from it.
                    if (laber != null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute.setText(laber);
                                SetReturnvalueID(viewMap.get(j).name, laber);
                                MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                            }
                        }
                    } else {
                        // In collect mode the row named by readOnlylaber is cleared before it is
                        // read, so it is then checked as empty.
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute.setText("");

                            }
                        }
                        String salelable = type_s_inpute.getText().toString().trim();

                        // Commas are stripped from all of these types except U and url images, so
                        // "1,234" becomes "1234" while a URL keeps its commas.
                        if (salelable != null && !"U".equals(value.type) && !("IMG".equals(value.type) && "url".equals(value.zentarioImgType))) {
                            salelable = salelable.replace(",", "");
                        }
                        // A lone "-" in a number field is marked as an error.
                        if (!TextUtils.isEmpty(salelable) && "N".equals(viewMap.get(j).type) && "-".equals(salelable)) {
                            changeRed(type_s_inpute);
                        }
                        if ((StringUtils.isEmpty(salelable) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE)) {
                            changeRed(type_s_inpute);
                        } else {
                            if (salelable != null) {
                                putObject(value.name, salelable, viewMap.get(j).haveMark);
                                if ("bef".equals(prefix) || "bfa".equals(prefix)) {
                                    putObject("name", salelable, viewMap.get(j).haveMark);
                                }
                            }
                        }
                    }

                } else if ("0".equals(value.readonly) && "E".equals(value.type)) {
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                    TextView type_s_inpute2 = (TextView) value.viewvalue.findViewById(R.id.email_wingtv_cae);
                    if (laber != null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute.setText(laber);
                                MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                            }
                        }
                    } else {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute.setText("");

                            }
                        }
                        String salelable = type_s_inpute.getText().toString().trim();
                        if ((StringUtils.isEmpty(salelable) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE)) {
                            // isemailfirst is set only while tagtag is 0. A valid address clears
                            // it and hides the hint view email_wingtv_cae.
                            if (tagtag == 0) {
                                isemailfirst = true;
                            } else {
                                isemailfirst = false;
                            }
                            changeRed(type_s_inpute);
                            type_s_inpute2.setVisibility(View.VISIBLE);
                        } else if (Utils.checkEmail(salelable.toString())) {
                            putObject(value.name, salelable, viewMap.get(j).haveMark);
                            type_s_inpute2.setVisibility(View.GONE);
                            isemailfirst = false;
                        } else if (viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(salelable)) {
                            type_s_inpute2.setVisibility(View.VISIBLE);
                            if (tagtag == 0) {
                                isemailfirst = true;
                            } else {
                                isemailfirst = false;
                            }
                            changeRed(type_s_inpute);
                        }
                    }

                } else if ("0".equals(value.readonly) && ("F".equals(value.type) || "D".equals(value.type))) {

                    TextView type_s_inpute2 = (TextView) value.viewvalue.findViewById(R.id.type_l_inpute);
                    if (type_s_inpute2 == null) {
                        loadingDialog.dismiss();
                        return;
                    }
                    if (laber != null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                SetReturnvalueID(viewMap.get(j).name, laber);
                                type_s_inpute2.setText(laber);
                            }
                        }
                    } else {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute2.setText("");

                            }
                        }
                        String salelable = type_s_inpute2.getText().toString().trim();
                        if ((StringUtils.isEmpty(salelable) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE)) {
                            changeRed(type_s_inpute2);
                        } else {
                            // F values are stored only when non-empty. D values are stored even
                            // when empty, so a cleared D field sends "".
                            if ("F".equals(value.type)) {
                                if (!StringUtils.isEmpty(salelable)) {
                                    putObject(value.name, salelable, viewMap.get(j).haveMark);
                                }
                            } else {
                                putObject(value.name, salelable, viewMap.get(j).haveMark);
                            }

                        }
                    }
                } else if ("0".equals(value.readonly) && "T".equals(value.type)) {
                    EditText type_s_inpute = (EditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                    if (type_s_inpute == null) {
                        loadingDialog.dismiss();
                        return;
                    }
                    if (laber != null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                SetReturnvalueID(viewMap.get(j).name, laber);
                                type_s_inpute.setText(laber);
                            }
                        }
                    } else {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute.setText("");

                            }
                        }

                        // The time text is not trimmed before checking. Values that pass isHourMin
                        // are converted by DateUtils.zhuanhuanTime before storing.
                        String salelable = type_s_inpute.getText().toString();
                        if ((StringUtils.isEmpty(salelable) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE)) {
                            istimefirst = false;
                            changeRed(type_s_inpute);
                        } else if (!(TextUtils.isEmpty(salelable)) && !DateUtils.isHourMin(salelable)
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            if (tagtag == 0) {
                                istimefirst = true;
                            } else {
                                istimefirst = false;
                            }
                            changeRed(type_s_inpute);
                        } else {
                            salelable = DateUtils.zhuanhuanTime(salelable);
                            putObject(value.name, salelable, viewMap.get(j).haveMark);
                        }
                    }
                } else if ("0".equals(value.readonly) && ("L".equals(value.type) || "Q".equals(value.type) || "M".equals(value.type)
                        || "SCORE".equals(value.type) || "MR".equals(value.type) || "Y".equals(value.type) || "ct".equals(value.type))) {

                    TextView type_l_inpute = (TextView) value.viewvalue.findViewById(R.id.type_l_inpute);
                    if (laber != null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                // In fill mode, Q and L store the label itself as the id. The
                                // other lookup types store readOnlyValue and pass it to
                                // chazhaodaizhi, while the label is only shown.
                                if ("Q".equals(value.type) || "L".equals(value.type)) {
                                    MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                    SetReturnvalueID(viewMap.get(j).name, laber);
                                    searchMap.put(viewMap.get(j).name, laber);
                                } else {
                                    MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                    searchMap.put(viewMap.get(j).name, readOnlyValue);
                                    SetReturnvalueID(viewMap.get(j).name, readOnlyValue);
                                    chazhaodaizhi(readOnlyValue, viewMap.get(j).name);
                                }
                                type_l_inpute.setText(laber);

                            }
                        }
                    } else {
                        if (type_l_inpute == null) {
                            loadingDialog.dismiss();
                            return;
                        }

                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_l_inpute.setText("");
                            }
                        }
                        if (StringUtils.isEmpty(type_l_inpute.getText().toString()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(type_l_inpute);
                        }
                    }

                } else if ("0".equals(value.readonly) && "B".equals(value.type)) {
                    CheckBox checkbox = (CheckBox) value.viewvalue.findViewById(R.id.checkBox_cae);
                    if (laber == null) {
                        Boolean isChecked = checkbox.isChecked();
                        putObject(value.name, isChecked + "", viewMap.get(j).haveMark);
                    } else {
                        if (StringUtils.isNotEmpty(laber)) {
                            if (readOnlylaber != null) {
                                if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                    if ("true".equals(laber)) {
                                        checkbox.setChecked(true);
                                        // haveMark becomes true for both true and false, so a
                                        // filled unchecked box still counts as set. Collect mode
                                        // stores "true" or "false" as text.
                                        viewMap.get(j).haveMark = true;
                                    } else {
                                        checkbox.setChecked(false);
                                        viewMap.get(j).haveMark = true;
                                    }
                                }
                            }
                        }
                    }
                } else if ("0".equals(value.readonly) && "AD".equals(value.type)) {

                    EditText adretailget = (EditText) value.viewvalue.findViewById(R.id.type_s_inpute3);
                    TextView adcountry = (TextView) value.viewvalue.findViewById(R.id.type_l_inpute);
                    EditText adget = (EditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                    EditText adstreet = (EditText) value.viewvalue.findViewById(R.id.type_s_inpute1);
                    EditText adpost = (EditText) value.viewvalue.findViewById(R.id.type_s_inputeyoubian);
                    if (laber == null) {

                        // The required checks run in the order country, 02, street, post, and only
                        // the first empty one is marked per pass. adget (slot 01) is never
                        // checked.
                        if (StringUtils.isEmpty(adcountry.getText().toString().trim()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(adcountry);
                        } else if (StringUtils.isEmpty(adretailget.getText().toString().trim()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(adretailget);
                        } else if (StringUtils.isEmpty(adstreet.getText().toString().trim()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(adstreet);

                        } else if (StringUtils.isEmpty(adpost.getText().toString().trim()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(adpost);
                        } else {

                            // The address is stored as six keys, name+"00" to name+"05". Slot 03
                            // is always sent as an empty string.
                            putObject(value.name + "00", adcountry.getText().toString().trim(), viewMap.get(j).haveMark);
                            putObject(value.name + "01", adget.getText().toString().trim(), viewMap.get(j).haveMark);
                            putObject(value.name + "02", adretailget.getText().toString().trim(), viewMap.get(j).haveMark);
                            putObject(value.name + "03", "", viewMap.get(j).haveMark);
                            putObject(value.name + "04", adstreet.getText().toString().trim(), viewMap.get(j).haveMark);
                            putObject(value.name + "05", adpost.getText().toString().trim(), viewMap.get(j).haveMark);

                        }
                    } else {
                        if (StringUtils.isNotEmpty(laber)) {

                        }
                    }
                } else if ("0".equals(value.readonly) && "LT".equals(value.type)) {
                    EditText value1 = (EditText) value.viewvalue.findViewById(R.id.type_jingdu_inpute);
                    EditText value2 = (EditText) value.viewvalue.findViewById(R.id.type_weidu_inpute1);
                    if (laber == null) {
                        if (StringUtils.isEmpty(value1.getText().toString()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(value1);
                        } else {
                            // Both parts are stored only when value1 has text, and value2 may be
                            // stored empty. value1 goes under name+"co" and value2 under
                            // name+"la".
                            if (!StringUtils.isEmpty(value1.getText().toString())) {
                                putObject(value.name + "co", value1.getText().toString().trim(), viewMap.get(j).haveMark);
                                putObject(value.name + "la", value2.getText().toString().trim(), viewMap.get(j).haveMark);
                            }
                        }
                    } else {
                        if (StringUtils.isNotEmpty(laber)) {
                            if (readOnlylaber != null) {
                                if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                    // The fill value is read as "first,second", with the first
                                    // part going to value2 and the second to value1. For example
                                    // "31.2,121.5" puts "31.2" in value2 and "121.5" in value1. If
                                    // there is no comma, the index error is caught and only value2
                                    // has been set.
                                    String[] split = laber.split(",");
                                    try {
                                        value2.setText(split[0]);
                                        value1.setText(split[1]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } else if ("0".equals(value.readonly) && "X".equals(value.type) || "0".equals(value.readonly) && "J".equals(value.type)) {
                    EditText type_x_inpute = (EditText) value.viewvalue.findViewById(R.id.type_x_inpute);
                    if (laber == null) {
                        if (type_x_inpute != null && StringUtils.isEmpty(type_x_inpute.getText()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(type_x_inpute);
                        } else {
                            if (TextUtils.equals("remark", value.name)) {
                                // For "remark", the call record and content replace the field's
                                // own text whenever either is non-empty. Both filled gives
                                // "record\ncontent", for example "Call 3m" and "ok" become "Call
                                // 3m\nok". Only one filled gives the trimmed join.
                                if (TextUtils.isEmpty(tvPhoneRecord.getText().toString() + etContent.getText().toString())) {
                                    putObject(value.name, type_x_inpute.getText().toString().trim(), viewMap.get(j).haveMark);
                                } else {
                                    if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(etContent.getText().toString())) {
                                        putObject(value.name, tvPhoneRecord.getText().toString() + "\n" + etContent.getText().toString().trim(), viewMap.get(j).haveMark);
                                    } else {
                                        putObject(value.name, (tvPhoneRecord.getText().toString() + etContent.getText().toString()).trim(), viewMap.get(j).haveMark);
                                    }
                                }
                            } else {
                                putObject(value.name, type_x_inpute.getText().toString().trim(), viewMap.get(j).haveMark);
                            }
                        }
                    } else {
                        if (StringUtils.isNotEmpty(laber)) {
                            if (readOnlylaber != null) {
                                if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                    type_x_inpute.setText(laber);
                                    viewMap.get(j).haveMark = true;
                                }
                            }
                        }
                    }
                } else if ("0".equals(value.readonly) && "IMG".equals(value.type)) {
                    if (laber == null) {
                        if (!"url".equals(value.zentarioImgType)) {
                            if (ListUtils.isEmpty(mAddImageArrayMap.get(value.name)) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                    && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                                // This only ever clears imagecheck, never sets it. The flag must
                                // be set true before the pass for a missing required image to be
                                // seen.
                                imagecheck = false;
                            }
                        }
                    }
                } else if ("0".equals(value.readonly) && "XGXMC".equals(value.type)) {
                    TextView type_l_inpute = (TextView) value.viewvalue.findViewById(R.id.type_l_inpute);
                    if (laber == null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_l_inpute.setText("");

                            }
                        }

                        String xgxmc = type_l_inpute.getText().toString().trim();
                        if (StringUtils.isEmpty(xgxmc) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(type_l_inpute);
                        } else {

                            if ("relateid".equals(value.name)) {
                                // Only an id longer than 5 characters counts. Its first 3
                                // characters are sent as the object prefix, so an id starting
                                // "a01" gives relateobj "a01".
                                if (mXgx != null && mXgx.length() > 5) {
                                    putObject("relateid", mXgx, viewMap.get(j).haveMark);
                                    putObject("relateobj", mXgx.substring(0, 3), viewMap.get(j).haveMark);
                                } else {
                                    if (StringUtils.isNotEmpty(eventWhoId)) {
                                        if ("003".equals(eventWhoId.substring(0, 3)) || "004".equals(eventWhoId.substring(0, 3))) {

                                        } else {
                                            putObject("relateid", eventWhoId, viewMap.get(j).haveMark);
                                            putObject("relateobj", eventWhoId.substring(0, 3), viewMap.get(j).haveMark);

                                        }
                                    }
                                }
                            }
                            if ("whoid".equals(value.name)) {
                                if (mLianxirenId != null && mLianxirenId.length() > 5) {
                                    putObject("whoid", mLianxirenId, viewMap.get(j).haveMark);
                                    putObject("whoobj", mLianxirenId.substring(0, 3), viewMap.get(j).haveMark);
                                } else {
                                    if (StringUtils.isNotEmpty(eventWhoId)) {
                                        if ("003".equals(eventWhoId.substring(0, 3)) || "004".equals(eventWhoId.substring(0, 3))) {
                                            putObject("whoid", eventWhoId, viewMap.get(j).haveMark);
                                            putObject("whoobj", eventWhoId.substring(0, 3), viewMap.get(j).haveMark);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if ("1".equals(viewMap.get(j).readonly)) {

                    if (laber == null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                TextView type_s_inpute = (TextView) value.viewvalue.findViewById(R.id.readonly_lable);
                                type_s_inpute.setText("");

                            }
                        }
                    } else {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                TextView readonly_lable = (TextView) value.viewvalue.findViewById(R.id.readonly_lable);
                                // Read-only rows take fill values too. Y, M and MR store
                                // readOnlyValue as the id, other types store the label, and
                                // readonlyChange keeps the shown label.
                                if ("L".equals(viewMap.get(j).type)) {
                                    if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                        MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                        searchMap.put(viewMap.get(j).name, laber);
                                        readonly_lable.setText(laber);
                                        value.readonlyChange = laber;
                                        SetReturnvalueID(viewMap.get(j).name, laber);
                                    }
                                } else if ("Y".equals(viewMap.get(j).type) || "M".equals(viewMap.get(j).type) || "MR".equals(viewMap.get(j).type)) {
                                    if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                        MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                        searchMap.put(viewMap.get(j).name, readOnlyValue);
                                        readonly_lable.setText(laber);
                                        value.readonlyChange = laber;
                                        SetReturnvalueID(viewMap.get(j).name, readOnlyValue);
                                        chazhaodaizhi(readOnlyValue, viewMap.get(j).name);
                                    }
                                } else {
                                    if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                        MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                        searchMap.put(viewMap.get(j).name, laber);
                                        readonly_lable.setText(laber);
                                        value.readonlyChange = laber;
                                        SetReturnvalueID(viewMap.get(j).name, laber);
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // The lookup results in searchMap are written into the values only once per call, on
            // the first row reached while laber is empty. Lookup-type rows (L, Q, M and the like)
            // only check emptiness in their own branch, so their values reach the output only
            // here. An empty but non-null laber still runs this block.
            if (StringUtils.isEmpty(laber) && searchMap.size() > 0) {
                if (i == 0) {
                    //保存查找框的结果（只在第一次遍历时保存）
                    for (Map.Entry<String, String> entry : searchMap.entrySet()) {
                        if (entry != null) {
                            String pp = entry.getKey() + "";
                            if (viewMap.get(j).name.equals(pp)) {
                                if (viewMap.get(j).ll_item.getVisibility() == View.GONE)
                                    continue;
                            }
                            // This is a substring test on the literal, so any non-empty key that
                            // appears inside "READ_ONLY_NAME" (for example "NAME") takes this
                            // branch. Such keys are written only while the device has no network
                            // connection.
                            if (StringUtils.isNotEmpty(entry.getKey()) && "READ_ONLY_NAME".contains(pp)) {

                                if (!NetStateUtils.isNetworkConnected(this)) {
                                    putObject(entry.getKey(), entry.getValue(), true);
                                }
                            } else {
                                if ("relateid".equals(entry.getKey())) {
                                    if (mXgx != null && mXgx.length() > 5) {
                                        // relateid and whoid are rebuilt from mXgx, mLianxirenId
                                        // or eventWhoId, not taken from the map value. The
                                        // haveMark used is that of whichever row j is current,
                                        // while the eventWhoId paths always pass true.
                                        putObject("relateid", mXgx, viewMap.get(j).haveMark);
                                        putObject("relateobj", mXgx.substring(0, 3), viewMap.get(j).haveMark);
                                    } else {
                                        if (StringUtils.isNotEmpty(eventWhoId)) {
                                            if ("003".equals(eventWhoId.substring(0, 3)) || "004".equals(eventWhoId.substring(0, 3))) {

                                            } else {
                                                putObject("relateid", eventWhoId, true);
                                                putObject("relateobj", eventWhoId.substring(0, 3), true);

                                            }
                                        }
                                    }
                                } else if ("whoid".equals(entry.getKey())) {
                                    if (mLianxirenId != null && mLianxirenId.length() > 5) {
                                        putObject("whoid", mLianxirenId, viewMap.get(j).haveMark);
                                        putObject("whoobj", mLianxirenId.substring(0, 3), viewMap.get(j).haveMark);
                                    } else {
                                        if (StringUtils.isNotEmpty(eventWhoId)) {
                                            if ("003".equals(eventWhoId.substring(0, 3)) || "004".equals(eventWhoId.substring(0, 3))) {
                                                putObject("whoid", eventWhoId, true);
                                                putObject("whoobj", eventWhoId.substring(0, 3), true);
                                            }
                                        }
                                    }
                                } else {
                                    putObject(entry.getKey(), entry.getValue(), true);
                                }

                            }
                        }
                    }
                    i++;
                }
            }
            // A row whose item and section are both GONE is removed from the values after any put
            // above. This runs in both modes, so hidden rows never keep a value past this pass.
            if (viewMap.get(j).ll_item != null && viewMap.get(j).section_View != null) {
                if (viewMap.get(j).ll_item.getVisibility() == View.GONE && viewMap.get(j).section_View.getVisibility() == View.GONE) {
                    deleteObject(value.name);
                }
            }

        }
        isdaizhinum = false;
    }

    /**
     * A missing key is a no-op, and any exception is ignored, so callers need no checks.
     */
    private void deleteObject(String s) {
        try {
            object.remove(s);
        } catch (Exception e) {

        }
    }

    /**
     * Each call adds one to tagtag and sets isalldone to "-1". It closes the loading dialog so the
     * form can be corrected.
     */
    private void changeRed(TextView viewById) {
        tagtag = tagtag + 1;
        viewById.setBackgroundResource(R.drawable.bitianmeitian);
        isalldone = "-1";
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 计算当前位置与目标经纬度的距离,没有经纬度时按地址异步查询
     */
    private void addressToLoca() {
        if (currentLoc == null) {
            return;
        }
        if (!TextUtils.isEmpty(objectjing) && !TextUtils.isEmpty(objectwei)) {
            // 签到距离为0时,不给签到距离赋值
            distancedou = AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new com.amap.api.maps.model.LatLng(Double.valueOf(objectwei), Double.valueOf(objectjing)));
            // A zero distance on a new record is stored as "-1" so the sign-in distance field is
            // left unset. When updating, zero is kept and formatted. objectwei is passed as
            // latitude and objectjing as longitude, so both must parse as numbers.
            if (distancedou == 0 && !isupdateresult) {
                distance = "-1";
            } else {
                // "#.00" always gives two decimals but drops a zero integer part: 1234.5 becomes
                // "1234.50" and 0.5 becomes ".50".
                DecimalFormat df2 = new DecimalFormat("#.00");
                distance = df2.format(distancedou );
            }
            // Only the field named "signindistance" is filled, and only when a real distance
            // exists. The value is shown and also written into the assembled object.
            for (int k = 0; k < viewMap.size(); k++) {
                String name = viewMap.get(k).name;
                if ("signindistance".equals(name) && viewMap.get(k).itemView_tv != null
                        && !TextUtils.isEmpty(distance) && !"-1".equals(distance)) {
                    viewMap.get(k).itemView_tv.setText(distance);
                    putObject(viewMap.get(k).name, distance, true);
                }
            }

            // calculateLineDistance returns metres, so more than 20 km shows the raw coordinates
            // and the distance in a toast.
            if (distancedou > 20000) {

                ToastCompat.makeText(this, "经度：" + objectjing + "维度：" + objectwei + "经度1：" + currentLoc.getLongitude() + "维度1：" + currentLoc.getLatitude() + "距离：" + distance, Toast.LENGTH_SHORT).show();

            }
            Log.d("distance", "经度：" + objectjing + "维度：" + objectwei + "经度1：" + currentLoc.getLongitude() + "维度1：" + currentLoc.getLatitude() + "距离：" + distance + "没转换" + distancedou);
            return;
        }

        // With no coordinates and no address nothing is computed, and distance keeps its previous
        // value.
        if (objectaddress == null) {
            return;
        }

        GeocodeSearch mGeocodeSearch = null;
        try {
            mGeocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        if (mGeocodeSearch == null) {
            return;
        }
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        // The result arrives later in onGeocodeSearched, so distance is not set when this method
        // returns.
        mGeocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(objectaddress, ""));
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first geocode match is used. Unlike the coordinate path, this only stores
        // distance and does not update the field view or the object.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
        // currentLoc was checked for null before the query was sent.
        distancedou = AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new com.amap.api.maps.model.LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        if (distancedou == 0 && !isupdateresult) {
            distance = "-1";
        } else {
            DecimalFormat df2 = new DecimalFormat("#.00");
            distance = df2.format(distancedou );
        }

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }


    /**
     * Request codes: 1 camera, 2 gallery, 3 document picker, 1006 file search. Camera and gallery
     * carry fieldName with the request. The picker and the file search do not, so fieldName is
     * stored on the activity before they start.
     */
    private void uploadFileNewVersion(String fieldName, int num) {
        FileSelectDialog selectDialog = new FileSelectDialog(this);
        selectDialog.show();
        selectDialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
            @Override
            public void closeDialog() {
                selectDialog.dismiss();
            }

            @Override
            public void shoot() {
                //拍照
                MediaCameraCompat.getInstance().dispatchCaptureIntent(EditorActivity.this, 1, fieldName);
            }

            @Override
            public void selectPhoto() {
                Intent intent = new Intent(EditorActivity.this, MediaFileListActivity.class);
                intent.putExtra("max_select", num);
                intent.putExtra("extra_limit", true);
                intent.putExtra("extra_data", fieldName);
                startActivityForResult(intent, 2);

            }

            @Override
            public void selectFile() {
                // On API 30 and above, MANAGE_EXTERNAL_STORAGE is requested in place of
                // WRITE_EXTERNAL_STORAGE.
                PermissionX.init(EditorActivity.this)
                        .permissions(Build.VERSION.SDK_INT >= 30 ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                            scope.showRequestAgain(deniedList);
                        })
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                        .request((allGranted, grantedList, deniedList) -> {
                            // If any permission is denied, no picker opens and the stored
                            // fieldName is left unchanged.
                            if (allGranted) {
                                EditorActivity.this.fieldName = fieldName;
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("*/*");
                                startActivityForResult(intent, 3);
                            }

                        });


            }

            @Override
            public void selectZentarioFile() {
                EditorActivity.this.fieldName = fieldName;
                Intent intent = new Intent(EditorActivity.this, FileListSearchActivity.class);
                startActivityForResult(intent, 1006);
            }
        });
    }

    private boolean isPicType(String mimeType) {
        if (mimeType != null && !TextUtils.isEmpty(mimeType)) {
            // Matching is by substring and is case-sensitive except for JPG and PNG. "tiff" is
            // already covered by "tif".
            if (mimeType.contains("jpg") || mimeType.contains("JPG") || mimeType.contains("png") || mimeType.contains("PNG") || mimeType.contains("jpeg") || mimeType.contains("bmp") || mimeType.contains("gif") || mimeType.contains("heic") || mimeType.contains("heif") || mimeType.contains("hevc") || mimeType.contains("tif") || mimeType.contains("tiff")) {
                return true;
            }
        }
        return false;
    }

    /**
     * New files are appended to the field's existing list. The first list passed in becomes the
     * stored list itself.
     */
    public void setFileRecycle(String fieldName, List<FileItem> mAddFileArrayList) {
        if (mAddFileArrayMap.get(fieldName) != null) {
            mAddFileArrayMap.get(fieldName).addAll(mAddFileArrayList);
        } else {
            mAddFileArrayMap.put(fieldName, mAddFileArrayList);
        }
        // The adapter is rebuilt on every call over the same list instance held in the map.
        RecycleInputFileAdapter recycleInputFileAdapter = new RecycleInputFileAdapter(EditorActivity.this, mAddFileArrayMap.get(fieldName));
        recycleInputFileAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClicked(View view, int position) {
                if (mAddFileArrayMap.get(fieldName) != null) {
                    // This removes from the same list the adapter shows, so the map and the
                    // adapter stay in step.
                    mAddFileArrayMap.get(fieldName).remove(position);
                }

            }
        });
        recycleInputFileAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int position) {
                if (mAddFileArrayMap.get(fieldName) != null) {
                    // A non-empty extra marks a file that already has a content id. It is
                    // previewed by ID rather than by local uri.
                    if (!TextUtils.isEmpty(mAddFileArrayMap.get(fieldName).get(position).extra)) {
                        Intent intent = new Intent(mContext, FliePreviewActivity.class);
                        intent.putExtra("ID", mAddFileArrayMap.get(fieldName).get(position).id);
                        intent.putExtra("TYPE", mAddFileArrayMap.get(fieldName).get(position).mimeType);
                        intent.putExtra("fileContentId", mAddFileArrayMap.get(fieldName).get(position).extra);
                        intent.putExtra("iscreat", "true");
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        if (isPicType(mAddFileArrayMap.get(fieldName).get(position).mimeType)) {
                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                            intent.putExtra("TYPE", mAddFileArrayMap.get(fieldName).get(position).mimeType);
                            intent.putExtra("URL", mAddFileArrayMap.get(fieldName).get(position).uri);
                            intent.putExtra("fileContentId", mAddFileArrayMap.get(fieldName).get(position).extra);
                            intent.putExtra("iscreat", "true");
                            if (mAddFileArrayMap.get(fieldName).get(position).uri != null) {
                                // Above API 19 the path comes from ImageUtil.getPath. If no path
                                // is resolved, the uri's encoded path is decoded and used instead.
                                String path = android.os.Build.VERSION.SDK_INT > 19 ? ImageUtil.getPath(EditorActivity.this, mAddFileArrayMap.get(fieldName).get(position).uri) : ImageUtil.getRealPathFromURI(mAddFileArrayMap.get(fieldName).get(position).uri, EditorActivity.this);
                                if (path == null) {
                                    path = mAddFileArrayMap.get(fieldName).get(position).uri.getEncodedPath();
                                    if (path != null) {
                                        path = Uri.decode(path);
                                    }
                                }
                                intent.putExtra("URL", path);
                            }

                            startActivity(intent);
                        } else {
                            // Files that are not images are handed to EaseCompat to open.
                            EaseCompat.openFile(mAddFileArrayMap.get(fieldName).get(position).uri, EditorActivity.this);
                        }
                    }
                }
            }
        });
        // Without a registered PushImgBean or its recyclerView, the files stay recorded in the map
        // but are not displayed.
        PushImgBean pushImgBean = pushImgBeanMap.get(fieldName);
        if(pushImgBean==null){
            return;
        }
        if(pushImgBean.recyclerView==null){
            return;
        }
        pushImgBean.recyclerView.setAdapter(recycleInputFileAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EditorActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pushImgBean.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Both map screens return through request code 5212 with the field's apiname.
     */
    private void openmapactivity(CreateAndEditBean.fieldListModel fieldlist) {
        ChangeMapDialog changeMapDialog = new ChangeMapDialog(this, R.style.DialogLoadingTheme);
        changeMapDialog.setapiname(fieldlist.fieldProperty.apiname);
        changeMapDialog.setMapopenListener(new ChangeMapDialog.mapopenListener() {

            @Override
            public void openGaode() {
                Intent intent1 = new Intent(mContext, GaoDeMapActivity.class);
                intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                startActivityForResult(intent1,5212);

            }

            @Override
            public void openGoogle() {
                Intent intent1 = new Intent(mContext, GooGleMapActivity.class);
                intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                startActivityForResult(intent1,5212);
            }
        });

        // 没有有效定位时,依然打开地图
        if (lastDBLocation == null || (lastDBLocation != null && lastDBLocation.getLatitude() == 0 || lastDBLocation.getLatitude() == Double.MIN_VALUE)) {
            // Without a usable location, a map opens only when apiname is set. If Google Play
            // services are available the user picks the map, otherwise the AMap screen opens.
            if(!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)){
                if (Tools.isGooglePlayServiceAvailable(mContext)) {
                    changeMapDialog.show();
                }else{
                    Intent intent1 = new Intent(mContext, GaoDeMapActivity.class);
                    intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                    startActivityForResult(intent1,5212);
                }
            }
            return;
        }

        // Inside China: the chooser if Play services are available, otherwise AMap, and nothing
        // when apiname is empty.
        if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
            if (TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                return;
            }
            if (Tools.isGooglePlayServiceAvailable(mContext)) {
                changeMapDialog.show();
            }else{
                Intent intent1 = new Intent(mContext, GaoDeMapActivity.class);
                intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                startActivityForResult(intent1,5212);
            }
        } else {
            // Outside China, Google Maps opens directly even with an empty apiname. AMap is the
            // fallback only when apiname is set.
            if (Tools.isGooglePlayServiceAvailable(mContext)) {
                Intent intent1 = new Intent(mContext, GooGleMapActivity.class);
                intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                startActivityForResult(intent1,5212);
            }else if(!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)){
                Intent intent1 = new Intent(mContext, GaoDeMapActivity.class);
                intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                startActivityForResult(intent1,5212);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.map_editor;
    }
}
