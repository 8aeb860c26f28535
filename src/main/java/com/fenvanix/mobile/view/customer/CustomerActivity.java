/*
 * Shows four record lists as swipeable ViewPager pages under four tab labels, with an underline
 * that follows the swipe and a right-side sliding menu for messages. onCreate runs its steps in a
 * fixed order: it registers for bus events, sizes the underline, binds views, asks the server for
 * tab titles, builds the pager, and then attaches the menu and click listeners. The shared field
 * currIndex remembers the selected page so the previous label can be greyed out when another is
 * picked. Unread-message counts arrive as MessageNumX events and update the title bar badge.
 */
package com.fenvanix.mobile.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.AppManager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.FragmentViewPagerAdapter;
import com.fenvanix.mobile.bean.ScanBean;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.entity.map.NearByMapInfo;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.activity.MapsActivityAddress2;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles tab label clicks, title bar left and right clicks, and bus events. It must be registered
 * in onCreate and unregistered in onDestroy.
 */
public class CustomerActivity extends FragmentActivity implements
		OnClickListener, IEventLife,
		ZentaRioTitleBar.OnTitleBarClickListener {
	private TextView qzkehu, kehu, lianxiren, yewujihui;
	private ImageView fanhuikehu, message_right;
	private ViewPager viewpager;
	/**
	 * Read once, when the activity is constructed.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private MapLocation location;
	ZentaRioTitleBar headerbar;
	private Context context;

	private SlidingMenu menu_R;
	private ArrayList<BaseCustomerListFragment> list;
	private ImageView ivBottomLine, send;
	private LayoutParams imagebtn_params;
	private int position_one;
	/**
	 * Index of the selected page. It starts at 0 because setData opens page 0.
	 */
	private int currIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception thrown by a setup step is passed to Tools.handle, and the steps after it
		// are skipped. InitWidth must run before setData because the scroll listener uses
		// imagebtn_params and position_one. setupView must run before initMenu because
		// MessageSetNCL writes to headerbar.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.customers);
			AppManager.getInstance().push(this);
			context = this;
			register();
			InitWidth();
			setupView();
			request();
			setData();
			initMenu();
			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}

	/**
	 * 获取过滤名称
	 */
	private void request() {
		Map<String, Object> map1 = new HashMap<>();
		map1.put("binding", RunTimeManager.getInstance().getServerBinding());
		map1.put("serviceName", "getScanMenuName");
		// Asks for four record ids in one call. The callback maps 004 to qzkehu, 001 to kehu, 003
		// to lianxiren and 002 to yewujihui.
		map1.put("recordIds", "001,003,004,002");

		CCData.INSTANCE.getPartnerService()
				.getFilter(map1)
				.enqueue(new Callback<JsonObject<Object>>() {
					@Override
					public void onResponse(Call<JsonObject<Object>> call,
							Response<JsonObject<Object>> response) {
						// A null body or an unsuccessful result leaves the labels with their
						// layout text. A failed call does the same.
						if (response.body() == null) {
							return;
						}
						if (response.body().isSuccess()) {
							String json = response.body().toString();
							ScanBean scanBean = new Gson().fromJson(json,
									ScanBean.class);
							List<ScanBean.DataBean> datas = scanBean.getData();
							for (int i = 0; i < datas.size(); i++) {
								if ("004".equals(datas.get(i).getRecordid())) {
									// Prefers the tab name and uses the label only when the tab
									// name is null or empty. The other three branches follow the
									// same rule.
									if (TextUtils.isEmpty(datas.get(i)
											.getTabname())) {
										qzkehu.setText(datas.get(i).getLabel());
									} else {
										qzkehu.setText(datas.get(i).getTabname());
									}

								} else if ("001".equals(datas.get(i)
										.getRecordid())) {
									if (TextUtils.isEmpty(datas.get(i)
											.getTabname())) {
										kehu.setText(datas.get(i).getLabel());
									} else {
										kehu.setText(datas.get(i).getTabname());
									}

								} else if ("003".equals(datas.get(i)
										.getRecordid())) {
									if (TextUtils.isEmpty(datas.get(i)
											.getTabname())) {
										lianxiren.setText(datas.get(i).getLabel());
									} else {
										lianxiren.setText(datas.get(i)
												.getTabname());
									}
								} else if ("002".equals(datas.get(i)
										.getRecordid())) {
									if (TextUtils.isEmpty(datas.get(i)
											.getTabname())) {
										yewujihui.setText(datas.get(i)
												.getLabel());
									} else {
										yewujihui.setText(datas.get(i)
												.getTabname());
									}
								}
							}
						}
					}

					@Override
					public void onFailure(Call<JsonObject<Object>> call,
							Throwable t) {

					}
				});

	}

	/**
	 * 侧滑菜单
	 */
	private void initMenu() {
		// Right-side menu. With TOUCHMODE_NONE it opens only through showMenu in the message click
		// handlers.
		menu_R = new SlidingMenu(this);
		menu_R.setMode(SlidingMenu.RIGHT);
		menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE); // 禁止滑动
		menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu_R.setOffsetFadeDegree(0.4f);
		menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		View view = LayoutInflater.from(this).inflate(
				R.layout.right_menu_id, null);
		menu_R.setMenu(view);
		// Shows the stored count right away, so the badge is correct before any MessageNumX event
		// arrives.
		MessageSetNCL((int) RunTimeManager.getInstance().getMessageNx());
	}

	/**
	 * 显示右侧消息小红点
	 */
	public void onEventMainThread(MessageNumX nx) {

		// Called by EventEngine for each posted MessageNumX, because the activity registered in
		// onCreate.
		MessageSetNCL(nx.messageNumX);

	}

	/**
	 * 显示消息小红点封装
	 *
	 */
	private void MessageSetNCL(int messageNum) {
		// The text is always set. Visibility then depends on the count: 5 turns TzView on; 150
		// turns TzView on, then off, and turns NumView on; 0 or less turns both off.
		headerbar.setTzText(messageNum + "");
		if (messageNum > 0) {
			headerbar.setTzView(1);
			if (messageNum > 99) {
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		} else {
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}


	/**
	 * 一些监听
	 */
	private void addListener() {

		// 右点击
		message_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Does the same as onClickRight. Each click builds a fresh MenuRightFragment and
				// replaces whatever is in id_Right_menu_frame.
				menu_R.showMenu();
				// 显示消息侧边栏
				MenuRightFragment.clearMessage();
				MenuRightFragment menu = new MenuRightFragment();
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.id_Right_menu_frame,
								menu).commit();
			}
		});

		// 返回客户
		fanhuikehu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 为viewpager添加适配器
	 */
	private void setData() {
		list = new ArrayList();
		// The order of adding sets the page indices 0 to 3, and onClick and onExtraPageSelected
		// depend on that order matching the four labels.
		BaseCustomerListFragment<NearByMapInfo.NearByMapInfo2> LeadFragment = new LeadListFragment();
		CustomerListFragment CustomerFragment = new CustomerListFragment();
		ContactListFragment ContactFragment = new ContactListFragment();
		YewujihuiListFragment YewujihuiFragment = new YewujihuiListFragment();
		list.add(LeadFragment);
		list.add(CustomerFragment);
		list.add(ContactFragment);
		list.add(YewujihuiFragment);


		final FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(
				this.getSupportFragmentManager(), viewpager, list);

		// 监听viewpager
		adapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {

			@Override
			public void onExtraPageSelected(int i) {
				// Greys the label of the previous page (currIndex) and highlights the new one.
				// currIndex is updated only after this switch, so it still holds the old index
				// here.
				switch (i) {
					case 0:
						if (currIndex == 1) {
							kehu.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 2) {
							lianxiren.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 3) {
							yewujihui.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						}
						qzkehu.setTextColor(context.getResources().getColor(
								R.color.lvse));
						break;
					case 1:
						if (currIndex == 0) {
							qzkehu.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 2) {
							lianxiren.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 3) {
							yewujihui.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						}
						kehu.setTextColor(context.getResources().getColor(
								R.color.lvse));
						break;
					case 2:
						if (currIndex == 0) {
							qzkehu.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 1) {
							kehu.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 3) {
							yewujihui.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						}
						lianxiren.setTextColor(context.getResources().getColor(
								R.color.lvse));
						break;
					case 3:
						if (currIndex == 0) {
							qzkehu.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 1) {
							kehu.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						} else if (currIndex == 2) {
							lianxiren.setTextColor(context.getResources().getColor(
									R.color.shenhui));
						}
						yewujihui.setTextColor(context.getResources().getColor(
								R.color.lvse));
						break;
					default:
						break;
				}
				currIndex = i;
				// Tells the fragment that just became visible to refresh its data.
				list.get(currIndex).onNowResume();
				super.onExtraPageSelected(i);
			}

			@Override
			public void onExtraPageScrolled(int i, float v, int i2) {
				// Moves the underline by one quarter-width per page. For example, with
				// position_one 270, page 1 scrolled halfway (v = 0.5) gives a margin of (1 + 0.5)
				// × 270 = 405.
				imagebtn_params.leftMargin = (int) ((i + v) * position_one);
				// Changing leftMargin does not relayout the view by itself, so a layout pass is
				// requested here.
				ivBottomLine.requestLayout();
			}
		});

		viewpager.setAdapter(adapter);
		viewpager.setCurrentItem(0);
		viewpager.setOffscreenPageLimit(0);
		// Loads the first tab's data for the initial display.
		LeadFragment.onNowResume();

	}

	/**
	 * 控件初始化
	 */
	private void setupView() {
		headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
		headerbar.setOnTitleBarClickListener(this);
		Intent intent = getIntent();
		// The location passed in by the caller. The list fragments use it on item clicks.
		location = (MapLocation) intent.getSerializableExtra("MapsActivity");
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		qzkehu = (TextView) findViewById(R.id.qzkehu);
		kehu = (TextView) findViewById(R.id.kehu);
		lianxiren = (TextView) findViewById(R.id.lianxiren);
		yewujihui = (TextView) findViewById(R.id.yewujihui);
		fanhuikehu = (ImageView) findViewById(R.id.fanhuikehu);
		message_right = (ImageView) findViewById(R.id.message_right);
		// Each label click selects its matching page, which then triggers the recoloring in
		// onExtraPageSelected.
		qzkehu.setOnClickListener(this);
		kehu.setOnClickListener(this);
		lianxiren.setOnClickListener(this);
		yewujihui.setOnClickListener(this);
		viewpager.setOffscreenPageLimit(0);
	}

	/**
	 * 横线控件线长初始化
	 */
	private void InitWidth() {
		ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenW = metrics.widthPixels;

		imagebtn_params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		imagebtn_params.height = 7;
		// One quarter of the screen width, one per tab. At 1080 pixels wide, the line is 270
		// pixels wide and 7 pixels tall.
		imagebtn_params.width = metrics.widthPixels / 4;
		ivBottomLine.setLayoutParams(imagebtn_params);
		position_one = (int) (screenW / 4.0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors register() and push() from onCreate.
		unRegister();
		AppManager.getInstance().pop(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.qzkehu:
				viewpager.setCurrentItem(0);
				break;
			case R.id.kehu:
				viewpager.setCurrentItem(1);
				break;
			case R.id.lianxiren:
				viewpager.setCurrentItem(2);
				break;
			case R.id.yewujihui:
				viewpager.setCurrentItem(3);
				break;
			default:
				break;
		}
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
	public void onClickLeft(View view) {

		finish();

		// Also closes the map screen, when one exists, so back from here returns past it.
		if (MapsActivityAddress2.instance != null) {
			MapsActivityAddress2.instance.finish();
		}

	}

	@Override
	public void onClickRight(View view) {
		menu_R.showMenu();
		// 显示消息侧边栏
		MenuRightFragment.clearMessage();
		MenuRightFragment menu = new MenuRightFragment();
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.id_Right_menu_frame,
						menu).commit();
	}
}
