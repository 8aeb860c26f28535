package com.fenvanix.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.db.CaoGaoXiangDB;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.beauDetailDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.EyeSeachDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.CaoGaoXiangTable;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.GuanJSelectBean;
import com.fenvanix.mobile.observer.PhotoImageSelectObservable;
import com.fenvanix.mobile.presenter.DynamicControl;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.FuWenBenEdittext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife, GeocodeSearch.OnGeocodeSearchListener {
    public static String LOCATION_DINGWEI_TYPE = "dilidingweitype";

    private Dialog builderx;

    /**
     * This holds one rule target by its field, section or action ids.
     */
    public static class Viewitem {
        public String field_id;


        public String mainconditionid;
        public String secondconditionid;
        public String actionid;
        public String fieldName;
        public String fieldType;
        public String labelName;
        public String sectionid;
        public String type;
        public String zentarioImgType;
    }

    public String dianhua;
    private CaoGaoXiangTable caoGaoTable;
    private BackTrueDialog callDialog;
    private LinearLayout allLayout;
    private LinearLayout container;
    private List<CaoGaoXiangTable> deleOldList;
    private String caoGaoJson = "";
    private boolean isCaogao = false;
    private CaoGaoXiangDB caoGaoDB;
    private String jieduan;
    private String picPath;
    private String newId;
    private String isalldone;
    int tagtag = 0;
    private  boolean isclick;
    private ZentaRioTitleBar headerbar;
    private String sessionfieldname;
    private String recordidsubp;

    /**
     * This holds one dynamic rule: the read-only, required, shown-field and shown-section actions
     * it applies, and whether it is allowed.
     */
    public static class DongGuize {

        public List<CreateAndEditDongTai.ActionShowaReadonlys> action_readonlys;
        public List<CreateAndEditDongTai.ActionRequireds> action_requireds;
        public List<CreateAndEditDongTai.ActionShowFields> action_showFields;
        public List<CreateAndEditDongTai.ActionShowSections> action_showSections;
        public String id;
        public boolean isAllow;
    }
    /**
     * These are rules collected from the dynamic rule data, in the order they were added.
     */
    List<DongGuize> listGuize = new ArrayList<>();

    /**
     * This pairs an id with a list of flags.
     */
    public static class TwoView {
        public String id;
        public List<Boolean> list;

    }
    List<TwoView> twoAllList = new ArrayList<>();
    private String changeRecordName;
    private String chanegrecordtypeID;



    /**
     * This holds one layout section, its container view and its visibility flags.
     */
    public static class ViewSection {


        public String id;
        public View ll_contain;
        public String name;
        public boolean isshowall;
        public boolean isshow;
    }

    private List<CreateAndEditDongTai> DongTaiList;

    private LinearLayout position_layout;
    private TextView position_text;
    private AMapLocation lastDBLocation;
    private ImageView position_delete;
    private List<ViewValue> viewMap = new ArrayList<ViewValue>();
    private List<ViewSection> viewMapSection = new ArrayList<ViewSection>();
    private List<CreateAndEditBean.sectionsModel> sectionsData = new ArrayList<CreateAndEditBean.sectionsModel>();
    private WeakPromptToast weakPromptToast;
    private LinearLayout master_layout;
    /**
     * This holds one rendered field: its section, position, value and return id, the views for its
     * read-only and editable states, and its image adapter when the field takes images.
     */
    public static class ViewValue {
        public String sectionId;
        public View section_View;
        public int position;
        public int section;
        public boolean haveMark;
        public String value;
        public String ReturnvalueID;
        public String zentarioImgType;
        public String type;
        public String labelName;
        public String fieldPropertyID;
        public LinearLayout ll_readonly;
        public LinearLayout ll_noreadonly;
        public TextView readonly_tv;
        public View viewvalue;
        public TextView itemView_tv;
        public ImageView imgdeleteimg;
        public LinearLayout ll_item;

        public GridViewInputImgAdapter gridViewInputImgAdapter;

        public String objname;
        public String fieldValue;
        public String fieldValueId;
        public String isRequired;
        public String name;
        public String readonly;
        public String readonlyChange;
        public ImageView imageViewBT;
        public TextView imgpushtv;
        public TextView line_xian_img;
        public boolean isyincang;
    }
    private TextView label_num_edit;
    private TextView label_name;
    private TextView mTextView;
    private TextView wing_cae;
    private TextView email_wing_cae;
    public String apiname;
    private String caeid;
    private String caename;
    private String caeDate;
    private String fuwuziduan;
    private String  fuwuziduanid;
    private String objapiname;
    private int comeFrom;
    private EyeSeachDialog eyeDialog;
    public String skyeyesearch;
    private ScrollView scrollcreatedit;

    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();

    boolean isSelectcloudccTagList = false;


    List<Viewitem> itemListallow = new ArrayList<>();

    List<Viewitem> itemListno = new ArrayList<>();


    List<Viewitem> itemSectionallow = new ArrayList<>();

    List<Viewitem> itemSectionno = new ArrayList<>();

    List<Viewitem> itemRequis = new ArrayList<>();

    List<Viewitem> itemRequisNo = new ArrayList<>();

    List<Viewitem> itemReadOnly = new ArrayList<>();

    List<Viewitem> itemReadOnlyNo = new ArrayList<>();

    List<ViewValue> yemianBujuLayoutData = new ArrayList<>();

    private String RecordTypeID;
    beauDetailDB beauDB;
    private String chazhaoxinjianname;
    private MapLocation currentLoc;
    private String distance;
    private double distancedou;
    private String fuwenbenclick;
    GridViewInputImgAdapter imagepustadapter;
    private String imgName;
    private String jingweiduco;
    private String jingweidula;
    private String kkxxdz;
    private String mXgx;
    NewCreatDB newDB;
    private String objectApiName;
    public Bitmap photo;
    int post;
    int post1;
    private String prefix;
    private String recordID;
    private String relationFieldId;
    ToastUtil toastUtil;
    public String username;
    private JSONObject object = new JSONObject();
    private int socialTag = -1;
    PushImgBean pushImgBean = new PushImgBean();
    /**
     * Selected images are kept per field name. The same key is used by the handler and by the
     * preview.
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    List<AddImageInfo> imagelist = new ArrayList<>();
    private DynamicControl dynamicControl = new DynamicControl();
    Map<String, ImageView> NameimgMap = new HashMap<>();
    Map<String, String> imgMap = new HashMap<>();
    private Map<String, List<CreateAndEditBean.dependContainerModel>> mapdependContain = new HashMap<>();
    private Map<String, List<CreateAndEditBean.controlContainerModel>> mapcontrolContainer1 = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldListItem>> mapfieldList = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldReltaionItem>> mapfieldReltaion = new HashMap<>();
    private Map<String, List<CreateAndEditBean.lookupListModel>> maplookupListx = new HashMap<>();
    private Map<String, List<CreateAndEditBean.jsonmsgModel>> mapjsonmsg = new HashMap<>();
    private List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    private int FuwenBenPos = 0;
    private int clickPos = 0;
    private Map<String, String> imgmap = new HashMap<>();
    private boolean imagecheck = true;
    private Map<String, String> searchMap = new HashMap<>();
    public boolean isyilai = false;
    private String objectnames = "";
    private Map<String, String> searchMapone = new HashMap<>();
    private Map<String, String> searchMapName = new HashMap<>();
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public String mLianxirenId = "";
    public String OBJID = "";
    public String OBJNAME = "";
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    public String mMchengSmart = "";
    public String editIsEditMing = "NoMingEdit";
    private boolean morentianxie = false;
    private String xuanXiangKaName = "";
    private boolean isEdite = false;
    private int imgstate = 0;
    private boolean idthisget = false;
    private boolean isdaizhinum = false;
    HashMap<String, Object> hashMapshangwu = new HashMap<>();
    public int clickCount = 1;
    boolean isemailfirst = false;
    boolean istimefirst = false;

    // what == 1: refresh the image grid of the current image field; what == 2: image count limit prompt
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The grid always shows the list stored under pushImgBean.name, so that list must
                // be in mAddImageArrayMap before message 1 is sent. A new adapter is built on
                // every refresh.
                List<ImageFolderBean> list = mAddImageArrayMap.get(pushImgBean.name);
                String name = pushImgBean.name;
                imagepustadapter = new GridViewInputImgAdapter(CreateAndEditActivity.this, list, name);
                pushImgBean.gridViewForScrollView.setAdapter(imagepustadapter);
                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                    @Override
                    public void show(int position, String key) {
                        // The preview uses the key handed back by the adapter, not
                        // pushImgBean.name, because pushImgBean may point at another image field
                        // by the time the image is tapped.
                        PhotoImageSelectObservable.getInstance().setSelectImages(mAddImageArrayMap.get(key));
                        PhotoPreviewImageActivity.startPreviewActivityNotRequest(CreateAndEditActivity.this, position);
                    }
                });
            } else if (msg.what == 2) {
                // Message 2 only shows a one-button prompt and does not change the image lists.
                MakeTureDialog dialog = new MakeTureDialog(CreateAndEditActivity.this, R.style.DialogLoadingTheme);
                dialog.show();
                dialog.setTitleAndBt("\u6700\u591a\u652f\u6301\u9009\u62e9\u5341\u5f20\u56fe\u7247", "\u5173\u95ed");
            }
        }
    };

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        register();
        // Finishing the record type screen removes it from the back stack, so leaving this screen
        // does not return to it.
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        initLocation();
        CApplication.Markerposition++;
        caoGaoDB = new CaoGaoXiangDB(this);
        caoGaoTable = new CaoGaoXiangTable();
        newDB = new NewCreatDB(mContext);
        beauDB = new beauDetailDB(mContext);
        RecordTypeID = getIntent().getStringExtra("RecordTypeID");
        prefix = getIntent().getStringExtra("prefix");
        recordID = getIntent().getStringExtra("recordID");
        // prefix falls back to the first three characters of the record id
        if (TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(recordID)) {
            // recordID must have at least three characters, or substring throws
            // StringIndexOutOfBoundsException.
            prefix = recordID.substring(0, 3);
        }
        // getSerializableExtra returns null when "dataedit" is absent, which replaces the empty
        // map set at declaration.
        hashMapshangwu = (HashMap<String, Object>) getIntent().getSerializableExtra("dataedit");
        if (StringUtils.isNoneEmpty(recordID)) {
            // recordidsubp is taken from recordID whether or not prefix came from the intent, so
            // the two can differ.
            recordidsubp = recordID.substring(0, 3);
        }
        username = getIntent().getStringExtra("name");
        dianhua = getIntent().getStringExtra("dianhua");
        chanegrecordtypeID = getIntent().getStringExtra("recordtypeid");
        changeRecordName = getIntent().getStringExtra("recordtypename");
        // A draft overrides prefix, recordID and RecordTypeID with the intent values as given. The
        // recordID fallback for prefix above is not re-applied here.
        if ("caoGaoXiang".equals(getIntent().getStringExtra("caoGaoXiang"))) {
            isCaogao = true;
            prefix = getIntent().getStringExtra("prefix");
            recordID = getIntent().getStringExtra("recordID");
            if (StringUtils.isNoneEmpty(recordID)) {
                recordidsubp = recordID.substring(0, 3);
            }
            RecordTypeID = getIntent().getStringExtra("RecordTypeID");
            caoGaoJson = getIntent().getStringExtra("caoGaoJson");
        }
        caeid = getIntent().getStringExtra("caeid");
        caename = getIntent().getStringExtra("caename");
        fuwuziduan = getIntent().getStringExtra("fuwuziduan");
        fuwuziduanid = getIntent().getStringExtra("fuwuziduanid");
        objapiname = getIntent().getStringExtra("objapiname");
        relationFieldId = getIntent().getStringExtra("relationfieldid");
        comeFrom = getIntent().getIntExtra("comeFrom", 0);
        apiname = getIntent().getStringExtra("apiname");
        initClick();
        initView();
        showtoumingDialog();
    }

    /**
     * This returns a new list, so callers can change it without touching the stored map. The key
     * must already be present, since addAll on a missing key's null list throws
     * NullPointerException.
     */
    public List<CreateAndEditBean.dependContainerModel> getdependContain(String key) {
        List<CreateAndEditBean.dependContainerModel> list = new ArrayList<>();
        list.addAll(mapdependContain.get(key));
        return list;
    }

    /**
     * This returns a copy. The key must be present, or addAll(null) throws.
     */
    public List<CreateAndEditBean.controlContainerModel> getcontrolContainer1(String key) {
        List<CreateAndEditBean.controlContainerModel> list = new ArrayList<>();
        list.addAll(mapcontrolContainer1.get(key));
        return list;
    }

    /**
     * This returns a copy. The key must be present, or addAll(null) throws.
     */
    public List<CreateAndEditBean.fieldListItem> getfieldList(String key) {
        List<CreateAndEditBean.fieldListItem> list = new ArrayList<>();
        list.addAll(mapfieldList.get(key));
        return list;
    }

    /**
     * This returns a copy. The key must be present, or addAll(null) throws.
     */
    public List<CreateAndEditBean.fieldReltaionItem> getfieldReltaion(String key) {
        List<CreateAndEditBean.fieldReltaionItem> list = new ArrayList<>();
        list.addAll(mapfieldReltaion.get(key));
        return list;
    }

    /**
     * This returns a copy. The key must be present, or addAll(null) throws.
     */
    public List<CreateAndEditBean.lookupListModel> getlookupListx(String key) {
        List<CreateAndEditBean.lookupListModel> list = new ArrayList<>();
        list.addAll(maplookupListx.get(key));
        return list;
    }

    /**
     * This returns a copy. The key must be present, or addAll(null) throws.
     */
    public List<CreateAndEditBean.jsonmsgModel> getjsonmsg(String key) {
        List<CreateAndEditBean.jsonmsgModel> list = new ArrayList<>();
        list.addAll(mapjsonmsg.get(key));
        return list;
    }




    private void initLocation() {

        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // An error code of 0 is a successful fix. On any other code the manager's last
                // known location is kept instead, which may itself be null.
                if (location.getErrorCode() == 0) {
                    lastDBLocation = location;
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    /**
     * 初始化点击 事件
     */
    private void initClick() {
        allLayout = (LinearLayout) findViewById(R.id.all_layout);
        container = (LinearLayout) findViewById(R.id.container);
        headerbar = (ZentaRioTitleBar) this.findViewById(R.id.headerbar);
        master_layout = (LinearLayout) this.findViewById(R.id.master_layout);
        wing_cae = (TextView) findViewById(R.id.wing_cae);
        email_wing_cae = (TextView) findViewById(R.id.email_wing_cae);
        weakPromptToast = (WeakPromptToast) findViewById(R.id.name_cord_weaktoast);
        scrollcreatedit = (ScrollView) findViewById(R.id.scrollcreatedit);
        position_layout = (LinearLayout) findViewById(R.id.position_layout);
        position_text = (TextView) findViewById(R.id.position_text);
        position_delete = (ImageView) findViewById(R.id.position_delete);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));
        headerbar.initAnimation();
        // This listener is never removed, so it runs on every layout pass for the life of the
        // activity and re-flags every rich-text editor each time.
        allLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = allLayout.getRootView().getHeight() - allLayout.getHeight();//当前根布局的高度与屏幕的高度之差
                // 200 dp is the keyboard threshold. At density 3 that is 600 px, so a root height
                // of 1920 px over a layout of 1100 px (diff 820) counts as keyboard shown, and a
                // diff of 150 px counts as hidden.
                if (heightDiff > SystemUtils.dpToPx(200.0F, CreateAndEditActivity.this)) {
                    if (!ListUtils.isEmpty(listfuwenben)) {
                        for (FuWenBenEdittext edit : listfuwenben) {
                            edit.setRuanjianpan(true);
                        }
                    }
                } else {
                    // 隐藏键盘
                    if (!ListUtils.isEmpty(listfuwenben)) {
                        for (FuWenBenEdittext edit : listfuwenben) {
                            edit.setRuanjianpan(false);
                        }
                    }
                }
            }
        });
        position_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MapsActivityAddress2.class);
                // The picked address comes back through onActivityResult under the request code
                // TO_LOCATION.
                startActivityForResult(intent,TO_LOCATION);
            }
        });
        position_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is hidden before the stored location is cleared, so the user sees it
                // gone even if the clearing does more work.
                position_layout.setVisibility(View.GONE);
                deleteLocation();
            }
        });
    }



    /**
     * This is the request code for the map address picker. It must not clash with other request
     * codes handled by this activity.
     */
    private int TO_LOCATION = 10110;

}
