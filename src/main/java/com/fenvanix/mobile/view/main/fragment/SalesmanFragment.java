/*
 * Drives a salesman home page: quick-create buttons for contacts, customers, tasks and events, a
 * month/season/year achievement and receivables panel, and short lists of tasks, today's events
 * and recent records. Every server call goes through CCData's partner service with a serviceName
 * map, and Retrofit hands each result to a callback on the main thread that updates the views.
 * Online loads also write the raw response into one FirstPageTable row through firstPageDB, and
 * offline loads read the same columns back synchronously, so the offline page is only as fresh as
 * the last online load. Pull-to-refresh stays busy until the task, event and record loaders have
 * each set their flag, and isRefreshCompleted then resets all three. Create buttons first fetch
 * record types, kept in the shared DataBean_x and jilusize, then route to a web form, a
 * record-type chooser or a native form depending on permissions and the H5/APP switch.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MyDefaultRecordsAdapter;
import com.fenvanix.mobile.adapter.MyEventsAdapter;
import com.fenvanix.mobile.adapter.MyTasksAdapter;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.CreatePopwindow;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.MoreJurisdictionEntity;
import com.fenvanix.mobile.entity.NewCreatTable;
import com.fenvanix.mobile.entity.UserJurisdictionEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.home.Achievements;
import com.fenvanix.mobile.entity.home.CreateJurisdictionEntity;
import com.fenvanix.mobile.entity.home.ForecastCycle;
import com.fenvanix.mobile.entity.home.MyEvent;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.entity.home.MyTaskBean;
import com.fenvanix.mobile.entity.home.MyTasks;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.CenterDialog;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.MyRecordsActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.NoScrollViewPager;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.OnProfileChangedListener;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.weight.SavingNoNetworkToast;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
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
 * Implements several callback roles at once: IEventLife for event-bus registration, PtrHandler for
 * the pull-to-refresh frame, the CenterDialog click listener for the contacts-settings prompt,
 * both title bar listeners, and NewCreateSaveMain so the draft toast can be shown here.
 */
public class SalesmanFragment extends BaseFragment implements IEventLife, PtrHandler, CenterDialog
        .OnCenterItemClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.ll_top_container)
    LinearLayout llTopContainer;
    @BindView(R.id.iv_new_contact)
    ImageView ivNewContact;
    @BindView(R.id.iv_new_customer)
    ImageView ivNewCustomer;
    @BindView(R.id.iv_new_task)
    ImageView ivNewTask;
    @BindView(R.id.iv_new_event)
    ImageView ivNewEvent;
    /**
     * The three period buttons are highlighted with setSelected rather than the RadioGroup's
     * checked state; resetRadioButtonStatus clears all three and the click handler then selects
     * exactly one.
     */
    @BindView(R.id.rb_this_month)
    RadioButton rbThisMonth;
    @BindView(R.id.rb_this_season)
    RadioButton rbThisSeason;
    @BindView(R.id.rb_this_year)
    RadioButton rbThisYear;
    /**
     * Each list has a matching empty-text view below; loaders show the list and hide the text when
     * rows arrive, and do the opposite on empty, unsuccessful or failed responses.
     */
    @BindView(R.id.lv_my_tasks)
    ListView lvMyTasks;
    @BindView(R.id.lv_my_events)
    ListView lvMyEvents;
    /**
     * Tapping the tasks or events more text posts toOtherFragment on the event bus instead of
     * starting an activity.
     */
    @BindView(R.id.tv_my_tasks_more)
    TextView tvMyTasksMore;
    @BindView(R.id.tv_my_event_more)
    TextView tvMyEventMore;
    @BindView(R.id.lv_my_records)
    ListView lvMyRecords;
    /**
     * Shown only when the recent-records response holds six or more rows; see the trimming in the
     * record loaders.
     */
    @BindView(R.id.tv_my_records_more)
    TextView tvMyRecordsMore;
    @BindView(R.id.ll_new_contact)
    LinearLayout llNewContact;
    @BindView(R.id.ll_new_customer)
    LinearLayout llNewCustomer;
    @BindView(R.id.ll_new_event)
    LinearLayout llNewEvent;
    @BindView(R.id.ll_new_task)
    LinearLayout llNewTask;
    @BindView(R.id.home_tab_group)
    RadioGroup homeTabGroup;
    @BindView(R.id.tv_my_tasks_null)
    TextView tvMyTasksNull;
    @BindView(R.id.tv_my_event_null)
    TextView tvMyEventNull;
    @BindView(R.id.tv_my_record_null)
    TextView tvMyRecordNull;
    /**
     * Pull-to-refresh container around the page; isRefreshCompleted ends its animation, re-enables
     * pulling and makes it visible.
     */
    @BindView(R.id.fl_refresh)
    PtrClassicFrameLayout flRefresh;
    @BindView(R.id.sv_salesman)
    ScrollView svSalesman;
    /**
     * Passed into MyTasksAdapter in initData; no other code in this class uses it.
     */
    @BindView(R.id.toast_update)
    WeakPromptToast toastUpdate;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    /**
     * Badge views; MessageSetNCL drives the badge through the title bar's setTzView and setNumView
     * rather than through these fields directly.
     */
    @BindView(R.id.message_num_tz)
    TextView messageNumTz;
    @BindView(R.id.message_num_99)
    TextView messageNum99;
    @BindView(R.id.vp_sales)
    NoScrollViewPager vpSales;

    /**
     * Achievement and receivables widgets, filled by showMydata from the first entry of a
     * queryYeji result.
     */
    @BindView(R.id.pb_achievement)
    ProgressBar pbAchievement;
    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.tv_achievement_title)
    TextView tvAchievementTitle;
    @BindView(R.id.tv_achievement_difference)
    TextView tvAchievementDifference;
    @BindView(R.id.pb_payment)
    ProgressBar pbPayment;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_payment_title)
    TextView tvPaymentTitle;
    @BindView(R.id.tv_payment_difference)
    TextView tvPaymentDifference;
    /**
     * Search bar; a click opens SearchActivity with the main activity's menu list, the same steps
     * as the title bar search.
     */
    @BindView(R.id.rl_salesman_search)
    RelativeLayout sousuoKuang;
    @BindView(R.id.tishi)
    FrameLayout tishi;
    /**
     * Loading image that stays visible until isRefreshCompleted first finds all three lists
     * loaded; it is then hidden and flRefresh shown.
     */
    @BindView(R.id.iv_salesman_loading)
    ImageView ivSalesmanLoading;
    /**
     * Contact name and phone picked from the address book in onActivityResult, spaces removed,
     * then appended to the import URL.
     */
    protected String username;
    protected String usernumber;
    /**
     * Home page cache; created with table in onCreateView and written by every online list or
     * achievement load.
     */
    private firstPageDB db;
    /**
     * Cache of new-record page data keyed by record type id and object prefix, filled by
     * setCreatData when caching is switched on.
     */
    NewCreatDB newDB;

    /**
     * One row keyed "zentario_mobile_001_salesman" caches the whole home page. pagedata1 holds
     * events, pagedata2 recent records, pagedata3 tasks, and pagedata4, 5 and 6 the month, season
     * and year achievements. The offline loaders read the same columns back.
     */
    private FirstPageTable table;
    private CreatePopwindow popwindow;
    /**
     * Shown by clickImportFromContactBook when no contact could be read; its confirm button opens
     * the system settings and finishes the activity.
     */
    private CenterDialog centerDialog;
    /**
     * Cursors used by onActivityResult for the picked contact and its phone rows; both are closed
     * there after reading.
     */
    private Cursor phone, cursor;
    private ContentResolver contentResolver;
    /**
     * Content provider paths read by selectData: raw contacts for id and name, then phone rows
     * filtered by raw_contact_id.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    /**
     * New-record URL for contact (003) or customer (004), set by the click handler before setHttp
     * runs; later steps pick their route by testing it for the substrings obj=003 and obj=004, and
     * onActivityResult skips all work while it is null.
     */
    private String mNewUrl;
    /**
     * Language read once when the fragment is constructed; only the value en switches showMydata
     * to English texts, any other value gives the Chinese ones.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Number of record types in the last record-type response. Below 2 the contact flows go
     * straight to a form; 2 or more send the user to RecordtypeActivity to pick a type first.
     */
    private int jilusize;
    private String drlxrurl;
    /**
     * Set by selectData when the first raw contact cannot be read, which
     * clickImportFromContactBook takes as the cue to show the settings dialog.
     */
    private boolean lxrqx;
    private CallLogLoadingDialog dialogLoading;
    /**
     * When non-null, setHttp dismisses this popup and clears it instead of starting the permission
     * check for contact or customer.
     */
    private PopupWindow mCreatepop;
    /**
     * Holds the cached achievement JSON for whichever period requestTeamAchievementsFromDb read,
     * taken from column 4, 5 or 6 despite the name.
     */
    private String pagedata4;
    private List<MenuModel> menusend;
    private List<MoreJurisdictionEntity> listJuris;

    @BindView(R.id.saving_draft)
    SavingNoNetworkToast savingDraft;

    MyTasksAdapter tasksAdapter;
    /**
     * Selected achievement period: 0 month, 1 season, any other value year. refreshData and
     * resetMyAchievement read it to reload and re-highlight the same period.
     */
    private int currentpage = 0;
    MyEventsAdapter eventAdapter;
    private MyDefaultRecordsAdapter myRecordsAdapter;
    /**
     * Backing lists handed to the adapters in initData; loaders clear and refill them in place, so
     * each adapter keeps the same list and only needs notifyDataSetChanged.
     */
    ArrayList<MyTaskBean> mTaskList;
    ArrayList<MyEvent.EventBean> mEventList;
    ArrayList<MyRecentRecords.MyRecord> mRecordList;
    /**
     * Scratch list used to drop the last row when six or more recent records arrive, before
     * copying into mRecordList.
     */
    ArrayList<MyRecentRecords.MyRecord> mTempRecordList;

    /**
     * Filled by isfirst from the per-user preferences file, which defaults them to true and zh
     * when unset.
     */
    Boolean isFirstIn = true;
    private String language;
    public int mF;
    private FrameLayout frameLayout;
    /**
     * Host activity captured in onAttach; refreshData calls onProfileChanged on it after a
     * pull-to-refresh.
     */
    private OnProfileChangedListener mListener;
    /**
     * Record types from the newest getObjRecordTypeList response. setLeiXing and setHttp both
     * overwrite it, so after init it holds whichever prefix answered last, until a create button
     * fetches its own prefix again.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * Completion flags for the task, event and record loads. Each loader sets its flag when it
     * finishes, whether with data, with an unsuccessful response or with a failure;
     * isRefreshCompleted acts only when all three are true and clears them together.
     */
    private boolean isTask = false;
    private boolean isEvent = false;
    private boolean isRecord = false;
    private ArrayList<Fragment> mAchievementFragments = new ArrayList<>();
    /**
     * Start true and become false only when a getPermission response denies add. The click handler
     * checks them because clicks land on the surrounding layouts, which the icon's
     * setClickable(false) does not block.
     */
    private boolean canNewTask = true;
    private boolean canNewEvent = true;
    /**
     * One instance reused for both more links; only its object id changes before it is posted on
     * the event bus.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean
            .TopListBean();
    /**
     * Shared by every setCreatData callback. Each callback sets record type id, data and object id
     * right before saving, and these Retrofit callbacks run one at a time on the main thread, so
     * one save never mixes two responses' values.
     */
    NewCreatTable createtable=new NewCreatTable();
    /**
     * Runs the page setup in a fixed order: bus and save-listener registration, title bar,
     * permission requests, refresh frame, adapters, then the loads. initData must precede the
     * requestMy calls because offline branches fill the adapter lists synchronously. Month is
     * loaded for display, while season and year are only fetched into the cache so switching
     * periods offline still finds data.
     */
    @Override

    public void init() {
        EventEngine.register(this);
        // Lets saveDataMain show the draft toast on this page; onDestroy removes the registration
        // again.
        NewCreateSaveIml.getInstance().addSaveDataMain(this);
        // Focus moves to the top container so the page starts with focus at its top.
        llTopContainer.setFocusable(true);
        llTopContainer.setFocusableInTouchMode(true);
        llTopContainer.requestFocus();

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setTitle(getString(R.string.home));
        headerbar.setSearchGoneView(1);
        headerbar.setLeftImageGone();

        isLogin();
        // Both prefixes go in one comma-separated request; getUserJurisdiction reads the answer by
        // position, first as 003 and second as 004.
        getUserJurisdiction("003,004");
        initRefresh();
        initData();

        //设置任务和日程的权限
        getTaskPermission();
        getEventPermission();
        requestForecastPeriod("month");
        requestForecastPeriodForCache("season");
        requestForecastPeriodForCache("year");
        requestMyTasks();
        requestMyEvents();
        requestMyRecords();

        // Created once and reused each time contacts cannot be read; only the confirm id is acted
        // on in OnCenterItemClick.
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R
                .id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);
        super.init();
        // With caching switched on, the task/event app check and the record types and new-record
        // pages for bef and bfa are prefetched; contact (003) and customer (004) types are fetched
        // either way, and these responses also set DataBean_x and jilusize.
        if ("true".equals(MainUIActivity.instance.queryIsOpenCache()))
        {
            setNewData();
            setLeiXing("bef");
            setLeiXing("bfa");
        }
        setLeiXing("003");
        setLeiXing("004");
    }

    /**
     * Fetches the record types of one prefix, stores the raw response in the cache row keyed by
     * that prefix (column 2) when online with caching on, then updates jilusize and DataBean_x and
     * has setCreatData cache a new-record page per type. A missing data list makes size() throw
     * inside the try, so neither field changes and no pages are cached.
     */
    private void setLeiXing(final String prefix) {
        Map<String,Object> map=new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");
        map.put("prefix", prefix);

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body, as Retrofit gives for a non-2xx status, ends the callback without
                // touching any state; the other callbacks in this class do the same.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    //是否有记录类型
                    Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> dataBean = JsonUtil.fromJson(response.body().getData(), type);
                    // Cache writes need both a live connection at callback time and the cache
                    // switch; the field updates below happen either way.
                    if (NetStateUtils.isNetworkConnected(mContext)) {
                        if("true".equals(MainUIActivity.instance.queryIsOpenCache())){

                            FirstPageTable typeTable = new FirstPageTable();
                            typeTable.setObjectId(prefix);
                            typeTable.setPagedata2(response.body().toString());
                            db.saveOrUpdate(typeTable, prefix);
                        }

                    }

                    try {


                    jilusize = dataBean.size();

                    DataBean_x = dataBean;
                        setCreatData( prefix, DataBean_x);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }
    /**
     * 根据记录类型缓存对应页面
     *
     * @param prefix
     * @param dataBean
     */
    private void setCreatData(final String prefix, final List<BeauRecordTypeEntity.DataBean> dataBean) {
        // With record types, one newPageForMobile request is sent per type and each answer is
        // cached under that type's id; with none, a single request with an empty recordType is
        // cached under the empty id.
        if (dataBean != null && dataBean.size() > 0) {
            for (int i = 0; i < dataBean.size(); i++) {

                Map<String, Object> map = new HashMap<>();
                map.put("binding", RunTimeManager.getInstance().getServerBinding());
                map.put("serviceName", "newPageForMobile");
                map.put("obj", prefix);
                map.put("recordType", dataBean.get(i).getId());
                LogUtils.d("列表值url--------recordid--recordType-留一个--------------",UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=newPageForMobile&obj=" + prefix + "&recordType=" + "");
                // The loop index is copied into a final local so each callback reads its own
                // record type.
                final int index = i;
                CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            if (NetStateUtils.isNetworkConnected(mContext)) {
                                if("true".equals(MainUIActivity.instance.queryIsOpenCache())){
                                createtable.setRecordtypeid(dataBean.get(index).getId());
                                createtable.setCreatdata(response.body().toString());
                                createtable.setObjectid(prefix);
                                newDB.saveOrUpdate(createtable, dataBean.get(index).getId(), prefix);
                                }
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
            }
        }else
        {
            Map<String, Object> map = new HashMap<>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "newPageForMobile");
            map.put("obj", prefix);
            map.put("recordType", "");
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        if (NetStateUtils.isNetworkConnected(mContext))
                        {
                            if("true".equals(MainUIActivity.instance.queryIsOpenCache())){
                                createtable.setRecordtypeid("");
                                createtable.setCreatdata(response.body().toString());
                                createtable.setObjectid(prefix);
                                newDB.saveOrUpdate(createtable, "", prefix);
                            }
                        }


                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                }
            });
        }
    }
    /**
     * Stores a successful checkIsApp answer in preferences under taskoreventcheckIsApp, the value
     * setCreateTaskOrEventByApp falls back to when its own check fails or comes back unsuccessful.
     */
    private void setNewData() {
        Map<String , Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName","checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()){
                    SpUtil.putString(mContext,"taskoreventcheckIsApp",response.body().toString());
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Creates the three adapters over empty lists and marks the month button selected, matching
     * currentpage's initial 0.
     */
    private void initData() {
        rbThisMonth.setSelected(true);

        mTaskList = new ArrayList<>();
        tasksAdapter = new MyTasksAdapter(mTaskList, toastUpdate, getActivity());
        lvMyTasks.setAdapter(tasksAdapter);

        mEventList = new ArrayList<>();
        eventAdapter = new MyEventsAdapter(mEventList, getActivity());
        lvMyEvents.setAdapter(eventAdapter);

        mRecordList = new ArrayList<>();
        mTempRecordList = new ArrayList<>();
        myRecordsAdapter = new MyDefaultRecordsAdapter(mRecordList, getActivity());
        lvMyRecords.setAdapter(myRecordsAdapter);

    }

    /**
     * Chooses the source by connectivity at call time: offline reads the cached row synchronously,
     * online sends a request whose callback also rewrites the cache. A DbException from the cache
     * is only printed.
     */
    private void requestMyTasks() {
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                requestMyTasksFromDb();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            requestMyTasksFromNet();
        }
    }

    /**
     * Same connectivity choice as requestMyTasks, for today's events.
     */
    private void requestMyEvents() {
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                requestMyEventsFromDb();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            requestMyEventsFromNet();
        }
    }

    /**
     * Same connectivity choice again, for recent records.
     */
    private void requestMyRecords() {
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                requestMyRecordsFromDb();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            requestMyRecordsFromNet();
        }
    }

    /**
     * Same connectivity choice for the achievement panel. Offline reads column 4, 5 or 6 for the
     * cycle; online first asks for the forecast period and then the figures. Neither path touches
     * the refresh flags.
     */
    private void requestForecastPeriod(String cycle) {
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                requestTeamAchievementsFromDb(cycle);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            requestForecastPeriodFromNet(cycle);
        }
    }

    /**
     * Parses column 3 of the home row as MyTasks. A null column parses to null, which like a false
     * result shows the empty text. isTask is set even when the row does not exist yet, so an
     * offline refresh can still complete.
     */
    private void requestMyTasksFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_salesman")) {
            String pagedata3 = db.queryData("zentario_mobile_001_salesman").getPagedata3();
            MyTasks myTasks = new Gson().fromJson(pagedata3, MyTasks.class);
            boolean success = myTasks != null && myTasks.result;
            if (!success) {
                lvMyTasks.setVisibility(View.GONE);
                tvMyTasksNull.setVisibility(View.VISIBLE);
            } else {
                if (myTasks.data != null && myTasks.data.size() > 0) {
                    mTaskList.clear();
                    mTaskList.addAll(myTasks.data);
                    tasksAdapter.notifyDataSetChanged();
                    tvMyTasksNull.setVisibility(View.GONE);
                    lvMyTasks.setVisibility(View.VISIBLE);
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyTasks);
                } else {
                    lvMyTasks.setVisibility(View.GONE);
                    tvMyTasksNull.setVisibility(View.VISIBLE);
                }
            }
        }
        isTask = true;
        isRefreshCompleted();
    }

    /**
     * Same pattern as the task loader, reading events from column 1.
     */
    private void requestMyEventsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_salesman")) {
            String pagedata1 = db.queryData("zentario_mobile_001_salesman").getPagedata1();
            MyEvent myEvents = new Gson().fromJson(pagedata1, MyEvent.class);
            boolean success = myEvents != null && myEvents.result;
            if (!success) {
                lvMyEvents.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
            } else {
                if (myEvents.data != null && myEvents.data.size() > 0) {
                    tvMyEventNull.setVisibility(View.GONE);
                    lvMyEvents.setVisibility(View.VISIBLE);
                    mEventList.clear();
                    mEventList.addAll(myEvents.data);
                    eventAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvents);
                } else {
                    lvMyEvents.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                }
            }
        }
        isEvent = true;
        isRefreshCompleted();
    }

    /**
     * Same pattern for recent records in column 2, with the same six-row trimming as the online
     * loader.
     */
    private void requestMyRecordsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_salesman")) {
            String pagedata2 = db.queryData("zentario_mobile_001_salesman").getPagedata2();

            MyRecentRecords myrecords = new Gson().fromJson(pagedata2, MyRecentRecords.class);
            boolean success = myrecords != null && myrecords.result;
            if (!success) {
                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
            } else {
                if (myrecords.data != null && myrecords.data.size() > 0) {
                    tvMyRecordNull.setVisibility(View.GONE);
                    lvMyRecords.setVisibility(View.VISIBLE);
                    mRecordList.clear();
                    mTempRecordList.clear();
                    // Six or more rows mean more exist: every row but the last is kept and the
                    // more link shown. For example, 6 rows show indices 0 to 4 and reveal the
                    // link; 4 rows all show and the link is hidden.
                    if (myrecords.data.size() >= 6) {
                        for (int i = 0; i < myrecords.data.size() - 1; i++) {
                            mTempRecordList.add(myrecords.data.get(i));
                        }
                        mRecordList.addAll(mTempRecordList);
                        tvMyRecordsMore.setVisibility(View.VISIBLE);
                    } else {
                        mRecordList.addAll(myrecords.data);
                        tvMyRecordsMore.setVisibility(View.GONE);
                    }
                    myRecordsAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyRecords);
                } else {
                    lvMyRecords.setVisibility(View.GONE);
                    tvMyRecordNull.setVisibility(View.VISIBLE);
                }
            }
        }
        isRecord = true;
        isRefreshCompleted();
    }

    /**
     * Maps cycle to a column: month reads 4, season 5, anything else 6. Nothing is shown when the
     * row is missing or the column gives null or an empty data list, so the panel keeps its
     * previous figures.
     */
    private void requestTeamAchievementsFromDb(String cycle) throws DbException {
        if (db.isHaveObject("zentario_mobile_001_salesman")) {
            if ("month".equals(cycle)) {
                pagedata4 = db.queryData("zentario_mobile_001_salesman").getPagedata4();
            } else {
                if ("season".equals(cycle)) {
                    pagedata4 = db.queryData("zentario_mobile_001_salesman").getPagedata5();
                } else {
                    pagedata4 = db.queryData("zentario_mobile_001_salesman").getPagedata6();
                }
            }
            Achievements achievement = new Gson().fromJson(pagedata4, Achievements.class);

            if (achievement != null && achievement.data != null && achievement.data.size() > 0) {
                showMydata(achievement.data, cycle);
            }

        }

    }


    /**
     * The host must implement OnProfileChangedListener; any other activity fails here with a
     * ClassCastException naming it, before any refresh can use mListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnProfileChangedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnProfileChangedListener");
        }
    }

    /**
     * Asks for page 1 of the mytaskmain timeline, five rows. The response string goes into column
     * 3 of the shared table object, which keeps every column set so far in this session and is
     * saved whole under the home key each time.
     */
    private void requestMyTasksFromNet() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryTasks");
        map.put("timeline", "mytaskmain");
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    List<MyTaskBean> taskArrayList = new ArrayList<>();
                    Type type = new TypeToken<List<MyTaskBean>>() {
                    }.getType();
                    taskArrayList = JsonUtil.fromJson(response.body().getData(), type);
                    // Saved before rendering, even when the data list is empty, so the offline
                    // loader later sees the same answer.
                    table.setPagedata3(response.body().toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                    if (taskArrayList != null && taskArrayList.size() > 0) {
                        mTaskList.clear();
                        mTaskList.addAll(taskArrayList);
                        tasksAdapter.notifyDataSetChanged();
                        tvMyTasksNull.setVisibility(View.GONE);
                        lvMyTasks.setVisibility(View.VISIBLE);
                        ListViewUtil.setListViewHeightBasedOnChildren(lvMyTasks);
                    } else {
                        lvMyTasks.setVisibility(View.GONE);
                        tvMyTasksNull.setVisibility(View.VISIBLE);
                    }
                    // Set on every branch after the null-body check, so the refresh can finish
                    // even when the server reports failure.
                    isTask = true;
                    isRefreshCompleted();
                } else {
                    lvMyTasks.setVisibility(View.GONE);
                    tvMyTasksNull.setVisibility(View.VISIBLE);
                    isTask = true;
                    isRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                lvMyTasks.setVisibility(View.GONE);
                tvMyTasksNull.setVisibility(View.VISIBLE);
                isTask = true;
                isRefreshCompleted();
            }
        });
    }

    /**
     * Today's events, five rows, with isrelated true; cached in column 1.
     */
    private void requestMyEventsFromNet() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryEvents");
        map.put("timeline", "today");
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        map.put("isrelated", "true");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                     List<MyEvent.EventBean> eventArrayList = new ArrayList<>();
                    Type type = new TypeToken<List<MyEvent.EventBean>>() {
                    }.getType();
                    eventArrayList = JsonUtil.fromJson(response.body().getData(), type);
                    table.setPagedata1(response.body().toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                    if (eventArrayList != null && eventArrayList.size() > 0) {
                        tvMyEventNull.setVisibility(View.GONE);
                        lvMyEvents.setVisibility(View.VISIBLE);
                        mEventList.clear();
                        mEventList.addAll(eventArrayList);
                        eventAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvents);
                    } else {
                        lvMyEvents.setVisibility(View.GONE);
                        tvMyEventNull.setVisibility(View.VISIBLE);
                    }
                    isEvent = true;
                    isRefreshCompleted();
                } else {
                    lvMyEvents.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                    isEvent = true;
                    isRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                lvMyEvents.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
                isEvent = true;
                isRefreshCompleted();
            }
        });
    }

    /**
     * Recent items, six rows per page; cached in column 2.
     */
    private void requestMyRecordsFromNet() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryRecentItems");
        map.put("pageNum", "1");
        map.put("pageSize", "6");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
               if (response.body().isSuccess()) {
                    List<MyRecentRecords.MyRecord> recordArrayList = new ArrayList<>();
                    Type type = new TypeToken<List<MyRecentRecords.MyRecord>>() {
                    }.getType();
                    recordArrayList = JsonUtil.fromJson(response.body().getData(), type);
                    table.setPagedata2(response.body().toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                    if (recordArrayList != null && recordArrayList.size() > 0) {
                        tvMyRecordNull.setVisibility(View.GONE);
                        lvMyRecords.setVisibility(View.VISIBLE);
                        mRecordList.clear();
                        mTempRecordList.clear();
                        // The request asks for 6 rows, one more than are displayed, so a full page
                        // signals that more exist and the loop keeps all but the last.
                        if (recordArrayList.size() >= 6) {
                            for (int i = 0; i < recordArrayList.size() - 1; i++) {
                                mTempRecordList.add(recordArrayList.get(i));
                            }
                            mRecordList.addAll(mTempRecordList);
                            tvMyRecordsMore.setVisibility(View.VISIBLE);
                        } else {
                            mRecordList.addAll(recordArrayList);
                            tvMyRecordsMore.setVisibility(View.GONE);
                        }
                        myRecordsAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lvMyRecords);
                    } else {
                        lvMyRecords.setVisibility(View.GONE);
                        tvMyRecordNull.setVisibility(View.VISIBLE);
                    }
                    isRecord = true;
                    isRefreshCompleted();
                } else {
                    lvMyRecords.setVisibility(View.GONE);
                    tvMyRecordNull.setVisibility(View.VISIBLE);
                    isRecord = true;
                    isRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
                isRecord = true;
                isRefreshCompleted();
            }
        });
    }


    /**
     * Each return to the page refreshes the badge and reloads the three lists through the OnResume
     * variants, which neither write the cache nor set the refresh flags; achievement figures are
     * only re-highlighted, not reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        MessageSetNCL();
        refreshDataOnResume();

    }

    /**
     * Both menu buttons post a MenuToggleEvent; only the second argument differs between the menu
     * and the notice button.
     */
    @OnClick(R.id.iv_menu)
    public void onClickSlide() {
        EventEngine.post(new MenuToggleEvent(false , false));
    }

    @OnClick(R.id.iv_notice)
    public void onClickRight() {
        EventEngine.post(new MenuToggleEvent(false,true));
    }

    /**
     * Binds the views, then creates both cache helpers and the table object with the fixed home
     * key; init and every loader callback depend on these being set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        ButterKnife.bind(this, rootView);

        //首页数据表
        db = new firstPageDB(getActivity());
        //新建记录表
        newDB=new NewCreatDB(getActivity());
        table = new FirstPageTable();
        table.setObjectId("zentario_mobile_001_salesman");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Writes islogin=true to the islogin preferences file with a synchronous commit.
     */
    public void isLogin() {
        Boolean isLogined = false;
        SharedPreferences preferences = mContext.getSharedPreferences("islogin",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("islogin", true);
        editor.commit();
    }

    /**
     * Reads the per-user preferences file named by the user id: isFirstIn defaults to true and
     * language to zh; mF comes from the main activity and frameLayout from the tip view.
     */
    public void isfirst() {
        mF = ((MainUIActivity) getActivity()).setInt();
        SharedPreferences preferences = mContext.getSharedPreferences(RunTimeManager.getInstance().getUserId(),
                mContext.MODE_PRIVATE);
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        language = preferences.getString("language", "zh");
        frameLayout = (FrameLayout) findViewById(R.id.tishi);
    }

    /**
     * IEventLife registration hooks; uregister is the engine's unregister call.
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Routes all clicks bound here by view id. Contact and customer first fetch record types
     * through setHttp; task and event ask checkIsApp; the period buttons reload the panel; the
     * more links and search leave the page.
     */
    @OnClick({R.id.ll_new_contact, R.id.ll_new_customer, R.id.ll_new_task, R.id.ll_new_event,
            R.id.tv_my_tasks_more, R.id.tv_my_event_more, R.id.tv_my_records_more,
            R.id.rb_this_month, R.id.rb_this_season, R.id.rb_this_year, R.id.rl_salesman_search,
            2131300273})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The URL is set before setHttp because its callback and the later permission steps
            // route on its obj= parameter.
            case R.id.ll_new_contact:
                //新建联系人
                mNewUrl = UrlManager.getManager().getNewRecordUrl("003");
                setHttp("003");

                break;
            case R.id.ll_new_customer:
                //新建客户
                mNewUrl = UrlManager.getManager().getNewRecordUrl("004");
                setHttp("004");
                break;
            case R.id.ll_new_event:
                if (canNewEvent) {
                    //新建日程
                    String PrefixFcP = "sj";
                    setCreateTaskOrEventByApp(PrefixFcP);
                }
                break;
            case R.id.ll_new_task:
                if (canNewTask) {
                    //新建任务
                    String Prefix = "rw";
                    setCreateTaskOrEventByApp(Prefix);
                }
                break;
            // Each period button stores its index first, so a later pull-to-refresh or resume
            // reloads and re-highlights the same period.
            case R.id.rb_this_month:
                currentpage = 0;
                resetRadioButtonStatus();
                rbThisMonth.setSelected(true);
                requestForecastPeriod("month");
                break;
            case R.id.rb_this_season:
                currentpage = 1;
                resetRadioButtonStatus();
                rbThisSeason.setSelected(true);
                requestForecastPeriod("season");
                break;
            case R.id.rb_this_year:
                currentpage = 2;
                resetRadioButtonStatus();
                rbThisYear.setSelected(true);
                requestForecastPeriod("year");
                break;
            // Same steps as onClickSearch.
            case R.id.rl_salesman_search:
                menusend = new ArrayList<>();
                menusend = ((MainUIActivity) getActivity()).getSendmenus();
                Intent intent = new Intent(mContext, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sort.filter", (Serializable) menusend);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Posts the shared toOtherFragment with the object id of the tasks list; the events
            // link does the same with its own id.
            case R.id.tv_my_tasks_more:
                toOtherFragment.setObj_id("zentario_mobile_010");
                EventEngine.post(toOtherFragment);
                break;
            case R.id.tv_my_event_more:
                toOtherFragment.setObj_id("zentario_mobile_011");
                EventEngine.post(toOtherFragment);
                break;
            case R.id.tv_my_records_more:
                intent=new Intent(getActivity(), MyRecordsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the native form for the prefix, passing the first record type's id when any exist;
     * with none, no RecordTypeID extra is added.
     */
    private void createContactOrCustomer(String prefix) {
        Intent intent = new Intent(mContext, MasterSalveActivity.class);
        intent.putExtra("prefix", prefix);
        if (DataBean_x != null && DataBean_x.size() > 0) {
            intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
        }
        startActivity(intent);
    }

    private void resetRadioButtonStatus() {
        rbThisMonth.setSelected(false);
        rbThisSeason.setSelected(false);
        rbThisYear.setSelected(false);
    }

    /**
     * The frame holds its loading state for at least 1000 ms, and the header stores its
     * last-update time under the refreshdownfive key.
     */
    private void initRefresh() {
        flRefresh.setLoadingMinTime(1000);
        flRefresh.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdownfive");//时间戳的key
        int[] colors = getResources().getIntArray(R.array.google_colors);
        flRefresh.setHeaderView(header);
        flRefresh.addPtrUIHandler(header);
    }

    /**
     * Allows a pull only when the scroll view cannot scroll further up, so scrolling the page is
     * not taken as a refresh.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, svSalesman, header);

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Disabling the refresh layout stops a second pull from starting while requests are in
        // flight. isRefreshCompleted re-enables it; offline it runs within refreshData, so the
        // layout is disabled first.
        flRefresh.setEnabled(false);
        refreshData();
    }

    /**
     * Resume path: re-highlights the stored period and reloads the three lists without the
     * completion flags.
     */
    private void refreshDataOnResume() {
        //记录三个业绩分类选中状态
        resetMyAchievement();
        requestMyTasksOnResume();
        requestMyEventsOnResume();
        requestMyRecordsOnResume();
    }

    /**
     * Pull-to-refresh path: reloads the stored period's figures and the three lists through the
     * flag-setting loaders, then tells the host activity the profile changed.
     */
    private void refreshData() {
        //记录三个业绩分类选中状态
        resetMyAchievement();
        if (currentpage == 0) {
            requestForecastPeriod("month");
        } else if (currentpage == 1) {
            requestForecastPeriod("season");
        } else {
            requestForecastPeriod("year");
        }
        requestMyTasks();
        requestMyEvents();
        requestMyRecords();
        mListener.onProfileChanged();
    }

    /**
     * Clears the three period highlights and selects the one matching currentpage: 0 month, 1
     * season, else year.
     */
    private void resetMyAchievement() {
        resetRadioButtonStatus();
        if (currentpage == 0) {
            rbThisMonth.setSelected(true);
        } else if (currentpage == 1) {
            rbThisSeason.setSelected(true);
        } else {
            rbThisYear.setSelected(true);
        }
    }

    /**
     * 任务、日程、最近记录都加载完成后结束刷新
     */
    public void isRefreshCompleted() {
        // Runs after each list loader; only the call that finds all three flags set passes. It
        // ends the refresh animation, scrolls to the top, re-enables pulling, clears the flags for
        // the next round and swaps the loading image for the page, which is also how the first
        // load hides ivSalesmanLoading.
        if (isTask && isEvent && isRecord) {
            flRefresh.refreshComplete();
            svSalesman.fullScroll(View.FOCUS_UP);
            flRefresh.setEnabled(true);
            isTask = false;
            isEvent = false;
            isRecord = false;
            ivSalesmanLoading.setVisibility(View.GONE);
            flRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers import from the address book or plain entry; the dialog window is resized to 800 by
     * 360 pixels after show.
     */
    private void selectImportOrCreate() {
        String[] items = new String[]{getString(R.string.ctxldr_blft), getString(R.string
                .ptxj_blft)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:

                    clickImportFromContactBook();
                    break;
                case 1:
                    clickNewContact();
                    break;
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
        WindowManager.LayoutParams params = ad.getWindow().getAttributes();
        params.width = 800;
        params.height = 360;
        ad.getWindow().setAttributes(params);
    }

    /**
     * Checks both substrings independently; each match starts its own permission request.
     */
    private void getJurisdiction() {
        if (mNewUrl.contains("obj=003")) {
            requestJurisdiction("003");
        }
        if (mNewUrl.contains("obj=004")) {
            requestJurisdiction("004");
        }
    }

    private void createpop() {
        getActivity().getWindowManager();
        popwindow.showPopupWindow(svSalesman, llNewContact.getWidth(), llNewContact.getHeight());
    }

    /**
     * Only the confirm button acts: it opens the system settings screen and finishes the host
     * activity.
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_sure:
                Intent myIntent = new Intent("android.settings.SETTINGS");
                startActivity(myIntent);
                getActivity().finish();
                break;
        }
    }

    /**
     * Reverses the registrations made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventEngine.uregister(this);
        NewCreateSaveIml.getInstance().removeSaveDataMain(this);
    }

    /**
     * Reads query and add permission for one prefix. With both, it offers the import/new choice.
     * With query but no add, the matching icon stops taking clicks.
     */
    private void requestJurisdiction(final String prefix) {

        Map<String , Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjectPermissionByPrefix");
        map.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<UserJurisdictionEntity.JurisdictionBean>() {
                    }.getType();
                    UserJurisdictionEntity.JurisdictionBean bean = JsonUtil.fromJson(response.body().getData(), type);
                    if (bean.query) {
                        if (bean.add) {
                            // The contact prefix gets its own second label; every other prefix
                            // reuses the generic one. Item 0 imports from the address book, item 1
                            // opens plain entry.
                            String[] items;
                            if ("003".equals(prefix)) {
                                items = new String[]{getString(R.string.ctxldr_blft), getString(R.string
                                        .ptxj_blft_lian)};
                            } else {
                                items = new String[]{getString(R.string.ctxldr_blft), getString(R.string
                                        .ptxj_blft)};
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity
                                    ());
                            builder.setItems(items, (dialog, which) -> {
                                switch (which) {
                                    case 0:
                                        clickImportFromContactBook();
                                        break;
                                    case 1:
                                        //联系人录入
                                        clickNewContact();
                                        break;
                                }
                            });
                            AlertDialog ad = builder.create();
                            ad.show();
                            WindowManager.LayoutParams params = ad.getWindow().getAttributes();
                            params.width = 800;
                            params.height = 360;
                            ad.getWindow().setAttributes(params);
                        } else {
                            // Without add permission the icon matching mNewUrl stops taking
                            // clicks; a missing query permission changes nothing at all.
                            if (mNewUrl.contains("obj=003")) {
                                ivNewContact.setClickable(false);
                            }
                            if (mNewUrl.contains("obj=004")) {
                                ivNewCustomer.setClickable(false);
                            }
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
     * selectData probes the contacts store first, and if nothing is readable the settings dialog
     * appears. Otherwise, with fewer than 2 record types the system contact picker opens under
     * request code 666, finished in onActivityResult; with 2 or more, RecordtypeActivity gets the
     * types, the URL and the drlxr marker.
     */
    private void clickImportFromContactBook() {
        selectData();
        if (lxrqx) {
            centerDialog.show();
        } else {
            Intent addview = new Intent(mContext, CloudWebViewActivity.class);
            addview.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            addview.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor();
            addview.putExtra("callback", defaultProxy);
            if (jilusize < 2) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 666);
            } else {
                Intent intent = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("mRecordId", "");
                bundle.putString("drlxr", "drlxr");
                bundle.putString("MURL", mNewUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Plain entry: with fewer than 2 record types the web form opens directly on mNewUrl with a
     * save-monitoring callback proxy; otherwise RecordtypeActivity picks the type first, without
     * the drlxr marker.
     */
    private void clickNewContact() {
        if (jilusize < 2) {
            Intent addview = new Intent(mContext, CloudWebViewActivity.class);
            addview.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            addview.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor();
            addview.putExtra("callback", defaultProxy);
            startActivity(addview);
        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", "");
            bundle.putString("MURL", mNewUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Reads only the first raw contact and its phone numbers. An unreadable or empty contacts
     * store sets lxrqx, which each call clears first.
     */
    private List<Map<String, String>> selectData() {
        contentResolver = getActivity().getContentResolver();
        // Cleared on every call, so the flag reflects only this probe.
        lxrqx = false;
        Cursor cursor = contentResolver.query(Uri.parse(uri_raw), new String[]{"_id", "display_name"},
                null, null, null);
        List<Map<String, String>> listContactsMessages = new ArrayList<>();
        // Only the first raw contact is read; a null cursor or an empty store sets lxrqx.
        if (cursor != null && cursor.moveToNext()) {
            String id = cursor.getString(0);
            String name = cursor.getString(1);
            Map<String, String> map = new HashMap<>();
            map.put("_id", id);
            map.put("display_Name", name);
            String RCI = "raw_contact_id=?";
            Cursor cursor2 = contentResolver.query(Uri
                            .parse(uri_phone),
                    new String[]{"data1"}, RCI, new String[]{id}, null);
            // Each phone number is followed by a newline, so two numbers end up as two
            // newline-terminated lines in data1.
            StringBuffer stringBuffer = new StringBuffer();
            while (cursor2 != null && cursor2.moveToNext()) {
                String number = cursor2.getString(0);
                stringBuffer.append(number + "\n");
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            map.put("data1", stringBuffer.toString());
            listContactsMessages.add(map);
        } else {
            lxrqx = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return listContactsMessages;
    }

    /**
     * Fetches record types for the tapped prefix, caches them like setLeiXing and updates jilusize
     * and DataBean_x, then routes. With the H5 switch on, contact and customer URLs go to the
     * permission check unless a create popup is open, which is just dismissed, and other URLs open
     * in the web view. With it off, 003 and 004 open the native form and other prefixes go through
     * createOtherObjects. Example: new customer with the switch on leads to requestJurisdiction
     * for 004.
     */
    public void setHttp(final String prefix) {

        Map<String , Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");
        map.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> dataBean = JsonUtil.fromJson(response.body().getData(), type);
                    if (NetStateUtils.isNetworkConnected(mContext)) {
                        if("true".equals(MainUIActivity.instance.queryIsOpenCache())){

                            FirstPageTable typeTable = new FirstPageTable();
                            typeTable.setObjectId(prefix);
                            typeTable.setPagedata2(response.body().toString());
                            db.saveOrUpdate(typeTable, prefix);
                        }
                    }

                    try {
                    jilusize = dataBean.size();

                    DataBean_x = dataBean;

                        // A true switch sends the user to web pages, false to native activities.
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
                            intent.putExtra("daoruurl", mNewUrl);
                            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                            WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor();
                            intent.putExtra("callback", defaultProxy);

                            if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
                                if (mCreatepop != null) {
                                    mCreatepop.dismiss();
                                    mCreatepop = null;
                                } else {
                                    getJurisdiction();
                                }

                            } else {
                                startActivity(intent);
                            }
                        } else {
                            if (prefix.equals("003") || prefix.equals("004")) {
                                createContactOrCustomer(prefix);
                            } else {
                                createOtherObjects(prefix);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    // An unsuccessful answer can still carry record types in returnInfo; they are
                    // parsed as a BeauRecordTypeEntity and used for the native route, bypassing
                    // the H5 switch. Without returnInfo nothing happens.
                    if (response.body().getReturnInfo() == null) {
                        return;
                    }
                    BeauRecordTypeEntity firstPage = new Gson().fromJson(response.body().getReturnInfo(), BeauRecordTypeEntity.class);
                    try {
                        List<BeauRecordTypeEntity.DataBean> dataBean = firstPage.getData();
                        jilusize = dataBean.size();

                        DataBean_x = dataBean;


                        if (prefix.equals("003") || prefix.equals("004")) {
                            createContactOrCustomer(prefix);
                        } else {
                            createOtherObjects(prefix);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Two or more record types open RecordtypeActivity with the types and prefix; otherwise the
     * native form opens directly, with the first type's id if there is one.
     */
    private void createOtherObjects(String prefix) {

        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent i = new Intent(mContext, RecordtypeActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("JLLX", (Serializable) DataBean_x);
            b.putString("prefix", prefix);
            i.putExtras(b);
            startActivity(i);
        } else {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            if (DataBean_x != null && DataBean_x.size() > 0){
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }

    /**
     * Asks for several prefixes' permissions in one call. The answer is read by position, index 0
     * for 003 and index 1 for 004, and an entry only counts when objstatus is the string true.
     * This method can only disable icons; the MoreJurisdictionEvent handler is what turns them
     * back on.
     */
    private void getUserJurisdiction(String prefix) {
        Map<String , Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjectPermissionByPrefixs");
        map.put("prefixs", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<CreateJurisdictionEntity.JurisBean>>(){}.getType();
                    List<CreateJurisdictionEntity.JurisBean> list = JsonUtil.fromJson(response.body().getData(), type);
                    if(list != null && list.size()>0) {

                        if (list.get(0).objPrefix.equals("003") && list.get(0).objstatus
                                .equals("true")) {
                            if (!list.get(0).permMap.add) {
                                ivNewContact.setClickable(false);
                                ivNewContact.setImageResource(R.drawable.new_contact_disabled);
                            }
                        }

                        if (list.get(1).objPrefix.equals("004") && list.get(1).objstatus
                                .equals("true")) {
                            if (!list.get(1).permMap.add) {
                                ivNewCustomer.setClickable(false);
                                ivNewCustomer.setImageResource(R.drawable.new_customers_disabled);
                            }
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
     * Bus handler that matches entries by prefix rather than position and sets each icon enabled
     * or disabled from permMap.add, so it can undo what getUserJurisdiction disabled. An error
     * event leaves the icons as they are.
     */
    public void onEventMainThread(BeauEventList.MoreJurisdictionEvent event) {
        if (event.isError()) {
            return;
        }

        listJuris = (List<MoreJurisdictionEntity>) event.getData();

        for (MoreJurisdictionEntity bean : listJuris) {
            if (bean.objPrefix.equals("003") && bean.objstatus.equals("true")) {
                if (bean.permMap.add) {
                    ivNewContact.setClickable(true);
                    ivNewContact.setImageResource(R.drawable.selector_new_contact);
                } else {
                    ivNewContact.setClickable(false);
                    ivNewContact.setImageResource(R.drawable.new_contact_disabled);
                }
            }
            if (bean.objPrefix.equals("004") && bean.objstatus.equals("true")) {
                if (bean.permMap.add) {
                    ivNewCustomer.setClickable(true);
                    ivNewCustomer.setImageResource(R.drawable.selector_new_customers);
                } else {
                    ivNewCustomer.setClickable(false);
                    ivNewCustomer.setImageResource(R.drawable.new_customers_disabled);
                }
            }
        }
    }

    /**
     * Any message-count event refreshes the badge.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        MessageSetNCL();

    }

    /**
     * Reads the count from RunTimeManager and sets it as badge text on every call. Zero or less
     * hides both badges; 1 to 99 calls setTzView(1); above 99 switches to the overflow badge, so
     * 150 ends with setTzView(0) and setNumView(1).
     */
    public void MessageSetNCL() {
        long messageCount = RunTimeManager.getInstance().getMessageNx();

        headerbar.setTzText("" + messageCount);

        if (messageCount <= 0) {

            headerbar.setTzView(0);
            headerbar.setNumView(0);

        } else {
            headerbar.setTzView(1);
            if (messageCount > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);

            }
        }
    }

    /**
     * 新建任务的权限
     */
    public void getTaskPermission() {
        // The body is re-parsed from its string form to read data.permission. Boolean.valueOf
        // accepts only true, in any letter case, so any other string denies: the flag drops and
        // the icon is disabled and greyed. A missing key throws JSONException, which is printed
        // and leaves canNewTask unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getPermission");
        map.put("objectApiName", "Task");
        map.put("operationType", "add");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (Boolean.valueOf(jsonObject.getJSONObject("data").getString("permission"))) {
                            canNewTask = true;
                        } else {
                            canNewTask = false;
                            ivNewTask.setClickable(false);
                            ivNewTask.setEnabled(false);
                            ivNewTask.setImageResource(R.drawable.new_task_unclickable);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 新建日程的权限
     */
    public void getEventPermission() {
        // Same check for events, driving canNewEvent and the event icon.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getPermission");
        map.put("objectApiName", "Event");
        map.put("operationType", "add");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (Boolean.valueOf(jsonObject.getJSONObject("data").getString("permission"))) {
                            canNewEvent = true;
                        } else {
                            canNewEvent = false;
                            ivNewEvent.setClickable(false);
                            ivNewEvent.setEnabled(false);
                            ivNewEvent.setImageResource(R.drawable.new_event_unclickable);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 本地或web端创建日程或任务
     *
     * @param PrefixFcP "sj" 为日程，其他为任务
     */
    public void setCreateTaskOrEventByApp(final String PrefixFcP) {

        // Asks checkIsApp and stores a successful answer for later. istask true opens the native
        // event or task form. Otherwise the H5 switch picks a web page or setHttp, with bef for
        // events and bfa for tasks. On an unsuccessful answer or a network failure the stored
        // answer decides instead, and there the non-native case goes through setHttp without
        // checking the switch. With nothing stored, the tap does nothing.
        Map<String , Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()){
                    Type type = new TypeToken<IsWebBean.Datasa>() {
                    }.getType();
                    IsWebBean.Datasa datasa = JsonUtil.fromJson(response.body().getData(), type);
                    SpUtil.putString(mContext,"taskoreventcheckIsApp",response.body().toString());
                    if (datasa.istask) {
                        if ("sj".equals(PrefixFcP)) {
                            setIntentEvent();

                        } else {
                            setIntentTask();

                        }
                    } else {
                        if ("sj".equals(PrefixFcP)) {

                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()){
                                setWebEvent();
                            }else {
                                setHttp("bef");
                            }

                        } else {
                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()){
                                setWebTask();
                            }else {
                                setHttp("bfa");
                            }

                        }
                    }
                }else {
                    String taskoreventcheckIsApp = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                    if (taskoreventcheckIsApp == null || "".equals(taskoreventcheckIsApp)){
                        return;
                    }else {
                        IsWebBean newIsWebBean = new Gson().fromJson(taskoreventcheckIsApp, IsWebBean.class);
                        if (newIsWebBean.data.istask) {
                            if ("sj".equals(PrefixFcP)){
                                setIntentEvent();
                            } else {
                                setIntentTask();
                             }
                            } else {
                            if ("sj".equals(PrefixFcP)) {

                                setHttp("bef");

                            } else {

                                setHttp("bfa");

                            }
                             }
                        }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                String taskoreventcheckIsApp = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                if (taskoreventcheckIsApp == null || "".equals(taskoreventcheckIsApp)) {
                    return;
                } else{
                    IsWebBean newIsWebBean = new Gson().fromJson(taskoreventcheckIsApp, IsWebBean.class);
                    if (newIsWebBean.data.istask) {
                        if ("sj".equals(PrefixFcP)) {
                            setIntentEvent();
                        } else {
                            setIntentTask();
                        }
                    } else {
                        if ("sj".equals(PrefixFcP)) {
                            setHttp("bef");
                        } else {
                            setHttp("bfa");
                        }
                     }
                }
            }
        });
    }

    /**
     * Opens the native task form with comeFrom 1.
     */
    public void setIntentTask() {
        Intent intent1 = new Intent(getActivity(), NewTaskActivity.class);
        String taskdate = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        intent1.putExtra("comeFrom", 1);
        startActivity(intent1);
    }

    /**
     * Opens the native event form with the current time as clickTime, formatted yyyy-MM-dd
     * HH:mm:ss, and comeFrom 1.
     */
    public void setIntentEvent() {
        Intent intent1 = new Intent(getActivity(), NewEventActivity.class);
        String taskdate = DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        intent1.putExtra("clickTime", taskdate);
        intent1.putExtra("comeFrom", 1);
        startActivity(intent1);
    }

    /**
     * Web event form: getNewTaskOrSchedule gets false here and true in setWebTask, both dated now,
     * with the return URL added.
     */
    public void setWebEvent() {
        String taskurlje = UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(false, new Date()));
        newEvery(taskurlje);
    }

    public void setWebTask() {
        String taskurl = UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(true, new Date()));
        newEvery(taskurl);
    }

    /**
     * Opens the web form with a callback proxy under the schedule refresh action, monitoring save
     * and query URLs like the record forms but with a different final parameter.
     */
    public void newEvery(String taskurlje) {
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
        WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param).addHomeMonitor();
        Intent addview = new Intent(mContext, CloudWebViewActivity.class);
        addview.putExtra("callback", defaultProxy);
        addview.putExtra("extra.url", taskurlje);
        startActivity(addview);
    }

    /**
     * Resume-time copy of requestMyTasksFromNet without the cache write or the completion flag, so
     * a resume cannot end a pull-to-refresh in progress.
     */
    private void requestMyTasksOnResume() {
        Map<String , Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryTasks");
        map.put("timeline", "mytaskmain");
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    List<MyTaskBean> taskArrayList = new ArrayList<>();
                    Type type = new TypeToken<List<MyTaskBean>>() {
                    }.getType();
                    taskArrayList = JsonUtil.fromJson(response.body().getData(), type);
                    if (taskArrayList != null && taskArrayList.size() > 0) {
                        mTaskList.clear();
                        mTaskList.addAll(taskArrayList);
                        tasksAdapter.notifyDataSetChanged();
                        tvMyTasksNull.setVisibility(View.GONE);
                        lvMyTasks.setVisibility(View.VISIBLE);
                        ListViewUtil.setListViewHeightBasedOnChildren(lvMyTasks);
                    } else {
                        lvMyTasks.setVisibility(View.GONE);
                        tvMyTasksNull.setVisibility(View.VISIBLE);
                    }
                } else {
                    lvMyTasks.setVisibility(View.GONE);
                    tvMyTasksNull.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                lvMyTasks.setVisibility(View.GONE);
                tvMyTasksNull.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Resume-time copy of the event loader, likewise without cache write or flag.
     */
    private void requestMyEventsOnResume() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryEvents");
        map.put("timeline", "today");
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        map.put("isrelated", "true");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                   List<MyEvent.EventBean> eventArrayList = new ArrayList<>();
                    Type type = new TypeToken<List<MyEvent.EventBean>>() {
                    }.getType();
                    eventArrayList = JsonUtil.fromJson(response.body().getData(), type);
                    if (eventArrayList != null && eventArrayList.size() > 0) {
                        tvMyEventNull.setVisibility(View.GONE);
                        lvMyEvents.setVisibility(View.VISIBLE);
                        mEventList.clear();
                        mEventList.addAll(eventArrayList);
                        eventAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvents);
                    } else {
                        lvMyEvents.setVisibility(View.GONE);
                        tvMyEventNull.setVisibility(View.VISIBLE);
                    }

                } else {
                    lvMyEvents.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                lvMyEvents.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Resume-time copy of the record loader, keeping the six-row trimming.
     */
    private void requestMyRecordsOnResume() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding",  RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryRecentItems");
        map.put("pageNum", "1");
        map.put("pageSize", "6");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                  List<MyRecentRecords.MyRecord> recordArrayList = new ArrayList<>();
                    Type type = new TypeToken<List<MyRecentRecords.MyRecord>>() {
                    }.getType();
                    recordArrayList = JsonUtil.fromJson(response.body().getData(), type);
                    if (recordArrayList != null && recordArrayList.size() > 0) {
                        tvMyRecordNull.setVisibility(View.GONE);
                        lvMyRecords.setVisibility(View.VISIBLE);
                        mRecordList.clear();
                        mTempRecordList.clear();
                        if (recordArrayList.size() >= 6) {
                            for (int i = 0; i < recordArrayList.size() - 1; i++) {
                                mTempRecordList.add(recordArrayList.get(i));
                            }
                            mRecordList.addAll(mTempRecordList);
                            tvMyRecordsMore.setVisibility(View.VISIBLE);
                        } else {
                            mRecordList.addAll(recordArrayList);
                            tvMyRecordsMore.setVisibility(View.GONE);
                        }
                        myRecordsAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lvMyRecords);
                    } else {
                        lvMyRecords.setVisibility(View.GONE);
                        tvMyRecordNull.setVisibility(View.VISIBLE);
                    }

                } else {
                    lvMyRecords.setVisibility(View.GONE);
                    tvMyRecordNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Title bar notice button; posts the same event as the iv_notice click.
     */
    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEvent(false,true));
    }

    /**
     * Title bar search; same steps as the search bar click.
     */
    @Override
    public void onClickSearch(View v) {
        menusend = new ArrayList<>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("sort.filter", (Serializable) menusend);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Handles only a successful contact pick, request code 666, made while mNewUrl targets a
     * contact or customer. The display name loses its spaces, every phone row is read and the last
     * one wins, and a missing number becomes empty. The name is URL-encoded, the number appended
     * as is, and the web form opens on the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK) {
            if (mNewUrl != null && (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004"))) {
                if (requestCode == 666) {
                    ContentResolver resolver = getActivity().getContentResolver();
                    Uri contactData = data.getData();
                    cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                    if (cursor == null) {
                    } else {
                        cursor.moveToFirst();
                        username = cursor.getString(cursor.getColumnIndex("display_name")).replaceAll(" ", "");
                        String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                        cursor.close();
                        // Phone rows are filtered by the picked contact's _id.
                        phone = resolver.query(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

                        usernumber = null;
                        while (phone.moveToNext()) {
                            usernumber = phone.getString(phone.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
                        }
                        phone.close();
                        if (usernumber == null) {
                            usernumber = "";
                        }
                        // Length 11 after removing spaces picks the shouji parameter; anything
                        // else, such as an 8-digit 12345678 or an empty number, goes as dianhua.
                        if (usernumber.length() == 11) {
                            drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" +
                                    Uri.encode(username) + "&shouji=" +
                                    usernumber;
                        } else {
                            drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" +
                                    Uri.encode(username) + "&dianhua=" +
                                    usernumber;
                        }

                        Intent addview = new Intent(mContext, CloudWebViewActivity.class);

                        addview.putExtra("extra.url", drlxrurl);
                        addview.putExtra("daoruurl", mNewUrl);
                        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                        WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor();
                        addview.putExtra("callback", defaultProxy);
                        startActivity(addview);
                    }
                }
            }

        }
    }

    /**
     * 获取预测周期
     *
     * @param cycle
     */
    private void requestForecastPeriodForCache(final String cycle) {

        // First step of a two-step chain: queryForecastPeriod, then the first entry's
        // forecastPeriod is passed with the cycle to requestMyAchievementsForCache. An empty or
        // failed answer stops the chain silently.
        Map<String,Object> map=new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    List<ForecastCycle.DataBean> list = new ArrayList<>();
                    Type type = new TypeToken<List<ForecastCycle.DataBean>>() {
                    }.getType();
                    list = JsonUtil.fromJson(response.body().getData(), type);
                    if (list != null && list.size() > 0) {
                        String value = list.get(0).forecastPeriod;
                        requestMyAchievementsForCache(cycle, value);
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Stores the queryYeji answer for the cycle in column 4, 5 or 6 of the home row without
     * touching the views.
     */
    private void requestMyAchievementsForCache(final String cycle, String value) {

        Map<String,Object> map=new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryYeji");
        map.put("period", "" + cycle);
        map.put("isgroup", "false");
        map.put("forecastPeriod", "" + value);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    if ("month".equals(cycle)) {
                        table.setPagedata4(response.body().toString());
                        db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                    } else {
                        if ("season".equals(cycle)) {
                            table.setPagedata5(response.body().toString());
                            db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                        } else {
                            table.setPagedata6(response.body().toString());
                            db.saveOrUpdate(table, "zentario_mobile_001_salesman");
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
     * 获取预测周期
     *
     * @param cycle
     */
    private void requestForecastPeriodFromNet(final String cycle) {
        // Display version of the chain above; its second step is requestMyAchievements.
        Map<String,Object> map=new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    List<ForecastCycle.DataBean> list = new ArrayList<>();
                    Type type = new TypeToken<List<ForecastCycle.DataBean>>() {
                    }.getType();
                    list = JsonUtil.fromJson(response.body().getData(), type);
                    if (list != null && list.size() > 0) {
                        String value = list.get(0).forecastPeriod;
                        requestMyAchievements(cycle, value);
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Caches the figures like the cache-only variant, then shows them when the list is non-empty,
     * so an empty answer leaves the previous figures on screen.
     */
    private void requestMyAchievements(final String cycle, String value) {

        Map<String,Object> map=new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryYeji");
        map.put("period", "" + cycle);
        map.put("isgroup", "false");
        map.put("forecastPeriod", "" + value);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    List<Achievements.AchieveBean> list = new ArrayList<>();
                    Type type = new TypeToken<List<Achievements.AchieveBean>>() {
                    }.getType();
                    list = JsonUtil.fromJson(response.body().getData(), type);
                    if ("month".equals(cycle)) {
                        table.setPagedata4(response.body().toString());
                        db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                    } else {
                        if ("season".equals(cycle)) {
                            table.setPagedata5(response.body().toString());
                            db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                        } else {
                            table.setPagedata6(response.body().toString());
                            db.saveOrUpdate(table, "zentario_mobile_001_salesman");
                        }

                    }
                    if (list != null && list.size() > 0) {
                        showMydata(list, cycle);
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Only the first entry is used. Titles carry its currency code, amounts get commas, and each
     * bar is value times 100 divided by target, truncated: yeji 2500 against yejimubiao 10000
     * gives 25. Values above target give more than 100, and ProgressBar caps progress at its
     * maximum.
     */
    private void showMydata(List<Achievements.AchieveBean> list, String cycle) {

        if ("en".equals(mEns)) {
            tvAchievementTitle.setText("Achievement (" + list.get(0).currencyCode + ")");
            tvPaymentTitle.setText("Receivables (" + list.get(0).currencyCode + ")");
        } else {
            tvAchievementTitle.setText("业绩 (" + list.get(0).currencyCode + ")");
            tvPaymentTitle.setText("回款 (" + list.get(0).currencyCode + ")");

        }
        tvAchievement.setText(list.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(list.get
                (0)
                .yeji));
        tvPayment.setText(list.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(list.get
                (0)
                .huikuan));

        // A missing value, or zero as either "0.0" or "0", skips the division and shows an empty bar.
        if (list.get(0).yeji == null || list.get(0).yeji.equals("0.0") || list.get(0).yeji.equals("0")) {
            pbAchievement.setProgress(0);
        } else {
            int progress = (int) ((Double.parseDouble(list.get(0).yeji) * 100) / Double
                    .parseDouble(list.get(0).yejimubiao));
            pbAchievement.setProgress(progress);
        }

        if (list.get(0).huikuan == null || list.get(0).huikuan.equals("0.0") || list.get(0).huikuan.equals("0")) {
            pbPayment.setProgress(0);
        } else {
            int progress = (int) ((Double.parseDouble(list.get(0).huikuan) * 100) / Double
                    .parseDouble(list.get(0)
                    .huikuanmubiao));
            pbPayment.setProgress(progress);
        }

        // A minus sign in yejicha means the target was passed: the sign is stripped and the amount
        // follows the English praise text. The highlight starts at 37, that text's length, so only
        // the amount is coloured.
        if ("en".equals(mEns)) {
            if (list.get(0).yejicha != null && list.get(0).yejicha.contains("-")) {
                String dst = list.get(0).yejicha.substring(1);
                String s = MoneyFormatUtil.addComma(dst);
                int color = Color.parseColor("#17315C");
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append("Cool! Your target achieved, exceeding");
                spannableString.append(s);
                spannableString.setSpan(new ForegroundColorSpan(color), 37, spannableString
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(list.get(0).yejicha == null ? "" : spannableString);
            } else {
                int color = Color.parseColor("#17315C");
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                // Otherwise the amount comes first, coloured from 0 to its length, and the
                // period-specific suffix follows.
                if ("month".equals(cycle)) {
                    contentDstEn = " less than commitment this Month";
                } else {
                    if ("season".equals(cycle)) {
                        contentDstEn = " less than commitment this Q";
                    } else {
                        contentDstEn = " less than commitment this Year";
                    }
                }
                String s = MoneyFormatUtil.addComma(list.get(0)
                        .yejicha);
                spannableString.append(s);
                spannableString.append(contentDstEn);
                spannableString.setSpan(new ForegroundColorSpan(color), 0, s
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(list.get(0).yejicha == null ? "" : spannableString);
            }
            if (list.get(0).huikuancha != null && list.get(0).huikuancha.contains("-")) {
                String dst = list.get(0).huikuancha.substring(1);
                String s = MoneyFormatUtil.addComma(dst);
                int color = Color.parseColor("#17315C");
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append("Cool! Your target achieved, exceeding");
                spannableString.append(s);
                spannableString.setSpan(new ForegroundColorSpan(color), 37, spannableString
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(list.get(0).huikuancha != null ? spannableString : "");
            } else {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                if ("month".equals(cycle)) {
                    contentRcvEn = " less than total receivables this Month";
                } else {
                    if ("season".equals(cycle)) {
                        contentRcvEn = " less than total receivables this Q";
                    } else {
                        contentRcvEn = " less than total receivables this Year";
                    }
                }
                String s = MoneyFormatUtil.addComma(list.get(0)
                        .huikuancha);
                spannableString.append(s);
                spannableString.append(contentRcvEn);
                int color = Color.parseColor("#17315C");
                spannableString.setSpan(new ForegroundColorSpan(color), 0, s
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(list.get(0).huikuancha != null ? spannableString : "");

            }

        } else {

            // Chinese layout: the praise prefix is 10 characters, so the highlight from 10 covers
            // exactly the amount.
            if (list.get(0).yejicha != null && list.get(0).yejicha.contains("-")) {
                String dst = list.get(0).yejicha.substring(1);
                String s = MoneyFormatUtil.addComma(dst);
                int color = Color.parseColor("#17315C");
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append("已完成目标，超出金额");
                spannableString.append(s);
                spannableString.setSpan(new ForegroundColorSpan(color), 10, spannableString
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(list.get(0).yejicha == null ? "" : spannableString);
            } else {
                // Here the period text comes first, so the highlight starts at its length and runs
                // to the end.
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                if ("month".equals(cycle)) {
                    contentDstZh = "离本月目标金额还差";
                } else {
                    if ("season".equals(cycle)) {
                        contentDstZh = "离本季目标金额还差";
                    } else {
                        contentDstZh = "离本年目标金额还差";
                    }
                }
                spannableString.append(contentDstZh);
                String s = MoneyFormatUtil.addComma(list.get(0)
                        .yejicha);
                spannableString.append(s);

                int color = Color.parseColor("#17315C");
                spannableString.setSpan(new ForegroundColorSpan(color), contentDstZh.length(),
                        spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(list.get(0).yejicha == null ? "" : spannableString);
            }
            if (list.get(0).huikuancha != null && list.get(0).huikuancha.contains("-")) {
                String dst = list.get(0).huikuancha.substring(1);
                String s = MoneyFormatUtil.addComma(dst);
                int color = Color.parseColor("#17315C");
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append("已完成目标，超出金额");
                spannableString.append(s);
                spannableString.setSpan(new ForegroundColorSpan(color), 10, spannableString
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(list.get(0).huikuancha != null ? spannableString : "");
            } else {
                int color = Color.parseColor("#17315C");
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                if ("month".equals(cycle)) {
                    contentRcvZh = "离本月回款额还差";
                } else {
                    if ("season".equals(cycle)) {
                        contentRcvZh = "离本季回款额还差";
                    } else {
                        contentRcvZh = "离本年回款额还差";
                    }
                }
                spannableString.append(contentRcvZh);
                String s = MoneyFormatUtil.addComma(list.get(0)
                        .huikuancha);
                spannableString.append(s);
                spannableString.setSpan(new ForegroundColorSpan(color), contentRcvZh.length(),
                        spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(list.get(0).huikuancha != null ? spannableString : "");

            }

        }

    }

    /**
     * Period-specific phrases chosen inside showMydata for each language and figure; they are only
     * read there.
     */
    private String contentDstZh;
    private String contentRcvZh;
    private String contentDstEn;
    private String contentRcvEn;


    /**
     * Callback registered in init with NewCreateSaveIml; it shows the saving-to-draft toast on
     * this page.
     */
    @Override
    public void saveDataMain() {
        savingDraft.setTextTitle(getResources().getString(R.string.saving_to_draft_box));
        AnimViewUtils.getInstance().appearToast2(savingDraft);

    }

    /**
     * Layout resource inflated for this fragment.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_salesman;
    }

    /**
     * The left title bar action does nothing; init hides the left image.
     */
    @Override
    public void onClickLeft(View v) { }
}
