package com.fenvanix.mobile.view.main.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.location.AMapLocation;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.Guideevent;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallPhoneAdapter;
import com.fenvanix.mobile.adapter.DefaultCreateObjectsAdapter;
import com.fenvanix.mobile.adapter.HomeChanceOverdueAdapter;
import com.fenvanix.mobile.adapter.HomeChanceUpcomingAdapter;
import com.fenvanix.mobile.adapter.HomeContractsAdapters;
import com.fenvanix.mobile.adapter.HomeMoneysAdapters;
import com.fenvanix.mobile.adapter.HomeTopAdapter;
import com.fenvanix.mobile.adapter.MyDefaultRecordsAdapter;
import com.fenvanix.mobile.adapter.MyEventsAdapter;
import com.fenvanix.mobile.adapter.MyTasksAdapter;
import com.fenvanix.mobile.bean.HomeContractbean;
import com.fenvanix.mobile.bean.HomeLouDoubean;
import com.fenvanix.mobile.bean.HomeLoudou;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.CCChatDB;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.db.myInformationDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.TongYongDialog;
import com.fenvanix.mobile.entity.CCChatTable;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.MyInformationTable;
import com.fenvanix.mobile.entity.NewCreatTable;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.beau.newsBueainfoListBean;
import com.fenvanix.mobile.entity.home.DefaultCreateObjectsEntity;
import com.fenvanix.mobile.entity.home.HomeBusinessChanceEntity;
import com.fenvanix.mobile.entity.home.HomepageConfigurationEntity;
import com.fenvanix.mobile.entity.home.MyEvent;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.entity.home.MyTaskBean;
import com.fenvanix.mobile.entity.home.TimeBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.CenterDialog;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.offlinecache.CacheSettingUtil;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.main.newmainui.MainTopEntity;
import com.fenvanix.mobile.weight.SavingNoNetworkToast;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.ForecastView;
import com.fenvanix.mobile.widget.SalesFunnelLayout;
import com.fenvanix.mobile.widget.dashboard.DashboardView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home page fragment: title bar, shortcut grid, pull-to-refresh container and configurable
 * modules. It registers itself as listener for the title bar, grid item clicks, draft saving and
 * task refresh, so it must stay attached while those sources can call back.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.rl_configure_homepage)
    RelativeLayout rlConfigureHomepage;//											自定义布局修改
    @BindView(R.id.toast_update)
    WeakPromptToast toastUpdate;
    @BindView(R.id.ll_module_container)
    LinearLayout llModuleContainer;
    @BindView(R.id.sv_home)
    ScrollView svHome;
    @BindView(R.id.fl_home_refresh)
    PtrClassicFrameLayout flHomeRefresh;
    @BindView(R.id.iv_home_loading)
    ImageView ivHomeLoading;
    @BindView(R.id.saving_draft)
    SavingNoNetworkToast savingDraft;
    @BindView(R.id.call_phone_disview)
    View callPhoneDisview;

    @BindView(R.id.home_top_gridview)
    GridView home_top_gridview;

    @BindView(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    @BindView(R.id.call_phone_listview)
    ListView callPhoneListview;
    CallPhoneAdapter calladapter;
    protected String username;
    protected String usernumber;
    public MakeTureDialog makeDialog;
    private BackTrueDialog callDialog;
    private TongYongDialog jiludianhuaDialog;
    @BindView(R.id.tishi)
    FrameLayout tishi;

    //获取电话本联系人姓名电话

    private Cursor phone;
    private Cursor cursor;
    @BindView(R.id.ll_top_container1)
    RelativeLayout ll_top_container1;

    @BindView(R.id.fl_guide_home)
    FrameLayout flGuideHome;
    @BindView(R.id.rl_guide_config_homepage)
    RelativeLayout rlGuideConfigHomepage;
    @BindView(R.id.rl_guide_module_refresh)
    RelativeLayout rlGuideModuleRefresh;
    @BindView(R.id.tv_top_line)
    TextView tvTopLine;

    /**
     * Request codes for the period pickers. They only need to be distinct from each other, not
     * sequential: the season code is 4 while forecast is 3.
     */
    private final static int BRIEFING_REQUEST_CODE = 1;
    private final static int PERFORMANCE_REQUEST_CODE = 2;
    private final static int PERFORMANCE_REQUEST_SEASON_CODE = 4;
    private final static int FORECAST_REQUEST_CODE = 3;
    /**
     * Module keys, matched against the types in the home page configuration.
     */
    private static final String BRIEFING = "briefing";//决策简报
    private static final String CHANCE_UPCOMING = "chance_upcoming";
    private static final String CHANCE_OVERDUE = "chance_overdue";
    private static final String CONTRACT_PERFORMANCE = "contract_performance";
    private static final String CONTRACT_PERFORMANCE_SEASON = "contract_performance_season";
    private static final String FORECAST = "forecast";
    private final static int FAST_CLICK_DELAY_TIME = 1000;
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    /**
     * Cache for the home module configuration; HOME_MODULE_DATA and HOME_TAG are its keys, so
     * renaming them orphans data already cached.
     */
    private CacheSettingUtil homeModuleUtil;
    private String HOME_MODULE_DATA = "homeModuleData";
    private String HOME_TAG = "homeModule";

    // 模块列表数据
    public String forecastTime = "0";
    public String isBriefingRefresh = "0";
    public String isPerformanceRefresh = "0";
    public String isForecastRefresh = "0";
    public String isUpcomingRefresh = "0";
    public String isOverdueRefresh = "0";
    /**
     * Index of the selected period in each module's time list; 0 is the first entry.
     */
    public int mBriefingPosition = 0;
    public int mForecastPosition = 0;
    public int mPerformancePosition = 0;
    public int mPerformanceSeasonPosition = 0;

    Boolean isFirstIn = true;
    private boolean canNewTask = true;
    private boolean canNewEvent = true;
    private long lastClickTime = 0;
    /**
     * Android contacts provider paths for raw contacts and their phone numbers, queried through
     * contentResolver. Cursors from those queries should be closed after use.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    private AMapLocation lastDBLocation;
    /**
     * Created up front so it is never null when handed to another page.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    private String KhmcIDs;
    private TextView NoDataTv;
    private TextView account_name;
    private Animation animation;
    private String approvalNum;
    private myInformationDB bangDb;
    private MyInformationTable bangTable;
    private CenterDialog centerDialog;
    private double commitRate;
    private TextView conRefreshTime;
    private ContentResolver contentResolver;
    private HomeContractbean contractData;
    private TextView contractbangdan;
    private DashboardView dashboardView;
    private firstPageDB db;
    private String drlxrurl;
    MyEventsAdapter eventAdapter;
    private String eventContent;
    private ForecastView forecastView;
    private int future_task_num;
    private String future_task_totalCount;
    private TextView genjin_tv1;
    private TextView genjin_tv2;
    private TextView genjin_tv3;
    private TextView hetongname;
    private TextView jihuizongshu_tv;
    ImageView jijiang_99;
    TextView jijiang_line;
    LinearLayout jijiang_ll;
    TextView jijiang_num;
    private int jilusize;
    private TextView lead_name;
    private LinearInterpolator lin;
    private LinearLayout ll_add_follow_deal_chance;
    private LinearLayout ll_briefing_add;
    private LinearLayout ll_briefing_chance;
    private LinearLayout ll_briefing_deal;
    private LinearLayout ll_briefing_follow;
    private LinearLayout ll_forecast_data;
    private LinearLayout ll_forecast_disabled;
    private LinearLayout ll_no_access;
    private LinearLayout ll_no_forecast_data;
    private LinearLayout ll_no_forecast_permission;
    private LinearLayout ll_no_performance_data;
    private LinearLayout ll_no_performance_permission;
    private LinearLayout ll_performance_data;
    private List<HomeLoudou> louBeanlist;
    private CCChatDB louDB;
    private SalesFunnelLayout louDou;
    private HomeLouDoubean louDouData;
    private TextView louDouTime;
    private TextView louDoutype;
    private List<HomeLouDoubean.LouDou> louList;
    private TextView louNoData;
    private LinearLayout louNodatatop;
    private CCChatTable louTable;
    private TextView louText;
    private ListView lv_chances_overdue;
    private ListView lv_chances_upcoming;
    private ListView lv_my_events;
    private ListView lv_my_records;
    private ListView lv_my_tasks;
    private boolean lxrqx;
    private HomeContractsAdapters mAdapter;
    private String mBriefingLastTime;
    private ArrayList<TimeBean> mBriefingTimeList;
    private HomeChanceOverdueAdapter mChanceOverdueAdapter;
    private String mChanceOverdueLastTime;
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceOverdueList;
    private HomeChanceUpcomingAdapter mChanceUpcomingAdapter;
    private String mChanceUpcomingLastTime;
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceUpcomingList;
    private String mContractPerformanceLastTime;
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList;
    private PopupWindow mCreatepop;
    private String mEntityId;
    ArrayList<MyEvent.EventBean> mEventList;
    private String mForecastLastTime;
    private ArrayList<TimeBean> mForecastTimeList;
    private ArrayList<HomepageConfigurationEntity.HomeModule> mHomeModuleList;
    private HomeMoneysAdapters mMoneyAdapter;
    private String mNewUrl;
    private ArrayList<TimeBean> mPerformanceSeasonTimeList;
    private ArrayList<TimeBean> mPerformanceTimeList;
    ArrayList<MyRecentRecords.MyRecord> mRecordList;
    ArrayList<MyTaskBean> mTaskList;
    private double marginRate;
    private List<MenuModel> menusend;
    private HomeContractbean moneyData;
    private TextView moneyNodata;
    private TextView moneyRefreshTime;
    private TextView moneyText;
    private ImageView moreImage;
    private LinearLayout moreLayout;
    private MyDefaultRecordsAdapter myRecordsAdapter;
    private String nametitle;
    NewCreatDB newDB;
    private TextView newsContent;
    private TextView newsDate;
    private ImageView newsImage;
    private String newsLink;
    private TextView newsName;
    private TextView newsTitle;
    private LinearLayout newsbody;
    private TextView noDataContract;
    private String numbers;
    private TextView opportunity_name;
    private ViewGroup.MarginLayoutParams params;
    private int percent;
    private double performancePercent;
    private double performanceRate;
    private int postunsolve_task_num;
    private String postunsolve_task_totalCount;
    private ListView preContractList;
    private ListView preMoneytList;
    private RecyclerView rv_create_objects;
    private double signRate;
    private FirstPageTable table;
    ImageView task_99;
    TextView task_line;
    LinearLayout task_ll;
    TextView task_num;
    MyTasksAdapter tasksAdapter;
    private TextView textMoney;
    TextView text_intent;
    private TextView timeLineCon;
    private int todayStart_event_num;
    private String todayStart_event_totalCount;
    private TextView tvBriefingLastRefreshTime;
    private TextView tv_add_customer_num;
    private TextView tv_add_opportunity_num;
    private TextView tv_add_potential_num;
    private TextView tv_briefing_no_data;
    private TextView tv_briefing_time;
    private TextView tv_chance_lose_num;
    private TextView tv_chance_total_num;
    private TextView tv_chance_win_num;
    private TextView tv_chances_overdue_last_refresh_time;
    private TextView tv_chances_upcoming_last_refresh_time;
    private TextView tv_commit_amount;
    private TextView tv_completion_rate;
    private TextView tv_contract_performance_last_refresh_time;
    private TextView tv_deal_contract_money;
    private TextView tv_deal_contract_money_unit;
    private TextView tv_deal_contract_num;
    private TextView tv_deal_payment_money;
    private TextView tv_deal_payment_money_unit;
    private TextView tv_follow_email_num;
    private TextView tv_follow_phone_num;
    private TextView tv_follow_visit_num;
    private TextView tv_forecast_last_refresh_time;
    private TextView tv_forecast_time;
    private TextView tv_left_days;
    private TextView tv_my_event_null;
    private TextView tv_my_record_null;
    private TextView tv_my_tasks_null;
    private TextView tv_no_chances_overdue;
    private TextView tv_no_chances_upcoming;
    private TextView tv_ordinary_performance;
    private TextView tv_performance_time;
    private TextView tv_performance_unit;
    private TextView tv_signed_bill_amount;
    private TextView tv_target_amount;
    private TextView tv_target_amount_margin;
    private int unsolve_task_num;
    private String unsolve_task_totalCount;
    ImageView weichuli_99;
    TextView weichuli_line;
    LinearLayout weichuli_ll;
    TextView weichuli_num;
    ImageView yuqi_99;
    TextView yuqi_line;
    LinearLayout yuqi_ll;
    TextView yuqi_num;
    View view = null;
    View gongGaoView = null;
    /**
     * Read once when the fragment object is constructed; a language change made later is not
     * picked up by this instance.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * "0"/"1" style flags for whether each module is on the configured page; they start as "0"
     * until the configuration is read.
     */
    private String isCreateExist = "0";
    private String isTaskExist = "0";
    private String isEventExist = "0";
    private String isRecordExist = "0";
    private String isChanceUpcomingExist = "0";
    private String isChanceOverdueExist = "0";
    NewCreatTable createtable = new NewCreatTable();
    /**
     * Task filter starts on upcoming tasks.
     */
    private String task_type = "future_task";
    private List<newsBueainfoListBean.newsBean> lists = new ArrayList<>();
    /**
     * Default period for the funnel, contract and payment charts; all three start on "month".
     */
    private String timeSampleLoudou = "month";
    private List<String> nameList = new ArrayList<>();
    private List<String> moneyList = new ArrayList<>();
    private String timeLineSample = "month";
    /**
     * Cache keys for the contract and payment lists; they must stay distinct so one list does not
     * overwrite the other.
     */
    private String CONTRACTSCACHE = "home_contracts";
    private List<String> nameMList = new ArrayList<>();
    private List<String> moneyMList = new ArrayList<>();
    private String timeLineMoney = "month";
    private String MONEYCACHE = "home_money";
    private boolean iscanNew = true;
    /**
     * Filled from string resources in init; empty until then.
     */
    private String no_news = "";
    private String cant_news = "";

    /**
     * Setup order matters: this is registered as a draft-save listener first, the news strings are
     * loaded before any module can use them, and the guide event and refresh callback are posted
     * only after views and listeners exist.
     */
    @Override
    public void init() {
        super.init();
        // Makes this fragment a receiver of draft-save callbacks for the main page.
        NewCreateSaveIml.getInstance().addSaveDataMain(this);
        // Resolved once here and reused, so mContext must already be set when init runs.
        no_news = mContext.getString(R.string.news_no);
        cant_news = mContext.getString(R.string.news_error);
        initHeaderBar();
        register();
        isLogin();
        initAddViewParams();
        initRefresh();
        MessageSetNCL();
        initData();
        initTopData();

        initAnimation();

        initAllViewModules();

        initCreatingModuleItemListener();
        // Posted after every module and listener is in place, so anything reacting to the home
        // guide finds the page built.
        EventEngine.post(new Guideevent(true, "home"));
        // Registers this as the task-refresh callback; a later registration replaces the reference
        // held there.
        BeauInfoShareSet.getInstance().setrefTaskModel(this);

    }

    private void initTopData() {
        // Logs the shortcut request URL together with the server binding.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=getHomePageShortcuts&binding=", RunTimeManager.getInstance().getServerBinding());
        Map<String, Object> map = new HashMap<String, Object>();
        // The service name selects the shortcut endpoint; the binding identifies the current
        // session.
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getHomePageShortcuts");
        // The response arrives asynchronously, so by then the fragment may already be detached.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Without an activity the views and mContext below must not be touched; the
                // response is dropped.
                if (getActivity() == null)
                    return;

                JsonObject<Object> body = response.body();
                // Retrofit returns a null body for unsuccessful responses and empty bodies; there
                // is nothing to show then.
                if (body == null)
                    return;
                MainTopEntity mEntity = JsonUtil.fromJson(body, MainTopEntity.class);
                List<MainTopEntity.DataBean> mList = mEntity.getData();
                // A null or empty shortcut list hides the whole top bar instead of showing an
                // empty grid.
                if (mList != null && mList.size() > 0) {
                    ll_top_container1.setVisibility(View.VISIBLE);
                    // The list and adapter are replaced on every response, so repeated calls never
                    // append duplicates.
                    topGridData = mList;
                    topAdapter = new HomeTopAdapter(mContext, topGridData);
                    // One column per shortcut keeps them in a single row, e.g. 4 shortcuts give 4
                    // columns.
                    home_top_gridview.setNumColumns(topGridData.size());
                    home_top_gridview.setAdapter(topAdapter);
                    home_top_gridview.setOnItemClickListener(HomeFragment.this);
                    // The pending approval count is only requested once there is a shortcut grid
                    // to show it in.
                    requestApprovalPendingNum();
                } else {
                    ll_top_container1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Failure leaves the previous grid data untouched and hands off to topshipei.
                topshipei();
            }
        });
    }

    /**
     * Backing list for the shortcut grid, replaced wholesale by each successful response.
     */
    List<MainTopEntity.DataBean> topGridData = new ArrayList<MainTopEntity.DataBean>();
    private HomeTopAdapter topAdapter;
    public boolean isShowCallView = true;
    private JSONArray filterList = new JSONArray();

    private int positionSelect = 0;
    List<MyTaskBean> listjijiang = new ArrayList<>();
    List<MyTaskBean> listweichuli = new ArrayList<>();
    List<MyTaskBean> listyuqi = new ArrayList<>();
    List<MyTaskBean> listevent = new ArrayList<>();
    /**
     * Funnel filter, starting on all records.
     */
    public String louType = "all";
    /**
     * Cache flags stored as the strings "true"/"false", not booleans.
     */
    public String isCahceContracts = "false";
    public String isCahceMoney = "false";
    public String isCahceLoudou = "false";
}
