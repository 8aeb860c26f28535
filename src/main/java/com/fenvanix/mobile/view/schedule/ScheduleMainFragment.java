/*
 * Drives a schedule screen with two modes: a swipeable month or week calendar whose selected day
 * lists that day's tasks and events, and a paged list filtered by a timeline value such as week,
 * thirty, beforeseven, belongto or myToDoList. Month data is read from CacheManager first and then
 * from the server, lands in mScheduleListData, is cached by year and month, and feeds both the day
 * list and the calendar dots through schedulesArrays. List mode loads ten entries per page through
 * SmartRefreshLayout, keeps pages in dataListMore and saves each result per timeline for offline
 * display. Creating an item first asks the server for permission and for whether to use a native
 * screen, a web page or a record-type picker, while local broadcasts, EventEngine events and
 * static flags let other code trigger refreshes or force a day selection.
 */
package com.fenvanix.mobile.view.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.NearByUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NScheduleListAdapter;
import com.fenvanix.mobile.adapter.ScheduleListAdapter;
import com.fenvanix.mobile.adapter.ScheduleListBean;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.schedule.ScheduleEntity;
import com.fenvanix.mobile.event.ScheduleEventList;
import com.fenvanix.mobile.event.isshow;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.PopuWindowUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UtilAnim;
import com.fenvanix.mobile.util.UtilBitmap;
import com.fenvanix.mobile.util.UtilScreenCapture;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.UtilsSaveList;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.activity.beautMore.ConvertPersionActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.weight.SwipeCalendarView;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives calendar day taps (wired in initSwipe), title bar clicks (wired in initHeader), search
 * clicks, and day-list item clicks (wired when refreshScheduleDataOneDay creates its adapter).
 */
public class ScheduleMainFragment extends BaseFragment implements SwipeCalendarView.OnDayItemSelectListener, ZentaRioTitleBar.OnTitleBarSearchClickListener, ScheduleListAdapter.OnScheduleItemClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.linearscheduleLayuout)
    LinearLayout linearscheduleLayuout;
    @BindView(R.id.linearScheduleLayoutList)
    RelativeLayout linearScheduleLayoutList;
    /**
     * Read once when the fragment object is constructed; every "en" check in this class uses this
     * snapshot, so a language change only reaches a new instance.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.clickShowLayout)
    LinearLayout clickShowLayout;
    @BindView(R.id.imgScheduleTaday)
    ImageView imgScheduleTaday;
    @BindView(R.id.textVeiwNodata)
    TextView textVeiwNodata;
    @BindView(R.id.inageViewSmart)
    ImageView inageViewSmart;
    /**
     * Default title and the suffix added after a custom owner name; init overwrites all three with
     * English text when mEns is "en".
     */
    private String headerTilte = "我的日程";
    private String mAddheader = "的日程";
    private String mTitle = "日程列表";
    /**
     * Tasks and events of the month last loaded, from cache or server; every day filter and every
     * calendar dot is computed from this list.
     */
    private List<ScheduleEntity> mScheduleListData;
    /**
     * Days of the displayed month that have at least one entry; rebuilt by refreshTaskUI and
     * checked for each calendar cell by hasTaskOrScheduleInDay.
     */
    private List<Date> schedulesArrays;
    Date data;
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    /**
     * Selected day as yyyy-MM-dd for the new-task screen and as yyyy-MM-dd HH:mm:ss for the
     * new-event screen; both are set in OnItemSelected.
     */
    public String mClickTime = "";
    public String mClickTimess = "";
    /**
     * Copied from the arguments in initHeader; checkAnother passes isRL on to the colleague picker
     * when it is not empty.
     */
    public String isRL = "";
    public String isContent = "";
    /**
     * Per-timeline store of list-mode results, written after each successful page and read by
     * cacheRefresh when there is no network.
     */
    private UtilsSaveList cacheListData = null;
    private String taskList = "scheduleList";
    // 标识是否能通过ACTION_BACK销毁
    private boolean canBack = false;
    private SyncReceiver mSyncReceiver;

    /**
     * Mode marker: the value "tag" turns on the mode with the list shown first, the right sliding
     * menu and a back button that finishes the activity.
     */
    String tag = "ta";
    /**
     * True while the first visible row of the day list is row 0; the isshow handler only expands
     * the calendar back to month view in that state.
     */
    boolean istop;
    IntentFilter intentFilter;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;

    /**
     * Stores isBackEnable under "canBack"; init reads it back, and it decides the back button
     * action and which menu toggle event onClickRight posts.
     */
    public static ScheduleMainFragment newInstance(Boolean isBackEnable) {
        ScheduleMainFragment scheduleMainFragment = new ScheduleMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", isBackEnable);
        scheduleMainFragment.setArguments(bundle);
        return scheduleMainFragment;
    }

    /**
     * Looks up every plain view field before anything uses them, then reads the arguments, sets up
     * pull-to-refresh paging, applies the language, and builds the header, the calendar callbacks
     * and the cached month data in that order.
     */
    @Override
    public void init() {
        weakPromptToast = (WeakPromptToast) findViewById(R.id.name_cord_weaktoast);
        mListView = (ListView) findViewById(R.id.listview);
        schedule_date = (TextView) findViewById(R.id.schedule_date);
        no_schedule = (LinearLayout) findViewById(R.id.no_schedule);
        tvNoteTip = (TextView) findViewById(R.id.tvNoteTip);
        mSwipeCalendarView = (SwipeCalendarView) findViewById(R.id.flipper);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        add_new = (TextView) findViewById(R.id.add_new);
        no_image = (ImageView) findViewById(R.id.no_image);
        addBtnImg = (ImageView) findViewById(R.id.addBtnImg);
        quanbushijain = (TextView) findViewById(R.id.quanbushijain);
        message_num_tz = (TextView) findViewById(R.id.message_num_tz);
        message_num_99 = (TextView) findViewById(R.id.message_num_99);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listCustom = (ListView) findViewById(R.id.listCustom);
        tvNewEvent = (TextView) findViewById(R.id.tvNewEvent);
        tvNewTask = (TextView) findViewById(R.id.tvNewTask);

        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        // Opens the per-timeline list cache under the name held in taskList.
        cacheListData = new UtilsSaveList(getActivity(), taskList);
        if (null != MainUIActivity.instance) {
            MainUIActivity.instance.setButtonIsGoneorShow(false);
        }
        // Pairs with EventEngine.uregister in onDestroy; the onEventMainThread methods are the
        // handlers for the posted events.
        EventEngine.register(this);

        // A pull-down resets pageNum to 1 so the response replaces the list; a pull-up increments
        // pageNum first so the request asks for the next page and the response is appended to what
        // is already shown.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getScheduleEventAndTaskList();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getScheduleEventAndTaskList();
            }
        });
        // Opened with qunceTag: start directly in list mode; is98 selects the myToDoList timeline,
        // otherwise the week timeline, and autoRefresh fires onRefresh, which loads page 1.
        if (null != getArguments() && "qunceTag".equals(getArguments().getString("qunceTag"))) {
            if (CApplication.is98) {
                linearScheduleLayoutList.setVisibility(View.VISIBLE);
                linearscheduleLayuout.setVisibility(View.GONE);
                timeline = "myToDoList";
                textViewTitle.setText(getString(R.string.wodedaiban));
                isStringClickOther = getString(R.string.wodedaiban);
                refreshLayout.autoRefresh();
            } else {
                textViewTitle.setText(getString(R.string.benzhousche));
                linearScheduleLayoutList.setVisibility(View.VISIBLE);
                linearscheduleLayuout.setVisibility(View.GONE);
                timeline = "week";
                isStringClickOther = getString(R.string.benzhousche);
                refreshLayout.autoRefresh();
            }

        }

        headerbar.setTitleBarBackgtound("#ffffff");
        headerbar.setTitleColor("#000000");
        // Swaps the title strings and the today button image together so header text and icon stay
        // in the same language.
        if ("en".equals(mEns)) {
            headerTilte = "Activities";
            mAddheader = "’s Activities";
            mTitle = "Schedule list";
            imgScheduleTaday.setImageResource(R.drawable.schedule_selector_rili_taday_english);
        } else {
            headerTilte = "我的日程";
            mAddheader = "的日程";
            mTitle = "日程列表";
            imgScheduleTaday.setImageResource(R.drawable.schedule_selector_rili_taday);
        }
        super.init();
        // When getArguments() returns null the call throws, the exception is caught and tag keeps
        // "ta"; with arguments but no "tag" key the value becomes "tg".
        try {
            tag = getArguments().getString("tag", "tg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initHeader();

        // The right sliding menu is built only in "tag" mode; onClickRight touches menu_R only
        // under the same check.
        if (tag.equals("tag")) {
            initMenu();
        }

        initSwipe();
        // Fills the day list and the dots from the cached month so the screen shows data before
        // any server response.
        requestDatafromCache();
        initReceiver();


        // requestDatafromCache has just set the adapter and filled it for the selected day, so
        // this count reflects the cached entries for that day.
        if (0 == mListView.getCount()) {
            no_schedule.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }


        /**
         * 对listview 滚动监听
         */
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i is the index of the first visible row.
                if (i == 0) {
                    istop = true;
                } else {
                    istop = false;
                }
            }
        });
        // Both button labels join the localized prefix with the object names held by CApplication.
        tvNewTask.setText("" + getString(R.string.xinjian) + CApplication.taskNameForPc);
        tvNewEvent.setText(getString(R.string.xinjian) + CApplication.eventNameForPc);
    }


    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
    }


    /**
     * Static, so the values are shared by every instance of this fragment; the static setters
     * below let other code ask for a jump to the month's first day (isDangYue) or to the day of
     * mSelectorDate (isDangZhou) on the next calendar redraw.
     */
    public static boolean isDangYue;
    public static boolean isDangZhou;
    /**
     * Set by setFenPei and cleared again in onResume when in "tag" mode.
     */
    public static boolean fenPeitaren;

    public static void setFenPei() {
        fenPeitaren = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes from EventEngine before the base teardown, then removes the local receiver;
        // the null checks cover the case where onActivityCreated never ran.
        EventEngine.uregister(this);
        super.onDestroy();
        if (broadcastManager != null && mReceiver != null) {
            broadcastManager.unregisterReceiver(mReceiver);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.schedule_main;
    }

    public void initListener() {

    }

    /**
     * Called from onResume in "tag" mode: starts from the calendar layout, then "liebiao" switches
     * to the list and refetches it, while "rili" or any other value keeps the calendar.
     */
    public void setViewiShow() {
        linearscheduleLayuout.setVisibility(View.VISIBLE);
        linearScheduleLayoutList.setVisibility(View.GONE);
        if ("liebiao".equals(isLieBiao)) {
            linearscheduleLayuout.setVisibility(View.GONE);
            linearScheduleLayoutList.setVisibility(View.VISIBLE);
            getScheduleEventAndTaskList();
        } else if ("rili".equals(isLieBiao)) {
            linearscheduleLayuout.setVisibility(View.VISIBLE);
            linearScheduleLayoutList.setVisibility(View.GONE);
        } else {
            linearscheduleLayuout.setVisibility(View.VISIBLE);
            linearScheduleLayoutList.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the owner id, title and mode strings from the arguments, picks the back-button
     * behavior and sets the date label and list title. A custom extra.name gets mAddheader
     * appended, so in English a name N becomes "N’s Activities"; without extra.name the default
     * title is kept as is.
     */
    private void initHeader() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            belongtoid = arguments.getString("extra.id", "");
            // Local copy of the default title so the check below can tell whether extra.name
            // replaced it.
            String headerTilte = this.headerTilte;
            this.headerTilte = arguments.getString("extra.name", this.headerTilte);
            tag = arguments.getString(tag, "ta");
            isRL = arguments.getString("isRL");
            isLieBiao = arguments.getString("isLieBiao");
            isContent = arguments.getString("isContent");
            if (!headerTilte.equals(this.headerTilte)) {
                this.headerTilte = this.headerTilte + mAddheader;
            }
        } else {
            belongtoid = null;
        }
        // Four header modes checked in this order, which onClickLeft repeats: "tag" mode, opened
        // from ScheduleMainActivity, canBack, and otherwise the shared header from setHeader,
        // where isRL is cleared and isClickRiLi is turned on.
        if (tag.equals("tag")) {
            textVeiwNodata.setText(R.string.persionnoteplan);
            tvNoteTip.setText(R.string.persionnoteplan);
            linearscheduleLayuout.setVisibility(View.GONE);
            linearScheduleLayoutList.setVisibility(View.VISIBLE);
            headerbar.setLeftImageVisi();
            isClickRiLi = false;
        } else if (null != getArguments() && "ScheduleMainActivity".equals(getArguments().getString("isfrom"))) {
            headerbar.setLeftImageVisi();
        } else if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
            isRL = "";
            isClickRiLi = true;
        }
        // For the USA country code the date label goes through getDateEnglish and then setEnglis;
        // other codes use getDate. The default list title follows the same split.
        if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            schedule_date.setText(setEnglis(getDateEnglish(DateUtils.dateToString(new Date(), "yyyy-MM-dd"))));
            if (null != getArguments() && "qunceTag".equals(getArguments().getString("qunceTag"))) {
                isStringClickOther = "My ToDoList";
            } else {
                isStringClickOther = "This Week";
            }
        } else {
            schedule_date.setText(getDate(DateUtils.dateToString(new Date(), "yyyy-MM-dd")));
            if (null != getArguments() && "qunceTag".equals(getArguments().getString("qunceTag"))) {
                isStringClickOther = getString(R.string.wodedaiban);
            } else {
                isStringClickOther = getString(R.string.benzhousche);
            }
        }
        headerbar.setTitle(this.headerTilte);
        headerbar.setOnTitleBarClickListener(this);
        // When an owner id was passed, the add button is hidden and the empty-state view is
        // disabled.
        if (!TextUtils.isEmpty(belongtoid)) {
            add_new.setVisibility(View.INVISIBLE);
            findViewById(R.id.no_schedule).setEnabled(false);
        }
        if ("isContent".equals(isContent)) {
            headerbar.setTitle(getString(R.string.wodericheng));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The local receiver for the action string below is registered here and removed in
        // onDestroy. The "toast" extra picks the reaction: "toast" refreshes the calendar screen,
        // "toastList" shows the list-mode result toast, and anything else clears both jump flags
        // and moves to today.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("toast".equals(intent.getStringExtra("toast"))) {
                    Refresh();
                } else if ("toastList".equals(intent.getStringExtra("toast"))) {
                    RefreshList();
                } else {
                    isDangYue = false;
                    isDangZhou = false;
                    todayData();
                }
            }
        };

        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }


    /**
     * Shows a green success or a plain failure toast naming the updated item, then shows the
     * current month page as a week, closes the right popup, rebuilds the header and badge, redraws
     * the day list timeline and reloads the month from the server.
     */
    public void Refresh() {
        if (scheduleAdapter != null && scheduleAdapter.getBoolean() || adapter != null && adapter.getBoolean()) {
            weakPromptToast.setAllBg(R.drawable.toast_hint_green);
            weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + scheduleAdapter.getUpDataContent() + "”" + getString(R.string.stateupdate));
        } else {
            if (scheduleAdapter != null) {
                weakPromptToast.setAllBg(R.drawable.toast_hint);
                weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + scheduleAdapter.getUpDataContent() + "”" + getString(R.string.rfailupdata));
            }
        }
        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
        // Week view is built around the page currently displayed, not around today.
        data = mSwipeCalendarView.getmCurrentUIDate();
        mSwipeCalendarView.showWeekUI(data);
        PopuWindowUtils.dissmiss(mRightMenu);
        PopuWindowUtils.setImageView(addBtnImg);
        initHeader();
        MessageSetNCL();
        if (scheduleAdapter != null) {
            scheduleAdapter.refreshTimeLine();
        }
        requestDataformNet();
    }

    /**
     * Same success or failure toast for list mode, taking the item text from the list adapter;
     * nothing is reloaded here.
     */
    public void RefreshList() {
        if (scheduleAdapter != null && scheduleAdapter.getBoolean() || adapter != null && adapter.getBoolean()) {
            if (null != adapter) {
                weakPromptToast.setAllBg(R.drawable.toast_hint_green);
                weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + adapter.getUpDataContent() + "”" + getString(R.string.stateupdate));
            }
            AnimViewUtils.getInstance().appearToast2(weakPromptToast);
        } else {
            if (null != adapter) {
                weakPromptToast.setAllBg(R.drawable.toast_hint);
                weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + adapter.getUpDataContent() + "”" + getString(R.string.rfailupdata));
            }
            AnimViewUtils.getInstance().appearToast2(weakPromptToast);
        }
    }

    @Override
    public void onResume() {
        // Resolves the owner id before anything builds a request: a non-empty belongtoid wins,
        // otherwise the logged-in user id from RunTimeManager is used.
        if (null != belongtoid && !("".equals(belongtoid))) {
            mBelongtoId = belongtoid;
        } else {
            mBelongtoId = RunTimeManager.getInstance().getUserId();
        }

        if ("tag".equals(tag)) {
            setViewiShow();
        }

        // SaveTemporaryData.isToday is a one-shot request: it is reset before todayData runs so
        // the jump happens once.
        if (true == SaveTemporaryData.isToday) {
            SaveTemporaryData.isToday = false;
            todayData();
        }

        // Month view is shown on every resume, after any today jump above.
        data = mSwipeCalendarView.getmCurrentUIDate();
        mSwipeCalendarView.showMonthUI(data);
        super.onResume();

        PopuWindowUtils.dissmiss(mRightMenu);
        PopuWindowUtils.setImageView(addBtnImg);
        MessageSetNCL();
        if (scheduleAdapter != null) {
            scheduleAdapter.refreshTimeLine();
        }
        requestDataformNet();
        if (SaveTemporaryData.isViewShowTwo == 0) {

        }
        if (tag.equals("tag")) {
            if (fenPeitaren) {
                fenPeitaren = false;
            }
        }
    }

    /**
     * Setters for the static jump flags; the calendar cell renderer reads them on its next redraw.
     */
    public static void setBoolTrue() {
        isDangYue = true;
    }

    public static void setBoolFalse() {
        isDangYue = false;
    }

    public static void setZhouBoolTrue() {
        isDangZhou = true;
    }

    public static void setZhouBoolFalse() {
        isDangZhou = false;
    }

    /**
     * Month list delivered through EventEngine: stops the header progress, ignores error events
     * and applies the data through getDateString.
     */
    public void onEventMainThread(ScheduleEventList.ScheduleListEvent event) {
        headerbar.completeProgress();
        if (event.isError()) {
            return;
        }
        mScheduleListData = event.getData();
        getDateString();
    }

    /**
     * Caches mScheduleListData under the yyyyMM key of mSelectorDate (today, shifted by
     * DateChangeUtil, when nothing is selected yet) and redraws the day list and the calendar
     * dots. requestDatafromCache later looks up the same key.
     */
    public void getDateString() {
        if (mSelectorDate == null) {
            mSelectorDate = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date());
        }
        String month = DateUtils.dateToString(mSelectorDate, "yyyyMM");
        CacheManager.getInstance().cacheThisMonthSchedule(month, mScheduleListData);
        if (mSwipeCalendarView != null) {
            refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        }
        refreshCalendarAdapter();
    }

    /**
     * Wires the three calendar callbacks: page swipes, per-cell rendering and day taps.
     */
    private void initSwipe() {
        mSwipeCalendarView.setOnLocationChangeListener(new SwipeCalendarView.OnLocationChangeListener() {
            @Override
            public void onStyleChange(SwipeCalendarView.Style style) {

            }

            @Override
            public void onPrevious(Date previous) {
                // A swipe makes the given date the selection; isThisDayInNowDataMonth rewrites the
                // label and returns true when the month part changed, in which case the month is
                // fetched again, otherwise the grid is only redrawn.
                mDate = previous;
                if (isThisDayInNowDataMonth(previous)) {
                    requestDataformNet();
                } else {
                    mSwipeCalendarView.mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNext(Date next) {
                mDate = next;
                if (isThisDayInNowDataMonth(next)) {
                    requestDataformNet();
                } else {
                    mSwipeCalendarView.mAdapter.notifyDataSetChanged();
                }
            }
        });
        mSwipeCalendarView.setOnCalendarChangeListener(new SwipeCalendarView.OnCalendarChangeListener() {
            @Override
            public void onNotifyDataChanged() {
            }

            // Renders one day cell: text color by month, a dot when the day has entries, a red
            // circle for the selected day and a blue one for today. Later steps overwrite earlier
            // ones, so today's blue replaces the selected red.
            @Override
            public View getView(int position, View convertView, Date date) {
                View mDayView = convertView;
                if (null == convertView) {
                    mDayView = LayoutInflater.from(mContext).inflate(R.layout.calendar_item, null);
                }
                TextView textView = (TextView) mDayView.findViewById(R.id.tv1);
                boolean sameMonth = com.fenvanix.mobile.util.DateUtils.isSameMonth(date, mSwipeCalendarView.getmCurrentUIDate());
                // RGB text colors: 102,120,152 inside the displayed month, 200,206,216 for days
                // that spill in from the neighbouring months.
                int r = 102, g = 120, b = 152;
                if (!sameMonth) {
                    r = 200;
                    g = 206;
                    b = 216;
                }
                textView.setTextColor(Color.rgb(r, g, b));

                TextView mIvTip = (TextView) mDayView.findViewById(R.id.iv2);
                mIvTip.setVisibility(hasTaskOrScheduleInDay(date) ? View.VISIBLE : View.GONE);

                ImageView mImageView = (ImageView) mDayView.findViewById(R.id.iv1);
                // The dd pattern pads to two digits, so the first of a month reads 01, which the
                // isDangYue check below compares against.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
                textView.setText(simpleDateFormat.format(date));

                if (date.equals(mSwipeCalendarView.getmSelectDate()) && sameMonth) {
                    mImageView.setImageResource(R.drawable.icom_bg_red);
                    // Called for its side effects: it records mSelectorDate and rewrites the date
                    // label; the returned flag is not used here.
                    isThisDayInNowDataMonth(date);
                    textView.getText().toString().trim();
                    mIvTip.setTextColor(Color.WHITE);
                    textView.setTextColor(Color.WHITE);
                } else {
                    mImageView.setImageDrawable(null);
                    mIvTip.setTextColor(Color.rgb(189, 77, 77));
                }

                // Both dates are formatted with yyyy-MM-dd and parsed back, which drops the time
                // of day, so a difference of 0 means the same calendar day. Today is first shifted
                // by DateChangeUtil.changeTimeZone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String today = sdf.format(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date()));
                String cellDay = sdf.format(date);
                Date td = null, cellDate = null;
                try {
                    td = sdf.parse(today);//系统日期
                    cellDate = sdf.parse(cellDay);//选择时间
                    if (td.getTime() - cellDate.getTime() == 0 && sameMonth) {
                        mImageView.setImageResource(R.drawable.icom_bg_blue);
                        textView.getText().toString().trim();
                        mIvTip.setTextColor(Color.WHITE);
                        textView.setTextColor(Color.WHITE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // With isDangYue set, the cell showing 01 in the displayed month gets the selected
                // look and its entries are loaded into the day list; isDangZhou is cleared when
                // that cell renders so the second jump below does not also run.
                if (isDangYue) {
                    if ("01".equals(textView.getText().toString().trim()) && sameMonth) {
                        isDangZhou = false;
                        refreshScheduleDataOneDay(date);
                        mImageView.setImageResource(R.drawable.icom_bg_red);
                        isThisDayInNowDataMonth(date);
                        textView.getText().toString().trim();
                        mIvTip.setTextColor(Color.WHITE);
                        textView.setTextColor(Color.WHITE);
                    }
                }
                // With isDangZhou set, the in-month cell whose two-digit day equals the last two
                // characters of mSelectorDate in yyyy-MM-dd form is highlighted and its entries
                // loaded; if that day is also today it gets the blue mark instead.
                if (mSelectorDate != null) {
                    String dateYear = DateUtils.dateToString(mSelectorDate,
                            "yyyy-MM-dd");
                    String day = dateYear.substring(dateYear.length() - 2, dateYear.length());
                    if (day.equals(textView.getText().toString().trim())) {
                        if (isDangZhou && sameMonth) {
                            refreshScheduleDataOneDay(date);
                            mImageView.setImageResource(R.drawable.icom_bg_red);
                            isThisDayInNowDataMonth(date);
                            textView.getText().toString().trim();
                            mIvTip.setTextColor(Color.WHITE);
                            textView.setTextColor(Color.WHITE);
                            try {
                                td = sdf.parse(today);//系统日期
                                cellDate = sdf.parse(cellDay);//选择时间
                                if (td.getTime() - cellDate.getTime() == 0) {
                                    mImageView.setImageResource(R.drawable.icom_bg_blue);
                                    mIvTip.setTextColor(Color.WHITE);
                                    textView.setTextColor(Color.WHITE);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return mDayView;
            }
        });

        mSwipeCalendarView.setOnDayItemSelectListener(this);

    }

    /**
     * Linear scan of the marked days with a same-day test, so the time of day does not matter;
     * returns false until refreshTaskUI has built the list.
     */
    private boolean hasTaskOrScheduleInDay(Date date) {
        if (schedulesArrays == null) {
            return false;
        }
        for (Date date2 : schedulesArrays) {
            if (com.fenvanix.mobile.util.DateUtils.isSameDay(date2, date)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void OnItemSelected(int position, Date date) {
        if (position == 0) {
            mClickTime = DateUtils.dateToString(date, "yyyy-MM-dd");
        } else {
            mClickTime = DateUtils.dateToString(date, "yyyy-MM-dd");
        }
        mClickTimess = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");
        refreshScheduleDataOneDay(date);
    }

    @OnClick(R.id.imgScheduleTaday)
    public void clickToday() {
        // The today button clears both jump flags first so the next redraw does not move the
        // selection away from today.
        isDangYue = false;
        isDangZhou = false;
        todayData();
    }

    public void todayData() {
        // Returns early if the calendar view is not looked up yet. Otherwise selects today
        // (shifted by DateChangeUtil) and makes it the displayed page, redrawing as a week when
        // getIsShow() returns 1 and as a month for any other value, then resets the label, lists
        // today's entries from memory and fetches the month from the server.
        if (null == mSwipeCalendarView) return;
        mSwipeCalendarView.SelectData(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date()));
        mSwipeCalendarView.setmCurrentUIDate(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date()));
        if (1 == mSwipeCalendarView.getIsShow()) {
            mSwipeCalendarView.showWeekUI(mSwipeCalendarView.getmSelectDate());
        } else {
            mSwipeCalendarView.showMonthUI(mSwipeCalendarView.getmSelectDate());
        }
        if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            schedule_date.setText(setEnglis(getDateEnglish(DateUtils.dateToString(new Date(), "yyyy-MM-dd"))));
        } else {
            schedule_date.setText(getDate(DateUtils.dateToString(new Date(), "yyyy-MM-dd")));
        }
        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        requestDataformNet();
    }

    private boolean isThisDayInNowDataMonth(final Date date) {
        // Moves the selection to date and reports whether a reload is needed. Offline it first
        // loads the cached month. It compares characters 5 to 7 of the label as it stood before
        // with characters 5 to 7 of date's yyyy-MM-dd text, its two-digit month; e.g. a label
        // reading yyyy年10月 gives 10, and a day in November gives 11, so the result is true. The
        // today button is hidden only when date is today.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            requestDatafromCache();
        }
        mSelectorDate = date;

        String dayNow = StringUtils.substring(schedule_date.getText().toString().trim(), 5, 7);
        String dateYear = DateUtils.dateToString(date,
                "yyyy-MM-dd");
        String dayWee = StringUtils.substring(dateYear, 5, 7);
        if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            schedule_date.setText(setEnglis(getDateEnglish(dateYear)));
        } else {
            schedule_date.setText(getDate(dateYear));
        }
        if (dateYear.equals(DateUtils.dateToString(new Date(), "yyyy-MM-dd"))) {
            imgScheduleTaday.setVisibility(View.GONE);
        } else {
            imgScheduleTaday.setVisibility(View.VISIBLE);
        }

        return !StringUtils.equals(dayNow, dayWee);
    }


    @Override
    public void onClickSearch(View search) {
        List<MenuModel> sendmenus = new ArrayList<>();
        try {
            sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        } catch (Exception e) {

        }
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void OnItemClickHeader(int position, ScheduleEntity schedule) {
        createWainting();
        // Captured as a final local so the callback can use it after this method returns.
        final String iid = schedule.id;
        HashMap<String, Object> paramss = new HashMap<String, Object>();
        paramss.put("id", schedule.id);
        paramss.put("serviceName", "completeTask");
        paramss.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE
                .getPartnerService()
                .getFilter(paramss)
                .enqueue(
                        new Callback<JsonObject<Object>>() {
                            @Override
                            public void onResponse(Call<JsonObject<Object>> call,
                                                   Response<JsonObject<Object>> response) {
                                if (null == response.body() || !response.body().isSuccess()) {
                                    dismissWainting();
                                    if (response.body() != null) {
                                        Toast.makeText(mContext, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                dismissWainting();
                                refreshCompleteData(iid);
                            }

                            @Override
                            public void onFailure(Call<JsonObject<Object>> call,
                                                  Throwable t) {
                                dismissWainting();
                                Toast.makeText(mContext, R.string.nonetworkmobile, Toast.LENGTH_SHORT).show();
                            }
                        });

    }

    @Override
    public void onItemScheduleClick(int position, ScheduleEntity schedule) {
        SaveTemporaryData.isEventAndTask = true;
        if (schedule.isTask()) {
            Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 2);
            intent.putExtra("mRecordId", schedule.id);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 1);
            intent.putExtra("mRecordId", schedule.id);
            startActivity(intent);
        }
    }

    /**
     * 任务日程完成
     */
    private void refreshCompleteData(String iid) {
        // 刷新列表
        removefromScheduleList(iid);
        // Redraws only the selected day from memory; the calendar dots are not rebuilt here.
        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
    }

    /**
     * 从缓存里面移除id支持id的schedule
     *
     * @param id
     */
    private void removefromScheduleList(String id) {
        // A null or empty list has nothing to remove.
        if (ListUtils.isEmpty(mScheduleListData)) {
            return;
        }

        // Finds the first entry whose id matches ignoring case and removes only that one; no match
        // leaves the list unchanged.
        int index = -1;
        for (int i = 0, length = mScheduleListData.size(); i < length; i++) {
            if (StringUtils.equalsIgnoreCase(mScheduleListData.get(i).id, id)) {
                index = i;
                break;
            }
        }
        if (-1 != index) {
            mScheduleListData.remove(index);
        }

    }


    private void refreshCalendarAdapter() {
        // The marked days are rebuilt first so the redraw triggered by notifyDataSetChanged shows
        // the current dots.
        refreshTaskUI();
        if (mSwipeCalendarView != null && mSwipeCalendarView.mAdapter != null) {
            mSwipeCalendarView.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新带有任务或者日程的UI
     */
    private void refreshTaskUI() {
        // Starts from a new empty list on every call, so with no month data every dot disappears.
        schedulesArrays = new ArrayList<>();
        schedulesArrays.clear();

        if (ListUtils.isEmpty(mScheduleListData)) {
            return;
        }
        // 更新各个时间段是否带有任务或者日程
        if (null == mSwipeCalendarView) {
            return;
        }
        // Checks each date DateUtils.getDateOfMonth returns for the displayed page; a day is
        // marked when getschedulesByDay finds at least one entry for it.
        Date[] dateOfMonth = DateUtils.getDateOfMonth(mSwipeCalendarView.getmCurrentUIDate());
        Date curDate = null;
        for (int i = 0; i < dateOfMonth.length; i++) {
            curDate = dateOfMonth[i];

            if (!ListUtils.isEmpty(getschedulesByDay(curDate))) {
                schedulesArrays.add(curDate);
            }
        }

    }

    /**
     * 从缓存读取当月日程
     */
    public void requestDatafromCache() {
        // The key is the year plus the two-digit month of mSelectorDate, six characters, the same
        // key getDateString writes.
        if (mSelectorDate == null) {
            mSelectorDate = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date());
        }
        String month = DateUtils.dateToString(mSelectorDate, "yyyyMM");
        mScheduleListData = CacheManager.getInstance().getThisMonthScheduleByCache(month);
        if (mSwipeCalendarView != null) {
            refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        }
        refreshCalendarAdapter();
    }

    /**
     * 从服务器获取当前显示月份的任务和事件
     */
    public void requestDataformNet() {
        // Fetches all tasks and events for the displayed calendar page, not just the selected day,
        // and needs mSwipeCalendarView to be looked up. belongtoid is sent only when mBelongtoId
        // is not empty, and pageNUM is fixed at "0".
        if (headerbar != null) {
            headerbar.beginProgress();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mSwipeCalendarView.getmCurrentUIDate());
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mBelongtoId)) {
            params.put("belongtoid", mBelongtoId);
        }
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        if (!TextUtils.isEmpty(year)) {
            params.put("year", year);
        }
        // Calendar.MONTH counts from 0, so the +1 sends 1 to 12; a page showing March sends "3".
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        if (!TextUtils.isEmpty(month)) {
            params.put("month", month);
        }
        params.put("pageNUM", "0");
        params.put("serviceName", "getTaskAndEventList");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE
                .getPartnerService()
                .getFilter(params)
                .enqueue(
                        new Callback<JsonObject<Object>>() {
                            @Override
                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                if (headerbar != null) {
                                    headerbar.completeProgress();
                                }
                                JsonObject<Object> body = response.body();
                                // A successful body is parsed into ScheduleEntity objects with a
                                // Gson TypeToken and applied through getDateString; a failed or
                                // empty body only stops the progress indicator.
                                if (body != null && body.isSuccess()) {
                                    Type type = new TypeToken<List<ScheduleEntity>>() {
                                    }.getType();
                                    mScheduleListData = (List<ScheduleEntity>) JsonUtil.fromJson(body.getData(), type);
                                    getDateString();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                                if (headerbar != null) {
                                    headerbar.completeProgress();
                                }
                            }
                        });
    }

    /**
     * Most recent selected or swiped-to date; it sets the cache month key and the day matched by
     * the isDangZhou jump, and stays null until the first selection or cache read.
     */
    public Date mSelectorDate = null;

    private void refreshScheduleDataOneDay(Date date) {
        // The day-list adapter is created on first use and attached once; later calls only swap
        // its data.
        if (scheduleAdapter == null) {
            scheduleAdapter = new ScheduleListAdapter(mContext);
            scheduleAdapter.setOnScheduleItemClickListener(this);
            mListView.setAdapter(scheduleAdapter);
            mListView.setDivider(new ColorDrawable(0xffd9d9d9));
        }

        List<ScheduleEntity> schedules = getschedulesByDay(date);
        // Either the empty view or the list is visible, never both, depending on whether the day
        // has entries.
        no_schedule.setVisibility(ListUtils.isEmpty(schedules) ? View.VISIBLE : View.GONE);
        mListView.setVisibility(ListUtils.isEmpty(schedules) ? View.GONE : View.VISIBLE);
        scheduleAdapter.changeData(schedules);
        scheduleAdapter.refreshTimeLine();
    }

    private List<ScheduleEntity> getschedulesByDay(Date t) {
        // Returns a new list, empty when no month data is loaded. The result is sorted with
        // Collections.sort, so ScheduleEntity's own ordering decides the order shown.
        List<ScheduleEntity> result = new ArrayList<>();
        if (ListUtils.isEmpty(mScheduleListData)) {
            return result;
        }

        for (ScheduleEntity schedule : mScheduleListData) {
            if (shoudScheduleInDay(t, schedule)) {
                result.add(schedule);
            }
        }
        Collections.sort(result);
        return result;
    }

    private boolean shoudScheduleInDay(Date t, ScheduleEntity schedule) {
        // A task belongs to the day of its expiry date; an event belongs to its start day, its end
        // day, and any cell date whose instant lies strictly between start and end. Example: an
        // event from day 3 at 10:00 to day 5 at 09:00 matches days 3 and 5 through the same-day
        // tests and day 4 through the between test. An entry with a missing date matches no day.
        boolean result = false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(t);
        if (schedule.isTask()) {
            // 任务
            Date expiredateForDate = schedule.getExpiredateForDate();
            if (null == expiredateForDate) {
                return false;
            }

            Calendar dueCal = Calendar.getInstance();
            dueCal.setTime(expiredateForDate);
            result = com.fenvanix.mobile.util.DateUtils.isSameDay(calendar, dueCal);
        } else {
            // 日程
            Date startDate = schedule.getBegintimeForDate();
            Date endDate = schedule.getEndtimeForDate();
            if (null == startDate || null == endDate) {
                return false;
            }

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);
            result = com.fenvanix.mobile.util.DateUtils.isSameDay(calendar, startCal) || com.fenvanix.mobile.util.DateUtils.isSameDay(calendar, endCal) || (startCal.before(calendar) && endCal.after(calendar));
        }
        return result;
    }


    /**
     * 对返回按钮的处理
     */
    @Override
    public void onClickLeft(View head) {
        // Repeats the header modes from initHeader: "tag" mode, opened from ScheduleMainActivity,
        // or canBack finish the host activity, and the default mode opens TaoYijiFragActivity
        // instead.
        if (tag.equals("tag")) {
            getActivity().finish();
        } else {
            if (null != getArguments() && "ScheduleMainActivity".equals(getArguments().getString("isfrom"))) {
                getActivity().finish();
            } else if (canBack) {
                getActivity().finish();
            } else {
                TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
            }

        }
    }


    @Override
    public void onClickRight(View right) {
        // canBack selects which toggle event type is posted. In "tag" mode the local sliding menu
        // opens and its frame gets a new MenuRightFragment each time.
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
        if (tag.equals("tag")) {
            menu_R.showMenu();
            MenuRightFragment fragment = new MenuRightFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();
        }

    }

    /**
     * 侧滑筛选view
     */
    private SlidingMenu menu_R;

    private void initMenu() {
        // Right-side SlidingMenu attached over the activity content; touch sliding is off, so it
        // opens only through showMenu in onClickRight.
        menu_R = new SlidingMenu(getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);    // 设置手指是否可以滑动
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);//留出左边的宽度
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);

    }

    @OnClick(R.id.add_new)
    public void clickNew() {
        setAddEvent();
    }

    @OnClick(R.id.quanbushijain)
    public void clickNews() {
        clickPopupWindow();
    }


    /**
     * Click handler that closes the right popup and opens url in CloudWebViewActivity with the
     * same callback setup as newEvery.
     */
    private class MyMenuClick implements View.OnClickListener {
        private String url = "";

        public MyMenuClick(String url) {
            super();
            this.url = url;
        }


        @Override
        public void onClick(View v) {
            PopuWindowUtils.dissmiss(mRightMenu);
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                    new String[]{"m=save"}, 1,
                    new String[]{"m=query"}, true, 2);
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            WebSyncDefaultProxy callback = WebSyncDefaultProxy
                    .creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                    .addMonitorParam(param).addHomeMonitor();
            intent.putExtra("callback", callback);
            intent.putExtra(
                    "extra.url",
                    url);
            startActivity(intent);
        }

    }

    public void creatOne() {
        // Needs a network connection: offline shows a toast and stops. Otherwise starts the Event
        // permission check, plays the add-button animation and closes the right popup; creatTow
        // does the same for Task.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Utils.setFaceToast(getActivity(), getString(R.string.nonetworkmobile));
        } else {
            setEventOrTask("Event");
            NearByUtil.startPropertyAnim00(addBtnImg);
            PopuWindowUtils.dissmiss(mRightMenu);
        }
    }

    public void creatTow() {
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Utils.setFaceToast(getActivity(), getString(R.string.nonetworkmobile));
        } else {
            setEventOrTask("Task");
            NearByUtil.startPropertyAnim00(addBtnImg);
            PopuWindowUtils.dissmiss(mRightMenu);
        }
    }

    /**
     * True while the calendar is in month state as far as the isshow handler knows; flipped each
     * time that handler changes the view.
     */
    private boolean showTag = true;
    String initTime = "";
    public String isLieBiao = "";

    /**
     * Collapses to week view when show.isshow arrives in month state, and expands back to month
     * only when isshow is false, the day list is at its top and the state is week; repeated events
     * in the same direction change nothing.
     */
    public void onEventMainThread(isshow show) {
        data = mSwipeCalendarView.getmCurrentUIDate();
        if (show.isshow && showTag) {
            mSwipeCalendarView.showWeekUI(data);
            showTag = !showTag;
        }
        if (!show.isshow && istop && !showTag) {
            mSwipeCalendarView.showMonthUI(data);
            showTag = !showTag;
        }

    }

    public void setEventOrTask(final String et) {
        // Asks getPermission whether the user may add objects of the given type, "Task" or
        // "Event". Allowed leads to setCreteHttp with "rw" for Task or "sj" for Event; refused
        // shows a toast in the app language. Malformed JSON is logged and ignored, and a network
        // failure does nothing.
        HashMap<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getPermission");
        params.put("operationType", "add");
        params.put("objectApiName", et);
        CCData.INSTANCE
                .getPartnerService()
                .getFilter(params)
                .enqueue(
                        new Callback<JsonObject<Object>>() {

                            @Override
                            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                            }

                            @Override
                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                if (response.body() != null) {
                                    try {
                                        JSONObject json = new JSONObject(response.body().toString());
                                        // The body is read again as JSON; Boolean.valueOf yields
                                        // true only for the text true in any letter case, so any
                                        // other permission value counts as refused.
                                        if (Boolean.valueOf(json.getJSONObject("data").getString("permission"))) {
                                            if ("Task".equals(et)) {
                                                setCreteHttp("rw");
                                            } else if ("Event".equals(et)) {
                                                setCreteHttp("sj");
                                            }
                                        } else {
                                            if ("Task".equals(et)) {
                                                if ("en".equals(mEns)) {
                                                    Utils.setFaceToast(getActivity(), "No permission to create new task.");
                                                } else {
                                                    Utils.setFaceToast(getActivity(), "无新建任务权限");
                                                }

                                            } else if ("Event".equals(et)) {
                                                if ("en".equals(mEns)) {
                                                    Utils.setFaceToast(getActivity(), "No permission to create new event.");
                                                } else {
                                                    Utils.setFaceToast(getActivity(), "无新建事件权限");
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
    }

    /**
     * 获取是否webView新建或者本地新建
     *
     * @param rw
     */
    public void setCreteHttp(final String rw) {
        // Asks checkIsApp how to create the object. When data.istask is true the native
        // NewEventActivity or NewTaskActivity opens; otherwise RunTimeManager's H5 flag chooses
        // the web form, or else setHttp looks up record types with prefix "bef" for events and
        // "bfa" for tasks. A null body, null data or a failed call ends silently.
        HashMap<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "checkIsApp");

        CCData.INSTANCE
                .getPartnerService()
                .getFilter(params)

                .enqueue(
                        new Callback<JsonObject<Object>>() {

                            @Override
                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                IsWebBean webBean = JsonUtil.fromJson(response.body().toString(), IsWebBean.class);
                                if (webBean != null && webBean.data != null) {
                                    if (webBean.data.istask) {
                                        if ("sj".equals(rw)) {
                                            setIntentEvent();
                                        } else {
                                            setIntentTask();
                                        }
                                    } else {
                                        if ("sj".equals(rw)) {
                                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                                setWebEvent();
                                            } else {
                                                setHttp("bef");
                                            }
                                        } else {
                                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                                setWebTask();
                                            } else {
                                                setHttp("bfa");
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

    public void setWebEvent() {
        // URL for a new event on the selected calendar day with a return address added; setWebTask
        // differs only in passing true.
        String morenUrl = UrlManager.getManager().getNewTaskOrSchedule(false, mSwipeCalendarView.getmSelectDate());
        newEvery(UrlManager.getManager().addReturnUrl(morenUrl));
    }

    public void newEvery(String url) {
        // Opens url in CloudWebViewActivity with a WebSyncDefaultProxy callback built from a fixed
        // key string and monitor parameters for m=save and m=query pages.
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save"}, 1,
                new String[]{"m=query"}, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        WebSyncDefaultProxy callback = WebSyncDefaultProxy
                .creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                .addMonitorParam(param).addHomeMonitor();
        intent.putExtra("callback", callback);
        intent.putExtra(
                "extra.url",
                url);
        startActivity(intent);
    }

    public void setWebTask() {
        String morenUrl = UrlManager.getManager().getNewTaskOrSchedule(true, mSwipeCalendarView.getmSelectDate());
        newEvery(UrlManager.getManager().addReturnUrl(morenUrl));
    }

    public void setIntentEvent() {
        // Event creation receives the date with time; task creation receives the date only.
        Intent intent = new Intent(getActivity(), NewEventActivity.class);
        intent.putExtra("clickTime", mClickTimess);
        startActivity(intent);
    }

    public void setIntentTask() {
        // Any exception while starting the task screen is swallowed.
        try {
            Intent intent = new Intent(getActivity(), NewTaskActivity.class);
            intent.putExtra("clickTime", mClickTime);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    public void setAddEvent() {
        // Used by the add_new button: the same checkIsApp request as setCreteHttp but for events
        // only and without the permission or H5 checks; data.istask opens the native form,
        // otherwise the web form.
        HashMap<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "checkIsApp");

        CCData.INSTANCE
                .getPartnerService()
                .getFilter(params)

                .enqueue(
                        new Callback<JsonObject<Object>>() {

                            @Override
                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                Gson g = new Gson();
                                IsWebBean webBean = g.fromJson(response.body().toString(), IsWebBean.class);
                                if (webBean == null || webBean.data == null) {
                                    return;
                                }
                                if (webBean.data.istask) {
                                    setIntentEvent();
                                } else {
                                    setWebEvent();
                                }

                            }

                            @Override
                            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                            }

                        });
    }


    public void onEventMainThread(MessageNumX messageNumX1) {
        // Updates the title bar badge from a posted count: above 0 shows the count view, above 99
        // swaps it for the overflow view, and 0 or less hides both. Example: 150 sets the count
        // view to 0 and the overflow view to 1.
        headerbar.setTzText(messageNumX1.messageNumX + "");
        if (messageNumX1.messageNumX > 0) {
            headerbar.setTzView(1);
            if (messageNumX1.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }


    private void MessageSetNCL() {
        // Same thresholds for the stored count, using this screen's own badge text: 5 shows the
        // badge reading 5, while 120 hides it and shows the title bar's overflow view.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(messageNx + "");
        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (messageNx > 99) {
                message_num_tz.setVisibility(View.GONE);
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            message_num_tz.setVisibility(View.GONE);
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    public void checkAnother() {
        // Opens the colleague picker with the current mode: a non-empty isRL is passed through,
        // otherwise "1" when the calendar layout is visible and "2" when the list layout is.
        Intent intent = new Intent(mContext, ConvertPersionActivity.class);
        if ("en".equals(mEns)) {
            intent.putExtra("User", "Select Colleagues");

        } else {
            intent.putExtra("User", "选择同事");
        }
        intent.putExtra("riCheng", "schedule");
        intent.putExtra("schedule", "schedule");
        intent.putExtra("isLieBiao", isLieBiao);
        if (null == isRL || isRL.equals("")) {
            if (linearscheduleLayuout.getVisibility() == View.VISIBLE) {
                intent.putExtra("isRL", "1");
            } else {
                intent.putExtra("isRL", "2");
            }
        } else {
            intent.putExtra("isRL", isRL);
        }

        startActivity(intent);
    }

    public void isViewShow() {
        // Saves the visible mode into SaveTemporaryData.isViewShow so setViewShow can restore it;
        // in setViewShow, values other than 0 or 1 leave the layouts as they are.
        if (linearscheduleLayuout.getVisibility() == View.VISIBLE) {
            SaveTemporaryData.isViewShow = 1;//打开日历视图
        } else {
            SaveTemporaryData.isViewShow = 0;//关闭日历视图
        }
    }

    public void setViewShow() {
        if (SaveTemporaryData.isViewShow == 1) {
            linearscheduleLayuout.setVisibility(View.VISIBLE);
            linearScheduleLayoutList.setVisibility(View.GONE);
        } else if (SaveTemporaryData.isViewShow == 0) {
            linearscheduleLayuout.setVisibility(View.GONE);
            linearScheduleLayoutList.setVisibility(View.VISIBLE);
        }
    }

    public void backgroundAlpha(float alpha) {
        // The alpha applies to the whole host window; 1 is fully opaque.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    ImageView addBtnImg;
    TextView quanbushijain;

    SmartRefreshLayout refreshLayout;
    LinearLayout poplayoutviewTop;

    ListView listCustom;

    TextView tvNewTask, tvNewEvent, schedule_date, message_num_tz, message_num_99, tvNoteTip;
    LinearLayout no_schedule;
    ImageView no_image;
    /**
     * Record types from the last getObjRecordTypeList response; createOtherObjects decides the
     * next screen from DataBean_x.
     */
    private int jilusize;
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private String belongtoid;
    /**
     * adapter serves the network pages in list mode; adapters is a separate instance built by
     * cacheRefresh, so showing cached data does not change adapter's state.
     */
    NScheduleListAdapter adapter;
    NScheduleListAdapter adapters;
    WeakPromptToast weakPromptToast;
    ZentaRioTitleBar headerbar;
    ListView mListView;
    TextView add_new;

    public void onRequestFinish(boolean viewCreated) {

    }

    /**
     * 右侧点击
     */
    private PopupWindow mRightMenu;

    SwipeCalendarView mSwipeCalendarView;
    public Date mDate;

    /**
     * Reloads the displayed month from the server for any broadcast it receives.
     */
    private class SyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            requestDataformNet();
        }
    }

    /**
     * Owner whose schedule is loaded; set in onResume and setInitPopVeiwChild from belongtoid or
     * the current user id, and sent with every request.
     */
    public String mBelongtoId = "";
    /**
     * 筛选的类型
     */
    public String timeline = "week";
    /**
     * 本次返回的条目数
     */
    public int mItemContent = 0;
    /**
     * 需要发送的页码
     */
    public int pageNum = 1;
    /**
     * All pages loaded for the current timeline: replaced on page 1, extended on later pages, and
     * copied into the cache after each response.
     */
    public List<ScheduleListBean.ScheduleListIten> dataListMore = new ArrayList<>();
    public List<ScheduleListBean.ScheduleListIten> dataListOne;

    public List<ScheduleListBean.ScheduleListIten.DataList> datalistChile = new ArrayList<ScheduleListBean.ScheduleListIten.DataList>();

    /**
     * When false, as in "tag" mode, the mode buttons do not update isLieBiao.
     */
    public boolean isClickRiLi = true;

    public Date mCurrentShowDate;

    /**
     * Day-list adapter for calendar mode, created in refreshScheduleDataOneDay; Refresh and
     * onResume check it for null before use.
     */
    private ScheduleListAdapter scheduleAdapter;
    /**
     * Current list-mode title; setInitPopVeiwChild matches it against fixed texts to place the
     * check mark, and the filter panel's dismiss copies the shown title back into it.
     */
    public String isStringClickOther = "";

    ImageView imageViewBenZhou, imageViewWeiLai, imageViewGuoQu, imageViewTaren;
    ImageView imageDB;

    private void clickPopupWindow() {
        // Shows the bottom action panel over a blurred screenshot of the activity, or over a
        // translucent dark color when no capture is returned; tapping the backdrop hides the panel
        // and passes false back to MainUIActivity.
        MainUIActivity.instance.setButtonIsGoneorShow(true);
        Bitmap bitmap = UtilScreenCapture.getDrawing(getActivity());
        if (bitmap != null) {
            iv_popup_window_back.setImageBitmap(bitmap);
            UtilBitmap.blurImageView(getActivity(), iv_popup_window_back, 25, 0);
        } else {
            iv_popup_window_back.setBackgroundColor(0x77000000);
        }
        UtilAnim.showToUp(rl_popup_window, iv_popup_window_back);
        iv_popup_window_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainUIActivity.instance.setButtonIsGoneorShow(false);
                UtilAnim.hideToDown(rl_popup_window, iv_popup_window_back);
            }
        });
    }

    @OnClick({R.id.anotherSchedule, R.id.scheduleListAll, R.id.imageViewScheduleRili, R.id.tvNewEvent, R.id.tvNewTask, R.id.clickShowLayout})
    public void onClick(View view) {
        // The list button switches to list mode on the week timeline and autoRefresh loads page 1;
        // the calendar button resets the title to the week label, switches back and reloads the
        // month; the create buttons and the colleague button also close the action panel.
        switch (view.getId()) {
            case R.id.anotherSchedule:
                checkAnother();
                clickClosePopupWindow();
                break;
            case R.id.scheduleListAll:
                // isLieBiao records the chosen mode only when isClickRiLi allows it, so "tag" mode
                // keeps its value.
                if (isClickRiLi) {
                    isLieBiao = "liebiao";
                }
                textViewTitle.setText(isStringClickOther);
                linearScheduleLayoutList.setVisibility(View.VISIBLE);
                linearscheduleLayuout.setVisibility(View.GONE);
                timeline = "week";
                refreshLayout.autoRefresh();
                break;
            case R.id.imageViewScheduleRili:
                setTextTimeWeek();
                if (isClickRiLi) {
                    isLieBiao = "rili";
                }
                textViewTitle.setText(isStringClickOther);
                linearScheduleLayoutList.setVisibility(View.GONE);
                linearscheduleLayuout.setVisibility(View.VISIBLE);
                requestDataformNet();
                break;
            case R.id.clickShowLayout:
                setShowPopupWindow();
                break;
            case R.id.tvNewEvent:
                creatOne();
                clickClosePopupWindow();
                break;
            case R.id.tvNewTask:
                creatTow();
                clickClosePopupWindow();
                break;
        }
    }

    public void setTextTimeWeek() {
        // These labels are compared literally by setInitPopVeiwChild to place the check mark, so
        // text changed here must also change there.
        if ("en".equals(mEns)) {
            isStringClickOther = "This Week";
        } else {
            isStringClickOther = getString(R.string.benzhousche);
        }
    }

    public void setTextTimeDB() {
        if ("en".equals(mEns)) {
            isStringClickOther = "My ToDoList";
        } else {
            isStringClickOther = getString(R.string.wodedaiban);
        }
    }

    public void setTextTimeWeiLai() {
        if ("en".equals(mEns)) {
            isStringClickOther = "Next 30 Days";
        } else {
            isStringClickOther = getString(R.string._30);
        }
    }

    public void setTextTimeLastSeven() {
        if ("en".equals(mEns)) {
            isStringClickOther = "Last 7 Days";
        } else {
            isStringClickOther = getString(R.string._7);
        }
    }

    public void setTextTimeOther(TextView textViewTaren) {
        // The assigned filter label depends on whether tag is "tag", and is written straight into
        // the panel row.
        if ("en".equals(mEns)) {
            if ("tag".equals(tag)) {
                isStringClickOther = "I Assigned";
            } else {
                isStringClickOther = "Assigned to Others";
            }
        } else {
            if ("tag".equals(tag)) {
                isStringClickOther = "我分配的";
            } else {
                isStringClickOther = "分配给他人的";
            }
        }
        textViewTaren.setText(isStringClickOther);
    }

    private void clickClosePopupWindow() {
        // Hides the action panel and brings back the list and the add button.
        MainUIActivity.instance.setButtonIsGoneorShow(false);
        UtilAnim.hideToDown(rl_popup_window, iv_popup_window_back);
        setIsShowViewListButtom(true);
    }

    public void setIsShowViewListButtom(boolean show) {
        // true shows the list and the add button and passes false to
        // MainUIActivity.setButtonIsGoneorShow; false does the reverse. The empty-data text is
        // hidden in both cases.
        if (show) {
            listCustom.setVisibility(View.VISIBLE);
            addBtnImg.setVisibility(View.VISIBLE);
            MainUIActivity.instance.setButtonIsGoneorShow(false);
        } else {
            listCustom.setVisibility(View.GONE);
            addBtnImg.setVisibility(View.GONE);
            MainUIActivity.instance.setButtonIsGoneorShow(true);
        }
        textVeiwNodata.setVisibility(View.GONE);
    }

    public PopupWindow mDownpopupwindow;
    /*弹框顶部布局*/
    @BindView(R.id.popupLineLayout)
    RelativeLayout popupLineLayout;
    @BindView(R.id.rl_popup_window)
    RelativeLayout rl_popup_window;
    @BindView(R.id.iv_popup_window_back)
    ImageView iv_popup_window_back;

    public void setShowPopupWindow() {
        // Drops the timeline filter panel under popupLineLayout, focusable and outside-touchable
        // so a tap outside dismisses it. Its height fills the rest of the screen: display height
        // minus the title bar, the filter row and the status bar, e.g. 1920 − 150 − 120 − 72 =
        // 1578 px. A new PopupWindow is built each call.
        setIsShowViewListButtom(false);

        View view = View.inflate(getActivity(), R.layout.schedule_list_popupwindow, null);
        setInitPopVeiwChild(view);

        WindowManager wm = getActivity().getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        // The status bar height is read from the platform dimen resource by its name.
        int statusBarHeight = this.getResources().getDimensionPixelSize(this.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        mDownpopupwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ((height - headerbar.getHeight()) - popupLineLayout.getHeight()) - statusBarHeight, true);
        mDownpopupwindow.setOutsideTouchable(true);
        mDownpopupwindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景图片
        inageViewSmart.setImageResource(R.drawable.icom_schedule_up);
        // On dismiss the arrow icon is restored, the shown title is copied into isStringClickOther
        // and the list controls come back.
        mDownpopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
                isStringClickOther = textViewTitle.getText().toString();
                setIsShowViewListButtom(true);
            }
        });
        // Below API 24 showAsDropDown places the panel 2 px under the row; from 24 on it is placed
        // at the row's screen y position plus its height.
        int i = Build.VERSION.SDK_INT;
        if (i < 24) {
            mDownpopupwindow.showAsDropDown(popupLineLayout, 0, 2);
        } else {
            int[] a = new int[2];
            popupLineLayout.getLocationOnScreen(a);
            int xPos = a[0];
            int yPos = a[1];
            mDownpopupwindow.showAtLocation(popupLineLayout, Gravity.NO_GRAVITY, 0, yPos + popupLineLayout.getHeight());
            mDownpopupwindow.setAnimationStyle(-1);
        }

    }

    /**
     * Finds the panel's rows, puts the check mark on the row whose text matches the current title
     * in either language, resolves the owner id, and gives each row a listener that sets the label
     * and timeline, sets the adapter's assigned mode and reloads through setDissPop. Only the
     * belongto row turns assigned mode on.
     */
    public void setInitPopVeiwChild(View view) {
        TextView textViewBenZhou = (TextView) view.findViewById(R.id.textViewBenZhou);
        TextView textViewWeiLaiYue = (TextView) view.findViewById(R.id.textViewWeiLaiYue);
        TextView textViewGuoquDay = (TextView) view.findViewById(R.id.textViewGuoquDay);
        TextView textViewTaren = (TextView) view.findViewById(R.id.textViewTaren);
        TextView textdaiban = (TextView) view.findViewById(R.id.textdaiban);
        imageViewBenZhou = (ImageView) view.findViewById(R.id.imageViewBenZhou);
        imageViewWeiLai = (ImageView) view.findViewById(R.id.imageViewWeiLai);
        imageViewGuoQu = (ImageView) view.findViewById(R.id.imageViewGuoQu);
        imageViewTaren = (ImageView) view.findViewById(R.id.imageViewTaren);
        imageDB = view.findViewById(R.id.imageDB);
        poplayoutviewTop = (LinearLayout) view.findViewById(R.id.poplayoutviewTop);

        if (getString(R.string.benzhousche).equals(isStringClickOther) || "This Week".equals(isStringClickOther)) {
            setZhou();
        } else if (getString(R.string._30).equals(isStringClickOther) || "Next 30 Days".equals(isStringClickOther)) {
            setWeiLai();
        } else if ("过去7天的".equals(isStringClickOther) || "Last 7 Days".equals(isStringClickOther)) {
            setGuoQu();
        } else if ("分配给他人的".equals(isStringClickOther) || "Assigned to Others".equals(isStringClickOther) || "我分配的".equals(isStringClickOther) || "I Assigned".equals(isStringClickOther)) {
            setTaRen();
        } else if (getString(R.string.wodedaiban).equals(isStringClickOther) || "My ToDoList".equals(isStringClickOther)) {
            setDaiBan();
        }
        if (null == belongtoid) {
            mBelongtoId = RunTimeManager.getInstance().getUserId();
        } else {
            mBelongtoId = belongtoid;
        }
        textdaiban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTimeDB();
                timeline = "myToDoList";//我的代办
                textViewTitle.setText(isStringClickOther);
                if (adapter != null) {
                    adapter.setCheckFenPeiNo();
                }
                setDissPop();
            }
        });
        textViewBenZhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTimeWeek();
                timeline = "week";//本周的
                textViewTitle.setText(isStringClickOther);
                if (adapter != null) {
                    adapter.setCheckFenPeiNo();
                }
                setDissPop();
            }
        });

        textViewWeiLaiYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTimeWeiLai();
                timeline = "thirty";//未来30天的
                textViewTitle.setText(isStringClickOther);
                if (adapter != null) {
                    adapter.setCheckFenPeiNo();
                }
                setDissPop();
            }
        });

        textViewGuoquDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTimeLastSeven();
                timeline = "beforeseven";//过去7天的
                textViewTitle.setText(isStringClickOther);
                if (adapter != null) {
                    adapter.setCheckFenPeiNo();
                }
                setDissPop();
            }
        });

        setTextTimeOther(textViewTaren);
        // The label was already set by setTextTimeOther above, so this click reuses
        // isStringClickOther as it stands.
        textViewTaren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeline = "belongto";//分配给他人的
                textViewTitle.setText(isStringClickOther);
                if (adapter != null) {
                    adapter.setCheckFenPeiYes();
                }
                setDissPop();
            }
        });
        // Tapping the panel's top strip closes it without changing the timeline.
        poplayoutviewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDownpopupwindow.dismiss();
                inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
            }
        });
    }

    public void setDissPop() {
        // Offline: ends any running refresh, shows the cached list for the new timeline and closes
        // the panel. Online: autoRefresh runs onRefresh, which resets pageNum to 1 and requests
        // the new timeline.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            refreshLayout.finishRefresh();
            cacheRefresh();
            mDownpopupwindow.dismiss();
            inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
            return;
        }
        refreshLayout.autoRefresh();
        mDownpopupwindow.dismiss();
        inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
    }

    public void setZhou() {
        imageViewBenZhou.setVisibility(View.VISIBLE);
        imageViewWeiLai.setVisibility(View.GONE);
        imageViewGuoQu.setVisibility(View.GONE);
        imageViewTaren.setVisibility(View.GONE);
        imageDB.setVisibility(View.GONE);
    }

    public void setWeiLai() {
        imageViewBenZhou.setVisibility(View.GONE);
        imageViewWeiLai.setVisibility(View.VISIBLE);
        imageViewGuoQu.setVisibility(View.GONE);
        imageViewTaren.setVisibility(View.GONE);
        imageDB.setVisibility(View.GONE);
    }

    public void setGuoQu() {
        imageViewBenZhou.setVisibility(View.GONE);
        imageViewWeiLai.setVisibility(View.GONE);
        imageViewGuoQu.setVisibility(View.VISIBLE);
        imageViewTaren.setVisibility(View.GONE);
        imageDB.setVisibility(View.GONE);
    }

    public void setTaRen() {
        imageViewBenZhou.setVisibility(View.GONE);
        imageViewWeiLai.setVisibility(View.GONE);
        imageViewGuoQu.setVisibility(View.GONE);
        imageViewTaren.setVisibility(View.VISIBLE);
        imageDB.setVisibility(View.GONE);
    }

    public void setDaiBan() {
        imageViewBenZhou.setVisibility(View.GONE);
        imageViewWeiLai.setVisibility(View.GONE);
        imageViewGuoQu.setVisibility(View.GONE);
        imageViewTaren.setVisibility(View.GONE);
        imageDB.setVisibility(View.VISIBLE);
    }

    /**
     * 是否是刷新获取的数据
     *
     * @return
     */
    protected boolean isFromRefresh() {
        // A pageNum of 1 or less means the response replaces the list instead of extending it.
        return pageNum <= 1;
    }

    public void getScheduleEventAndTaskList() {
        // Loads one page of up to 10 entries for timeline and mBelongtoId, or shows the cached
        // list for timeline when offline.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            refreshLayout.finishRefresh();
            cacheRefresh();
        } else {
            SaveTemporaryData.isShowFootView = false;
            HashMap<String, Object> params = new HashMap<>();
            params.put("binding", RunTimeManager.getInstance().getServerBinding());
            params.put("serviceName", "queryTasksAndEventsToList");
            params.put("pageNum", String.valueOf(pageNum));
            params.put("pageSize", "10");
            params.put("timeline", timeline);
            params.put("belongtoId", mBelongtoId);
            CCData.INSTANCE
                    .getPartnerService()
                    .getFilter(params)
                    .enqueue(
                            new Callback<JsonObject<Object>>() {
                                @Override
                                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                    // Ends whichever indicator started this request, pull-down for
                                    // page 1 and pull-up otherwise.
                                    if (pageNum == 1) {
                                        refreshLayout.finishRefresh();
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                    if (adapter == null) {
                                        adapter = new NScheduleListAdapter(getActivity());
                                    }
                                    adapter.setNoClick();
                                    adapter.setContentZero();
                                    if (response.body() == null)
                                        return;
                                    ScheduleListBean bean = new Gson().fromJson(response.body().toString(), ScheduleListBean.class);
                                    if (null == bean)
                                        return;
                                    List<ScheduleListBean.ScheduleListIten> data = bean.data;
                                    // Adds the entry counts of every group in this page to
                                    // mItemContent. A full page is exactly 10: groups of 4 and 6
                                    // make 10 and keep load-more on, a total of 7 turns it off,
                                    // and a total above 10 matches neither branch and leaves the
                                    // setting unchanged.
                                    getDataListContentSize(data);
                                    // Page 1: the adapter gets this page alone, is set on the list
                                    // view again, and dataListMore is reset to the same entries.
                                    if (isFromRefresh() && data != null) {
                                        adapter.setIsFresh(1);
                                        adapter.setScheduleData(data);
                                        listCustom.setAdapter(adapter);

                                        if (mItemContent < 10) {
                                            refreshLayout.setEnableLoadMore(false);
                                            SaveTemporaryData.isShowFootView = false;
                                        } else if (mItemContent == 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                            SaveTemporaryData.isShowFootView = true;
                                        }


                                        dataListMore.clear();
                                        dataListMore.addAll(data);
                                        if (data.size() == 0 || data == null) {
                                            textVeiwNodata.setVisibility(View.VISIBLE);
                                        } else {
                                            textVeiwNodata.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Later pages are appended to dataListMore and the whole
                                        // accumulated list is handed to the adapter.
                                        if (data == null) {
                                            return;
                                        }
                                        SaveTemporaryData.isShowFootView = true;
                                        dataListMore.addAll(data);
                                        adapter.setScheduleData(dataListMore);
                                        adapter.setIsFresh(2);
                                        if (mItemContent < 10) {
                                            refreshLayout.setEnableLoadMore(false);
                                        } else if (mItemContent == 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        }
                                        if (data.size() == 0 || data == null) {
                                            if (data.size() > 10) {
                                                textVeiwNodata.setVisibility(View.GONE);
                                            } else {
                                                textVeiwNodata.setVisibility(View.GONE);
                                            }
                                        } else {
                                            textVeiwNodata.setVisibility(View.GONE);
                                        }

                                    }
                                    // The timeline and a copy of the list are captured now so the
                                    // background write stores exactly this state even if the
                                    // filter changes or another page arrives before it runs.
                                    final String cacheTimeline = timeline;
                                    final List<ScheduleListBean.ScheduleListIten> cacheSnapshot = new ArrayList<>(dataListMore);
                                    Thread action = new Thread() {
                                        @Override
                                        public void run() {
                                            try {
                                                cacheListData.setDataList(cacheTimeline, cacheSnapshot);
                                                currentThread().sleep(5000);//线程睡5秒
                                            } catch (InterruptedException e) {
                                            }
                                        }
                                    };
                                    action.start();//开启线程
                                    // Reset so the next response counts only its own entries.
                                    mItemContent = 0;
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                                    // A failed first page also turns load-more off.
                                    if (isFromRefresh()) {
                                        refreshLayout.finishRefresh();
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }

                            });
        }
    }

    public void getDataListContentSize(List<ScheduleListBean.ScheduleListIten> dataList) {
        // An empty or null page adds nothing; otherwise every group's datalist size is added and
        // its entries collected into datalistChile.
        if (ListUtils.isEmpty(dataList)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            mItemContent = mItemContent + dataList.get(i).datalist.size();
            datalistChile.addAll(dataList.get(i).datalist);
        }
    }

    /**
     * cache刷新
     */
    public void cacheRefresh() {

        // Offline view: a new NScheduleListAdapter over the list last saved for the current
        // timeline replaces the list view's adapter.
        adapters = new NScheduleListAdapter(getActivity());
        List<ScheduleListBean.ScheduleListIten> dataList = cacheListData.getDataList(timeline);
        adapters.setScheduleData(dataList);
        listCustom.setAdapter(adapters);
        adapters.notifyDataSetChanged();
    }

    public void setHttp(final String prefix) {
        // Fetches the record types for prefix and stores them in jilusize and DataBean_x; for any
        // prefix other than 003 and 004 it goes on to createOtherObjects. Exceptions inside the
        // try are logged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", prefix);
        CCData.INSTANCE
                .getPartnerService()
                .getFilter(params)
                .enqueue(
                        new Callback<JsonObject<Object>>() {
                            @Override
                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                BeauRecordTypeEntity beauRecordTypeEntity = new Gson().fromJson(response.body().toString(), BeauRecordTypeEntity.class);
                                try {
                                    jilusize = beauRecordTypeEntity.getData().size();
                                    DataBean_x = beauRecordTypeEntity.getData();
                                    if (prefix.equals("003") || prefix.equals("004")) {
                                        return;
                                    }

                                    createOtherObjects(prefix);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                            }

                        });
    }

    private void createOtherObjects(final String prefix) {
        // Fewer than two record types: go straight to MasterSalveActivity with the prefix and,
        // when one exists, the single type's id. Two or more: RecordtypeActivity receives the
        // whole list so the user can pick.
        if (null == DataBean_x || DataBean_x.size() < 2) {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            if (DataBean_x != null && DataBean_x.size() > 0) {

                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle builder = new Bundle();
            builder.putSerializable("JLLX", (Serializable) DataBean_x);
            builder.putString("prefix", prefix);
            intent.putExtras(builder);
            startActivity(intent);
        }


    }

    public String setEnglis(String initTimes) {

        // Expects the fixed-width output of getDateEnglish, yyyy年MM月dd日: the year is characters 0
        // to 4, the month 5 to 7, and the day runs from 8 up to but not including the final 日.
        // Month 03 maps to March and day 05 loses its zero, giving "March 5 , " followed by the
        // year; a month outside 1 to 12 leaves monthName null.
        String year = initTimes.substring(0, 4);
        System.out.println(year);
        String monthText = initTimes.substring(5, 7);
        System.out.println(monthText);
        String day = initTimes.substring(8, initTimes.length() - 1);
        System.out.println(day);
        int month = Integer.valueOf(monthText);
        System.out.println(month);
        // Integer.valueOf has already dropped the leading zero; stripping every 0 is limited to
        // months below 10, whose two-digit text holds only that leading zero.
        if (month < 10) {//截取如果10.,之前就是09,08.考虑到这个问题上
            String monthDigit = monthText.replace("0", "");//得到的是9,8,7,去除0
            month = Integer.valueOf(monthDigit);
        }
        String monthName = null;
        switch (month) {
            case 1: {
                monthName = "January";
                break;}
            case 2: {
                monthName = "February";
                break;
            }
            case 3: {
                monthName = "March";
                break;
            }
            case 4: {
                monthName = "April";
                break;
            }
            case 5: {
                monthName = "May";
                break;
            }
            case 6: {
                monthName = "June";
                break;
            }
            case 7: {
                monthName = "July";
                break;
            }
            case 8: {
                monthName = "August";
                break;
            }
            case 9: {
                monthName = "September";
                break;
            }
            case 10: {
                monthName = "October";
                break;
            }
            case 11: {
                monthName = "November";
                break;
            }
            case 12: {
                monthName = "December";
                break;
            }
            default: {//当上面所有的都不满足时，走默认执行。效果同else
                break;
            }
        }
        System.out.println(monthName + " " + day + "," + year);

        // 只去掉日期的前导0
        if (day.startsWith("0")) {
            day = day.substring(1);
        }

        return monthName + " " + day + " , " + year;
    }

    public String getDate(String initTimes) {
        // Turns yyyy-MM-dd into the Chinese form by replacing the dashes at index 4 and 7 with 年
        // and 月 and appending 日, then removes the leading zero of months 01 to 09, e.g. month 03
        // becomes 3月; the day keeps its zero. The result is also left in initTime.
        StringBuffer buffer = new StringBuffer(initTimes);
        StringBuffer stringBuffer;
        stringBuffer = buffer.replace(4, 5, "年");
        stringBuffer = buffer.replace(7, 8, "月");
        initTime = stringBuffer.toString() + "日";

        if (initTime.contains("01月")) {
            initTime = initTime.replace("01月", "1月");
            return initTime;
        }

        if (initTime.contains("02月")) {
            initTime = initTime.replace("02月", "2月");
            return initTime;
        }

        if (initTime.contains("03月")) {
            initTime = initTime.replace("03月", "3月");
            return initTime;
        }

        if (initTime.contains("04月")) {
            initTime = initTime.replace("04月", "4月");
            return initTime;

        }
        if (initTime.contains("05月")) {
            initTime = initTime.replace("05月", "5月");
            return initTime;
        }
        if (initTime.contains("06月")) {
            initTime = initTime.replace("06月", "6月");
            return initTime;
        }
        if (initTime.contains("07月")) {
            initTime = initTime.replace("07月", "7月");
            return initTime;
        }
        if (initTime.contains("08月")) {
            initTime = initTime.replace("08月", "8月");
            return initTime;
        }

        if (initTime.contains("09月")) {
            initTime = initTime.replace("09月", "9月");
            return initTime;
        }

        return initTime;
    }

    public String getDateEnglish(String initTimes) {
        // Same marker insertion as getDate but keeps every zero; setEnglis relies on this fixed
        // width to cut the text apart by position.
        StringBuffer buffer = new StringBuffer(initTimes);
        StringBuffer stringBuffer;
        stringBuffer = buffer.replace(4, 5, "年");
        stringBuffer = buffer.replace(7, 8, "月");
        return stringBuffer.toString() + "日";
    }


}
