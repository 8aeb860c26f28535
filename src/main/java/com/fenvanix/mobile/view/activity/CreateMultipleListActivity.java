/*
 * Shows the records related to one parent record as a pull-to-refresh list, and offers actions
 * that create new related items. Launch extras set up the title bar, the create menu and the keys
 * for the data request. Each refresh posts getRelationDataByRelationId, copies every returned row
 * into a DataBeanmultiple in `list`, and hands both the rows and the field definitions to the
 * adapter. Creating an item starts from the title bar, the right text button or the popup. Event
 * and task entries check permission and native-screen support before opening a screen; other
 * entries fetch record types or open a web form. Broadcasts on ACTION, onResume and the initial
 * delayed post all restart the refresh.
 */
package com.fenvanix.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.header.DefaultMaterialHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MultipleNewAdapter;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.entity.DataBeanmultiple;
import com.fenvanix.mobile.entity.MultipleListmodel;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.PopuWindowUtils;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.weight.EmptyLayout;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.litesuits.android.log.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As PtrHandler it decides when a pull may start and loads data when one begins. As BeauinfoToast
 * it receives save messages, as the title bar listener it handles the back and right buttons, and
 * as IEventLife it joins the EventEngine bus between init and onDestroy.
 */
public class CreateMultipleListActivity extends BaseActivity implements PtrHandler, BeauInfoShareSet.BeauinfoToast, ZentaRioTitleBar.OnTitleBarClickListener, IEventLife {
    /**
     * Set to the running instance in init; onDestroy clears it only while it still points to that
     * instance, so destroying an older instance never wipes a newer one.
     */
    public static CreateMultipleListActivity install;
    /**
     * Set to true by createOtherObjects just before a create screen opens; nothing in this class
     * sets it back to false.
     */
    public static boolean isdaizhizhashicae = false;
    /**
     * Read from the "beau.nameid" extra and forwarded as "objapiname" to the create screens.
     */
    public String mEntityNameID;
    /**
     * Copied from recordId at the start of every refresh.
     */
    public String returnid;
    /**
     * Record types returned by the latest setHttp call; createOtherObjects uses their count to
     * choose the next screen.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout mRefreshLayout;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.noDataIcom)
    TextView noDataIcom;
    /**
     * This view and the two below are looked up with findViewById in init rather than bound by
     * annotation.
     */
    ImageView imgDeletess;
    @BindView(R.id.toutextview)
    TextView toutextview;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.left_image)
    ImageView backbtn;
    @BindView(R.id.right_image)
    ImageView rightimg;
    @BindView(R.id.textViewCoustom)
    TextView textViewCoustom;
    TextView toastHintContent;
    FrameLayout layoutTop;
    @BindView(R.id.menu_add_icon)
    ImageView menu_add_icon;
    private BeauInfoEntity mBeauInfo;
    private String recordId;
    /**
     * Replaced by the "objMenulist" extra in initHeader; its size chooses the title icon and the
     * value of objMenulistsize.
     */
    private List<BeauInfoEntity.ObjMenu> objMenulist = new ArrayList<>();
    private MultipleNewAdapter mAdapter;

    @BindView(R.id.right_text)
    TextView rightplus;
    private String num;
    private String name;
    /**
     * Shared by refreshData, which leaves it holding the last row's id, and by the row click
     * handler, which sets it to the clicked row's id before using it.
     */
    private String id;
    private String layoutId;
    private String relatedlistId;
    private String prefix;
    private PopupWindow mRightMenu;
    private int imagenum;
    private String tabStyle;
    private RelativeLayout topLayoutBackg;//最外层下拉布局
    private EmptyLayout empty_loading;
    /**
     * Mode used by clicknew: 0 opens the side menu, 1 creates from the single menu entry, and 2
     * (two or more entries) shows the popup.
     */
    private int objMenulistsize;
    private String caeid;
    private String caename;
    private String relationFieldId;
    /**
     * Broadcast action that SyncReceiver listens for; it is also given to the web-page proxies, so
     * a save in those pages can trigger a reload here.
     */
    private String ACTION = "com.zentario.mobile.refresh";
    /**
     * Rebuilt on every successful refresh; the click handler indexes it by adapter position, so it
     * must stay in the same order as the rows passed to changeDataList.
     */
    private List<DataBeanmultiple> list = new ArrayList<>();
    /**
     * Keeps the value from an earlier click when the clicked row has an empty bftype.
     */
    private String bftype;
    /**
     * Language code; "en" moves the popup menu further left.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * 是否从相关进入对应的跳转出相关事项页面
     */
    private boolean isRelated = false;


    /**
     * This field and the next are filled from relationObjId and relationObjLabel in each refresh
     * response, and used as extras when a row opens a detail screen for an unlisted prefix.
     */
    private String objApiNameId = "";
    private String objApiNameTilte = "";

    /**
     * The order of the calls matters. initHeader must run before initAdapter, because shouldInterP
     * reads the prefix that initHeader loads. initRefresh must install the handler before
     * initRequestData posts autoRefresh. The empty view is attached last and starts in its empty
     * state until data arrives.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
        toastHintContent = (TextView) findViewById(R.id.message);
        imgDeletess = (ImageView) findViewById(R.id.imgDeletess);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);//最外层下拉布局
        // Registers for showToast callbacks; onDestroy removes this registration.
        BeauInfoShareSet.getInstance().addBeauinfoToast(this);
        install = this;
        initHeader();
        initMenu();
        initAdapter();
        initRefresh();
        initRequestData();
        register();
        empty_loading = new EmptyLayout(mContext);
        empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
        empty_loading.empty();
        initReceiver();
        // Seeds the bell badge from the stored message count; later changes arrive through
        // onEventMainThread.
        MessageSetNCL();
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        // Loads every launch extra into fields before the early return below, so ocr and opt lists
        // still get their title, ids and request keys.
        Intent intents = getIntent();
        String BeauNameByActivity = intents.getStringExtra("beau.name");
        layoutId = intents.getStringExtra("layoutId");
        recordId = intents.getStringExtra("recordId");
        mEntityNameID = intents.getStringExtra("beau.nameid");
        relatedlistId = intents.getStringExtra("relatedlistId");
        objMenulist = (List<BeauInfoEntity.ObjMenu>) getIntent().getSerializableExtra("objMenulist");
        prefix = intents.getStringExtra("prefix");
        num = intents.getStringExtra("beau.num");
        name = intents.getStringExtra("name");
        headerbar.setTitle(intents.getStringExtra("name"));
        imagenum = intents.getIntExtra("imagenum", 0);
        tabStyle = intents.getStringExtra("tabStyle");
        textViewCoustom.setText(intents.getStringExtra("name"));
        caeid = intents.getStringExtra("caeid");
        caename = intents.getStringExtra("caename");
        relationFieldId = intents.getStringExtra("relationfieldid");
        isRelated = intents.getBooleanExtra("isRelated", false);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For ocr and opt prefixes, the icon choice and the tabStyle icon are skipped, leaving
        // objMenulistsize at 0.
        if (shouldInterP()) {
            return;
        }
        // An empty menu hides the right text button and shows the bell. A single entry shows the
        // add icon for a direct create. Two or more entries show the "more" icon and use the
        // popup. A related view always shows the bell.
        if (isRelated) {
            headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        } else if (objMenulist.size() == 1) {
            objMenulistsize = 1;
            headerbar.setRightImageResource(R.drawable.icom_add_narmal);
        } else if (objMenulist.size() == 0) {
            rightplus.setVisibility(View.GONE);
            headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
            objMenulistsize = 0;
        } else {
            headerbar.setRightImageResource(R.drawable.task_more);
            objMenulistsize = 2;
        }
        // Two fixed list names force the bell and mode 0 whatever the menu size, so the right
        // button opens the side menu instead of a create action.
        if (intents.getStringExtra("name").equals("市场活动成员") && BeauNameByActivity.equals("市场活动")) {
            headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
            objMenulistsize = 0;
        }
        if (intents.getStringExtra("name").equals("市场活动历史")) {
            headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
            objMenulistsize = 0;
        }
        try {
            // 按 tabStyle 反射查找对应的图标资源
            Field field = R.drawable.class.getField(tabStyle + "_3");
            int resId = field.getInt(field.getName());
            menu_add_icon.setImageResource(resId);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * True only for the prefixes "ocr" and "opt". These lists skip the create menu setup, build
     * the adapter with false, and start no screen on a row tap in the default branch.
     */
    private boolean shouldInterP() {
        return StringUtils.equals("ocr", this.prefix) || StringUtils.equals("opt", this.prefix);
    }

    /**
     * A flag of "sj" means event; any other flag means task. When the server's istask is true, the
     * native create screen opens. Otherwise record types are fetched with prefix "bef" (event) or
     * "bfa" (task). An empty body or a network failure does nothing.
     */
    public void setCreteHttp(final String flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    // The body's toString output is parsed again as JSON to read data.istask.
                    IsWebBean mobile = new Gson().fromJson(response.body().toString(), IsWebBean.class);
                    if (mobile.data.istask) {
                        if ("sj".equals(flag)) {
                            setIntentEvent();
                        } else {
                            setIntentTask();
                        }
                    } else {
                        if ("sj".equals(flag)) {
                            setHttp("bef");
                        } else {
                            setHttp("bfa");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Passes the current time as clickTime. A caeid starting with "003" or "004" is sent in the
     * MingCheng extras; any other caeid goes in the XiangGuan extras. For example, "003A1" fills
     * editMingChengId.
     */
    public void setIntentEvent() {
        Intent intent = new Intent(this, NewEventActivity.class);
        intent.putExtra("clickTime", new Date());
        if (StringUtils.isNotEmpty(caeid)) {
            if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                intent.putExtra("editMingChengName", caename);
                intent.putExtra("editMingChengId", caeid);
            } else {
                intent.putExtra("editXiangGuanName", caename);
                intent.putExtra("editXiangGuanId", caeid);
            }
        }
        startActivity(intent);
    }

    /**
     * Same routing of caeid as setIntentEvent, without the clickTime extra; any exception while
     * starting the screen is swallowed.
     */
    public void setIntentTask() {
        try {
            Intent intent = new Intent(this, NewTaskActivity.class);
            if (StringUtils.isNotEmpty(caeid)) {
                if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                    intent.putExtra("editMingChengName", caename);
                    intent.putExtra("editMingChengId", caeid);
                } else {
                    intent.putExtra("editXiangGuanName", caename);
                    intent.putExtra("editXiangGuanId", caeid);
                }
            }
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Hides the save-success banner that showToast and onResume display.
     */
    @OnClick(R.id.imgDeletess)
    public void imgDeletess() {
        layoutTop.setVisibility(View.GONE);
    }

    protected void initRefresh() {
        // The spinner stays visible for at least 1000 ms even when the response arrives sooner.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        final MaterialHeader header = new DefaultMaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the padding is 10 dp on top and 5 dp at the
        // bottom.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0, DensityUtils.dpToPixel(mContext, 5));
        header.setPtrFrameLayout(mRefreshLayout);

        // The header is added both as the header view and as a UI handler, so it follows the pull
        // and refresh state of the frame.
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
        mRefreshLayout.setResistance(5);
    }

    /**
     * Starts a refresh from a 150 ms post on the frame instead of calling refreshData directly.
     * autoRefresh then reaches onRefreshBegin, which runs refreshData. init, onResume and every
     * ACTION broadcast go through here.
     */
    private void initRequestData() {
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }

    private void initAdapter() {
        mAdapter = new MultipleNewAdapter(mContext, !shouldInterP());
        mListView.setAdapter(mAdapter);
        // Row taps are routed by prefix. "bbd" opens the event or task detail by id prefix. "bda"
        // opens a remark or a web detail by bftype. Any other prefix opens BeauInfoActivity with
        // an object name mapped from the prefix.
        mAdapter.setOnClickListener(new MultipleNewAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                id = list.get(position).id;
                // Strips a surrounding quote from the stored id, if one is present. This writes
                // the shared id field, which refreshData also overwrites.
                id = id.replaceAll("^\"|\"$", "");
                if (prefix.equals("bbd")) {
                    // For example, id "bef12" opens the detail with type 1 and "bfa12" with type
                    // 2. Shorter ids and other prefixes go to BeauInfoActivity with the id passed
                    // as "web".
                    if (id != null && id.length() > 3 && id.substring(0, 3).equals("bef")) {
                        SjAndRwDetailActivity.StartSjAndRw(CreateMultipleListActivity.this, 1, id);
                    } else if (id != null && id.length() > 3 && id.substring(0, 3).equals("bfa")) {
                        SjAndRwDetailActivity.StartSjAndRw(CreateMultipleListActivity.this, 2, id);
                    } else {
                        Intent intent = new Intent(mContext, BeauInfoActivity.class);
                        intent.putExtra("web", id);
                        startActivity(intent);
                    }
                } else if (prefix.equals("bda")) {
                    if (StringUtils.isNotEmpty(list.get(position).bftype)) {
                        bftype = list.get(position).bftype;
                        bftype = bftype.replaceAll("^\"|\"$", "");
                    }
                    if ("remark".equals(bftype)) {
                        Intent intents = new Intent(mContext, RemarkInfoActivity.class);
                        intents.putExtra("detailid", id);
                        intents.putExtra("recordId", recordId);
                        startActivity(intents);
                    } else {
                        Intent intents2 = new Intent(mContext, CloudWebViewActivity.class);
                        intents2.putExtra("tag", "beizhu");
                        intents2.putExtra("tags", "zentario");
                        intents2.putExtra("extra.url", UrlManager.getManager().getTaskOrScheduleDetailUrl1(id));
                        // The web detail gets a proxy on the schedule refresh action with three
                        // URL-pattern monitors; param3 has isCallBack turned off.
                        WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=delete"}, 1, new String[]{"taskcondition=today", "m=list&objid=task", "eventcondition=today"}, true, 1);
                        WebSyncDefaultProxy.MonitorParam param2 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
                        WebSyncDefaultProxy.MonitorParam param3 = new WebSyncDefaultProxy.MonitorParam(new String[]{"taskcondition=today", "eventcondition=today"}, 1, new String[]{"taskcondition=today", "eventcondition=today"}, true, 1);
                        param3.isCallBack = false;
                        WebSyncDefaultProxy proxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param1).addMonitorParam(param2).addMonitorParam(param3).addHomeMonitor();
                        intents2.putExtra("callback", proxy);
                        startActivity(intents2);
                    }
                } else {
                    Intent intent = new Intent(mContext, BeauInfoActivity.class);
                    intent.putExtra("beau.name", TextUtils.isEmpty(objApiNameTilte) ? "" : objApiNameTilte);
                    intent.putExtra("beau.id", id);
                    // For ocr and opt lists the intent is built but never started, so a tap does
                    // nothing.
                    if (shouldInterP()) {
                        return;
                    }
                    // Prefixes 001 to 004 and bda map to fixed object names. Any other prefix uses
                    // objApiNameId from the last response, or an empty string.
                    if (StringUtils.equalsIgnoreCase(prefix, "001")) {
                        intent.putExtra("beau.nameid", "account");
                    } else if (StringUtils.equalsIgnoreCase(prefix, "002")) {
                        intent.putExtra("beau.nameid", "opportunity");
                    } else if (StringUtils.equalsIgnoreCase(prefix, "003")) {
                        intent.putExtra("beau.nameid", "contact");
                    } else if (StringUtils.equalsIgnoreCase(prefix, "004")) {
                        intent.putExtra("beau.nameid", "lead");
                    } else if (StringUtils.equalsIgnoreCase(prefix, "bda")) {
                        intent.putExtra("beau.nameid", "attachement");
                    } else {
                        intent.putExtra("beau.nameid", !TextUtils.isEmpty(objApiNameId) ? objApiNameId : "");
                    }
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The request body is a JSON string with layoutId, recordId and relatedlistId, plus isMobile
     * when the list was opened as a related view. It is sent as "data" under the service name
     * getRelationDataByRelationId.
     */
    private void refreshData() {

        JsonObject map = new JsonObject();

        map.addProperty("layoutId", layoutId);
        map.addProperty("recordId", recordId);
        map.addProperty("relatedlistId", relatedlistId);
        if (isRelated) {
            map.addProperty("isMobile", true);
        }

        headerbar.beginProgress();
        returnid = recordId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceName", "getRelationDataByRelationId");
        params.put("data", JsonUtil.toJson(map));
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                // Progress is stopped before the null-body check, so the spinner ends even when
                // there is no body.
                headerbar.completeProgress();
                mRefreshLayout.refreshComplete();
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    final MultipleListmodel mEntity = JsonUtil.fromJson(response.body().getData(), MultipleListmodel.class);
                    headerbar.completeProgress();
                    mRefreshLayout.refreshComplete();
                    List<JsonObject> mDataList = mEntity.getRelationData();
                    List<JsonObject> fieldsList = mEntity.getRelationFieldList();
                    objApiNameId = mEntity.relationObjId;
                    objApiNameTilte = mEntity.relationObjLabel;

                    // For "ocr", the server field list is replaced by three fixed columns. They
                    // are added in the order isdefault, contactname, rolename, which sets the
                    // column order in the adapter.
                    if (StringUtils.equals("ocr", prefix)) {
                        fieldsList = new ArrayList<>();
                        {
                            JsonObject f = new JsonObject();
                            f.addProperty("name", "rolename");
                            f.addProperty("label", "角色");
                            f.addProperty("type", "S");
                            JsonObject v = new JsonObject();
                            v.addProperty("name", "contactname");
                            v.addProperty("label", "名称");
                            v.addProperty("type", "S");
                            JsonObject type = new JsonObject();
                            type.addProperty("name", "isdefault");
                            type.addProperty("label", "主要负责人");
                            type.addProperty("type", "S");
                            fieldsList.add(type);
                            fieldsList.add(v);
                            fieldsList.add(f);
                        }
                    }
                    // The previous rows are dropped so that positions in `list` match the new
                    // mDataList.
                    if (!list.isEmpty()) {
                        list.clear();
                    }
                    for (JsonObject s : mDataList) {

                        // This also overwrites the shared id field, which ends up holding the id
                        // of the last row.
                        id = s.get("id").getAsString();
                        DataBeanmultiple listdata = new DataBeanmultiple();
                        listdata.id = id;
                        // Each optional field falls back to "". suffix is tried before fileSuffix,
                        // and name before fileName and file_name. If any read throws, the fields
                        // already set are kept and the row is still added.
                        try {
                            if (s.get("attachtypeOrig") != null) {
                                listdata.bftype = s.get("attachtypeOrig").getAsString();
                            } else {
                                listdata.bftype = "";
                            }
                            if (s.get("attachtypeOrig") != null) {
                                listdata.bftype = s.get("attachtypeOrig").getAsString();
                            } else {
                                listdata.bftype = "";
                            }
                            if (s.get("suffix") != null) {
                                listdata.fileSuffix = s.get("suffix").getAsString();
                            } else {
                                if (s.get("fileSuffix") != null) {
                                    listdata.fileSuffix = s.get("fileSuffix").getAsString();
                                } else {
                                    listdata.fileSuffix = "";
                                }
                            }
                            if (s.get("fileContentId") != null) {
                                listdata.fileContentId = s.get("fileContentId").getAsString();
                            } else {
                                listdata.fileContentId = "";
                            }
                            if (s.get("previewurl") != null) {
                                listdata.previewurl = s.get("previewurl").getAsString();
                            } else {
                                listdata.previewurl = "";
                            }
                            if (s.get("flage") != null) {
                                listdata.flage = s.get("flage").getAsString();
                            } else {
                                listdata.flage = "";
                            }
                            if (s.get("name") != null) {
                                listdata.name = s.get("name").getAsString();
                            } else {
                                if (s.get("fileName") != null) {
                                    listdata.name = s.get("fileName").getAsString();
                                } else {
                                    if (s.get("file_name") != null) {
                                        listdata.name = s.get("file_name").getAsString();
                                    } else {
                                        listdata.name = "";
                                    }
                                }
                            }
                            if (s.get("createdate") != null) {
                                listdata.createdate = s.get("createdate").getAsString();
                            } else {
                                listdata.createdate = "";
                            }
                            if (s.get("fileSize") != null) {
                                listdata.size = s.get("fileSize").getAsString();
                            } else {
                                listdata.size = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        list.add(listdata);
                    }

                    // Zero rows shows "0" with the singular string and the no-data icon. One row
                    // uses the singular string, and two or more use the plural string; for
                    // example, 5 rows gives "5" followed by tiao_jilus.
                    if (mDataList.isEmpty()) {
                        empty_loading.empty();
                        toutextview.setText(0 + getResources().getString(R.string.tiao_jilu));
                        noDataIcom.setVisibility(View.VISIBLE);
                    } else {
                        if (mDataList.size() > 1) {
                            toutextview.setText(mDataList.size() + getResources().getString(R.string.tiao_jilus));
                        } else {
                            toutextview.setText(mDataList.size() + getResources().getString(R.string.tiao_jilu));
                        }
                        noDataIcom.setVisibility(View.GONE);
                    }
                    // The adapter receives both the parsed beans and the raw rows with their field
                    // definitions.
                    mAdapter.listData(list);
                    mAdapter.changeDataList(mDataList, fieldsList);
                } else {
                    // A reply that is not successful shows the server's returnInfo as a toast and
                    // leaves the old rows in place.
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                }
            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {
                // On a network failure the progress is stopped and the rows already shown stay as
                // they are.
                headerbar.completeProgress();
                mRefreshLayout.refreshComplete();
            }
        });
    }

    /**
     * 判断是否可以刷新
     *
     * @param frame
     * @param content
     * @param header
     * @return
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses mListView rather than the content view passed in, so a pull starts only
        // when the list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Each pull or autoRefresh reloads the whole list.
        refreshData();
    }

    @Override
    public void showToast(String remote) {
        // Only the exact save-success text shows the banner. The inner layout is hidden before
        // appearToast runs, and layoutTop is made visible so the animated banner can appear.
        if (!"".equals(remote)) {
            if ("保存成功".equals(remote)) {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                topLayoutBackg.setVisibility(View.GONE);
                toastHintContent.setText(getString(R.string.save_success));
                layoutTop.setVisibility(View.VISIBLE);
                new AnimViewUtils().appearToast(topLayoutBackg);
            }
        }
    }

    @Override
    public void onClickLeft(View v) {//返回被点击
        finish();
    }

    /**
     * In a related view, the bell posts MenuToggleEvent(false, true) on the bus; otherwise it
     * starts the create flow.
     */
    @Override
    public void onClickRight(View v) {//铃铛被点击  需要请求是否为相关跳转
        if (isRelated) {
            EventEngine.post(new MenuToggleEvent(false, true));
        } else {
            clicktext();
        }
    }

    /**
     * isTypeC matches these codes ignoring case; for example, "mr" gives true and "S" gives false.
     */
    private final String[] types = {"Y", "M", "R", "MR"};

    private boolean isTypeC(String type) {
        for (String string : types) {
            if (StringUtils.equalsIgnoreCase(string, type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_multiple_list_layout;
    }

    /**
     * An event title, one that contains "vent" or equals the fixed event title, goes through the
     * Event permission check. Otherwise the first menu entry is used. With a null relationUrl
     * nothing happens. When the URL has "obj=" and getCaeIsH5OrAPP() is false, the three
     * characters after "obj=" become the prefix; for example, "...?obj=bef&x=1" calls
     * setHttp("bef"). Any other case opens the create URL in a web view.
     */
    public void clicktext() {
        String title = headerbar.getTitleText();
        if (title != null && (title.contains("vent") || "事件".equals(title))) {
            isWebView("Event");
        } else {

            if (objMenulist.get(0).relationUrl == null) {
                return;
            }
            if (objMenulist.get(0).relationUrl.toString().contains("obj=") && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                String url = objMenulist.get(0).relationUrl.toString();
                String objStr = url.substring(url.indexOf("obj=") + 4, url.indexOf("obj=") + 7);
                setHttp(objStr);
            } else {
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", UrlManager.getManager().getCreatxianggUrl(objMenulist.get(0).relationUrl.toString()));
                // The proxy watches the save and query URLs and uses ACTION, so a save in the page
                // reaches SyncReceiver and reloads this list.
                WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                WebSyncDefaultProxy proxy = WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param1).addHomeMonitor();
                intent.putExtra("callback", proxy);
                intent.putExtra("from", "beauinfo");
                startActivity(intent);
            }
        }
    }

    /**
     * objMenulistsize picks the action. In mode 0, the right menu slides out, its message state is
     * cleared, and a new MenuRightFragment replaces the menu frame on every click.
     */
    @OnClick(R.id.right_text)
    public void clicknew() {
        if (objMenulistsize == 1) {
            clicktext();
        } else if (objMenulistsize > 1) {
            showRightPopu();
        } else if (objMenulistsize == 0) {
            menu_R.showMenu();
            MenuRightFragment.clearMessage();
            MenuRightFragment rightMenuFragment = new MenuRightFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightMenuFragment).commit();
        }
    }

    /**
     * Any earlier popup is dismissed first, and each menu entry becomes one row with a click
     * listener bound to its index.
     */
    private void showRightPopu() {
        if (objMenulist != null && !ListUtils.isEmpty(objMenulist)) {
            PopuWindowUtils.dissmiss(mRightMenu);
            //顶层布局
            View hranchMenu = View.inflate(mContext, R.layout.layout_popu_container, null);

            LinearLayout holerView = (LinearLayout) hranchMenu.findViewById(R.id.pop_holder);

            int lay;
            if (objMenulist.size() <= 3) {
                lay = objMenulist.size();
            } else {
                lay = objMenulist.size();
            }

            int popuHeight = 0;

            for (int i = 0; i < objMenulist.size(); i++) {

                View item = View.inflate(mContext, R.layout.layout_pop_item, null);

                ImageView icon = (ImageView) item.findViewById(R.id.pop_item_image);
                TextView txt = (TextView) item.findViewById(R.id.pop_item_text);
                ImageView line = (ImageView) item.findViewById(R.id.item_line);

                // The divider is hidden on the last row only.
                if (i == objMenulist.size() - 1) {
                    line.setVisibility(View.GONE);
                }
                popuHeight += ViewUtils.getViewMeasuredHeight(item);

                // i is always below objMenulist.size(), so the second test is always true. Rows
                // from index 4 on are hidden, and at most four entries are visible.
                if (i > 3 && i != objMenulist.size() + 2) {
                    item.setVisibility(View.GONE);
                }

                final BeauInfoEntity.ObjMenu entity = objMenulist.get(i);

                // Note and attachment entries are shown without an icon.
                if ("新建备注".equals(entity.relationName) || entity.relationName.contains("Note")) {
                    icon.setVisibility(View.GONE);
                } else if ("添加附件".equals(entity.relationName) || entity.relationName.contains("Add")) {
                    icon.setVisibility(View.GONE);
                }

                txt.setText(entity.relationName);
                txt.setTextColor(Color.BLACK);

                item.setOnClickListener(new MyMenuClick(i));

                holerView.addView(item);
            }

            mRightMenu = new PopupWindow(hranchMenu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent background together with focusable lets the popup take focus and
            // close on back or an outside touch.
            mRightMenu.setBackgroundDrawable(new ColorDrawable(0));
            mRightMenu.setFocusable(true);
            // The popup hangs below the right image, shifted left by 390 px for English and 305 px
            // otherwise.
            if ("en".equals(mEns)) {
                mRightMenu.showAsDropDown(rightimg, -390, 0);
            } else {
                mRightMenu.showAsDropDown(rightimg, -305, 0);
            }
        }
    }

    @Override
    public void register() {
        // Pairs with unRegister in onDestroy; while registered, MessageNumX events reach
        // onEventMainThread.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Acts only in a related view. A count from 1 to 99 shows the Tz view and hides the number
     * view. A count above 99 does the reverse; for example, 120 shows the number view. Zero or
     * less hides both.
     */
    public void onEventMainThread(MessageNumX event) {
        if (isRelated) {
            headerbar.setTzText(event.messageNumX + "");
            if (event.messageNumX > 0) {
                headerbar.setTzView(1);
                headerbar.setNumView(0);
                if (event.messageNumX > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                }
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }
    }

    /**
     * Applies the stored count once at start with the same thresholds as onEventMainThread, for
     * related views only.
     */
    public void MessageSetNCL() {
        if (isRelated) {
            long l = RunTimeManager.getInstance().getMessageNx();
            headerbar.setTzText(l + "");
            if (l > 0) {
                headerbar.setTzView(1);
                if (l > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                }
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }
    }

    /**
     * 初始化监听
     */
    private void initReceiver() {
        // The receiver is registered on mContext, and onDestroy unregisters it there.
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        mContext.registerReceiver(mSyncReceiver, filter);
    }

    /**
     * Every ACTION broadcast restarts the delayed refresh.
     */
    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initRequestData();
        }
    }

    private SyncReceiver mSyncReceiver;

    /**
     * Cleanup runs before super.onDestroy: the receiver, the bus registration, the toast
     * registration and the static instance are released in that order.
     */
    @Override
    public void onDestroy() {
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        unRegister();
        BeauInfoShareSet.getInstance().removeBeauinfoToast(this);
        if (install == this) {
            install = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including a return from a create or detail screen, reloads the list.
        initRequestData();
        //保存成功后弹框悬浮显示
        if ("保存成功".equals(RunTimeManager.getInstance().getUserName())) {
            topLayoutBackg.setVisibility(View.GONE);

            toastHintContent.setText(getString(R.string.save_success));
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        }

    }

    /**
     * Asks getPermission for "add" on the given object. Denial shows a toast for Task or Event,
     * and a grant continues with setCreteHttp("rw") or ("sj"). Any other object name, an empty
     * body or a failure does nothing.
     */
    public void isWebView(final String et) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getPermission");
        map.put("operationType", "add");
        map.put("objectApiName", et);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    try {

                        JSONObject responses = new JSONObject(response.body().toString());
                        JSONObject data = responses.getJSONObject("data");
                        // Boolean.valueOf is true only for "true" in any letter case; every other
                        // string counts as denied.
                        boolean permission = Boolean.valueOf(data.getString("permission"));
                        if (!permission) {
                            if ("Task".equals(et)) {
                                Utils.setFaceToast(CreateMultipleListActivity.this, getString(R.string.nopermission_task));
                            } else {
                                if ("Event".equals(et)) {
                                    Utils.setFaceToast(CreateMultipleListActivity.this, getString(R.string.nopermission_event));
                                }
                            }
                        } else {

                            if ("Task".equals(et)) {
                                setCreteHttp("rw");
                            } else {
                                if ("Event".equals(et)) {
                                    setCreteHttp("sj");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Opens the URL in a web view with a proxy on the schedule refresh action that watches save
     * and query URLs.
     */
    public void newEvery(String url) {
        WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        WebSyncDefaultProxy proxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param1).addHomeMonitor();
        intent.putExtra("callback", proxy);
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * The parameter hides the prefix field, so the request and createOtherObjects use the value
     * passed in, such as "bef" or "bfa".
     */
    public void setHttp(final String prefix) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");
        map.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
            @Override
            public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> mEntity = JsonUtil.fromJson(response.body().getData(), type);
                    try {
                        // The list is stored before createOtherObjects reads it; an exception
                        // while opening the next screen is only logged.
                        DataBean_x = mEntity;
                        createOtherObjects(prefix);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Fewer than two record types open MasterSalveActivity directly, with RecordTypeID set only
     * when there is exactly one. Two or more open RecordtypeActivity with the whole list under
     * "JLLX". For example, 0 types sends no RecordTypeID, 1 sends its id, and 3 opens the picker.
     */
    private void createOtherObjects(String arg) {
        isdaizhizhashicae = true;
        if (DataBean_x == null || DataBean_x.size() < 2) {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", arg);
            intent.putExtra("objapiname", mEntityNameID);
            intent.putExtra("caeid", caeid);
            intent.putExtra("caename", caename);
            intent.putExtra("relationfieldid", relationFieldId);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else {
            Intent mintent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("prefix", arg);
            bundle.putString("objapiname", mEntityNameID);
            bundle.putString("caeid", caeid);
            bundle.putString("caename", caename);
            // relationfieldid is put on the intent directly and the rest goes in the bundle; both
            // arrive as extras of the same intent.
            mintent.putExtra("relationfieldid", relationFieldId);
            mintent.putExtras(bundle);
            startActivity(mintent);
        }
    }

    private void initMenu() {
        // The right-side menu ignores swipes because of TOUCHMODE_NONE, so only clicknew opens it,
        // in mode 0.
        menu_R = new SlidingMenu(CreateMultipleListActivity.this);
        //初始化右侧的菜单
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(CreateMultipleListActivity.this, SlidingMenu.SLIDING_CONTENT);
        View view1 = LayoutInflater.from(CreateMultipleListActivity.this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view1);
    }

    private SlidingMenu menu_R;

    /**
     * 弹出菜单项的点击处理
     */
    private class MyMenuClick implements View.OnClickListener {

        /**
         * Index into objMenulist, captured when the popup row is built.
         */
        private int mPosition;

        public MyMenuClick(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // The bounds check skips a click whose index no longer fits the current list.
            if (mPosition < objMenulist.size()) {
                PopuWindowUtils.dissmiss(mRightMenu);
                //popumenu中点击，跳转到添加标签页
                BeauInfoEntity.ObjMenu entity = objMenulist.get(mPosition);
                String str = "";
                if (entity.relationUrl != null) {
                    str = entity.relationUrl.toString();
                }
                // Takes the three characters after "obj=", so "...obj=bfa..." gives "bfa". When
                // getCaeIsH5OrAPP() is false, bef goes to the event flow and bfa to the task flow.
                String objs = str.substring(str.indexOf("obj=") + 4, str.indexOf("obj=") + 7);
                if ("bef".equals(objs) && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                    setCreteHttp("sj");//日历
                } else if ("bfa".equals(objs) && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                    setCreteHttp("rw");//任务
                } else {
                    // Note entries open the native notes screen for recordId. Every other entry
                    // opens its URL, resolved from the root with a return URL and "&isapp=true",
                    // in a web view whose proxy uses ACTION so saves reload this list.
                    if ("新建备注".equals(entity.relationName) || entity.relationName.contains("Note")) {
                        Intent e = new Intent(mContext, NewNotesActivity.class);
                        e.putExtra("recordId", recordId);
                        startActivity(e);
                    } else {
                        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(str)) + "&isapp=true");

                        Log.d("objmenuclick", entity.relationUrl + "路径");
                        WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                        WebSyncDefaultProxy proxy = WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param1).addHomeMonitor();
                        intent.putExtra("callback", proxy);
                        intent.putExtra("from", "beauinfo");
                        startActivity(intent);
                    }


                }
            }
        }
    }

}
