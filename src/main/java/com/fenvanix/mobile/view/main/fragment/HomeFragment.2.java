package com.fenvanix.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallPhoneAdapter;
import com.fenvanix.mobile.adapter.DefaultCreateObjectsAdapter;
import com.fenvanix.mobile.adapter.HomeChanceOverdueAdapter;
import com.fenvanix.mobile.adapter.HomeChanceUpcomingAdapter;
import com.fenvanix.mobile.adapter.HomeTopAdapter;
import com.fenvanix.mobile.adapter.MyDefaultRecordsAdapter;
import com.fenvanix.mobile.adapter.MyEventsAdapter;
import com.fenvanix.mobile.adapter.MyTasksAdapter;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.CCChatDB;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.db.myInformationDB;
import com.fenvanix.mobile.entity.CCChatTable;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.MyInformationTable;
import com.fenvanix.mobile.entity.home.DefaultCreateObjectsEntity;
import com.fenvanix.mobile.entity.home.HomeBusinessChanceEntity;
import com.fenvanix.mobile.entity.home.HomepageConfigurationEntity;
import com.fenvanix.mobile.entity.home.MyEvent;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.entity.home.MyTaskBean;
import com.fenvanix.mobile.entity.home.TimeBean;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.offlinecache.CacheSettingUtil;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainTopEntity;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The home tab. It handles pull-to-refresh, title bar clicks, top grid taps and event bus events,
 * and builds its module list from the cached configuration.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    //滑屏容器
    @BindView(R.id.fl_home_refresh)
    PtrClassicFrameLayout flHomeRefresh;
    //模块的容器
    @BindView(R.id.ll_module_container)
    LinearLayout llModuleContainer;
    //缓存
    private firstPageDB db;
    NewCreatDB newDB;
    //顶层动态布局
    private HomeTopAdapter topAdapter;
    private FirstPageTable table;
    private List<MenuModel> menusend;
    //缓存的数据
    private CCChatTable louTable;
    private CCChatDB louDB;
    private myInformationDB bangDb;
    private MyInformationTable bangTable;

    @BindView(R.id.call_phone_listview)
    ListView callPhoneListview;
    @BindView(R.id.call_phone_disview)
    View callPhoneDisview;
    @BindView(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    CallPhoneAdapter calladapter;

    private CacheSettingUtil homeModuleUtil;
    /**
     * Name of the CacheSettingUtil store that holds the cached home module data.
     */
    private String HOME_MODULE_DATA = "homeModuleData";

    private ArrayList<HomepageConfigurationEntity.HomeModule> mHomeModuleList;
    @BindView(R.id.toast_update)
    WeakPromptToast toastUpdate;

    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList;

    MyTasksAdapter tasksAdapter;
    ArrayList<MyTaskBean> mTaskList;

    MyEventsAdapter eventAdapter;
    ArrayList<MyEvent.EventBean> mEventList;

    private MyDefaultRecordsAdapter myRecordsAdapter;
    ArrayList<MyRecentRecords.MyRecord> mRecordList;

    private HomeChanceOverdueAdapter mChanceOverdueAdapter;
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceOverdueList;

    private HomeChanceUpcomingAdapter mChanceUpcomingAdapter;
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceUpcomingList;

    private ArrayList<TimeBean> mForecastTimeList;
    private ArrayList<TimeBean> mBriefingTimeList;
    private ArrayList<TimeBean> mPerformanceTimeList;
    private ArrayList<TimeBean> mPerformanceSeasonTimeList;

    private Animation animation;
    private LinearInterpolator lin;
    /*
     * 判断转环是否需要刷新
     * */
    public String isBriefingRefresh = "0";
    public String isPerformanceRefresh = "0";
    public String isForecastRefresh = "0";
    public String isUpcomingRefresh = "0";
    public String isOverdueRefresh = "0";
    /*
     * 在修改首页配置信息，完成后判断该模块是否需要刷新
     * */
    private String isTaskExist = "0";
    private String isEventExist = "0";
    private String isRecordExist = "0";
    private String isChanceUpcomingExist = "0";
    private String isChanceOverdueExist = "0";
    //语言
    String mEns = RunTimeManager.getInstance().getlanguage();
    @BindView(R.id.ll_top_container1)
    RelativeLayout ll_top_container1;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.home_top_gridview)
    GridView home_top_gridview;
    List<MainTopEntity.DataBean> topGridData = new ArrayList<>();
    private ViewGroup.MarginLayoutParams params;

    public boolean isShowCallView = true;
    /**
     * String flags "true"/"false"; initRefresh sets all three to "true" on the first open of the
     * day.
     */
    public String isCahceContracts = "false";
    public String isCahceMoney = "false";
    public String isCahceLoudou = "false";

    private void topshipei() {
        //顶部快捷入口的固定JSON数据
        String topjson = "en".equals(mEns) ? "{\"result\":true,\"returnInfo\":\"\",\"returnCode\":\"1\",\"data\":[{\"tabname\":\"Scan\",\"objId\":\"cloudcc_mobile_007\",\"obj_id\":\"cloudcc_mobile_007\",\"mobileimg\":\"\",\"name\":\"Scan\",\"tabStyle\":\"cloudtab9\",\"tab_style\":\"cloudtab9\",\"remark\":null,\"sortorder\":\"1\",\"id\":\"cloudcc_mobile_007\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Scan\",\"isshow\":\"true\"},{\"tabname\":\"Calendar\",\"objId\":\"cloudcc_mobile_005\",\"obj_id\":\"cloudcc_mobile_005\",\"mobileimg\":\"\",\"name\":\"Activities\",\"tabStyle\":\"cloudtab8\",\"tab_style\":\"cloudtab8\",\"remark\":null,\"sortorder\":\"2\",\"id\":\"cloudcc_mobile_005\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Calendar\",\"isshow\":\"true\"},{\"tabname\":\"Map\",\"objId\":\"cloudcc_mobile_016\",\"obj_id\":\"cloudcc_mobile_016\",\"mobileimg\":\"\",\"name\":\"Map\",\"tabStyle\":\"cloudtab18\",\"tab_style\":\"cloudtab18\",\"remark\":null,\"sortorder\":\"3\",\"id\":\"cloudcc_mobile_016\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Map\",\"isshow\":\"true\"},{\"tabname\":\"Approve\",\"objId\":\"cloudcc_mobile_006\",\"obj_id\":\"cloudcc_mobile_006\",\"mobileimg\":\"\",\"name\":\"Approvals\",\"tabStyle\":\"cloudtab10\",\"tab_style\":\"cloudtab10\",\"remark\":null,\"sortorder\":\"4\",\"id\":\"cloudcc_mobile_006\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"Approve\",\"isshow\":\"true\"}]}"
                : "{\"result\":true,\"returnInfo\":\"\",\"returnCode\":\"1\",\"data\":[{\"tabname\":\"扫一扫\",\"objId\":\"cloudcc_mobile_007\",\"obj_id\":\"cloudcc_mobile_007\",\"mobileimg\":\"\",\"name\":\"Scan\",\"tabStyle\":\"cloudtab9\",\"tab_style\":\"cloudtab9\",\"remark\":null,\"sortorder\":\"1\",\"id\":\"cloudcc_mobile_007\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"扫一扫\",\"isshow\":\"true\"},{\"tabname\":\"日历\",\"objId\":\"cloudcc_mobile_005\",\"obj_id\":\"cloudcc_mobile_005\",\"mobileimg\":\"\",\"name\":\"Activities\",\"tabStyle\":\"cloudtab8\",\"tab_style\":\"cloudtab8\",\"remark\":null,\"sortorder\":\"2\",\"id\":\"cloudcc_mobile_005\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"日历\",\"isshow\":\"true\"},{\"tabname\":\"签到\",\"objId\":\"cloudcc_mobile_016\",\"obj_id\":\"cloudcc_mobile_016\",\"mobileimg\":\"\",\"name\":\"Map\",\"tabStyle\":\"cloudtab18\",\"tab_style\":\"cloudtab18\",\"remark\":null,\"sortorder\":\"3\",\"id\":\"cloudcc_mobile_016\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"签到\",\"isshow\":\"true\"},{\"tabname\":\"审批\",\"objId\":\"cloudcc_mobile_006\",\"obj_id\":\"cloudcc_mobile_006\",\"mobileimg\":\"\",\"name\":\"Approvals\",\"tabStyle\":\"cloudtab10\",\"tab_style\":\"cloudtab10\",\"remark\":null,\"sortorder\":\"4\",\"id\":\"cloudcc_mobile_006\",\"type\":\"preferfunctions\",\"url\":null,\"tab_name\":\"审批\",\"isshow\":\"true\"}]}";
        Gson gson = new Gson();
        MainTopEntity entity = gson.fromJson(topjson, MainTopEntity.class);

        // Parsing happens before this check, but nothing touches the views until the container is
        // known to exist.
        if (ll_top_container1 == null) {
            return;
        }
        ll_top_container1.setVisibility(View.VISIBLE);
        topGridData = entity.getData();
        topAdapter = new HomeTopAdapter(mContext, topGridData);
        // The column count equals the entry count, so the four fixed entries sit in a single row.
        home_top_gridview.setNumColumns(topGridData.size());
        home_top_gridview.setAdapter(topAdapter);
        home_top_gridview.setOnItemClickListener(HomeFragment.this);
        //代办消息请求
        requestApprovalPendingNum();

    }


    private void toast_crying() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
        titles.setText(R.string.wuquanxian_shouye);
        ToastUtil toastUtil1 = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
        // The toast stays for 3000 ms whatever LENGTH_SHORT would give.
        toastUtil1.Indefinite(Utils.context, "", 3000).show();
    }

    private void initAddViewParams() {
        params = (ViewGroup.MarginLayoutParams) llModuleContainer.getLayoutParams();
        // setMargins takes raw pixels, so this 15 px gap shrinks in size on denser screens.
        params.setMargins(15, 15, 15, 15);
    }

    public void isLogin() {
        Boolean isFirstIn = false;
        // Mode 0 is a private preferences file. commit writes synchronously and blocks until the
        // flag is on disk.
        SharedPreferences islogin = mContext.getSharedPreferences("islogin", 0);
        SharedPreferences.Editor editor1 = islogin.edit();
        editor1.putBoolean("islogin", true);
        editor1.commit();
    }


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
        // The stored time defaults to 1000 ms after the epoch when nothing is saved yet, so the
        // first run ever also counts as a new day. Only the first open on each day sets every
        // refresh and cache flag below to on, and saving the current time stops later opens that
        // day from doing it again.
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




    private void initData() {

        calladapter = new CallPhoneAdapter(mContext);
        callPhoneListview.setAdapter(calladapter);
        callPhoneDisview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the call list hides the call panel and lets it be shown again.
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallView = true;
            }
        });
        // Every list is created before its adapter, so no adapter is built with a null list.
        mHomeModuleList = new ArrayList<>();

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
     * Labels follow the same language rule as the top grid. Every range starts unselected with
     * "false", and the order here is the order shown.
     */
    private void initTimeRangeList() {
        if ("en".equals(mEns)) {
            /*
            * 经营简报
            * */
            mBriefingTimeList = new ArrayList<>();
            // The list is new and empty, so this clear changes nothing.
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


    private void initAnimation() {
        // Spins about the view's own center. With a 500 ms duration and a repeat count of 2, it
        // plays three times, 1500 ms in total. fillAfter keeps the final angle, which is 360 and
        // looks the same as the start.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);//设置动画持续时间
        animation.setRepeatCount(2);//设置重复次数
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }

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
        // Pairs with register; the bus stops delivering events to this fragment once it is
        // destroyed.
        super.onDestroy();
        unRegister();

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

    @Override
    public void onClickLeft(View view) {
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");

    }

    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onClickSearch(View view) {
        menusend = new ArrayList<>();
        // mContext must be a MainUIActivity or this cast throws; the empty list made just above is
        // replaced at once.
        menusend = ((MainUIActivity) mContext).getSendmenus();
        Intent searchintent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        // The menu list is cast to Serializable for the bundle; a list type that is not
        // serializable would throw here.
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        searchintent.putExtras(bundle);
        startActivity(searchintent);
    }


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

        louTable = new CCChatTable();
        louDB = new CCChatDB(mContext);

        bangTable = new MyInformationTable();
        bangDb = new myInformationDB(mContext);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (headerbar == null) {
            return;
        }
        // A null title bar means the views are not bound yet; the refresh needs them, so it is
        // skipped until then.
        if (!hidden) {
            fragresume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible triggers a refresh; becoming invisible does nothing.
        if (isVisibleToUser) {
            fragresume();
        }

    }

    /**
     * Runs from both onHiddenChanged and setUserVisibleHint, so it can run more than once per
     * return. Each request below is gated by its module's "1" flag, so modules not on the page are
     * never fetched.
     */
    public void fragresume() {
        //请求待办数
            requestApprovalPendingNum();

        // The config-page flag is reset to "0" before the rebuild, so returning from the
        // configuration page rebuilds the modules once and not on every later resume.
        if ("1".equals(RunTimeManager.getInstance().getIsToConfigPage())) {
            RunTimeManager.setIsToConfigPage("0");
            // Old module views must go first; initAllViewModules adds a fresh set, and without the
            // clear each return from the config page would stack a duplicate copy.
            llModuleContainer.removeAllViews();
            initAllViewModules();

        }
        // Records reload either when the record module is on the page or when the record page
        // asked for it; that request flag is reset here so it applies only once.
        if ("1".equals(isRecordExist) || "1".equals(RunTimeManager.getInstance().getIsToRecordPage())) {
            RunTimeManager.setIsToRecordPage("0");
            requestMyRecords();
        }
        if ("1".equals(isTaskExist)) {
            // The tasks request takes this comma-separated id list, with no spaces, as one
            // argument.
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
        // The loading view goes up before the request so the now empty container is covered while
        // the modules load.
        showLoadingView();
        requestHomeModuleData();
    }



}
