/*
 * Runs a service-appointment screen with two views: a paged list filtered by time window, and a
 * swipeable month/week calendar with a per-day list. The list path starts in the filter popup,
 * which sets timeline. It then runs through autoRefresh and the refresh listener to
 * getScheduleEventAndTaskList, which shares pageNum and dataListMore between refresh and
 * load-more. The calendar path starts from swipes, day taps or the today button and goes to
 * requestDataformNet. That call replaces mScheduleListData, then getDateString caches the month,
 * redraws the chosen day's list and re-marks calendar days. Offline, isThisDayInNowDataMonth loads
 * the month from CacheManager instead.
 */
package com.fenvanix.mobile.view.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ScheduleListAdapter;
import com.fenvanix.mobile.adapter.ScheduleServiceListAdapter;
import com.fenvanix.mobile.adapter.ScheduleServiceRiLiListAdapter;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.schedule.ScheduleEntity;
import com.fenvanix.mobile.event.isshow;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.DataBean;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UtilsSaveList;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.weight.SwipeCalendarView;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 预约->服务预约
 */
public class ScheduleMainServiceFragment extends BaseFragment implements  SwipeCalendarView.OnDayItemSelectListener, ZentaRioTitleBar.OnTitleBarSearchClickListener, ScheduleListAdapter.OnScheduleItemClickListener, ZentaRioTitleBar.OnTitleBarClickListener{

	@BindView(R.id.schedule_date)     TextView schedule_date;
	/**
	 * Set by the day list's scroll listener: true only while position 0 is the first visible row.
	 * The isshow handler needs it to switch back to the month layout.
	 */
	boolean istop;
	@BindView(R.id.headerbar)         ZentaRioTitleBar headerbar;
	@BindView(R.id.flipper)           SwipeCalendarView mSwipeCalendarView;
	@BindView(R.id.no_image)          ImageView no_image;
	@BindView(R.id.no_schedule)       LinearLayout no_schedule;
	@BindView(R.id.message_num_tz)    TextView message_num_tz;
	@BindView(R.id.add_new)
	TextView                        add_new;
	//本地广播
	LocalBroadcastManager           broadcastManager;
	BroadcastReceiver               mReceiver;
	@BindView(R.id.tvNoteTip)       TextView        tvNoteTip;
	IntentFilter                    intentFilter;
	public  List<BeauRecordTypeEntity.DataBean> DataBean_x;
	/**
	 * The appointments of one month: replaced as a whole by requestDataformNet or the cache,
	 * edited in place by removefromScheduleList, and filtered per day for both the day list and
	 * the calendar marks.
	 */
	private List<DataBean>          mScheduleListData;//日程表列表

	//选择时间
	public  String mClickTime             = "";
	/**
	 * Written on each day tap, in two formats, by OnItemSelected.
	 */
	public  String mClickTimess           = "";
	public  String isRL                   = "";
	private UtilsSaveList cacheListData   = null;
	private String        taskList        = "scheduleList";
	/**
	 * Read from the arguments in init. It decides whether the left button finishes the activity
	 * and which menu-toggle event the right button posts.
	 */
	private boolean       canBack         = false;
	@BindView(R.id.listCustom)            ListView                    listCustom;
	@BindView(R.id.addBtnImg)             ImageView                   addBtnImg;
	@BindView(R.id.listview)              ListView                    mListView;
	/**
	 * init overwrites this from argument "tag" (default "tg"). Only the value "tag" creates the
	 * sliding menu and lets the right button open it.
	 */
	String                                tag         = "ta";
	@BindView(R.id.linearscheduleLayuout) LinearLayout                linearscheduleLayuout;
	ScheduleServiceRiLiListAdapter                            riliadapter;
	public  String              isStringClickOther                    = "";//点击今日未完成按钮
	/**
	 * Set true in initHeader; the calendar and list buttons change isLieBiao only while it is
	 * true.
	 */
	public  boolean             isClickRiLi                           = true;
	/**
	 * The last date passed to isThisDayInNowDataMonth. Its yyyyMM form is the cache key, and its
	 * day digits pick the cell highlighted in week mode.
	 */
	public  Date                mSelectorDate                         = null;//选中的日期
	public  String              isContent                             = "";
	@BindView(R.id.clickShowLayout)         LinearLayout    clickShowLayout;
	/**
	 * Starts true. The first isshow event with isshow set switches to the week layout and flips it
	 * to false; switching back to the month layout flips it again.
	 */
	private boolean                             showTag               = true;
	@BindView(R.id.imgScheduleTaday)        ImageView                 imgScheduleTaday;
	String  initTime                        = "";
	private SlidingMenu                                                          menu_R;
	private PopupWindow                                                          mRightMenu;
	@BindView(R.id.inageViewSmart)          ImageView                            inageViewSmart;
	@BindView(R.id.textViewTitle)           TextView                             textViewTitle;
	ImageView                               img_jinri, img_benzhou, img_quanbu;
	LinearLayout                            poplayoutviewTop;
	@BindView(R.id.popupLineLayout)         RelativeLayout                       popupLineLayout;
	@BindView(R.id.textVeiwNodata)          TextView                             textVeiwNodata;
	public  PopupWindow                     mDownpopupwindow;
	@BindView(R.id.rl_popup_window)         RelativeLayout                       rl_popup_window;
	@BindView(R.id.iv_popup_window_back)    ImageView                            iv_popup_window_back;
	public  String                          isLieBiao                            = "liebiao";
	String                                  mEns                                 = RunTimeManager.getInstance().getlanguage();
	ScheduleServiceListAdapter              adapter;//服务预约的List适配
	@BindView(R.id.linearScheduleLayoutList)RelativeLayout  linearScheduleLayoutList;
	/**
	 * The page requested next: onRefresh resets it to 1 and onLoadMore adds 1, and isFromRefresh
	 * decides from it whether a response replaces or extends the list.
	 */
	public  int                                                    pageNum        = 1;//点击筛选时间刷新跳转到第一页
	@BindView(R.id.refreshLayout)           SmartRefreshLayout                     refreshLayout;
	private int                                                                  mYear, mMonth, mDay;
	Date data;//设置周显示所需日期
	private String      firstdate;
	private String      lastdate;
	/**
	 * Sent as "type" in the list request. The three popup rows set it to todayIsCompleted,
	 * thisweekIsCompleted or allIsCompleted.
	 */
	public  String      timeline                                                 = "todayIsCompleted";//接口参数，时间段
	public  String      mBelongtoId                                              = "";
	/**
	 * Static, so every instance of this fragment shares these two flags. The calendar cell
	 * renderer reads them, and clickToday clears both.
	 */
	public static boolean isDangYue     = false;//点击筛选当月数据
	public static boolean isDangZhou    = false;//点击筛选当周数据
	/**
	 * All list rows loaded since the last refresh; a page-1 response clears and refills it, and
	 * each later page is appended.
	 */
	public  List<DataBean> dataListMore = new ArrayList<>();//每次进程加载更多的集合
	public Date mCurrentShowDate;//当前界面显示时间月
	/**
	 * Holds the date passed by the last calendar swipe in either direction.
	 */
	public  Date                  mDate;//当前界面显示时间月
	@BindView(R.id.name_cord_weaktoast)     WeakPromptToast                        weakPromptToast;
	@BindView(R.id.tv2)        LinearLayout   tv2;
	/**
	 * The list response handler enables load-more only when this equals 10 and disables it below
	 * 10. Values above 10 leave the setting as it was.
	 */
	public  int                mItemContent       = 0;
	/**
	 * Days of the displayed month that have at least one appointment, rebuilt by refreshTaskUI.
	 * While it is null, hasTaskOrScheduleInDay returns false, so no day shows a mark.
	 */
	private List<Date>         schedulesArrays;

	/**
	 * Stores canBack under the key "canBack"; init reads it back from the arguments.
	 */
	public static ScheduleMainServiceFragment newInstance(Boolean canBack) {
		ScheduleMainServiceFragment fragment = new ScheduleMainServiceFragment();
		Bundle                      bundle   = new Bundle();
		bundle.putBoolean("canBack", canBack);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void init() {
		if (getArguments() != null) {
			canBack = getArguments().getBoolean("canBack");
		}
		cacheListData = new UtilsSaveList(getActivity(), taskList);
		// Registers the onEventMainThread handlers below with the event bus; onDestroy unregisters
		// them.
		EventEngine.register(this);

		// Both directions go through getScheduleEventAndTaskList, and pageNum tells the response
		// which case it is. A pull gives page 1 and replaces the rows; a following load-more gives
		// page 2 and appends.
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				pageNum++;
				getScheduleEventAndTaskList();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				pageNum = 1;
				getScheduleEventAndTaskList();

			}
		});

		headerbar.setTitleBarBackgtound("#ffffff");
		headerbar.setTitleColor("#000000");
		// mEns is read once when the field is set, so a language change takes effect only in a new
		// instance.
		if ("en".equals(mEns)) {
			imgScheduleTaday.setImageResource(R.drawable.schedule_selector_rili_taday_english);
		} else {
			imgScheduleTaday.setImageResource(R.drawable.schedule_selector_rili_taday);
		}
		super.init();
		// If the argument is absent, tag becomes "tg", and the sliding menu below is skipped.
		try {
			Bundle bun = getArguments();
			if (bun != null) {
				tag = bun.getString("tag", "tg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// initHeader looks up the argument whose key is the current value of tag, so this step
		// depends on the line above having run.
		initHeader();
		if (tag.equals("tag")) {
			initMenu();
		}
		// Order matters here. The swipe listeners go in first. isThisDayInNowDataMonth then sets
		// mSelectorDate and the header date for the calendar's selected day, and loads the cache
		// when offline. refliebiaoData finally shows the list view and starts the first refresh.
		initSwipe();
		isThisDayInNowDataMonth(mSwipeCalendarView.getmSelectDate());
        refliebiaoData();
		if (mListView.getCount() == 0) {
			no_schedule.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.GONE);
		}

		// Only tracks whether the day list is scrolled to its first row; istop gates the switch
		// back to the month layout.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if(firstVisibleItem==0){
					istop=true;
				}else{
					istop=false;
				}
			}
		});


		// Shows the message count stored in RunTimeManager until a MessageNumX event updates the
		// header.
		MessageSetNCL();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the @BindView fields and @OnClick methods to the inflated layout; all view fields
		// are null before this.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClickSearch(View v) {
		List<MenuModel> sendmenus = new ArrayList<>();
		try {
			MainUIActivity mainActivity = (MainUIActivity) getActivity();
			sendmenus = mainActivity.getSendmenus();
		} catch (Exception e) {
		}
		Intent           intent    = new Intent(getActivity(), SearchActivity.class);
		Bundle           bundle    = new Bundle();
		bundle.putSerializable("sort.filter", (Serializable) sendmenus);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
		return super.getLayoutInflater(savedInstanceState);
	}

	/**
	 * A non-empty "extra.id" argument hides the add button and disables the empty-state view. isRL
	 * is cleared to an empty string after setHeader, whatever the argument held.
	 */
	private void initHeader() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			belongtoid = bundle.getString("extra.id", "");
			tag = bundle.getString(tag, "ta");
            isRL = bundle.getString("isRL");
            isLieBiao = bundle.getString("isLieBiao");
            isContent = bundle.getString("isContent");
		} else {
			belongtoid = null;
		}
		setHeader(headerbar, this);
		isRL = "";
		isClickRiLi = true;
		headerbar.setTitle(getResources().getString(R.string.fuwuyunshouye));
		headerbar.setOnTitleBarClickListener(this);
		if (!TextUtils.isEmpty(belongtoid)) {
			add_new.setVisibility(View.INVISIBLE);
			findViewById(R.id.no_schedule).setEnabled(false);
		}
	}

	/**
	 * Expects getDateEnglish's output: year at characters 0-4, month digits at 5-7, and day from 8
	 * up to, but not including, the last character. For example, month "03" and day "05" yield
	 * "March 5 , " followed by the year. A month outside 1 to 12 leaves english null.
	 */
	public String setEnglis(String str) {
		String year = str.substring(0, 4);
		System.out.println(year);
		String mo = str.substring(5, 7);
		System.out.println(mo);
		String day = str.substring(8, str.length() - 1);
		System.out.println(day);
		String english = null;
		int    month      = Integer.valueOf(mo);
		System.out.println(month);
		if (month < 10) {
			month = Integer.valueOf(mo.replace("0", ""));
		} else {
			month = Integer.valueOf(mo);
		}
		switch (month) {
			case 1:
				english = "January";
				break;
			case 2:
				english = "February";
				break;
			case 3:
				english = "March";
				break;
			case 4:
				english = "April";
				break;
			case 5:
				english = "May";
				break;
			case 6:
				english = "June";
				break;
			case 7:
				english = "July";
				break;
			case 8:
				english = "August";
				break;
			case 9:
				english = "September";
				break;
			case 10:
				english = "October";
				break;
			case 11:
				english = "November";
				break;
			case 12:
				english = "December";
				break;

		}
		System.out.println(english + " " + day + "," + year);
		// Only one leading zero of the day is dropped, so "05" becomes "5" while "15" stays as it
		// is.
		return english + " " + (day.startsWith("0") ? day.substring(1) : day) + " , " + year;
	}

	/**
	 * Defaults mSelectorDate to now, adjusted by DateChangeUtil, when unset. It stores the fetched
	 * list under that date's yyyyMM key, so requestDatafromCache can find it offline, then redraws
	 * the day list and the calendar marks.
	 */
	public void getDateString() {
		if (mSelectorDate == null) {
			mSelectorDate = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date());
		}
		String thisMonthSrt = DateUtils.dateToString(mSelectorDate, "yyyyMM");
		CacheManager.getInstance().cacheThisMonthScheduleNewData(thisMonthSrt, mScheduleListData);
		refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());//刷新界面显示当天数据
		refreshCalendarAdapter();//刷新当前月显示的UI数据
	}

	/**
	 * 根据天期获取数据
	 */
	private List<DataBean> getschedulesByDay(Date mSelectDate) {
		List<DataBean> lDate = new ArrayList<DataBean>();
		if (ListUtils.isEmpty(mScheduleListData)) {
			return lDate;
		}
		for (DataBean schedule : mScheduleListData) {
			if (shoudScheduleInDay(mSelectDate, schedule)) {
				lDate.add(schedule);
			}
		}
		return lDate;
	}

	/**
	 * True only when both times parse and the start falls on the same calendar day as date. The
	 * end time is only checked for null, so an appointment running past midnight is listed on its
	 * start day only.
	 */
	private boolean shoudScheduleInDay(Date date, DataBean schedule) {
		Calendar dayFrom = Calendar.getInstance();
		dayFrom.setTime(date);
		Date beginDate = getBegintimeForDate(schedule.getSchedstarttime());
		Date endDate   = getEndtimeForDate(schedule.getSchedendtime());
		//判断是否有日程和数据
		if (beginDate != null && endDate != null) {
			Calendar begin = Calendar.getInstance();
			begin.setTime(beginDate);
			Calendar end = Calendar.getInstance();
			end.setTime(endDate);
			if (com.fenvanix.mobile.util.DateUtils.isSameDay(dayFrom, begin)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Parses server times in yyyy-MM-dd HH:mm:ss form; shoudScheduleInDay treats a null result as
	 * "not on this day".
	 */
	public Date getBegintimeForDate(String timeStime) {
		Date beginDate;
		//将服务器时间转为时间日期对象
		beginDate = DateUtils.stringToDate(timeStime, "yyyy-MM-dd HH:mm:ss");
		return beginDate;
	}


	public Date getEndtimeForDate(String timeEtime) {
		Date endDate;
		endDate = DateUtils.stringToDate(timeEtime, "yyyy-MM-dd HH:mm:ss");
		return endDate;
	}

	/**
	 * Creates the day-list adapter and divider once, on first use. Each call then filters by date,
	 * shows the empty view or the list depending on the result, and passes the list to the
	 * adapter.
	 */
	private void refreshScheduleDataOneDay(Date date) {
		if (riliadapter == null) {
			riliadapter = new ScheduleServiceRiLiListAdapter(mContext);
			mListView.setAdapter(riliadapter);
			mListView.setDivider(new ColorDrawable(0xffd9d9d9));

		}
		List<DataBean> scheduleList = getschedulesByDay(date);
		if (ListUtils.isEmpty(scheduleList)) {
			no_schedule.setVisibility(View.VISIBLE);
		} else {
			no_schedule.setVisibility(View.GONE);
		}
		mListView.setVisibility(ListUtils.isEmpty(scheduleList) ? View.GONE : View.VISIBLE);
		riliadapter.ChangeData(scheduleList);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Unregisters any earlier receiver before creating a new one, so repeated calls leave only
		// one registered. onDestroy removes the last one.
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.CART_BROADCAST");
		if (mReceiver != null) {
			broadcastManager.unregisterReceiver(mReceiver);
		}
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String toast = intent.getStringExtra("toast");
				if ("toast".equals(toast)) {
				}
				String toastList = intent.getStringExtra("toast");
				if ("toastList".equals(toastList)) {
				}
			}
		};
		broadcastManager.registerReceiver(mReceiver, intentFilter);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initSwipe() {
		mSwipeCalendarView.setOnLocationChangeListener(new SwipeCalendarView.OnLocationChangeListener() {
			@Override
			public void onStyleChange(SwipeCalendarView.Style style) {
			}

			@Override
			public void onPrevious(Date date) {
				mDate = date;
				if (isThisDayInNowDataMonth(date)) {
					requestDataformNet();
				} else {
					mSwipeCalendarView.mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onNext(Date date) {
				mDate = date;
				if (isThisDayInNowDataMonth(date)) {
					requestDataformNet();
				} else {
					mSwipeCalendarView.mAdapter.notifyDataSetChanged();
				}
			}
		});

		mSwipeCalendarView.setOnCalendarChangeListener(new SwipeCalendarView.OnCalendarChangeListener() {
			@Override
			public View getView(int position, View convertView, Date date) {
				if (convertView == null)
					convertView = LayoutInflater.from(mContext).inflate(R.layout.calendar_item, null);

				TextView  tvDate = (TextView) convertView.findViewById(R.id.tv1);
				ImageView iv     = (ImageView) convertView.findViewById(R.id.iv1);


				//字体颜色
				boolean belongMonth = com.fenvanix.mobile.util.DateUtils.isSameMonth(date, mSwipeCalendarView.getmCurrentUIDate());
				tvDate.setTextColor(belongMonth ? Color.rgb(102, 120, 152) : Color.rgb(200, 206, 216));
				TextView iv1 = (TextView) convertView.findViewById(R.id.iv2);
				// The small mark appears when the day is in schedulesArrays, which refreshTaskUI
				// builds from the current month's data.
				iv1.setVisibility(hasTaskOrScheduleInDay(date) ? View.VISIBLE : View.GONE);
	            //日期
	            SimpleDateFormat sdf = new SimpleDateFormat("dd");
	            String day = sdf.format(date);
	            tvDate.setText(day);


				//选中样式
				if (date.equals(mSwipeCalendarView.getmSelectDate()) && belongMonth) {
					iv.setImageResource(R.drawable.icom_bg_red);
					String des = tvDate.getText().toString().trim();
					iv1.setTextColor(Color.WHITE);
					tvDate.setTextColor(Color.WHITE);
				} else {
					iv.setImageDrawable(null);
					iv1.setTextColor(Color.rgb(189, 77, 77));
				}

	            //当前日，用蓝色标识
	            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
	            String currentData = sdfs.format(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss",new Date()));
	            String          selectData  = sdfs.format(date);
	            try {
	                Date        currentDate = sdfs.parse(currentData);
		            Date        selectDate  = sdfs.parse(selectData);
		            long currentTime = currentDate.getTime();
		            long selectTime  = selectDate.getTime();
		            if((currentDate.getTime()-selectDate.getTime()) == 0 && belongMonth){
		                iv.setImageResource(R.drawable.icom_bg_blue);
		                String          dayText     = tvDate.getText().toString().trim();
		                iv1.setTextColor(Color.WHITE);
		                tvDate.setTextColor(Color.WHITE);
		            }
	            } catch (ParseException e) {
		            e.printStackTrace();
	            }

				// 设置选择指定日期
				if(isDangYue && "01".equals(tvDate.getText().toString().trim()) && belongMonth){
					isDangZhou = false;
					refreshScheduleDataOneDay(date);//刷新界面显示当天数据
					iv.setImageResource(R.drawable.icom_bg_red);
					boolean toDay = isThisDayInNowDataMonth(date);
					String dayText = tvDate.getText().toString().trim();
					iv1.setTextColor(Color.WHITE);
					tvDate.setTextColor(Color.WHITE);
				}
				// 点击周按钮，选中选择指定日期
				if(mSelectorDate !=null){
					String selectDateOne = DateUtils.dateToString(mSelectorDate, "yyyy-MM-dd");
					String str = selectDateOne.substring(selectDateOne.length() - 2, selectDateOne.length());
					if(str.equals(tvDate.getText().toString().trim()) && isDangZhou && belongMonth){
						refreshScheduleDataOneDay(date);//刷新界面显示当天数据
						iv.setImageResource(R.drawable.icom_bg_red);
						boolean toDay = isThisDayInNowDataMonth(date);
						String dayText = tvDate.getText().toString().trim();
						iv1.setTextColor(Color.WHITE);
						tvDate.setTextColor(Color.WHITE);
						try {
							Date        currentDate = sdfs.parse(currentData);
							Date        selectDate  = sdfs.parse(selectData);
							long currentTime = currentDate.getTime();
							long selectTime  = selectDate.getTime();
							if((currentDate.getTime()-selectDate.getTime()) == 0){
								iv.setImageResource(R.drawable.icom_bg_blue);
								iv1.setTextColor(Color.WHITE);
								tvDate.setTextColor(Color.WHITE);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}

				return convertView;
			}

			@Override
			public void onNotifyDataChanged() {

			}
		});
		mSwipeCalendarView.setOnDayItemSelectListener(this);
	}

	/**
	 * A linear scan; the days are compared with DateUtils.isSameDay, so time of day is ignored.
	 */
	private boolean hasTaskOrScheduleInDay(Date day) {
		if (schedulesArrays == null) {
			return false;
		}
		for (Date mycan : schedulesArrays) {
			if (com.fenvanix.mobile.util.DateUtils.isSameDay(mycan, day)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void OnItemSelected(int position, Date date) {
		mClickTime = DateUtils.dateToString(date,   "yyyy-MM-dd");
		mClickTimess = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");
		isThisDayInNowDataMonth(date);
		refreshScheduleDataOneDay(date);
	}

	@OnClick(R.id.btn_view_today)
	public void clickToday() {
		isDangYue = false;
		isDangZhou = false;
		todayData();
	}



	public void todayData() {
		// Selects today and moves the displayed month to it. A getIsShow() value of 1 keeps the
		// week layout; any other value shows the month layout.
		mSwipeCalendarView.SelectData(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss",new Date()));
		mSwipeCalendarView.setmCurrentUIDate(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss",new Date()));
		if(1 == mSwipeCalendarView.getIsShow()){
			mSwipeCalendarView.showWeekUI(mSwipeCalendarView.getmSelectDate());
		}else{
			mSwipeCalendarView.showMonthUI(mSwipeCalendarView.getmSelectDate());
		}
		if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
			schedule_date.setText(setEnglis(getDateEnglish(DateUtils.dateToString(new Date(), "yyyy-MM-dd"))));
		} else {
			schedule_date.setText(getDate(DateUtils.dateToString(new Date(), "yyyy-MM-dd")));
		}
		// Shows today's cached rows at once, then requests the displayed month from the server.
		refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());//刷新界面显示当天数据
		requestDataformNet();
	}

	/**
	 * 判断当前日期是否为本月
	 */
	private boolean isThisDayInNowDataMonth(Date selectDate) {
		if (!NetStateUtils.isNetworkConnected(getActivity())) {
			requestDatafromCache();
		}
		mSelectorDate = selectDate;
		// The previous header text must be read before it is overwritten below, because the month
		// comparison is against the old text.
		String data_old = StringUtils.substring(schedule_date.getText().toString().trim(), 5, 7);
		String data_new = DateUtils.dateToString(selectDate, "yyyy-MM-dd");
		String data     = StringUtils.substring(data_new, 5, 7);
		if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
			schedule_date.setText(setEnglis(getDateEnglish(data_new)));
		} else {
			schedule_date.setText(getDate(data_new));
		}
		//判断当天是否是今天
		String todayDateString = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
		// The today shortcut is hidden only when the selected date equals the device's current
		// date in yyyy-MM-dd form.
		if ((data_new).equals(todayDateString)) {
			imgScheduleTaday.setVisibility(View.GONE);
		} else {
			imgScheduleTaday.setVisibility(View.VISIBLE);
		}
		//判断选中的日期是否是当前月份
		boolean isSelectDate = StringUtils.equals(data_old, data);
		// True when characters 5-7 of the old header differ from the month digits of the new date;
		// swipe handlers then fetch.
		return !isSelectDate;
	}

	@Override
	public void onClickLeft(View v) {
		if (canBack) {
			getActivity().finish();
		} else {
			TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
		}
	}

	@Override
	public void onClickRight(View v) {
		if (canBack) {
			EventEngine.post(new MenuToggleEventR(false, true));
		} else {
			EventEngine.post(new MenuToggleEvent(false, true));
		}
		if (tag.equals("tag")) {
			menu_R.showMenu();
			MenuRightFragment treeMenu_R;
			treeMenu_R = new MenuRightFragment();
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, treeMenu_R).commit();
		}
	}

	/**
	 * TOUCHMODE_NONE means the right-hand menu cannot be swiped open, so onClickRight is the only
	 * way to show it.
	 */
	private void initMenu() {
		// configure the SlidingMenu
		menu_R = new SlidingMenu(getActivity());
		menu_R.setMode(SlidingMenu.RIGHT);
		// 设置触摸屏幕的模式
		menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu_R.setOffsetFadeDegree(0.4f);
		menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
		//为侧滑菜单设置布局
		View view = LayoutInflater.from(getActivity()).inflate(com.fenvanix.mobile.R.layout.right_menu_id, null);
		menu_R.setMenu(view);
	}

	/**
	 * Switches to the week layout when the event asks for it and the month layout is showing. It
	 * returns to the month layout only when the event says so, the day list is at its top, and the
	 * week layout is showing.
	 */
	public void onEventMainThread(isshow ev) {
		data = mSwipeCalendarView.getmCurrentUIDate();
		if (ev.isshow && showTag) {
            mSwipeCalendarView.showWeekUI(data);
            showTag = !showTag;
		}
		if (!ev.isshow && istop&& !showTag) {
            mSwipeCalendarView.showMonthUI(data);
            showTag = !showTag;
		}
	}

	//消息数量
	public void onEventMainThread(MessageNumX event) {
		headerbar.setTzText("" + event.messageNumX);
		if (event.messageNumX > 0) {
			headerbar.setTzView(1);
			if (event.messageNumX > 99) {
				headerbar.setNumView(1);
				headerbar.setTzView(0);
			}
		} else {
			headerbar.setNumView(0);
			headerbar.setTzView(0);
		}
	}

	/**
	 * Same thresholds as the MessageNumX handler, using the stored count; the text view is filled
	 * even when the count is 0.
	 */
	private void MessageSetNCL() {
		long messageNx = RunTimeManager.getInstance().getMessageNx();
		message_num_tz.setText("" + messageNx);
		if (messageNx > 0) {
			message_num_tz.setVisibility(View.VISIBLE);
			if (messageNx > 99) {
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		} else {
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}

	//yyyy-MM-dd 转为 yyyy年M月dd日
	public String getDate(String date) {
		initTime = new StringBuffer(date).replace(4, 5, "年").replace(7, 8, "月").toString() + "日";
		for (int i = 1; i <= 9; i++) {
			if (initTime.contains("0" + i + "月")) {
				initTime = initTime.replace("0" + i + "月", i + "月");
				return initTime;
			}
		}
		return initTime;
	}

	//yyyy-MM-dd 转为 yyyy年MM月dd日
	public String getDateEnglish(String date) {
		return new StringBuffer(date).replace(4, 5, "年").replace(7, 8, "月").toString() + "日";
	}


	@Override
	public int getLayoutId() {
		return R.layout.schedule_service_all_main;
	}

	public void initListener() {

	}

	private String belongtoid;

	@Override
	public void OnItemClickHeader(int position, ScheduleEntity schedule) {
		createWainting();
		final String iid = schedule.id;
		HashMap<String,Object> liebiaoMap = new HashMap<>();
		liebiaoMap.put("id", schedule.id);
		liebiaoMap.put("serviceName", "completeTask");
		liebiaoMap.put("binding", RunTimeManager.getInstance().getServerBinding());
		CCData.INSTANCE.getPartnerService().getFilter(liebiaoMap).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				if (response.body() == null || !response.body().isSuccess()) {
					//服务器返回数据格式错误
					dismissWainting();
					Toast.makeText(mContext, response.body() == null ? "" : response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
					return;
				}
				dismissWainting();
				refreshCompleteData(iid);
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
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

	@Override
	public void onDestroy() {
		EventEngine.uregister(this);
		super.onDestroy();
		if (broadcastManager != null && mReceiver != null) {
			broadcastManager.unregisterReceiver(mReceiver);
		}

	}

	/**
	 * 完成 成功后 进行本地数据刷新
	 */
	private void refreshCompleteData(String id) {
		removefromScheduleList(id);
		refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());//刷新界面显示当天数据
	}

	/**
	 * Removes only the first entry whose id matches, ignoring case; a missing id or empty list
	 * leaves the data unchanged.
	 */
	private void removefromScheduleList(String id) {
		if (ListUtils.isEmpty(mScheduleListData)) {
			return;
		}
		int index = -1;
		for (int i = 0; i < mScheduleListData.size(); i++) {
			if (StringUtils.equalsIgnoreCase(mScheduleListData.get(i).getId(), id)) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			mScheduleListData.remove(index);
		}
	}

	/**
	 * The marks must be rebuilt before notifying, since the cell renderer reads schedulesArrays.
	 * mAdapter may still be null before the calendar has built it.
	 */
	private void refreshCalendarAdapter() {
		refreshTaskUI();
		if (mSwipeCalendarView.mAdapter != null) {
			mSwipeCalendarView.mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * For each date DateUtils returns for the displayed month, it keeps the date if
	 * getschedulesByDay finds anything. The cost is days times appointments. With no data the list
	 * stays empty, so no cell shows a mark.
	 */
	private void refreshTaskUI() {
		schedulesArrays = new ArrayList<>();
		schedulesArrays.clear();
		if (ListUtils.isEmpty(mScheduleListData)) {
			return;
		}
		//取得当前界面时间
		Date[] dates = DateUtils.getDateOfMonth(mSwipeCalendarView.getmCurrentUIDate());
		for (int i = 0; i < dates.length; i++) {
			List<DataBean> schedule = getschedulesByDay(dates[i]);
			if (!ListUtils.isEmpty(schedule)) {
				schedulesArrays.add(dates[i]);

			}
		}
	}


	/**
	 * 无网络加载缓存
	 */
	public void requestDatafromCache() {
		if (mSelectorDate == null) {
			mSelectorDate = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss",new Date());
		}
		String thisMonthSrt = DateUtils.dateToString(mSelectorDate, "yyyyMM");
		mScheduleListData = CacheManager.getInstance().getThisMonthScheduleNewDataByCache(thisMonthSrt);
		refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());//刷新界面显示当天数据
		refreshCalendarAdapter();//刷新当前月显示的UI数据
	}

	/**
	 * 取得日期的年、月、日
	 */
	private void getyearandmouth(Date date) {
		if (date == null) {
			return;
		}
		Calendar instance = Calendar.getInstance();
		instance.setTime(date);
		mYear = instance.get(Calendar.YEAR);
		mMonth = instance.get(Calendar.MONTH) + 1;// java月份表示法是0-11
		mDay = instance.get(Calendar.DAY_OF_MONTH);
	}


	/**
	 * 查询当月的预约数据
	 */
	public void requestDataformNet() {
		// The range is the month the calendar shows: today's at the start, the new one after a swipe
		// or 今天. mMonth is 1 to 12, as set by getyearandmouth.
		getyearandmouth(mSwipeCalendarView.getmCurrentUIDate());
		// The request sends these two bounds as startTime and endTime in yyyy-MM-dd form.
		Date supportBeginDayofMonth = DateUtils.getSupportBeginDayofMonth(mYear, mMonth);
		Date supportEndDayofMonth = DateUtils.getSupportEndDayofMonth(mYear, mMonth);
		firstdate = DateUtils.dateToString(supportBeginDayofMonth, "yyyy-MM-dd");
		lastdate = DateUtils.dateToString(supportEndDayofMonth, "yyyy-MM-dd");
		Map<String,Object> map = new HashMap<>();
		map.put("startTime", firstdate);
		map.put("endTime", lastdate);
		RequestBody                                    body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
		Call<JsonObject<List<DataBean>>> data = CCData.INSTANCE.getCCWSService().fieldServiceForMobile(body);//获取日程
		data.enqueue(new Callback<JsonObject<List<DataBean>>>() {
			@Override
			public void onResponse(Call<JsonObject<List<DataBean>>> call, Response<JsonObject<List<DataBean>>> response) {
				JsonObject<List<DataBean>> body1 = response.body();
				if (body1 == null) {
					return;
				}
				List<DataBean> data1 = body1.getData();
				// Only a successful body with data replaces the month list. A null body, a failed
				// result or a network failure leaves the previous data and views as they were.
				if (data1 != null && body1.isSuccess()) {
					mScheduleListData = new ArrayList();
					mScheduleListData.addAll(data1);
					getDateString();
				}
			}

			@Override
			public void onFailure(Call<JsonObject<List<DataBean>>> call, Throwable t) {
			}
		});
	}

	@OnClick({R.id.clickShowLayout, R.id.imageViewScheduleRili, R.id.scheduleListAll})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.clickShowLayout://点击筛选
				setShowPopupWindow();

				break;
            case R.id.imageViewScheduleRili://服务预约日历
	            if (isClickRiLi) {
		            isLieBiao = "rili";
	            }
                    //显示日历
                    linearScheduleLayoutList.setVisibility(View.GONE);
                    linearscheduleLayuout.setVisibility(View.VISIBLE);
                    requestDataformNet();
	            break;
            case R.id.scheduleListAll://服务预约列表
                if (isClickRiLi) {
	                isLieBiao = "liebiao";
                }
                //显示列表
                refliebiaoData();
	            break;
		}

	}

	/**
	 * Sets the week filter label from a resource. The popup later compares the label with fixed
	 * texts to choose which row gets the tick.
	 */
	public void setTextTimeWeek() {
		if ("en".equals(mEns)) {
			isStringClickOther = getString(R.string.benzhou_daiwancheng_yuyue);
		} else {
			isStringClickOther = getString(R.string.benzhou_daiwancheng_yuyue);
		}
	}

	public void setTextTimeDB() {
		if ("en".equals(mEns)) {
			isStringClickOther = getString(R.string.today_daiwancheng_fuwu);
		} else {
			isStringClickOther = getString(R.string.today_daiwancheng_fuwu);
		}
	}

	public void setTextTimeWeiLai() {
		if ("en".equals(mEns)) {
			isStringClickOther = getString(R.string.all_daiwancheng_yuyue);
		} else {
			isStringClickOther = getString(R.string.all_daiwancheng_yuyue);
		}
	}


	//dismiss时候弹出的界面显示列表和按钮
	public void setIsShowViewListButtom(boolean isShow) {
		if (isShow) {
			listCustom.setVisibility(View.VISIBLE);
            addBtnImg.setVisibility(View.VISIBLE);
			MainUIActivity.instance.setButtonIsGoneorShow(false);
		} else {
			listCustom.setVisibility(View.GONE);
            addBtnImg.setVisibility(View.GONE);
			MainUIActivity.instance.setButtonIsGoneorShow(true);
		}
		textVeiwNodata.setVisibility(View.GONE);//是否显示没有数据
	}

	/**
	 * Hides the list while the filter popup is open. Its height is the display height minus the
	 * title bar, filter bar and status bar: with 1920, 150, 100 and 60 pixels it is 1610.
	 */
	public void setShowPopupWindow() {
		setIsShowViewListButtom(false);//设置点击筛选按钮出现的列表还有按钮，查询隐藏
		View popupWindowView = View.inflate(getActivity(), R.layout.schedule_service_list_popupwindow, null);
		setInitPopVeiwChild(popupWindowView);
		int height       = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		// The status-bar height comes from the platform resource named status_bar_height in the
		// android package.
		int screenHeight = height - headerbar.getHeight() - popupLineLayout.getHeight() - getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
		//筛选界面下拉选择
		mDownpopupwindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, screenHeight, true);
		mDownpopupwindow.setOutsideTouchable(true);               //设置点击屏幕之外可以使PopupWindow dismiss
		mDownpopupwindow.setBackgroundDrawable(new BitmapDrawable()); //设置PopupWindow的背景，如果没有这句话，popWindow就会显示不出来
		inageViewSmart.setImageResource(R.drawable.icom_schedule_up);
		// On any dismissal, the arrow resets and the list reappears, and the current title becomes
		// isStringClickOther, so the next popup ticks the matching row.
		mDownpopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
				isStringClickOther = textViewTitle.getText().toString();
				setIsShowViewListButtom(true);//设置点击筛选按钮出现的列表还有按钮，查询显示
			}
		});
		// Before Android N the popup drops down 2 pixels below the bar. From N on it is placed at
		// the bar's on-screen bottom edge, with animation style -1.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			mDownpopupwindow.showAsDropDown(popupLineLayout, 0, 2);
		} else {
			int[] location = new int[2];
			popupLineLayout.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			mDownpopupwindow.showAtLocation(popupLineLayout, Gravity.NO_GRAVITY, 0, y + popupLineLayout.getHeight());
			mDownpopupwindow.setAnimationStyle(-1);
		}
	}

	public void setInitPopVeiwChild(View view) {
		TextView tv_jinri = (TextView) view.findViewById(R.id.tv_jinri);
		TextView tv_benzhou = (TextView) view.findViewById(R.id.tv_benzhou);
		TextView tv_quanbu = (TextView) view.findViewById(R.id.tv_quanbu);
		img_jinri = (ImageView) view.findViewById(R.id.img_jinri);
		img_benzhou = (ImageView) view.findViewById(R.id.img_benzhou);
		img_quanbu = (ImageView) view.findViewById(R.id.img_quanbu);
		poplayoutviewTop = (LinearLayout) view.findViewById(R.id.poplayoutviewTop);
		// Ticks the row for the last label: the today text shows img_jinri, the week text
		// img_benzhou, and the all text img_quanbu. Any other label leaves the ticks as inflated.
		if ("今日待完成服务预约".equals(isStringClickOther)) {
			setZhou();
		} else if ("本周待完成服务预约".equals(isStringClickOther)) {
			setWeiLai();
		} else if ("全部待完成服务预约".equals(isStringClickOther)) {
			setGuoQu();
		}
		// Each row sets the label and the matching timeline before setDissPop, so the refresh it
		// starts already sends the new type.
		tv_jinri.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                setTextTimeDB();
				timeline = "todayIsCompleted";
				textViewTitle.setText(isStringClickOther);
                setDissPop();
			}
		});
		tv_benzhou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                setTextTimeWeek();
				timeline = "thisweekIsCompleted";
				textViewTitle.setText(isStringClickOther);
                setDissPop();
			}
		});
		tv_quanbu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                setTextTimeWeiLai();
				timeline = "allIsCompleted";
				textViewTitle.setText(isStringClickOther);
                setDissPop();
			}
		});
		poplayoutviewTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDownpopupwindow.dismiss();
				inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
			}
		});
	}

	/**
	 * Online, autoRefresh fires onRefresh, which resets pageNum to 1 and requests the chosen
	 * window. Offline, any running refresh is stopped and nothing is requested. Both branches
	 * close the popup.
	 */
	public void setDissPop() {
	    if (!NetStateUtils.isNetworkConnected(getActivity())) {
	    	refreshLayout.finishRefresh();
		    mDownpopupwindow.dismiss();
		    inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
        } else {
	        refreshLayout.autoRefresh();
		    mDownpopupwindow.dismiss();
		    inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
        }
    }

	public void setZhou() {
		img_jinri.setVisibility(View.VISIBLE);
		img_benzhou.setVisibility(View.GONE);
		img_quanbu.setVisibility(View.GONE);
	}

	public void setWeiLai() {
		img_jinri.setVisibility(View.GONE);
		img_benzhou.setVisibility(View.VISIBLE);
		img_quanbu.setVisibility(View.GONE);
	}

	public void setGuoQu() {
		img_jinri.setVisibility(View.GONE);
		img_benzhou.setVisibility(View.GONE);
		img_quanbu.setVisibility(View.VISIBLE);
	}

	/**
	 * True for page 1, which includes every pull-to-refresh because onRefresh sets pageNum to 1
	 * before the request.
	 */
	protected boolean isFromRefresh() {
		return pageNum <= 1;
	}

	//日程列表数据
	public void refliebiaoData() {
		linearScheduleLayoutList.setVisibility(View.VISIBLE);
		linearscheduleLayuout.setVisibility(View.GONE);
		refreshLayout.autoRefresh();
	}

	/**
	 * Sends timeline as "type" and pageNum as a string. The footer flag is cleared before the
	 * request, and the response sets it again.
	 */
	public void getScheduleEventAndTaskList() {
		SaveTemporaryData.isShowFootView = false;
		Map<String,Object> liebiaoMap = new HashMap();
		liebiaoMap.put("type", timeline);
		liebiaoMap.put("pageNum", pageNum+"");
		RequestBody                                    body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(liebiaoMap));
		CCData.INSTANCE.getCCWSService().fieldServiceForMobile(body).enqueue(new Callback<JsonObject<List<DataBean>>>() {
			@Override
			public void onResponse(Call<JsonObject<List<DataBean>>> call, Response<JsonObject<List<DataBean>>> response) {
				JsonObject<List<DataBean>> body = response.body();
				// The running indicator stops before the null check, so an empty body does not leave
				// it spinning.
				if (isFromRefresh()) {
					refreshLayout.finishRefresh();
				} else {
					refreshLayout.finishLoadMore();
				}
				if (body == null) {
					return;
				}
                // A new adapter is set on every non-null response, so ChangeData always receives
                // the whole of dataListMore. For example, 10 rows then 4 more are shown as 14.
                adapter = new ScheduleServiceListAdapter(getActivity());
                listCustom.setAdapter(adapter);
				List<DataBean> data = body.getData();
				if (data == null) {
					data = new ArrayList();
				}

				if (isFromRefresh()) {
					if (mItemContent < 10) {
						refreshLayout.setEnableLoadMore(false);
						SaveTemporaryData.isShowFootView = false;
					} else if (mItemContent == 10) {
						refreshLayout.setEnableLoadMore(true);
						SaveTemporaryData.isShowFootView = true;
					}
					dataListMore.clear();
					dataListMore.addAll(data);
					// The no-data text appears only when page 1 comes back empty; responses for
					// later pages always hide it.
					if (data.size() == 0) {
						textVeiwNodata.setVisibility(View.VISIBLE);
					} else {
						textVeiwNodata.setVisibility(View.GONE);
					}
					adapter.ChangeData(dataListMore);
				} else {
					SaveTemporaryData.isShowFootView = true;
					dataListMore.addAll(data);
					if (mItemContent < 10) {
						refreshLayout.setEnableLoadMore(false);
					} else if (mItemContent == 10) {
						refreshLayout.setEnableLoadMore(true);
					}
					if (data.size() != 0 && data.size() > 10) {
						textVeiwNodata.setVisibility(View.GONE);
					} else {
						textVeiwNodata.setVisibility(View.GONE);
					}
					adapter.ChangeData(dataListMore);
				}

			}

			@Override
			public void onFailure(Call<JsonObject<List<DataBean>>> call, Throwable t) {
				if (isFromRefresh()) {
					refreshLayout.finishRefresh();
					refreshLayout.setEnableLoadMore(false);
				} else {
					refreshLayout.finishLoadMore();
				}
			}
		});
	}

    /**
     * Builds a JSON string with the given type and pageNum fixed to "1", or an empty string if
     * JSONObject throws.
     */
    private String getJsonData(String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("pageNum", 1+"");
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
