/*
 * Loads one record from detailForMobile and rebuilds the page in a fixed order. Field rows go into
 * viewMap first, then tags, dynamic rules, the collapse filter and the phone list follow, and all
 * of these read viewMap. init() must bind views before initAdapter(), and both stage adapters wrap
 * the same stageItems list. Opportunity ids ("002") mark stages through a permission check,
 * stepOperate and a reload; other records load milestones and save a tapped stage through
 * updateWithAllRule. A record with a layoutId also loads product rows keyed by setdata(String).
 * Most failed calls leave the screen unchanged.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AllJieDuanAdapter;
import com.fenvanix.mobile.adapter.BusinessProductAutomaticListAdapter;
import com.fenvanix.mobile.adapter.BusinessStageAdapter;
import com.fenvanix.mobile.bean.JieDuanBean;
import com.fenvanix.mobile.bean.MasterExtralBean;
import com.fenvanix.mobile.bean.SalveExtralBean;
import com.fenvanix.mobile.bean.beaudetailmodel;
import com.fenvanix.mobile.db.beauDetailDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.BeauDetailTable;
import com.fenvanix.mobile.entity.beau.GetColorEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.weight.ListViewForScrollView;
import com.fenvanix.mobile.widget.NewMyScroLL;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.text.TextUtils;
import com.fenvanix.mobile.bean.GetSalveInfoBean;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.model.LabelBean;
import com.fenvanix.mobile.util.DongTaiUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.view.main.MainUIActivity;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ZiProductUtils;
import com.fenvanix.mobile.widget.ProgressBarView;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import android.widget.Toast;
import com.fenvanix.mobile.bean.PermissionBean;
import com.fenvanix.mobile.entity.beau.BusinessStageEntity;
import com.fenvanix.mobile.entity.beau.StageMarkEntity;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.SendMessageUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.google.gson.Gson;
import android.net.Uri;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.schedule.BusinessStageSelectActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.fenvanix.mobile.dialog.DaoHangAddressDialog;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.MediaType;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.view.web.TopLingDangWebviewActivity;
import java.io.Serializable;
import jp.wasabeef.richeditor.RichEditor;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.http.ResultCallback;
import java.text.ParseException;
import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;

/**
 * Detail screen for one record (recordid). For opportunity records it also builds the stage bar in
 * rvBusinessChanceStages. The field-key beans below are created once and reused across calls.
 *
 * A fragment despite its name. It shows detail fields, labels and product rows, and exposes its
 * scroll view for header scrolling.
 *
 * Extends BaseFragment and shows one record's detail. Opportunity records also get a stage bar
 * built from the server's stage list.
 *
 * Read-only detail view for one record. setdata turns model.sections into one group per section
 * and one row per field, and records each row in viewMap and each group in viewMapSection.
 *
 * Fragment that inflates beau_detail_fragment and applies show, hide, required and read-only rules
 * to the field views in viewMap and the sections in viewMapSection.
 */
public class BeauinfoDetailActivity extends BaseFragment implements
        HeaderScrollHelper.ScrollableContainer {
    /**
     * Grid that setLabel() empties and refills with one chip per tag returned by initLabel().
     */
    GridLayout label_value;
    public String objectApiName;
    /**
     * Cached record data as JSON array text, taken from the "huancundata" argument or from
     * TEMP_HUANCUN_DATA. setData(key) reads only its first object. Several field branches in
     * setdata() let a non-empty cached value override the live value.
     */
    public String data;
    /**
     * Cache row for this record. When the device is online and the app's cache switch is "true",
     * initdata() stores the raw detail reply in it and writes it through db under recordid.
     */
    public BeauDetailTable table;
    /**
     * Row around the tag grid. initLabel() shows it for a non-empty tag list and hides it for an
     * empty one.
     */
    LinearLayout label_ll;
    TextView groupName;
    LinearLayout addgroup;
    public MakeTureDialog makeDialog;
    public String ishuancun;
    /**
     * Database helper created in init() and used only by initdata(), to save or update the cached
     * detail reply.
     */
    beauDetailDB db;
    /**
     * Product list whose adapter, busi_adapter, is built in initAdapter() with the record-id
     * prefix and filled later by setEditData().
     */
    ListViewForScrollView beaudetialChanpinlist;
    BusinessProductAutomaticListAdapter busi_adapter;

    CallLogLoadingDialog callLogLoadingDialog;
    private AllJieDuanAdapter allJieDuanAdapter;

    /**
     * Container for the read-only master rows. setExtralFieldData() empties it and then adds one
     * row per master field.
     */
    LinearLayout ll_zichanpindong;
    /**
     * Toggle that flips isshowallView. showAllViewOrGoneView() sets its text, and init() hides it
     * when the screen starts with alwaysShow set.
     */
    TextView shouqilai;

    /**
     * Call confirmation dialog, rebuilt on every callPhoneOne() call so its confirm listener uses
     * the number passed in that time.
     */
    private BackTrueDialog callDialog;
    /**
     * Score thresholds as text, filled by GetColor(). They stay null until that call succeeds.
     * setdata() parses them when it draws a leadscore row and passes them on to the score detail
     * screen.
     */
    public String hotLevel;
    public String coldLevel;

    // Handed from getbeauinfodetail() to init() without going through the Bundle
    private static BeauDetailTable TEMP_TABLE;
    private static String TEMP_HUANCUN_DATA;
    /**
     * Origin tag from the arguments. When it equals "highseaspool", the related-item rows whose
     * label matches R.string.suoyouren or R.string.suoshugonghaichi keep the dark color and ignore
     * taps.
     */
    private String origin = "";

    LinearLayout guanjll;
    /**
     * Root of the detail content. It is shown when a detail reply succeeds and hidden when the
     * reply reports failure.
     */
    LinearLayout allview;
    String zhekou_zhi,tiaozheng_zhi,shui_zhi,xiaoji_zhi,leiji_zhi;
    public String bizhong="";

    TextView xiaojiName, zhekouName, shuiName, tiaozhengName, leijiName;
    TextView zhekouValue,tiaozhengValue,shuiValue,xiaojiValue,leijiValue;
    TextView  zhekouBizhong,tiaozhengBizhong,shuiBizhong,xiaojiBizhong,leijiBizhong;
    /**
     * Starts from the "alwaysShow" argument and is false when that is absent. true makes every
     * section and row visible; false lets showAllViewOrGoneView() hide empty rows and sections
     * with nothing left to show.
     */
    private boolean isshowallView = false;//是否显示全部
    /**
     * Time of the last accepted tap on tvMarkStageCompleted, tvSelectFinishedStage or
     * tvChangeFinishedStage. The three listeners share it, so a tap on any one of them blocks taps
     * on all three for FAST_CLICK_DELAY_TIME milliseconds.
     */
    private long lastClickTime = 0;
    /**
     * 选择结束阶段
     */
    TextView tvSelectFinishedStage;
    /**
     * 结束阶段类型
     */
    TextView tvChangeFinishedStage;
    /**
     * 计划阶段标记(已完成)
     */
    TextView tvMarkStageCompleted;
    /**
     * 触发通知
     */
    TextView tvTriggerMessage;
    /**
     * 阶段标记（底部LL）
     */
    LinearLayout llBusinessStages;

    /**
     * Synthetic last stage appended to stageItems when stages are not expanded. It is built with
     * the code "关闭". Each real close stage in jsonmsg overwrites it, so the last close stage in
     * jsonmsg order decides its status.
     */
    private beaudetailmodel.JsonmsgItem closeItem;
    /**
     * Real close stages, those whose probability is "100" or "0", in jsonmsg order. Index 0 is the
     * stage marked when the "关闭" item is ongoing. The whole list is sent to the close-stage
     * chooser, which returns an index into it.
     */
    private ArrayList<beaudetailmodel.JsonmsgItem> closeStageItems;
    /**
     * Label and field name of the stage field, both from getMilestones. fieldLabelName fills the
     * texts of the mark buttons. fieldName becomes the JSON key that getPermissionHttp() writes
     * the chosen stage under.
     */
    private String fieldLabelName;
    private String fieldName;
    /**
     * Stage code chosen by a tap in allJieDuanAdapter, saved for records that are not
     * opportunities. It stays null until the first tap.
     */
    private String fieldvalueJieduan;
	private LinearLayout groupll;//主布局
    /**
     * Last detail reply. initdata(), initdataAgain() and resetBusinessStages() each replace it.
     * Click listeners read model.expand, whoid and relateid from whichever reply is current when
     * the tap happens.
     */
    beaudetailmodel.BeauModel model;
    /**
     * Stage code that markBusinessStage() sends with stepOperate. It comes from the ongoing stage
     * on load, from a tapped stage, or from the close stage picked in the chooser.
     */
    private String operateStage;
    /**
     * Record type from the detail reply, sent to queryOpportunityStep with the current stage.
     */
    private String recordType;
    private String recordid;
    private List<beaudetailmodel.SectionsItem> sections;
    /**
     * 1 when the second-to-last item of stageItems is the ongoing or tapped stage. With stages not
     * expanded, completing that stage opens the close-stage chooser instead of posting
     * signcomplete.
     */
    private int isBeforeClose = 0;
    /**
     * Set to 1 once any loaded stage is ongoing. No code in this class sets it back to 0. The
     * scroll-to-end fallback in the load loops therefore runs only until an ongoing stage has
     * first been seen.
     */
    private int existGoing = 0;
    private int selectedPosition = -1;
	/**
	 * One entry per rendered field row, in section and field order. setdata() appends to it, and
	 * initdata() and initdataAgain() clear it first. getViewForName(), refView(),
	 * showAllViewOrGoneView(), getBackPhoneData() and the dynamic-rule helper all read it.
	 */
	private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<CreateAndEditFragment.ViewValue>();

	/**
	 * One entry per section group, holding its section id, name, container and whether it contains
	 * a required field. showAllViewOrGoneView() and refView() switch these containers on and off.
	 */
	private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<CreateAndEditFragment.ViewSection>();
    private List<CreateAndEditFragment.ViewSection> viewMapSectionOutDongTai = new ArrayList<>();


	/**
	 * Rule buckets filled by refView(). itemListallow, itemSectionallow, itemRequis and
	 * itemReadOnly take the actions of rules whose isAllow is true. The lists whose names end in
	 * no or No take the actions of rules whose isAllow is false.
	 */
	List<CreateAndEditFragment.Viewitem>itemListallow = new ArrayList<CreateAndEditFragment.Viewitem>();
	List<CreateAndEditFragment.Viewitem>itemListno = new ArrayList<CreateAndEditFragment.Viewitem>();
	List<CreateAndEditFragment.Viewitem>itemSectionallow = new ArrayList<CreateAndEditFragment.Viewitem>();

	List<CreateAndEditFragment.Viewitem>itemSectionno = new ArrayList<CreateAndEditFragment.Viewitem>();
	/**
	 * Required-field actions. Unlike the show and read-only actions, these also carry the section
	 * id.
	 */
	List<CreateAndEditFragment.Viewitem>itemRequis = new ArrayList<CreateAndEditFragment.Viewitem>();
	List<CreateAndEditFragment.Viewitem>itemRequisNo = new ArrayList<CreateAndEditFragment.Viewitem>();
    List<CreateAndEditFragment.Viewitem> itemSectionAboutRequ = new ArrayList<>();
	List<CreateAndEditFragment.Viewitem>itemReadOnly = new ArrayList<CreateAndEditFragment.Viewitem>();
	List<CreateAndEditFragment.Viewitem>itemReadOnlyNo = new ArrayList<CreateAndEditFragment.Viewitem>();
    List<CreateAndEditFragment.ViewValue> yemianBujuLayoutData = new ArrayList<>();
    /**
     * Product rows shown by busi_adapter. setEditData() replaces its whole content on each call.
     */
    List<JSONObject> listproductjson = new ArrayList<>();
    /**
     * Key bean for the master record's totals. setdata(String) fills its keys by id prefix.
     * setExtralFieldData() reads zhekoubaifenbi_key and shuizhong_key to skip those fields, and
     * sets jiage_key and huilv_key when at least two extra fields arrive.
     */
    MasterExtralBean masterExtralBean = new MasterExtralBean();
    /**
     * Key bean for product rows, filled by setdata(String). A key that the chosen prefix branch
     * does not set keeps whatever value it had before.
     */
    SalveExtralBean salveExtralBean = new SalveExtralBean();
    String zhekou_baifenbi = "0";
    String shui_baifenbi = "0";
    public boolean isShowCallView = true;
    /**
     * Last capture of the scroll content. getPicture() sets it and getBitmap() returns it; it is
     * null until getPicture() runs.
     */
    public Bitmap bitmap = null;
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();
    List<CreateAndEditFragment.TwoView> twoAllList = new ArrayList<>();

    /**
     * Debounce window in milliseconds. A second tap 600 ms after an accepted one is dropped, while
     * one 1000 ms after it passes.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * Reads the arguments, fills the key beans, binds the views, sets up the adapters, takes the
     * last known location and wires the collapse toggle. It does not load the record; that data
     * arrives through initdata(). For records whose id does not start with "002" it also starts
     * the milestone request.
     */
    @Override
    public void init() {
        super.init();

        // Without arguments every field below keeps its default, recordid included. The calls
        // after this block read recordid and need it non-null.
        if (getArguments() != null) {
            recordid = getArguments().getString("recordid");
            // containsKey, not a null check, picks the source. The six-argument factory always
            // stores "table" and "huancundata", so even a null value from it wins over the
            // statics. The five-argument factory stores neither key, so the statics are used.
            table = getArguments().containsKey("table") ? (BeauDetailTable) getArguments().getSerializable("table") : TEMP_TABLE;
            data = getArguments().containsKey("huancundata") ? getArguments().getString("huancundata") : TEMP_HUANCUN_DATA;
            db = new beauDetailDB(mContext);
            ishuancun = getArguments().getString("ishuancun");
            origin = getArguments().getString("origin");
            // Only the six-argument factory stores "alwaysShow". With the five-argument one it
            // defaults to false, so empty rows start hidden.
            isshowallView = getArguments().getBoolean("alwaysShow", false);

            // init() takes the handed-over table and cached data once and then clears them, so a
            // later init() without a fresh getbeauinfodetail() call or Bundle values gets null for both.
            TEMP_TABLE = null;
            TEMP_HUANCUN_DATA = null;
        }

        callLogLoadingDialog = new CallLogLoadingDialog(getActivity(),
                R.style.DialogLoadingTheme);

        // Runs before setView() because it only fills the key beans and touches no view. It reads
        // the id prefix; for example, an id starting with "032" selects the
        // "subtotal"/"discountamount" key set.
        setdata(recordid);
        // Binds every view field used below and in initAdapter(), so it must come before the
        // toggle setup and initAdapter().
        setView();

        if (isshowallView) {
            shouqilai.setVisibility(View.GONE);
        }else {
            shouqilai.setVisibility(View.VISIBLE);
        }

        // Needs rvBusinessChanceStages and beaudetialChanpinlist from setView(). It creates
        // stageItems and closeStageItems, which the milestone reply and initdata() later fill.
        initAdapter();
        initLocation();

        // Each tap flips between showing everything and hiding empty content, then runs the filter
        // again over the rows already built.
        shouqilai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isshowallView=!isshowallView;
                showAllViewOrGoneView();

            }
        });

        // Opportunity records ("002") take their stage bar from the detail reply in initdata().
        // Every other record asks getMilestones for its stage list.
        if (!recordid.startsWith("002"))
            initJieduan();
    }

    /**
     * Fetches the score color thresholds, then loads the detail with initdata() whether the call
     * succeeds, reports failure or fails outright. Only a reply with no body stops here without
     * loading the detail. The thresholds are stored before initdata() runs so the score row drawn
     * by setdata() can use them.
     */
    public void GetColor(){
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getLeadScoreSetup");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(map);

        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body()==null){
                    return;
                }
                if(response.body().isSuccess()){
                    Type type = new TypeToken<GetColorEntity.ColorSeting>(){}.getType();
                    // The data part is mapped onto ColorSeting through a TypeToken. hotLevel and
                    // coldLevel keep the server's text and are parsed only when a score row is
                    // drawn.
                    GetColorEntity.ColorSeting colorSeting= (GetColorEntity.ColorSeting) JsonUtil.fromJson(response.body().getData(),type);
                    hotLevel=colorSeting.hotLevel;
                    coldLevel=colorSeting.coldLevel;
                    initdata();
                } else {
                    initdata();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                initdata();
            }
        });
    }
    /**
     * Last known location taken once in init() and handed to the address navigation dialog. It may
     * be null when no fix is known.
     */
    private AMapLocation lastLocation;


    /**
     * Reads the cached fix once; it is not refreshed while the screen is open.
     */
    private void initLocation() {
        lastLocation = LocationManager.getInstance().getLastKnownLocation();
    }


    /**
     * Creates and attaches the stage adapters and the product adapter. Both stage adapters wrap
     * the same stageItems list, so clearing or refilling that list changes the data behind both,
     * while only one of them is attached.
     */
    private void initAdapter() {


        closeStageItems = new ArrayList<>();
        stageItems = new ArrayList<>();
        stageAdapter = new BusinessStageAdapter(getActivity(), stageItems);
        allJieDuanAdapter = new AllJieDuanAdapter(getActivity(), stageItems);


        // Opportunity ids get the stage bar with close-stage handling; all others get the plain
        // milestone adapter. initListener() sets the item listeners of both adapters.
        if (recordid.startsWith("002"))
            rvBusinessChanceStages.setAdapter(stageAdapter);
        else
            rvBusinessChanceStages.setAdapter(allJieDuanAdapter);


        // The product adapter receives the three-character id prefix, for example "011" for an id
        // starting "011". An empty id leaves operate_type empty.
        String operate_type = "";
        if (recordid != null && recordid.length() > 0) {
            operate_type = recordid.substring(0, 3);
        }


        busi_adapter = new BusinessProductAutomaticListAdapter(getActivity(), operate_type);
        beaudetialChanpinlist.setAdapter(busi_adapter);
        // Horizontal layout, so the stages form one scrolling row. The scrollToPosition calls in
        // the load paths move this row.
        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBusinessChanceStages.setLayoutManager(ms);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Looks up one key in the first object of the cached JSON array. With data [{"k":"v"}], "k"
     * gives "v" and any other key gives "". Null or empty data, or text that is not a JSON array,
     * also gives "". Callers treat "" as meaning there is no cached value.
     */
    public String setData(String key) {
        if (!"".equals(data) && data != null) {
            try {
                JSONArray dataarr = new JSONArray(data);
                org.json.JSONObject jsStr = dataarr.optJSONObject(0);
                return jsStr.optString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        } else {
            return "";
        }

    }


    /**
     * Stores id, ishuancun and origin in the Bundle but hands table and the cached data through
     * the static fields. The statics are shared by the whole class. If two fragments are made this
     * way before the first one runs init(), the first one picks up the second one's table and
     * data.
     */
    public static BeauinfoDetailActivity getbeauinfodetail(String id, BeauDetailTable table, String huancundata, String ishuancun, String origin) {
        BeauinfoDetailActivity f = new BeauinfoDetailActivity();
        Bundle bdl = new Bundle();

        bdl.putString("recordid", id);
        bdl.putString("ishuancun", ishuancun);
        bdl.putString("origin", origin);
        f.setArguments(bdl);

        TEMP_TABLE = table;
        TEMP_HUANCUN_DATA = huancundata;

        return f;
    }


    /**
     * This form puts table and huancundata into the Bundle and leaves the statics untouched, and
     * init() prefers those Bundle values over the statics.
     */
    public static BeauinfoDetailActivity getbeauinfodetail(String id, BeauDetailTable table, String huancundata, String ishuancun, String origin, boolean alwaysShow) {
        BeauinfoDetailActivity f = new BeauinfoDetailActivity();
        Bundle bdl = new Bundle();

        bdl.putString("recordid", id);
        // putSerializable keeps the table itself in the arguments, so BeauDetailTable must be
        // Serializable, which the cast in init() also relies on.
        bdl.putSerializable("table", table);
        bdl.putString("huancundata", huancundata);
        bdl.putString("ishuancun", ishuancun);
        bdl.putString("origin", origin);
        bdl.putBoolean("alwaysShow", alwaysShow);
        f.setArguments(bdl);

        return f;
    }



    /**
     * Lets the user copy the url or open it in a browser.
     */
    private void UrlChuli(String urlold) {
        // The two option labels go to UrlSeleteActivity together with the raw link; the copy or
        // open action happens there, not in this fragment.
        ArrayList<String> urllist = new ArrayList<String>();
        urllist.add(getString(R.string.copyurl));
        urllist.add(getString(R.string.open_url_liulanqi));
        Intent intent = new Intent(getActivity(), UrlSeleteActivity.class);
        intent.putStringArrayListExtra("data", urllist);
        intent.putExtra("URL", urlold);
        startActivity(intent);
    }

    /**
     * Scroll container returned by getScrollableView() for the header scroll helper and drawn by
     * getPicture(). It is null until setView() runs.
     */
    NewMyScroLL scrollviewbeau;
    /**
     * 最新阶段标记列表
     */
    RecyclerView rvBusinessChanceStages;

    /**
     * 计划阶段标记
     */
    TextView tvMarkStage;
    /**
     * 标记阶段为结束
     */
    TextView tvMarkStageFinish;

    /**
     * 商机标记存盘
     */
    TextView tvMarkSaving;

    /**
     * Frame around the stage action buttons. It is shown only when the detail reply's
     * updateStepBtn is "true".
     */
    private FrameLayout flState;

    /**
     * Stage items shown in the bar, shared by stageAdapter and allJieDuanAdapter. For
     * opportunities whose stages are not expanded, the last item is closeItem, and that item is
     * null when no close stage has been seen since the fragment was created.
     */
    private ArrayList<beaudetailmodel.JsonmsgItem> stageItems;
    private BusinessStageAdapter stageAdapter;

    /**
     * Asks getMilestones for the stage list of a record that is not an opportunity, rebuilds
     * stageItems from it and marks earlier stages as done. The reply also says whether the stage
     * field may be edited, which decides whether listeners and tvMarkStage appear.
     */
    public void initJieduan() {
        org.json.JSONObject object = new org.json.JSONObject();
        String operate_type = "";
        try {
            object.put("id", recordid);
            object.put("ismobileter", "true");
            // The request body is the JSON text {"id":recordid,"ismobileter":"true"}. If building
            // it fails, the body is an empty string.
            operate_type = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(),operate_type);

        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getMilestones(body);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A reply with no body, one that reports failure, or a failed call leaves the bar
                // as it was.
                if (response.body()==null){
                    return;
                }
                if(response.body().isSuccess()){
                    Type type = new TypeToken<JieDuanBean.DataBeanX>(){}.getType();
                    JieDuanBean.DataBeanX datas= (JieDuanBean.DataBeanX) JsonUtil.fromJson(response.body().getData(),type);

                    // The bar is hidden and stageItems left untouched when the data is missing,
                    // the stage list is empty or the reply says "noPermission".
                    if (null==datas){
                        llBusinessStages.setVisibility(View.GONE);
                        return;
                    }
                    if (ListUtils.isEmpty(datas.getData())){
                        llBusinessStages.setVisibility(View.GONE);
                        return;
                    }
                    if ("noPermission".equals(datas.getIsEditForField())) {
                        llBusinessStages.setVisibility(View.GONE);
                        return;
                    }

                    // Cleared first so that a reload after saving does not append a second copy of
                    // the stages.
                    stageItems.clear();
                    llBusinessStages.setVisibility(View.VISIBLE);
                    for (int i =0;i<datas.getData().size();i++){
                        // The sort number and the checked flag are stored as text. The loops below
                        // read step back with Integer.valueOf and compare stepStatus with "true".
                        beaudetailmodel.JsonmsgItem bean=new beaudetailmodel.JsonmsgItem(datas.getData().get(i).getValue(),datas.getData().get(i).getLabel(),datas.getData().get(i).getValue(),datas.getData().get(i).getSortNo()+"",datas.getData().get(i).isIsChecked()+"",false);
                        stageItems.add(bean);
                    }

                    // Step of the last checked stage; every earlier stage counts as completed
                    int currentStage = 0;

                    for (int i = 0; i < stageItems.size(); i++) {
                        if ("true".equals(stageItems.get(i).stepStatus)) {
                            currentStage = Integer.valueOf(stageItems.get(i).step);
                        }
                    }

                    // Worked case: steps 1 to 4, with the last checked stage at step 3, give
                    // currentStage 3, so steps 1 and 2 get isyiwancheng and step 3 does not. With
                    // nothing checked, currentStage stays 0 and no item is marked.
                    for (int i = 0; i < stageItems.size(); i++) {
                        if (Integer.valueOf(stageItems.get(i).step) < currentStage) {
                            stageItems.get(i).isyiwancheng = true;
                        }

                    }


                    // Only allJieDuanAdapter is notified, because that is the adapter attached for
                    // this record type.
                    allJieDuanAdapter.notifyDataSetChanged();


                    // "edit" installs the tap listeners and shows tvMarkStage. Any other value
                    // hides the button and installs no listeners from this reply.
                    if ("edit".equals(datas.getIsEditForField())) {
                        initListener();
                        tvMarkStage.setVisibility(View.VISIBLE);
                    } else {
                        tvMarkStage.setVisibility(View.GONE);
                    }


                    // Kept for saving: fieldName becomes the JSON key of the chosen stage in
                    // getPermissionHttp(), and the label is built into both button texts.
                    fieldName = datas.getFieldName();
                    fieldLabelName = datas.getLabelname();
                    tvMarkStage.setText(getString(R.string.biaojidangqian)  + fieldLabelName);
                    tvMarkStageCompleted.setText(getString(R.string.jiang) + fieldLabelName + getString(R.string.biaojiweiwanhceng));

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });



    }

	/**
	 * Loads the record from detailForMobile and rebuilds the page from it: cache, stage bar, field
	 * rows, tags, dynamic rules, collapse filter and phone list. A reply that reports failure
	 * shows its message and finishes the host activity; a failed call does nothing.
	 */
	public void initdata() {


		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("serviceName","detailForMobile");
		paramsMap.put("recordid", recordid);
		paramsMap.put("binding", RunTimeManager.getInstance().getServerBinding());
		CCData.INSTANCE.getPartnerService().getFilter(paramsMap) .enqueue(new Callback<JsonObject<Object>>() {

			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				if (response.body() == null)
					return;
				if (response.body().isSuccess()) {
					Type type = new TypeToken<beaudetailmodel.BeauModel>() {
					}.getType();
					beaudetailmodel.BeauModel infoBean = (beaudetailmodel.BeauModel) JsonUtil.fromJson(response.body().getData(), type);
					// Cleared before anything else so that the rows setdata() rebuilds are the
					// only entries. The rule helper and the filter read this list afterwards.
					viewMap.clear();
					// A detached fragment stops here, before any view is touched.
					if (getActivity() == null) return;

					// Product rows load in parallel through getSlaveInfo(), and only when the
					// reply names a layout.
					if(infoBean!=null&&!TextUtils.isEmpty(infoBean.layoutId)){
						getSlaveInfo(infoBean.layoutId);
					}

					if (allview != null) {
						allview.setVisibility(View.VISIBLE);
					}


					if (response.body().toString() != null) {
						// The raw reply is written to the cache table only when the device is
						// online, a table was handed in and the app's cache switch is "true". This
						// write does not change the data field that setData() reads.
						if (NetStateUtils.isNetworkConnected(mContext)) {
							if (table != null) {
								if("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
									table.setEntityid(recordid);
									table.setUserdata4(response.body().toString());
									db.saveOrUpdate(table, recordid);
								}
							}
						}
					}
					model = infoBean;
					// Old groups are removed even when the new model is null, and in that case the
					// field area is left empty.
					groupll.removeAllViews();
					if (model == null)
						return;
					// A record counts as an opportunity when its id has the "002" prefix or its
					// tab label equals either of the two literals.
					if (recordid.startsWith("002") || "业务机会".equals(model.tablabel) || "Opportunities".equals(model.tablabel)) {
						// 如果是商业机会
						if (model.jsonmsg != null && model.jsonmsg.size() > 0) {
							recordType = model.recordtype;
							llBusinessStages.setVisibility(View.VISIBLE);
							// "true" installs the listeners and shows the action frame. Any other
							// value hides both the frame and tvMarkStageCompleted.
							if ("true".equals(model.updateStepBtn) ) {
								initListener();
								flState.setVisibility(View.VISIBLE);
							} else {
								flState.setVisibility(View.GONE);
								tvMarkStageCompleted.setVisibility(View.GONE);
							}
							// Both lists are rebuilt from jsonmsg on every load, so stages from an
							// earlier reply are dropped.
							stageItems.clear();
							closeStageItems.clear();
							// 商业机会阶段修改
							if ("true".equals(model.expand)) {
								// 如果阶段显示为true，显示全部的商机阶段
								stageItems.addAll(model.jsonmsg);
							} else {
								// 如果阶段为false显示，显示全部的非"关闭"阶段，其中关闭阶段需要设置stageItem的状态
								for (int i = 0; i < model.jsonmsg.size(); i++) {
									// A probability of "100" or "0" marks a close stage. Worked
									// case, not expanded, with probabilities 10, 50, 100 and 0:
									// stageItems gets the 10 and 50 stages, closeStageItems gets
									// the other two, and closeItem is appended as the third bar
									// item.
									if (!"100".equals(model.jsonmsg.get(i).probability) && !"0".equals(model.jsonmsg.get(i).probability)) {
										stageItems.add(model.jsonmsg.get(i));
									} else {
										closeStageItems.add(model.jsonmsg.get(i));
										// A completed or ongoing real close stage builds closeItem
										// with "currentStepOnGoing" and shows
										// tvChangeFinishedStage. Any other status builds it with
										// "nextStepWillBegin" and shows tvMarkStageCompleted. A
										// later close stage overwrites the result of an earlier
										// one.
										if ("previousStepCompleted".equals(model.jsonmsg.get(i).stepStatus)) {
											// 假如关闭阶段已完成
											closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
											tvChangeFinishedStage.setVisibility(View.VISIBLE);
										} else if ("currentStepOnGoing".equals(model.jsonmsg.get(i).stepStatus)) {
											// 假如关闭阶段正在进行，则显示完成更改
											closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
											tvChangeFinishedStage.setVisibility(View.VISIBLE);
										} else {
											closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "nextStepWillBegin");
											tvMarkStageCompleted.setVisibility(View.VISIBLE);
										}
									}
								}
								// If jsonmsg has no close stage, closeItem keeps its earlier
								// value, which is null on a first load, so null can be appended
								// here. The loop below skips null items.
								stageItems.add(closeItem);
							}
							// When the stage before the last item is completed, tvMarkStageFinish
							// replaces tvMarkStageCompleted. Example: in [A, B completed, close
							// item], B at index 1 is the one checked.
							if (stageItems.size()>1&&"previousStepCompleted".equals(stageItems.get(stageItems.size() - 2).stepStatus)) {
								tvMarkStageCompleted.setVisibility(View.GONE);
								tvMarkStageFinish.setVisibility(View.VISIBLE);
							} else {

								tvMarkStageCompleted.setVisibility(View.VISIBLE);
							}
							stageAdapter.notifyDataSetChanged();
							// Finds the ongoing stage, so that operateStage can be set, the bar
							// scrolled to it and existGoing recorded.
							for(beaudetailmodel.JsonmsgItem item : stageItems) {
								if(item != null && item.stepStatus != null){
									// Expanded lists show real stages only, so the ongoing item's
									// own code is used. When not expanded, an ongoing item whose
									// code is "关闭" is replaced by the code of the first real close
									// stage.
									if("currentStepOnGoing".equals(item.stepStatus)){
										// 存在正在进行中的阶段
										existGoing = 1;
										// 假如是勾选了显示全部阶段，则标记为正在进行的阶段
										if ("true".equals(model.expand)) {
											operateStage = item.codevalue;
										} else {
											if ("关闭".equals(item.codevalue)) {
												// 假如是关闭阶段，则将标记阶段设置为第一个关闭阶段
												operateStage = closeStageItems.get(0).codevalue;
											} else {
												// 假如是其他阶段，则标记为正在进行的阶段
												operateStage = item.codevalue;
											}
										}

										String step = item.step;
										int stepIndex = Integer.parseInt(step);
										// Scrolls to the step number minus one. Example with five
										// items: step "2" scrolls to position 1, while step "0",
										// or a step of 4 or more, scrolls to the last position.
										if(stepIndex>0&&stepIndex<stageItems.size()-1){
											rvBusinessChanceStages.scrollToPosition(Integer.parseInt(step)-1);
										}else if(stageItems.size()>0){
											rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);
										}
									}

									// Runs for each non-null item, so while no ongoing stage has
									// been seen the bar stays scrolled to its end.
									if(existGoing ==0 && stageItems.size()>0){
										rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);
									}
								}
							}
							// Records that the ongoing stage is the last one before the close
							// item, so tvMarkStageCompleted leads to the close-stage chooser when
							// stages are not expanded.
							if(stageItems.size()>1&&"currentStepOnGoing".equals(stageItems.get(stageItems.size() - 2).stepStatus)){
								// 倒数第二个阶段正在进行则将标识置为1
								isBeforeClose = 1;
							}
						} else {
							llBusinessStages.setVisibility(View.GONE);
						}
					}
					// Without sections the page stops after the stage bar, and tags, rules, the
					// filter and the phone list are not refreshed.
					if (model.sections == null || model.sections.size() <= 0) {
						return;
					}
					// Order matters: setdata() fills viewMap, and the rule helper, the collapse
					// filter and the phone list all read viewMap afterwards.
					setdata();
					initLabel();
					if(!ListUtils.isEmpty(model.dynamicList)){
						refdontai(infoBean.dynamicList,"");
					}
					showAllViewOrGoneView();
					getBackPhoneData();
				} else {
					// A reply that reports failure shows its message, hides the page and closes
					// the host activity.
					faildToast(response.body().getReturnInfo());
					if (allview != null) {
						allview.setVisibility(View.GONE);
					}
					if (getActivity() != null) {
						getActivity().finish();
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});

	}

	/**
	 * Builds DongTaiUtils over the current viewMap, turns the layout's dynamic rules into
	 * DongGuize entries and applies them through refView(). Both callers pass an empty record id.
	 */
	public void refdontai(List<CreateAndEditDongTai> dongTais, String recordId) {
		List<CreateAndEditFragment.DongGuize> dongGuizes = new DongTaiUtils(viewMap).getDongGuize(dongTais, recordId);
		refView(dongGuizes);
	}
	/**
	 * Fetches the record's tags with queryTagsByRecoredId. A non-empty list is drawn by
	 * setLabel(), an empty one hides label_ll, and a failed call leaves the tag area as it was.
	 */
	public void initLabel() {
		// 查询详情页标签
		Map<String, Object> paramsMap2 = new HashMap<>();
		paramsMap2.put("binding", RunTimeManager.getInstance().getServerBinding());
		paramsMap2.put("serviceName", "queryTagsByRecoredId");
		paramsMap2.put("recordId", recordid);

		CCData.INSTANCE.getPartnerService().getFilter(paramsMap2).enqueue(new Callback<JsonObject<Object>>() {

			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> data) {
				if (data.body() == null)
					return;
				if (data.body().isSuccess()) {
					Type type = new TypeToken<List<LabelBean.DataBean>>() {
					}.getType();
					List<LabelBean.DataBean> bean = (List<LabelBean.DataBean>) JsonUtil.fromJson(data.body().getData(), type);
					if (ListUtils.isEmpty(bean)) {
						label_ll.setVisibility(View.GONE);
						return;
					} else {
						label_ll.setVisibility(View.VISIBLE);
					}
					setLabel(bean);
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});

	}
	/**
	 * Chooses which JSON field names the totals and product rows use, from the start of the text
	 * passed in; init() passes recordid. The two keys set first apply to every prefix. An unknown
	 * prefix sets nothing else, which leaves the other keys null on a fresh bean.
	 */
	public void setdata(String tablabel) {
		masterExtralBean.selectediscount = "selectdiscount";
		salveExtralBean.jiageshoucename_key="jiageshoucename";

		// 商机
		if (tablabel.startsWith("002")) {
			// "002" sets only the subtotal, discount-percentage and tax-type keys on the master
			// bean. Its product keys include no subtotal, discount amount or tax key.
			masterExtralBean.xiaoji_key = "jine";
			masterExtralBean.zhekoubaifenbi_key = "customerdiscount";
			masterExtralBean.shuizhong_key = "ratetype";


			salveExtralBean.name_key = "product2";
			salveExtralBean.daima_key = "productcode";
			salveExtralBean.guige_key = "productspecification";
			salveExtralBean.jiage_key = "unitprice";
			salveExtralBean.shuliang_key = "quantity";
			salveExtralBean.zongjia_key = "subtotal";
			salveExtralBean.beizhu_key = "description";
			salveExtralBean.zhekoubaifenbi_key = "discount";
			salveExtralBean.jiageshouce_key = "pricebook2id";

		} else if (tablabel.startsWith("011")) {
			// Each remaining prefix sets the full master key set and the matching product keys,
			// with names that differ per object. For example, the total key is "totalamount" here
			// and for "032", "Total" for "021" and "grandtotal" for "092".
			masterExtralBean.xiaoji_key = "zongjia";
			masterExtralBean.zhekou_key = "totalcustomerdiscountamount";
			masterExtralBean.shui_key = "tax";
			masterExtralBean.tiaozheng_key = "adjustment";
			masterExtralBean.zongjia_key = "totalamount";
			masterExtralBean.zhekoubaifenbi_key = "customerdiscount";
			masterExtralBean.shuizhong_key = "ratetype";

			salveExtralBean.name_key = "chanpin";
			salveExtralBean.daima_key = "cpdm";
			salveExtralBean.guige_key = "productspecification";
			salveExtralBean.jiage_key = "xsjg";
			salveExtralBean.shuliang_key = "shuliang";
			salveExtralBean.zongjia_key = "zongjia";
			salveExtralBean.beizhu_key = "hxmms";
			salveExtralBean.xiaoji_key = "xiaoji";
			salveExtralBean.zhekouzhi_key = "discountamount";
			salveExtralBean.shui_key = "tax";
			salveExtralBean.zhekoubaifenbi_key = "zhekou";
			salveExtralBean.shuizhong_key = "ratetype";
			salveExtralBean.jiageshouce_key = "pricebook2id";

		} else if (tablabel.startsWith("032")) {
			masterExtralBean.xiaoji_key = "subtotal";
			masterExtralBean.zhekou_key = "discountamount";
			masterExtralBean.shui_key = "tax";
			masterExtralBean.tiaozheng_key = "adjustment";
			masterExtralBean.zongjia_key = "totalamount";
			masterExtralBean.zhekoubaifenbi_key = "discount";
			masterExtralBean.shuizhong_key = "ratetype";

			salveExtralBean.name_key = "product2id";
			salveExtralBean.daima_key = "productcode";
			salveExtralBean.guige_key = "productspecification";
			salveExtralBean.jiage_key = "unitprice";
			salveExtralBean.shuliang_key = "quotedquantity";
			salveExtralBean.zongjia_key = "totalprice";
			salveExtralBean.beizhu_key = "description";
			salveExtralBean.xiaoji_key = "amount";
			salveExtralBean.zhekouzhi_key = "discountamount";
			salveExtralBean.shui_key = "tax";
			salveExtralBean.zhekoubaifenbi_key = "discount";
			salveExtralBean.shuizhong_key = "ratetype";
			salveExtralBean.jiageshouce_key = "pricebook2id";

		} else if (tablabel.startsWith("021")) {
			masterExtralBean.xiaoji_key = "subtotal";
			masterExtralBean.zhekou_key = "discountamount";
			masterExtralBean.shui_key = "tax";
			masterExtralBean.tiaozheng_key = "adjustment";
			masterExtralBean.zongjia_key = "Total";
			masterExtralBean.zhekoubaifenbi_key = "discount";
			masterExtralBean.shuizhong_key = "ratetype";

			salveExtralBean.name_key = "plan";
			salveExtralBean.daima_key = "productcode";
			salveExtralBean.guige_key = "productspecification";
			salveExtralBean.jiage_key = "rate";
			salveExtralBean.shuliang_key = "qty";
			salveExtralBean.zongjia_key = "totalamount";
			salveExtralBean.jiageshouce_key = "pricebook2id";
			salveExtralBean.beizhu_key = "description";
			salveExtralBean.xiaoji_key = "amount";
			salveExtralBean.zhekouzhi_key = "discountamount";
			salveExtralBean.shui_key = "tax";
			salveExtralBean.zhekoubaifenbi_key = "discount";
			salveExtralBean.shuizhong_key = "ratetype";

		} else if (tablabel.startsWith("092")) {
			masterExtralBean.xiaoji_key = "subtotal";
			masterExtralBean.zhekou_key = "discountamount";
			masterExtralBean.shui_key = "taxamount";
			masterExtralBean.tiaozheng_key = "adjustment";
			masterExtralBean.zongjia_key = "grandtotal";
			masterExtralBean.zhekoubaifenbi_key = "discount";
			masterExtralBean.shuizhong_key = "ratetype";

			salveExtralBean.name_key = "product";
			salveExtralBean.daima_key = "productcode";
			salveExtralBean.guige_key = "productspecification";
			salveExtralBean.jiage_key = "unitprice";
			salveExtralBean.shuliang_key = "quantity";
			salveExtralBean.zongjia_key = "total";
			salveExtralBean.beizhu_key = "description";
			salveExtralBean.xiaoji_key = "amount";
			salveExtralBean.zhekouzhi_key = "discountamount";
			salveExtralBean.shui_key = "taxamount";
			salveExtralBean.zhekoubaifenbi_key = "discount";
			salveExtralBean.shuizhong_key = "ratetype";
			// "092" is the only prefix whose price-book key is "pricebook" rather than
			// "pricebook2id".
			salveExtralBean.jiageshouce_key = "pricebook";
		}
	}

	// 获取从表编辑字段及带出数据
	private void getSlaveInfo(String layoutId) {
		// The body comes from getJson(), which maps the id prefix to an object id. If building
		// that JSON fails, the body is an empty string.
		RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson(layoutId));
		CCData.INSTANCE.getCCWSService().getSlaveInfoEdit(body).enqueue(new Callback<JsonObject<GetSalveInfoBean>>() {

			@Override
			public void onResponse(Call<JsonObject<GetSalveInfoBean>> call, Response<JsonObject<GetSalveInfoBean>> response) {
				JsonObject<GetSalveInfoBean> object = response.body();
				// Rows are drawn only when the call succeeds and both the extra-field list and the
				// field list are non-empty. Otherwise the product area keeps its previous content.
				if (object != null && object.isSuccess() && !ListUtils.isEmpty(object.getData().getExtrafields())
						&& !ListUtils.isEmpty(object.getData().getFieldList())) {
					// The extra fields and the master lists feed the totals rows, and masterList's
					// first object supplies their values.
					setExtralFieldData(object.getData().getExtrafields(), object.getData().getFields(),
							object.getData().getMasterFieldList(), object.getData().getMasterList());
					// Product rows are replaced only when the reply carries data rows.
					if (!ListUtils.isEmpty(object.getData().getData())) {
						setEditData(object.getData().getData(), object.getData().getMasterList(),
								object.getData().getFieldList());
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject<GetSalveInfoBean>> call, Throwable t) {

			}
		});
	}

    /**
     * Builds the getSlaveInfoEdit body from the object id for the prefix, the record id and the
     * layout id. An unknown prefix leaves objid null, and org.json drops a key put with a null
     * value, so objId is then absent. Returns "" if building fails.
     */
    private String getJson(String layouid) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            String objid = null;
            if (recordid.startsWith("002")) {
                objid = "opportunity";
            } else if (recordid.startsWith("011")) {
                objid = "201100000006130OosPK";
            } else if (recordid.startsWith("021")) {
                objid = "invoices";
            } else if (recordid.startsWith("032")) {
                objid = "20210525cloudccorder";
            } else if (recordid.startsWith("092")) {
                objid = "2021127purchaseorder";
            }
            json.put("objId", objid);
            json.put("recordId", recordid);
            json.put("layoutId", layouid);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }


    public void setExtralFieldData(List<GetSalveInfoBean.ExtrafieldBean> list, List<GetSalveInfoBean.FieldBean> list1, List<GetSalveInfoBean.MasterFieldList> fieldListList, List<JSONObject> list2) {
        // The first two extra fields name the price key and the rate key. With fewer than two,
        // both keys keep their previous values.
        if (!ListUtils.isEmpty(list) && list.size() >= 2) {
            masterExtralBean.jiage_key = list.get(0).apiname;//价格的apiname
            masterExtralBean.huilv_key = list.get(1).apiname;//汇率的apiname
        }


        // Fields named by the discount-percentage or tax keys are skipped. zhekoubaifenbi_key and
        // shuizhong_key must be non-null. Each call clears ll_zichanpindong before adding rows.
        ll_zichanpindong.removeAllViews();
        // Adds one read-only row per master field, except the discount-percentage and tax-type
        // fields whose keys setdata(String) set. Both keys must be non-null or equals() cannot be
        // called.
        for (int i = 0; i < fieldListList.size(); i++) {
            if (!masterExtralBean.zhekoubaifenbi_key.equals(fieldListList.get(i).getSchemefieldName())
                    && !masterExtralBean.shuizhong_key.equals(fieldListList.get(i).getSchemefieldName())) {
                View automasterLayout = LayoutInflater.from(mContext).inflate(R.layout.shangwu_auto_item, null);
                //--获取相关视图控件
                TextView automaster_name = automasterLayout.findViewById(R.id.automaster_name);//属性名字
                TextView bizhong = automasterLayout.findViewById(R.id.bizhong);//选择币种
                TextView value_text = automasterLayout.findViewById(R.id.value);//只读数值
                EditText value_edit = automasterLayout.findViewById(R.id.value_edit);//输入框数值


                automaster_name.setText(fieldListList.get(i).getName());
                // Fields of type "c" show the currency marker next to the value.
                if ("c".equals(fieldListList.get(i).getSchemefieldType())) {
                    bizhong.setVisibility(View.VISIBLE);//需要选择币种
                } else {
                    bizhong.setVisibility(View.GONE);

                }
                // Rows are for display only: the edit box is hidden and the text view shows the
                // value.
                value_edit.setVisibility(View.GONE);
                value_text.setVisibility(View.VISIBLE);
                if (list2 != null && list2.size() > 0) {
                    // Values come from the first master object through checkJiage(); for example
                    // "1,200.00" shows as "1200.00". With no master objects, the text view keeps
                    // its layout text.
                    value_text.setText(checkJiage(list2.get(0).getString(fieldListList.get(i).getSchemefieldName())));
                }

                // Rows are added in master-field order, after the container was emptied above.
                ll_zichanpindong.addView(automasterLayout);

            }

        }
    }


    /**
     * Parses each string into a fastjson object, keeping the input order. A null or empty input
     * gives an empty list.
     */
    public List<JSONObject> getDataforJSON(List<String> list) {
        List<JSONObject> listData = new ArrayList<>();
        if (!ListUtils.isEmpty(listData)) {
            listData.clear();
        }
        if (!ListUtils.isEmpty(list)) {

            for (int i = 0; i < list.size(); i++) {
                listData.add(com.alibaba.fastjson.JSONObject.parseObject(list.get(i)));
            }
        }
        return listData;
    }

    /**
     * Replaces the product rows with ZiProductUtils's conversion of the data rows and hands them,
     * with the field list, to busi_adapter.
     */
    public void setEditData(List<JSONObject> jsonObjectList, List<JSONObject> jsonObjectList1, List<GetSalveInfoBean.FieldListBean> fieldListBeanList) {
        if (listproductjson != null) {
            listproductjson.clear();
            listproductjson.addAll(ZiProductUtils.getDataforJSONZhuan(jsonObjectList));
            busi_adapter.setLabelAndValue(listproductjson, fieldListBeanList);
        }
    }


    /**
     * Prepares an amount text for display. Worked cases: "1,234.50" becomes "1234.50"; "USD
     * 1,234.50" is split on spaces from the original text and gives "1,234.50", so a comma after a
     * space stays; null becomes "0".
     */
    public String checkJiage(String jiage) {
        String result;
        if (jiage != null) {
            result = jiage.contains(",") ? jiage.replace(",", "") : jiage;
            // 带空格时取原始值的第二段
            if (jiage.contains(" ")) {
                String[] valu = jiage.split(" ");
                if (valu.length >= 2) {
                    result = valu[1];
                }
            }
        } else {
            result = "0";
        }

        return result;
    }


    /**
     * Rebuilds the tag grid with one chip per label. The name is set only when non-empty. The
     * background follows the color code "hong", "huang", "lv", "lan" or "hui", and any other code
     * keeps the chip layout's own background.
     */
    public void setLabel(List<LabelBean.DataBean> labels) {

        label_value.removeAllViews();
        if (!ListUtils.isEmpty(labels)) {
            for (int i = 0; i < labels.size(); i++) {
                View labelview = LayoutInflater.from(mContext).inflate(R.layout.label_item, null);
                TextView label_value_name = labelview.findViewById(R.id.label_value_name);
                if (!TextUtils.isEmpty(labels.get(i).getName())) {
                    label_value_name.setText(labels.get(i).getName());
                }


                LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                GridLayout.LayoutParams params_label = new GridLayout.LayoutParams(mparams);
                //外边边距间距
                params_label.rightMargin = 10;
                params_label.leftMargin = 10;
                params_label.bottomMargin = 10;
                labelview.setLayoutParams(params_label);

                label_value.addView(labelview);


                if ("hong".equals(labels.get(i).getColor())) {
                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                } else if ("huang".equals(labels.get(i).getColor())) {
                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                } else if ("lv".equals(labels.get(i).getColor())) {
                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                } else if ("lan".equals(labels.get(i).getColor())) {
                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                } else if ("hui".equals(labels.get(i).getColor())) {
                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                }
            }
        }
    }

    /**
     * Sets the reached and unreached colors from color resource ids, then the progress. setdata()
     * calls it with the score cut to an int and afterwards sets the exact float value.
     */
    public void setColorInit(ProgressBarView progressbar, int color, int picolor, int progress) {
        progressbar.setReachedBarColor(getResources().getColor(color));
        progressbar.setUnreachedBarColor(getResources().getColor(picolor));
        progressbar.setProgress(progress);
    }


    /**
     * Shows a confirm dialog titled with the number. The no-number dialog is created once and
     * reused, while the call dialog is rebuilt on each call.
     */
    public void callPhoneOne(String phoneNumbers) {
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        }

        callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                // A non-blank number is dialled and the dialog closes. A blank number keeps the
                // call dialog open and shows the no-number message on top of it.
                if (StringUtils.isNotBlank(phoneNumbers)) {
                    SystemUtils.sendCall(mContext, phoneNumbers);
                    callDialog.dismiss();
                } else {
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
                }
            }

            @Override
            public void leftBt() {
                // Cancel only sets isShowCallView back to true; the dialog itself handles closing.
                isShowCallView = true;
            }
        });
        callDialog.show();
        callDialog.setTextTitle(phoneNumbers);
        callDialog.SetTureText(getString(R.string.call2));
        callDialog.setNoTitle();

    }

    /**
     * Binds every view field from the inflated layout, so every method that touches a view needs
     * this to have run first. groupll and addgroup both point at R.id.addgroup and are therefore
     * the same container.
     */
    public void setView() {
        scrollviewbeau = findViewById(R.id.scrollviewbeau);
        groupll = findViewById(R.id.addgroup);
        rvBusinessChanceStages = findViewById(R.id.rv_business_chance_stages);
        tvMarkStage = findViewById(R.id.tv_mark_stage);

        tvMarkStageCompleted = findViewById(R.id.tv_mark_stage_completed);
        tvMarkStageFinish = findViewById(R.id.tv_mark_stage_finish);
        tvTriggerMessage = findViewById(R.id.tv_trigger_message);
        llBusinessStages = findViewById(R.id.ll_business_stages);
        tvMarkSaving = findViewById(R.id.tv_mark_saving);
        tvSelectFinishedStage = findViewById(R.id.tv_select_finished_stage);
        tvChangeFinishedStage = findViewById(R.id.tv_change_finished_stage);
        label_value = findViewById(R.id.label_value);
        label_ll = findViewById(R.id.label_ll);
        shouqilai = findViewById(R.id.shouqilai);
        allview = findViewById(R.id.allview);
        groupName = findViewById(R.id.groupName);
        addgroup = findViewById(R.id.addgroup);
        beaudetialChanpinlist = findViewById(R.id.beaudetial_chanpinlist);

        xiaojiName = findViewById(R.id.xiaoji_name);
        zhekouName = findViewById(R.id.zhekou_name);
        shuiName = findViewById(R.id.shui_name);
        tiaozhengName = findViewById(R.id.tiaozheng_name);
        leijiName = findViewById(R.id.leiji_name);
        xiaojiBizhong = findViewById(R.id.xiaoji_bizhong);
        xiaojiValue = findViewById(R.id.xiaoji_value);
        zhekouBizhong = findViewById(R.id.zhekou_bizhong);
        zhekouValue = findViewById(R.id.zhekou_value);
        shuiBizhong = findViewById(R.id.shui_bizhong);
        shuiValue = findViewById(R.id.shui_value);
        tiaozhengBizhong = findViewById(R.id.tiaozheng_bizhong);
        tiaozhengValue = findViewById(R.id.tiaozheng_value);
        leijiBizhong = findViewById(R.id.leiji_bizhong);
        leijiValue = findViewById(R.id.leiji_value);
        guanjll = findViewById(R.id.guanjll);

        ll_zichanpindong = findViewById(R.id.ll_zichanpindong);
        flState = findViewById(R.id.flState);

    }

    public Bitmap getBitmap() {

        return bitmap;
    }

    /**
     * Gives the header scroll helper the detail scroll view, which is null before setView() binds
     * it.
     */
    @Override
    public View getScrollableView() {

        return scrollviewbeau;
    }

    /**
     * Captures the scroll content and keeps it in bitmap. The view must already be laid out,
     * because a zero width or height makes createBitmap fail.
     */
    public void getPicture() {

        bitmap = getBitmapByView(scrollviewbeau);


    }

    /**
     * 获取ScrollView控件的截图
     */

    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // The height is the sum of the children's heights, so the bitmap covers the whole
        // scrollable content, not just the visible window. The width is the scroll view's own.
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        scrollView.draw(canvas);
        FileOutputStream out = null;
        try {
            // A copy is written as PNG to the app cache directory and replaces the same file on
            // each capture. If the file cannot be opened, the bitmap is still returned.
            out = new FileOutputStream(new File(scrollView.getContext().getCacheDir(), "screen_test.png"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (out != null) {
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 展开所有布局：显示所有区域
     * 筛选布局：隐藏空布局
     */
    public void showAllViewOrGoneView() {
        //判断显示或者隐藏
        if (isshowallView) {
            shouqilai.setText(R.string.xianshiyitian);

            //显示所有pane和控件
            for (int j = 0; j < viewMapSection.size(); j++) {
                // Show-all mode makes every section container and every row visible, whatever
                // their values or earlier rule hides.
                viewMapSection.get(j).ll_contain.setVisibility(View.VISIBLE);

            }
            for (int z = 0; z < viewMap.size(); z++) {
                if (viewMap.get(z).ll_item != null) {

                    viewMap.get(z).ll_item.setVisibility(View.VISIBLE);
                }

            }
            refView(listGuize);

        } else {
            //判断是否隐藏pane区域
            shouqilai.setText(getString(R.string.xianshiquanbu));
            // Collapse mode first marks a section to keep when it has a null id, or when any row
            // in it has a non-empty value and is not rule-hidden. Both cases need at least one row
            // in viewMap. Worked case: a section with row a valued "" and row b valued "x" is kept
            // because of b.
            for (int j = 0; j < viewMapSection.size(); j++) {
                for (int z = 0; z < viewMap.size(); z++) {
                    if (viewMapSection.get(j).id == null) {
                        viewMapSection.get(j).isshowall = true;
                    } else {

                        if (viewMapSection.get(j).id.equals(viewMap.get(z).sectionId)) {
                            //部分控件显示的情况下：pane也显示
                            if (!TextUtils.isEmpty(getViewForName(viewMap.get(z).name)) &&
                                    !viewMap.get(z).isyincang) {
                                viewMapSection.get(j).isshowall = true;
                                break;

                            }

                        }
                    }
                }
            }
            //经过上面一步pane显示情况就确定了，隐藏pane下的所有控件
            for (int j = 0; j < viewMapSection.size(); j++) {
                // Sections not marked above are hidden. isshowall is only ever set to true here,
                // so a section kept once stays kept on later passes.
                if (!viewMapSection.get(j).isshowall) {
                    viewMapSection.get(j).ll_contain.setVisibility(View.GONE);
                }
            }
            //单独对控件显示隐藏
            for (int z = 0; z < viewMap.size(); z++) {
                // Rows are hidden by the value getViewForName() reports, which comes from the
                // first row with that name. Checkbox rows report "true" or "false", never an empty
                // value, so this step never hides them.
                if (TextUtils.isEmpty(getViewForName(viewMap.get(z).name))) {
                    if (viewMap.get(z).ll_item != null) {
                        viewMap.get(z).ll_item.setVisibility(View.GONE);
                    }

                }

            }
        }

    }




    /**
     * Installs the item listeners on both stage adapters and the click listeners on the four
     * action buttons. It can run again after reloads, and each View.setOnClickListener call
     * replaces that button's previous listener.
     */
    private void initListener() {
        stageAdapter.setOnItemClickLitener(new BusinessStageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(stageItems)) {
                        return;
                    }
                    // All four action buttons are hidden first, so that only the one chosen below
                    // becomes visible.
                    resetStageOperationStatus();
                    beaudetailmodel.JsonmsgItem jsonItem = stageItems.get(position);
                    // The last position is the closing stage. Its action uses the first
                    // close-stage code instead of the tapped item's own code. With no close
                    // stages, the last item is handled like any other stage.
                    if (position == (stageItems.size() - 1) && !closeStageItems.isEmpty()) {
                        operateStage = "";
                        operateStage = closeStageItems.get(0).codevalue;
                        tvMarkStageCompleted.setVisibility(View.GONE);
                        // An upcoming close item offers choosing the finish stage; a current or
                        // completed one offers changing it.
                        if ("nextStepWillBegin".equals(jsonItem.stepStatus)) {
                            tvSelectFinishedStage.setVisibility(View.VISIBLE);
                        } else {
                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                        }
                    } else if (stageItems.size() > 1 && position == stageItems.size() - 2 ) {
                        // The stage just before the close item: if it is ongoing,
                        // tvMarkStageCompleted shows and isBeforeClose becomes 1, so completing
                        // goes to the chooser. Otherwise tvMarkStage shows.
                        operateStage = "";
                        operateStage = jsonItem.codevalue;
                        if (!"currentStepOnGoing".equals(jsonItem.stepStatus)) {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStage.setVisibility(View.VISIBLE);
                            isBeforeClose = 0;
                        } else {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                            tvMarkStage.setVisibility(View.GONE);
                            isBeforeClose = 1;
                        }
                    } else {
                        // Any other stage: an ongoing one shows tvMarkStageCompleted, any other
                        // shows tvMarkStage. isBeforeClose is cleared so that completing posts
                        // signcomplete directly.
                        isBeforeClose = 0;
                        operateStage = "";
                        operateStage = jsonItem.codevalue;
                        if (!"currentStepOnGoing".equals(jsonItem.stepStatus)) {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStage.setVisibility(View.VISIBLE);
                        } else {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                            tvMarkStage.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        allJieDuanAdapter.setOnItemClickLitener(new AllJieDuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(stageItems)) {
                        return;
                    }
                    resetStageOperationStatus();
                    // A stage not yet checked is itself the mark target. A checked stage offers
                    // completing, and the value saved is the next stage's code, or its own code
                    // when it is last. Example: tapping the checked item at index 1 of 4 stores
                    // the code of index 2.
                    if (!"true".equals(stageItems.get(position).stepStatus)) {
                        fieldvalueJieduan = stageItems.get(position).codevalue;
                        tvMarkStageCompleted.setVisibility(View.GONE);
                        tvMarkStage.setVisibility(View.VISIBLE);
                    } else {
                        tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        tvMarkStage.setVisibility(View.GONE);
                        if (position != (stageItems.size() - 1)) {
                            fieldvalueJieduan = stageItems.get(position + 1).codevalue;
                        } else {
                            fieldvalueJieduan = stageItems.get(position).codevalue;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opportunities go through the edit-permission check and then signcur. Other records check
        // record permission and save fieldvalueJieduan. This button has no fast-tap guard.
        tvMarkStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recordid.startsWith("002")) {
                    getOpportunityPermission("markStage", 0);
                } else {
                    getPermissionHttp(recordid);
                }


            }
        });

        tvMarkStageCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared debounce: lastClickTime is common to three buttons, so after an accepted
                // tap on tvMarkStageCompleted at 0 ms, a tap on tvSelectFinishedStage at 600 ms
                // returns here.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // Records that are not opportunities save the next stage chosen in the milestone
                // listener.
                if (recordid.startsWith("002")) {
                    // Type 1 opens the close-stage chooser and is chosen only when isBeforeClose
                    // is 1 and stages are not expanded. Every other case passes type 0, which
                    // posts signcomplete for operateStage.
                    if (isBeforeClose == 1) {
                        if ("true".equals(model.expand)) {
                            getOpportunityPermission("markStageCompleted", 0);
                        } else {
                            getOpportunityPermission("markStageCompleted", 1);
                        }
                    } else {
                        getOpportunityPermission("markStageCompleted", 0);
                    }
                } else {
                    getPermissionHttp(recordid);
                }

            }
        });

        tvSelectFinishedStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // Both finish-stage buttons open the close-stage chooser through the permission
                // check with type 2.
                getOpportunityPermission("selectFinishedStage", 2);
            }
        });

        tvChangeFinishedStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                getOpportunityPermission("selectFinishedStage", 2);
            }
        });
    }


    /**
     * Checks the record's permission, then saves the tapped milestone as [{"id":recordid,
     * fieldName:fieldvalueJieduan}] through saveJieduandata(). If no stage has been tapped,
     * fieldvalueJieduan is null and org.json leaves that key out, so the payload holds only the
     * id.
     */
    public void getPermissionHttp(String recordid) {
        org.json.JSONObject jsonObject1 = new org.json.JSONObject();
        try {
            jsonObject1.put("id", recordid);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonObject1.toString());
        Call<JsonObject<Object>> filter = CCData.INSTANCE.getCCWSService().getPermissionById(body);
        filter.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                } else {
                    if (response.body().isSuccess()) {
                        Gson gson = new Gson();
                        // The reply's toString() text is parsed again with Gson into
                        // PermissionBean. Its result, its data and the lock flag decide the next
                        // step.
                        PermissionBean permissionBean = gson.fromJson(response.body().toString(), PermissionBean.class);
                        if (permissionBean != null && permissionBean.isResult() && permissionBean.getData() != null) {
                            // A locked record stops with the lock message, unless the current
                            // profile id equals the literal compared here.
                            if (permissionBean.getData().isIsLocked() && !"aaa000001".equals(RunTimeManager.getInstance().getProfileId())) {
                                String laidupLock = getActivity().getString(R.string.jilusuoding);
                                faildToast(laidupLock);
                            } else {
                                // The object API name from the permission reply is the name that
                                // updateWithAllRule is told to update.
                                objectApiName = permissionBean.getData().getObjectApi();
                                try {
                                    // fieldName must have been set by initJieduan(). A null key
                                    // makes put throw, and that JSONException is rethrown
                                    // unchecked.
                                    String data = "[" + new org.json.JSONObject().put("id", BeauinfoDetailActivity.this.recordid).put(fieldName, fieldvalueJieduan) + "]";
                                    saveJieduandata(data);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    } else {
                        faildToast(response.body().getReturnInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    public void setObjApiName(String name) {
        this.objectApiName = name;
    }

    /**
     * Posts the stage value through updateWithAllRule. A failure whose body holds a non-empty id
     * list under the key read below opens a confirm dialog, and confirming posts the same value
     * again with those ids added. Any other failure shows the message.
     */
    private void saveJieduandata(String data) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "updateWithAllRule");
        params.put("objectApiName", objectApiName);
        params.put("data", data);
        Call<JsonObject<Object>> filter = CCData.INSTANCE.getPartnerService().getFilter(params);
        filter.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                } else {
                    if (response.body().isSuccess()) {
                        // Success reloads the milestone bar and the detail, then calls
                        // getBeauInfoTeam().
                        initJieduan();
                        initdata();
                        BeauInfoRequestInterface.getInstance().getBeauInfoTeam();

                    } else {
                        JSONObject jsonObject = JsonUtils.parseJsonObject(response.body().toString());
                        String cloudccdupecatcherids = JsonUtils.getJsonString(jsonObject, "cloudccdupecatcherids");
                        if (!TextUtils.isEmpty(cloudccdupecatcherids)) {
                            BackTrueDialog backTrueDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
                            backTrueDialog.show();
                            // The regex "\n" removes every line break from the message before it
                            // is shown.
                            String mingliu = JsonUtils.getJsonString(jsonObject, "returnInfo").replaceAll("\\n", "");
                            backTrueDialog.SetTitle(getString(R.string.duplicate_filter_info));
                            backTrueDialog.setTextTitle(mingliu);
                            backTrueDialog.SetTureText(getString(R.string.queren));
                            backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                                @Override
                                public void rightBt() {
                                    try {
                                        // The retry repeats the same id and stage value and adds
                                        // the ids from the failure body under the same key.
                                        String data = "[" + new org.json.JSONObject().put("id", recordid).put(fieldName, fieldvalueJieduan).put("cloudccdupecatcherids", cloudccdupecatcherids) + "]";
                                        saveJieduandata(data);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                    backTrueDialog.dismiss();
                                }

                                @Override
                                public void leftBt() {
                                    backTrueDialog.dismiss();
                                }
                            });

                        } else {
                            faildToast(response.body().getReturnInfo());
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
     * Shows the centered error toast only while the fragment is attached. An empty message keeps
     * the layout's default text. The toast is passed 3000 through Indefinite.
     */
    public void faildToast(String errortish) {
        if (this.isAdded()) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
            TextView tvTips = (TextView) view.findViewById(R.id.white_crying_face_titles);
            if (!TextUtils.isEmpty(errortish)) {
                String qingqiu = getResources().getString(R.string.myqingqiu);
                tvTips.setText(qingqiu);
                tvTips.setText(errortish);
            }
            ToastUtil toast = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
            toast.Indefinite(mContext, "", 3000).show();
        }
    }

    /**
     * Hides the four stage action buttons; tvMarkStageFinish and tvMarkSaving are left as they
     * are.
     */
    private void resetStageOperationStatus() {
        tvMarkStage.setVisibility(View.GONE);
        tvMarkStageCompleted.setVisibility(View.GONE);
        tvSelectFinishedStage.setVisibility(View.GONE);
        tvChangeFinishedStage.setVisibility(View.GONE);
    }

    /**
     * Posts a stage operation through stepOperate, with code as btnid and the stage code as
     * jieduan. The callers here use "signcur", "signcomplete" and "choosejieduan". Success may
     * send a track card, calls getBeauInfoTeam() and reloads the stage bar. Failure re-shows the
     * button that started it and rebuilds stageItems from a fresh detail reply.
     */
    public void markBusinessStage(String code, String jieduan) {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "stepOperate");
        params.put("recordid", recordid);
        params.put("btnid", code);
        params.put("jieduan", jieduan);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        Call<JsonObject<Object>> filter = CCData.INSTANCE.getPartnerService().getFilter(params);
        filter.enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                } else {
                    if (response.body().isSuccess()) {
                        Type type = new TypeToken<StageMarkEntity.CurrentStageBean>() {
                        }.getType();
                        StageMarkEntity.CurrentStageBean result = (StageMarkEntity.CurrentStageBean) JsonUtil.fromJson(response.body().getData(), type);
                        // A track card is sent only when the reply has a card with a non-empty
                        // field list and a non-empty group id.
                        if (result != null && result.cardValue != null && !ListUtils.isEmpty(result.cardValue.fieldsList) && !TextUtils.isEmpty(result.cardValue.groupId)) {
                            List<EmTrackBean.FieldListBean> fieldsList = result.cardValue.fieldsList;
                            try {
                                // The field list goes through Gson to JSON text and back into a
                                // JSONArray for SendMessageUtils.
                                JSONArray array = new JSONArray(new Gson().toJson(fieldsList));
                                SendMessageUtils sendMessageUtils = new SendMessageUtils(getString(R.string.ziduan_zhuizong), result.cardValue.groupId, "",
                                        "TRACK_CARD", array,result.cardValue.id);
                                sendMessageUtils.requestToken();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        BeauInfoRequestInterface.getInstance().getBeauInfoTeam();
                        // The reload uses the stage the server reports after the operation,
                        // together with the operation code that decides which button shows next.
                        requsetBusinessStageInfo(result.jieduan, code);
                        // The chooser flag set in getOpportunityPermission() is cleared after both
                        // success and failure.
                        RunTimeManager.setIsSelectingEndingStage("0");

                    } else {
                        showCryingFace(response.body().getReturnInfo());
                        // Re-shows the button whose action failed: tvMarkStage for signcur,
                        // tvMarkStageCompleted for signcomplete, tvChangeFinishedStage for
                        // anything else.
                        if ("signcur".equals(code)) {
                            tvMarkStage.setVisibility(View.VISIBLE);
                        } else if ("signcomplete".equals(code)) {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        } else {
                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                        }
                        resetBusinessStages();
                        RunTimeManager.setIsSelectingEndingStage("0");
                        tvMarkSaving.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    /**
     * Asks queryOpportunityStep for the stages of recordType at the given stage, sets the action
     * buttons for the finished operation, then rebuilds the page with initdataAgain().
     * tvMarkSaving is hidden only when this reply succeeds.
     */
    public void requsetBusinessStageInfo(String currentJieDuan, String operatingType) {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "queryOpportunityStep");
        params.put("recordtype", recordType);
        params.put("jieduan", currentJieDuan);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        Call<JsonObject<Object>> filter = CCData.INSTANCE.getPartnerService().getFilter(params);
        filter.enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                } else {
                    if (response.body().isSuccess()) {
                        Type type = new TypeToken<BusinessStageEntity.StageData>() {
                        }.getType();
                        BusinessStageEntity.StageData cardValue = (BusinessStageEntity.StageData) JsonUtil.fromJson(response.body().getData(), type);
                        // Both lists are cleared here, so until initdataAgain() refills them,
                        // stageItems holds at most closeItem (added below) and closeStageItems is
                        // empty.
                        stageItems.clear();
                        closeStageItems.clear();
                        tvMarkSaving.setVisibility(View.GONE);
                        // signcur and signcomplete both leave tvMarkStageCompleted showing;
                        // choosejieduan shows tvChangeFinishedStage instead.
                        if ("signcur".equals(operatingType)) {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        } else if ("signcomplete".equals(operatingType)) {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        } else if ("choosejieduan".equals(operatingType)) {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                        }
                        if (!"true".equals(model.expand)) {
                            stageItems.add(closeItem);
                        }
                        // Over that short list only closeItem can match. With closeStageItems
                        // empty, a "关闭" code is kept as operateStage.
                        for (beaudetailmodel.JsonmsgItem item : stageItems) {
                            if ("currentStepOnGoing".equals(item.stepStatus)) {

                                operateStage = item.codevalue;
                                // A current stage whose code is "关闭" is replaced by the first
                                // close-stage code when one is known.
                                operateStage = "关闭".equals(operateStage) && !closeStageItems.isEmpty() ? closeStageItems.get(0).codevalue : operateStage;
                                String currentStep = item.step;
                                // Both tests compare the item's step number with the current list
                                // size, which here is at most 1.
                                if ( Integer.parseInt(currentStep) == stageItems.size()-2){
                                    isBeforeClose = 1;
                                }
                                if (Integer.parseInt(currentStep) < stageItems.size() - 1) {

                                    rvBusinessChanceStages.scrollToPosition(Integer.parseInt(currentStep) + 1);
                                }
                            }

                        }
                        // The full stage bar and the field rows are rebuilt from a fresh detail
                        // reply.
                        initdataAgain();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }


    /**
     * Reloads the detail after a failed or refused operation and rebuilds only stageItems and
     * stageAdapter; closeStageItems and the field rows are left as they were. When stages are not
     * expanded, only a probability "100" stage updates closeItem here, and a "0" stage is skipped.
     */
    public void resetBusinessStages() {
        Map<String, Object> detailmap = new HashMap<>();
        detailmap.put("serviceName", "detailForMobile");
        detailmap.put("recordid", recordid);
        detailmap.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(detailmap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<beaudetailmodel.BeauModel>() {
                    }.getType();
                    beaudetailmodel.BeauModel model = (beaudetailmodel.BeauModel) JsonUtil.fromJson(response.body().getData(), type);
                    // The new reply replaces model, so later taps read its expand flag.
                    BeauinfoDetailActivity.this.model = model;
                    if (recordid.startsWith("002") || "业务机会".equals(BeauinfoDetailActivity.this.model.tablabel) || "Opportunities".equals(BeauinfoDetailActivity.this.model.tablabel)) {
                        if (BeauinfoDetailActivity.this.model.jsonmsg != null && BeauinfoDetailActivity.this.model.jsonmsg.size() > 0) {
                            stageItems.clear();
                            for (int i = 0; i < BeauinfoDetailActivity.this.model.jsonmsg.size(); i++) {
                                if (!"100".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).probability) && !"0".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).probability)) {
                                    stageItems.add(BeauinfoDetailActivity.this.model.jsonmsg.get(i));
                                } else {
                                    if (!"true".equals(BeauinfoDetailActivity.this.model.expand)) {
                                        if ("100".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).probability)) {
                                            if ("previousStepCompleted".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).stepStatus)) {
                                                closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                            } else if ("currentStepOnGoing".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).stepStatus)) {
                                                closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                            } else {
                                                closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "nextStepWillBegin");
                                            }
                                        }
                                    } else {
                                        stageItems.add(BeauinfoDetailActivity.this.model.jsonmsg.get(i));
                                    }
                                }
                            }
                            if (!"true".equals(BeauinfoDetailActivity.this.model.expand))
                                stageItems.add(closeItem);
                            stageAdapter.notifyDataSetChanged();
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
     * 指定上移动到当前步骤
     *
     * @param mLinearLayout
     * @param index
     */
    public void moveToCurrentStage(LinearLayoutManager mLinearLayout, int index) {
        // Puts the item at index at the start edge, then makes the manager stack its items from
        // the end.
        mLinearLayout.scrollToPositionWithOffset(index, 0);
        mLinearLayout.setStackFromEnd(true);
    }

    //获取商机的编辑权限
    public void getOpportunityPermission(String button, int type) {
        // Asks getPermission for edit rights on this opportunity, then runs the action named by
        // button. For "markStageCompleted", type 1 opens the chooser and any other value posts
        // signcomplete. "selectFinishedStage" always opens the chooser. Without permission a
        // no-access toast shows.
        Map<String, Object> permap = new HashMap<>();
        permap.put("binding", RunTimeManager.getInstance().getServerBinding());
        permap.put("serviceName", "getPermission");
        permap.put("objectApiName", "Opportunity");
        permap.put("operationType", "edit");
        permap.put("recordId", recordid);
        CCData.INSTANCE.getPartnerService().getFilter(permap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    try {
                        // The reply is read again from its toString() text; returnCode "1" and
                        // data.permission decide the action.
                        org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                        if ("1".equals(object.getString("returnCode"))) {
                            org.json.JSONObject data = object.getJSONObject("data");
                            // Boolean.valueOf is true only for the text "true", in any letter
                            // case; any other text counts as no permission.
                            if (Boolean.valueOf(data.getString("permission"))) {
                                //标记当前阶段
                                if ("markStage".equals(button)) {
                                    tvMarkStage.setVisibility(View.GONE);
                                    tvMarkSaving.setVisibility(View.VISIBLE);
                                    markBusinessStage("signcur", operateStage);
                                }
                                //标记阶段完成
                                else if ("markStageCompleted".equals(button) && type != 1) {
                                    // The button hides and tvMarkSaving shows until
                                    // markBusinessStage() gets its reply.
                                    tvMarkStageCompleted.setVisibility(View.GONE);
                                    tvMarkSaving.setVisibility(View.VISIBLE);
                                    markBusinessStage("signcomplete", operateStage);
                                }
                                //选择结束阶段
                                else if ("markStageCompleted".equals(button) && type == 1) {
                                    // The global flag is "1" while the chooser is open. It returns
                                    // to "0" when the chooser is cancelled or after the chosen
                                    // stage has been posted.
                                    RunTimeManager.setIsSelectingEndingStage("1");
                                    Intent intent = new Intent(getActivity(), BusinessStageSelectActivity.class);
                                    intent.putExtra("closeStages", closeStageItems);
                                    // Request code 66 is matched in onActivityResult(). The close
                                    // stages go as the extra so that the chooser can return an
                                    // index into closeStageItems.
                                    startActivityForResult(intent, 66);
                                }
                                //选择结束阶段
                                else if ("selectFinishedStage".equals(button)) {
                                    RunTimeManager.setIsSelectingEndingStage("1");
                                    Intent intent = new Intent(getActivity(), BusinessStageSelectActivity.class);
                                    intent.putExtra("closeStages", closeStageItems);
                                    startActivityForResult(intent, 66);
                                }
                            } else {
                                showCryingFace("");
                            }
                        } else {
                            // A return code other than "1" is treated like a refusal, and
                            // stageItems is rebuilt from a fresh detail reply.
                            showCryingFace("");
                            resetBusinessStages();
                            tvMarkStage.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showCryingFace(response.body().getReturnInfo());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    //显示无权限或错误提示
    private void showCryingFace(String msg) {
        // An empty message falls back to the no-access text; any other message is shown as given.
        View mwhite_crying_face_viewface = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView white_crying_face_titles = (TextView) mwhite_crying_face_viewface.findViewById(R.id.white_crying_face_titles);
        if (TextUtils.isEmpty(msg)) {
            white_crying_face_titles.setText(getResources().getString(R.string.no_access_to_operate));
        } else {
            white_crying_face_titles.setText(msg);
        }
        ToastUtil mtoastview = new ToastUtil(mContext, mwhite_crying_face_viewface, Toast.LENGTH_SHORT);
        mtoastview.Indefinite(mContext, "", 3000).show();
    }

    //进入选择结束阶段activity返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 88 returns the picked index into closeStageItems. -1 means none, and then only
        // the buttons are hidden. Example: index 1 posts choosejieduan with the code of the second
        // close stage.
        if (requestCode == 66 && resultCode == 88) {
            int index = data.getIntExtra("index", -1);
            resetStageOperationStatus();
            //将选择的阶段设置为结束阶段
            if (index != -1) {
                operateStage = closeStageItems.get(index).codevalue;
                tvChangeFinishedStage.setVisibility(View.VISIBLE);
                markBusinessStage("choosejieduan", closeStageItems.get(index).codevalue);
            }
        }
        // Result 99 clears the selecting flag that was set when the chooser opened.
        if (requestCode == 66 && resultCode == 99) {
            RunTimeManager.setIsSelectingEndingStage("0");
        }
    }

    //重新加载详情数据
    public void initdataAgain() {

        // Rebuilds the page from a fresh detailForMobile reply, like initdata(). It skips the
        // cache write and the product-row request, and a reply that reports failure changes
        // nothing.
        Map<String, Object> detailmap = new HashMap<>();

        detailmap.put("serviceName", "detailForMobile");
        detailmap.put("recordid", recordid);
        detailmap.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(detailmap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<beaudetailmodel.BeauModel>() {
                    }.getType();
                    beaudetailmodel.BeauModel model = (beaudetailmodel.BeauModel) JsonUtil.fromJson(response.body().getData(), type);
                    viewMap.clear();
                    if (getActivity() == null) return;
                    BeauinfoDetailActivity.this.model = model;
                    groupll.removeAllViews();
                    if (BeauinfoDetailActivity.this.model == null)
                        return;
                    if (recordid.startsWith("002") || "业务机会".equals(BeauinfoDetailActivity.this.model.tablabel) || "Opportunities".equals(BeauinfoDetailActivity.this.model.tablabel)) {
                        if (BeauinfoDetailActivity.this.model.jsonmsg != null && BeauinfoDetailActivity.this.model.jsonmsg.size() > 0) {
                            recordType = BeauinfoDetailActivity.this.model.recordtype;
                            llBusinessStages.setVisibility(View.VISIBLE);
                            stageItems.clear();
                            closeStageItems.clear();
                            for (int i = 0; i < BeauinfoDetailActivity.this.model.jsonmsg.size(); i++) {
                                if (!"100".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).probability) && !"0".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).probability)) {
                                    stageItems.add(BeauinfoDetailActivity.this.model.jsonmsg.get(i));
                                } else {
                                    // With stages expanded, close stages stay in the bar as
                                    // ordinary items and closeStageItems stays empty. Otherwise
                                    // they go to closeStageItems and set closeItem as initdata()
                                    // does.
                                    if (!"true".equals(BeauinfoDetailActivity.this.model.expand)) {
                                        closeStageItems.add(BeauinfoDetailActivity.this.model.jsonmsg.get(i));
                                        if ("previousStepCompleted".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).stepStatus)) {
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                        } else if ("currentStepOnGoing".equals(BeauinfoDetailActivity.this.model.jsonmsg.get(i).stepStatus)) {
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                        } else {
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "nextStepWillBegin");
                                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        stageItems.add(BeauinfoDetailActivity.this.model.jsonmsg.get(i));
                                    }
                                }
                            }
                            if (!"true".equals(BeauinfoDetailActivity.this.model.expand))
                                stageItems.add(closeItem);
                            stageAdapter.notifyDataSetChanged();
                            // Finds the ongoing stage as initdata() does, to set operateStage,
                            // scroll the bar and record existGoing.
                            for (beaudetailmodel.JsonmsgItem stageItem : stageItems) {
                                if (stageItem != null && null != stageItem.stepStatus) {
                                    if ("currentStepOnGoing".equals(stageItem.stepStatus)) {
                                        existGoing = 1;
                                        // When the ongoing item's code is "关闭", the code of the
                                        // first real close stage is used instead.
                                        operateStage = "关闭".equals(stageItem.codevalue) ? closeStageItems.get(0).codevalue : stageItem.codevalue;
                                        String step = stageItem.step;
                                        // Scrolls to the step number minus one while the step is
                                        // below the last index, and to the last item otherwise.
                                        // Example with four items: step "2" scrolls to 1, while
                                        // step "3" or more scrolls to 3.
                                        if (Integer.parseInt(step) < (stageItems.size() - 1))
                                            rvBusinessChanceStages.scrollToPosition(Integer.parseInt(step) - 1);
                                        else rvBusinessChanceStages.scrollToPosition(stageItems.size() - 1);
                                    }
                                    if (existGoing == 0 && stageItems.size() > 0)
                                        rvBusinessChanceStages.scrollToPosition(stageItems.size() - 1);
                                }
                            }
                            // The same before-close and finish-marker checks as in initdata(),
                            // applied after the rebuild.
                            if (stageItems.size() > 1 && "currentStepOnGoing".equals(stageItems.get(stageItems.size() - 2).stepStatus)) {
                                isBeforeClose = 1;
                            }

                            if (stageItems.size() > 1 && "previousStepCompleted".equals(stageItems.get(stageItems.size() - 2).stepStatus)) {
                                tvMarkStageCompleted.setVisibility(View.GONE);
                                tvMarkStageFinish.setVisibility(View.VISIBLE);
                            }
                            // Listeners are installed after the bar is rebuilt when updateStepBtn
                            // is "true"; otherwise tvMarkStageCompleted is hidden.
                            if ("true".equals(BeauinfoDetailActivity.this.model.updateStepBtn)) {
                                initListener();
                            } else {
                                tvMarkStageCompleted.setVisibility(View.GONE);
                            }
                        } else {
                            llBusinessStages.setVisibility(View.GONE);
                        }
                    }
                    // With no sections, the old groups stay removed and nothing is rebuilt.
                    if (BeauinfoDetailActivity.this.model.sections == null || BeauinfoDetailActivity.this.model.sections.size() <= 0) {

                    } else {
                        sections = BeauinfoDetailActivity.this.model.sections;
                        setdata();
                        initLabel();
                        if (!ListUtils.isEmpty(BeauinfoDetailActivity.this.model.dynamicList))
                            refdontai(model.dynamicList, "");//刷新动态
                        showAllViewOrGoneView();
                        getBackPhoneData();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    /**
     * 预览图片文件
     *
     * @param imageList
     * @param type
     */
    public void intentImageActivity(List<ImageFolderBean> imageList, int type) {

        // Turns each image entry into a FileItem and opens the preview at position type. A null
        // list opens nothing.
        if (imageList != null) {
            ArrayList<FileItem> list = new ArrayList<>();
            for (ImageFolderBean imageBean : imageList) {
                list.add(new FileItem(imageBean.imageID, imageBean.imageType, imageBean.fileName, Uri.parse(imageBean.path)));
            }
            PreviewFileActivity.startActivityResult(BeauinfoDetailActivity.this, type, list);
        }
    }

    /**
     * 按分组创建详情页的每个字段视图，并记录字段值和分组信息
     */
    public void setdata() {
        // Fields are skipped when they are null, have no property or type, or have the tag name
        // checked below. Branch order matters: the social-profile ids and the score field are
        // checked before the type codes, and the last branch takes any type not listed.
        sections = model.sections;
        for (int i = 0; i < model.sections.size(); i++) {
            // Stops drawing if the fragment becomes detached part way through; the sections drawn
            // so far stay on screen.
            if (getActivity() == null) {
                break;
            }
            View group_view = LayoutInflater.from(getActivity()).inflate(R.layout.beau_detail_group, null);
            LinearLayout linearallgroup = (LinearLayout) group_view.findViewById(R.id.lineargroupnew);
            LinearLayout lineargroup = (LinearLayout) group_view.findViewById(R.id.lineargroup);
            TextView groupName = (TextView) group_view.findViewById(R.id.groupName);
            // Section names are rendered as HTML. A null name hides the header bar.
            if (model.sections.get(i).selectionsName != null) {
                groupName.setText(Html.fromHtml(model.sections.get(i).selectionsName));
            } else {
                lineargroup.setVisibility(View.GONE);
                groupName.setText("");
            }
            // Shared full-width, wrap-height parameters for each row and for the group itself.
            ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = null;

            for (int j = 0; j < model.sections.get(i).fieldInfoList.size(); j++) {
                beaudetailmodel.fieldInfoListModel group = sections.get(i).fieldInfoList.get(j);
                //保证获取数据不出现空指针
                if (group == null) {
                    continue;
                }
                if (group.fieldProperty == null) {
                    continue;
                }
                // The field with this tag name gets no row here; tags are drawn in the grid by
                // setLabel().
                if ("cloudcctag".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                    continue;
                }
                if (sections.get(i).fieldInfoList == null) {
                    continue;
                }
                if (sections.get(i).fieldInfoList.get(j) == null) {
                    continue;
                }
                if (sections.get(i).fieldInfoList.get(j).fieldProperty == null) {
                    continue;
                }
                if (sections.get(i).fieldInfoList.get(j).fieldProperty.type == null) {
                    continue;
                }
                LinearLayout ll_item = null;
                // Social-profile fields are recognised by fixed field ids, three per network, and
                // share one icon layout: an active icon when the value is non-empty and a grey one
                // otherwise.
                if ("ffe20181023twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181025twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) view.findViewById(R.id.type_l_name);
                    ImageView shejiaotag = (ImageView) view.findViewById(R.id.shejiaotag);
                    type_l_name.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");


                    if ("".equals(sections.get(i).fieldInfoList.get(j).fieldValue) || sections.get(i).fieldInfoList.get(j).fieldValue == null) {
                        /**twitter灰色图片**/
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.twitterno));
                    } else {
                        /**twitter蓝色图片**/
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.twitterinfo));
                    }
                    // Listeners keep the section and field indexes and read sections again when
                    // tapped. A tap opens the value as a web address only when the value is
                    // non-empty.
                    final int finalgroupPosition = i;
                    final int finalchildPosition = j;
                    shejiaotag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!"".equals(sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue) && sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue != null) {
                                Intent intent_web = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                intent_web.putExtra("URL", sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue.toString());
                                startActivity(intent_web);
                            }
                        }
                    });

                } else if ("ffe20181023facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181025facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) view.findViewById(R.id.type_l_name);
                    ImageView shejiaotag = (ImageView) view.findViewById(R.id.shejiaotag);
                    type_l_name.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");


                    if ("".equals(sections.get(i).fieldInfoList.get(j).fieldValue) || sections.get(i).fieldInfoList.get(j).fieldValue == null) {
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.facebookno));
                    } else {
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.facebookinfo));
                    }
                    final int finalgroupPosition = i;
                    final int finalchildPosition = j;
                    shejiaotag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!"".equals(sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue) && sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue != null) {
                                Intent intent_web = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                intent_web.putExtra("URL", sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue.toString());
                                startActivity(intent_web);
                            }
                        }
                    });
                } else if ("ffe20181023linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181025linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) view.findViewById(R.id.type_l_name);
                    ImageView shejiaotag = (ImageView) view.findViewById(R.id.shejiaotag);
                    type_l_name.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");


                    if ("".equals(sections.get(i).fieldInfoList.get(j).fieldValue) || sections.get(i).fieldInfoList.get(j).fieldValue == null) {
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.lingno));
                    } else {
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.linginfo));
                    }
                    final int finalgroupPosition = i;
                    final int finalchildPosition = j;
                    shejiaotag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!"".equals(sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue) && sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue != null) {
                                Intent intent_web = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                intent_web.putExtra("URL", sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue.toString());
                                startActivity(intent_web);
                            }
                        }
                    });
                } else if ("N".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) && "leadscore".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                    /**数据分数**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_dafen, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    ProgressBarView dafenprogress = (ProgressBarView) view.findViewById(R.id.dafenprogress);
                    LinearLayout fenshu_ll = (LinearLayout) view.findViewById(R.id.fenshu_ll);
                    TextView fenshu = (TextView) view.findViewById(R.id.fenshu);
                    View line_dafen = view.findViewById(R.id.line_dafen);
                    LinearLayout progress_back = (LinearLayout) view.findViewById(R.id.progress_back);
                    view.findViewById(R.id.wenbenxian);
                    // An empty score hides the bar and its line but keeps the label, and the score
                    // text stays empty.
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || "".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                        line_dafen.setVisibility(View.GONE);
                        progress_back.setVisibility(View.GONE);
                        dafenprogress.setVisibility(View.GONE);
                    } else {
                        dafenprogress.setVisibility(View.VISIBLE);
                        line_dafen.setVisibility(View.VISIBLE);
                        progress_back.setVisibility(View.VISIBLE);
                        float tes = 0;
                        if (sections.get(i).fieldInfoList != null && sections.get(i).fieldInfoList.get(j).fieldValue != null) {
                            int anInt = 0;
                            int thou = 0;
                            int res = 0;
                            try {
                                // If coldLevel is null or not a number, parsing fails before the
                                // score is read. thou, res and anInt then all stay 0, so the bar
                                // is drawn blue at progress 0 while the score text still shows the
                                // raw value.
                                thou = Integer.valueOf(coldLevel);
                                //冷阈值有效时才解析分数和热阈值
                                try {
                                    if (!"".equals(sections.get(i).fieldInfoList.get(j).fieldValue) && sections.get(i).fieldInfoList.get(j).fieldValue != null) {
                                        tes = Float.valueOf(sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                                    } else {
                                        tes = 0;
                                    }
                                    res = (int) tes;
                                    anInt = Integer.valueOf(hotLevel);
                                } catch (Exception e) {
                                    //解析失败时保留已解析的值，热阈值按0处理
                                }
                            } catch (Exception e) {
                                thou = 0;
                            }
                            // Bands: a score at or below the cold level is blue, up to the hot
                            // level orange, above it red. Worked case: cold 30, hot 70 and value
                            // "55.8" give res 55, an orange bar at 55, then 55.8. If only hotLevel
                            // fails to parse, anInt stays 0 and any score above the cold level is
                            // red.
                            if (res <= thou) {
                                progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background));
                                setColorInit(dafenprogress, R.color.color_4A90E2, R.color.quan_touming, res);
                                line_dafen.setBackgroundColor(getResources().getColor(R.color.color_4A90E2));
                                fenshu.setTextColor(getResources().getColor(R.color.color_4A90E2));
                            } else if (res > thou && res <= anInt) {
                                progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background_center));
                                setColorInit(dafenprogress, R.color.color_F5A623, R.color.quan_touming, res);
                                line_dafen.setBackgroundColor(getResources().getColor(R.color.color_F5A623));
                                fenshu.setTextColor(getResources().getColor(R.color.color_F5A623));
                            } else if (res > anInt) {
                                progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background_hot));
                                setColorInit(dafenprogress, R.color.color_DA542C, R.color.quan_touming, res);
                                line_dafen.setBackgroundColor(getResources().getColor(R.color.color_DA542C));
                                fenshu.setTextColor(getResources().getColor(R.color.color_DA542C));
                            }
                        }
                        // The exact float value replaces the int progress set by setColorInit().
                        dafenprogress.setProgress(tes);
                    }
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    if ("".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                        fenshu.setText("");
                    } else {
                        fenshu.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                    }
                    // Tapping the score opens its detail screen with the record id and both
                    // thresholds.
                    fenshu_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), FractionDetailActivity.class);
                            intent.putExtra("id", recordid);
                            intent.putExtra("hotLevel", hotLevel);
                            intent.putExtra("coldLevel", coldLevel);
                            startActivity(intent);
                        }
                    });
                } else if ("J".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)
                        || "S".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)
                        || "X".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**长文本**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_changwenben, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    TextView changwenben = (TextView) view.findViewById(R.id.changwenben);

                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        changwenben.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        changwenben.setVisibility(View.VISIBLE);
                    }

                    // The "-无-" marker is removed from the model value itself, so both the shown
                    // text and the value later stored in viewMap are without it.
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    // For record ids starting "bfa" or "bef", the whoid and relateid fields show
                    // the name from the model, and a tap opens BeauInfoActivity with that id under
                    // "web". Other long-text fields show their value.
                    if ((recordid.startsWith("bfa") || recordid.startsWith("bef")) && "whoid".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                        changwenben.setText(model.whoname);
                        changwenben.setTextColor(getResources().getColor(R.color.color_cloudccblue));
                        changwenben.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                intent.putExtra("web", model.whoid);
                                startActivity(intent);
                            }
                        });
                    } else if ((recordid.startsWith("bfa") || recordid.startsWith("bef")) && "relateid".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                        changwenben.setText(model.relatename);
                        changwenben.setTextColor(getResources().getColor(R.color.color_007aff));
                        changwenben.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                intent.putExtra("web", model.relateid);
                                startActivity(intent);
                            }
                        });
                    } else {
                        changwenben.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                    }
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    //长按复制
                    setLongClick(changwenben);
                } else if ("IMG".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_img, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);

                    ImageView beauimg1 = (ImageView) view.findViewById(R.id.beauimg1);
                    ImageView beauimg2 = (ImageView) view.findViewById(R.id.beauimg2);
                    ImageView beauimg3 = (ImageView) view.findViewById(R.id.beauimg3);
                    ImageView beauimg4 = (ImageView) view.findViewById(R.id.beauimg4);
                    ImageView rightimg = (ImageView) view.findViewById(R.id.rightimg);
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    //图片保存
                    final List<ImageFolderBean> listimg = new ArrayList<>();
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || "".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                        beauimg1.setVisibility(View.GONE);
                        beauimg2.setVisibility(View.GONE);
                        beauimg3.setVisibility(View.GONE);
                        beauimg4.setVisibility(View.GONE);
                        rightimg.setVisibility(View.GONE);
                    } else {
                        // Values are split on ";". A "ref" expression keeps only the first piece
                        // as an image id; otherwise every non-empty piece is kept, so
                        // "a.png;;b.png" gives two entries.
                        String[] fieldValueArray = sections.get(i).fieldInfoList.get(j).fieldValue.toString().split(";");
                        String expressionType = sections.get(i).fieldInfoList.get(j).fieldProperty.expressionType;
                        List<String> fieldId = new ArrayList<>();
                        if (!TextUtils.isEmpty(expressionType) && expressionType.contains("ref")) {//图片id
                            fieldId.add(fieldValueArray[0]);
                        } else {//图片url
                            for (int k = 0; k < fieldValueArray.length; k++) {
                                String value = fieldValueArray[k];
                                if (!TextUtils.isEmpty(value)) {
                                    fieldId.add(value);
                                }
                            }
                        }
                        // For one to four images, the used slots show and the rest are INVISIBLE,
                        // which keeps their space. Five or more fill all four slots and show the
                        // more arrow.
                        if (fieldId.isEmpty()) {
                            beauimg1.setVisibility(View.GONE);
                            beauimg2.setVisibility(View.GONE);
                            beauimg3.setVisibility(View.GONE);
                            beauimg4.setVisibility(View.GONE);
                            rightimg.setVisibility(View.GONE);
                        } else if (fieldId.size() == 1) {
                            beauimg1.setVisibility(View.VISIBLE);
                            beauimg2.setVisibility(View.INVISIBLE);
                            beauimg3.setVisibility(View.INVISIBLE);
                            beauimg4.setVisibility(View.INVISIBLE);
                            rightimg.setVisibility(View.GONE);
                        } else if (fieldId.size() == 2) {
                            beauimg1.setVisibility(View.VISIBLE);
                            beauimg2.setVisibility(View.VISIBLE);
                            beauimg3.setVisibility(View.INVISIBLE);
                            beauimg4.setVisibility(View.INVISIBLE);
                            rightimg.setVisibility(View.GONE);
                        } else if (fieldId.size() == 3) {
                            beauimg1.setVisibility(View.VISIBLE);
                            beauimg2.setVisibility(View.VISIBLE);
                            beauimg3.setVisibility(View.VISIBLE);
                            beauimg4.setVisibility(View.INVISIBLE);
                            rightimg.setVisibility(View.GONE);
                        } else if (fieldId.size() == 4) {
                            beauimg1.setVisibility(View.VISIBLE);
                            beauimg2.setVisibility(View.VISIBLE);
                            beauimg3.setVisibility(View.VISIBLE);
                            beauimg4.setVisibility(View.VISIBLE);
                            rightimg.setVisibility(View.GONE);
                        } else {
                            beauimg1.setVisibility(View.VISIBLE);
                            beauimg2.setVisibility(View.VISIBLE);
                            beauimg3.setVisibility(View.VISIBLE);
                            beauimg4.setVisibility(View.VISIBLE);
                            rightimg.setVisibility(View.VISIBLE);
                        }

                        /**图片数据**/

                        for (int k = 0; k < fieldId.size(); k++) {
                            //循环保存图片url
                            ImageFolderBean imageFolderBean = new ImageFolderBean();
                            // Each entry gets a display path and is added to listimg, which the
                            // tap listeners and the grid screen share. Only the first four entries
                            // are loaded into slots.
                            String path = null;
                            // A "url" expression with "http" in the value uses the piece as it is.
                            // A "ref" expression builds a view path from the id and also fetches
                            // its CDN source. Anything else builds the view path from the piece.
                            if ("url".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.expressionType) && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("http")) {//图片url
                                path = fieldId.get(k);
                            } else if (!TextUtils.isEmpty(expressionType) && expressionType.contains("ref")) {//图片id
                                path = UrlManager.viewImg(fieldId.get(k));
                                HashMap<String, String> param = new HashMap<>();
                                param.put("id", fieldId.get(k));

                                okhttp3.RequestBody requestbody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(param));
                                final int finalK = k;
                                CCData.INSTANCE.getLightServiceNew().getStaticResourceDetail(requestbody).enqueue(new Callback<JsonObject<Object>>() {
                                    @Override
                                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                        // A "ref" value gives a single id, so finalK is 0 and
                                        // beauimg1 is its slot. The CDN source replaces the image
                                        // and the paths of the listimg entry, which the preview
                                        // reads later.
                                        if (null != response.body() && response.body().isSuccess()) {
                                            String cdnfileSourceAsString = JsonUtil.fromField(response.body().getData(), "cdnfileSource").getAsString();
                                            if (!TextUtils.isEmpty(cdnfileSourceAsString)) {
                                                GlideUtil.load(cdnfileSourceAsString, beauimg1);
                                                if (listimg.size() >= finalK) {
                                                    ImageFolderBean imageFolderBean = listimg.get(finalK);
                                                    imageFolderBean.path = cdnfileSourceAsString;
                                                    imageFolderBean.thumbnailsPath = cdnfileSourceAsString;
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                                    }
                                });
                            } else {//图片url
                                path = UrlManager.viewImg(fieldId.get(k));
                            }
                            imageFolderBean.path = path;
                            imageFolderBean.thumbnailsPath = path;
                            imageFolderBean.imageID = fieldId.get(k);
                            listimg.add(imageFolderBean);

                            if (k == 0) {
                                GlideUtil.load(path, beauimg1);
                            } else if (k == 1) {
                                GlideUtil.load(path, beauimg2);
                            } else if (k == 2) {
                                GlideUtil.load(path, beauimg3);
                            } else if (k == 3) {
                                GlideUtil.load(path, beauimg4);
                            }
                        }
                        /**点击图片放大**/
                        beauimg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intentImageActivity(listimg, 0);
                            }
                        });
                        beauimg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intentImageActivity(listimg, 1);
                            }
                        });
                        beauimg3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intentImageActivity(listimg, 2);
                            }
                        });
                        beauimg4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intentImageActivity(listimg, 3);
                            }
                        });
                        // Tapping a slot opens the preview at that slot's index; the arrow opens
                        // the grid screen with the whole list.
                        rightimg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                intent.putExtra("listimgdata", (Serializable) listimg);
                                startActivity(intent);
                            }
                        });
                    }
                } else if ("Q".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) || "L".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**多行文本**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_duohang, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    TextView beauduohang = (TextView) view.findViewById(R.id.beauduohang);
                    TextView huisetv = (TextView) view.findViewById(R.id.huisetv);
                    //控制显示隐藏
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        beauduohang.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        beauduohang.setVisibility(View.VISIBLE);
                    }

                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    beauduohang.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    //类型控制显示操作
                    final String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type; //类型
                    //设置可点击和不可点击的
                    if (!tyre.equals("H")
                            && !tyre.equals("Y")
                            && !tyre.equals("E")
                            && !tyre.equals("M")) {
                        beauduohang.setTextColor(getResources().getColor(R.color.color_17315C));
                    } else {
                        //蓝色
                        beauduohang.setTextColor(getResources().getColor(R.color.color_cloudccblue));
                    }
                    // The grey footer shows only on the last field of the last section. With two
                    // sections of three fields each, only field index 2 of section index 1 shows
                    // it.
                    if (j == sections.get(i).fieldInfoList.size() - 1) {
                        if (i == sections.size() - 1) {
                            huisetv.setVisibility(View.VISIBLE);

                        } else {
                            huisetv.setVisibility(View.GONE);
                        }
                    } else {
                        huisetv.setVisibility(View.GONE);
                    }
                    final int finalI = i;
                    final int finalJ = j;
                    beauduohang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (tyre.equals("Y") || tyre.equals("M")) {
                                //如果type为"Y" 表示当前文本为相关人，需要处理点击操作
                                if ("user".equals(sections.get(finalI).fieldInfoList.get(finalJ).fieldProperty.lookupObjid)) {
                                    Intent intent = new Intent(getActivity(), Myinformation.class);
                                    SaveTemporaryData.mSmart = "";
                                    SaveTemporaryData.detailDyamic = "";
                                    SaveTemporaryData.GeneralOne = true;
                                    intent.putExtra("userId", sections.get(finalI).fieldInfoList.get(finalJ).fieldValueId);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                    intent.putExtra("web", sections.get(finalI).fieldInfoList.get(finalJ).fieldValueId);
                                    startActivity(intent);
                                }
                            }

                        }
                    });
                    //长按复制
                    setLongClick(beauduohang);
                } else if ("MR".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) || "Y".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**相关项**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wuxianzhi, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    TextView beauduohang = (TextView) view.findViewById(R.id.beauduohang);
                    TextView huisetv = (TextView) view.findViewById(R.id.huisetv);
                    //控制显示隐藏
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        beauduohang.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        beauduohang.setVisibility(View.VISIBLE);
                    }

                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    // The label is kept for the checks below, which compare it with
                    // R.string.suoyouren and R.string.suoshugonghaichi when origin is
                    // "highseaspool".
                    final String name = sections.get(i).fieldInfoList.get(j).fieldLabel;
                    textname.setText(name == null ? "" : name + ":");
                    beauduohang.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());

                    //类型控制显示操作
                    final String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type; //类型
                    //设置可点击和不可点击的
                    if (!tyre.equals("H")
                            && !tyre.equals("Y")
                            && !tyre.equals("E")
                            && !tyre.equals("M")) {
                        // "MR" rows stay dark. "Y" rows turn blue, unless origin is "highseaspool"
                        // and the label matches one of the two strings above.
                        beauduohang.setTextColor(getResources().getColor(R.color.color_17315C));
                    } else if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoyouren))) {
                        //海洋池所有人不是跳转
                    } else if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoshugonghaichi))) {
                        //海洋池所属公海池不是跳转
                    } else {
                        //蓝色
                        beauduohang.setTextColor(getResources().getColor(R.color.color_cloudccblue));
                    }
                    if (j == sections.get(i).fieldInfoList.size() - 1) {
                        if (i == sections.size() - 1) {
                            huisetv.setVisibility(View.VISIBLE);

                        } else {
                            huisetv.setVisibility(View.GONE);
                        }
                    } else {
                        huisetv.setVisibility(View.GONE);
                    }

                    final int finalI4 = i;
                    final int finalJ4 = j;
                    beauduohang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps follow the same rule. The two matched rows do nothing. "Y" rows
                            // open Myinformation when the lookup object is "user", and otherwise
                            // the related record. "MR" rows do nothing.
                            if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoyouren))) {
                                //海洋池所有人不是跳转
                            } else if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoshugonghaichi))) {
                                //海洋池所属公海池不是跳转
                            } else {
                                //相关项
                                if (tyre.equals("Y") || tyre.equals("M")) {
                                    if ("user".equals(sections.get(finalI4).fieldInfoList.get(finalJ4).fieldProperty.lookupObjid)) {
                                        Intent intent = new Intent(getActivity(), Myinformation.class);
                                        SaveTemporaryData.mSmart = "";
                                        SaveTemporaryData.detailDyamic = "";
                                        SaveTemporaryData.GeneralOne = true;
                                        intent.putExtra("userId", sections.get(finalI4).fieldInfoList.get(finalJ4).fieldValueId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                        intent.putExtra("web", sections.get(finalI4).fieldInfoList.get(finalJ4).fieldValueId);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                    //长按复制
                    setLongClick(beauduohang);
                } else if (!TextUtils.isEmpty(sections.get(i).fieldInfoList.get(j).fieldProperty.type) && "U".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**可跳转多行文本**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_url, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    TextView beauduohang = (TextView) view.findViewById(R.id.beauduohang);
                    TextView huisetv = (TextView) view.findViewById(R.id.huisetv);
                    //控制显示隐藏
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        beauduohang.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        beauduohang.setVisibility(View.VISIBLE);
                    }

                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    beauduohang.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());

                    //类型控制显示操作
                    final String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type; //类型
                    // URL rows always use the link color, and a tap hands the value to UrlChuli().
                    beauduohang.setTextColor(getResources().getColor(R.color.beau_info_check_line));
                    if (j == sections.get(i).fieldInfoList.size() - 1) {
                        if (i == sections.size() - 1) {
                            huisetv.setVisibility(View.VISIBLE);
                        } else {
                            huisetv.setVisibility(View.GONE);
                        }
                    } else {
                        huisetv.setVisibility(View.GONE);
                    }
                    final int finalI4 = i;
                    final int finalJ4 = j;
                    beauduohang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (tyre.equals("U") && sections.get(finalI4).fieldInfoList.get(finalJ4).fieldValue != null) {//note 当前文本为超链接  所以需要处理点击跳转网页
                                UrlChuli(sections.get(finalI4).fieldInfoList.get(finalJ4).fieldValue.toString());
                            }
                        }
                    });
                    //长按复制
                    setLongClick(beauduohang);
                } else if ("A".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**富文本**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_fuwenben, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    RichEditor guanjianvalue = (RichEditor) view.findViewById(R.id.guanjianvalue);
                    guanjianvalue.setEnabled(false);
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        guanjianvalue.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        guanjianvalue.setVisibility(View.VISIBLE);
                        // The field value is loaded as HTML through toString(), cleaned first to
                        // the editor's formatting (tags, links, images, styles) so that no script
                        // that another user's markup carries runs here. The editor stays disabled
                        // both before and after loading, so it only displays.
                        guanjianvalue.setHtml(Jsoup.clean(sections.get(i).fieldInfoList.get(j).fieldValue.toString(), "",
                                Safelist.relaxed().addTags("font", "hr").addAttributes("font", "color", "size").addAttributes(":all", "style"),
                                new Document.OutputSettings().prettyPrint(false)));
                    }
                    guanjianvalue.setEnabled(false);

                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");

                } else if ("B".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**选项按钮复选框**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_fuxuan, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    CheckBox guanjianvalue = (CheckBox) view.findViewById(R.id.guanjianvalue);
                    guanjianvalue.setEnabled(false);
                    view.findViewById(R.id.wenbenxian);
                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    // The checked state comes from the live value "true", and cached data
                    // overrides it when the cache holds a non-empty value for the field name.
                    // Example: live "true" with cached "false" shows unchecked.
                    guanjianvalue.setChecked("true".equals(sections.get(i).fieldInfoList.get(j).fieldValue));
                    if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                        guanjianvalue.setChecked("true".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name)));
                    }
                } else if ("FL".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**文件**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wenjian, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    LinearLayout file_layout = (LinearLayout) view.findViewById(R.id.file_layout);
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    if (!ListUtils.isEmpty(sections.get(i).fieldInfoList.get(j).filesList)) {
                        for (int k = 0; k < sections.get(i).fieldInfoList.get(j).filesList.size(); k++) {
                            View file_view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_item_file, null);
                            TextView file_name = (TextView) file_view.findViewById(R.id.file_name);
                            LinearLayout file_item_name = (LinearLayout) file_view.findViewById(R.id.file_item_name);
                            ImageView inputfile_type = (ImageView) file_view.findViewById(R.id.inputfile_type);
                            TextView file_size = (TextView) file_view.findViewById(R.id.file_size);
                            final beaudetailmodel.FileList fileitemdata = sections.get(i).fieldInfoList.get(j).filesList.get(k);
                            // Each file gets its own row named name.type, and rows are added to
                            // file_layout in list order.
                            file_name.setText(fileitemdata.name + "." + fileitemdata.type);
                            file_size.setText(fileitemdata.fileSize);

                            // A numeric size is formatted by Utils.formatFileSize(). A non-numeric
                            // size is shown as given, and an empty one hides the size text.
                            if (!TextUtils.isEmpty(fileitemdata.fileSize)) {
                                try {
                                    long fileUnit = Long.parseLong(fileitemdata.fileSize);
                                    String size = Utils.formatFileSize(fileUnit);
                                    file_size.setText(size);
                                } catch (Exception e) {
                                    file_size.setText(fileitemdata.fileSize);
                                }
                                file_size.setVisibility(View.VISIBLE);
                            } else {
                                file_size.setVisibility(View.GONE);
                            }
                            // The icon is picked by substring tests in this order, and the first
                            // match wins. For example, "docx" matches the "doc" test, and a type
                            // matching none gets the unknown icon.
                            if (TextUtils.isEmpty(fileitemdata.type)) {
                                inputfile_type.setImageResource(R.drawable.icon_unknown_new);

                            } else if (fileitemdata.type.contains("doc") || fileitemdata.type.contains("docx") || fileitemdata.type.contains("dot")) {
                                inputfile_type.setImageResource(R.drawable.icon_word);

                            } else if (fileitemdata.type.contains("pdf")) {
                                inputfile_type.setImageResource(R.drawable.icon_pdf_new);

                            } else if (fileitemdata.type.contains("xls") || fileitemdata.type.contains("xlsx")) {
                                inputfile_type.setImageResource(R.drawable.icon_excel);

                            } else if (MediaType.isVideoContains(fileitemdata.type)) {
                                inputfile_type.setImageResource(R.drawable.icon_video);

                            } else if (fileitemdata.type.contains("ofd")) {
                                inputfile_type.setImageResource(R.drawable.icon_ofd);

                            } else if (fileitemdata.type.contains("rtf")) {
                                inputfile_type.setImageResource(R.drawable.icon_rtf);

                            } else if (fileitemdata.type.contains("wps")) {
                                inputfile_type.setImageResource(R.drawable.icon_wps);

                            } else if (fileitemdata.type.contains("ppt") || fileitemdata.type.contains("pptx") ||
                                    fileitemdata.type.contains("pps")) {
                                inputfile_type.setImageResource(R.drawable.icon_ppt_new);

                            } else if (MediaType.isImageContains(fileitemdata.type)) {
                                inputfile_type.setImageResource(R.drawable.icon_pic);

                            } else {
                                inputfile_type.setImageResource(R.drawable.icon_unknown_new);
                            }

                            file_layout.addView(file_view);
                            file_item_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Files with a preview address open the detail screen. Others
                                    // open the download screen with their id, name, extension and
                                    // size.
                                    if (!TextUtils.isEmpty(fileitemdata.previewurl)) {
                                        /**文件详情**/
                                        Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                                        intent.putExtra("fileId", fileitemdata.id);
                                        intent.putExtra("fileType", fileitemdata.type);
                                        intent.putExtra("filepermission", true);
                                        intent.putExtra("previewurl", fileitemdata.previewurl);

                                        startActivity(intent);
                                    } else {
                                        downLoadFile(fileitemdata.id, fileitemdata.name, "." + fileitemdata.type, fileitemdata.fileSize);
                                    }
                                }
                            });
                        }
                    }

                } else if ("LT".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**经纬度**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_jingweidu, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    final TextView weidu = (TextView) view.findViewById(R.id.weidu);
                    LinearLayout weidull = (LinearLayout) view.findViewById(R.id.weidull);
                    TextView weiduname = (TextView) view.findViewById(R.id.weiduname);
                    LinearLayout jingdull = (LinearLayout) view.findViewById(R.id.jingdull);
                    final TextView jingdu = (TextView) view.findViewById(R.id.jingdu);
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !"".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                        //如果有值，那么展示
                        jingdull.setVisibility(View.VISIBLE);
                        weidull.setVisibility(View.VISIBLE);

                        weiduname.setText("纬度:");

                        // The value is read as "latitude,longitude", so "31.2,121.4" shows 31.2 as
                        // latitude and 121.4 as longitude. Without a comma the second index
                        // throws, the exception is ignored, and the longitude text keeps its
                        // layout value.
                        String[] fieldValueArray = sections.get(i).fieldInfoList.get(j).fieldValue.toString().split(",", -1);
                        try {
                            weidu.setText(fieldValueArray[0]);
                            jingdu.setText(fieldValueArray[1]);
                        } catch (Exception e) {
                        }
                    } else {
                        //没值则隐藏
                        weidull.setVisibility(View.GONE);
                        weiduname.setText("");
                        jingdull.setVisibility(View.GONE);
                    }
                    // Offline, cached values under the field name plus "co" and plus "la" replace
                    // longitude and latitude. An empty cached latitude hides both rows.
                    if (!NetStateUtils.isNetworkConnected(mContext)) {
                        //如果没有网络
                        //经度
                        if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "co"))) {
                            jingdull.setVisibility(View.VISIBLE);
                            jingdu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "co"));
                        } else {
                            //没值则隐藏
                            jingdull.setVisibility(View.GONE);
                        }

                        //纬度
                        if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "la"))) {
                            weidull.setVisibility(View.VISIBLE);
                            weiduname.setText("纬度:");
                            weidu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "la"));
                        } else {
                            //没值则隐藏
                            weidull.setVisibility(View.GONE);
                            weiduname.setText("");
                            jingdull.setVisibility(View.GONE);
                        }
                    }
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                } else if ("AD".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**地址详细信息**/
                    if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                        // The address layout follows the country code. An empty code, "CN" and
                        // unknown codes use the default layout; "USA" and "JP"/"CN_TW" have their
                        // own.
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address, null);
                    } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address_usa, null);
                    } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address_jp, null);
                    } else {
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address, null);
                    }
                    if (view == null) {
                        return;
                    }
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    final TextView guojia = (TextView) view.findViewById(R.id.guojia);
                    final TextView shengshi = (TextView) view.findViewById(R.id.shengshi);
                    final TextView qu = (TextView) view.findViewById(R.id.qu);
                    final TextView jiedao = (TextView) view.findViewById(R.id.jiedao);
                    final TextView youbian = (TextView) view.findViewById(R.id.youbian);
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    guojia.setText(sections.get(i).fieldInfoList.get(j).address.country);
                    shengshi.setText(sections.get(i).fieldInfoList.get(j).address.province);
                    // A null county shows the city alone; otherwise city and county are joined
                    // with no separator.
                    if (sections.get(i).fieldInfoList.get(j).address.county == null) {
                        qu.setText(sections.get(i).fieldInfoList.get(j).address.city);
                    } else {
                        qu.setText(sections.get(i).fieldInfoList.get(j).address.city + sections.get(i).fieldInfoList.get(j).address.county);
                    }
                    jiedao.setText(sections.get(i).fieldInfoList.get(j).address.street);
                    youbian.setText(sections.get(i).fieldInfoList.get(j).address.zipCode);
                    // Cached values under the field name plus "01", "02" and "04" replace
                    // province, city area and street. A non-empty "00" entry sets the country from
                    // the live address again.
                    if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "00"))) {
                        guojia.setText(sections.get(i).fieldInfoList.get(j).address.country);
                    }
                    if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "01"))) {
                        shengshi.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "01"));
                    }
                    if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "02"))) {
                        qu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "02"));
                    }
                    if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "04"))) {
                        jiedao.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "04"));
                    }

                    if (sections.get(i).fieldInfoList.get(j).address.country == null || sections.get(i).fieldInfoList.get(j).address.country.equals("")) {
                        //如果没有值,就隐藏
                        guojia.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        guojia.setVisibility(View.VISIBLE);
                    }
                    if (sections.get(i).fieldInfoList.get(j).address.zipCode == null || sections.get(i).fieldInfoList.get(j).address.zipCode.equals("")) {
                        //如果没有值,就隐藏
                        youbian.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        youbian.setVisibility(View.VISIBLE);
                    }
                    if (sections.get(i).fieldInfoList.get(j).address.province == null || sections.get(i).fieldInfoList.get(j).address.province.equals("")) {
                        //如果没有值,就隐藏
                        shengshi.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        shengshi.setVisibility(View.VISIBLE);
                    }
                    if (sections.get(i).fieldInfoList.get(j).address.city + sections.get(i).fieldInfoList.get(j).address.county == null || (sections.get(i).fieldInfoList.get(j).address.city + sections.get(i).fieldInfoList.get(j).address.county).equals("")) {
                        //如果没有值,就隐藏
                        qu.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        qu.setVisibility(View.VISIBLE);
                    }
                    if (sections.get(i).fieldInfoList.get(j).address.street == null || sections.get(i).fieldInfoList.get(j).address.street.equals("")) {
                        //如果没有值,就隐藏
                        jiedao.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        jiedao.setVisibility(View.VISIBLE);
                    }
                    final int finalJ3 = j;
                    final int finalI3 = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap joins the shown parts in the country's order and opens the
                            // navigation dialog with the raw value, the joined address, the record
                            // id and the last known location. The province text is passed as the
                            // first argument and the city-area text as the second.
                            String address = getCoundCodeAddress(shengshi.getText().toString(), qu.getText().toString(), guojia.getText().toString(), jiedao.getText().toString(), youbian.getText().toString());
                            if (sections.get(finalI3).fieldInfoList.get(finalJ3).fieldValue == null) {
                                // A null value is set to "" in the model so that toString() works
                                // for the dialog.
                                sections.get(finalI3).fieldInfoList.get(finalJ3).fieldValue = "";
                            }
                            DaoHangAddressDialog daoHangAddressDialog = new DaoHangAddressDialog(getActivity(), R.style.DialogLoadingTheme, sections.get(finalI3).fieldInfoList.get(finalJ3).fieldValue.toString(), address, recordid, lastLocation);
                            daoHangAddressDialog.show();
                        }
                    });
                } else {
                    /**单行文本**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wenben, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    final TextView wenben = (TextView) view.findViewById(R.id.guanjianvalue);
                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    wenben.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                    "knx".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name);
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    //控制显示隐藏
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        wenben.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        wenben.setVisibility(View.VISIBLE);
                    }
                    //类型控制显示操作
                    final String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type; //类型
                    //设置可点击和不可点击的
                    if (!tyre.equals("H")
                            && !tyre.equals("Y")
                            && !tyre.equals("E")
                            && !tyre.equals("M")) {
                        // Links ("U") and the types H, Y, E and M are blue; everything else is
                        // dark.
                        if (tyre.equals("U")) {
                            wenben.setTextColor(getResources().getColor(R.color.color_cloudccblue));
                        } else {
                            wenben.setTextColor(getResources().getColor(R.color.color_17315C));
                        }
                    } else {
                        //蓝色
                        wenben.setTextColor(getResources().getColor(R.color.color_cloudccblue));
                    }
                    final int finalI = i;
                    final int finalJ = j;
                    wenben.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tap actions: "H" opens the call dialog with the shown number, "E"
                            // copies the text and shows a copy toast, "U" goes to UrlChuli(), and
                            // "Y"/"M" open Myinformation for "user" lookups or the related record
                            // otherwise. Any other type does nothing.
                            if (tyre.equals("H")) {
                                //电话
                                callPhoneOne(wenben.getText().toString());
                            } else if (!tyre.equals("Y") && !tyre.equals("M")) {
                                if (tyre.equals("E")) {
                                    //邮箱：复制到剪贴板并提示
                                    ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(wenben.getText());
                                    View copyToastView = LayoutInflater.from(getActivity()).inflate(R.layout.copy_toast_layout, null);
                                    new ToastUtil(getActivity(), copyToastView, Toast.LENGTH_SHORT).show();
                                } else if (tyre.equals("U") && sections.get(finalI).fieldInfoList.get(finalJ).fieldValue != null) {//note 当前文本为超链接  所以需要处理点击跳转网页
                                    UrlChuli(sections.get(finalI).fieldInfoList.get(finalJ).fieldValue.toString());
                                }
                            } else if ("user".equals(sections.get(finalI).fieldInfoList.get(finalJ).fieldProperty.lookupObjid)) {
                                Intent intent = new Intent(getActivity(), Myinformation.class);
                                SaveTemporaryData.mSmart = "";
                                SaveTemporaryData.detailDyamic = "";
                                SaveTemporaryData.GeneralOne = true;
                                intent.putExtra("userId", sections.get(finalI).fieldInfoList.get(finalJ).fieldValueId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                intent.putExtra("web", sections.get(finalI).fieldInfoList.get(finalJ).fieldValueId);
                                startActivity(intent);
                            }
                        }
                    });
                    //长按复制
                    setLongClick(wenben);
                }

                // Each branch above inflates view, so every field that reaches this point is
                // recorded along with its required flag, row, section id, label, type and
                // read-only flag.
                if (view != null) {
                    linearallgroup.addView(view, params2);
                    CreateAndEditFragment.ViewValue viewValue = new CreateAndEditFragment.ViewValue();
                    viewValue.isRequired = sections.get(i).fieldInfoList.get(j).fieldProperty.required;
                    viewValue.ll_item = ll_item;
                    viewValue.sectionId = sections.get(i).selectionsId;//分组号
                    viewValue.labelName = sections.get(i).fieldInfoList.get(j).fieldLabel;

                    // File fields store "file" when they have files and "" when they have none, so
                    // the filter and the rules see them as filled or empty without reading the
                    // list.
                    if ("FL".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                        if (ListUtils.isEmpty(sections.get(i).fieldInfoList.get(j).filesList)) {
                            viewValue.value = "";
                        } else {
                            viewValue.value = "file";
                        }
                    } else {
                        // Other fields store the value's text, after any "-无-" stripping above, or
                        // "" when the value is null.
                        if (sections.get(i).fieldInfoList.get(j).fieldValue != null) {
                            viewValue.value = sections.get(i).fieldInfoList.get(j).fieldValue.toString();
                        } else {
                            viewValue.value = "";
                        }
                    }
                    viewValue.type = sections.get(i).fieldInfoList.get(j).fieldProperty.type;
                    viewValue.viewvalue = view;
                    viewValue.name = sections.get(i).fieldInfoList.get(j).fieldProperty.name;
                    viewValue.readonly = sections.get(i).fieldInfoList.get(j).fieldProperty.readonly;
                    viewMap.add(viewValue);
                }

            }
            // The group is added after all its rows, and its ViewSection is recorded after the
            // group.
            groupll.addView(group_view, params2);

            /**创建分组数据**/
            boolean isyixiang = false;
            // A section counts as required when any field's required flag is "1", and refView()
            // does not apply hide-section actions to it.
            for (int j = 0; j < model.sections.get(i).fieldInfoList.size(); j++) {
                //保证获取数据不出现空指针
                if (ListUtils.isEmpty(model.sections.get(i).fieldInfoList)) {
                    return;
                }
                if (model.sections.get(i).fieldInfoList.get(j).fieldProperty == null) {
                    continue;
                }
                if ("1".equals(model.sections.get(i).fieldInfoList.get(j).fieldProperty.required)) {
                    //有一项为必须项，就需要显示
                    isyixiang = true;
                }
            }
            CreateAndEditFragment.ViewSection viewSection = new CreateAndEditFragment.ViewSection();
            viewSection.id = model.sections.get(i).selectionsId;
            viewSection.name = model.sections.get(i).selectionsName;
            viewSection.ll_contain = group_view;
            viewSection.isshow = isyixiang;
            viewMapSection.add(viewSection);
        }
    }

    /**
     * Asks attachmentPermissions about a file. The callback gets true when the server answers
     * "true", when the reply has no body, or when the call fails. A reply that reports failure, or
     * any other answer, only shows the server message.
     */
    private void checkPermission(String filedid, String id, ResultCallback<Boolean> callback) {
        Map addMap = new HashMap<>();
        addMap.put("id", filedid);
        addMap.put("type", id);

        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(addMap));
        Call<JsonObject<Object>> result = CCData.INSTANCE.getUpLoadFileService().attachmentPermissions(requestBody);
        result.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (callback != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            String result = String.valueOf(response.body().getData());
                            if ("true".equals(result)) {
                                callback.onResult(true);
                            } else {
                                showCenterToast(response.body().getReturnInfo());
                            }
                        } else {
                            showCenterToast(response.body().getReturnInfo());
                        }
                    } else {
                        callback.onResult(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }

    /**
     * Opens the download screen with the file's title, id, extension with its leading dot, and
     * size text.
     */
    private void downLoadFile(final String id, String titile, String ext, String byteSize) {
        Intent intent = new Intent(getContext(), FileDownLoadActivity.class);
        intent.putExtra("title", titile);
        intent.putExtra("id", id);
        intent.putExtra("fileSuffix", ext);
        intent.putExtra("size", byteSize);
        startActivity(intent);
    }

    /**
     * A long press copies the view's current text to the clipboard and shows a short toast.
     * Returning true consumes the press, so no click fires after it.
     */
    public void setLongClick(final TextView tv) {
        tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv.getText());
                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /**
     * Collects every phone ("H") row with a non-empty value as a number and label pair, and hands
     * the list to BeauInfoShareSet after each rebuild, even when it is empty.
     */
    public void getBackPhoneData() {
        List<BeauInfoEntity.TallPhone> list = new ArrayList<>();
        for (int i = 0; i < viewMap.size(); i++) {
            if ("H".equals(viewMap.get(i).type)) {//高级电话
                if (!TextUtils.isEmpty(viewMap.get(i).value)) {
                    list.add(new BeauInfoEntity.TallPhone(viewMap.get(i).value, viewMap.get(i).labelName));
                }
            }
        }
        BeauInfoShareSet.getInstance().GetBackData(list);
    }

    /**
     * 按国家代码排列地址各部分
     */
    public String getCoundCodeAddress(String addressCity,
                                      String addressProvince, String addressCountry, String addressDetails, String addressZip) {
        // Orders the parts by country code. For "USA", details D, province P, city C, zip Z and
        // country K give "D, P, C Z, K". "JP"/"CN_TW" order them country, zip, city, province,
        // details. Every other code, empty and "CN" included, uses country, city, province,
        // details, zip.
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
            //美国
            if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                return addressDetails + ", " + addressProvince + ", " + addressCity + " " + addressZip + ", " + addressCountry;
            } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode())
                    || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                return addressCountry + " " + addressZip + " " + addressCity + " " + addressProvince + " " + addressDetails;
            } else {
                return addressCountry + " " + addressCity + " " + addressProvince + " " + addressDetails + " " + addressZip;
            }
        } else {
            //中国或未设置国家代码
            return addressCountry + " " + addressCity + " " + addressProvince + " " + addressDetails + " " + addressZip;
        }
    }

    /***
     * 分割字符串
     */
    public List<String> CheckList(String value) {
        // Splits on ";" when present, else on ",", and drops empty pieces. Examples: "a;b,c;;d"
        // gives a, "b,c" and d; "a,b" gives a and b; "x" and "" each give a one-item list; null
        // gives an empty list.
        List<String> list = new ArrayList<>();
        if (value != null && value.contains(";")) {
            String[] arrayValue = value.split(";");
            if (arrayValue == null) {
                return list;
            }
            for (int i = 0; i < arrayValue.length; i++) {
                String str = arrayValue[i];
                if (!TextUtils.isEmpty(str)) {
                    list.add(str);
                }
            }
        } else if (value != null && value.contains(",")) {
            String[] arrayValue = value.split(",");
            if (arrayValue == null) {
                return list;
            }
            for (int i = 0; i < arrayValue.length; i++) {
                String str = arrayValue[i];
                if (!TextUtils.isEmpty(str)) {
                    list.add(str);
                }
            }
        } else if (value != null) {
            list.add(value);
        }
        return list;
    }

    /**
     * 删除符号
     */
    public String deleteFuhao(String value) {
        // Removes every "%" and ","; "12,345%" becomes "12345", and null becomes "".
        if (value != null) {
            if (value.contains("%")) {
                value = value.replace("%", "");
            }
            if (value.contains(",")) {
                value = value.replace(",", "");
            }
        } else {
            value = "";
        }
        return value;
    }

    /**
     * 根据字段名称获取viewMap中存储到的值
     */
    public String getViewForName(String fieldName) {
        // Returns the value of the first row whose name matches. Checkbox rows read the live
        // CheckBox and give "true" or "false"; percent rows ("P") drop "%"; others give the stored
        // value. A null name or no match gives "".
        for (int i = 0; i < viewMap.size(); i++) {
            if (fieldName == null) {
                return "";
            } else {
                if (fieldName.equals(viewMap.get(i).name)) {
                    if (("B").equals(viewMap.get(i).type)) {
                        CheckBox checkBox = (CheckBox) viewMap.get(i).viewvalue.findViewById(R.id.guanjianvalue);
                        if (checkBox != null && checkBox.isChecked()) {
                            return "true";
                        } else {
                            return "false";
                        }
                    } else if (("P").equals(viewMap.get(i).type)) {
                        String valuefeizi = viewMap.get(i).value;
                        if (valuefeizi != null && valuefeizi.contains("%")) {
                            valuefeizi = valuefeizi.replace("%", "");
                        }
                        if (valuefeizi != null) {
                            return valuefeizi;
                        } else {
                            return "";
                        }
                    } else {
                        String valuefeizi = viewMap.get(i).value;
                        if (valuefeizi != null) {
                            return valuefeizi;
                        } else {
                            return "";
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 根据字段类型格式化时间并进行比大小
     *
     * @param value1    类型
     * @param workModel 运算符 如： orderDate < createDate
     */
    public boolean formatTime(String value1, String workModel, String timeStringcurrent,
                              String timeString) {
        // Parses the current value and the server value for time ("T"), date-time ("F") or date
        // ("D") fields, then compares them with the operator code. Current values use US patterns
        // when the country code is "USA"; server values always use HH:mm:ss, yyyy-MM-dd HH:mm or
        // yyyy-MM-dd. An empty current value counts as 0, and a parse failure returns false.
        long time = 0;
        long servertime = 0;
        try {
            if (("T").equals(value1)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    // US times longer than nine characters include seconds, so "09:30:00 AM" uses
                    // hh:mm:ss aa, while shorter ones such as "9:30 AM" use hh:mm aa.
                    if (timeStringcurrent != null
                            && timeStringcurrent.length() > 9) {

                        time = DateUtils.stringToLong(timeStringcurrent,
                                "hh:mm:ss aa");
                    } else {
                        if (TextUtils.isEmpty(timeStringcurrent)) {
                            time = 0;
                        } else {
                            time = DateUtils.stringToLong(timeStringcurrent,
                                    "hh:mm aa");
                        }
                    }
                    servertime = DateUtils.stringToLong(timeString, "HH:mm:ss");
                } else {
                    // Length decides whether seconds are present. Example: "09:30" is parsed as
                    // HH:mm, and against server "10:00:00" the operator "l" returns true.
                    if (timeStringcurrent != null
                            && timeStringcurrent.length() > 5) {

                        time = DateUtils.stringToLong(timeStringcurrent,
                                "HH:mm:ss");
                    } else {
                        if (TextUtils.isEmpty(timeStringcurrent)) {
                            time = 0;
                        } else {
                            time = DateUtils.stringToLong(timeStringcurrent,
                                    "HH:mm");
                        }
                    }
                    servertime = DateUtils.stringToLong(timeString, "HH:mm:ss");
                }
            } else if (("F").equals(value1)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(timeStringcurrent)) {
                        time = 0;
                    } else {
                        time = DateUtils.stringToLong(timeStringcurrent, "MM/dd/yyyy h:mm:ss a");
                    }
                    servertime = DateUtils.stringToLong(timeString, "yyyy-MM-dd HH:mm");
                } else {
                    if (TextUtils.isEmpty(timeStringcurrent)) {
                        time = 0;
                    } else {
                        time = DateUtils.stringToLong(timeStringcurrent, "yyyy-MM-dd HH:mm");
                    }
                    servertime = DateUtils.stringToLong(timeString, "yyyy-MM-dd HH:mm");
                }
            } else if (("D").equals(value1)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(timeStringcurrent)) {
                        time = 0;
                    } else {
                        time = DateUtils.stringToLong(timeStringcurrent, "MM/dd/yyyy");
                    }
                    servertime = DateUtils.stringToLong(timeString, "yyyy-MM-dd");
                } else {
                    if (TextUtils.isEmpty(timeStringcurrent)) {
                        time = 0;
                    } else {
                        time = DateUtils.stringToLong(timeStringcurrent, "yyyy-MM-dd");
                    }
                    servertime = DateUtils.stringToLong(timeString, "yyyy-MM-dd");
                }
            } else {
                // Any other type leaves time at 0 and sets servertime to 1, so "l", "n" and "m"
                // return true while "g", "e" and "h" return false.
                servertime = 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Operator codes: g is greater, l less, e equal, n not equal, h at least, m at most. Any
        // other code returns false.
        switch (workModel) {
            case "g":
                if (time > servertime) {
                    return true;
                }
                break;
            case "l":
                if (time < servertime) {
                    return true;
                } else {
                    return false;
                }
            case "e":
                if (time - servertime == 0) {
                    return true;
                } else {
                    return false;
                }
            case "n":
                if (time - servertime != 0) {
                    return true;
                } else {
                    return false;
                }
            case "h":
                if (time >= servertime) {
                    return true;
                } else {
                    return false;
                }
            case "m":
                if (time <= servertime) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
        return false;
    }

    /**
     * Evaluates a JEXL expression with each map entry as a variable; "a + b" with a=2 and b=3
     * gives 5. A null result becomes "". A non-null result is evaluated twice, so any side effect
     * in the expression runs twice.
     */
    public static Object convertToCode(String s, Map<String, Object> userData) {
        Object Result = null;
        // 创建一个引擎
        JexlEngine jexl = new JexlEngine();
        // 生成一个表达式，注意表达式中的变量定义
        Expression e = jexl.createExpression(s);
        // 初始化执行环境数据
        JexlContext jc = new MapContext();
        for (String key : userData.keySet()) {
            jc.set(key, userData.get(key));
        }
        // 根据上下文计算出表达式的值
        if (e.evaluate(jc) == null) {
            Result = "";
        } else {
            Result = e.evaluate(jc);
        }
        return Result;
    }

	@Override
	public int getLayoutId() {
		return R.layout.beau_detail_fragment;
	}

	/**
	 * Sorts the given rules into required, shown, read-only and section actions, then applies
	 * them to the field views and sections: required markers, read-only state and visibility.
	 */
	public void refView(List<CreateAndEditFragment.DongGuize >  list) {
		// The buckets are cleared first, so each call applies only the rules passed in, and an
		// empty list applies none.
		itemListallow.clear();
		itemListno.clear();
		itemSectionallow.clear();
		itemSectionno.clear();
		itemRequis.clear();
		itemRequisNo.clear();
		itemReadOnlyNo.clear();
		itemReadOnly.clear();
		for (int i = 0; i < list.size(); i++) {
			// A rule's actions go to the allow-side buckets when isAllow is true and to the
			// no-side buckets otherwise. Section actions carry a section id but no field name.
			if(list.get(i).isAllow){
				if(!ListUtils.isEmpty(list.get(i).action_requireds)) {
					for (int j = 0; j < list.get(i).action_requireds.size(); j++) {
						CreateAndEditDongTai.ActionRequireds actionRequireds = list.get(i).action_requireds.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actionRequireds.actionid;
						viewitem.fieldName = actionRequireds.fieldName;
						viewitem.fieldType = actionRequireds.fieldType;
						viewitem.field_id = actionRequireds.field_id;
						viewitem.labelName = actionRequireds.labelName;
						viewitem.mainconditionid = actionRequireds.mainconditionid;
						viewitem.secondconditionid = actionRequireds.secondconditionid;
						viewitem.type = actionRequireds.type;
						viewitem.sectionid = actionRequireds.sectionId;
						itemRequis.add(viewitem);
					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_showFields)){
					for (int j = 0; j < list.get(i).action_showFields.size(); j++) {
						CreateAndEditDongTai.ActionShowFields actonshow = list.get(i).action_showFields.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonshow.actionid;
						viewitem.fieldName = actonshow.fieldName;
						viewitem.fieldType = actonshow.fieldType;
						viewitem.field_id = actonshow.field_id;
						viewitem.labelName = actonshow.labelName;
						viewitem.mainconditionid = actonshow.mainconditionid;
						viewitem.secondconditionid = actonshow.secondconditionid;
						viewitem.type = actonshow.type;
						itemListallow.add(viewitem);

					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_readonlys)){
					for (int j = 0; j < list.get(i).action_readonlys.size(); j++) {
						CreateAndEditDongTai.ActionShowaReadonlys actonshow = list.get(i).action_readonlys.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonshow.actionid;
						viewitem.fieldName = actonshow.fieldName;
						viewitem.fieldType = actonshow.fieldType;
						viewitem.field_id = actonshow.field_id;
						viewitem.labelName = actonshow.labelName;
						viewitem.mainconditionid = actonshow.mainconditionid;
						viewitem.secondconditionid = actonshow.secondconditionid;
						viewitem.type = actonshow.type;
						itemReadOnly.add(viewitem);


					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_showSections)){
					for (int j = 0; j < list.get(i).action_showSections.size(); j++) {
						CreateAndEditDongTai.ActionShowSections actonSection = list.get(i).action_showSections.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonSection.actionid;
						viewitem.sectionid = actonSection.section_id;
						viewitem.mainconditionid = actonSection.mainconditionid;
						viewitem.secondconditionid = actonSection.secondconditionid;
						viewitem.type = actonSection.type;
						itemSectionallow.add(viewitem);
					}
				}

			}else{
				if(!ListUtils.isEmpty(list.get(i).action_requireds)) {
					for (int j = 0; j < list.get(i).action_requireds.size(); j++) {
						CreateAndEditDongTai.ActionRequireds actionRequireds = list.get(i).action_requireds.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actionRequireds.actionid;
						viewitem.fieldName = actionRequireds.fieldName;
						viewitem.fieldType = actionRequireds.fieldType;
						viewitem.field_id = actionRequireds.field_id;
						viewitem.labelName = actionRequireds.labelName;
						viewitem.mainconditionid = actionRequireds.mainconditionid;
						viewitem.secondconditionid = actionRequireds.secondconditionid;
						viewitem.type = actionRequireds.type;
						viewitem.sectionid = actionRequireds.sectionId;
						itemRequisNo.add(viewitem);
					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_showFields)){
					for (int j = 0; j < list.get(i).action_showFields.size(); j++) {
						CreateAndEditDongTai.ActionShowFields actonshow = list.get(i).action_showFields.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonshow.actionid;
						viewitem.fieldName = actonshow.fieldName;
						viewitem.fieldType = actonshow.fieldType;
						viewitem.field_id = actonshow.field_id;
						viewitem.labelName = actonshow.labelName;
						viewitem.mainconditionid = actonshow.mainconditionid;
						viewitem.secondconditionid = actonshow.secondconditionid;
						viewitem.type = actonshow.type;
						itemListno.add(viewitem);
					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_readonlys)){
					for (int j = 0; j < list.get(i).action_readonlys.size(); j++) {
						CreateAndEditDongTai.ActionShowaReadonlys actonshow = list.get(i).action_readonlys.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonshow.actionid;
						viewitem.fieldName = actonshow.fieldName;
						viewitem.fieldType = actonshow.fieldType;
						viewitem.field_id = actonshow.field_id;
						viewitem.labelName = actonshow.labelName;
						viewitem.mainconditionid = actonshow.mainconditionid;
						viewitem.secondconditionid = actonshow.secondconditionid;
						viewitem.type = actonshow.type;
						itemReadOnlyNo.add(viewitem);

					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_showSections)){
					for (int j = 0; j < list.get(i).action_showSections.size(); j++) {
						CreateAndEditDongTai.ActionShowSections actonSection = list.get(i).action_showSections.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonSection.actionid;
						viewitem.sectionid = actonSection.section_id;
						viewitem.mainconditionid = actonSection.mainconditionid;
						viewitem.secondconditionid = actonSection.secondconditionid;
						viewitem.type = actonSection.type;
						itemSectionno.add(viewitem);
					}
				}
			}
		}


		// For each row, required, read-only, hide and show actions are applied in that order. Hide
		// runs before show, so a field that one rule hides and another shows ends up visible with
		// isyincang false.
		for (int j = 0; j < viewMap.size(); j++) {

			for (int i = 0; i < itemRequis.size(); i++) {

				// Location actions also match the name plus "la" and "co"; address actions match
				// the name plus "00", "02" and "04". isRequired becomes "1" and the marker shows
				// only when the row has a marker view.
				if("LT".equals(itemRequis.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemRequis.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemRequis.get(i).fieldName+"la")
							|| viewMap.get(j).name.equals(itemRequis.get(i).fieldName+"co")) {
						ImageView imageViewBT = viewMap.get(j).imageViewBT;
						if(imageViewBT!=null){
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(j).isRequired = "1";
						}
					}
				}else if("AD".equals(itemRequis.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemRequis.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemRequis.get(i).fieldName+"00")
							|| viewMap.get(j).name.equals(itemRequis.get(i).fieldName+"02")
							|| viewMap.get(j).name.equals(itemRequis.get(i).fieldName+"04")) {
						ImageView imageViewBT = viewMap.get(j).imageViewBT;
						if(imageViewBT!=null){
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(j).isRequired = "1";
						}
					}
				}else{
					if (viewMap.get(j).name.equals(itemRequis.get(i).fieldName)) {
						ImageView imageViewBT = viewMap.get(j).imageViewBT;
						if(imageViewBT!=null){
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(j).isRequired = "1";
						}
					}
				}

			}
			// Rows already read-only ("1") are skipped. A matching row loses its required status
			// and, when it has both read-only containers and a marker, switches to the read-only
			// text showing its value. Address actions here also match "01" and "05".
			for (int i = 0; i < itemReadOnly.size(); i++) {

				LinearLayout ll_readonly = viewMap.get(j).ll_readonly;
				LinearLayout ll_noreadonly = viewMap.get(j).ll_noreadonly;
				TextView readonly_tv = viewMap.get(j).readonly_tv;
				if("LT".equals(itemReadOnly.get(i).fieldType)){
					if ((viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"la")
							|| viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"co") )&&!"1".equals(viewMap.get(j).readonly)){
						viewMap.get(j).isRequired = "0";
                            if (ll_readonly != null && ll_noreadonly != null) {
                                if(viewMap.get(j).imageViewBT!=null){
                                    viewMap.get(j).imageViewBT.setVisibility(View.GONE);
                                    ll_readonly.setVisibility(View.VISIBLE);
                                    ll_noreadonly.setVisibility(View.GONE);
                                    if (readonly_tv != null) {
                                        readonly_tv.setText(getViewForName(viewMap.get(j).name));
                                    }
                                }

						}
					}
				}else if("AD".equals(itemReadOnly.get(i).fieldType)){
					if ((viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"00")
							|| viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"01")
							|| viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"02")
							|| viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"05")
							|| viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"04") )&&!"1".equals(viewMap.get(j).readonly)){
						viewMap.get(j).isRequired = "0";
                            if (ll_readonly != null && ll_noreadonly != null) {
                                if(viewMap.get(j).imageViewBT!=null){
                                    viewMap.get(j).imageViewBT.setVisibility(View.GONE);
                                    ll_readonly.setVisibility(View.VISIBLE);
                                    ll_noreadonly.setVisibility(View.GONE);
                                    if (readonly_tv != null) {
                                        readonly_tv.setText(getViewForName(viewMap.get(j).name));
                                    }
                                }

						}
					}
				}else if("IMG".equals(itemReadOnly.get(i).fieldType)){
					// Image rows hide their add and delete controls instead of switching
					// containers.
					TextView imgpushtv = viewMap.get(j).imgpushtv;
					ImageView imgdeleteimg = viewMap.get(j).imgdeleteimg;
					if (viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName)&&!"1".equals(viewMap.get(j).readonly)) {
						viewMap.get(j).isRequired = "0";
							if(imgpushtv!=null&&imgdeleteimg!=null) {
								imgpushtv.setVisibility(View.GONE);
								imgdeleteimg.setVisibility(View.GONE);
							}
					}
				}else{
					if (viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName)&&!"1".equals(viewMap.get(j).readonly)) {
						viewMap.get(j).isRequired = "0";
						if(ll_readonly!=null&&ll_noreadonly!=null) {
                            if (viewMap.get(j).imageViewBT != null) {
                                viewMap.get(j).imageViewBT.setVisibility(View.GONE);
                                ll_readonly.setVisibility(View.VISIBLE);
                                ll_noreadonly.setVisibility(View.GONE);
                                if (readonly_tv != null) {
                                    readonly_tv.setText(getViewForName(viewMap.get(j).name));
                                }
                            }
                        }
					}
				}


			}
			// A hidden row is flagged isyincang. The collapse filter reads that flag, so the
			// hidden row no longer keeps its section visible.
			for (int i = 0; i < itemListno.size(); i++) {

				if("LT".equals(itemListno.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemListno.get(i).fieldName)||
							viewMap.get(j).name.equals(itemListno.get(i).fieldName+"la")
							|| viewMap.get(j).name.equals(itemListno.get(i).fieldName+"co") ) {
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.GONE);
							viewMap.get(j).isyincang = true;
						}
					}
				}else if("AD".equals(itemListno.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemListno.get(i).fieldName)||
							viewMap.get(j).name.equals(itemListno.get(i).fieldName+"00")
							|| viewMap.get(j).name.equals(itemListno.get(i).fieldName+"01")
							|| viewMap.get(j).name.equals(itemListno.get(i).fieldName+"02")
							|| viewMap.get(j).name.equals(itemListno.get(i).fieldName+"05")
							|| viewMap.get(j).name.equals(itemListno.get(i).fieldName+"04") ) {
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.GONE);
							viewMap.get(j).isyincang = true;
						}
					}
				}else{
					if (viewMap.get(j).name.equals(itemListno.get(i).fieldName)) {
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.GONE);
							viewMap.get(j).isyincang = true;
						}
					}
				}

			}
			for (int i = 0; i < itemListallow.size(); i++) {

				if("LT".equals(itemListallow.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemListallow.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"la")
							|| viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"co") ){
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.VISIBLE);
							viewMap.get(j).isyincang = false;
						}
					}
				}else if("AD".equals(itemListallow.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemListallow.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"00")
							|| viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"01")
							|| viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"02")
							|| viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"05")
							|| viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"04") ){
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.VISIBLE);
							viewMap.get(j).isyincang = false;
						}
					}
				}else{
					if (viewMap.get(j).name.equals(itemListallow.get(i).fieldName)) {
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.VISIBLE);
							viewMap.get(j).isyincang = false;
						}
					}
				}

			}

		}

		// A hide-section action is ignored for sections holding a required field and for sections
		// with an empty id.
		for (int j = 0; j < viewMapSection.size(); j++) {
			for (int i = 0; i < itemSectionno.size(); i++) {

				if(!viewMapSection.get(j).isshow&&!TextUtils.isEmpty(viewMapSection.get(j).id)) {
					if(viewMapSection.get(j).id.equals(itemSectionno.get(i).sectionid)) {
                        View ll_contain = viewMapSection.get(j).ll_contain;
                        if (ll_contain != null) {
                            ll_contain.setVisibility(View.GONE);
                        }
                    }
				}
			}

		}
		// Show-section actions run after the hides, so a section that is both hidden and shown
		// ends up visible.
		for (int j = 0; j < viewMapSection.size(); j++) {
			for (int i = 0; i < itemSectionallow.size(); i++) {
				if(!TextUtils.isEmpty(viewMapSection.get(j).id)) {
					if(viewMapSection.get(j).id.equals(itemSectionallow.get(i).sectionid)) {
                        View ll_contain = viewMapSection.get(j).ll_contain;
                        if (ll_contain != null) {
                            ll_contain.setVisibility(View.VISIBLE);
                        }
                    }
				}
			}

		}


	}





}
