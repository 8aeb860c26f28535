/*
 * Home page fragment that fetches its module list from the server and adds one view per enabled
 * module to a vertical container. Each module then loads its own data. Responses are kept as raw
 * JSON: most go into slots of one shared firstPageDB row, the rankings into preferences and
 * myInformationDB, the funnel into CCChatDB, and prefetched create forms into NewCreatDB. String
 * flags of "0" and "1" decide whether the next request asks the server for a refreshed result, and
 * position fields pick the period each module shows; picker screens return through
 * onActivityResult and update them. Showing the page again, pull-to-refresh, bus events and
 * callbacks from the draft and task managers all lead back into the same request methods. Separate
 * flows handle quick record creation, importing a phone contact into a new record, and calling a
 * record's number and then logging the call as a finished task.
 */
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
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.RotateAnimation;
import android.widget.Toast;
import anet.channel.util.Utils;
import butterknife.ButterKnife;
import checkauto.camera.com.util.SharedPreferencesHelper;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.google.gson.Gson;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.AutoHeightViewPager;
import com.fenvanix.mobile.adapter.ExamplePagerAdapter;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.view.activity.HomeDialogActivity;
import com.fenvanix.mobile.view.fragment.GongGaoFragment;
import com.fenvanix.mobile.widget.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenvanix.mobile.entity.home.HomeForecastEntity;
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.util.datetime.AboutDateUtils;
import com.fenvanix.mobile.view.schedule.HomeBriefingSelectActivity;
import com.lidroid.xutils.exception.DbException;
import androidx.core.content.ContextCompat;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.view.activity.NewsListActivity;
import com.fenvanix.mobile.view.activity.TaskTypeActivity;
import com.fenvanix.mobile.view.activity.WebActivtiy;
import androidx.recyclerview.widget.GridLayoutManager;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.view.activity.StandardObjectsSettingActivity;
import com.fenvanix.mobile.view.activity.TouChuanBaoBiaoActivity;
import com.fenvanix.mobile.view.activity.TouChuanEventActivity;
import com.fenvanix.mobile.entity.home.HomeBriefingEntity;
import com.fenvanix.mobile.entity.home.HomeContractPerformanceEntity;
import com.fenvanix.mobile.util.dashboardutil.PxUtils;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.entity.home.MyTaskTypeBean;
import com.fenvanix.mobile.view.activity.YuyueActivity;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.WindowManager;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.entity.UserJurisdictionEntity;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import butterknife.OnClick;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.bean.mydaishenpi;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.view.activity.ChangeHoneActivity;
import com.google.gson.JsonSyntaxException;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import android.widget.ListAdapter;
import com.fenvanix.mobile.entity.home.ForecastCycle;
import com.fenvanix.mobile.view.activity.NewCreateListActivity;
import android.Manifest;
import android.provider.CallLog;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.mobile.entity.EventTaskEntity;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.BeauinfoIDBean;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.permissionx.guolindev.PermissionX;
import java.text.ParseException;

/**
 * Home page fragment: title bar, shortcut grid, pull-to-refresh container and configurable
 * modules. It registers itself as listener for the title bar, grid item clicks, draft saving and
 * task refresh, so it must stay attached while those sources can call back.
 *
 * The home tab. It handles pull-to-refresh, title bar clicks, top grid taps and event bus events,
 * and builds its module list from the cached configuration.
 *
 * 首页
 *
 * Home screen fragment. Builds the home modules (news, records, events, tasks and
 * announcements) and handles the task filter tabs.
 *
 * Home screen fragment. The part here loads the work briefing for one period, caches the raw
 * response in the home table, and fills the briefing views from it.
 *
 * Home screen fragment showing contract performance on a dashboard dial and a list of upcoming
 * opportunities, each cached as JSON in one firstPageDB row keyed "zentario_mobile_001_home".
 *
 * Home page fragment with four sections (upcoming chances, overdue chances, my events, recent
 * records) plus a news card. Each network response is cached as raw JSON in one FirstPageTable row
 * keyed "zentario_mobile_001_home", one slot per section: pagedata2 events, pagedata3 records,
 * pagedata5 overdue, pagedata6 upcoming.
 *
 * Home screen fragment. It shows today's events, the task badges and the quick-create objects.
 * Each block is loaded from the network and its response is cached in firstPageDB, so the Db
 * methods can rebuild the same views from the stored JSON.
 *
 * Home screen fragment that starts creation of tasks, events, contacts and other records, and
 * preloads data used to do this offline. Server calls go through getFilter with a serviceName, and
 * their responses are cached only when the app's open-cache setting is "true".
 *
 * Home screen fragment. It routes new-record creation, imports a picked phone contact into a
 * create form, keeps the task tab selection in step with stored preferences, and refreshes the
 * message and approval badges.
 *
 * Home screen with pull-to-refresh, optional modules, a contract ranking and a payments ranking.
 *
 * 主页fragment
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    /**
     * Title bar bound by ButterKnife. It reports left, right, search and create clicks back to
     * this fragment, and MessageSetNCL drives its notice badges. Several callbacks take a null
     * headerbar to mean the views were never bound, and return early.
     */
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Tapping it runs onViewClicked. That sets the config flag, so fragresume rebuilds every
     * module when the page is shown again.
     */
    @BindView(R.id.rl_configure_homepage)
    RelativeLayout rlConfigureHomepage;//											自定义布局修改
    /**
     * Passed to MyTasksAdapter in initData, so the task rows can show their prompt inside this
     * fragment's layout.
     */
    @BindView(R.id.toast_update)
    WeakPromptToast toastUpdate;

    /**
     * Parent of every module view. Each add method appends one inflated layout here with the
     * shared params, so modules appear in the order of the configuration list. A rebuild must call
     * removeAllViews first because the add methods only append.
     */
    @BindView(R.id.ll_module_container)
    LinearLayout llModuleContainer;
    /**
     * Scroll view tested by checkCanDoRefresh, so a pull starts only when this view is at its top.
     * isRefreshCompleted scrolls it back up after each refresh.
     */
    @BindView(R.id.sv_home)
    ScrollView svHome;


    //滑屏容器
    @BindView(R.id.fl_home_refresh)
    PtrClassicFrameLayout flHomeRefresh;
    /**
     * Shown by showLoadingView while the refresh container is hidden; isRefreshCompleted makes the
     * container visible again.
     */
    @BindView(R.id.iv_home_loading)
    ImageView ivHomeLoading;
    /**
     * Toast that saveDataMain shows when the draft-save manager reports a save.
     */
    @BindView(R.id.saving_draft)
    SavingNoNetworkToast savingDraft;
    /**
     * Tapping this area closes the phone number panel and resets isShowCallView, so the next tap
     * on a record with several numbers opens the panel again.
     */
    @BindView(R.id.call_phone_disview)
    View callPhoneDisview;

    /**
     * Shortcut grid. Its column count is set to the number of shortcuts, so they share one row,
     * and its item taps come to onItemClick.
     */
    @BindView(R.id.home_top_gridview)
    GridView home_top_gridview;

    /**
     * Panel listing a record's phone numbers. It is used only for records with more than one
     * number, and callPhone opens and closes it through isShowCallView.
     */
    @BindView(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    /**
     * Number list inside the panel. Each callPhone call with several numbers replaces its item
     * listener with one bound to that record's numbers.
     */
    @BindView(R.id.call_phone_listview)
    ListView callPhoneListview;
    /**
     * Adapter of the number list; callPhone swaps its data for the tapped record's numbers.
     */
    CallPhoneAdapter calladapter;
    /**
     * Name and number read from a contact picked with request code 666. Spaces are stripped from
     * both, and the number becomes an empty string when the contact has none.
     */
    protected String username;
    protected String usernumber;
    /**
     * Built lazily by callPhone and reused to say that a record has no phone number.
     */
    public MakeTureDialog makeDialog;
    /**
     * Confirm-call dialog, rebuilt on each callPhone call for a record with numbers. Its right
     * button dials the value held in numbers.
     */
    private BackTrueDialog callDialog;
    /**
     * Asks after a call whether to log it. tiaozhuan or its ignore button closes it.
     */
    private TongYongDialog jiludianhuaDialog;
    @BindView(R.id.tishi)
    FrameLayout tishi;

    //获取电话本联系人姓名电话

    private Cursor phone;
    /**
     * Holds the picked-contact query in onActivityResult. It is closed as soon as the name and id
     * are read.
     */
    private Cursor cursor;
    /**
     * Wrapper of the shortcut grid. It is hidden when the server returns no shortcuts and shown
     * for a non-empty list or the built-in fallback.
     */
    @BindView(R.id.ll_top_container1)
    RelativeLayout ll_top_container1;

    // 首页引导页
    @BindView(R.id.fl_guide_home) FrameLayout flGuideHome;
    /**
     * Second step of the home guide. Tapping it hides the whole guide and stores guideHome as
     * true.
     */
    @BindView(R.id.rl_guide_config_homepage)
    RelativeLayout rlGuideConfigHomepage;
    /**
     * First step of the home guide. Tapping it hides this step and shows the configuration step.
     */
    @BindView(R.id.rl_guide_module_refresh)
    RelativeLayout rlGuideModuleRefresh;
    /**
     * Focus target that comeToTopLine uses to keep the scroll view at its top after a refresh.
     */
    @BindView(R.id.tv_top_line)
    TextView tvTopLine;

    private final static int BRIEFING_REQUEST_CODE = 1;
    private final static int PERFORMANCE_REQUEST_CODE = 2;
    private final static int PERFORMANCE_REQUEST_SEASON_CODE = 4;
    private final static int FORECAST_REQUEST_CODE = 3;
    private static final String BRIEFING = "briefing";//决策简报
    private static final String CHANCE_UPCOMING = "chance_upcoming";
    private static final String CHANCE_OVERDUE = "chance_overdue";
    private static final String CONTRACT_PERFORMANCE = "contract_performance";
    private static final String CONTRACT_PERFORMANCE_SEASON = "contract_performance_season";
    private static final String FORECAST = "forecast";
    private final static int FAST_CLICK_DELAY_TIME = 1000;



    /**
     * Record types for the prefix last resolved by setHttp. createOtherObjects,
     * clickImportFromContactBook, clickNewContact and the contact-pick result all read it, so a
     * create tap acts on whichever answer arrived last.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    /**
     * Created in initData. After each successful configuration request it stores the module list
     * under HOME_TAG.
     */
    private CacheSettingUtil homeModuleUtil;
    private String HOME_MODULE_DATA = "homeModuleData";
    private String HOME_TAG = "homeModule";

    /**
     * Set from the forecast-period answer. It decides whether the performance module reads
     * mPerformancePosition (month, season, year) or mPerformanceSeasonPosition (season, year),
     * which cache slots it writes, and which picker its time row opens.
     */
    public String forecastTime = "0"; //0为月，1为季
    /**
     * Refresh flags hold "1" when the next request of that module should send isCahce=true, and
     * "0" otherwise. initRefresh raises them all on the first open of a day, and each module's
     * refresh icon raises its own flag.
     */
    public String isBriefingRefresh = "0";
    public String isPerformanceRefresh = "0";
    public String isForecastRefresh = "0";

    /**
     * The upcoming and overdue requests put this flag back to "0" as soon as their parameters are
     * built, so only one request per raise asks for refreshed data.
     */
    public String isUpcomingRefresh="0";//默认为不刷新0
    public String isOverdueRefresh="0";//默认为不刷新0
    /**
     * Index into mBriefingTimeList: 0 this week, 1 last week, 2 this month, 3 last month. It picks
     * the period parameter, the cache slot (pagedata7 to pagedata10), the bean that
     * showBriefingData reads and the period sent by the drill-down taps.
     */
    public int mBriefingPosition = 0;
    /**
     * 0 means month and 1 means season. It picks the period parameter, the cache slot (pagedata11
     * or pagedata12) and the bean that showForecastData reads.
     */
    public int mForecastPosition = 0;
    /**
     * In month mode the response is cached in pagedata13, pagedata14 or pagedata15 by this index.
     */
    public int mPerformancePosition = 0;//0为月度，1为季度，2为年度
    /**
     * Used only in season mode. Its two entries write pagedata14 and pagedata15, the same slots as
     * the season and year entries of mPerformancePosition.
     */
    public int mPerformanceSeasonPosition = 0;//0为季度，1为年度

    Boolean isFirstIn = true;
    private boolean canNewTask = true;
    private boolean canNewEvent = true;
    /**
     * Set to the tap time when a contact or lead create starts. The tap guard itself is iscanNew.
     */
    private long lastClickTime = 0L;//记录第一次点击的时间
    /**
     * Raw contacts table that selectData reads. uri_phone is the phone data table it joins by raw
     * contact id.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    /**
     * Last fix from initLocation, or the location manager's last known fix when locating fails.
     */
    private AMapLocation lastDBLocation;

    /**
     * One reusable navigation event posted on the bus. Each caller sets obj_id, and the top grid
     * also sets url, id, tab name and style. Fields set by an earlier post stay until another
     * caller overwrites them.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    private String KhmcIDs;
    private TextView NoDataTv;
    private TextView account_name;

    /**
     * Spin animation shared by every module's refresh icon; see initAnimation.
     */
    private Animation animation;
    private String approvalNum;
    /**
     * Ranking cache. getContractsData and getMoneyHttp store each raw response here with the
     * period name as the user id.
     */
    private myInformationDB bangDb ;

    private MyInformationTable bangTable ;
    private CenterDialog centerDialog;
    private double commitRate;
    private TextView conRefreshTime;
    private ContentResolver contentResolver;
    private HomeContractbean contractData;
    /** 合同榜单 */
    private TextView contractbangdan;
    /**
     * Dial of the contract performance module. Its percent is capped at 100, while the text beside
     * it shows the uncapped rate.
     */
    private DashboardView dashboardView;

    /**
     * Home cache helper. Module responses go into the shared table row, and setHttpDB also writes
     * rows keyed by an object prefix.
     */
    private firstPageDB db;
    /**
     * New-record URL built from the picked contact. The number goes into shouji when it has 11
     * characters and into dianhua otherwise.
     */
    private String drlxrurl;
    MyEventsAdapter eventAdapter;
    private String eventContent;
    private ForecastView forecastView;
    /**
     * Parsed total of the upcoming tab. setTaskModule compares it with 99 to decide whether to
     * show the badge.
     */
    private int future_task_num;
    /**
     * Total text of the upcoming tab as displayed. A parsed total above 99 is stored as "99".
     */
    private String future_task_totalCount;
    private TextView genjin_tv1;
    private TextView genjin_tv2;
    private TextView genjin_tv3;
    private TextView hetongname;
    private TextView jihuizongshu_tv;
    /**
     * Badge images and number views of the four tabs. A badge shows when its total is over 99, and
     * the filter_add drawable marks the selected tab.
     */
    ImageView jijiang_99;
    TextView jijiang_line;
    LinearLayout jijiang_ll;
    TextView jijiang_num;
    /**
     * Record-type count from the last setHttp response. It stays 0 until then, so
     * clickImportFromContactBook opens the system contact picker.
     */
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
    /**
     * Funnel record types from the last response, handed to the type picker (request 3048). It
     * stays null until the first funnel response.
     */
    private List<HomeLoudou> louBeanlist;
    /**
     * Funnel cache, keyed by period and record type.
     */
    private CCChatDB louDB;
    private SalesFunnelLayout louDou;
    private HomeLouDoubean louDouData;
    private TextView louDouTime;
    private TextView louDoutype;
    private List<HomeLouDoubean.LouDou> louList;
    private TextView louNoData;
    private LinearLayout louNodatatop;
    //缓存的数据
    private CCChatTable louTable;
    private TextView louText;
    private ListView lv_chances_overdue;
    private ListView lv_chances_upcoming;

    //我的事件
    private ListView lv_my_events;

    //我最近操作的 records
    private ListView lv_my_records;
    private ListView lv_my_tasks;
    /**
     * Set by selectData. It is true when no raw contact row could be read, and then
     * clickImportFromContactBook shows centerDialog instead of the contact picker.
     */
    private boolean lxrqx;
    private HomeContractsAdapters mAdapter;
    private String mBriefingLastTime;
    private ArrayList<TimeBean> mBriefingTimeList;
    private HomeChanceOverdueAdapter mChanceOverdueAdapter;
    private String mChanceOverdueLastTime;
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceOverdueList;//已过期数据
    private HomeChanceUpcomingAdapter mChanceUpcomingAdapter;
    private String mChanceUpcomingLastTime;

    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceUpcomingList;//预期签约的数据
    private String mContractPerformanceLastTime;
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    /**
     * Objects shown in the quick-create grid. Item taps look up their entry here by position, so
     * it must match what the adapter shows.
     */
    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList;
    private PopupWindow mCreatepop;
    /**
     * Id of the record being called. tijiaoBtn uses its first three characters to decide whether
     * the logged call is linked to it as the who side or as the related side.
     */
    private String mEntityId;


    ArrayList<MyEvent.EventBean> mEventList;
    private String mForecastLastTime;
    private ArrayList<TimeBean> mForecastTimeList;
    /**
     * Module configuration from the last non-empty response; it is cleared and refilled before
     * every rebuild.
     */
    private ArrayList<HomepageConfigurationEntity.HomeModule> mHomeModuleList;
    private HomeMoneysAdapters mMoneyAdapter;

    /**
     * 新建联系人/客户的地址
     */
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
    /**
     * Name of the called record. It goes into the logged task's subject and into the editor's
     * extras.
     */
    private String nametitle;
    /**
     * Stores prefetched new-record pages, keyed by record type id and object prefix.
     */
    NewCreatDB newDB ;
    private TextView newsContent;
    private TextView newsDate;
    private ImageView newsImage;
    /**
     * Link of the first news item. A tap on the news card passes it to the web screen through
     * AppContext.urlString.
     */
    private String newsLink;
    private TextView newsName;
    private TextView newsTitle;
    private LinearLayout newsbody;
    private TextView noDataContract;
    /**
     * Number chosen for the current call. getCallLog reports the newest log entry only when its
     * number equals this value.
     */
    private String numbers;
    private TextView opportunity_name;
    /**
     * Layout params shared by every module view. initAddViewParams sets their 15 px margins.
     */
    private ViewGroup.MarginLayoutParams params;
    private int percent;
    private double performancePercent; //仪表盘用
    /**
     * Uncapped completion rate shown as text. It is only reassigned when a rate is computed or the
     * 100% case applies.
     */
    private double performanceRate;
    private int postunsolve_task_num;
    private String postunsolve_task_totalCount;
    private ListView preContractList;
    private ListView preMoneytList;
    private RecyclerView rv_create_objects;
    private double signRate;

    /**
     * One table row is shared by every request. Each response fills its own slot (pagedata1 for
     * tasks, pagedata2 for events, pagedata4 for quick-create objects) and saves the whole row
     * under "zentario_mobile_001_home".
     */
    private FirstPageTable table;
    ImageView task_99;
    TextView task_line;
    LinearLayout task_ll;
    TextView task_num;


    /**
     * 我的任务Module
     */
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
    private TextView tv_chances_overdue_last_refresh_time;//过该业务机会日志刷新时间
    private TextView tv_chances_upcoming_last_refresh_time;//预期签约业务机会刷新时间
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

    /**
     * Last inflated module view. Each add method reassigns it, so it only refers to the module
     * being built at that moment.
     */
    View view = null;
    /**
     * Announcement module view. getGongGaoData fills it only while it is non-null.
     */
    View gongGaoView = null;
    /**
     * Language read once when the fragment is created. "en" selects English labels and fallback
     * data; any other value selects Chinese.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Presence flags hold "1" when configHomepage added the module. fragresume and onRefreshBegin
     * reload only the modules whose flag is "1".
     */
    private String isCreateExist = "0";
    /*
     * 在修改首页配置信息，完成后判断该模块是否需要刷新
     * */
    private String isTaskExist = "0";
    private String isEventExist = "0";
    private String isRecordExist = "0";
    private String isChanceUpcomingExist = "0";
    private String isChanceOverdueExist = "0";
    NewCreatTable createtable = new NewCreatTable();
    /**
     * Selected task tab: future_task, postunsolve_task, unsolve_task or todayStart_event. It
     * outlives module rebuilds, so a rebuilt task module reselects it through getJiaoD.
     */
    private String task_type = "future_task";
    /**
     * Every news item from the last response; the more icon hands it to the news list screen.
     */
    private List<newsBueainfoListBean.newsBean> lists= new ArrayList<newsBueainfoListBean.newsBean>();
    /**
     * Funnel period: month, season or year. Together with louType it names the response key, so
     * month and all read month_all.
     */
    private String timeSampleLoudou = "month";

    // 本月、上月、本季度、本年...
    private List<String> nameList = new ArrayList<>();
    /**
     * Amounts paired by index with nameList. Zero amounts are removed together with their names.
     */
    private List<String> moneyList = new ArrayList<>();


    /**
     * Contract ranking period. It is also the preferences key and the cache id under which that
     * period's response is stored.
     */
    private String timeLineSample = "month";
    private String CONTRACTSCACHE = "home_contracts";
    // 本月、上月、本季度、本年...
    private List<String> nameMList = new ArrayList<>();
    private List<String> moneyMList = new ArrayList<>();
    /**
     * Payment ranking period, used the same way as timeLineSample for the payment response.
     */
    private String timeLineMoney = "month";
    private String MONEYCACHE = "home_money";

    /**
     * Tap guard for contact and lead creation. The first tap clears it, and it is set back once
     * the permission request answers.
     */
    private boolean iscanNew = true;
    /**
     * Loaded from resources in init. The news card shows no_news when the list is empty, and
     * cant_news when news is not offered for the country code.
     */
    private String no_news = "";
    private String cant_news = "";

    /**
     * Setup order matters. Header listeners come first, then bus registration, the login flag and
     * the shared module params. The refresh flags are set before any module request reads them,
     * and the adapters exist before any module attaches them. The shortcut row, the spinner and
     * the module configuration request follow, with the create-grid listener attached last.
     */
    @Override
    public void init() {
        super.init();
        // Registers for draft-save callbacks, which arrive in saveDataMain. onDestroy removes the
        // registration.
        NewCreateSaveIml.getInstance().addSaveDataMain(this);
        no_news = mContext.getString(R.string.news_no);
        cant_news = mContext.getString(R.string.news_error);
        initHeaderBar();
        register();
        isLogin();
        initAddViewParams();
        // The refresh flags are decided before initAllViewModules, so the first module requests of
        // the day send isCahce=true.
        initRefresh();
        MessageSetNCL();
        initData();
        initTopData();

        initAnimation();

        initAllViewModules();

        initCreatingModuleItemListener();
        EventEngine.post(new Guideevent(true, "home"));
        // Registers for task refresh callbacks, which arrive in refTask.
        BeauInfoShareSet.getInstance().setrefTaskModel(this);

    }

    /**
     * Loads the shortcut row. A non-empty list replaces topGridData and then asks for the pending
     * approval count for the badge. An empty list hides the row, and a failed call falls back to
     * topshipei. A null body leaves the row as it was.
     */
    private void initTopData() {
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=getHomePageShortcuts&binding=", RunTimeManager.getInstance().getServerBinding());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getHomePageShortcuts");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The answer can arrive after the fragment has left its activity; no view is
                // touched then.
                if (getActivity() == null)
                    return;

                JsonObject<Object> body = response.body();
                if (body == null)
                    return;
                MainTopEntity mEntity = JsonUtil.fromJson(body, MainTopEntity.class);
                List<MainTopEntity.DataBean> mList = mEntity.getData();
                if (mList != null && mList.size() > 0) {
                    ll_top_container1.setVisibility(View.VISIBLE);
                    topGridData = mList;
                    topAdapter = new HomeTopAdapter(mContext, topGridData);
                    // One column per shortcut keeps every entry in one row: four shortcuts give
                    // four columns.
                    home_top_gridview.setNumColumns(topGridData.size());
                    home_top_gridview.setAdapter(topAdapter);
                    home_top_gridview.setOnItemClickListener(HomeFragment.this);
                    // The count is asked for only now, because it is pushed into topAdapter, which
                    // exists from this point.
                    requestApprovalPendingNum();
                } else {
                    ll_top_container1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                topshipei();
            }
        });
    }

    /**
     * Shortcuts currently in the grid. onItemClick reads it by position, so it must be the same
     * list the adapter holds.
     */
    List<MainTopEntity.DataBean> topGridData = new ArrayList<MainTopEntity.DataBean>();
    //顶层动态布局
    private HomeTopAdapter topAdapter;
    /**
     * True when the next tap on a record with several numbers should open the number panel; each
     * such tap flips it.
     */
    public boolean isShowCallView = true;
    /**
     * Announcement groups from the last bulletin response; the key of each entry becomes a tab.
     */
    private JSONArray filterList = new JSONArray();
    /**
     * Last tapped announcement tab. It is selected again on the indicator when the tabs are
     * rebuilt.
     */
    private int positionSelect = 0;

    /**
     * Lists of the four tabs from the last tasks response: upcoming, unhandled, overdue and
     * today's events. setTaskModule copies the chosen one into mTaskList.
     */
    List<MyTaskBean> listjijiang = new ArrayList<>();
    List<MyTaskBean> listweichuli = new ArrayList<>();
    List<MyTaskBean> listyuqi = new ArrayList<>();
    List<MyTaskBean> listevent = new ArrayList<>();

    /**
     * Funnel record type id sent as recordtypeId; the value all stands for every type.
     */
    public String louType="all";
    /**
     * These values are sent as they are as the isCahce parameter of the ranking and funnel
     * requests. The contract and payment requests set theirs back to "false" once sent.
     */
    public String isCahceContracts = "false";
    public String isCahceMoney = "false";
    public String isCahceLoudou = "false";

    /**
     * Fallback for a failed shortcut request. It parses built-in JSON with four fixed shortcuts,
     * in English when mEns is en and in Chinese otherwise, and binds them exactly like a server
     * answer.
     */
    private void topshipei() {
        //顶部快捷入口的固定JSON数据
        String topjson = "en".equals(mEns) ? "{\"result\":true,\"returnInfo\":\"\",\"returnCode\":\"1\",\"data\":[{\"tabname\":\"Scan\",\"objId\":\"cloudcc_mobile_007\",\"obj_id\":\"cloudcc_mobile_007\",\"mobileimg\":\"\",\"name\":\"Scan\",\"tabStyle\":\"cloudtab9\",\"tab_style\":\"cloudtab9\",\"remark\":null,\"sortorder\":\"1\",\"id\":\"cloudcc_mobile_007\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Scan\",\"isshow\":\"true\"},{\"tabname\":\"Calendar\",\"objId\":\"cloudcc_mobile_005\",\"obj_id\":\"cloudcc_mobile_005\",\"mobileimg\":\"\",\"name\":\"Activities\",\"tabStyle\":\"cloudtab8\",\"tab_style\":\"cloudtab8\",\"remark\":null,\"sortorder\":\"2\",\"id\":\"cloudcc_mobile_005\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Calendar\",\"isshow\":\"true\"},{\"tabname\":\"Map\",\"objId\":\"cloudcc_mobile_016\",\"obj_id\":\"cloudcc_mobile_016\",\"mobileimg\":\"\",\"name\":\"Map\",\"tabStyle\":\"cloudtab18\",\"tab_style\":\"cloudtab18\",\"remark\":null,\"sortorder\":\"3\",\"id\":\"cloudcc_mobile_016\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Map\",\"isshow\":\"true\"},{\"tabname\":\"Approve\",\"objId\":\"cloudcc_mobile_006\",\"obj_id\":\"cloudcc_mobile_006\",\"mobileimg\":\"\",\"name\":\"Approvals\",\"tabStyle\":\"cloudtab10\",\"tab_style\":\"cloudtab10\",\"remark\":null,\"sortorder\":\"4\",\"id\":\"cloudcc_mobile_006\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Approve\",\"isshow\":\"true\"}]}"
                : "{\"result\":true,\"returnInfo\":\"\",\"returnCode\":\"1\",\"data\":[{\"tabname\":\"扫一扫\",\"objId\":\"cloudcc_mobile_007\",\"obj_id\":\"cloudcc_mobile_007\",\"mobileimg\":\"\",\"name\":\"Scan\",\"tabStyle\":\"cloudtab9\",\"tab_style\":\"cloudtab9\",\"remark\":null,\"sortorder\":\"1\",\"id\":\"cloudcc_mobile_007\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"扫一扫\",\"isshow\":\"true\"},{\"tabname\":\"日历\",\"objId\":\"cloudcc_mobile_005\",\"obj_id\":\"cloudcc_mobile_005\",\"mobileimg\":\"\",\"name\":\"Activities\",\"tabStyle\":\"cloudtab8\",\"tab_style\":\"cloudtab8\",\"remark\":null,\"sortorder\":\"2\",\"id\":\"cloudcc_mobile_005\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"日历\",\"isshow\":\"true\"},{\"tabname\":\"签到\",\"objId\":\"cloudcc_mobile_016\",\"obj_id\":\"cloudcc_mobile_016\",\"mobileimg\":\"\",\"name\":\"Map\",\"tabStyle\":\"cloudtab18\",\"tab_style\":\"cloudtab18\",\"remark\":null,\"sortorder\":\"3\",\"id\":\"cloudcc_mobile_016\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"签到\",\"isshow\":\"true\"},{\"tabname\":\"审批\",\"objId\":\"cloudcc_mobile_006\",\"obj_id\":\"cloudcc_mobile_006\",\"mobileimg\":\"\",\"name\":\"Approvals\",\"tabStyle\":\"cloudtab10\",\"tab_style\":\"cloudtab10\",\"remark\":null,\"sortorder\":\"4\",\"id\":\"cloudcc_mobile_006\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"审批\",\"isshow\":\"true\"}]}";
        Gson gson = new Gson();
        MainTopEntity entity = gson.fromJson(topjson, MainTopEntity.class);

        // The failure can arrive after the views are gone.
        if (ll_top_container1 == null) {
            return;
        }
        ll_top_container1.setVisibility(View.VISIBLE);
        topGridData = entity.getData();
        topAdapter = new HomeTopAdapter(mContext, topGridData);
        home_top_gridview.setNumColumns(topGridData.size());
        home_top_gridview.setAdapter(topAdapter);
        home_top_gridview.setOnItemClickListener(HomeFragment.this);
        //代办消息请求
        requestApprovalPendingNum();

    }


    /**
     * Shows a custom toast with the wuquanxian_shouye text for 3000 ms. onItemClick uses it for
     * shortcuts whose isshow is not "true".
     */
    private void toast_crying() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
        titles.setText(R.string.wuquanxian_shouye);
        ToastUtil toastUtil1 = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
        toastUtil1.Indefinite(Utils.context, "", 3000).show();
    }

    /**
     * Sets 15 px margins on the container's own layout params object. That object is then passed
     * to every module's addView.
     */
    private void initAddViewParams() {
        params = (ViewGroup.MarginLayoutParams) llModuleContainer.getLayoutParams();
        params.setMargins(15, 15, 15, 15);
    }

    /**
     * Writes islogin=true into the islogin preferences each time the home page is set up.
     */
    public void isLogin() {
        Boolean isFirstIn = false;
        // commit writes synchronously and blocks until the
        // flag is on disk.
        SharedPreferences islogin = mContext.getSharedPreferences("islogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = islogin.edit();
        editor1.putBoolean("islogin", true);
        editor1.commit();
    }


    /**
     * Sets up the pull header and checks for the first open of the day. HOMERE holds the time of
     * the last forced refresh; its default of 1000 ms after the epoch is never today, so a fresh
     * install forces one. If the stored time is not today, every refresh flag is raised and the
     * current time is stored, so later opens that day do not force a refresh.
     */
    private void initRefresh() {
        //延时1秒
        flHomeRefresh.setLoadingMinTime(1000);
        flHomeRefresh.setPtrHandler(this);
        PtrClassicDefaultHeader PtrClassicDefaultHeader = new PtrClassicDefaultHeader(mContext);
        PtrClassicDefaultHeader.setLastUpdateTimeKey("refreshdowntwo");
        int[] colorResId = mContext.getResources().getIntArray(R.array.google_colors);
        flHomeRefresh.setHeaderView(PtrClassicDefaultHeader);
        flHomeRefresh.addPtrUIHandler(PtrClassicDefaultHeader);
        /*
        * 当天第一次打开首页时，各模块走刷新
        * */
        boolean login = DateUtils.isToday(SharedPreferencesHelper.getLong(getActivity(), "HOMERE", 1000));
        if (!login) {
            //刷新转换图加载
            isBriefingRefresh = "1";
            isPerformanceRefresh = "1";
            isForecastRefresh = "1";
            isUpcomingRefresh = "1";
            isOverdueRefresh = "1";
            isCahceMoney = "true";
            isCahceContracts = "true";
            isCahceLoudou = "true";
            //保存当前时间
            SharedPreferencesHelper.putLong(getActivity(), "HOMERE", DateUtils.getLongNow());

        }
    }




    /**
     * Creates the adapters and their lists before any module is built. The module methods attach
     * these adapters, and later responses clear and refill the same list objects, so the lists
     * must never be swapped for new ones.
     */
    private void initData() {

        calladapter = new CallPhoneAdapter(mContext);
        callPhoneListview.setAdapter(calladapter);
        callPhoneDisview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallView = true;
            }
        });
        mHomeModuleList = new ArrayList<>();

        // Cache used by requestHomeModuleData to store the configuration under HOME_TAG.
        homeModuleUtil = new CacheSettingUtil(getContext(), HOME_MODULE_DATA);

        initTimeRangeList();

        mCreateObjectsList = new ArrayList<>();
        mCreateObjectsAdapter = new DefaultCreateObjectsAdapter(mContext, mCreateObjectsList);

        mTaskList = new ArrayList<>();
        tasksAdapter = new MyTasksAdapter(mTaskList,toastUpdate, mContext);

        mEventList = new ArrayList<>();
        eventAdapter = new MyEventsAdapter(mEventList, mContext);

        mRecordList = new ArrayList<>();
        myRecordsAdapter = new MyDefaultRecordsAdapter(mRecordList, mContext);

        mChanceOverdueList = new ArrayList<>();
        mChanceOverdueAdapter = new HomeChanceOverdueAdapter(mChanceOverdueList, mContext);

        mChanceUpcomingList = new ArrayList<>();
        mChanceUpcomingAdapter = new HomeChanceUpcomingAdapter(mChanceUpcomingList, mContext);

    }

    /**
     * Builds the period labels that the pickers show and that results read back by index. Their
     * order must match the period mapping of the requests: briefing 0 to 3 is this week, last
     * week, this month, last month; performance is month, quarter, year; the season variant is
     * quarter, year; forecast is month, quarter.
     */
    private void initTimeRangeList() {
        if ("en".equals(mEns)) {
            /*
            * 经营简报
            * */
            mBriefingTimeList = new ArrayList<>();
            mBriefingTimeList.clear();
            mBriefingTimeList.add(new TimeBean("This Week", "false"));
            mBriefingTimeList.add(new TimeBean("Last Week", "false"));
            mBriefingTimeList.add(new TimeBean("This Month", "false"));
            mBriefingTimeList.add(new TimeBean("Last Month", "false"));
            /*
            * 业绩回款
            * */
            mPerformanceTimeList = new ArrayList<>();
            mPerformanceTimeList.clear();
            mPerformanceTimeList.add(new TimeBean("This Month", "false"));
            mPerformanceTimeList.add(new TimeBean("This Quarter", "false"));
            mPerformanceTimeList.add(new TimeBean("This Year", "false"));
            /*
            * 赚钱助手
            * */
            mPerformanceSeasonTimeList = new ArrayList<>();
            mPerformanceSeasonTimeList.clear();
            mPerformanceSeasonTimeList.add(new TimeBean("This Quarter", "false"));
            mPerformanceSeasonTimeList.add(new TimeBean("This Year", "false"));
            /*
            * 预测目标
            * */
            mForecastTimeList = new ArrayList<>();
            mForecastTimeList.clear();
            mForecastTimeList.add(new TimeBean("This Month", "false"));
            mForecastTimeList.add(new TimeBean("This Quarter", "false"));
        } else {
            /*
            * 经营简报
            * */
            mBriefingTimeList = new ArrayList<>();
            mBriefingTimeList.clear();
            mBriefingTimeList.add(new TimeBean("本周", "false"));
            mBriefingTimeList.add(new TimeBean("上周", "false"));
            mBriefingTimeList.add(new TimeBean("本月", "false"));
            mBriefingTimeList.add(new TimeBean("上月", "false"));
            /*
            * 业绩回款
            * */
            mPerformanceTimeList = new ArrayList<>();
            mPerformanceTimeList.clear();
            mPerformanceTimeList.add(new TimeBean("本月", "false"));
            mPerformanceTimeList.add(new TimeBean("本季度", "false"));
            mPerformanceTimeList.add(new TimeBean("本年", "false"));
            /*
            * 赚钱助手
            * */
            mPerformanceSeasonTimeList = new ArrayList<>();
            mPerformanceSeasonTimeList.clear();
            mPerformanceSeasonTimeList.add(new TimeBean("本季度", "false"));
            mPerformanceSeasonTimeList.add(new TimeBean("本年", "false"));
            /*
            * 预测目标
            * */
            mForecastTimeList = new ArrayList<>();
            mForecastTimeList.clear();
            mForecastTimeList.add(new TimeBean("本月", "false"));
            mForecastTimeList.add(new TimeBean("本季度", "false"));
        }
    }


    /**
     * Refresh icon spin: one full turn about the icon's centre in 500 ms at a steady speed,
     * repeated twice more, so a tap spins for 1500 ms. fillAfter keeps the final frame, which is
     * the starting angle again.
     */
    private void initAnimation() {
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);//设置动画持续时间
        animation.setRepeatCount(2);//设置重复次数
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }

    /**
     * Registers this fragment for the title bar's click and create callbacks, passes 1 to the
     * search and create visibility setters, sets the home title and hands the bar to the base
     * class.
     */
    private void initHeaderBar() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarCreateClickListener(this);
        headerbar.setSearchGoneView(1);
        headerbar.setCreateGoneView(1);
        //首页标题栏设置名称
        headerbar.setTitle(mContext.getString(R.string.home_page_title));
        setHeader(headerbar, this);
    }

    //  注销事件
    @Override
    public void onDestroy() {
        // Undoes both registrations made in init, so the bus and the save manager stop calling a
        // destroyed fragment.
        super.onDestroy();
        unRegister();
        NewCreateSaveIml.getInstance().removeSaveDataMain(this);
    }

    //  注册事件
    @Override
    public void register() {
        EventEngine.register(this);
    }

    //  反注册事件
    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Left title button opens TaoYijiFragActivity with a fixed object code.
     */
    @Override
    public void onClickLeft(View view) {
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");

    }

    /**
     * Right title button posts a MenuToggleEvent on the bus for the host to handle.
     */
    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    /**
     * Opens search with the host's menu list as the sort.filter extra. The cast requires the host
     * to be MainUIActivity.
     */
    @Override
    public void onClickSearch(View view) {
        menusend = new ArrayList<>();
        menusend = ((MainUIActivity) mContext).getSendmenus();
        Intent searchintent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        searchintent.putExtras(bundle);
        startActivity(searchintent);
    }


    /**
     * Creates the cache helpers before init runs, because module responses write through table and
     * db. The table row gets the fixed home id, so every module shares one row.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind((Activity) mContext);
        NewCreateSaveIml.getInstance().addSaveDataMain(this);

        db = new firstPageDB(mContext);
        newDB = new NewCreatDB(mContext);

        table = new FirstPageTable();
        // Cache rows for this page are keyed by the fixed id "zentario_mobile_001_home".
        table.setObjectId("zentario_mobile_001" + "_home");

        // Funnel cache row and helper; bangTable and bangDb are the ranking cache.
        louTable = new CCChatTable();
        louDB = new CCChatDB(mContext);

        bangTable = new MyInformationTable();
        bangDb = new myInformationDB(mContext);
    }


    /**
     * When the fragment is shown after being hidden, fragresume updates the badges and modules. A
     * null headerbar means the views were never bound, so nothing runs then.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (headerbar == null) {
            return;
        }
        if (!hidden) {
            fragresume();
        }
    }

    /**
     * ViewPager visibility route to the same fragresume refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            fragresume();
        }

    }

    /**
     * Runs each time the page becomes visible. It always updates the approval badge, and rebuilds
     * every module if the configuration page was opened. It then reloads records, tasks, events
     * and both chance lists when their presence flag is "1"; records also reload when another
     * screen set the record-page flag, which is cleared here.
     */
    public void fragresume() {
        //请求待办数
            requestApprovalPendingNum();

        // The flag is cleared before the rebuild, so one visit to the configuration page causes
        // exactly one rebuild.
        if ("1".equals(RunTimeManager.getInstance().getIsToConfigPage())) {
            RunTimeManager.setIsToConfigPage("0");
            // The old views go first, because initAllViewModules only appends.
            llModuleContainer.removeAllViews();
            initAllViewModules();

        }
        if ("1".equals(isRecordExist) || "1".equals(RunTimeManager.getInstance().getIsToRecordPage())) {
            RunTimeManager.setIsToRecordPage("0");
            requestMyRecords();
        }
        if ("1".equals(isTaskExist)) {
            String idStr = "future_task,postunsolve_task,unsolve_task,todayStart_event";
            requestMyTasks(idStr);
        }
        if ("1".equals(isEventExist)) {
            requestMyEvents();
        }
        if ("1".equals(isChanceOverdueExist)) {
            requestOverdueChances();
        }
        if ("1".equals(isChanceUpcomingExist)) {
            requestUpcomingChances();
        }



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 请求所有模块
     */
    private void initAllViewModules() {
        // Hides the content behind the loading image until the configuration answer completes the
        // refresh.
        showLoadingView();
        requestHomeModuleData();
    }

    /**
     * Fetches the module configuration. A non-empty list is cached, copied into mHomeModuleList
     * and turned into views by configHomepage, which completes the refresh. An empty list or a
     * failed call clears the container and completes the refresh, leaving a page without modules.
     * A null body returns before either step.
     */
    private void requestHomeModuleData() {
        Map<String, Object> param = new HashMap<>();
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("serviceName", "queryMainPageComponent");
        CCData.INSTANCE.getPartnerService().getFilter(param).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Skips the answer when the fragment is detached or its view is gone.
                if (!isAdded() || getView() == null) return;
                JsonObject<Object> body = response.body();
                if (body == null) return;
                HomepageConfigurationEntity homepageConfigurationEntity = (HomepageConfigurationEntity) JsonUtil.fromJson(body, HomepageConfigurationEntity.class);
                List<HomepageConfigurationEntity.HomeModule> modules = homepageConfigurationEntity.data;
                if (modules != null && modules.size() > 0) {
                    //缓存模块信息
                    homeModuleUtil.setModuleConfigurationData(HOME_TAG, modules);
                    // Drops the previous modules so the list mirrors this answer only.
                    if (mHomeModuleList != null && mHomeModuleList.size() > 0) mHomeModuleList.clear();
                    mHomeModuleList.addAll(modules);
                    if (llModuleContainer != null) llModuleContainer.removeAllViews();
                    configHomepage(mHomeModuleList);
                } else {
                    isRefreshCompleted();
                    if (llModuleContainer != null) llModuleContainer.removeAllViews();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                isRefreshCompleted();
                if (llModuleContainer != null) llModuleContainer.removeAllViews();
            }
        });
    }

    /**
     * Adds one module per enabled entry, in list order; ids are matched exactly and unknown ids
     * are ignored. The create, task, event, record and both chance modules also get a presence
     * flag for fragresume and onRefreshBegin. The news module also needs a country code that is
     * non-empty and not CN. The refresh is marked complete after the loop.
     */
    private void configHomepage(List<HomepageConfigurationEntity.HomeModule> list) {
        for (int i = 0; i < list.size(); i++) {
            HomepageConfigurationEntity.HomeModule homeModule = list.get(i);
            String id = homeModule.id;
            String isshow = homeModule.isshow;
            if ("mobileMainPonent001".equals(id) && "true".equals(isshow)) {
                AddBriefingModule();
            } else if ("mobileMainPonent002".equals(id)) {
                if ("true".equals(isshow)) {
                    isCreateExist = "1";
                    addCreateModule();
                } else {
                    isCreateExist = "0";
                }
            } else if ("mobileMainPonent003".equals(id)) {
                if ("true".equals(isshow)) {
                    isTaskExist = "1";
                    addTaskModule();
                } else {
                    isTaskExist = "0";
                }
            } else if ("mobileMainPonent004".equals(id)) {
                if ("true".equals(isshow)) {
                    isEventExist = "1";
                    addEventModule();
                } else {
                    isEventExist = "0";
                }
            } else if ("mobileMainPonent005".equals(id)) {
                if ("true".equals(isshow)) {
                    isRecordExist = "1";
                    addRecordModule();
                } else {
                    isRecordExist = "0";
                }
            } else if ("mobileMainPonent0021".equals(id) && "true".equals(isshow)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode()))
                    addNewsModule();
            } else if ("mobileMainPonent006".equals(id) && "true".equals(isshow)) {
                addContractRankingModule();
            } else if ("mobileMainPonent007".equals(id) && "true".equals(isshow)) {
                addPaymentRankingModule();
            } else if ("mobileMainPonent008".equals(id) && "true".equals(isshow)) {
                addContractPerformanceModule();
            } else if ("mobileMainPonent009".equals(id) && "true".equals(isshow)) {
                addSalesFunnelModule();
            } else if ("mobileMainPonent010".equals(id) && "true".equals(isshow)) {
                addForecastModule();
            } else if ("mobileMainPonent012".equals(id)) {
                if ("true".equals(isshow)) {
                    isChanceOverdueExist = "1";
                    addOverdueChanceModule();
                } else {
                    isChanceOverdueExist = "0";
                }
            } else if ("mobileMainPonent011".equals(id)) {
                if ("true".equals(isshow)) {
                    isChanceUpcomingExist = "1";
                    addUpcomingChanceModule();
                } else {
                    isChanceUpcomingExist = "0";
                }
            } else if ("mobileMainPonent013".equals(id) && "true".equals(isshow)) {
                addGonggaoModule();
            }
        }
        isRefreshCompleted();
    }

    /**
     * Loads the announcement groups and builds a tab bar over a pager of GongGaoFragment pages.
     * The first tab is the full list, created with an empty group, and each group adds a tab
     * titled and filtered by its key. Nothing is built once the module view is gone, and a failed
     * call leaves the module empty.
     */
    private void getGongGaoData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupType", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody bodyTest = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonObject.toString());
        CCData.INSTANCE.getCCWSService().getBulletin(bodyTest).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && gongGaoView != null) {
                    com.alibaba.fastjson.JSONObject jsonResult = JsonUtils.parseJsonObject(response.body().toString());
                    com.alibaba.fastjson.JSONObject jsonData = JsonUtils.getJsonObject(jsonResult, "data");
                    filterList = JsonUtils.getJsonArray(jsonData, "filterList");
                    if (gongGaoView != null) {
                        MagicIndicator magicIndicator = (MagicIndicator) gongGaoView.findViewById(R.id.magic_indicator);
                        // 可以自适应高度的ViewPager
                        AutoHeightViewPager mViewPager = (AutoHeightViewPager) gongGaoView.findViewById(R.id.mViewPager);
                        List<String> title = new ArrayList<>();
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        if (null != filterList && filterList.size() > 0) {
                            // Runs once more than there are groups, so index 0 is the full-list
                            // tab and index i uses group i-1. Two groups A and B give the titles
                            // 全部, A, B and three pages.
                            for (int i = 0; i < filterList.size() + 1; i++) {
                                if (i == 0) {
                                    fragments.add(GongGaoFragment.newInstance(""));
                                } else {
                                    fragments.add(GongGaoFragment.newInstance(JsonUtils.getJsonString(JsonUtils.getJsonObject(filterList, i - 1), "key")));
                                    title.add(JsonUtils.getJsonString(JsonUtils.getJsonObject(filterList, i - 1), "key"));
                                }
                                if (i == 0) {
                                    title.add("全部");
                                }
                            }
                        }
                        mViewPager.setCurrentItem(0);
                        magicIndicator.setBackgroundColor(Color.WHITE);
                        CommonNavigator commonNavigator = new CommonNavigator(getContext());
                        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                            @Override
                            public int getCount() {
                                return title.size();
                            }

                            // Each title moves the pager to its page and remembers its index in
                            // positionSelect.
                            @Override
                            public IPagerTitleView getTitleView(Context context, final int index) {
                                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                                simplePagerTitleView.setText(title.get(index));
                                simplePagerTitleView.setTextSize(16);
                                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        positionSelect = index;
                                        mViewPager.setCurrentItem(index);
                                    }
                                });
                                return simplePagerTitleView;
                            }

                            @Override
                            public IPagerIndicator getIndicator(Context context) {
                                // Indicator of a fixed 24 dp width under the selected title.
                                LinePagerIndicator indicator = new LinePagerIndicator(context);
                                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                                indicator.setColors(Color.parseColor("#2D6CFC"));
                                return indicator;
                            }
                        });
                        magicIndicator.setNavigator(commonNavigator);
                        // Selects the last tapped tab again when the tabs are rebuilt.
                        magicIndicator.onPageSelected(positionSelect);
                        // Keeps the indicator and the pager in step while scrolling.
                        ViewPagerHelper.bind(magicIndicator, mViewPager);
                        // Pages are added through the child fragment manager, so they belong to
                        // this fragment.
                        mViewPager.setAdapter(new ExamplePagerAdapter(getChildFragmentManager(), fragments));
                        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The pager sizes itself to its content, so a new page asks for a
                                // layout pass once the switch has been applied.
                                mViewPager.post(() -> mViewPager.requestLayout());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                //获取公告列表失败
            }
        });
    }

    //支付排行榜条目
    public void addPaymentRankingModule() {
        // Payment ranking module. Its period row opens HomeDialogActivity with request code 2048,
        // and its refresh icon sets isCahceMoney to "true" before requesting. The first load uses
        // the current isCahceMoney, which initRefresh may have raised.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_money_ranking_list, null);
        textMoney = view.findViewById(R.id.textMoney);
        preMoneytList = (ListView) view.findViewById(R.id.testProgressListr);
        moneyNodata = view.findViewById(R.id.homeMoneyNodata);
        LinearLayout moneyLayout = view.findViewById(R.id.moneyLayout);
        moneyText = view.findViewById(R.id.tv_performance_time);
        moneyRefreshTime = view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        ImageView refreshMoney = view.findViewById(R.id.iv_contract_performance_refreshing);
        //条件选择
        moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", moneyText.getText().toString());
                intent.putExtra("money", "hk");
                startActivityForResult(intent, 2048);
            }
        });
//刷新时间
        String timeKey = getTime();
        // Shows the device time from getTime until a response replaces it with the server refresh
        // time.
        moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + timeKey);

        //刷新
        refreshMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshMoney.startAnimation(animation);
                //添加联网处理
                getTime();
                isCahceMoney = "true";
                getMoneyHttp();
            }
        });
        if(view != null){
            llModuleContainer.addView(view, params);
        }
        getMoneyHttp();
    }

    //合同排行榜
    public void addContractRankingModule() {
        // Contract ranking module, built like the payment module. Its period picker uses request
        // code 1048 and its refresh icon forces isCahceContracts.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_contracts_ranking_list, null);
        contractbangdan = view.findViewById(R.id.contractbangdan);
        preContractList = (ListView) view.findViewById(R.id.testProgressListr);
        noDataContract = view.findViewById(R.id.homeContractsNodata);
        timeLineCon = view.findViewById(R.id.tv_performance_time);
        conRefreshTime = view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        LinearLayout conLayout = view.findViewById(R.id.conLayout);
        ImageView refreshContract = view.findViewById(R.id.iv_contract_performance_refreshing);

        //刷新时间
        String timeKey = getTime();
        conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + timeKey);

        //刷新
        refreshContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContract.startAnimation(animation);
                //添加联网处理
                getTime();
                isCahceContracts = "true";
                getContractsData();
            }
        });

        //条件选择
        conLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", timeLineCon.getText().toString());
                intent.putExtra("contract", "ht");
                startActivityForResult(intent, 1048);
            }
        });

        if(view != null){
            llModuleContainer.addView(view, params);
        }
        getContractsData();
    }

    public void addSalesFunnelModule() {
        // Sales funnel module. A tap on the chart or on its empty text opens the funnel screen
        // with index 0, 1 or 2 for month, season or year. The period row uses request code 4080,
        // and the type row uses 3048 with the record types of the last response.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_loudou, null);
        louDou = (SalesFunnelLayout) view.findViewById(R.id.sales_funnel);
        LinearLayout louLayout = view.findViewById(R.id.loudouLayout);
        this.louNodatatop = (LinearLayout) view.findViewById(R.id.louNodatatop);
        louText = view.findViewById(R.id.tv_funnel_time);
        louNoData = view.findViewById(R.id.louDoubackg);
        louDouTime = view.findViewById(R.id.tv_sales_funnel_last_refresh_time);
        ImageView refreshLoudou = view.findViewById(R.id.iv_sales_funnel_refreshing);
        louDoutype = view.findViewById(R.id.louDoutype);
        louDou.setOnClickListener(new View.OnClickListener() {//点击楼斗，跳转到销售漏斗
            @Override
            public void onClick(View v) {
                // A period other than these three values opens nothing.
                if (TextUtils.equals("month", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 0);
                } else if (TextUtils.equals("season", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 1);
                } else if (TextUtils.equals("year", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 2);
                }
            }
        });
        louNoData.setOnClickListener(new View.OnClickListener() {//点击楼斗，跳转到销售漏斗
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("month", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 0);
                } else if (TextUtils.equals("season", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 1);
                } else if (TextUtils.equals("year", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 2);
                }
            }
        });
        //条件选择
        louLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", louText.getText().toString());
                intent.putExtra("contract", "ht");
                startActivityForResult(intent, 4080);
            }
        });

        //类型选择
        louDoutype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                // Null until the first funnel response arrives.
                intent.putExtra("loudou", (Serializable) louBeanlist);
                intent.putExtra("loudou_li", "loudou");
                intent.putExtra("values", louDoutype.getText().toString());
                startActivityForResult(intent, 3048);
            }
        });
        //刷新时间
        String timeKey = getTime();
        louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + timeKey);

        //刷新
        refreshLoudou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLoudou.startAnimation(animation);
                //添加联网处理
                isCahceLoudou = "true";
                getLouDouData();
            }
        });

        if(view != null){
            llModuleContainer.addView(view, params);
        }
        getLouDouData();
    }

    /**
     * 添加合同业绩模块
     */
    public void addContractPerformanceModule() {
        // Contract performance module. In month mode the time row opens the picker for
        // contract_performance (request 2), and in season mode for contract_performance_season
        // (request 4). Both the first load and the refresh icon go through requestForecastPeriod,
        // which sets forecastTime before the data request.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_contract_performance, null);

        LinearLayout ll_performance_time = (LinearLayout) view.findViewById(R.id.ll_performance_time);
        tv_performance_time = (TextView) view.findViewById(R.id.tv_performance_time);
        ImageView iv_performance_unfold = (ImageView) view.findViewById(R.id.iv_performance_unfold);
        ll_performance_data = (LinearLayout) view.findViewById(R.id.ll_performance_data);
        dashboardView = (DashboardView) view.findViewById(R.id.dashboardView);
        tv_performance_unit = (TextView) view.findViewById(R.id.tv_performance_unit);
        ll_no_performance_permission = (LinearLayout) view.findViewById(R.id.ll_no_performance_permission);
        ll_no_performance_data = (LinearLayout) view.findViewById(R.id.ll_no_performance_data);
        tv_contract_performance_last_refresh_time = view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        ImageView iv_contract_performance_refreshing = view.findViewById(R.id.iv_contract_performance_refreshing);

        ll_performance_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The mode is read at tap time, so the picker matches the mode the last period
                // answer set.
                if ("0".equals(forecastTime)) {
                    Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                    intent.putExtra("module", "contract_performance");
                    intent.putExtra("timeSelected", tv_performance_time.getText().toString());
                    HomeFragment.this.startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                    intent.putExtra("module", "contract_performance_season");
                    intent.putExtra("timeSelected", tv_performance_time.getText().toString());
                    HomeFragment.this.startActivityForResult(intent, 4);
                }
            }
        });

        iv_contract_performance_refreshing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iv_contract_performance_refreshing.startAnimation(animation);
                isPerformanceRefresh = "1";
                requestForecastPeriod();
            }
        });

        if (view != null) {
            llModuleContainer.addView(view, params);
        }

        requestForecastPeriod();
    }

    /**
     * 添加预测模块
     */
    public void addForecastModule() {
        // Forecast module. It draws a placeholder gauge, opens the forecast picker with request
        // code 3, and loads data both at once and from the refresh icon.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_forecast, null);

        LinearLayout ll_forecast_time = (LinearLayout) view.findViewById(R.id.ll_forecast_time);
        tv_forecast_time = (TextView) view.findViewById(R.id.tv_forecast_time);
        ImageView iv_forecast_unfold = (ImageView) view.findViewById(R.id.iv_forecast_unfold);
        ll_forecast_data = (LinearLayout) view.findViewById(R.id.ll_forecast_data);
        tv_left_days = (TextView) view.findViewById(R.id.tv_left_days);
        tv_completion_rate = (TextView) view.findViewById(R.id.tv_completion_rate);
        forecastView = (ForecastView) view.findViewById(R.id.forecast_view);
        tv_target_amount = (TextView) view.findViewById(R.id.tv_target_amount);
        tv_target_amount_margin = (TextView) view.findViewById(R.id.tv_target_amount_margin);
        tv_signed_bill_amount = (TextView) view.findViewById(R.id.tv_signed_bill_amount);
        tv_ordinary_performance = (TextView) view.findViewById(R.id.tv_ordinary_performance);
        tv_commit_amount = (TextView) view.findViewById(R.id.tv_commit_amount);
        ll_no_forecast_data = (LinearLayout) view.findViewById(R.id.ll_no_forecast_data);
        ll_no_forecast_permission = (LinearLayout) view.findViewById(R.id.ll_no_forecast_permission);
        ll_forecast_disabled = (LinearLayout) view.findViewById(R.id.ll_forecast_disabled);
        tv_forecast_last_refresh_time = view.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = view.findViewById(R.id.iv_forecast_refreshing);


        // Placeholder scales and percent, drawn until a response replaces them.
        forecastView.setScales(new double[]{1f, 0.5f, 0.25f});
        forecastView.setPercent(0.75);

        ll_forecast_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                intent.putExtra("module", "forecast");
                intent.putExtra("timeSelected", tv_forecast_time.getText().toString());
                HomeFragment.this.startActivityForResult(intent, 3);
            }
        });

        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                isForecastRefresh = "1";
                requestForecastData();
            }
        });

        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestForecastData();

    }

    /**
     * Only the network path runs here; the Db variant replays what the network path caches.
     */
    private void requestForecastData() {
        requestForecastDataFromNet();
    }

    /**
     * 从本地数据库加载
     *
     * @throws DbException 错误
     */
    private void requestForecastDataFromDb() throws DbException {
        // Replays the cached forecast JSON for the current period: pagedata11 holds the month
        // payload and pagedata12 the season payload, both under the record key
        // "zentario_mobile_001_home". Only positions 0 and 1 are read, and a null column leaves the
        // views as they are.
        if (db.isHaveObject("zentario_mobile_001_home")) {
            if (mForecastPosition == 0) {
                String pagedata11 = db.queryData("zentario_mobile_001_home").getPagedata11();
                if (pagedata11 != null) {
                    showForecastData(pagedata11);
                }
            } else if (mForecastPosition == 1) {
                String pagedata12 = db.queryData("zentario_mobile_001_home").getPagedata12();
                if (pagedata12 != null) {
                    showForecastData(pagedata12);
                }
            }
        }
    }

    /**
     * Requests the forecast for month at position 0 and for season at any other position. The raw
     * body goes into pagedata11 or pagedata12 before it is shown, and a null body or a failed call
     * leaves the module as it was.
     */
    private void requestForecastDataFromNet() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryMainforcast");
        if ("1".equals(isForecastRefresh)) {
            map.put("isCahce", "true");
        } else {
            map.put("isCahce", "false");
        }

        if (mForecastPosition == 0) {
            map.put("period", "month");
        } else {
            map.put("period", "season");
        }
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                JsonObject<Object> body = response.body();
                if (body == null) {

                    return;
                }

                // The slot follows the position at answer time, which is also what
                // showForecastData reads.
                if (mForecastPosition == 0) {
                    table.setPagedata11(body.toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_home");
                } else {
                    table.setPagedata12(body.toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_home");
                }
                String json = body.toString();
                showForecastData(json);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Shows one of four panels: data, no data, no permission or disabled. A returnCode other than
     * "1", null data, or an empty or null first json entry shows no data. Position 0 reads the
     * first month bean and position 1 the first season bean. For the season, versionType Essential
     * shows the no-permission panel, but the figures are still filled in.
     */
    private void showForecastData(String json) {
        Gson gson = new Gson();

        HomeForecastEntity homeForecastEntity = gson.fromJson(json, HomeForecastEntity.class);
        if ("1".equals(homeForecastEntity.returnCode)) {
            if (homeForecastEntity.data == null) {
                ll_forecast_data.setVisibility(View.GONE);
                ll_no_forecast_permission.setVisibility(View.GONE);
                ll_forecast_disabled.setVisibility(View.GONE);
                ll_no_forecast_data.setVisibility(View.VISIBLE);
            } else {
                if (homeForecastEntity.data.json == null || homeForecastEntity.data.json.size() == 0 || homeForecastEntity.data.json.get(0) == null) {
                    ll_forecast_data.setVisibility(View.GONE);
                    ll_no_forecast_permission.setVisibility(View.GONE);
                    ll_forecast_disabled.setVisibility(View.GONE);
                    ll_no_forecast_data.setVisibility(View.VISIBLE);
                } else {
                    ll_no_forecast_permission.setVisibility(View.GONE);
                    ll_no_forecast_data.setVisibility(View.GONE);
                    ll_forecast_disabled.setVisibility(View.GONE);
                    ll_forecast_data.setVisibility(View.VISIBLE);
                    tv_forecast_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + homeForecastEntity.data.json.get(0).refreshtime);
                    if (mForecastPosition == 0) {
                        if (homeForecastEntity.data.json != null && homeForecastEntity.data.json.size() > 0 && homeForecastEntity.data.json.get(0).month != null && homeForecastEntity.data.json.get(0).month.size() != 0) {
                            HomeForecastEntity.DataBean.JsonBean.MonthBean monthBean = homeForecastEntity.data.json.get(0).month.get(0);
                            tv_left_days.setText("en".equals(mEns) ? AboutDateUtils.getLeftDays() + " days left in this period" : "离本月结束还剩" + AboutDateUtils.getLeftDays() + "天");
                            // Completion is the closed amount times 100 over the quota, and a zero
                            // quota shows 0% without dividing. Closed 30 against a quota of 60
                            // gives 50%.
                            tv_completion_rate.setText(monthBean.quotas == 0 ? "0%" : MoneyFormatUtil.addComma(String.valueOf(monthBean.closeds * 100 / monthBean.quotas)) + "%");
                            // The margin is the quota over the best case, capped at 1: a quota of
                            // 120 against a best case of 100 draws 1. A zero best case skips every
                            // division and draws a full margin with zero rates.
                            if (monthBean.bests != 0) {
                                commitRate = monthBean.commits / monthBean.bests;
                                signRate = monthBean.closeds / monthBean.bests;
                                marginRate = monthBean.quotas / monthBean.bests > 1 ? 1 : monthBean.quotas / monthBean.bests;
                            } else {
                                commitRate = 0;
                                signRate = 0;
                                marginRate = 1;
                            }
                            forecastView.setScales(monthBean);
                            forecastView.setPercent(marginRate);
                            tv_target_amount.setText(mContext.getResources().getString(R.string.home_target_amount) + " " + MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.quotas + ""));
                            if ("en".equals(mEns)) {
                                // The remaining amount is the quota minus the closed amount: a
                                // quota of 120 with 30 closed shows 90 remaining after the
                                // currency symbol.
                                tv_target_amount_margin.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.quotas - monthBean.closeds) + " remaining");
                            } else {
                                tv_target_amount_margin.setText("离目标金额还差" + MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.quotas - monthBean.closeds));
                            }
                            tv_signed_bill_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.closeds));
                            tv_commit_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.commits));
                            tv_ordinary_performance.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.bests));
                        } else {
                            ll_forecast_data.setVisibility(View.GONE);
                            ll_no_forecast_data.setVisibility(View.VISIBLE);
                            ll_forecast_disabled.setVisibility(View.GONE);
                            ll_no_forecast_permission.setVisibility(View.GONE);
                        }
                    } else if (mForecastPosition == 1) {
                        // Essential versions get the no-permission panel for the season forecast.
                        if (homeForecastEntity.data.versionType != null && "Essential".equals(homeForecastEntity.data.versionType)) {
                            ll_forecast_data.setVisibility(View.GONE);
                            ll_no_forecast_data.setVisibility(View.GONE);
                            ll_forecast_disabled.setVisibility(View.GONE);
                            ll_no_forecast_permission.setVisibility(View.VISIBLE);
                        } else {
                            ll_forecast_data.setVisibility(View.VISIBLE);
                            ll_no_forecast_data.setVisibility(View.GONE);
                            ll_forecast_disabled.setVisibility(View.GONE);
                            ll_no_forecast_permission.setVisibility(View.GONE);
                        }
                        if (homeForecastEntity.data.json != null && homeForecastEntity.data.json.size() > 0 && homeForecastEntity.data.json.get(0).season != null && homeForecastEntity.data.json.get(0).season.size() > 0) {
                            HomeForecastEntity.DataBean.JsonBean.SeasonBean seasonBean = homeForecastEntity.data.json.get(0).season.get(0);
                            tv_left_days.setText("en".equals(mEns) ? AboutDateUtils.getLeftDaysOffSeason() + " days left in this period" : "离本季结束还剩" + AboutDateUtils.getLeftDaysOffSeason() + "天");
                            tv_completion_rate.setText(seasonBean.quotas == 0 ? "0%" : MoneyFormatUtil.addComma(String.valueOf(seasonBean.closeds * 100 / seasonBean.quotas)) + "%");
                            if (seasonBean.bests != 0) {
                                commitRate = seasonBean.commits / seasonBean.quotas;
                                signRate = seasonBean.closeds / seasonBean.quotas;
                                marginRate = seasonBean.quotas / seasonBean.bests > 1 ? 1 : seasonBean.quotas / seasonBean.bests;
                            } else {
                                commitRate = 0;
                                signRate = 0;
                                marginRate = 1;
                            }
                            forecastView.setScales(seasonBean);
                            forecastView.setPercent(marginRate);
                            tv_target_amount.setText(mContext.getResources().getString(R.string.home_target_amount) + " " + MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.quotas + ""));
                            if ("en".equals(mEns)) {
                                tv_target_amount_margin.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.quotas - seasonBean.closeds) + " remaining");
                            } else {
                                tv_target_amount_margin.setText("离目标金额还差" + MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.quotas - seasonBean.closeds));
                            }
                            tv_signed_bill_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.closeds));
                            tv_commit_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.commits));
                            tv_ordinary_performance.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.bests));
                        } else {
                            ll_forecast_data.setVisibility(View.GONE);
                            ll_no_forecast_data.setVisibility(View.VISIBLE);
                            ll_forecast_disabled.setVisibility(View.GONE);
                            ll_no_forecast_permission.setVisibility(View.GONE);
                        }
                    }

                }
            }
        } else {
            ll_forecast_data.setVisibility(View.GONE);
            ll_no_forecast_permission.setVisibility(View.GONE);
            ll_forecast_disabled.setVisibility(View.GONE);
            ll_no_forecast_data.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 添加即将开始的机会模块
     */
    public void addUpcomingChanceModule() {
        // Upcoming chances list. It reuses mChanceUpcomingAdapter, so a rebuilt module shows the
        // previous list until the request answers. The refresh icon raises isUpcomingRefresh
        // before requesting.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_chances_upcoming, null);
        lv_chances_upcoming = (ListView) view.findViewById(R.id.lv_chances_upcoming);
        tv_no_chances_upcoming = (TextView) view.findViewById(R.id.tv_no_chances_upcoming);
        tv_chances_upcoming_last_refresh_time = view.findViewById(R.id.tv_chances_upcoming_last_refresh_time);
        ImageView iv_chances_upcoming_refreshing = view.findViewById(R.id.iv_chances_upcoming_refreshing);
        lv_chances_upcoming.setAdapter(mChanceUpcomingAdapter);

        iv_chances_upcoming_refreshing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iv_chances_upcoming_refreshing.startAnimation(animation);
                isUpcomingRefresh = "1";
                requestUpcomingChances();
            }
        });

        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestUpcomingChances();
    }

    /**
     * 添加逾期的机会模块
     */
    public void addOverdueChanceModule() {
        // Overdue chances list, built like the upcoming list, with isOverdueRefresh as its refresh
        // flag.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_chances_overdue, null);
        lv_chances_overdue = (ListView) view.findViewById(R.id.lv_chances_overdue);
        tv_no_chances_overdue = (TextView) view.findViewById(R.id.tv_no_chances_overdue);
        tv_chances_overdue_last_refresh_time = view.findViewById(R.id.tv_chances_overdue_last_refresh_time);
        ImageView iv_chances_overdue_refreshing = view.findViewById(R.id.iv_chances_overdue_refreshing);
        lv_chances_overdue.setAdapter(mChanceOverdueAdapter);

        iv_chances_overdue_refreshing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iv_chances_overdue_refreshing.startAnimation(animation);
                isOverdueRefresh = "1";
                requestOverdueChances();
            }
        });

        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestOverdueChances();
    }

    /**
     * News card showing the first item of the latest news. The more icon opens the full list held
     * in lists, and a tap on the card opens newsLink in the web screen.
     */
    public void addNewsModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.home_news, null);
        moreLayout = view.findViewById(R.id.home_news_more_layout);
        newsbody = view.findViewById(R.id.beauinfo_news_layout);
        NoDataTv = view.findViewById(R.id.home_news_no_data);

        newsTitle = view.findViewById(R.id.beauinfo_news_title);
        newsName = view.findViewById(R.id.beauinfo_news_kehu_name);
        newsDate = view.findViewById(R.id.beauinfo_news_formdate);
        newsContent = view.findViewById(R.id.beauinfo_news_content);
        newsImage = view.findViewById(R.id.beauinfo_news_img);
        moreImage = view.findViewById(R.id.home_news_more_image);
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewsListActivity.class);
                intent.putExtra("NEWS", (Serializable) lists);
                startActivity(intent);
            }
        });
        newsbody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web screen reads its address from AppContext.urlString, so it is set just
                // before the screen starts.
                AppContext.urlString = newsLink;
                Intent intent = new Intent(mContext, WebActivtiy.class);
                startActivity(intent);
            }
        });
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestNews();
    }



    /**
     * Recently opened records; requestMyRecords fills the list.
     */
    public void addRecordModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_records, null);
        lv_my_records = view.findViewById(R.id.lv_my_records);
        tv_my_record_null = view.findViewById(R.id.tv_my_record_null);
        lv_my_records.setAdapter(myRecordsAdapter);
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestMyRecords();
    }

    /**
     * Today's events. The more link posts the shared navigation event with a fixed object code.
     */
    public void addEventModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_events, null);
        TextView tv_my_event_more = view.findViewById(R.id.tv_my_event_more);
        lv_my_events = view.findViewById(R.id.lv_my_events);
        tv_my_event_null = view.findViewById(R.id.tv_my_event_null);
        tv_my_event_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOtherFragment.setObj_id("zentario_mobile_011");
                EventEngine.post(toOtherFragment);
            }
        });
        lv_my_events.setAdapter(eventAdapter);
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestMyEvents();
    }

    public void addTaskModule() {
        // Task module with four tabs. If no task list is held yet, all four types are requested;
        // otherwise the held lists are redrawn under the saved task_type through getJiaoD, so a
        // rebuild does not wait for the network.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_tasks, null);
        TextView tv_my_tasks_more = view.findViewById(R.id.tv_my_tasks_more);
        text_intent = view.findViewById(R.id.text_intent);
        jijiang_num = view.findViewById(R.id.jijiang_num);
        weichuli_num = view.findViewById(R.id.weichuli_num);
        yuqi_num = view.findViewById(R.id.yuqi_num);
        task_num = view.findViewById(R.id.task_num);
        jijiang_99 = view.findViewById(R.id.jijing_99jia);
        weichuli_99 = view.findViewById(R.id.weichuuli_99jia);
        yuqi_99 = view.findViewById(R.id.yuqi_99jia);
        task_99 = view.findViewById(R.id.task_99jia);
        jijiang_line = view.findViewById(R.id.jijiang_line);
        weichuli_line = view.findViewById(R.id.weichuli_line);
        yuqi_line = view.findViewById(R.id.yuqi_line);
        task_line = view.findViewById(R.id.task_line);
        jijiang_ll = view.findViewById(R.id.jijiang_ll);
        yuqi_ll = view.findViewById(R.id.yuqi_ll);
        weichuli_ll = view.findViewById(R.id.weichuli_ll);
        task_ll = view.findViewById(R.id.task_ll);
        lv_my_tasks = view.findViewById(R.id.lv_my_tasks);
        tv_my_tasks_null = view.findViewById(R.id.tv_my_tasks_null);

        // The four lists start empty, so the first build of a session always requests.
        if (ListUtils.isEmpty(listweichuli) && ListUtils.isEmpty(listjijiang) && ListUtils.isEmpty(listyuqi) && ListUtils.isEmpty(listevent)) {
            requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
        } else {
            getJiaoD();
        }
        tv_my_tasks_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskTypeActivity.class);
                startActivityForResult(intent, 333);
            }
        });
        text_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The today's-events tab navigates to a separate object code and returns before
                // the task type mapping.
                if (("todayStart_event").equals(task_type)){
                    toOtherFragment.setObj_id("zentario_mobile_005");
                    CApplication.isFromHome = true;
                    EventEngine.post(toOtherFragment);
                    return;
                }
                // Maps the tab to the type the task list screen expects: unsolve_task to
                // mytasklist, future_task to future, postunsolve_task to before. The type goes
                // both onto the event and into CApplication.taskType.
                String type = "";
                if (("unsolve_task").equals(task_type)) {
                    type = "mytasklist";
                } else if (("future_task").equals(task_type)) {
                    type = "future";
                } else if (("postunsolve_task").equals(task_type)) {
                    type = "before";
                }
                toOtherFragment.setObj_id("zentario_mobile_010");
                toOtherFragment.setType(type);
                CApplication.isFromHome = true;
                CApplication.taskType = type;
                EventEngine.post(toOtherFragment);
            }
        });
        // Each tab handler marks its own tab as selected (underline, blue number, filter_add badge
        // drawable), resets the other three, stores task_type and shows its list through
        // setTaskModule.
        jijiang_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.VISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.filter_add);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_jijiang);
                task_type = "future_task";
                setTaskModule(task_type);
            }
        });
        yuqi_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.VISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.filter_add);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_yuqi);
                task_type = "postunsolve_task";
                setTaskModule(task_type);
            }
        });
        weichuli_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.VISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.filter_add);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_weichuli);
                task_type = "unsolve_task";
                setTaskModule(task_type);
            }
        });
        task_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.VISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.filter_add);
                task_type = "todayStart_event";
                text_intent.setText(R.string.quanbu_task);
                setTaskModule(task_type);
            }
        });
        lv_my_tasks.setAdapter(tasksAdapter);
        if (llModuleContainer != null && view != null) {
            llModuleContainer.addView(view, params);
        }
    }

    /**
     * Announcement module. The view goes into gongGaoView rather than view, so getGongGaoData can
     * still fill it when the answer arrives after other modules are added.
     */
    public void addGonggaoModule() {//添加公告
        gongGaoView = LayoutInflater.from(mContext).inflate(R.layout.module_gonggao, null);
        llModuleContainer.addView(gongGaoView, params);
        getGongGaoData();
    }



    /**
     * Redraws the selection for the current task_type and shows its list. It returns without
     * changes when the task module's views were never bound, as happens when the task module is
     * not configured.
     */
    public void getJiaoD() {
        if (("future_task").equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.VISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.filter_add);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_jijiang);
            task_type = "future_task";
            setTaskModule(task_type);
        } else if (("postunsolve_task").equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.VISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.filter_add);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_yuqi);
            task_type = "postunsolve_task";
            setTaskModule(task_type);
        } else if (("unsolve_task").equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.VISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.filter_add);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_weichuli);
            task_type = "unsolve_task";
            setTaskModule(task_type);
        } else if (("todayStart_event").equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.VISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.filter_add);
            task_type = "todayStart_event";
            text_intent.setText(R.string.quanbu_task);
            setTaskModule(task_type);
        }
    }


    /**
     * Copies the chosen tab's list into a fresh list. An empty list hides the list view and shows
     * an empty text for that tab. Otherwise mTaskList is refilled, the list is resized and the tab
     * count is set, with the server total preferred over the list size and the badge shown for
     * totals over 99.
     */
    public void setTaskModule(String value) {
        List<MyTaskBean> t = new ArrayList<>();
        if ("unsolve_task".equals(value)) {
            if (listweichuli != null){
                t.addAll(listweichuli);
            }
            text_intent.setText(R.string.quanbu_weichuli);
        } else if ("future_task".equals(value)) {
            if (listjijiang != null){
                t.addAll(listjijiang);
            }
            text_intent.setText(R.string.quanbu_jijiang);
        } else if ("postunsolve_task".equals(value)) {
            if (listyuqi != null){
                t.addAll(listyuqi);
            }
            text_intent.setText(R.string.quanbu_yuqi);
        } else if ("todayStart_event".equals(value)) {
            if (listevent != null) {
                t.addAll(listevent);
            }
            text_intent.setText(R.string.quanbu_task);
        }
        // The null checks return when the task views do not exist, for example when the task
        // module is not on the page.
        if (t.size() <= 0) {
            if (lv_my_tasks == null) return;
            lv_my_tasks.setVisibility(View.GONE);
            text_intent.setVisibility(View.VISIBLE);
            tv_my_tasks_null.setVisibility(View.VISIBLE);
            if ("future_task".equals(value)) {
                tv_my_tasks_null.setText(R.string.zanwu_jijiang);
            } else if ("unsolve_task".equals(value)) {
                tv_my_tasks_null.setText(R.string.zanwu_weichuli);
            } else if ("postunsolve_task".equals(value)) {
                tv_my_tasks_null.setText(R.string.zanwu_yuqi);
            } else if ("todayStart_event".equals(value)) {
                tv_my_tasks_null.setText(R.string.zanwu_event);
            }
        } else {
            if (tv_my_tasks_null == null) return;
            mTaskList.clear();
            mTaskList.addAll(t);
            tasksAdapter.notifyDataSetChanged();
            tv_my_tasks_null.setVisibility(View.GONE);
            lv_my_tasks.setVisibility(View.VISIBLE);
            text_intent.setVisibility(View.VISIBLE);
            ListViewUtil.setListViewHeightBasedOnChildren(lv_my_tasks);
            if ("future_task".equals(value)) {
                if (jijiang_num == null && jijiang_99 == null) return;
                // Without a server total the list size is shown, so five held tasks show 5.
                if (TextUtils.isEmpty(future_task_totalCount)) {
                    jijiang_num.setText("" + listjijiang.size() + "");
                } else {
                    jijiang_num.setText(future_task_totalCount);
                    if (future_task_num > 99) {
                        jijiang_99.setVisibility(View.VISIBLE);
                    } else {
                        jijiang_99.setVisibility(View.INVISIBLE);
                    }
                }
            } else if ("unsolve_task".equals(value)) {
                if (weichuli_num == null && weichuli_99 == null) return;
                if (TextUtils.isEmpty(unsolve_task_totalCount)) {
                    weichuli_num.setText("" + listweichuli.size() + "");
                } else {
                    weichuli_num.setText(unsolve_task_totalCount);
                    if (unsolve_task_num > 99) {
                        weichuli_99.setVisibility(View.VISIBLE);
                    } else {
                        weichuli_99.setVisibility(View.INVISIBLE);
                    }
                }
            } else if ("postunsolve_task".equals(value)) {
                if (yuqi_num == null && yuqi_99 == null) return;
                if (TextUtils.isEmpty(postunsolve_task_totalCount)) {
                    yuqi_num.setText("" + listyuqi.size() + "");
                } else {
                    yuqi_num.setText(postunsolve_task_totalCount);
                    if (postunsolve_task_num > 99) {
                        yuqi_99.setVisibility(View.VISIBLE);
                    } else {
                        yuqi_99.setVisibility(View.INVISIBLE);
                    }
                }
            } else if ("todayStart_event".equals(value)) {
                if (task_num == null && task_99 == null) return;
                if (TextUtils.isEmpty(todayStart_event_totalCount)) {
                    task_num.setText("" + listevent.size() + "");
                } else {
                    task_num.setText(todayStart_event_totalCount);
                    if (todayStart_event_num > 99) {
                        task_99.setVisibility(View.VISIBLE);
                    } else {
                        task_99.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 添加创建对象Module视图
     */
    public void addCreateModule() {
        //添加创建对象的Module
        view = LayoutInflater.from(mContext).inflate(R.layout.module_create, null);
        // Quick-create module: a four-column grid of objects, plus two links to the object
        // settings screen (request 900, whose result 909 reloads the grid).
        TextView tvCreateSetting = (TextView) view.findViewById(R.id.tv_create_setting);
        rv_create_objects = (RecyclerView) view.findViewById(R.id.rv_create_objects);
        ll_no_access = (LinearLayout) view.findViewById(R.id.ll_no_access);
        TextView tvGotoSetting = (TextView) view.findViewById(R.id.tv_goto_setting);

        tvCreateSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,StandardObjectsSettingActivity.class);
                startActivityForResult(intent,900);
            }
        });

        tvGotoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,StandardObjectsSettingActivity.class);
                startActivityForResult(intent,900);
            }
        });

        rv_create_objects.setAdapter(mCreateObjectsAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_create_objects.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off, so the grid moves with the page rather than scrolling on its
        // own.
        rv_create_objects.setNestedScrollingEnabled(false);

        if (view != null) {
            llModuleContainer.addView(view, params);
        }

        requestQuickCreateObjects();
    }

    /**
     * 添加简报Module视图
     */
    public void AddBriefingModule() {
        //添加简报的Module
        view = LayoutInflater.from(mContext).inflate(R.layout.module_briefing, null);

        // Briefing module with four tabs (new, follow-up, deals, chances) over one period. Each
        // figure block opens a drill-down report for its type and the current period. The time row
        // opens the picker with request code 1, and the refresh icon raises isBriefingRefresh
        // before requesting.
        LinearLayout ll_briefing_time = (LinearLayout) view.findViewById(R.id.ll_briefing_time);
        tv_briefing_time = (TextView) view.findViewById(R.id.tv_briefing_time);
        ImageView iv_briefing_unfold = (ImageView) findViewById(R.id.iv_briefing_unfold);
        ll_add_follow_deal_chance = (LinearLayout) view.findViewById(R.id.ll_add_follow_deal_chance);
        final TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
        final TextView tv_follow = (TextView) view.findViewById(R.id.tv_follow);
        final TextView tv_deal = (TextView) view.findViewById(R.id.tv_deal);
        final TextView tv_chance = (TextView) view.findViewById(R.id.tv_chance);



        ll_briefing_add = (LinearLayout) view.findViewById(R.id.ll_briefing_add);
        tv_add_potential_num = (TextView) view.findViewById(R.id.tv_add_potential_num);
        tv_add_customer_num = (TextView) view.findViewById(R.id.tv_add_customer_num);
        tv_add_opportunity_num = (TextView) view.findViewById(R.id.tv_add_opportunity_num);
        opportunity_name = (TextView) view.findViewById(R.id.opportunity_name);
        lead_name = (TextView) view.findViewById(R.id.lead_name);
        account_name = (TextView) view.findViewById(R.id.account_name);

        LinearLayout qianzaokehu = (LinearLayout) view.findViewById(R.id.qianzaokehu);
        LinearLayout kehu = (LinearLayout) view.findViewById(R.id.kehu);
        LinearLayout yewujihui = (LinearLayout) view.findViewById(R.id.yewujihui);

        // Drill-down types for the three counts of new records.
        JianBaoTouChuan(qianzaokehu, "lead_new");
        JianBaoTouChuan(kehu, "account_new");
        JianBaoTouChuan(yewujihui, "opportunity_new");

        ll_briefing_follow = (LinearLayout) view.findViewById(R.id.ll_briefing_follow);
        tv_follow_phone_num = (TextView) view.findViewById(R.id.tv_follow_phone_num);
        tv_follow_email_num = (TextView) view.findViewById(R.id.tv_follow_email_num);
        tv_follow_visit_num = (TextView) view.findViewById(R.id.tv_follow_visit_num);

        genjin_tv1 = (TextView) view.findViewById(R.id.genjin_tv1);
        genjin_tv2 = (TextView) view.findViewById(R.id.genjin_tv2);
        genjin_tv3 = (TextView) view.findViewById(R.id.genjin_tv3);
        // Starting drill-down types of the follow-up counts; showBriefingData rebinds them when
        // the response lists event types.
        GenJinTouChuan(tv_follow_phone_num, "event_phone");
        GenJinTouChuan(tv_follow_email_num, "event_email");
        GenJinTouChuan(tv_follow_visit_num, "event_qdbf");


        ll_briefing_deal = (LinearLayout) view.findViewById(R.id.ll_briefing_deal);
        tv_deal_contract_num = (TextView) view.findViewById(R.id.tv_deal_contract_num);
        hetongname = (TextView) view.findViewById(R.id.hetongname);
        tv_deal_contract_money_unit = (TextView) view.findViewById(R.id.tv_deal_contract_money_unit);
        tv_deal_contract_money = (TextView) view.findViewById(R.id.tv_deal_contract_money);
        tv_deal_payment_money_unit = (TextView) view.findViewById(R.id.tv_deal_payment_money_unit);
        tv_deal_payment_money = (TextView) view.findViewById(R.id.tv_deal_payment_money);

        LinearLayout hetongshu = (LinearLayout) view.findViewById(R.id.hetongshu);
        LinearLayout hetongjine = (LinearLayout) view.findViewById(R.id.hetongjine);
        LinearLayout huikuanjine = (LinearLayout) view.findViewById(R.id.huikuanjine);

        JianBaoTouChuan(hetongshu, "contract");
        JianBaoTouChuan(hetongjine, "contract_amount");
        JianBaoTouChuan(huikuanjine, "hkje");

        ll_briefing_chance = (LinearLayout) view.findViewById(R.id.ll_briefing_chance);
        jihuizongshu_tv = (TextView) view.findViewById(R.id.jihuizongshu_tv);
        tv_chance_total_num = (TextView) view.findViewById(R.id.tv_chance_total_num);
        tv_chance_lose_num = (TextView) view.findViewById(R.id.tv_chance_lose_num);
        tv_chance_win_num = (TextView) view.findViewById(R.id.tv_chance_win_num);
        tv_briefing_no_data = (TextView) view.findViewById(R.id.tv_briefing_no_data);
        tvBriefingLastRefreshTime = (TextView) view.findViewById(R.id.tv_briefing_last_refresh_time);

        LinearLayout jihuizongshu = (LinearLayout) view.findViewById(R.id.jihuizongshu);
        LinearLayout duidanjihuishu = (LinearLayout) view.findViewById(R.id.duidanjihuishu);
        LinearLayout yingdanjihuishu = (LinearLayout) view.findViewById(R.id.yingdanjihuishu);
        JianBaoTouChuan(jihuizongshu, "opportunity_total");
        JianBaoTouChuan(duidanjihuishu, "opportunity_diu");
        JianBaoTouChuan(yingdanjihuishu, "opportunity_ying");

        final ImageView iv_briefing_refreshing = (ImageView) view.findViewById(R.id.iv_briefing_refreshing);

        // The new tab starts selected, to match the block that is visible at start.
        tv_add.setSelected(true);

        // Shows the label of the saved period, so a rebuilt module keeps the user's choice.
        if (mBriefingPosition != -1 && !ListUtils.isEmpty(mBriefingTimeList)) {
            tv_briefing_time.setText(mBriefingTimeList.get(mBriefingPosition).Time);
        }

        ll_briefing_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                intent.putExtra("module", "briefing");
                intent.putExtra("timeSelected", tv_briefing_time.getText().toString());
                startActivityForResult(intent, 1);
            }
        });

        // Tab handlers only switch blocks and hide the no-data text. They do not request data,
        // because one response holds all four blocks.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_add.setSelected(true);
                tv_follow.setSelected(false);
                tv_deal.setSelected(false);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.VISIBLE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });

        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_add.setSelected(false);
                tv_follow.setSelected(true);
                tv_deal.setSelected(false);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.VISIBLE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });
        tv_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_add.setSelected(false);
                tv_follow.setSelected(false);
                tv_deal.setSelected(true);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.VISIBLE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });
        tv_chance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_add.setSelected(false);
                tv_follow.setSelected(false);
                tv_deal.setSelected(false);
                tv_chance.setSelected(true);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.VISIBLE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });

        iv_briefing_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_briefing_refreshing.startAnimation(animation);
                isBriefingRefresh = "1";
                requestBriefingData();
            }
        });

        if (view != null) {
            llModuleContainer.addView(view, params);
        }

        requestBriefingData();
    }
    /**
     * Binds a drill-down tap that opens the report screen with the given type and the period of
     * mBriefingPosition at tap time. A position outside 0 to 3 sends no period.
     */
    public void JianBaoTouChuan(LinearLayout Ll, final String LeiXing) {
        Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent touchuanbaobiao = new Intent(getActivity(), TouChuanBaoBiaoActivity.class);
                if (mBriefingPosition == 0) {
                    touchuanbaobiao.putExtra("period", "thisweek");
                } else if (mBriefingPosition == 1) {

                    touchuanbaobiao.putExtra("period", "lastweek");
                } else if (mBriefingPosition == 2) {
                    touchuanbaobiao.putExtra("period", "thismonth");
                } else if (mBriefingPosition == 3) {
                    touchuanbaobiao.putExtra("period", "lastmonth");
                }
                touchuanbaobiao.putExtra("briefType", LeiXing);
                startActivity(touchuanbaobiao);
            }
        });

    }
    /**
     * Binds a follow-up count to the event report, passing its type and the raw briefing position
     * as checkpost.
     */
    private void GenJinTouChuan(TextView per, final String LeiXing) {
        per.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent touchuan = new Intent(getActivity(), TouChuanEventActivity.class);
                touchuan.putExtra("briefType", LeiXing);
                touchuan.putExtra("checkpost", mBriefingPosition);
                startActivity(touchuan);
            }
        });
    }


    private void requestBriefingData() {
        requestBriefingDataFromNet();
    }

    /**
     * Reads the briefing from the cached "zentario_mobile_001_home" record. Positions 0 to 3 map to
     * pagedata7 to pagedata10 in that order. For any other position, or when the chosen column is
     * null, the view is left unchanged. The database layer's DbException is passed on to the
     * caller.
     */
    private void requestBriefingDataFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {
            if (mBriefingPosition == 0 ) {
                String pagedata1 = db.queryData("zentario_mobile_001_home").getPagedata7();
                if(pagedata1 != null) {
                    showBriefingData(pagedata1);
                }
            } else if (mBriefingPosition == 1) {
                String pagedata2 = db.queryData("zentario_mobile_001_home").getPagedata8();
                if(pagedata2 != null) {
                    showBriefingData(pagedata2);
                }
            } else if (mBriefingPosition == 2) {
                String pagedata3 = db.queryData("zentario_mobile_001_home").getPagedata9();
                if(pagedata3 != null) {
                    showBriefingData(pagedata3);
                }
            } else if (mBriefingPosition == 3) {
                String pagedata4 = db.queryData("zentario_mobile_001_home").getPagedata10();
                if(pagedata4 != null) {
                    showBriefingData(pagedata4);
                }
            }
        }
    }

    /**
     * Requests the briefing for the chosen period with newBrief=true. The raw body is cached in
     * the slot of the position and then shown. A null body or a failed call leaves the module as
     * it was.
     */
    private void requestBriefingDataFromNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "querySalesReport");
        params.put("newBrief", "true");
        //判断是否刷新
        if("1".equals(isBriefingRefresh)){
            params.put("isCahce", "true");
        }else {
            params.put("isCahce", "false");
        }
        // Cleared right after use, so only this request asks for fresh data.
        isBriefingRefresh = "0";

        if (mBriefingPosition == 0) {
            params.put("period", "thisweek");
        } else if (mBriefingPosition == 1) {
            params.put("period", "lastweek");
        } else if (mBriefingPosition == 2) {
            params.put("period", "thismonth");
        } else if (mBriefingPosition == 3) {
            params.put("period", "lastmonth");
        }

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> bData = response.body();
                if (bData == null) {
                    return;
                }
                // The slot follows the position at answer time, so a pick made while the request
                // was out stores this body under the new position.
                if (mBriefingPosition == 0) {
                    table.setPagedata7(bData.toString());
                } else if (mBriefingPosition == 1) {
                    table.setPagedata8(bData.toString());
                } else if (mBriefingPosition == 2) {
                    table.setPagedata9(bData.toString());
                } else if (mBriefingPosition == 3) {
                    table.setPagedata10(bData.toString());
                }
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                String json = bData.toString();
                showBriefingData(json);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the briefing from one response for the current position. returnCode must be "1" and
     * data.json non-empty; a null first entry or any other failure hides all blocks and shows the
     * no-data text. Missing counts show 0, and a missing label keeps the previous text.
     */
    private void showBriefingData(String json) {
        HomeBriefingEntity homeBriefingEntity = new Gson().fromJson(json, HomeBriefingEntity.class);
        if ("1".equals(homeBriefingEntity.returnCode)) {
            if (homeBriefingEntity.data != null
                    && homeBriefingEntity.data.json != null
                    && homeBriefingEntity.data.json.size() > 0) {

                if (homeBriefingEntity.data.json.get(0) == null) {
                    //无数据
                    ll_briefing_add.setVisibility(View.GONE);
                    ll_briefing_follow.setVisibility(View.GONE);
                    ll_briefing_deal.setVisibility(View.GONE);
                    ll_briefing_chance.setVisibility(View.GONE);
                    ll_add_follow_deal_chance.setVisibility(View.GONE);
                    tv_briefing_no_data.setVisibility(View.VISIBLE);
                    return;
                }

                // If the no-data state was showing, the tab bar comes back and a click on the new
                // tab restores one consistent selection.
                if (tv_briefing_no_data.getVisibility() == View.VISIBLE) {
                    ll_add_follow_deal_chance.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_add).performClick();
                }
                tvBriefingLastRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + homeBriefingEntity.data.json.get(0).refreshtime);
                // Default unit labels with the currency code in brackets; a period bean's own
                // labels replace them below.
                if (homeBriefingEntity.data.currencyCode != null) {
                    tv_deal_contract_money_unit.setText(mContext.getResources().getString(R.string.home_daily_contract_money) + "(" + homeBriefingEntity.data.currencyCode + ")");
                    tv_deal_payment_money_unit.setText(mContext.getResources().getString(R.string.home_daily_payment_money) + "(" + homeBriefingEntity.data.currencyCode + ")");
                }

                if (mBriefingPosition == 0 && homeBriefingEntity.data.json.get(0).thisweek != null) {
                    HomeBriefingEntity.DataBean.JsonBean.ThisweekBean thisweek = homeBriefingEntity.data.json.get(0).thisweek;
                    if (thisweek.opportunity_label != null){
                        opportunity_name.setText(thisweek.opportunity_label);
                        jihuizongshu_tv.setText(thisweek.opportunity_label);
                    }
                    if (thisweek.lead_label != null){
                        lead_name.setText(thisweek.lead_label);
                    }
                    if (thisweek.account_label != null){
                        account_name.setText(thisweek.account_label);
                    }
                    if (homeBriefingEntity.data.currencyCode != null) {
                        if (thisweek.htje_label != null)
                            tv_deal_contract_money_unit.setText(thisweek.htje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                        if (thisweek.hkje_label != null)
                            tv_deal_payment_money_unit.setText(thisweek.hkje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                    }else {
                        if (thisweek.htje_label != null)
                            tv_deal_contract_money_unit.setText(thisweek.htje_label);
                        if (thisweek.hkje_label != null)
                            tv_deal_payment_money_unit.setText(thisweek.hkje_label);
                    }
                    if (thisweek.contract_label != null)
                        hetongname.setText(thisweek.contract_label);
                    tv_follow_phone_num.setText(thisweek.event_phone_num == null ? "0" : thisweek.event_phone_num);
                    tv_follow_email_num.setText(thisweek.event_email_num == null ? "0" : thisweek.event_email_num);
                    tv_follow_visit_num.setText(thisweek.event_qdbf_num == null ? "0" : thisweek.event_qdbf_num);
                    // With more than two event types, the three follow-up slots show the first
                    // three types and counts, and their taps are rebound to event_ plus the type,
                    // so a type X opens event_X.
                    if (!ListUtils.isEmpty(thisweek.event_type_list) && thisweek.event_type_list.size() > 2){
                        genjin_tv1.setText(thisweek.event_type_list.get(0).getType());
                        genjin_tv2.setText(thisweek.event_type_list.get(1).getType());
                        genjin_tv3.setText(thisweek.event_type_list.get(2).getType());
                        tv_follow_phone_num.setText(thisweek.event_type_list.get(0).getNum()+"");
                        tv_follow_email_num.setText(thisweek.event_type_list.get(1).getNum()+"");
                        tv_follow_visit_num.setText(thisweek.event_type_list.get(2).getNum()+"");
                        GenJinTouChuan(tv_follow_phone_num,"event_"+thisweek.event_type_list.get(0).getType());
                        GenJinTouChuan(tv_follow_email_num,"event_"+thisweek.event_type_list.get(1).getType());
                        GenJinTouChuan(tv_follow_visit_num,"event_"+thisweek.event_type_list.get(2).getType());
                    }
                    tv_add_potential_num.setText(thisweek.lead_new_num == null ? "0" : thisweek.lead_new_num);
                    tv_add_customer_num.setText(thisweek.account_new_num == null ? "0" : thisweek.account_new_num);
                    tv_add_opportunity_num.setText(thisweek.opportunity_new_num == null ? "0" : thisweek.opportunity_new_num);

                    tv_deal_contract_num.setText(thisweek.contract_num == null ? "0" : thisweek.contract_num);
                    // Amounts pass through changeAbbreviationToSymbol, while counts are shown as
                    // sent.
                    tv_deal_contract_money.setText(thisweek.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thisweek.htje));
                    tv_deal_payment_money.setText(thisweek.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thisweek.hkje));

                    tv_chance_total_num.setText(thisweek.opportunity_total_num == null ? "0" : thisweek.opportunity_total_num);
                    tv_chance_lose_num.setText(thisweek.opportunity_diu_num == null ? "0" : thisweek.opportunity_diu_num);
                    tv_chance_win_num.setText(thisweek.opportunity_ying_num == null ? "0" : thisweek.opportunity_ying_num);


                } else if (mBriefingPosition == 1 && homeBriefingEntity.data.json.get(0).lastweek != null) {
                    HomeBriefingEntity.DataBean.JsonBean.LastweekBean lastweek = homeBriefingEntity.data.json.get(0).lastweek;
                    if (lastweek.opportunity_label != null){
                        opportunity_name.setText(lastweek.opportunity_label);
                        jihuizongshu_tv.setText(lastweek.opportunity_label);
                    }
                    if (lastweek.lead_label != null){
                        lead_name.setText(lastweek.lead_label);
                    }
                    if (lastweek.account_label != null){
                        account_name.setText(lastweek.account_label);
                    }
                    if (homeBriefingEntity.data.currencyCode != null) {
                        if (lastweek.htje_label != null)
                            tv_deal_contract_money_unit.setText(lastweek.htje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                        if (lastweek.hkje_label != null)
                            tv_deal_payment_money_unit.setText(lastweek.hkje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                    }else {
                        if (lastweek.htje_label != null)
                            tv_deal_contract_money_unit.setText(lastweek.htje_label);
                        if (lastweek.hkje_label != null)
                            tv_deal_payment_money_unit.setText(lastweek.hkje_label);
                    }
                    if (lastweek.contract_label != null)
                        hetongname.setText(lastweek.contract_label);
                    tv_follow_phone_num.setText(lastweek.event_phone_num == null ? "0" : lastweek.event_phone_num);
                    tv_follow_email_num.setText(lastweek.event_email_num == null ? "0" : lastweek.event_email_num);
                    tv_follow_visit_num.setText(lastweek.event_qdbf_num == null ? "0" : lastweek.event_qdbf_num);
                    if (!ListUtils.isEmpty(lastweek.event_type_list) && lastweek.event_type_list.size() > 2){
                        genjin_tv1.setText(lastweek.event_type_list.get(0).getType());
                        genjin_tv2.setText(lastweek.event_type_list.get(1).getType());
                        genjin_tv3.setText(lastweek.event_type_list.get(2).getType());
                        tv_follow_phone_num.setText(lastweek.event_type_list.get(0).getNum()+"");
                        tv_follow_email_num.setText(lastweek.event_type_list.get(1).getNum()+"");
                        tv_follow_visit_num.setText(lastweek.event_type_list.get(2).getNum()+"");
                        GenJinTouChuan(tv_follow_phone_num,"event_"+lastweek.event_type_list.get(0).getType());
                        GenJinTouChuan(tv_follow_email_num,"event_"+lastweek.event_type_list.get(1).getType());
                        GenJinTouChuan(tv_follow_visit_num,"event_"+lastweek.event_type_list.get(2).getType());
                    }
                    tv_add_potential_num.setText(lastweek.lead_new_num == null ? "0" : lastweek.lead_new_num);
                    tv_add_customer_num.setText(lastweek.account_new_num == null ? "0" : lastweek.account_new_num);
                    tv_add_opportunity_num.setText(lastweek.opportunity_new_num == null ? "0" : lastweek.opportunity_new_num);

                    tv_deal_contract_num.setText(lastweek.contract_num == null ? "0" : lastweek.contract_num);
                    tv_deal_contract_money.setText(lastweek.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastweek.htje));
                    tv_deal_payment_money.setText(lastweek.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastweek.hkje));

                    tv_chance_total_num.setText(lastweek.opportunity_total_num == null ? "0" : lastweek.opportunity_total_num);
                    tv_chance_lose_num.setText(lastweek.opportunity_diu_num == null ? "0" : lastweek.opportunity_diu_num);
                    tv_chance_win_num.setText(lastweek.opportunity_ying_num == null ? "0" : lastweek.opportunity_ying_num);

                } else if (mBriefingPosition == 2 && homeBriefingEntity.data.json.get(0).thismonth != null) {
                    HomeBriefingEntity.DataBean.JsonBean.ThismonthBean thismonth = homeBriefingEntity.data.json.get(0).thismonth;
                    if (thismonth.opportunity_label != null){
                        opportunity_name.setText(thismonth.opportunity_label);
                        jihuizongshu_tv.setText(thismonth.opportunity_label);
                    }
                    if (thismonth.lead_label != null){
                        lead_name.setText(thismonth.lead_label);
                    }
                    if (thismonth.account_label != null){
                        account_name.setText(thismonth.account_label);
                    }
                    if (homeBriefingEntity.data.currencyCode != null) {
                        if (thismonth.htje_label != null)
                            tv_deal_contract_money_unit.setText(thismonth.htje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                        if (thismonth.hkje_label != null)
                            tv_deal_payment_money_unit.setText(thismonth.hkje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                    }else {
                        if (thismonth.htje_label != null)
                            tv_deal_contract_money_unit.setText(thismonth.htje_label);
                        if (thismonth.hkje_label != null)
                            tv_deal_payment_money_unit.setText(thismonth.hkje_label);
                    }
                    if (thismonth.contract_label != null)
                        hetongname.setText(thismonth.contract_label);
                    tv_follow_phone_num.setText(thismonth.event_phone_num == null ? "0" : thismonth.event_phone_num);
                    tv_follow_email_num.setText(thismonth.event_email_num == null ? "0" : thismonth.event_email_num);
                    tv_follow_visit_num.setText(thismonth.event_qdbf_num == null ? "0" : thismonth.event_qdbf_num);
                    if (!ListUtils.isEmpty(thismonth.event_type_list) && thismonth.event_type_list.size() > 2){
                        genjin_tv1.setText(thismonth.event_type_list.get(0).getType());
                        genjin_tv2.setText(thismonth.event_type_list.get(1).getType());
                        genjin_tv3.setText(thismonth.event_type_list.get(2).getType());
                        tv_follow_phone_num.setText(thismonth.event_type_list.get(0).getNum()+"");
                        tv_follow_email_num.setText(thismonth.event_type_list.get(1).getNum()+"");
                        tv_follow_visit_num.setText(thismonth.event_type_list.get(2).getNum()+"");
                        GenJinTouChuan(tv_follow_phone_num,"event_"+thismonth.event_type_list.get(0).getType());
                        GenJinTouChuan(tv_follow_email_num,"event_"+thismonth.event_type_list.get(1).getType());
                        GenJinTouChuan(tv_follow_visit_num,"event_"+thismonth.event_type_list.get(2).getType());
                    }
                    tv_add_potential_num.setText(thismonth.lead_new_num == null ? "0" : thismonth.lead_new_num);
                    tv_add_customer_num.setText(thismonth.account_new_num == null ? "0" : thismonth.account_new_num);
                    tv_add_opportunity_num.setText(thismonth.opportunity_new_num == null ? "0" : thismonth.opportunity_new_num);

                    tv_deal_contract_num.setText(thismonth.contract_num == null ? "0" : thismonth.contract_num);
                    tv_deal_contract_money.setText(thismonth.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thismonth.htje));
                    tv_deal_payment_money.setText(thismonth.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thismonth.hkje));

                    tv_chance_total_num.setText(thismonth.opportunity_total_num == null ? "0" : thismonth.opportunity_total_num);
                    tv_chance_lose_num.setText(thismonth.opportunity_diu_num == null ? "0" : thismonth.opportunity_diu_num);
                    tv_chance_win_num.setText(thismonth.opportunity_ying_num == null ? "0" : thismonth.opportunity_ying_num);

                } else if (mBriefingPosition == 3 && homeBriefingEntity.data.json.get(0).lastmonth != null) {
                    HomeBriefingEntity.DataBean.JsonBean.LastmonthBean lastmonth = homeBriefingEntity.data.json.get(0).lastmonth;
                    if (lastmonth.opportunity_label != null){
                        opportunity_name.setText(lastmonth.opportunity_label);
                        jihuizongshu_tv.setText(lastmonth.opportunity_label);
                    }
                    if (lastmonth.lead_label != null){
                        lead_name.setText(lastmonth.lead_label);
                    }
                    if (lastmonth.account_label != null){
                        account_name.setText(lastmonth.account_label);
                    }
                    if (homeBriefingEntity.data.currencyCode != null) {
                        if (lastmonth.htje_label != null)
                            tv_deal_contract_money_unit.setText(lastmonth.htje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                        if (lastmonth.hkje_label != null)
                            tv_deal_payment_money_unit.setText(lastmonth.hkje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                    }else {
                        if (lastmonth.htje_label != null)
                            tv_deal_contract_money_unit.setText(lastmonth.htje_label);
                        if (lastmonth.hkje_label != null)
                            tv_deal_payment_money_unit.setText(lastmonth.hkje_label);
                    }
                    if (lastmonth.contract_label != null)
                        hetongname.setText(lastmonth.contract_label);
                    tv_follow_phone_num.setText(lastmonth.event_phone_num == null ? "0" : lastmonth.event_phone_num);
                    tv_follow_email_num.setText(lastmonth.event_email_num == null ? "0" : lastmonth.event_email_num);
                    tv_follow_visit_num.setText(lastmonth.event_qdbf_num == null ? "0" : lastmonth.event_qdbf_num);
                    if (!ListUtils.isEmpty(lastmonth.event_type_list) && lastmonth.event_type_list.size() > 2){
                        genjin_tv1.setText(lastmonth.event_type_list.get(0).getType());
                        genjin_tv2.setText(lastmonth.event_type_list.get(1).getType());
                        genjin_tv3.setText(lastmonth.event_type_list.get(2).getType());
                        tv_follow_phone_num.setText(lastmonth.event_type_list.get(0).getNum()+"");
                        tv_follow_email_num.setText(lastmonth.event_type_list.get(1).getNum()+"");
                        tv_follow_visit_num.setText(lastmonth.event_type_list.get(2).getNum()+"");
                        GenJinTouChuan(tv_follow_phone_num,"event_"+lastmonth.event_type_list.get(0).getType());
                        GenJinTouChuan(tv_follow_email_num,"event_"+lastmonth.event_type_list.get(1).getType());
                        GenJinTouChuan(tv_follow_visit_num,"event_"+lastmonth.event_type_list.get(2).getType());
                    }
                    tv_add_potential_num.setText(lastmonth.lead_new_num == null ? "0" : lastmonth.lead_new_num);
                    tv_add_customer_num.setText(lastmonth.account_new_num == null ? "0" : lastmonth.account_new_num);
                    tv_add_opportunity_num.setText(lastmonth.opportunity_new_num == null ? "0" : lastmonth.opportunity_new_num);

                    tv_deal_contract_num.setText(lastmonth.contract_num == null ? "0" : lastmonth.contract_num);
                    tv_deal_contract_money.setText(lastmonth.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastmonth.htje));
                    tv_deal_payment_money.setText(lastmonth.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastmonth.hkje));

                    tv_chance_total_num.setText(lastmonth.opportunity_total_num == null ? "0" : lastmonth.opportunity_total_num);
                    tv_chance_lose_num.setText(lastmonth.opportunity_diu_num == null ? "0" : lastmonth.opportunity_diu_num);
                    tv_chance_win_num.setText(lastmonth.opportunity_ying_num == null ? "0" : lastmonth.opportunity_ying_num);
                }

            } else {
                //无数据
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                ll_add_follow_deal_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            //无数据
            ll_briefing_add.setVisibility(View.GONE);
            ll_briefing_follow.setVisibility(View.GONE);
            ll_briefing_deal.setVisibility(View.GONE);
            ll_briefing_chance.setVisibility(View.GONE);
            ll_add_follow_deal_chance.setVisibility(View.GONE);
            tv_briefing_no_data.setVisibility(View.VISIBLE);
        }
    }


    private void requestContractPerformanceData() {
        requestContractPerformanceDataFromNet();
    }

    /**
     * 从本地获取首页合同业绩的数据
     *
     * @throws DbException
     */
    private void requestContractPerformanceDataFromDb() throws DbException {

        if (db.isHaveObject("zentario_mobile_001_home")) {
            if (mPerformancePosition == 0) {

                String s = db.queryData("zentario_mobile_001_home").getPagedata13();
                if (s != null) {
                    showContractPerformanceData(s);

                }
            } else if (mPerformancePosition == 1) {

                String s = db.queryData("zentario_mobile_001_home").getPagedata14();
                if (s != null) {
                    showContractPerformanceData(s);

                }

            } else if (mPerformancePosition == 2) {

                String s = db.queryData("zentario_mobile_001_home").getPagedata15();
                if (s != null) {
                    showContractPerformanceData(s);

                }

            }
        }
    }

    /**
     * 从服务器获取首页合同业绩的数据
     */
    private void requestContractPerformanceDataFromNet() {

        // Resets the dial before requesting. In month mode (forecastTime "0") the period comes
        // from mPerformancePosition, otherwise from mPerformanceSeasonPosition; an index outside
        // those ranges sends no period. The raw body goes into pagedata13 to pagedata15 and is
        // then shown.
        dashboardView.initAttr();
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryMainContractPerform");
        if ("0".equals(forecastTime)) {
            if (mPerformancePosition == 0) {
                map.put("period", "month");
            } else if (mPerformancePosition == 1) {
                map.put("period", "season");
            } else if (mPerformancePosition == 2) {
                map.put("period", "year");
            }
        } else {
            if (mPerformanceSeasonPosition == 0) {
                map.put("period", "season");
            } else if (mPerformanceSeasonPosition == 1) {
                map.put("period", "year");
            }
        }
        if ("1".equals(isPerformanceRefresh)) {
            map.put("isCahce", "true");
        } else {
            map.put("isCahce", "false");
        }


        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                JsonObject<Object> entity = response.body();

                // A null body leaves the module as it was.
                if (null == entity) {
                } else {

                    if ("0".equals(forecastTime)) {
                        if (mPerformancePosition == 0) {//0为月度，1为季度，2为年度
                            table.setPagedata13(entity.toString());
                        } else if (mPerformancePosition == 1) {
                            table.setPagedata14(entity.toString());
                        } else if (mPerformancePosition == 2) {
                            table.setPagedata15(entity.toString());
                        }
                    } else {

                        if (mPerformanceSeasonPosition == 0) {//0为季度，1为年度
                            table.setPagedata14(entity.toString());
                        } else if (mPerformanceSeasonPosition == 1) {

                            table.setPagedata15(entity.toString());
                        }
                    }
                    db.saveOrUpdate(table, "zentario_mobile_001_home");


                    String s = entity.toString();

                    showContractPerformanceData(s);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 显示业绩数据
     */
    private void showContractPerformanceData(String s) {

        // Fills the dial for the active mode and position. A returnCode other than "1", null data,
        // an empty json list or a missing bean for the period shows no data.
        Gson gson = new Gson();
        HomeContractPerformanceEntity entity = gson.fromJson(s, HomeContractPerformanceEntity.class);

        if (!"1".equals(entity.returnCode)) {
            ll_performance_data.setVisibility(View.GONE);
            ll_no_performance_data.setVisibility(View.VISIBLE);

        } else {
            if (entity.data == null) {//数据为空

                ll_performance_data.setVisibility(View.GONE);
                ll_no_performance_data.setVisibility(View.VISIBLE);
            } else {

                // The unit label is set before the json check, so it updates even when no figures
                // follow.
                tv_performance_unit.setText(mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(entity.data.currencyCode));

                if (null == entity.data.json || entity.data.json.size() == 0 || entity.data.json.get(0) == null) {
                    ll_performance_data.setVisibility(View.GONE);
                    ll_no_performance_data.setVisibility(View.VISIBLE);
                    return;

                }

                ll_no_performance_data.setVisibility(View.GONE);
                ll_performance_data.setVisibility(View.VISIBLE);
                tv_contract_performance_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time)
                        + entity.data.json.get(0).refreshtime);

                if ("0".equals(forecastTime)) {
                    if (mPerformancePosition == 0) {

                        if (entity.data.json == null || entity.data.json.size() <= 0 || entity.data.json.get(0).month == null) {
                            ll_performance_data.setVisibility(View.GONE);
                            ll_no_performance_data.setVisibility(View.VISIBLE);
                            return;
                        }

                        final HomeContractPerformanceEntity.DataBean.PerformanceBean.MonthBean month = entity.data.json.get(0).month;


                        // A rate is computed only with a non-empty signed amount and a target
                        // other than 0 or 0.0. A signed 150 against a target of 100 gives a rate
                        // of 150 and a dial of 100.
                        if (!TextUtils.isEmpty(month.htjeStr) && null != month.mubiaoStr && !"0".equals(month.mubiaoStr) && !"0.0".equals(month.mubiaoStr)) {

                            performanceRate = Double.parseDouble(month.htjeStr) * 100 / Double.parseDouble(month.mubiaoStr);
                            // the dial is capped at 100, the shown rate is not
                            if (performanceRate > 100) {
                                performancePercent = 100;
                            } else {
                                performancePercent = performanceRate;
                            }
                        } else {

                            // Without a usable target, any signed amount against a zero target
                            // counts as 100%; otherwise the dial shows 0.
                            if (month.mubiao == 0f && month.htje > 0f) {//签约合同额不为0

                                performancePercent = 100;
                                performanceRate = 100;
                            } else {
                                performancePercent = 0;
                            }
                        }

                        //仪表盘
                        dashboardView.setPercent((int) performancePercent);
                        dashboardView.initAttr();
                        // The dial text pairs the signed amount with its currency symbol and the
                        // rate with a percent sign. The dial itself got the rate truncated to an
                        // int, so 66.7 draws 66.
                        dashboardView.setText(mContext.getResources().getString(R.string.home_performance_finished), MoneyFormatUtil.convertToCurrencySymbol(entity.data.currencyCode) + MoneyFormatUtil.addComma(month.htjeStr != null ? month.htjeStr : "0"),
                                mContext.getResources().getString(R.string.home_performance_finished_rate), MoneyFormatUtil.addComma(performanceRate) + "%");
                        // Text sizes of 11 sp and 20 sp are converted to pixels for the dial.
                        dashboardView.setTextSize(PxUtils.spToPx(11, mContext));
                        dashboardView.setTextSize2(PxUtils.spToPx(20, mContext));


                    } else if (mPerformancePosition == 1) {

                        if (entity.data.json == null || entity.data.json.size() <= 0 || entity.data.json.get(0).season == null) {
                            ll_performance_data.setVisibility(View.GONE);
                            ll_no_performance_data.setVisibility(View.VISIBLE);
                            return;
                        }

                        final HomeContractPerformanceEntity.DataBean.PerformanceBean.SeasonBean season = entity.data.json.get(0).season;
                        // Same rules as the month case: a missing amount or target falls back to
                        // 100% or 0, otherwise the rate is signed over target, times 100.
                        if (TextUtils.isEmpty(season.htjeStr) || null == season.mubiaoStr || "0".equals(season.mubiaoStr) || "0.0".equals(season.mubiaoStr)) {
                            if (season.mubiao == 0f && season.htje > 0f) {//签约合同额不为0

                                performancePercent = 100;
                                performanceRate = 100;
                            } else {
                                performancePercent = 0;
                            }
                        } else {
                            performanceRate = Double.parseDouble(season.htjeStr) * 100 / Double.parseDouble(season.mubiaoStr);
                            if (performanceRate > 100) {
                                performancePercent = 100;
                            } else {
                                performancePercent = performanceRate;
                            }
                        }

                        //仪表盘

                        dashboardView.setPercent((int) performancePercent);
                        dashboardView.initAttr();
                        dashboardView.setText(mContext.getResources().getString(R.string.home_performance_finished), MoneyFormatUtil.convertToCurrencySymbol(entity.data.currencyCode) + MoneyFormatUtil.addComma(season.htjeStr != null ? season.htjeStr : "0"),
                                mContext.getResources().getString(R.string.home_performance_finished_rate), MoneyFormatUtil.addComma(performanceRate) + "%");
                        dashboardView.setTextSize(PxUtils.spToPx(11, mContext));
                        dashboardView.setTextSize2(PxUtils.spToPx(20, mContext));
                    } else if (mPerformancePosition == 2) {

                        if (entity.data.json == null || entity.data.json.size() <= 0 || entity.data.json.get(0).year == null) {
                            ll_performance_data.setVisibility(View.GONE);
                            ll_no_performance_data.setVisibility(View.VISIBLE);
                            return;
                        }

                        final HomeContractPerformanceEntity.DataBean.PerformanceBean.YearBean year = entity.data.json.get(0).year;
                        if (TextUtils.isEmpty(year.htjeStr) || null == year.mubiaoStr || "0".equals(year.mubiaoStr) || "0.0".equals(year.mubiaoStr)) {
                            if (year.mubiao == 0f && year.htje > 0f) {//签约合同额不为0

                                performancePercent = 100;
                                performanceRate = 100;
                            } else {
                                performancePercent = 0;
                            }
                        } else {
                            performanceRate = Double.parseDouble(year.htjeStr) * 100 / Double.parseDouble(year.mubiaoStr);
                            if (performanceRate > 100) {
                                performancePercent = 100;
                            } else {
                                performancePercent = performanceRate;
                            }
                        }

                        //仪表盘

                        dashboardView.setPercent((int) performancePercent);
                        dashboardView.initAttr();
                        dashboardView.setText(mContext.getResources().getString(R.string.home_performance_finished), MoneyFormatUtil.convertToCurrencySymbol(entity.data.currencyCode) + MoneyFormatUtil.addComma(year.htjeStr != null ? year.htjeStr : "0"),
                                mContext.getResources().getString(R.string.home_performance_finished_rate), MoneyFormatUtil.addComma(performanceRate) + "%");
                        dashboardView.setTextSize(PxUtils.spToPx(11, mContext));
                        dashboardView.setTextSize2(PxUtils.spToPx(20, mContext));


                    }
                } else {

                    if (mPerformanceSeasonPosition == 0) {

                        if (entity.data.json == null || entity.data.json.size() <= 0 || entity.data.json.get(0).season == null) {
                            ll_performance_data.setVisibility(View.GONE);
                            ll_no_performance_data.setVisibility(View.VISIBLE);
                            return;
                        }

                        final HomeContractPerformanceEntity.DataBean.PerformanceBean.SeasonBean season = entity.data.json.get(0).season;
                        if (TextUtils.isEmpty(season.htjeStr) || null == season.mubiaoStr || "0".equals(season.mubiaoStr) || "0.0".equals(season.mubiaoStr)) {

                            if (season.mubiao == 0f && season.htje > 0f) {//签约合同额不为0

                                performancePercent = 100;
                                performanceRate = 100;
                            } else {
                                performancePercent = 0;
                            }
                        } else {
                            performanceRate = Double.parseDouble(season.htjeStr) * 100 / Double.parseDouble(season.mubiaoStr);
                            if (performanceRate > 100) {
                                performancePercent = 100;
                            } else {
                                performancePercent = performanceRate;
                            }
                        }
                        //仪表盘

                        dashboardView.setPercent((int) performancePercent);
                        dashboardView.initAttr();
                        dashboardView.setText(mContext.getResources().getString(R.string.home_performance_finished), MoneyFormatUtil.convertToCurrencySymbol(entity.data.currencyCode) + MoneyFormatUtil.addComma(season.htjeStr != null ? season.htjeStr : "0"),
                                mContext.getResources().getString(R.string.home_performance_finished_rate), MoneyFormatUtil.addComma(performanceRate) + "%");
                        dashboardView.setTextSize(PxUtils.spToPx(11, mContext));
                        dashboardView.setTextSize2(PxUtils.spToPx(20, mContext));


                    } else if (mPerformanceSeasonPosition == 1) {

                        if (entity.data.json == null || entity.data.json.size() <= 0 || entity.data.json.get(0).year == null) {
                            ll_performance_data.setVisibility(View.GONE);
                            ll_no_performance_data.setVisibility(View.VISIBLE);
                            return;
                        }

                        final HomeContractPerformanceEntity.DataBean.PerformanceBean.YearBean year = entity.data.json.get(0).year;
                        if (TextUtils.isEmpty(year.htjeStr) || null == year.mubiaoStr || "0".equals(year.mubiaoStr) || "0.0".equals(year.mubiaoStr)) {

                            if (year.mubiao == 0f && year.htje > 0f) {//签约合同额不为0

                                performancePercent = 100;
                                performanceRate = 100;
                            } else {
                                performancePercent = 0;
                            }
                        } else {
                            performanceRate = Double.parseDouble(year.htjeStr) * 100 / Double.parseDouble(year.mubiaoStr);
                            if (performanceRate > 100) {
                                performancePercent = 100;
                            } else {
                                performancePercent = performanceRate;
                            }
                        }
                        //仪表盘

                        dashboardView.setPercent((int) performancePercent);
                        dashboardView.initAttr();
                        dashboardView.setText(mContext.getResources().getString(R.string.home_performance_finished), MoneyFormatUtil.convertToCurrencySymbol(entity.data.currencyCode) + MoneyFormatUtil.addComma(year.htjeStr != null ? year.htjeStr : "0"),
                                mContext.getResources().getString(R.string.home_performance_finished_rate), MoneyFormatUtil.addComma(performanceRate) + "%");
                        dashboardView.setTextSize(PxUtils.spToPx(11, mContext));
                        dashboardView.setTextSize2(PxUtils.spToPx(20, mContext));


                    }
                }
            }
        }
    }


    private void requestUpcomingChances() {
        requestUpcomingChancesFromNet();
    }

    private void requestUpcomingChancesFromDb() throws DbException {

        if (db.isHaveObject("zentario_mobile_001_home")) {
            String s = db.queryData("zentario_mobile_001_home").getPagedata6();
            if (s != null) {
                Gson gson = new Gson();
                HomeBusinessChanceEntity entity = gson.fromJson(s, HomeBusinessChanceEntity.class);

                if (!entity.result) {
                    lv_chances_upcoming.setVisibility(View.GONE);
                    tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                } else {

                    if (entity.data == null || entity.data.data == null || entity.data.data.size() <= 0) {
                        lv_chances_upcoming.setVisibility(View.GONE);
                        tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                        if ("en".equals(mEns)) {
                            tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
                        } else {
                            tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
                        }

                        if (entity != null && entity.data != null && entity.data.refreshTime != null) {
                            tv_chances_upcoming_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                        }
                    } else {
                        tv_no_chances_upcoming.setVisibility(View.GONE);
                        lv_chances_upcoming.setVisibility(View.VISIBLE);

                        if (entity != null && entity.data != null && entity.data.refreshTime != null) {
                            tv_chances_upcoming_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                        }
                        mChanceUpcomingList.clear();
                        mChanceUpcomingList.addAll(entity.data.data);
                        mChanceUpcomingAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_upcoming);
                    }
                }
            }

        }
    }

    //即将到期的业务机会
    private void requestUpcomingChancesFromNet() {
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryMainNearOpp&isCahce=" + ("1".equals(isUpcomingRefresh)?"true":"false"));
        Map<String,Object>map=new HashMap<String,Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryMainNearOpp");
        if("1".equals(isUpcomingRefresh)){//需要刷新
            map.put("isCahce", "true");
        }else {
            map.put("isCahce", "false");
        }
        isUpcomingRefresh="0";//重置
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body1 = response.body();
                if(body1 == null) {
                    return;
                }
                HomeBusinessChanceEntity.DataBean data;
                HomeBusinessChanceEntity body = JsonUtil.fromJson(body1, HomeBusinessChanceEntity.class);

                data = body.data;
                // The raw body is cached before any check, so an empty answer also replaces the
                // cached list.
                table.setPagedata6(body1.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                // A missing data object, a null list and an empty list all show the fixed empty
                // text in the current language; the refresh time is shown whenever the server
                // sends one.
                if(data==null){
                    lv_chances_upcoming.setVisibility(View.GONE);
                    tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                    if ("en".equals(mEns)) {
                        tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
                    } else {
                        tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
                    }

                }else {
                    if(data.data ==null){
                        lv_chances_upcoming.setVisibility(View.GONE);
                        tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                        if ("en".equals(mEns)) {
                            tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
                        } else {
                            tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
                        }
                        if(data.refreshTime!=null){
                            tv_chances_upcoming_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                        }
                    }else {
                        if(data.data.size()>0){
                            tv_no_chances_upcoming.setVisibility(View.GONE);
                            lv_chances_upcoming.setVisibility(View.VISIBLE);
                            if(data.refreshTime!=null){
                                tv_chances_upcoming_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                            }
                            mChanceUpcomingList.clear();
                            mChanceUpcomingList.addAll(data.data);
                            mChanceUpcomingAdapter.notifyDataSetChanged();
                            ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_upcoming);
                        }else {
                            lv_chances_upcoming.setVisibility(View.GONE);
                            tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                            if ("en".equals(mEns)) {
                                tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
                            } else {
                                tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
                            }
                            if(data.refreshTime!=null){
                                tv_chances_upcoming_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                            }
                        }

                    }
                }
            }

            // A failed call shows the empty text with whatever wording it had before.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if(lv_chances_upcoming!=null){
                    lv_chances_upcoming.setVisibility(View.GONE);
                }
                if(tv_no_chances_upcoming!=null){
                    tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void requestOverdueChances() {
        requestOverdueChancesFromNet();
    }

    private void requestOverdueChancesFromDb() throws DbException {
        //已过期的业务机会日志
        if (db.isHaveObject("zentario_mobile_001_home")) {

            String data2 = db.queryData("zentario_mobile_001_home").getPagedata5();
            if(data2!=null) {
                Gson gson = new Gson();
                HomeBusinessChanceEntity entity = gson.fromJson(data2, HomeBusinessChanceEntity.class);
                if (entity.result) {

                    if (entity.data.data == null || entity.data.data.size() <= 0) {
                        lv_chances_overdue.setVisibility(View.GONE);
                        tv_no_chances_overdue.setVisibility(View.VISIBLE);
                        if (entity != null && entity.data != null) {
                            if (entity.data.refreshTime != null) {
                                tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                            }
                        }
                    } else {
                        tv_no_chances_overdue.setVisibility(View.GONE);
                        lv_chances_overdue.setVisibility(View.VISIBLE);
                        if (entity != null && entity.data != null) {
                            if (entity.data.refreshTime != null) {
                                tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                            }
                        }
                        mChanceOverdueList.clear();
                        mChanceOverdueList.addAll(entity.data.data);
                        mChanceOverdueAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_overdue);
                    }
                } else {
                    lv_chances_overdue.setVisibility(View.GONE);
                    tv_no_chances_overdue.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /*---------------------------最新资讯请求---------------------------*/
    public void requestNews() {
        // Loads news. With a non-empty country code other than CN, the first item fills the card:
        // summary text when it has no image, the image otherwise. An empty list shows no_news, and
        // other country codes show cant_news. A failed call picks between no_news and cant_news by
        // the same country test.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("binding", RunTimeManager.getInstance().getServerBinding());
        map1.put("serviceName", "queryMainpageNews");
        CCData.INSTANCE.getPartnerService().getFilter(map1).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if(body == null) {
                    return;
                }

                newsBueainfoListBean listBean = JsonUtil.fromJson(body, newsBueainfoListBean.class);
                newsBueainfoListBean.allNewsBean data = listBean.data;
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&!"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (data != null && data.data != null&&data.data.size()!=0) {
                        // The whole list is kept for the more screen.
                        lists=data.data;
                        moreImage.setVisibility(View.VISIBLE);
                        NoDataTv.setVisibility(View.GONE);
                        newsbody.setVisibility(View.VISIBLE);

                        newsBueainfoListBean.newsBean newsBean=data.data.get(0);
                        newsLink=newsBean.link;
                        newsTitle.setText(newsBean.title);
                        newsName.setText("");
                        newsDate.setText(newsBean.author);
                        if (TextUtils.isEmpty(newsBean.summaryImg)){
                            newsImage.setVisibility(View.GONE);
                            newsContent.setVisibility(View.VISIBLE);
                            newsContent.setText(newsBean.summary);
                        }else {
                            newsContent.setVisibility(View.GONE);
                            newsImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(newsBean.summaryImg, newsImage, ImageLoaderUtils_circle.GuanJImg());
                        }
                    } else {
                        moreImage.setVisibility(View.GONE);
                        NoDataTv.setVisibility(View.VISIBLE);
                        newsbody.setVisibility(View.GONE);
                        NoDataTv.setText(no_news);
                    }

                } else {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(cant_news);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&!"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(no_news);
                } else {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(cant_news);
                }
            }
        });
    }

    //已过期的业务机会
    private void requestOverdueChancesFromNet() {
        // Overdue chances, same flow as the upcoming list, cached in pagedata5. The empty case
        // keeps the layout's own text.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("binding", RunTimeManager.getInstance().getServerBinding());
        map1.put("serviceName", "queryMainUnfinishOpp");
        if("1".equals(isOverdueRefresh)){//需要刷新
            map1.put("isCahce", "true");
        }else {
            map1.put("isCahce", "false");
        }
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryMainUnfinishOpp&isCahce=" + ("1".equals(isOverdueRefresh)?"true":"false"));
        isOverdueRefresh="0";//重置
        CCData.INSTANCE.getPartnerService().getFilter(map1).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body1 = response.body();
                if(body1 == null) {
                    return;
                }
                HomeBusinessChanceEntity.DataBean data;
                HomeBusinessChanceEntity body = JsonUtil.fromJson(body1, HomeBusinessChanceEntity.class);

                data = body.data;
                // After detach there is no context, so the cache write and the view updates are
                // skipped.
                if(mContext == null) {
                    return;
                }
                table.setPagedata5(body1.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if(data==null){
                    lv_chances_overdue.setVisibility(View.GONE);
                    tv_no_chances_overdue.setVisibility(View.VISIBLE);
                    if(data!=null) {
                        if(data.refreshTime!=null){
                            tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                        }
                    }
                }else {
                    if(data.data ==null){
                        lv_chances_overdue.setVisibility(View.GONE);
                        tv_no_chances_overdue.setVisibility(View.VISIBLE);
                        if(data!=null) {
                            if(data.refreshTime!=null){
                                tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                            }
                        }
                    }else {
                        if(data.data.size()>0){
                            tv_no_chances_overdue.setVisibility(View.GONE);
                            lv_chances_overdue.setVisibility(View.VISIBLE);
                            if(data!=null) {
                                if(data.refreshTime!=null){
                                    tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                                }
                            }
                            mChanceOverdueList.clear();
                            mChanceOverdueList.addAll(data.data);
                            mChanceOverdueAdapter.notifyDataSetChanged();
                            ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_overdue);
                        }else {
                            lv_chances_overdue.setVisibility(View.GONE);
                            tv_no_chances_overdue.setVisibility(View.VISIBLE);
                            if(data!=null) {
                                if(data.refreshTime!=null){
                                    tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                lv_chances_overdue.setVisibility(View.GONE);
                tv_no_chances_overdue.setVisibility(View.VISIBLE);
            }
        });
    }


    private void requestMyRecords() {
        requestMyRecordsFromNet();
    }

    private void requestMyRecordsFromDb() throws DbException {
        //最近浏览的记录
        if (db.isHaveObject("zentario_mobile_001_home")) {
            String data2 = db.queryData("zentario_mobile_001_home").getPagedata3();
            if(data2!=null) {
                Gson gson = new Gson();
                MyRecentRecords recordEntity = gson.fromJson(data2, MyRecentRecords.class);

                if (recordEntity.result) {
                    if (recordEntity.data != null && recordEntity.data.size() > 0) {
                        tv_my_record_null.setVisibility(View.GONE);
                        lv_my_records.setVisibility(View.VISIBLE);

                        mRecordList.clear();
                        mRecordList.addAll(recordEntity.data);
                        myRecordsAdapter.notifyDataSetChanged();

                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_records);

                    } else {
                        lv_my_records.setVisibility(View.GONE);
                        tv_my_record_null.setVisibility(View.VISIBLE);
                    }
                } else {
                    lv_my_records.setVisibility(View.GONE);
                    tv_my_record_null.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void requestMyRecordsFromNet() {

        // First page of ten recent items. The raw body goes into pagedata3 before the list is
        // shown.
        Map<String,Object>map=new HashMap<String,Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryRecentItems");
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body1 = response.body();
                if(body1 == null) {
                    return;
                }
                List<MyRecentRecords.MyRecord> data;
                MyRecentRecords body = JsonUtil.fromJson(body1, MyRecentRecords.class);
                data = body.data;
                table.setPagedata3(body1.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                // Exceptions while updating views are swallowed, so the callback ends quietly when
                // the record module's views are missing.
                try {
                    if (data != null && data.size() > 0) {
                        tv_my_record_null.setVisibility(View.GONE);
                        lv_my_records.setVisibility(View.VISIBLE);

                        mRecordList.clear();
                        mRecordList.addAll(data);
                        myRecordsAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_records);
                    } else {
                        lv_my_records.setVisibility(View.GONE);
                        tv_my_record_null.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    private void requestMyEvents() {
        requestMyEventsFromNet();
    }

    private void requestMyEventsFromDb() throws DbException {
        //我的任务/日程的数据
        if (db.isHaveObject("zentario_mobile_001_home")) {
            String data2 = db.queryData("zentario_mobile_001_home").getPagedata2();
            if(data2!=null) {
                Gson gson = new Gson();
                MyEvent entity = gson.fromJson(data2, MyEvent.class);
                if (entity.result) {
                    if (entity.data != null && entity.data.size() > 0) {
                        tv_my_event_null.setVisibility(View.GONE);
                        lv_my_events.setVisibility(View.VISIBLE);
                        mEventList.clear();
                        mEventList.addAll(entity.data);
                        eventAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_events);
                    } else {
                        lv_my_events.setVisibility(View.GONE);
                        tv_my_event_null.setVisibility(View.VISIBLE);
                    }
                } else {
                    lv_my_events.setVisibility(View.GONE);
                    tv_my_event_null.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 网络请求今日事件数据
     */
    private void requestMyEventsFromNet() {
        // Today's events, first page of five, with isrelated=true. The raw body goes into
        // pagedata2.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryEvents");
        params.put("timeline", "today");
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        params.put("isrelated", "true");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null) {
                    return;
                }
                List<MyEvent.EventBean> list = ((MyEvent) JsonUtil.fromJson(jsonObject, MyEvent.class)).data;
                table.setPagedata2(jsonObject.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if (list != null && list.size() > 0) {
                    tv_my_event_null.setVisibility(View.GONE);
                    lv_my_events.setVisibility(View.VISIBLE);
                    mEventList.clear();
                    mEventList.addAll(list);
                    eventAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lv_my_events);
                } else {
                    lv_my_events.setVisibility(View.GONE);
                    tv_my_event_null.setVisibility(View.VISIBLE);
                }
            }

            // The null checks allow for a failure when the event module is not on the page.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (lv_my_events != null)
                    lv_my_events.setVisibility(View.GONE);
                if (tv_my_event_null != null)
                    tv_my_event_null.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 请求我的任务数据
     */
    private void requestMyTasks(String field) {
        requestMyTasksFromNet(field);
    }

    /**
     * 数据库请求我的任务数据
     */
    private void requestMyTasksFromDb(String field) throws DbException {
        if(db.isHaveObject("zentario_mobile_001_home")) {
            String data = db.queryData("zentario_mobile_001_home").getPagedata1();
            if(data != null) {
                MyTaskTypeBean myTaskBean = null;
                try {
                    myTaskBean = new Gson().fromJson(data, MyTaskTypeBean.class);
                } catch (Exception e) {
                    return;
                }
                listweichuli = myTaskBean.unsolve_task;
                listjijiang = myTaskBean.future_task;
                listyuqi = myTaskBean.postunsolve_task;
                listevent = myTaskBean.todayStart_event;
                if (listjijiang != null)
                    jijiang_num.setText(listjijiang.size() + "");
                if (listweichuli != null)
                    weichuli_num.setText(listweichuli.size() + "");
                if (listyuqi != null)
                    yuqi_num.setText(listyuqi.size() + "");
                if (listevent != null)
                    task_num.setText(listevent.size() + "");
                LookLLTask();
            }else {
                if (lv_my_tasks != null)
                    lv_my_tasks.setVisibility(View.GONE);
                if (tv_my_tasks_null != null)
                    tv_my_tasks_null.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * 网络请求我的任务数据
     */
    private void requestMyTasksFromNet(String field) {
            // Requests the given task types, five per type, with totals. The data part is parsed
            // and the whole body cached in pagedata1, and the four held lists are replaced. Each
            // tab count shows the server total, or the list size when there is none. LookLLTask
            // then applies the tab visibility settings.
            Map<String, Object> params = new HashMap<>();
            params.put("binding", RunTimeManager.getInstance().getServerBinding());
            params.put("serviceName", "queryTodayActivity");
            params.put("types", field);
            params.put("pageNum", "1");
            params.put("pageSize", "5");
            params.put("isShowTotalCount", "true");
            CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> jsonObject = response.body();
                    // A missing body or a missing data part leaves the module unchanged.
                    if (jsonObject == null || jsonObject.getData() == null) {
                        return;
                    }
                    MyTaskTypeBean result = (MyTaskTypeBean) JsonUtil.fromJson(jsonObject.getData(), MyTaskTypeBean.class);
                    table.setPagedata1(jsonObject.toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_home");
                    listweichuli = result.unsolve_task;
                    listjijiang = result.future_task;
                    listyuqi = result.postunsolve_task;
                    listevent = result.todayStart_event;


                    future_task_totalCount = result.future_task_totalCount;
                    // The total is parsed only when the badge view exists, so the number kept for
                    // setTaskModule is refreshed only while the task module is on the page. A
                    // total of 150 stores 150 as the number and "99" as the text, and shows the
                    // badge.
                    if (!TextUtils.isEmpty(result.future_task_totalCount) && jijiang_99 != null) {
                        future_task_num = Integer.parseInt(result.future_task_totalCount);
                        if (future_task_num > 99) {
                            future_task_totalCount = "99";
                            jijiang_99.setVisibility(View.VISIBLE);
                        } else {
                            jijiang_99.setVisibility(View.INVISIBLE);
                        }
                    }
                    todayStart_event_totalCount = result.todayStart_event_totalCount;
                    if (!TextUtils.isEmpty(result.todayStart_event_totalCount) && task_99 != null) {
                        todayStart_event_num = Integer.parseInt(result.todayStart_event_totalCount);
                        if (todayStart_event_num > 99) {
                            todayStart_event_totalCount = "99";
                            task_99.setVisibility(View.VISIBLE);
                        } else {
                            task_99.setVisibility(View.INVISIBLE);
                        }
                    }
                    postunsolve_task_totalCount = result.postunsolve_task_totalCount;
                    if (!TextUtils.isEmpty(result.postunsolve_task_totalCount) && yuqi_99 != null) {
                        postunsolve_task_num = Integer.parseInt(result.postunsolve_task_totalCount);
                        if (postunsolve_task_num > 99) {
                            postunsolve_task_totalCount = "99";
                            yuqi_99.setVisibility(View.VISIBLE);
                        } else {
                            yuqi_99.setVisibility(View.INVISIBLE);
                        }
                    }
                    unsolve_task_totalCount = result.unsolve_task_totalCount;
                    if (!TextUtils.isEmpty(result.unsolve_task_totalCount) && weichuli_99 != null) {
                        unsolve_task_num = Integer.parseInt(result.unsolve_task_totalCount);
                        if (unsolve_task_num > 99) {
                            unsolve_task_totalCount = "99";
                            weichuli_99.setVisibility(View.VISIBLE);
                        } else {
                            weichuli_99.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Counts are written only when the number views exist.
                    if (jijiang_num != null) {
                        if (TextUtils.isEmpty(future_task_totalCount)) {

                            if (listjijiang != null)
                                jijiang_num.setText(listjijiang.size() + "");

                        } else {
                            jijiang_num.setText(future_task_totalCount);
                        }
                    }
                    if (weichuli_num != null) {
                        if (TextUtils.isEmpty(unsolve_task_totalCount)) {
                            if (listweichuli != null)
                                weichuli_num.setText(listweichuli.size() + "");
                        } else {
                            weichuli_num.setText(unsolve_task_totalCount);
                        }
                    }
                    if (yuqi_num != null) {
                        if (TextUtils.isEmpty(postunsolve_task_totalCount)) {
                            if (listyuqi != null)
                                yuqi_num.setText(listyuqi.size() + "");

                        } else {
                            yuqi_num.setText(postunsolve_task_totalCount);
                        }
                    }
                    if (task_num != null) {
                        if (TextUtils.isEmpty(todayStart_event_totalCount)) {
                            if (listevent != null)
                                task_num.setText(listevent.size() + "");

                        } else {
                            task_num.setText(todayStart_event_totalCount);
                        }
                    }


                    LookLLTask();

                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    if (lv_my_tasks != null)
                        lv_my_tasks.setVisibility(View.GONE);
                    if (tv_my_tasks_null != null)
                        tv_my_tasks_null.setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * 获取创建对象
     */
    private void requestQuickCreateObjects() {
        requestQuickCreateObjectsFromNet();
    }

    /**
     * 数据库请求创建对象
     */
    private void requestQuickCreateObjectsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {
            String data = db.queryData("zentario_mobile_001_home").getPagedata4();
            if (data != null) {
                Gson gson = new Gson();
                DefaultCreateObjectsEntity defaultCreateObjectsEntity = gson.fromJson(data, DefaultCreateObjectsEntity.class);
                if (!defaultCreateObjectsEntity.result) {
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                    return;
                }
                final List<DefaultCreateObjectsEntity.DefaultCreateObjects> list = defaultCreateObjectsEntity.data;
                if (list != null && list.size() > 0) {
                    ll_no_access.setVisibility(View.GONE);
                    rv_create_objects.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(list);
                    mCreateObjectsAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }
                            DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(i);
                            if ("task".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("rw");//创建任务
                                setHttpDB("bfa");//任务对应prefix
                            } else if ("event".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("sj");//创建事件
                                setHttpDB("bef");//事件对应prefix
                            } else if ("contact".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else if ("lead".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else {
                                setHttpDB(defaultCreateObjects.prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Loads the quick-create objects into the grid and, for each one, starts prefetches that a
     * later create tap falls back on when its own request fails. Task and event fetch the
     * app-or-web answer and the record types of their fixed prefixes. Contact and lead fetch
     * record types and permissions, and other objects fetch record types by their prefix. The raw
     * body goes into pagedata4.
     */
    private void requestQuickCreateObjectsFromNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryQuickCreateObj");

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null) {
                    return;
                }
                DefaultCreateObjectsEntity defaultCreateObjectsEntity = (DefaultCreateObjectsEntity) JsonUtil.fromJson(jsonObject, DefaultCreateObjectsEntity.class);
                final List<DefaultCreateObjectsEntity.DefaultCreateObjects> list = defaultCreateObjectsEntity.data;
                table.setPagedata4(jsonObject.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if (list != null && list.size() > 0) {
                    ll_no_access.setVisibility(View.GONE);
                    rv_create_objects.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(list);
                    mCreateObjectsAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        // Each object is prefetched inside its own try, so one failing object does
                        // not stop the rest.
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }
                            DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(i);
                            if ("task".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("rw");//创建任务
                                setHttpDB("bfa");//任务对应prefix
                            } else if ("event".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("sj");//创建事件
                                setHttpDB("bef");//事件对应prefix
                            } else if ("contact".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else if ("lead".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else {
                                setHttpDB(defaultCreateObjects.prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                }
            }

            // A failed call shows the no-access panel when the module is present.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if(rv_create_objects != null){
                    rv_create_objects.setVisibility(View.GONE);
                }
                if(ll_no_access != null){
                    ll_no_access.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 创建对象item点击监听器
     */
    private void initCreatingModuleItemListener() {

        // Routes a grid tap by objid. Task and event first check whether to use native or web
        // forms, and contact and lead go through the permission dialog behind the tap guard.
        // signTab, chat, attendance and appointment open their screens, and any other object
        // resolves its record types and opens a form.
        mCreateObjectsAdapter.setOnItemClickLitener(new DefaultCreateObjectsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                try {
                    if (ListUtils.isEmpty(mCreateObjectsList)) {
                        return;
                    }
                    final DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(position);
                    if ("task".equals(defaultCreateObjects.objid)) {
                        createTask();
                    } else if ("event".equals(defaultCreateObjects.objid)) {
                        createEvent();
                    } else if ("contact".equals(defaultCreateObjects.objid)) {
                        // A second tap before the permission answer arrives is ignored.
                        if (iscanNew) {
                            iscanNew = false;
                        } else {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();//记录第一次点击的时间
                        createContact(defaultCreateObjects.prefix);
                    } else if ("lead".equals(defaultCreateObjects.objid)) {
                        if (iscanNew) {
                            iscanNew = false;
                        } else {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();//记录第一次点击的时间
                        createCustomer(defaultCreateObjects.prefix);
                    }else if ("signTab".equals(defaultCreateObjects.objid)) {
                        qiandao();
                    } else if ("chat".equals(defaultCreateObjects.objid)) {
                        sendYuntie();
                    } else if ("attendance".equals(defaultCreateObjects.objid)) {
                        kaoqin();
                    } else if ("appointment".equals(defaultCreateObjects.objid)) {
                        Intent intent = new Intent(mContext, YuyueActivity.class);
                        startActivity(intent);
                    } else {
                        // In web mode the object's new URL is stored, and the prefix is the three
                        // characters after obj=, so a newurl containing obj=a01 gives a01. An
                        // empty newurl opens nothing.
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            AppContext.urlString = UrlManager.getRootUrl() + defaultCreateObjects.newurl;
                            if (StringUtils.isNotEmpty(defaultCreateObjects.newurl)) {
                                setHttp(defaultCreateObjects.newurl.substring((defaultCreateObjects.newurl.indexOf("obj=") + 4), (defaultCreateObjects.newurl.indexOf("obj=") + 7)));
                            }
                        } else {
                            // In app mode the prefix from the server is used as it is.
                            setHttp(defaultCreateObjects.prefix);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 签到
     */
    private void qiandao() {
        // Navigates through the bus to a fixed object code.
        toOtherFragment.setObj_id("zentario_mobile_009");
        EventEngine.post(toOtherFragment);
    }

    /**
     * 考勤
     */
    private void kaoqin() {
        // Navigates through the bus with the object code attendance.
        toOtherFragment.setObj_id("attendance");
        EventEngine.post(toOtherFragment);
    }

    /**
     * 发云贴
     */
    private void sendYuntie() {
        // Opens the post screen directly.
        Intent intent = new Intent(mContext, SendTimeLineActivity.class);
        startActivity(intent);
    }

    /**
     * 创建客户
     */
    private void createCustomer(String prefix) {
        // Lead taps use the new-record URL for 004. Record types are resolved for the tapped
        // prefix before the permission dialog opens.
        mNewUrl = UrlManager.getManager().getNewRecordUrl("004");
        setHttp(prefix);
        createContactOrCustomer(prefix);
    }

    /**
     * 创建联系人
     */
    private void createContact(String prefix) {
        // Contact taps use the new-record URL for 003 and then follow the same steps as
        // createCustomer.
        mNewUrl = UrlManager.getManager().getNewRecordUrl("003");
        setHttp(prefix);
        createContactOrCustomer(prefix);
    }

    /**
     * 创建事件
     */
    private void createEvent() {
        // sj selects the event branch of setCreateTaskOrEventByApp, and rw selects the task
        // branch.
        setCreateTaskOrEventByApp("sj");//创建事件
    }


    private void createTask() {
        setCreateTaskOrEventByApp("rw");
    }

    /**
     * Formats the current time for refresh labels: MM/dd/yyyy hh:mm aa when the country code is
     * USA, and yyyy-MM-dd HH:mm otherwise, an empty code included. Under USA, hh:mm aa prints
     * 14:05 as 02:05 PM in an English locale.
     */
    private String getTime() {
        String format_time;
        SimpleDateFormat dateFormat;
        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else {
            if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
            } else {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
        }
        format_time = dateFormat.format(currentTime);
        return format_time;
    }

    /**
     * Prefetch of the checkIsApp answer. The raw body is saved under taskoreventcheckIsApp, where
     * setCreateTaskOrEventByApp looks when its own call fails.
     */
    public void setCreateTaskOrEventByAppDB(final String is) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> objectData = response.body();
                if (objectData == null) {
                    return;
                }
                SpUtil.putString(mContext,"taskoreventcheckIsApp",objectData.toString());

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    /**
     * Prefetch of the record types for one prefix. With a connection and the open-cache setting
     * "true", the raw body is stored in a row keyed by the prefix (pagedata2), which setHttp reads
     * when offline. The new-record pages are then prefetched for each type.
     */
    public void setHttpDB(final String prefix) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", prefix);
            CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> objectData = response.body();
                    if (objectData == null) {
                        return;
                    }
                    BeauRecordTypeEntity recordTypeEntity = (BeauRecordTypeEntity) JsonUtil.fromJson(objectData, BeauRecordTypeEntity.class);
                    List<BeauRecordTypeEntity.DataBean> DataBean_x = recordTypeEntity.getData();
                    if (objectData.toString() != null) {
                        // Storing needs both a connection at answer time and the cache setting;
                        // otherwise only the page prefetch follows.
                        if(NetStateUtils.isNetworkConnected(mContext)){
                            if("true".equals(MainUIActivity.instance.queryIsOpenCache())){

                                FirstPageTable prefixTable = new FirstPageTable();
                                prefixTable.setObjectId(prefix);
                                prefixTable.setPagedata2(objectData.toString());
                                db.saveOrUpdate(prefixTable, prefix);
                            }
                        }
                    }

                    // The prefetch leaves jilusize and DataBean_x, which a create tap reads, to
                    // setHttp. A null list fetches no new-record pages.
                    try {
                        setCreatData(prefix, DataBean_x);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                }
            });
    }

    /**
     * 请求权限
     */
    private void requestJurisdictionDB(final String prefix) {
        // Prefetch of the permission answer for a prefix, stored when the open-cache setting is
        // "true". The preferences key does not include the prefix, so it holds the last answer
        // stored.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjectPermissionByPrefix");
        params.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> objectData = response.body();
                if (objectData == null) {
                    return;
                }
                // MainUIActivity.instance must exist when the answer arrives.
                if ("true".equals(MainUIActivity.instance.queryIsOpenCache())){

                    SpUtil.putString(mContext,"getObjectPermissionByPrefix",objectData.toString());
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }


    /**
     * Prefetches an object's new-record page once for each record type, or once with an empty type
     * when there are none. Each page is stored in newDB keyed by record type id and prefix, and
     * only with a connection and the open-cache setting.
     */
    private void setCreatData(final String prefix, final List<BeauRecordTypeEntity.DataBean> DataBean_x){


        if(DataBean_x!=null&&DataBean_x.size()>0){
            for(int i=0;i<DataBean_x.size();i++){

                final Map<String, Object> params = new HashMap<>();
                params.put("binding", RunTimeManager.getInstance().getServerBinding());
                params.put("serviceName", "newPageForMobile");
                params.put("obj", prefix);
                params.put("recordType", DataBean_x.get(i).getId());
                // The index is captured, so each answer is stored under the type it was requested
                // for.
                final int index = i;
                CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        JsonObject<Object> objectData = response.body();
                        if (objectData == null) {
                            return;
                        }
                        if (objectData.toString() != null && !"".equals(objectData.toString())) {

                            if(NetStateUtils.isNetworkConnected(mContext)){
                                if("true".equals(MainUIActivity.instance.queryIsOpenCache())){

                                    // Every callback shares createtable, but each fills it and
                                    // saves it in one step, so a save carries the values just set.
                                    createtable.setRecordtypeid(DataBean_x.get(index).getId());
                                    createtable.setCreatdata(objectData.toString());
                                    createtable.setObjectid(prefix);
                                    newDB.saveOrUpdate(createtable, DataBean_x.get(index).getId(), prefix);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
            }
        }else{
            LogUtils.d("列表值url--------recordid--recordType-留一个--------------",UrlManager.getInterfaceUrl()+"?"+"binding=***"
                    +"&serviceName=newPageForMobile&obj="+prefix+"&recordType=");
            // With no record types one page is fetched and stored under an empty type id.
            final Map<String, Object> params = new HashMap<>();
            params.put("binding", RunTimeManager.getInstance().getServerBinding());
            params.put("serviceName", "newPageForMobile");
            params.put("obj", prefix);
            params.put("recordType", "");

            CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> objectData = response.body();
                    if (objectData == null) {
                        return;
                    }
                    if (objectData.toString() != null && !"".equals(objectData.toString())) {
                       if(NetStateUtils.isNetworkConnected(mContext)){
                            if("true".equals(MainUIActivity.instance.queryIsOpenCache())){

                                createtable.setRecordtypeid("");
                                createtable.setCreatdata(objectData.toString());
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
     * Decides how to open a new task (rw) or event (sj). If the server says istask, the native
     * form opens. Otherwise H5 mode opens the web form, and app mode resolves record types for
     * prefix bef (event) or bfa (task). A null body opens nothing.
     */
    public void setCreateTaskOrEventByApp(final String is) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> objectData = response.body();
                if (objectData == null) {
                    return;
                }
                // IsWebBean is read from the live answer; its data must be present.
                IsWebBean isWebBean = JsonUtil.fromJson(objectData, IsWebBean.class);
                if (isWebBean.data.istask) {
                    if ("sj".equals(is)){
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(is)) {
                        if(RunTimeManager.getInstance().getCaeIsH5OrAPP()){
                            setWebEvent();
                        }else{
                            setHttp("bef");
                        }
                    } else {
                        if(RunTimeManager.getInstance().getCaeIsH5OrAPP()){
                            setWebTask();
                        }else{
                            setHttp("bfa");
                        }
                    }
                }
            }
            // On failure the cached checkIsApp answer is used. Without a cache nothing opens, and
            // a cached non-native answer opens the web form whatever the H5 mode.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                String checkIsApp = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                IsWebBean backABean = new Gson().fromJson(checkIsApp, IsWebBean.class);
                if (backABean == null || backABean.data == null) {
                    return;
                }
                if (backABean.data.istask) {
                    if ("sj".equals(is)){
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(is)) {
                        setWebEvent();
                    } else {
                        setWebTask();
                    }
                }
            }
        });
    }

    /**
     * 创建任务原生
     */
    public void setIntentTask() {
        // Opens the native task form with comeFrom 1.
        Intent mintent = new Intent(mContext, NewTaskActivity.class);
        DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        mintent.putExtra("comeFrom",1);
        startActivity(mintent);
    }

    /**
     * Opens the native event form with the tap time as yyyy-MM-dd HH:mm:ss and comeFrom 1.
     */
    public void setIntentEvent() {
        Intent mintent = new Intent(mContext, NewEventActivity.class);
        String clickTime = DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        mintent.putExtra("clickTime",clickTime);
        mintent.putExtra("comeFrom",1);
        startActivity(mintent);
    }

    /**
     * 创建活动WEB
     */
    public void setWebEvent() {
        // Web event form for the current time, with a return address added; setWebTask passes true
        // to get the task form instead.
        String url = UrlManager.getManager().getNewTaskOrSchedule(false, new Date());
        newEvery(UrlManager.getManager().addReturnUrl(url));
    }

    /**
     * 创建任务WEB
     */
    public void setWebTask() {
        // true selects the task variant of the new-item URL.
        String url = UrlManager.getManager().getNewTaskOrSchedule(true, new Date());
        newEvery(UrlManager.getManager().addReturnUrl(url));
    }


    /**
     * Opens a web form with a sync callback named for the schedule refresh. It monitors m=save and
     * m=query URLs, with home monitoring added.
     */
    public void newEvery(String url) {
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                new String[]{"m=query"}, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param).addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * Resolves the record types for a prefix and stores their count and list on the fragment. For
     * prefixes other than 003 and 004 it then opens a create form; contacts and customers go on
     * through the permission dialog instead. If the call fails while offline, the row stored by
     * setHttpDB is used; online, or without that row, nothing happens.
     */
    public void setHttp(final String prefix) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> objectData = response.body();
                if (objectData == null) {
                    return;
                }
                BeauRecordTypeEntity recordTypeEntity = JsonUtil.fromJson(objectData, BeauRecordTypeEntity.class);
                List<BeauRecordTypeEntity.DataBean> DataBean_x = recordTypeEntity.getData();
                // A null list makes size() throw; the catch then leaves jilusize and DataBean_x
                // unchanged and opens nothing.
                try {
                    HomeFragment.this.jilusize = DataBean_x.size();
                    HomeFragment.this.DataBean_x = DataBean_x;
                    // 003 and 004 forms open from the permission dialog, which needs these values
                    // stored first.
                    if (!prefix.equals("003") && !prefix.equals("004")) {
                        createOtherObjects(prefix);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The cached row is read only when the device reports no connection.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                String dataString = null;
                if(!NetStateUtils.isNetworkConnected(mContext)){

                    try {
                        if (db.queryData(prefix) == null) {
                            return;
                        } else {
                            dataString = db.queryData(prefix).getPagedata2();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                        return;
                    }

                }

                if (dataString == null) {
                    return;
                }

                BeauRecordTypeEntity recordTypeEntity = new Gson().fromJson(dataString, BeauRecordTypeEntity.class);
                try {
                    HomeFragment.this.jilusize = recordTypeEntity.getData().size();
                    HomeFragment.this.DataBean_x = recordTypeEntity.getData();
                    if (!prefix.equals("003") && !prefix.equals("004")) {
                        createOtherObjects(prefix);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With two or more record types, the type picker opens with the list, the object's new URL and
     * the prefix. One or none opens the form directly, with the first type id when there is one.
     */
    private void createOtherObjects(String prefix) {
        // Reads the field at call time, so it uses the list setHttp stored just before.
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefix));
            bundle.putString("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }

    /**
     * Acts only for contact and customer URLs: an open popup is dismissed, and otherwise
     * permissions are requested.
     */
    private void createContactOrCustomer(String prefix) {
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
            if (mCreatepop != null) {
                mCreatepop.dismiss();
                mCreatepop = null;
            } else {
                getJurisdiction(prefix);
            }
        }
    }

    /**
     * Requests permissions for whichever of obj=003 and obj=004 the stored URL contains.
     */
    private void getJurisdiction(String prefix) {
        if (mNewUrl.contains("obj=003")) {
            requestJurisdiction("003");
        }
        if (mNewUrl.contains("obj=004")) {
            requestJurisdiction("004");
        }
    }

    /**
     * Gets query and add permission for a prefix. With both, a two-item dialog offers import from
     * the phone book or a new record, and the second label differs for 003. Without both nothing
     * is shown. Either way iscanNew is released.
     */
    private void requestJurisdiction(final String prefix) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjectPermissionByPrefix");
        params.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> objectData = response.body();
                if (objectData == null) {
                    return;
                }
                UserJurisdictionEntity json = JsonUtil.fromJson(objectData, UserJurisdictionEntity.class);
                UserJurisdictionEntity.JurisdictionBean data = json.data;
                // Both permissions are needed for the dialog; with only one, the tap just releases
                // the guard.
                if (data.query && data.add) {
                    String[] item;
                    if ("003".equals(prefix)) {
                        item = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft_lian)};
                    } else {
                        item = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft)};
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setItems(item, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            switch (which) {
                                case 0:
                                    clickImportFromContactBook(prefix);
                                    break;
                                case 1:
                                    clickNewContact(prefix);
                                    break;
                            }
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // The size is set after show, because the window attributes exist only once
                    // the dialog is showing; 800 by 360 px.
                    WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                    params.width = 800;
                    params.height = 360;
                    alertDialog.getWindow().setAttributes(params);
                }
                // Releases the tap guard whatever the permissions were.
                iscanNew = true;
            }

            // On failure the cached permission answer is used the same way, always with the
            // non-contact label. With no cache or a false result the guard is released and nothing
            // opens.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                String albs2 = SpUtil.getString(mContext, "getObjectPermissionByPrefix");

                if (albs2 == null || "".equals(albs2)) {
                    iscanNew = true;
                    return;
                }
                UserJurisdictionEntity json = new Gson().fromJson(albs2, UserJurisdictionEntity.class);
                if (!json.result) {
                    iscanNew = true;
                    return;
                } else {
                    UserJurisdictionEntity.JurisdictionBean data = json.data;
                    if (data.query) {
                        if (data.add) {
                            String[] item;
                            item = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft)};
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setItems(item, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    switch (which) {
                                        case 0:
                                            clickImportFromContactBook(prefix);
                                            break;
                                        case 1:
                                            clickNewContact(prefix);
                                            break;
                                    }
                                }
                            });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                            params.width = 800;
                            params.height = 360;
                            alertDialog.getWindow().setAttributes(params);
                        } else {
                            mNewUrl.contains("obj=003");
                            mNewUrl.contains("obj=004");
                        }
                    }
                    iscanNew = true;
                    return;
                }

            }
        });

    }

    /**
     * selectData sets lxrqx. With no readable contact, centerDialog (built once from
     * dialog_layout) is shown. Otherwise fewer than two record types open the system contact
     * picker (request 666), and two or more open the type picker in import mode with the
     * new-record URL.
     */
    private void clickImportFromContactBook(String prefix) {
        selectData();
        if(lxrqx) {
            if (centerDialog == null) centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
            centerDialog.show();
        }else{
            // jilusize comes from the setHttp call that createContact or createCustomer started,
            // so an answer still in flight leaves the previous count.
            if (jilusize < 2) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 666);
            } else {
                Intent intent = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("prefix", prefix);
                bundle.putString("drlxr", "drlxr");
                bundle.putString("MURL", mNewUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }


    /**
     * New contact or customer without importing: fewer than two record types open the form
     * directly with the first type id if any; otherwise the type picker opens.
     */
    private void clickNewContact(String prefix) {
        if (jilusize < 2) {
            Intent i = new Intent(mContext, MasterSalveActivity.class);
            i.putExtra("prefix", prefix);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                i.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }

            startActivity(i);
        } else {
            Intent i = new Intent(mContext, RecordtypeActivity.class);
            Bundle b = new Bundle();
            b.putString("prefix", prefix);
            b.putSerializable("JLLX", (Serializable) DataBean_x);
            b.putString("MURL", mNewUrl);
            i.putExtras(b);
            startActivity(i);
        }
    }

    /**
     * Reads the first raw contact and all its phone numbers into a list of at most one map. For
     * the import flow its effect is lxrqx, which is true when the query returns no cursor or no
     * row.
     */
    private List<Map<String, String>> selectData() {
        contentResolver = mContext.getContentResolver();
        lxrqx = false;
        //raw_contacts表的地址
        Uri raw_uri = Uri.parse(uri_raw);
        //data表的地址
        Uri date_uri = Uri.parse(uri_phone);
        //1 获取raw_contacts表中的联系人id信息
        //插叙raw_contacts哪一列？
        String[] raw_contactsColums = new String[]{"_id", "display_name"};
        // Only id and display name are read from the raw table.
        Cursor raw_contactsCursor = contentResolver.query(raw_uri, raw_contactsColums, null, null, null);

        //创建一个集合对象
        List<Map<String, String>> list = new ArrayList<>();
        // Only the first row is read, which is enough to tell whether any contact is readable.
        if (raw_contactsCursor != null && raw_contactsCursor.moveToNext()) {
            //获取 contact_id
            String contact_id = raw_contactsCursor.getString(0);
            //获取 display_name
            String display_name = raw_contactsCursor.getString(1);
            //声明一个map集合

            Map<String, String> map = new HashMap<>();
            map.put("_id", contact_id);
            map.put("display_Name", display_name);
            //2.拿到联系人ID后去Data表中查找数据
            Cursor cursor1 = contentResolver.query(date_uri, new String[]{"data1"}, "raw_contact_id=?", new String[]{contact_id}, null);
            // Numbers are joined one per entry, each followed by a newline.
            StringBuffer sb = new StringBuffer();
            while (cursor1 != null && cursor1.moveToNext()) {
                String data1 = cursor1.getString(0);
                sb.append(data1 + "\n");
            }
            if (cursor1 != null) {
                cursor1.close();
            }
            map.put("data1", sb.toString());
            list.add(map);
        } else {
            lxrqx = true;
        }
        if (raw_contactsCursor != null) {
            raw_contactsCursor.close();
        }

        return list;
    }


    /**
     * Handles every picker and settings screen started here. A contact pick fills a new-record
     * form with the contact's name and number. Settings results reload their modules, period picks
     * update a position, label and module, and ranking and funnel picks update their period or
     * type and reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact pick needs RESULT_OK, request 666 and a stored contact or customer URL.
        if (resultCode == Activity.RESULT_OK && mNewUrl != null && (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) && requestCode == 666) {
            ContentResolver reContentResolverol = mContext.getContentResolver();
            Uri contactData = data.getData();
            cursor = mContext.getContentResolver().query(contactData, null, null, null, null);
            if (cursor == null) return;
            cursor.moveToFirst();
            username = cursor.getString(cursor.getColumnIndex("display_name")).replaceAll(" ", "");
            String hasPhone = cursor.getString(cursor.getColumnIndex("_id"));
            // The cursor is closed before the phone query opens.
            cursor.close();
            phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{hasPhone}, null);
            usernumber = null;
            // With several numbers the last one read is kept.
            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex("data1")).replaceAll(" ", "");
            }
            phone.close();
            if (usernumber == null) {
                usernumber = "";
            }
            // An 11-character number goes into shouji; any other length, the empty string
            // included, goes into dianhua.
            if (usernumber.length() == 11) {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&shouji=" + usernumber;
            } else {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&dianhua=" + usernumber;
            }
            // H5 mode opens the web form with name and number in the URL; app mode opens the
            // native form with name, number and the first record type.
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent loadWeb = new Intent(mContext, CloudWebViewActivity.class);
                loadWeb.putExtra("extra.url", drlxrurl);
                loadWeb.putExtra("daoruurl", mNewUrl);
                String[] strs_save = new String[]{"m=save"};
                String[] strs_web = new String[]{"m=query"};
                WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(strs_save, 1, strs_web, true, 3);
                loadWeb.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
                startActivity(loadWeb);
            } else {
                // The prefix is the three characters after obj=, so obj=003 gives 003.
                String prefix = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, mNewUrl.indexOf("obj=") + 7);
                Intent i = new Intent(mContext, MasterSalveActivity.class);
                i.putExtra("prefix", prefix);
                i.putExtra("name", username);
                i.putExtra("dianhua", usernumber);
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    i.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(i);

            }


        }
        // Result 909 from the object settings screen reloads the grid.
        if (requestCode == 900 && resultCode == 909) {
            requestQuickCreateObjects();
        }
        // Result 111 from the task type settings applies the tab visibility again.
        if (requestCode == 333 && resultCode == 111) {
            LookLLTask();
        }

        // Period picks return resultCode 100 and an index. The label comes from the same list the
        // picker showed, so the index must fall inside it.
        if (requestCode == 1 && resultCode == 100) {
            mBriefingPosition = data.getIntExtra("index", -1);
            tv_briefing_time.setText(mBriefingTimeList.get(mBriefingPosition).Time);
            requestBriefingData();
        } else if (requestCode == 2 && resultCode == 100) {
            mPerformancePosition = data.getIntExtra("index", -1);
            tv_performance_time.setText(mPerformanceTimeList.get(mPerformancePosition).Time);
            requestContractPerformanceData();
        } else if (requestCode == 3 && resultCode == 100) {
            mForecastPosition = data.getIntExtra("index", -1);
            tv_forecast_time.setText(mForecastTimeList.get(mForecastPosition).Time);
            // Choosing the season forecast first checks the forecast period; the month forecast
            // loads directly.
            if (mForecastPosition == 1) {
                requestForecastPeriodForForecast();
            } else {
                requestForecastData();
            }
        } else if (requestCode == 4 && resultCode == 100) {
            mPerformanceSeasonPosition = data.getIntExtra("index", -1);
            tv_performance_time.setText(mPerformanceSeasonTimeList.get(mPerformanceSeasonPosition).Time);
            requestContractPerformanceData();
        }
        // Ranking and funnel pickers return a name and a position. Position 0 means month, 1
        // season, anything else year, and these reloads send isCahce=false.
        if (requestCode == 1024 && data != null) {
            louDoutype.setText(data.getStringExtra("name"));
        } else if (requestCode == 1048 && data != null) {
            timeLineCon.setText(data.getStringExtra("name"));
            // A missing position defaults to 0, which is month.
            int tempInt = data.getIntExtra("position", 0);
            if (tempInt == 0) {
                timeLineSample = "month";
            } else if (1 == tempInt) {
                timeLineSample = "season";
            } else {
                timeLineSample = "year";
            }
            isCahceContracts = "false";
            getContractsData();
        } else if (requestCode == 2048 && data != null) {
            moneyText.setText(data.getStringExtra("name"));
            int tempInt = data.getIntExtra("position", 0);
            if (tempInt == 0) {
                timeLineMoney = "month";
            } else if (1 == tempInt) {
                timeLineMoney = "season";
            } else {
                timeLineMoney = "year";
            }
            isCahceMoney = "false";
            getMoneyHttp();
        } else if (requestCode == 3048 && data != null) {
            louDoutype.setText(data.getStringExtra("name"));
            // The returned id becomes the funnel record type of the next request.
            louType = data.getStringExtra("id");
            isCahceLoudou = "false";
            getLouDouData();
        } else if (requestCode == 4080 && data != null) {
            louText.setText(data.getStringExtra("name"));
            int tempInt = data.getIntExtra("position", 0);
            if (tempInt == 0) {
                timeSampleLoudou = "month";
            } else if (1 == tempInt) {
                timeSampleLoudou = "season";
            } else {
                timeSampleLoudou = "year";
            }
            isCahceLoudou = "false";
            getLouDouData();
        }
    }

    /**
     * Stores a label in the refreshTime preferences, written synchronously by commit.
     */
    private void saveRefreshTime(String refreshFlag, String text) {
        SharedPreferences.Editor preferencesEditor = mContext.getSharedPreferences("refreshTime", Context.MODE_PRIVATE).edit();
        preferencesEditor
                .putString(refreshFlag, text);
        preferencesEditor.commit();
    }

    /**
     * Reads a label from the refreshTime preferences, with an empty string when the key is
     * missing.
     */
    private String readLastRefreshTime(String refreshFlag) {
        SharedPreferences pref = mContext.getSharedPreferences("refreshTime",
                Context.MODE_PRIVATE);
        String times = pref.getString(refreshFlag, "");
        if (times == null) {
            times = "2018年6月6日";
        }
        return times;
    }

    /**
     * Opens the home configuration screen. The config flag is raised first, so fragresume rebuilds
     * the modules when the page shows again.
     */
    @OnClick({R.id.rl_configure_homepage})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.rl_configure_homepage:
                RunTimeManager.setIsToConfigPage("1");
                startActivity(new Intent(mContext, ChangeHoneActivity.class));
                break;
        }
    }

    /**
     * Selects the first tab still enabled in preferences, in the order upcoming, unhandled,
     * overdue, today's events; each preference defaults to true. With all four off nothing
     * changes, and it returns early when the task views are absent.
     */
    public void jujiaoFirst() {

        boolean isjijiangSelect = SharedPreferencesHelper.getBoolean(mContext, "isjijiangSelect", true);

        if (isjijiangSelect) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.VISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));


            jijiang_99.setImageResource(R.drawable.filter_add);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);


            task_type = "future_task";
            text_intent.setText(R.string.quanbu_jijiang);
            setTaskModule(task_type);

        } else if (SharedPreferencesHelper.getBoolean(mContext, "isweichuliSelect", true)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.VISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));


            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.filter_add);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            task_type = "unsolve_task";
            text_intent.setText(R.string.quanbu_weichuli);
            setTaskModule(task_type);

        } else if (SharedPreferencesHelper.getBoolean(mContext, "isyuqiSelect", true)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.VISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));


            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.filter_add);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            task_type = "postunsolve_task";
            text_intent.setText(R.string.quanbu_yuqi);
            setTaskModule(task_type);

        } else if (SharedPreferencesHelper.getBoolean(mContext, "istaskSelect", true)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.VISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));


            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.filter_add);

            task_type = "todayStart_event";
            text_intent.setText(R.string.quanbu_task);
            setTaskModule(task_type);

        }


    }


    /**
     * Applies the tab visibility preferences. A visible tab that is the current one is redrawn
     * through getJiaoD, and a hidden tab that is current hands the selection to jujiaoFirst. Every
     * preference defaults to true, so all tabs show until the task type screen changes them.
     */
    private void LookLLTask() {
        if (SharedPreferencesHelper.getBoolean(mContext, "isweichuliSelect", true)) {
            if (weichuli_ll != null) {
                weichuli_ll.setVisibility(View.VISIBLE);
                if ("unsolve_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (weichuli_ll != null) {
                weichuli_ll.setVisibility(View.GONE);
                if ("unsolve_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
        if (SharedPreferencesHelper.getBoolean(mContext, "isjijiangSelect", true)) {
            if (jijiang_ll != null) {
                jijiang_ll.setVisibility(View.VISIBLE);
                if ("future_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (jijiang_ll != null) {
                jijiang_ll.setVisibility(View.GONE);
                if ("future_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
        if (SharedPreferencesHelper.getBoolean(mContext, "isyuqiSelect", true)) {
            if (yuqi_ll != null) {
                yuqi_ll.setVisibility(View.VISIBLE);
                if ("postunsolve_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (yuqi_ll != null) {
                yuqi_ll.setVisibility(View.GONE);
                if ("postunsolve_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }

        if (SharedPreferencesHelper.getBoolean(mContext, "istaskSelect", true)) {
            if (task_ll != null) {
                task_ll.setVisibility(View.VISIBLE);
                if ("todayStart_event".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (task_ll != null) {
                task_ll.setVisibility(View.GONE);
                if ("todayStart_event".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }

    }

    /**
     * Bus callback for message count changes; it updates the title badge and the approval count.
     */
    public void onEventMainThread(MessageNumX numX) {
        MessageSetNCL();
        requestApprovalPendingNum();
    }

    /**
     * Shows the message count on the title bar. Zero hides both badges. From 1 to 99 the count
     * badge shows and numView is left as it was. Above 99 the count badge is hidden and numView
     * shown, so 120 shows numView only.
     */
    public void MessageSetNCL() {
        final long size = RunTimeManager.getInstance().getMessageNx();
        if (headerbar == null) {
            return;
        }
        // The count text is set before the badge choice, for every value.
        headerbar.setTzText(size + "");

        // 设置数量
        if (size > 0) {
            headerbar.setTzView(1);
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
        // Applied after the first check, overriding the count badge set there.
        if (size > 99) {
            headerbar.setTzView(0);
            headerbar.setNumView(1);
        }
    }

    /**
     * Fetches the pending approval count and hands it to the shortcut adapter. Until the shortcuts
     * are bound, the answer is dropped.
     */
    public void requestApprovalPendingNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getApprovalPendingSize");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                mydaishenpi pendingBean = (mydaishenpi) JsonUtil.fromJson(body, mydaishenpi.class);
                try {
                    // Both the adapter and the data part must exist.
                    if (topAdapter!=null&&pendingBean!=null&&pendingBean.data!=null){
                        topAdapter.setNum(pendingBean.data.aprvpendingsize);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Callback from the draft-save manager. It shows the saving toast only while the view and
     * context still exist.
     */
    @Override
    public void saveDataMain() {
        if (savingDraft != null && mContext != null) {
            savingDraft.setTextTitle(mContext.getResources().
                    getString(R.string.saving_to_draft_box));
            AnimViewUtils.getInstance().appearToast2(savingDraft);
        }

    }

    /**
     * Shows the two-step guide until guideHome is stored as true; after that the guide stays
     * hidden.
     */
    public void showHomeGuidePage() {
        if (SharedPreferencesHelper.getBoolean(mContext, "guideHome", false)) {
            flGuideHome.setVisibility(View.GONE);
        } else {
            flGuideHome.setVisibility(View.VISIBLE);
            rlGuideModuleRefresh.setVisibility(View.VISIBLE);
        }
        rlGuideModuleRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuideModuleRefresh.setVisibility(View.GONE);
                rlGuideConfigHomepage.setVisibility(View.VISIBLE);
            }
        });
        rlGuideConfigHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuideConfigHomepage.setVisibility(View.GONE);
                flGuideHome.setVisibility(View.GONE);
                SharedPreferencesHelper.putBoolean(mContext, "guideHome", true);                 // 写入guideHome已经显示||true
            }
        });
    }

    /*************************下拉刷新begin************************************/
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests svHome instead of the content view passed in, so a pull starts only when the
        // scroll view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, svHome, header);
    }

    /**
     * Pull-to-refresh disables further pulls and rebuilds every module from a new configuration
     * request. It also requests create, tasks, events and records again when they were on the
     * page. The presence flags are still those of the previous build at this point, since the
     * configuration answer has not arrived.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (headerbar == null) {
            return;                                                                     // 会有判空——headerbar为空，不执行任何操作。
        }
        flHomeRefresh.setEnabled(false);
        initAllViewModules();
        // With none of these four modules configured, the pull is completed at once.
        if ("0".equals(isCreateExist) && "0".equals(isTaskExist)
                && "0".equals(isEventExist) && "0".equals(isRecordExist)) {
            isRefreshCompleted();       // 模块全部配置关时，刷新状态置完成||true
        } else {
            if ("1".equals(isCreateExist)) {
                requestQuickCreateObjects();
            }
            if ("1".equals(isTaskExist)) {
                requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
            }
            if ("1".equals(isEventExist)) {
                requestMyEvents();
            }
            if ("1".equals(isRecordExist)) {
                requestMyRecords();
            }
            isRefreshCompleted();
        }
    }

    /**
     * Swaps the content for the loading image; both views must exist.
     */
    private void showLoadingView() {
        if (ivHomeLoading != null && flHomeRefresh != null) {
            ivHomeLoading.setVisibility(View.VISIBLE);
            flHomeRefresh.setVisibility(View.GONE);
        }
    }
    public void isRefreshCompleted() {
        if (flHomeRefresh == null) {
            return;                                                                     // 会有判空——下拉刷新viewgroup为空时，不执行后续代码
        }
        // Ends the header animation and re-enables pulling, which onRefreshBegin turned off.
        flHomeRefresh.refreshComplete();
        svHome.fullScroll(ScrollView.FOCUS_UP);
        flHomeRefresh.setEnabled(true);

        flHomeRefresh.setVisibility(View.VISIBLE);
        comeToTopLine();                                                                // 滑动首栏即到头部
    }

    /**
     * Gives the top view focus, so the scroll view does not jump to a focused child further down.
     */
    private void comeToTopLine() {
        tvTopLine.setFocusable(true);
        tvTopLine.setFocusableInTouchMode(true);
        tvTopLine.requestFocus();
    }

    /*************************下拉刷新end************************************/

    /**
     * queryContractList接口请求
     */
    public void getContractsData() {
        // Loads the contract ranking for timeLineSample. The raw body is kept in preferences under
        // the period name and in bangDb, then parsed with org.json: data holds refreshTime and
        // currencyCode, and the nested data holds xarray names, yarray amounts and the user's own
        // entry. A JSON error or a failed call shows no data.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***"
                + "&serviceName=queryContractList" + "&period=" + timeLineSample + "&isCahce=" + true);
        Map<String, Object> params = new HashMap<>();
        params .put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryContractList");
        params .put("period", timeLineSample);// 默认为本月
        params .put("isCahce", isCahceContracts);
        // Reset as soon as it is read, so only this request sends the forced value.
        isCahceContracts = "false";

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null){
                    return;
                }

                //  将最新数据存入SharedPreferences
                SpUtil.putString(mContext, timeLineSample, jsonObject.toString());

                // 缓存数据
                bangTable.setUserdata1(jsonObject.toString());
                // The period name is the cache id, so each period keeps only its latest response.
                bangTable.setUserId(timeLineSample);
                try {
                    bangDb.addData(bangTable);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                getTime();
                String jsonText = jsonObject.toString();
                String currencyCode;
                String myname;
                String myData;
                String myIndex;
                try {
                    // Any missing key throws JSONException and ends in the no-data state.
                    JSONObject jsonObject1 = new JSONObject(jsonText).getJSONObject("data");
                    String dataTime = jsonObject1.getString("refreshTime");
                    currencyCode = jsonObject1.getString("currencyCode");
                    // 判断 当前金额单位
                    contractbangdan.setText( mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(currencyCode));

                    JSONObject jsonobject = jsonObject1.getJSONObject("data");
                    org.json.JSONArray xarray = jsonobject.getJSONArray("xarray");
                    myname = jsonobject.optString("myName");
                    myData = jsonobject.optString("myData");
                    myIndex = jsonobject.optString("myIndex");

                    conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + dataTime);                   // 刷新时间

                    if (jsonobject == null) {
                        if ("Essential".equals(jsonObject1.getString("versionType"))) {//判断当前服务器upgrade
                            stContractsView(2);
                            return;
                        }
                    } else {
                        //接受的数据为空，隐藏图表区域
                        if (xarray == null || xarray.length() == 0) {
                            stContractsView(0);
                            return;
                        } else {
                            stContractsView(1);
                        }
                    }

                    org.json.JSONArray yarray = jsonobject.getJSONArray("yarray");
                    nameList.clear();
                    moneyList.clear();
                    // A missing or "null" name becomes a blank; an empty or zero amount becomes
                    // "0".
                    for (int i = 0; i < xarray.length(); i++) {
                        if (xarray.getString(i) != null && !"null".equals(xarray.getString(i))) {
                            nameList.add(xarray.getString(i));
                        } else {
                            nameList.add(" ");
                        }
                    }
                    for (int i = 0; i < yarray.length(); i++) {
                        if (yarray.getString(i) != null && !"".equals(yarray.getString(i)) && !"0".equals(yarray.getString(i))) {
                            moneyList.add(yarray.getString(i));
                        } else {
                            moneyList.add("0");
                        }
                    }

                    for (int i = 0; i < moneyList.size(); i++) {        // 数值未"0"，则直接删除
                        // Removing index i from both lists keeps each name paired with its amount,
                        // and i-- checks again the entry that slid into i. Amounts 5, 0, 0, 7 end
                        // as 5, 7.
                        if ("0".equals(moneyList.get(i))) {
                            nameList.remove(i);
                            moneyList.remove(i);
                            i--;
                        }
                    }

                    // Only after zero amounts are removed is the list judged empty.
                    if (moneyList.size() <= 0) {
                        stContractsView(0);
                        return;
                    } else {
                        stContractsView(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    stContractsView(0);
                    return;
                }

                // If the user's name is already in the ranking, myIndex is cleared; otherwise a
                // non-empty name is appended last with the user's own amount.
                if (nameList.contains(myname)) {
                    myIndex = "";
                } else {
                    if (!"".equals(myname)) {
                        nameList.add(myname);
                        moneyList.add(myData);
                    }
                }

                mAdapter = new HomeContractsAdapters(mContext, nameList, moneyList, myIndex);
                mAdapter.setCurrencyCode(currencyCode);
                if (moneyList == null || moneyList.size() == 0) {
                    return;
                }
                // The first amount becomes the bar maximum, with any decimals cut: 1234.56 becomes
                // 1234.
                String maxMoney = moneyList.get(0);
                if (maxMoney.contains(".")){
                    maxMoney = maxMoney.substring(0,maxMoney.lastIndexOf("."));
                }
                mAdapter.setMaxProgress(maxMoney);
                preContractList.setAdapter(mAdapter);

                setListViewHeight(preContractList);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                stContractsView(0);
            }
        });
    }

    /**
     * 合同榜单的显示状态：0 无数据，1 显示列表，2 版本不支持
     */
    public void stContractsView(int type) {
        if (0 == type) {
            noDataContract.setVisibility(View.VISIBLE);
            preContractList.setVisibility(View.GONE);
            noDataContract.setText(mContext.getString(R.string.zwjl_tv));
        } else if (1 == type) {
            noDataContract.setVisibility(View.GONE);
            preContractList.setVisibility(View.VISIBLE);
        } else if (2 == type) {
            noDataContract.setVisibility(View.VISIBLE);
            preContractList.setVisibility(View.GONE);
            noDataContract.setText(R.string.home_hetong_bang);
        }

    }

    /**
     * 我的回款  本月、上月、本季度、本年
     */
    public void getMoneyHttp() {
        // Payment ranking, parsed like the contract ranking but with timeLineMoney, nameMList and
        // moneyMList. A JSON error shows no data; a failed call leaves the module unchanged.
        Map<String, Object> params = new HashMap<>();
        params .put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryMainReturnPerform");
        params .put("period", timeLineMoney);// 默认为本月
        params .put("isCahce", isCahceMoney);
        // Reset as soon as it is read, so only this request sends the forced value.
        isCahceMoney = "false";
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null){
                    return;
                }
                //  将最新数据存入SharedPreferences
                SpUtil.putString(mContext, timeLineMoney, jsonObject.toString());

                // 缓存数据
                bangTable.setUserdata1(jsonObject.toString());
                bangTable.setUserId(timeLineMoney);
                try {
                    bangDb.addData(bangTable);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                String dataTime;
                String currencyCode;
                String  myname;
                String myData;
                String myIndex;
                 String jsonText = jsonObject.toString();
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonText).getJSONObject("data");
                    currencyCode = jsonObject1.getString("currencyCode");
                    // 用户单位
                    textMoney.setText(mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(currencyCode));
                    //数据提供时间
                    dataTime = jsonObject1.getString("refreshTime");
                    JSONObject jsonobject = jsonObject1.getJSONObject("data");
                    myname = jsonobject.optString("myName");
                    myData = jsonobject.optString("myData");
                    myIndex = jsonobject.optString("myIndex");
                    if (jsonobject == null) {
                        if ("Essential".equals(jsonObject1.getString("versionType"))) {//判断当前服务器upgrade
                            setMoneyView(2);
                        }
                        return;
                    }
                    org.json.JSONArray xarray = jsonobject.getJSONArray("xarray");//x轴名字
                    org.json.JSONArray yarray = jsonobject.getJSONArray("yarray");//y轴名字

                    if (xarray == null || xarray.length() == 0) {
                        setMoneyView(0);
                        return;
                    } else {
                        setMoneyView(1);
                    }

                    // Names keep their text, and empty or zero amounts become "0" before zero
                    // pairs are removed.
                    nameMList.clear();
                    moneyMList.clear();
                    for (int i = 0; i < xarray.length(); i++) {
                        if (xarray.getString(i) != null) {
                            nameMList.add(xarray.getString(i));
                        } else {
                            nameMList.add(" ");
                        }
                    }

                    for (int i = 0; i < yarray.length(); i++) {
                        if (yarray.getString(i) != null && !"".equals(yarray.getString(i)) && !"0".equals(yarray.getString(i))) {
                            moneyMList.add(yarray.getString(i));
                        } else {
                            moneyMList.add("0");
                        }
                    }

                    for (int i = 0; i < moneyMList.size(); i++) {        // 数值未"0"，则直接删除
                        if ("0".equals(moneyMList.get(i))) {
                            nameMList.remove(i);
                            moneyMList.remove(i);
                            i--;
                        }
                    }
                    // The refresh time is written only once the lists are built.
                    moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + dataTime);                   // 刷新时间

                    if (moneyMList.size() <= 0) {
                        setMoneyView(0);
                        return;
                    } else {
                        setMoneyView(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setMoneyView(0);
                    return;
                }

                if (nameMList.contains(myname)) {
                    myIndex = "";
                } else {
                    if (!"".equals(myname)) {
                        nameMList.add(myname);
                        moneyMList.add(myData);
                    }
                }

                mMoneyAdapter = new HomeMoneysAdapters(mContext, nameMList, moneyMList, myIndex);
                mMoneyAdapter.setCurrencyCode(currencyCode);
                if(moneyMList != null){
                    // The first remaining amount becomes the bar maximum, decimals cut.
                    String maxMoney = moneyMList.get(0);
                    if (maxMoney.contains(".")){
                        maxMoney = maxMoney.substring(0,maxMoney.lastIndexOf("."));
                    }
                    mMoneyAdapter.setMaxProgress(maxMoney);
                    preMoneytList.setAdapter(mMoneyAdapter);
                    setListViewHeight(preMoneytList);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * 我的回款的显示状态：0 无数据，1 显示列表，2 版本不支持
     */
    private void setMoneyView(int type) {

        if (0 == type) {
            preMoneytList.setVisibility(View.GONE);
            moneyNodata.setVisibility(View.VISIBLE);
            moneyNodata.setText(R.string.caogaoshuju);
        } else if (1 == type) {
            preMoneytList.setVisibility(View.VISIBLE);
            moneyNodata.setVisibility(View.GONE);
        } else if (2 == type) {
            preMoneytList.setVisibility(View.GONE);
            moneyNodata.setVisibility(View.VISIBLE);
            moneyNodata.setText(R.string.home_contracts);
        }

    }

    /**
     * 获取漏斗图数据
     * 网络申请
     */
    public void getLouDouData() {
        // Loads the funnel for the period and record type, caches the raw body in louDB under
        // both, and collects the record type list for the type picker. The stage data sits under
        // the key period_type, such as month_all, as text that is wrapped into a loudou array
        // before Gson parses it. A JSON error shows no data, and a failed call leaves the module
        // unchanged.
        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "queryMainDashbord");
        maps.put("period", timeSampleLoudou);
        maps.put("isCahce", isCahceLoudou);
        maps.put("recordtypeId",louType );
       CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
           @Override
           public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
               JsonObject<Object> data = response.body();
               if(data == null){
                   return;
               }
               // After detach there is no context, so nothing is stored or drawn.
               if(mContext==null){
                   return;
               }
               // The cache row is keyed by the period and type of this request.
               louTable.setShituId(timeSampleLoudou);

               louTable.setPage(louType);

               louTable.setCcchatData(data.toString());

               louDB.saveOrUpdate(louTable, timeSampleLoudou, louType);



               // A new list is made per answer, so the picker gets the latest types.
               louBeanlist = new ArrayList<>();
               louBeanlist.clear();

               Gson gson = new Gson();
               getTime();

               try {
                   JSONObject resultStr = new JSONObject(data.toString());
                   JSONObject chatObject = resultStr.getJSONObject("data");

                   String currencyCode = "";
                   String versionType = "";
                   if(chatObject.has("currencyCode")){
                       currencyCode = chatObject.getString("currencyCode");
                   }

                   if(chatObject.has("versionType")){
                       versionType = chatObject.getString("versionType");
                   }

                   org.json.JSONArray dataArray = chatObject.getJSONArray("json");

                   if (dataArray == null||dataArray.length() == 0) {
                   } else {

                       JSONObject  dataObject = (JSONObject) dataArray.get(0);

                       org.json.JSONArray recordtypelist = dataObject.getJSONArray("recordtypelist");


                       // Each record type entry gives a name and id pair for the type picker.
                       for(int i=0; i<recordtypelist.length(); i++){
                           String id = recordtypelist.getJSONObject(i).getString("id");
                           String name = recordtypelist.getJSONObject(i).getString("name");
                           HomeLoudou louDou = new HomeLoudou(name, id);
                           louBeanlist.add(louDou);
                       }

                       // The server's refresh time replaces the local one shown when the module
                       // was built.
                       String elseTime = dataObject.getString("refreshtime");
                       louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + elseTime);
                       String louDouStr = dataObject.getString(timeSampleLoudou + "_"+louType);
                       // The array body is the stored value without its final character, placed
                       // between {"loudou":[ and ]}.
                       StringBuilder sb = new StringBuilder();
                       sb.append("{\"loudou\":[");
                       sb.append(louDouStr);
                       sb.deleteCharAt(sb.length() - 1);
                       sb.append("]}");
                       String str = sb.toString();
                       // An empty stage value shows no records instead of a chart.
                       if (louDouStr == null || "".equals(louDouStr)){
                           setLouDouisShow(0);
                           return;
                       } else {
                           setLouDouisShow(1);
                           louDouData = gson.fromJson(str, HomeLouDoubean.class);
                           louList = louDouData.loudou;

                           louDou.setDates(louList, currencyCode);
                       }
                   }
                   // Checked after drawing, so an Essential version shows the notice instead of
                   // any chart.
                   if("Essential".equals(versionType)){
                       setLouDouisShow();
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
                   setLouDouisShow(0);
               }


           }

           @Override
           public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

           }
       });

        LogUtils.d("request",UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryMainDashbord&period=month&isCahce=ture&recordtypeId=all");

    }

    /**
     * Notice state: chart hidden, homeloudou text shown.
     */
    public void setLouDouisShow(){
        louNoData.setVisibility(View.VISIBLE);
        louNoData.setText(mContext.getString(R.string.homeloudou));
        louNodatatop.setVisibility(View.VISIBLE);
        louDou.setVisibility(View.GONE);
    }

    /**
     * 1 shows the chart; any other value hides it and shows the no-records text.
     */
    public void setLouDouisShow(int flag){
        if(flag==1){
            louNoData.setVisibility(View.GONE);
            louNodatatop.setVisibility(View.VISIBLE);
            louDou.setVisibility(View.VISIBLE);
        } else {
            louNoData.setVisibility(View.VISIBLE);
            louNoData.setText(mContext.getString(R.string.zwjl_tv));
            louNodatatop.setVisibility(View.VISIBLE);
            louDou.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the funnel from the louDB row for a period and type, with the local time as refresh
     * label, using the same stage parsing as getLouDouData.
     */
    public void setCacheLouDou(String time, String type){
        String louJson = "";
        try {
             louJson = louDB.queryData(time, ""+type).getCcchatData();
        } catch (DbException e) {
            e.printStackTrace();
        }

        louBeanlist = new ArrayList<>();
        louBeanlist.clear();

        Gson gson = new Gson();
        String chatTadingTime = getTime();

        try {
            JSONObject resultStr = new JSONObject(louJson);
            JSONObject chatObject = resultStr.getJSONObject("data");

            String currencyCode = chatObject.getString("currencyCode");
            String versionType = chatObject.getString("versionType");


            org.json.JSONArray dataArray = chatObject.getJSONArray("json");

            // Cached views show the device time instead of the server time.
            louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + chatTadingTime);

            if (dataArray != null||dataArray.length() != 0) {

                JSONObject  dataObject = (JSONObject) dataArray.get(0);

                org.json.JSONArray recordtypelist = dataObject.getJSONArray("recordtypelist");

                for(int i=0; i<recordtypelist.length(); i++){
                    String id = recordtypelist.getJSONObject(i).getString("id");
                    String name = recordtypelist.getJSONObject(i).getString("name");
                    HomeLoudou louDou = new HomeLoudou(name, id);
                    louBeanlist.add(louDou);
                }


            String louDouStr = dataObject.getString(timeSampleLoudou + "_"+louType);
            dataObject.getString( "refreshtime");
            StringBuilder sb = new StringBuilder();
            sb.append("{\"loudou\":[");
            sb.append(louDouStr);
            sb.deleteCharAt(sb.length() - 1);
            sb.append("]}");
            String str = sb.toString();
            if (louDouStr == null || "".equals(louDouStr)){
                setLouDouisShow(0);
                return;
            } else {
                setLouDouisShow(1);
                louDouData = gson.fromJson(str, HomeLouDoubean.class);
                louList = louDouData.loudou;

                louDou.setDates(louList, currencyCode);
            }
            }
            if("Essential".equals(versionType)){
                setLouDouisShow();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setLouDouisShow(0);
        }

    }

    /**
     * 缓存业绩榜
     */

    public void setCacheContracts(){
        // Draws the contract ranking from the copy kept in preferences under timeLineSample. It
        // applies the same cleaning, user-entry and maximum rules as getContractsData.
        try {
            bangDb.queryData(timeLineSample).getUserdata1();
        } catch (DbException e) {
            e.printStackTrace();
        }

        getTime();

        try {
            // The preferences copy is what gets parsed; a missing or malformed copy ends in the
            // no-data state.
            JSONObject json = new JSONObject(SpUtil.getString(mContext,timeLineSample));

            JSONObject data = json.getJSONObject("data");
            String refreshTime = data.getString("refreshTime");
            String currencyCode = data.getString("currencyCode");

            contractbangdan.setText(mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(currencyCode));
            JSONObject data1 = data.getJSONObject("data");
            org.json.JSONArray xarray = data1.getJSONArray("xarray");

            String myName = data1.optString("myName");
            String myData = data1.optString("myData");
            String myIndex = data1.optString("myIndex");

            conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + refreshTime);


            if (data1 == null) {
                String versionType = data.getString("versionType");
                if("Essential".equals(versionType)){
                    stContractsView(2);
                    return;
                }
            } else if (xarray == null||xarray.length() == 0) {
                stContractsView(0);
                return;
            } else {
                stContractsView(1);
            }


            org.json.JSONArray yarray = data1.getJSONArray("yarray");
            nameList.clear();
            moneyList.clear();
            for(int a = 0; a<xarray.length(); a++){
                if(xarray.getString(a) == null || "null".equals(xarray.getString(a))){
                    nameList.add(" ");
                } else {
                    nameList.add(xarray.getString(a));
                }
            }

            for(int i=0; i<yarray.length(); i++){
                if(yarray.getString(i) == null || "".equals(yarray.getString(i)) || "0".equals(yarray.getString(i))){
                    moneyList.add("0");
                } else {
                    moneyList.add(yarray.getString(i));
                }

            }
            for(int k= 0; k<moneyList.size(); k++){
                if("0".equals(moneyList.get(k))){
                    nameList.remove(k);
                    moneyList.remove(k);
                    k--;
                }
            }
            // Judged after zero pairs are removed.
            if(moneyList.size()>0){
                stContractsView(1);
            } else {
                stContractsView(0);
                return;
            }

            if(nameList.contains(myName)){
                myIndex = "";
            } else {
                if(!"".equals(myName)){
                    nameList.add(myName);
                    moneyList.add(myData);
                }
            }

            mAdapter = new HomeContractsAdapters(mContext, nameList, moneyList, myIndex);
            mAdapter.setCurrencyCode(currencyCode);
            if (moneyList != null && moneyList.size() != 0) {
                String maxProgress = moneyList.get(0);
                if(maxProgress.contains(".")){
                    maxProgress = maxProgress.substring(0,maxProgress.lastIndexOf("."));
                }
                mAdapter.setMaxProgress(maxProgress);
                preContractList.setAdapter(mAdapter);
                setListViewHeight(preContractList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            stContractsView(0);

        }
    }

    /**
     * 缓存回款业绩榜
     */
    public void setCacheMoney(){
        // Draws the payment ranking from the copy kept in preferences under timeLineMoney, with
        // the same rules as getMoneyHttp.
        try {
            bangDb.queryData(timeLineMoney).getUserdata1();
        } catch (DbException e) {
            e.printStackTrace();
        }



        try {
            // The preferences copy is what gets parsed; a missing or malformed copy ends in the
            // no-data state.
            JSONObject json = new JSONObject(SpUtil.getString(mContext,timeLineMoney));

            JSONObject data = json.getJSONObject("data");

            String currencyCode = data.getString("currencyCode");


            textMoney.setText(mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(currencyCode));
            String refreshTime = data.getString("refreshTime");
            JSONObject contractObject = data.getJSONObject("data");

            String myName1 = contractObject.optString("myName");
            String myData1 = contractObject.optString("myData");
            String myIndex1 = contractObject.optString("myIndex");

            moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time)+refreshTime);

            if (contractObject == null) {
                String versionType = data.getString("versionType");
                if("Essential".equals(versionType)){
                    setMoneyView(2);
                }
                return;
            }
            org.json.JSONArray xarray = contractObject.getJSONArray("xarray");
            org.json.JSONArray yarray = contractObject.getJSONArray("yarray");
            if (xarray == null||xarray.length() == 0) {
                setMoneyView(0);
                return;
            } else {
                setMoneyView(1);
            }
            nameMList.clear();
            moneyMList.clear();
            for(int x=0; x<xarray.length(); x++){
                if(xarray.getString(x) == null || "null".equals(xarray.getString(x))){
                    nameMList.add(" ");
                } else {
                    nameMList.add(xarray.getString(x));
                }
            }

            for(int y=0; y<yarray.length(); y++){
                if(yarray.getString(y) == null || "".equals(yarray.getString(y)) || "0".equals(yarray.getString(y))){
                    moneyMList.add("0");
                } else {
                    moneyMList.add(yarray.getString(y));
                }
            }

            for(int k= 0; k<moneyMList.size(); k++){
                if("0".equals(moneyMList.get(k))){
                    nameMList.remove(k);
                    moneyMList.remove(k);
                    k--;
                }
            }
            if(moneyMList.size()>0){
                setMoneyView(1);
            } else {
                setMoneyView(0);
                return;
            }

            if(nameMList.contains(myName1)){
                myIndex1 = "";
            } else {
                if(!"".equals(myName1)){
                    nameMList.add(myName1);
                    moneyMList.add(myData1);
                }
            }

            mMoneyAdapter = new HomeMoneysAdapters(mContext, nameMList, moneyMList, myIndex1);
            mMoneyAdapter.setCurrencyCode(currencyCode);
            if (moneyMList != null &&moneyMList.size() != 0) {
                String maxProgress = moneyMList.get(0);
                if(maxProgress.contains(".")){
                    maxProgress = maxProgress.substring(0,maxProgress.lastIndexOf("."));
                }
                mMoneyAdapter.setMaxProgress(maxProgress);
                preMoneytList.setAdapter(mMoneyAdapter);
                setListViewHeight(preMoneytList);
            }



        } catch (JSONException e) {
            e.printStackTrace();
            setMoneyView(0);
        }

    }
    /**
     * Sets a list's height to hold all its rows, for lists inside the page scroll. Each row is
     * measured with no size limit, heights are added to a base of 14 px, and the dividers between
     * rows are added last. Three 40 px rows with 1 px dividers give 14 + 120 + 2 = 136. A list
     * without an adapter is left as it is.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Base of 14 px added once to the rows' total.
        int totalHeight = 14;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度

            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers only sit between rows, so there is one fewer than there are rows.
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    private void requestForecastPeriod() {
        requestForecastPeriodFromNet();
    }

    /**
     * Uses the cached forecast-period response in pagedata16 of the "zentario_mobile_001_home"
     * record. Without that record nothing is requested.
     */
    private void requestForecastPeriodFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {
            String pagedata16 = db.queryData("zentario_mobile_001_home").getPagedata16();
            if (pagedata16 == null) {
                forecastTime = "0";
                requestContractPerformanceData();

            } else {
                if ("1".equals(new Gson().fromJson(pagedata16, ForecastCycle.class).data.get(0).forecastPeriod)) {
                    forecastTime = "1";
                    if ("en".equals(mEns)) {
                        tv_performance_time.setText("This Quarter");

                    } else
                        tv_performance_time.setText("本季度");

                } else {
                    forecastTime = "0";
                }
                // 预测周期中是否有数据
                requestContractPerformanceData();
            }
        }


    }

    /**
     * Asks whether forecasts run by month or season and caches the answer in pagedata16.
     * forecastPeriod "1" switches to season mode with the quarter label; any other value, or no
     * data, keeps month mode. The performance data loads after either. A failed call resets to
     * month mode without loading.
     */
    public void requestForecastPeriodFromNet() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> data = response.body();
                if(data == null){
                    return;
                }
                ForecastCycle beanData = (ForecastCycle) JsonUtil.fromJson(data, ForecastCycle.class);
                List<ForecastCycle.DataBean> dataBeans = beanData.data;

                // Cached before the check, so an empty answer also replaces the cached period.
                table.setPagedata16(data.toString());

                db.saveOrUpdate(table, "zentario_mobile_001_home");

                // An empty list means month mode.
                if (dataBeans == null || dataBeans.isEmpty()) {
                    forecastTime = "0";
                } else {
                    if ("1".equals(dataBeans.get(0).forecastPeriod)) {
                        forecastTime = "1";
                        if ("en".equals(mEns)) {
                            tv_performance_time.setText("This Quarter");

                        } else
                            tv_performance_time.setText("本季度");

                    } else {
                        forecastTime = "0";
                    }
                }
                // 预测周期中是否有数据
                requestContractPerformanceData();
            }

            // A failed call loads nothing; the dial keeps what it showed.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                forecastTime = "0";
            }
        });
    }


    /**
     * Runs when the season forecast is picked. It loads forecast data only when the period setting
     * is season ("1"); otherwise, or with no setting, it shows the disabled panel. A failed call
     * only resets forecastTime.
     */
    public void requestForecastPeriodForForecast() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> data = response.body();
                if(data == null){
                    return;
                }
                ForecastCycle beanData = (ForecastCycle) JsonUtil.fromJson(data, ForecastCycle.class);
                List<ForecastCycle.DataBean> dataBeans = beanData.data;
                // An empty answer shows the disabled panel.
                if (dataBeans == null || dataBeans.isEmpty()) {
                    ll_forecast_data.setVisibility(View.GONE);
                    ll_no_forecast_data.setVisibility(View.GONE);
                    ll_no_forecast_permission.setVisibility(View.GONE);
                    ll_forecast_disabled.setVisibility(View.VISIBLE);
                } else {
                    if ("1".equals(dataBeans.get(0).forecastPeriod)) {
                        requestForecastData();
                    } else {
                        ll_forecast_data.setVisibility(View.GONE);
                        ll_no_forecast_data.setVisibility(View.GONE);
                        ll_no_forecast_permission.setVisibility(View.GONE);
                        ll_forecast_disabled.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                forecastTime = "0";
            }
        });
    }

    /**
     * Title bar create button opens the new-record list.
     */
    @Override
    public void onClickCreate(View v) {
        //点击创建的方法
        Intent intent = new Intent(mContext, NewCreateListActivity.class);
        startActivity(intent);
    }

    /**
     * Top shortcut tap. An item whose isshow is "true" copies its fields into the shared
     * navigation event, clears CApplication.isFromHome and posts the event; any other item shows
     * toast_crying.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("true".equals(topGridData.get(position).getIsshow())) {
            toOtherFragment.setObj_id(topGridData.get(position).getObj_id());
            toOtherFragment.setUrl(topGridData.get(position).getUrl());
            toOtherFragment.setId(topGridData.get(position).getId());
            toOtherFragment.setTab_name(topGridData.get(position).getTab_name());
            toOtherFragment.setTable_style(topGridData.get(position).getTab_style());
            CApplication.isFromHome = false;
            EventEngine.post(toOtherFragment);

        } else {
            toast_crying();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Callback from the task refresh source. It reloads all four task types while the views exist.
     */
    @Override
    public void refTask() {
        if (headerbar == null) {
            return;
        }
        requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
    }


    /**
     * Bus event carrying a recent record; it starts the call flow for that record.
     */
    public void onEventMainThread(MyRecentRecords.MyRecord myRecord) {
        callPhone(myRecord);
    }


    /**
     * 最近打开
     * 拨打电话
     */
    public void callPhone(MyRecentRecords.MyRecord myRecord) {
        // Call flow for a record. Without numbers the no-phone dialog shows. One number opens the
        // confirm dialog at once; several fill and toggle the number panel, and picking one opens
        // the dialog. Confirming dials and then asks whether to log the call: logging opens the
        // editor with the newest call's details, and ignoring locates the device and submits a
        // finished task.
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(mContext, R.style.DialogLoadingTheme);
        }
        mEntityId = myRecord.id;
        nametitle = myRecord.name;
        // A missing or empty number list counts as no phone.
        if (myRecord.allphone == null || myRecord.allphone.size() == 0) {
            new MakeTureDialog(mContext, R.style.DialogLoadingTheme);
            makeDialog.show();
            makeDialog.setTitle(mContext.getString(R.string.beau_info_fragment_no_phone));
        } else if (myRecord.allphone != null && myRecord.allphone.size() > 0) {
            //拨打电话的dialog
            callDialog = new BackTrueDialog(mContext, R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    // A blank number shows the no-phone dialog instead of dialing.
                    if (StringUtils.isNotBlank(numbers)) {
                        SystemUtils.sendCall(mContext, numbers);
                        callDialog.dismiss();
                        jiludianhuaDialog = new TongYongDialog(mContext, R.style.DialogLoadingTheme, new TongYongDialog.BackTrue() {
                            @Override
                            public void rightBt() {//去记录
                                // A one-element array, so the permission callback can write the
                                // text from inside the lambda.
                                String[] jilu = {""};
                                //检测是否有相关权限
                                if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                                    // 有权限，处理业务逻辑
                                    jilu[0] = getCallLog();
                                    eventContent = mContext.getResources().getString(R.string.jiludianhua) + jilu[0];
                                    tiaozhuan(mContext.getResources().getString(R.string.jiludianhua) + jilu[0]);
                                } else {
                                    PermissionX.init(getActivity())
                                            .permissions(Manifest.permission.READ_CALL_LOG)//权限名称
                                            .onBeforeRequestExplain((scope, deniedList) -> {
                                                ToastCompat.makeTipToast(getString(R.string.permission_call_log)).show();
                                                scope.showRequestAgain(deniedList);
                                            }).onForwardToSettings((scope, deniedList) -> {
                                        //用户拒绝权限请跳转到手机设置页面授权时回调
                                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting),
                                                getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                    }).request((allGranted, grantedList, deniedList) -> {
                                        //申请权限
                                        if (allGranted) {//同意
                                            jilu[0] = getCallLog();
                                            eventContent = mContext.getResources().getString(R.string.jiludianhua) + jilu[0];
                                            tiaozhuan(mContext.getResources().getString(R.string.jiludianhua) + jilu[0]);
                                        } else {//拒绝
                                            // Without the permission the editor opens with empty
                                            // content.
                                            eventContent = jilu[0];
                                            tiaozhuan(jilu[0]);
                                        }
                                    });
                                }

                            }

                            @Override
                            public void leftBt() {//忽略
                                // The call text is used only when the log could be read at once; a
                                // permission request still pending returns an empty text, and
                                // eventContent keeps its value.
                                if (!TextUtils.isEmpty(getCallLogPresion())) {
                                    eventContent = getResources().getString(R.string.jiludianhua) + getCallLogPresion();
                                }
                                // Locating ends in tijiaoBtn, which submits the finished task with
                                // eventContent.
                                initLocation();
                                jiludianhuaDialog.dismiss();
                                callPhoneLayout.setVisibility(View.GONE);
                            }
                        });
                        jiludianhuaDialog.show();
                        jiludianhuaDialog.SetLeftText(mContext.getString(R.string.hulue), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.SetRightText(mContext.getString(R.string.qujilu), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.setTextValue(mContext.getString(R.string.isjiluphone));
                        jiludianhuaDialog.SetDialogBack(R.drawable.shape_corner12_ffffff);
                        jiludianhuaDialog.setTextTitleGone();
                    } else {
                        makeDialog.show();
                        makeDialog.setTitle(mContext.getString(R.string.beau_info_fragment_no_phone));
                    }
                }

                @Override
                public void leftBt() {//关闭dialog
                    isShowCallView = true;
                    callPhoneLayout.setVisibility(View.GONE);
                }
            });
            //如果号码大于1个，则切换号码列表的显示
            if (myRecord.allphone.size() > 1) {
                // The listener is replaced on each call so a pick reads this record's numbers.
                callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        numbers = myRecord.allphone.get(position).phoneNum;
                        callDialog.show();
                        callDialog.setTextTitle(numbers);
                        callDialog.SetTureText(mContext.getString(R.string.call2));
                        callDialog.setNoTitle();
                    }
                });
                calladapter.changeData(myRecord.allphone);
                // Each tap flips the panel, so a second tap on the same record closes it.
                if (isShowCallView) {
                    callPhoneLayout.setVisibility(View.VISIBLE);
                    isShowCallView = false;
                } else {
                    callPhoneLayout.setVisibility(View.GONE);
                    isShowCallView = true;
                }
            } else {
                // A single number skips the panel.
                numbers = myRecord.allphone.get(0).phoneNum;
                callDialog.show();
                callDialog.setTextTitle(numbers);
                callDialog.SetTureText(mContext.getString(R.string.call2));
                callDialog.setNoTitle();
            }
            SaveTemporaryData.mSmart = "";
        }
    }

    /**
     * Opens the editor to log the call against mEntityId with the given content, then closes the
     * ask dialog.
     */
    private void tiaozhuan(String context) {
        Intent i = new Intent(mContext, EditorActivity.class);
        i.putExtra("urlId", mEntityId);//参照id
        i.putExtra("beauinfo", "beau");//来源
        i.putExtra("name", mContext.getResources().getString(R.string.jiludianhua));
        i.putExtra("id", mEntityId);
        i.putExtra("caename", nametitle);
        i.putExtra("CustomerActivity", mContext.getResources().getString(R.string.jiludianhua));
        i.putExtra("reuevantType", mContext.getResources().getString(R.string.jiludianhua));
        i.putExtra("isSet", "true");
        i.putExtra("from", "map");
        // reuevantType is put twice; the record name is the value the intent keeps.
        i.putExtra("reuevantType", nametitle);
        i.putExtra("khmcID", KhmcIDs);//客户id
        i.putExtra("key", "2");
        i.putExtra("Content", context);
        startActivity(i);//跳转
        jiludianhuaDialog.dismiss();
    }


    /**
     * Returns the newest call text when the permission is already granted. Otherwise it starts a
     * permission request and returns the empty text at once.
     */
    private String getCallLogPresion() {
        String[] jilu = {""};
        if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
            // 有权限，处理业务逻辑
            jilu[0] = getCallLog();
        } else {
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_CALL_LOG)//权限名称
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        ToastCompat.makeTipToast(getString(R.string.permission_call_log)).show();
                        scope.showRequestAgain(deniedList);
                    }).onForwardToSettings((scope, deniedList) -> {
                //用户拒绝权限请跳转到手机设置页面授权时回调
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting),
                        getString(R.string.permission_ok), getString(R.string.permission_cancel));
            }).request((allGranted, grantedList, deniedList) -> {
                //申请权限
                if (allGranted) {//同意
                    jilu[0] = getCallLog();
                }
            });
        }
        return jilu[0];


    }

    /**
     * Reads the call log sorted by date, newest first, and looks only at the first entry. When its
     * number equals numbers, the result holds the call time and the duration in seconds, so 65
     * gives 65S; otherwise it is empty. No cursor also gives an empty text.
     */
    private String getCallLog() {
        ContentResolver cr = mContext.getContentResolver();
        String[] projection = new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                CallLog.Calls.DURATION, CallLog.Calls.TYPE};
        // 查询的字段
        String sortOrder = CallLog.Calls.DATE + " DESC";
        Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI, projection, null, null, sortOrder);
        // 检索
        if (cursor == null) {
            return "";
        }
        String jilu = "";
        // The i < 1 bound stops after one entry.
        for (int i = 0; cursor.moveToNext() && i < 1; i++) {
            String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            long callDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
            String callDates = null;
            try {
                callDates = DateUtils.longToString(callDate, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
            // numbers must be set, which callPhone does before dialing.
            if (numbers.equals(number)) {
                jilu = "\n" + mContext.getString(R.string.tonghuashijian) + callDates + "\n" + mContext.getString(R.string.tonghuashichang) + duration + "S";
            }
        }
        cursor.close();
        return jilu;

    }


    /**
     * Starts a location request. A successful fix becomes a MapLocation for tijiaoBtn. A failure
     * keeps the last known fix and shows the error code without submitting.
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {

                    if (aMapLocation != null) {
                        lastDBLocation = aMapLocation;
                        MapLocation location = new MapLocation();
                        location.setAddress(LocationManager.getDetailAddr(aMapLocation, false));
                        location.setLatitude(aMapLocation.getLatitude());
                        location.setLongitude(aMapLocation.getLongitude());
                        location.setGuojia(aMapLocation.getCountry());
                        location.setSheng(aMapLocation.getProvince());
                        location.setShi(aMapLocation.getCity());
                        location.setQu(aMapLocation.getDistrict());
                        location.setMoreAddress(aMapLocation.getStreet());
                        location.setName(LocationManager.getDetailAddr(aMapLocation, false));
                        tijiaoBtn(location);
                    } else {
                        tijiaoBtn(null);
                    }
                } else {
                    // Failures fall back to the manager's last known fix for later use.
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    showToast(getString(R.string.dingweishibai) + aMapLocation.getErrorCode());
                }
            }
        });

    }

    /**
     * Builds a finished task for the call, owned by the current user and due today; location
     * updates stop first. A record whose id starts with 003 or 004 becomes the who side, with
     * KhmcIDs as the related side; any other record is the related side. A non-empty address is
     * stored as the position.
     */
    private void tijiaoBtn(MapLocation location) {
        LocationManager.getInstance().destroyLocation();
        if (mContext == null) {
            return;
        }
        AppContext.isSelectedNum = 0;
        EventTaskEntity eventTaskModel = new EventTaskEntity();
        eventTaskModel.setBelongtoid(UserManager.getManager().getUser().userId);
        eventTaskModel.setBelongtoidccname(UserManager.getManager().getUser().userName);
        eventTaskModel.setOwnerid(UserManager.getManager().getUser().userId);//负责人ID
        eventTaskModel.setIstask(String.valueOf(1));
        eventTaskModel.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
        // A blank record id leaves both links empty.
        if (StringUtils.isNotBlank(mEntityId)) {
            String string = StringUtils.substring(mEntityId, 0, 3);
            TextUtils.isEmpty(KhmcIDs);
            String khmcsStr2 = StringUtils.substring(KhmcIDs, 0, 3);
            if (TextUtils.equals(string, "003") || TextUtils.equals(string, "004")) {
                eventTaskModel.setWhoid(mEntityId);
                eventTaskModel.setWhoobj(string);
                eventTaskModel.setRelateid(KhmcIDs);
                eventTaskModel.setRelateobj(khmcsStr2);

            } else {
                eventTaskModel.setRelateid(mEntityId);
                eventTaskModel.setRelateobj(string);
            }
        }

        // The content is the call text gathered before locating.
        eventTaskModel.setRemark(eventContent);
        eventTaskModel.setSubject(mContext.getResources().getString(R.string.jiludianhua) + "[" + nametitle + "]");
        eventTaskModel.setIsemailnotification(String.valueOf(true));
        eventTaskModel.setIsremider(String.valueOf(true));
        eventTaskModel.setType(mContext.getResources().getString(R.string.jiludianhua));
        eventTaskModel.setName(mContext.getResources().getString(R.string.jiludianhua));
        //是否完成
        eventTaskModel.setIscompleted(String.valueOf(1));
        eventTaskModel.setStatus(mContext.getString(R.string.yijieshu));

        //判断是否需要添加地点
        if (location != null && !TextUtils.isEmpty(location.getAddress())) {
            // Only a fix with a non-empty address sets the position.
            eventTaskModel.setPosition(location.getAddress());
        }
        //提交数据
        sendEventAndInsertTimeLine(eventTaskModel, location, "Task", "");
    }

    //发送事件并插入动态
    private void sendEventAndInsertTimeLine(EventTaskEntity entity, MapLocation location, String objectapiName, String distance) {
        // Inserts the task through GetChuanTouData with objectApiName Task, then posts a feed
        // entry linked to the new id. A missing body or a false result stops there, and a failed
        // call shows a network error toast.
        EventTaskEntity[] entitys = {entity};
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "insert");
        params.put("objectApiName", objectapiName);
        params.put("data", GsonUtil.Object2Json(entitys));
        CCData
                .INSTANCE
                .getPartnerService()
                .GetChuanTouData(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null)
                            return;
                        com.alibaba.fastjson.JSONObject body = JsonUtils.parseJsonObject(response.body().toString());
                        //result返回错误
                        if (!JsonUtils.getJsonBoolean(body, "result", false))
                            return;
                        com.alibaba.fastjson.JSONObject data = JsonUtils.getJsonObject(body, "data");
                        JSONArray ids = JsonUtils.getJsonArray(data, "ids");
                        // The first returned id is kept in CApplication.eventOrTaskid and passed
                        // on to the feed post.
                        CApplication.eventOrTaskid = JsonUtils.getJsonString(JsonUtils.getJsonObject(ids, 0), "id");
                        sendCommonDynamic(entity, location, CApplication.eventOrTaskid, distance);

                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // Network failures are reported by toast; no retry is made.
                        ToastCompat.makeText(R.string.Network_error).show();
                    }
                });
    }

    /**
     * Builds the feed post. With pictures it uses addMicroPostDMany and turns ; into , in the file
     * ids, so a;b becomes a,b. Without pictures it uses addMicroPostF. The target is the who id
     * when set, otherwise the related id.
     */
    private void sendCommonDynamic(EventTaskEntity entity, MapLocation location, String caseid, String distance) {
        if (!TextUtils.isEmpty(entity.getEventpicture())) {
            AddMicroPostDMany addMicroPostDMany = new AddMicroPostDMany();
            if (location != null) {
                addMicroPostDMany.setLatitude(location.getLatitude());
                addMicroPostDMany.setLongitude(location.getLongitude());
                addMicroPostDMany.setAddress(location.getAddress());
            }
            addMicroPostDMany.setBody(entity.getRemark());
            addMicroPostDMany.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            addMicroPostDMany.setTaskIdOrEventId(caseid);
            addMicroPostDMany.setDistance(distance);
            addMicroPostDMany.setTargetType("record");
            if (!TextUtils.isEmpty(entity.getEventpicture())) {
                // File ids are sent comma-separated.
                addMicroPostDMany.setFileIds(entity.getEventpicture().replace(";", ","));
            }
            sendCommonDynamic("addMicroPostDMany", addMicroPostDMany);
        } else {
            AddMicroPostF addMicroPostF = new AddMicroPostF();
            if (location != null) {
                addMicroPostF.setLatitude(location.getLatitude());
                addMicroPostF.setLongitude(location.getLongitude());
                addMicroPostF.setAddress(location.getAddress());
            }
            addMicroPostF.setTargetType("record");
            addMicroPostF.setDistance(distance);
            addMicroPostF.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            addMicroPostF.setTaskIdOrEventId(caseid);
            addMicroPostF.setBody(entity.getRemark());
            sendCommonDynamic("addMicroPostF", addMicroPostF);
        }
    }

    /**
     * Posts the feed entry under the given service name, with the object as JSON.
     */
    private void sendCommonDynamic(String serviceName, Object object) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceName", serviceName);
        params.put("data", JsonUtil.toJson(object));
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData
                .INSTANCE
                .getPartnerService()
                .getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // The waiting indicator closes as soon as any answer arrives.
                        dismissWainting();
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            BeauinfoIDBean idBean = new Gson().fromJson(response.body().toString(), BeauinfoIDBean.class);
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<JsonObject<Object>> call,
                            Throwable t) {

                    }
                });
    }
}
