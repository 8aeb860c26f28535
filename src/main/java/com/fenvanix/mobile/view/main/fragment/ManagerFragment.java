/*
 * Drives a home dashboard screen with five parts: a team achievement panel that switches between
 * month, season and year, today's events, recent records, an approval-pending badge plus a message
 * badge, and shortcuts for creating tasks and events. When the device is connected, each list and
 * the achievement panel load from the network. Offline, they read JSON cached in one local row
 * keyed by the manager id, and network answers write that row back through the shared table
 * object. Views and the database helpers are set up in onCreateView, and init then registers
 * listeners and starts the first loads, so init has to run after onCreateView. A pull-to-refresh
 * disables the layout until both the event load and the record load set their completion flags;
 * isRefreshCompleted then ends the refresh. The create shortcuts ask the server which path to
 * take, then open a native form, a web page or a record-type picker.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.fenvanix.mobile.adapter.AchievementFragmentAdapter;
import com.fenvanix.mobile.adapter.MyDefaultRecordsAdapter;
import com.fenvanix.mobile.adapter.MyEventsAdapter;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.bean.daiShenPin;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.NewCreatTable;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.home.Achievements;
import com.fenvanix.mobile.entity.home.ForecastCycle;
import com.fenvanix.mobile.entity.home.MyEvent;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.DensityUtils;
import com.fenvanix.mobile.util.ListViewUtil;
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
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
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
 * Acts as the event-bus lifecycle target, the pull-to-refresh handler, the title bar listener and
 * the draft-save callback, all on this one instance. init adds it to the draft-save registry and
 * the event bus, and onDestroy removes it from both.
 */
public class ManagerFragment extends BaseFragment implements IEventLife, PtrHandler, Serializable,
        ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain {

    /**
     * Passed to setSearchGoneView in init; the title bar decides what this value does.
     */
    private static final int MANAGER_SHOW_SEARCHVIEW = 1;

    @BindView(R.id.sv_manager)
    ScrollView svManager;
    @BindView(R.id.fl_manager_refresh)
    PtrClassicFrameLayout flManagerRefresh;
    @BindView(R.id.tv_approval_num_tz)
    TextView tvApprovalNumTz;
    @BindView(R.id.tv_approval_num_99)
    TextView tvApprovalNum99;
    @BindView(R.id.message_num_tz)
    TextView messageNumTz;
    @BindView(R.id.message_num_99)
    TextView messageNum99;
    @BindView(R.id.rb_this_month)
    RadioButton rbThisMonth;
    @BindView(R.id.rb_this_season)
    RadioButton rbThisSeason;
    @BindView(R.id.rb_this_year)
    RadioButton rbThisYear;
    @BindView(R.id.home_tab_group)
    RadioGroup homeTabGroup;
    @BindView(R.id.vp_sales)
    NoScrollViewPager vpSales;
    @BindView(R.id.tv_my_records_more)
    TextView tvMyRecordsMore;
    @BindView(R.id.lv_my_records)
    ListView lvMyRecords;
    @BindView(R.id.tv_my_event_more)
    TextView tvMyEventMore;
    @BindView(R.id.lv_my_event)
    ListView lvMyEvent;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.tishi)
    FrameLayout tishi;
    @BindView(R.id.tv_my_event_null)
    TextView tvMyEventNull;
    @BindView(R.id.tv_my_record_null)
    TextView tvMyRecordNull;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.pb_achievement)
    ProgressBar pbAchievement;
    @BindView(R.id.pb_payment)
    ProgressBar pbPayment;
    @BindView(R.id.tv_team_achi)
    TextView tvTeamAchi;
    @BindView(R.id.saving_draft)
    SavingNoNetworkToast savingDraft;
    @BindView(R.id.iv_ceo_loading)
    ImageView ivCeoLoading;
    @BindView(R.id.iv_new_task)
    ImageView ivNewTask;
    @BindView(R.id.iv_new_event)
    ImageView ivNewEvent;
    @BindView(R.id.tv_achievement_title)
    TextView tvAchievementTitle;
    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.tv_achievement_difference)
    TextView tvAchievementDifference;
    @BindView(R.id.tv_payment_title)
    TextView tvPaymentTitle;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_payment_difference)
    TextView tvPaymentDifference;
    @BindView(R.id.ll_new_task)
    LinearLayout llNewTask;
    @BindView(R.id.ll_new_event)
    LinearLayout llNewEvent;
    @BindView(R.id.ll_sales_funnel)
    LinearLayout llSalesFunnel;
    @BindView(R.id.ll_approval_pending)
    LinearLayout llApprovalPending;
    @BindView(R.id.ll_top_container)
    LinearLayout llTopContainer;
    public int mF;
    /**
     * Index of the selected achievement cycle: 0 is month, 1 is season, 2 is year. refreshData and
     * resetTeamAchievement map it back to a cycle, and treat any value other than 0 or 1 as year.
     */
    private int currentpage = 0;
    /**
     * Completion flags for the refresh cycle. Each event or record load path sets its own flag.
     * isRefreshCompleted ends the refresh only when both are true, then clears both for the next
     * cycle.
     */
    private boolean isEventCompleted = false;
    private boolean isRecordCompleted = false;
    /**
     * Overwritten by isfirst from the per-user preferences; isLogin uses a local variable of the
     * same name, not this field.
     */
    Boolean isFirstIn = true;
    /**
     * Read once when the fragment object is created, so a later language change is not seen by
     * this instance. "en" selects the English texts and any other value selects the Chinese ones.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    private List<MenuModel> menusend;


    MyEventsAdapter adapter;
    private MyDefaultRecordsAdapter myRecordsAdapter;
    /**
     * mEventList and mRecordList back the two adapters created in initData. Loaders clear and
     * refill them in place and then notify the adapter, so these fields must keep pointing at the
     * same list objects.
     */
    ArrayList<MyEvent.EventBean> mEventList;
    ArrayList<MyRecentRecords.MyRecord> mRecordList;
    /**
     * Scratch list used only to copy all records but the last when six or more arrive; it is
     * cleared before each use.
     */
    ArrayList<MyRecentRecords.MyRecord> mTempRecordList;
    private String approvalNum;

    /**
     * 系统弹窗提示框*
     */
    private FrameLayout frameLayout;


    /**
     * 用户信息修改监听事件
     */
    private OnProfileChangedListener mListener;

    /**
     * Per-user language preference read in isfirst; initInternational and showMydata use mEns
     * instead.
     */
    private String language;

    /**
     * Shared cache row object whose key is fixed in onCreateView. Each network success sets one
     * pagedata slot on it and saves it: events use 1, records 2, month 3, season 4, year 5. The
     * object therefore carries every slot set so far in this fragment's life.
     */
    private FirstPageTable table;
    private firstPageDB db;
    NewCreatDB newDB;
    /**
     * jilusize and DataBean_x hold the record types from the latest getObjRecordTypeList answer.
     * setLeiXing and setHttp both overwrite them, so whichever answer arrives last wins;
     * setCreatData and createOtherObjects read them.
     */
    private int jilusize;
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * Reused by every setCreatData callback; each callback sets its three fields right before its
     * own saveOrUpdate.
     */
    NewCreatTable createtable = new NewCreatTable();
    /**
     * Scratch holder for the cached achievement JSON that requestTeamAchievementsFromDb picks for
     * a cycle.
     */
    private String pagedata3;
    private TeamAchievementMonthFragment teamMonthFragment;
    private TeamAchievementSeasonFragment teamSeasonFragment;
    private TeamAchievementYearFragment teamYearFragment;
    private ArrayList<Fragment> mTeamAchiFragments = new ArrayList<>();
    private AchievementFragmentAdapter achievementAdapter;
    /**
     * Cycle texts for the difference lines in showMydata; their lengths decide where the colour
     * span starts or ends.
     */
    private String contentDstEn;
    private String contentDstZh;
    private String contentRcvEn;
    private String contentRcvZh;

    /**
     * Start as true so the shortcuts work before the permission answers arrive. They become false
     * only when getTaskPermission or getEventPermission reads a permission other than "true".
     */
    private boolean canNewTask = true;
    private boolean canNewEvent = true;

    /**
     * One reusable event object. Each navigation click sets its obj_id and posts it on
     * EventEngine, so the id of the last click stays on it until the next click overwrites it.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager;
    }

    /**
     * Needs the bound views and the db, newDB and table objects created in onCreateView. The first
     * records and events loads set the two completion flags, so isRefreshCompleted also hides the
     * loading image and shows the refresh layout once both have reported.
     */
    @Override
    public void init() {
        NewCreateSaveIml.getInstance().addSaveDataMain(this);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setTitle(getString(R.string.home));
        headerbar.setSearchGoneView(MANAGER_SHOW_SEARCHVIEW);
        headerbar.setLeftImageGone();

        setOpenImage();

        EventEngine.register(this);
        //首次载入，设置为True
        isLogin();
        initInternational();
        initRefresh();
        initData();
        requestForecastPeriod("month");//默认打开月度业绩，其余周期进行数据的预加载
        requestForecastPeriodForCache("year");
        requestForecastPeriodForCache("season");
        getTaskPermission();
        getEventPermission();
        requestMyRecords();
        requestMyEvents();
        comeToTop();
        // queryIsOpenCache is compared with the string "true"; any other answer, including null,
        // skips the permission and record-type prefetch.
        if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
            setNewData();   //快速新建的权限
            setLeiXing("bef");  //记录type的预加载
            setLeiXing("bfa");
        }
    }

    /**
     * For each record type in DataBean_x, requests the new-page layout of that type and caches it
     * in newDB, keyed by type id and prefix. With no types it sends one request with an empty
     * record type and caches the answer under "". Failures and null bodies are dropped without any
     * message.
     */
    private void setCreatData(final String prefix) {
        if (DataBean_x != null && DataBean_x.size() > 0) {
            for (int i = 0; i < DataBean_x.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("binding", RunTimeManager.getInstance().getServerBinding());
                map.put("serviceName", "newPageForMobile");
                map.put("obj", prefix);
                map.put("recordType", DataBean_x.get(i).getId());
                // finalI and finalTypes are copied because the callback runs later and needs the
                // type this request was made for.
                final int finalI = i;
                final List<BeauRecordTypeEntity.DataBean> finalTypes = DataBean_x;
                CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
                    }

                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            // The network and cache checks run when the answer arrives, not when
                            // the request was sent, so a request made online can still skip the
                            // write.
                            if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache()) == true) {
                                createtable.setRecordtypeid(finalTypes.get(finalI).getId());
                                createtable.setCreatdata(response.body().toString());
                                createtable.setObjectid(prefix);
                                newDB.saveOrUpdate(createtable, finalTypes.get(finalI).getId(), prefix);
                            }
                        }
                    }
                });
            }
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "newPageForMobile");
            map.put("obj", prefix);
            map.put("recordType", "");
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
                }

                @Override
                public void onResponse(Call<JsonObject<Object>> call, final Response<JsonObject<Object>> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        // Same rule as the per-type branch, but the row is stored with an empty
                        // record type id, so the type-less layout has its own cache entry per
                        // prefix.
                        if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache()) == true) {
                            createtable.setRecordtypeid("");
                            createtable.setCreatdata(response.body().toString());
                            createtable.setObjectid(prefix);
                            newDB.saveOrUpdate(createtable, "", prefix);
                        }
                    }
                }
            });
        }
    }


    // 记录类型的获取
    private void setLeiXing(final String prefix) {
        // Loads the record types for one prefix and caches the raw body in pagedata2 of a
        // FirstPageTable row keyed by that prefix. It then publishes the list to DataBean_x and
        // chains into setCreatData. setCreatData reads DataBean_x right after it is set, so each
        // prefix prefetches its own types even though init sends "bef" and "bfa" together.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");
        map.put("prefix", prefix);


        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type listType = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> lists = JsonUtil.fromJson(response.body().getData(), listType);
                    // Caching depends on being online with cache enabled at answer time; the list
                    // is published to DataBean_x either way.
                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        FirstPageTable typeTable = new FirstPageTable();
                        typeTable.setObjectId(prefix);
                        typeTable.setPagedata2(response.body().toString());
                        db.saveOrUpdate(typeTable, prefix);
                    }
                    // A null list makes lists.size() throw; the catch logs it and skips the layout
                    // prefetch for this prefix.
                    try {
                        jilusize = lists.size();
                        DataBean_x = lists;
                        setCreatData(prefix);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    // 判断是否有快速新建日程和任务的权限，以sp保存
    private void setNewData() {
        // Stores the raw checkIsApp body in shared preferences under "taskoreventcheckIsApp".
        // setCreateTaskOrEventByApp falls back to this copy when its own checkIsApp call returns
        // an unsuccessful answer.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {
                    SpUtil.putString(mContext, "taskoreventcheckIsApp", response.body().toString());
                }
            }
        });

    }

    // 无网络时从本地缓存读取业绩，否则从网络请求
    private void requestForecastPeriod(String cycle) {
        // A database error is only logged, and the achievement panel keeps whatever it showed
        // before.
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
     * Chooses the cache or the network by connectivity, like requestForecastPeriod. Both paths
     * report through isRecordCompleted so that a refresh started by a pull can end.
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
     * Same choice for today's events; both paths report through isEventCompleted, the other half
     * of the refresh completion check.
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
     * Cached achievement JSON lives in one row keyed "zentario_mobile_001_manager": pagedata3 holds
     * month, pagedata4 season and pagedata5 year. Any cycle other than month or season reads the
     * year slot. Nothing is shown if the row or slot is absent or the list is empty.
     */
    private void requestTeamAchievementsFromDb(String cycle) throws DbException {
        if (db.isHaveObject("zentario_mobile_001_manager")) {
            if ("month".equals(cycle)) {
                pagedata3 = db.queryData("zentario_mobile_001_manager").getPagedata3();
            } else if ("season".equals(cycle)) {
                pagedata3 = db.queryData("zentario_mobile_001_manager").getPagedata4();
            } else {
                pagedata3 = db.queryData("zentario_mobile_001_manager").getPagedata5();
            }
            if (pagedata3 != null) {
                // The cached slot holds the whole response body, so it is parsed as Achievements
                // and its data list is passed to showMydata, the same list type the network path
                // passes.
                Achievements achievements = new Gson().fromJson(pagedata3, Achievements.class);
                // An empty or missing cached list leaves the previous figures on screen.
                if (achievements.data != null && achievements.data.size() > 0) {
                    showMydata(achievements.data, cycle);
                }
            }
        }
    }

    /**
     * Cached events are read from pagedata1 of the manager row, which requestMyEventsFromNet
     * writes as the raw response body. The completion flags are set once the cache has been read,
     * whatever it holds.
     */
    private void requestMyEventsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_manager")) {
            String pagedata1 = db.queryData("zentario_mobile_001_manager").getPagedata1();
            // pagedata1 holds the whole response, so it is parsed as MyEvent and its result flag
            // is checked. A missing slot makes Gson return null, which shows the empty text.
            MyEvent event = new Gson().fromJson(pagedata1, MyEvent.class);
            if (event == null || !event.result) {
                lvMyEvent.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
            } else {
                if (event.data != null && event.data.size() > 0) {
                    tvMyEventNull.setVisibility(View.GONE);
                    lvMyEvent.setVisibility(View.VISIBLE);
                    mEventList.clear();
                    mEventList.addAll(event.data);
                    adapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvent);
                } else {
                    lvMyEvent.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                }
            }
        }
        isEventCompleted = true;
        isRefreshCompleted();
    }

    /**
     * Reads recent records from pagedata2, in the same way requestMyEventsFromDb reads events, and
     * trims them as the network path does. isRecordCompleted is set after the cache read even when
     * the row is missing.
     */
    private void requestMyRecordsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_manager")) {
            String pagedata2 = db.queryData("zentario_mobile_001_manager").getPagedata2();
            MyRecentRecords records = new Gson().fromJson(pagedata2, MyRecentRecords.class);
            if (records == null || !records.result) {
                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
            } else {
                if (records.data != null && records.data.size() > 0) {
                    tvMyRecordNull.setVisibility(View.GONE);
                    lvMyRecords.setVisibility(View.VISIBLE);
                    mRecordList.clear();
                    mTempRecordList.clear();
                    // With six or more records, all but the last are listed and the more link is
                    // shown. With six, the requested page size, five rows appear; with three, all
                    // three appear and the link is hidden.
                    if (records.data.size() >= 6) {
                        for (int i = 0; i < records.data.size() - 1; i++) {
                            mTempRecordList.add(records.data.get(i));
                        }
                        mRecordList.addAll(mTempRecordList);
                        tvMyRecordsMore.setVisibility(View.VISIBLE);
                    } else {
                        mRecordList.addAll(records.data);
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
        isRecordCompleted = true;
        isRefreshCompleted();
    }

    /**
     * 视图的国际化
     */
    private void initInternational() {
        // Only "en" gets the English title; the pixel sizes 17 and 18 are converted to sp for the
        // current display.
        if ("en".equals(mEns)) {
            tvTeamAchi.setText("Team Achievement");
            tvTeamAchi.setTextSize(DensityUtils.px2sp(getActivity(), 17));//  注意，此处为Hard code
        } else {
            tvTeamAchi.setText("团队业绩");
            tvTeamAchi.setTextSize(DensityUtils.px2sp(getActivity(), 18));//  注意，此处为Hard code
        }

    }

    /**
     * Creates the adapters over the lists that the loaders later fill, so it must run before any
     * load callback touches them; init calls it before the first requests. Selecting month matches
     * the initial currentpage of 0.
     */
    private void initData() {
        rbThisMonth.setSelected(true);
        mEventList = new ArrayList<>();
        adapter = new MyEventsAdapter(mEventList, getActivity());
        lvMyEvent.setAdapter(adapter);

        mRecordList = new ArrayList<>();
        mTempRecordList = new ArrayList<>();
        myRecordsAdapter = new MyDefaultRecordsAdapter(mRecordList, getActivity());
        lvMyRecords.setAdapter(myRecordsAdapter);

    }

    /**
     * The host activity must implement OnProfileChangedListener, because refreshData calls it on
     * each pull. Any other host fails here with a ClassCastException that names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnProfileChangedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnProfileChangedListener");
        }
    }

    /**
     * Each resume refreshes both badges and reloads events and records from the network, leaving
     * the cache and the refresh flags untouched. MessageSetNCL also requests the approval count,
     * so a resume sends that request twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestApprovalPendingNum();
        MessageSetNCL();
        refreshDataOnResume();
    }

    // 请求我的最近记录
    private void requestMyRecordsFromNet() {
        // Requests page 1 with six recent items. Six is the size at which the trimming below drops
        // the last row and shows the more link.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryRecentItems");
        map.put("pageNum", "1");
        map.put("pageSize", "6");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            // A failed call still sets the flag, so a pull refresh can end, and shows the empty
            // text.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
                isRecordCompleted = true;
                isRefreshCompleted();
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type listType = new TypeToken<List<MyRecentRecords.MyRecord>>() {
                    }.getType();
                    List<MyRecentRecords.MyRecord> lists = JsonUtil.fromJson(response.body().getData(), listType);
                    // Written on every successful answer, even one with an empty list, so the
                    // offline path later shows exactly what this answer showed.
                    table.setPagedata2(response.body().toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_manager");
                    if (lists != null && lists.size() > 0) {
                        tvMyRecordNull.setVisibility(View.GONE);
                        lvMyRecords.setVisibility(View.VISIBLE);
                        mRecordList.clear();
                        mTempRecordList.clear();
                        if (lists.size() >= 6) {
                            for (int i = 0; i < lists.size() - 1; i++) {
                                mTempRecordList.add(lists.get(i));
                            }
                            mRecordList.addAll(mTempRecordList);
                            tvMyRecordsMore.setVisibility(View.VISIBLE);
                        } else {
                            mRecordList.addAll(lists);
                            tvMyRecordsMore.setVisibility(View.GONE);
                        }
                        myRecordsAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lvMyRecords);
                    } else {
                        lvMyRecords.setVisibility(View.GONE);
                        tvMyRecordNull.setVisibility(View.VISIBLE);
                    }
                    isRecordCompleted = true;
                    isRefreshCompleted();
                } else {
                    lvMyRecords.setVisibility(View.GONE);
                    tvMyRecordNull.setVisibility(View.VISIBLE);
                    isRecordCompleted = true;
                    isRefreshCompleted();

                }
            }
        });
    }

    // 请求个人日程
    private void requestMyEventsFromNet() {
        // The raw body goes into pagedata1, which requestMyEventsFromDb reads back. Unlike
        // records, the event list is shown whole, without trimming.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryEvents");
        map.put("timeline", "today");
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        map.put("isrelated", "true");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
                lvMyEvent.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
                isEventCompleted = true;
                isRefreshCompleted();
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type listType = new TypeToken<List<MyEvent.EventBean>>() {
                    }.getType();
                    List<MyEvent.EventBean> lists = JsonUtil.fromJson(response.body().getData(), listType);
                    table.setPagedata1(response.body().toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_manager");
                    if (lists != null && lists.size() > 0) {
                        tvMyEventNull.setVisibility(View.GONE);
                        lvMyEvent.setVisibility(View.VISIBLE);
                        mEventList.clear();
                        mEventList.addAll(lists);
                        adapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvent);
                    } else {
                        lvMyEvent.setVisibility(View.GONE);
                        tvMyEventNull.setVisibility(View.VISIBLE);
                    }
                    isEventCompleted = true;
                    isRefreshCompleted();
                } else {
                    lvMyEvent.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                    isEventCompleted = true;
                    isRefreshCompleted();

                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the ButterKnife fields to the view returned by BaseFragment, then creates the two
        // database helpers and the cached-row object that every later load uses.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        db = new firstPageDB(getActivity());
        newDB = new NewCreatDB(getActivity());
        // One table instance is reused for the home cache writes, and saveOrUpdate is always
        // given the row key explicitly.
        table = new FirstPageTable();
        table.setObjectId("zentario_mobile_001_manager");
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the event bus and draft-save registrations made in init.
        EventEngine.uregister(this);
        NewCreateSaveIml.getInstance().removeSaveDataMain(this);
    }

    /**
     * Navigation items post toOtherFragment with an id for the receiver to act on. The create
     * items call setCreateTaskOrEventByApp only while the matching permission flag is true. The
     * cycle buttons record currentpage, move the selection and load that cycle.
     */
    @OnClick({R.id.ll_new_task, R.id.ll_new_event, R.id.ll_approval_pending, R.id.ll_sales_funnel, R.id.rb_this_month,
            R.id.rb_this_season, R.id.rb_this_year, R.id.tv_my_event_more, R.id.tv_my_records_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_approval_pending:
                toOtherFragment.setObj_id("zentario_mobile_006");
                EventEngine.post(toOtherFragment);

                break;

            case R.id.ll_new_task:
                if (canNewTask) {
                    setCreateTaskOrEventByApp("rw");
                }

                break;
            case R.id.ll_new_event:
                if (canNewEvent) {
                    setCreateTaskOrEventByApp("sj");
                }

                break;

            case R.id.ll_sales_funnel:
                toOtherFragment.setObj_id("zentario_mobile_008");
                EventEngine.post(toOtherFragment);
                break;

            case R.id.rb_this_month:
                // currentpage is kept so that a later pull refresh reloads the same cycle.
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

            case R.id.tv_my_event_more:
                toOtherFragment.setObj_id("zentario_mobile_011");
                EventEngine.post(toOtherFragment);
                break;

            case R.id.tv_my_records_more:
                startActivity(new Intent(getActivity(), MyRecordsActivity.class));
                break;
        }
    }

    // 重置业绩周期按钮的选中状态
    private void resetRadioButtonStatus() {
        rbThisMonth.setSelected(false);
        rbThisSeason.setSelected(false);
        rbThisYear.setSelected(false);
    }

    /**
     * 记录已登录状态
     */
    public void isLogin() {
        // Always writes true for "islogin" in the "islogin" preferences file. commit writes
        // synchronously, so the value is stored before init goes on.
        Boolean isFirstIn = false;
        SharedPreferences preferences = mContext.getSharedPreferences("islogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        isFirstIn = true;
        editor.putBoolean("islogin", isFirstIn);
        editor.commit();
    }

    /**
     * 加载本地数据
     */
    public void isfirst() {
        // Casts the host to MainUIActivity, so this works only inside that activity. The per-user
        // preferences file is named by the user id; isFirstIn defaults to true and language to
        // "zh" when unset.
        mF = ((MainUIActivity) getActivity()).setInt();

        SharedPreferences preferences = mContext.getSharedPreferences(RunTimeManager.getInstance().getUserId(), Context.MODE_PRIVATE);
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        language = preferences.getString("language", "zh");
        //获取系统错误提示框，布局
        frameLayout = (FrameLayout) findViewById(R.id.tishi);
    }

    private void initRefresh() {
        // The header stays visible for at least 1000 ms. This fragment decides when a pull may
        // start and runs the reload, and the header keeps its last-update time under its own key.
        flManagerRefresh.setLoadingMinTime(1000);
        flManagerRefresh.setPtrHandler(this);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdowntwo");
        final int[] colors = getResources().getIntArray(R.array.google_colors);
        flManagerRefresh.setHeaderView(header);
        flManagerRefresh.addPtrUIHandler(header);
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Judges whether a pull may start from svManager, not from the content view that is passed
        // in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, svManager, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshData();
        // Disabling the layout blocks a second pull until isRefreshCompleted enables it again.
        flManagerRefresh.setEnabled(false);
    }


    /**
     * Reload path for onResume: goes straight to the network and leaves the cache and the
     * completion flags alone.
     */
    private void refreshDataOnResume() {
        requestMyEventsOnResume();
        requestMyRecordsOnResume();
    }


    /**
     * Reloads the selected cycle, the events and the records, and tells the host the profile may
     * have changed. Only the events and records loads end the pull, so the achievement answer may
     * arrive before or after the spinner stops.
     */
    private void refreshData() {
        if (currentpage == 0) {
            requestForecastPeriod("month");
        } else if (currentpage == 1) {
            requestForecastPeriod("season");
        } else {
            requestForecastPeriod("year");
        }
        resetTeamAchievement();
        requestMyEvents();
        requestMyRecords();
        mListener.onProfileChanged();
    }

    /**
     * Redraws the cycle buttons from currentpage; any value other than 0 or 1 selects year.
     */
    private void resetTeamAchievement() {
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
     * 日程和记录都刷新完毕时，结束刷新
     */
    public void isRefreshCompleted() {
        // Runs after each event or record load. The first of the pair finds the other flag false
        // and does nothing. The second ends the refresh, scrolls to the top, clears both flags and
        // swaps the loading image for the content.
        if (isEventCompleted && isRecordCompleted) {
            flManagerRefresh.refreshComplete();
            svManager.fullScroll(ScrollView.FOCUS_UP);
            flManagerRefresh.setEnabled(true);
            isEventCompleted = false;
            isRecordCompleted = false;
            comeToTop();
            ivCeoLoading.setVisibility(View.GONE);
            flManagerRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 进入界面后，滚动条到顶部，一开始有滚动条时
     */
    private void comeToTop() {
        // Moving focus to tvTop pulls the scroll view to the top. Focusable in touch mode is
        // needed for requestFocus to take effect while the user is touching the screen.
        tvTop.setFocusable(true);
        tvTop.setFocusableInTouchMode(true);
        tvTop.requestFocus();
    }


    /**
     * Bus handler for MessageNumX: redraws the message badge and asks for the approval count
     * again. Because MessageSetNCL also makes that request, each event sends it twice.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        MessageSetNCL();
        requestApprovalPendingNum();
    }

    /**
     * Draws the message badge from the global count. A count of 0 or less hides both views, 1 to
     * 99 shows the number view, and over 99 hides it and shows the second view. For example, 150
     * sets the text "150" but only the second view is shown.
     */
    public void MessageSetNCL() {
        long messageNumx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNumx + "");

        if (messageNumx > 0) {
            headerbar.setTzView(1);
            if (messageNumx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

        requestApprovalPendingNum();
    }


    /**
     * Fetches the approval-pending count, stores it in RunTimeManager and draws the badge.
     * Failures and unsuccessful answers leave the old badge as it was.
     */
    public void requestApprovalPendingNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getApprovalPendingSize");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {

            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type items = new TypeToken<daiShenPin>() {
                    }.getType();
                    daiShenPin army = JsonUtil.fromJson(response.body().getData(), items);
                    // The count is kept as text. setApprovalPendingNum checks the copy stored in
                    // RunTimeManager as well as its argument.
                    approvalNum = army.aprvpendingsize;
                    RunTimeManager.setDaiNum(approvalNum);
                    setApprovalPendingNum(approvalNum);
                }
            }
        });
    }

    /**
     * Both views are hidden when the argument is null or the stored count is "0" or empty.
     * Otherwise a count of 99 or below shows the number and a larger count shows the alternative
     * view. For example, "120" parses to 120 and only tvApprovalNum99 is visible, while
     * tvApprovalNumTz still holds the text.
     */
    private void setApprovalPendingNum(String data) {
        if (data == null || "0".equals(RunTimeManager.getInstance().getDaiNum()) || "".equals(RunTimeManager.getInstance().getDaiNum())) {
            tvApprovalNumTz.setVisibility(View.INVISIBLE);
            tvApprovalNum99.setVisibility(View.INVISIBLE);
            return;
        }
        tvApprovalNumTz.setText(data);
        long messagenum = Long.valueOf(data);
        if (messagenum <= 99) {
            tvApprovalNumTz.setVisibility(View.VISIBLE);
            tvApprovalNum99.setVisibility(View.INVISIBLE);
        } else {
            tvApprovalNum99.setVisibility(View.VISIBLE);
            tvApprovalNumTz.setVisibility(View.INVISIBLE);
        }
    }


    // 快捷创建任务权限
    public void getTaskPermission() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getPermission");
        map.put("objectApiName", "Task");
        map.put("operationType", "add");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {

            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                Boolean per;
                if (response.body().isSuccess()) {
                    try {
                        // The whole body is parsed again with org.json to read data.permission as
                        // a string. Boolean.valueOf gives true only for "true" in any letter case,
                        // so any other text disables the task shortcut and greys its icon. A
                        // missing key throws JSONException, which is logged and leaves canNewTask
                        // unchanged.
                        JSONObject job = new JSONObject(response.body().toString());
                        job = job.getJSONObject("data");
                        per = Boolean.valueOf(job.getString("permission"));
                        if (per) {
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
        });
    }

    // 快捷创建事件权限
    public void getEventPermission() {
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
                Boolean per;
                JSONObject job;
                if (response.body().isSuccess()) {
                    try {
                        // Same parse as getTaskPermission. A non-"true" permission disables the
                        // event shortcut and swaps in the inactive icon.
                        job = new JSONObject(response.body().toString());
                        job = job.getJSONObject("data");
                        per = Boolean.valueOf(job.getString("permission"));
                        if (per) {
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
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {

            }
        });
    }

    /**
     * "sj" selects the event paths and any other value the task paths. A successful checkIsApp
     * answer is cached in preferences. If istask is true, the native event or task form opens;
     * otherwise getCaeIsH5OrAPP chooses between a web page and the record-type flow, with "bef"
     * for events and "bfa" for tasks. An unsuccessful answer falls back to the cached copy and
     * skips the web choice; if there is no copy, nothing opens.
     */
    public void setCreateTaskOrEventByApp(final String app) {

        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "checkIsApp");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type listType = new TypeToken<IsWebBean.Datasa>() {
                    }.getType();
                    // istask is read from bean without a null check, so getData() must parse into
                    // IsWebBean.Datasa.
                    IsWebBean.Datasa bean = JsonUtil.fromJson(response.body().getData(), listType);
                    SpUtil.putString(mContext, "taskoreventcheckIsApp", response.body().toString());
                    if (bean.istask) {
                        if ("sj".equals(app)) {
                            // 创建事件
                            setIntentEvent();
                        } else {
                            // 创建任务
                            setIntentTask();
                        }
                    } else {
                        if ("sj".equals(app)) {
                            //创建事件
                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                setWebEvent();
                            } else {
                                setHttp("bef");
                            }

                        } else {
                            //创建任务
                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                setWebTask();
                            } else {
                                setHttp("bfa");
                            }
                        }
                    }


                } else {
                    String data = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                    if (data == null || "".equals(data)) {
                        return;
                    }
                    // The cached copy is the whole body, so it is parsed as IsWebBean and read
                    // through its data field; the success branch parses only getData().
                    IsWebBean isWebBean = new Gson().fromJson(data, IsWebBean.class);
                    if (isWebBean.data.istask) {
                        if ("sj".equals(app)) {
                            // 创建事件
                            setIntentEvent();
                        } else {
                            // 创建任务
                            setIntentTask();
                        }
                    } else {
                        if ("sj".equals(app)) {
                            //创建事件
                            setHttp("bef");
                        } else {
                            //创建任务
                            setHttp("bfa");
                        }
                    }

                }
            }
        });
    }

    public void setWebEvent() {
        // Builds a new-item URL dated now, appends the return URL and opens it through newEvery.
        // setWebTask passes true here instead of false.
        String urlStr = UrlManager.getManager().getNewTaskOrSchedule(false, new Date());
        newEvery(UrlManager.getManager().addReturnUrl(urlStr));
    }

    public void setWebTask() {
        String urlStr = UrlManager.getManager().getNewTaskOrSchedule(true, new Date());
        newEvery(UrlManager.getManager().addReturnUrl(urlStr));
    }


    /**
     * Loads the record types for a prefix on demand and opens the create flow. A success caches
     * the body under the prefix, as setLeiXing does. Otherwise, offline uses the cached body for
     * the prefix and returns if there is none, while online parses the unsuccessful body itself.
     * Prefixes "003" and "004" only refresh DataBean_x and open nothing.
     */
    public void setHttp(final String prefix) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");
        map.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type listType = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> lists = JsonUtil.fromJson(response.body().getData(), listType);
                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache()) == true) {
                        FirstPageTable typeTable = new FirstPageTable();
                        typeTable.setObjectId(prefix);
                        typeTable.setPagedata2(response.body().toString());
                        db.saveOrUpdate(typeTable, prefix);
                    }
                    try {
                        jilusize = lists.size();
                        DataBean_x = lists;
                        if (!prefix.equals("003") && !prefix.equals("004")) {
                            createOtherObjects(prefix);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    String mRecordtype;
                    if (!NetStateUtils.isNetworkConnected(mContext)) {
                        try {
                            if (db.queryData(prefix) == null) {
                                return;
                            }
                            mRecordtype = db.queryData(prefix).getPagedata2();
                        } catch (DbException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        mRecordtype = "";
                    }
                    if (mRecordtype == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    // An empty mRecordtype marks the online case, so the unsuccessful response
                    // body is parsed; otherwise the cached copy is used. For example, offline with
                    // a cached row for "bef", that row's pagedata2 is read.
                    BeauRecordTypeEntity myEvent = gson.fromJson("".equals(mRecordtype) ? response.body().toString() : mRecordtype, BeauRecordTypeEntity.class);
                    try {
                        jilusize = myEvent.getData().size();
                        DataBean_x = myEvent.getData();
                        if (!prefix.equals("003") && !prefix.equals("004")) {
                            createOtherObjects(prefix);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * With two or more record types, RecordtypeActivity opens with the whole list under "JLLX" so
     * the user can pick one. With exactly one, MasterSalveActivity opens with that type's id under
     * "RecordTypeID". With none or null, MasterSalveActivity opens with only the prefix. The
     * Serializable cast requires the list object to be serializable.
     */
    private void createOtherObjects(String prefix) {
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent intent = new Intent(mContext,
                    RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("prefix", prefix);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }


    public void setIntentTask() {
        // Both native openers mark the caller with comeFrom 1; only the event form also receives
        // the current time as its start.
        Intent intent = new Intent(getActivity(), NewTaskActivity.class);
        String endTime = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        intent.putExtra("comeFrom", 1);
        startActivity(intent);
    }

    public void setIntentEvent() {
        Intent intent = new Intent(getActivity(), NewEventActivity.class);
        String startTime = DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        intent.putExtra("clickTime", startTime);
        intent.putExtra("comeFrom", 1);
        startActivity(intent);
    }

    /**
     * 打开网页新建日程或任务
     *
     * @param urlString
     */
    public void newEvery(final String urlString) {
        // Opens the URL in CloudWebViewActivity under "extra.url". A default sync proxy goes under
        // "callback", carrying the monitor parameters built here and a home monitor for the web
        // view to use.
        WebSyncDefaultProxy.MonitorParam am = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                .addMonitorParam(am)
                .addHomeMonitor());
        intent.putExtra("extra.url", urlString);
        startActivity(intent);
    }


    // 请求我的最近记录
    private void requestMyRecordsOnResume() {
        // Same request and trimming as requestMyRecordsFromNet, but it writes no cache and sets no
        // completion flag.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryRecentItems");
        map.put("pageNum", "1");
        map.put("pageSize", "6");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
                lvMyRecords.setVisibility(View.GONE);
                tvMyRecordNull.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type listType = new TypeToken<List<MyRecentRecords.MyRecord>>() {
                    }.getType();
                    List<MyRecentRecords.MyRecord> lists = JsonUtil.fromJson(response.body().getData(), listType);
                    if (lists != null && lists.size() > 0) {
                        tvMyRecordNull.setVisibility(View.GONE);
                        lvMyRecords.setVisibility(View.VISIBLE);
                        mRecordList.clear();
                        mTempRecordList.clear();
                        if (lists.size() >= 6) {
                            for (int i = 0; i < lists.size() - 1; i++) {
                                mTempRecordList.add(lists.get(i));
                            }
                            mRecordList.addAll(mTempRecordList);
                            tvMyRecordsMore.setVisibility(View.VISIBLE);
                        } else {
                            mRecordList.addAll(lists);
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
        });
    }

    // 请求个人日程
    private void requestMyEventsOnResume() {
        // Same request as requestMyEventsFromNet, but it writes no cache and leaves
        // isEventCompleted untouched.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryEvents");
        map.put("timeline", "today");
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        map.put("isrelated", "true");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
                lvMyEvent.setVisibility(View.GONE);
                tvMyEventNull.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type listType = new TypeToken<List<MyEvent.EventBean>>() {
                    }.getType();
                    List<MyEvent.EventBean> lists = JsonUtil.fromJson(response.body().getData(), listType);
                    if (lists != null && lists.size() > 0) {
                        tvMyEventNull.setVisibility(View.GONE);
                        lvMyEvent.setVisibility(View.VISIBLE);
                        mEventList.clear();
                        mEventList.addAll(lists);
                        adapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lvMyEvent);
                    } else {
                        lvMyEvent.setVisibility(View.GONE);
                        tvMyEventNull.setVisibility(View.VISIBLE);
                    }
                } else {
                    lvMyEvent.setVisibility(View.GONE);
                    tvMyEventNull.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        // Both title bar sides post the same MenuToggleEvent(false, true).
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    public void setOpenImage() {
        headerbar.setLeftImage(getResources().getDrawable(R.drawable.delete_message_narmal));
    }

    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onClickSearch(View v) {
        // The host must be MainUIActivity. Its menu list goes to SearchActivity under
        // "sort.filter", and the Serializable cast requires that list object to be serializable.
        menusend = new ArrayList<MenuModel>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("sort.filter", (Serializable) menusend);
        intent.putExtras(b);
        startActivity(intent);
    }

     /*****************************************
     * ********进入缓存后的请求：预加载********
     *****************************************/

    public void requestForecastPeriodForCache(final String cycle) {
        // Two steps, like requestForecastPeriodFromNet: first the current forecast period, then
        // the team figures for the cycle. Only the first returned period is used, and the answer
        // only fills the cache slot; nothing is drawn.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type listType = new TypeToken<List<ForecastCycle.DataBean>>() {
                    }.getType();
                    List<ForecastCycle.DataBean> lists = JsonUtil.fromJson(response.body().getData(), listType);
                    if (lists != null && lists.size() > 0) {
                        String forecastPeriod = lists.get(0).forecastPeriod;
                        requestMyAchievementsForCache(cycle, forecastPeriod);
                    }
                }
            }
        });
    }

    private void requestMyAchievementsForCache(final String cycle, String forecastPeriod) {
        Map map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryYeji");
        map.put("period", cycle + "");
        map.put("isgroup", "true");
        map.put("forecastPeriod", forecastPeriod + "");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                // Writes the raw body into the slot for the cycle: month goes to pagedata3, season
                // to pagedata4 and anything else to pagedata5, matching what
                // requestTeamAchievementsFromDb reads.
                if (response.body().isSuccess()) {
                    if ("month".equals(cycle)) {
                        table.setPagedata3(response.body().toString());
                        db.saveOrUpdate(table, "zentario_mobile_001_manager");
                    } else if ("season".equals(cycle)) {
                        table.setPagedata4(response.body().toString());
                        db.saveOrUpdate(table, "zentario_mobile_001_manager");
                    } else {
                        table.setPagedata5(response.body().toString());
                        db.saveOrUpdate(table, "zentario_mobile_001_manager");
                    }
                }
            }
        });
    }


    /********************************
     * ********业绩网络时的请求********
     ****************************/

    public void requestForecastPeriodFromNet(final String cycle) {
        // First step of a live achievement load. It asks for the forecast period list and hands
        // the first entry's forecastPeriod, with the cycle, to requestMyAchievements. An empty
        // list, a failure or an unsuccessful answer leaves the panel unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type listType = new TypeToken<List<ForecastCycle.DataBean>>() {
                    }.getType();
                    List<ForecastCycle.DataBean> lists = JsonUtil.fromJson(response.body().getData(), listType);
                    if (lists != null && lists.size() > 0) {
                        String forecastPeriod = lists.get(0).forecastPeriod;
                        requestMyAchievements(cycle, forecastPeriod);
                    }
                }
            }
        });
    }

    private void requestMyAchievements(final String cycle, String forecastPeriod) {
        Map map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryYeji");
        map.put("period", cycle + "");
        map.put("isgroup", "true");
        map.put("forecastPeriod", forecastPeriod + "");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                // Caches the body in the cycle's slot first, then draws it only when the parsed
                // list is non-empty, so an empty answer still replaces the cached copy.
                if (response.body().isSuccess()) {
                    java.lang.reflect.Type listType = new TypeToken<List<Achievements.AchieveBean>>() {
                    }.getType();
                    List<Achievements.AchieveBean> lists = JsonUtil.fromJson(response.body().getData(), listType);
                    if ("month".equals(cycle)) {
                        table.setPagedata3(response.body().toString());
                        db.saveOrUpdate(table, "zentario_mobile_001_manager");
                    } else if ("season".equals(cycle)) {
                        table.setPagedata4(response.body().toString());
                        db.saveOrUpdate(table, "zentario_mobile_001_manager");
                    } else {
                        table.setPagedata5(response.body().toString());
                        db.saveOrUpdate(table, "zentario_mobile_001_manager");
                    }

                    if (lists != null && lists.size() > 0) {
                        showMydata(lists, cycle);
                    }
                }
            }
        });
    }

    /**
     * 展示 目标
     *
     * @param datalist
     * @param cycle
     */
    private void showMydata(List<Achievements.AchieveBean> datalist, String cycle) {
        // Uses only the first entry of datalist, so the list must be non-empty; both callers check
        // this. The titles carry its currencyCode, the amounts go through addComma, the bars get
        // the percent of target, and the difference texts depend on whether yejicha and huikuancha
        // contain a minus sign.
        if ("en".equals(mEns)) {
            tvAchievementTitle.setText("Achievement (" + datalist.get(0).currencyCode + ")");
            tvPaymentTitle.setText("Receivables (" + datalist.get(0).currencyCode + ")");

        } else {
            tvAchievementTitle.setText("业绩 (" + datalist.get(0).currencyCode + ")");
            tvPaymentTitle.setText("回款 (" + datalist.get(0).currencyCode + ")");

        }

        tvAchievement.setText(datalist.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(datalist.get(0).yeji));
        tvPayment.setText(datalist.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(datalist.get(0).huikuan));
        // Only a missing value or the exact strings "0.0" and "0" skip the division. Any other zero spelling still
        // goes through the parse and gives 0.
        if (datalist.get(0).yeji == null || datalist.get(0).yeji.equals("0.0") || datalist.get(0).yeji.equals("0")) {
            pbAchievement.setProgress(0);
        } else {
            // Percent of target, truncated to int: yeji 150000 against yejimubiao 200000 gives 75.
            // Above target the value passes 100, and the ProgressBar clamps it to its maximum.
            double yeji = Double.parseDouble(datalist.get(0).yeji);
            double yejimubiao = Double.parseDouble(datalist.get(0).yejimubiao);
            int yejibfb = (int) ((yeji * 100) / yejimubiao);
            pbAchievement.setProgress(yejibfb);
        }

        if (datalist.get(0).huikuan == null || datalist.get(0).huikuan.equals("0.0") || datalist.get(0).huikuan.equals("0")) {
            pbPayment.setProgress(0);
        } else {
            // Same percent rule for receivables: huikuan 30000 against huikuanmubiao 120000 gives
            // 25.
            double huikuan = Double.parseDouble(datalist.get(0).huikuan);
            double huikuanmubiao = Double.parseDouble(datalist.get(0).huikuanmubiao);
            int huikuanbfb = (int) ((huikuan * 100) / huikuanmubiao);
            pbPayment.setProgress(huikuanbfb);
        }

        if ("en".equals(mEns)) {
            // A minus sign anywhere in yejicha marks the target as exceeded. substring(1) then
            // drops the first character, so "-5000" is shown as the amount 5000.
            boolean isYeji = datalist.get(0).yejicha != null && datalist.get(0).yejicha.contains("-");
            if (isYeji) {
                String substring = MoneyFormatUtil.addComma(datalist.get(0).yejicha.substring(1));
                SpannableStringBuilder styleYeji = new SpannableStringBuilder();
                styleYeji.append("Cool! Your target achieved, exceeding");
                styleYeji.append(substring);
                // 37 is the length of the English lead text, so only the amount appended after it
                // is coloured.
                styleYeji.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        37, styleYeji.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(datalist.get(0).yejicha == null ? "" : styleYeji);
            } else {
                SpannableStringBuilder styleYeji = new SpannableStringBuilder();
                // Short of target, the amount comes first and the cycle text follows. The span
                // runs from 0 to the end minus the suffix length: with "1,000" and " less than
                // commitment this Q", the span covers 0 to 5.
                if ("month".equals(cycle)) {
                    contentDstEn = " less than commitment this Month";
                } else if ("season".equals(cycle)) {
                    contentDstEn = " less than commitment this Q";
                } else {
                    contentDstEn = " less than commitment this Year";
                }
                styleYeji.append(MoneyFormatUtil.addComma(datalist.get(0).yejicha));
                styleYeji.append(contentDstEn);
                styleYeji.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        0, styleYeji.length() - contentDstEn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(datalist.get(0).yejicha == null ? "" : styleYeji);
            }

            // Receivables follow the same sign rule and the same span layout as the achievement
            // line.
            boolean isHuiKuan = datalist.get(0).huikuancha != null && datalist.get(0).huikuancha.contains("-");
            if (isHuiKuan) {
                String substring = MoneyFormatUtil.addComma(datalist.get(0).huikuancha.substring(1));
                SpannableStringBuilder styleHuikuan = new SpannableStringBuilder();
                styleHuikuan.append("Cool! Your target achieved, exceeding");
                styleHuikuan.append(substring);
                styleHuikuan.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        37, styleHuikuan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(datalist.get(0).huikuancha == null ? "" : styleHuikuan);
            } else {
                SpannableStringBuilder styleHuikuan = new SpannableStringBuilder();
                if ("month".equals(cycle)) {
                    contentRcvEn = " less than total receivables this Month";
                } else if ("season".equals(cycle)) {
                    contentRcvEn = " less than total receivables this Q";
                } else {
                    contentRcvEn = " less than total receivables this Year";
                }
                styleHuikuan.append(MoneyFormatUtil.addComma(datalist.get(0).huikuancha));
                styleHuikuan.append(contentRcvEn);
                styleHuikuan.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        0, styleHuikuan.length() - contentRcvEn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(datalist.get(0).huikuancha == null ? "" : styleHuikuan);
            }

        } else {
            boolean isYeji = datalist.get(0).yejicha != null && datalist.get(0).yejicha.contains("-");
            if (isYeji) {
                String substring = MoneyFormatUtil.addComma(datalist.get(0).yejicha.substring(1));
                SpannableStringBuilder styleYeji = new SpannableStringBuilder();
                styleYeji.append("已完成目标，超出金额");
                styleYeji.append(substring);
                // The Chinese lead text is 10 characters long, hence the span start of 10.
                styleYeji.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        10, styleYeji.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(datalist.get(0).yejicha == null ? "" : styleYeji);
            } else {
                SpannableStringBuilder styleYeji = new SpannableStringBuilder();
                if ("month".equals(cycle)) {
                    contentDstZh = "离本月目标金额还差";
                } else if ("season".equals(cycle)) {
                    contentDstZh = "离本季目标金额还差";
                } else {
                    contentDstZh = "离本年目标金额还差";
                }
                // In Chinese the cycle text comes first and the amount is coloured from that
                // text's length onward; each of the three achievement lead texts is 9 characters
                // long.
                styleYeji.append(contentDstZh);
                styleYeji.append(MoneyFormatUtil.addComma(datalist.get(0).yejicha));
                styleYeji.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        contentDstZh.length(), styleYeji.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(datalist.get(0).yejicha == null ? "" : styleYeji);
            }

            boolean isHuiKuan = datalist.get(0).huikuancha != null && datalist.get(0).huikuancha.contains("-");
            if (isHuiKuan) {
                String substring = MoneyFormatUtil.addComma(datalist.get(0).huikuancha.substring(1));
                SpannableStringBuilder styleHuikuan = new SpannableStringBuilder();
                styleHuikuan.append("已完成目标，超出金额");
                styleHuikuan.append(substring);
                styleHuikuan.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        10, styleHuikuan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(datalist.get(0).huikuancha == null ? "" : styleHuikuan);
            } else {
                SpannableStringBuilder styleHuikuan = new SpannableStringBuilder();
                if ("month".equals(cycle)) {
                    contentRcvZh = "离本月回款额还差";
                } else if ("season".equals(cycle)) {
                    contentRcvZh = "离本季回款额还差";
                } else {

                    contentRcvZh = "离本年回款额还差";
                }
                // The receivables lead texts are 8 characters long, so the amount is coloured from
                // index 8.
                styleHuikuan.append(contentRcvZh);
                styleHuikuan.append(MoneyFormatUtil.addComma(datalist.get(0).huikuancha));
                styleHuikuan.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")),
                        contentRcvZh.length(), styleHuikuan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(datalist.get(0).huikuancha == null ? "" : styleHuikuan);
            }

        }
    }

    /**
     * 保存数据到本地草稿箱
     */
    @Override
    public void saveDataMain() {
        // Called through the NewCreateSaveIml registry that init joins; sets the saving-to-draft
        // title and plays the toast animation on savingDraft.
        savingDraft.setTextTitle(getResources().getString(R.string.saving_to_draft_box));
        AnimViewUtils.getInstance().appearToast2(savingDraft);
    }
}
