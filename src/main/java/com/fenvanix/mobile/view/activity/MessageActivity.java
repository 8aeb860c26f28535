/*
 * Shows the signed-in user's stored messages in reverse stored order and keeps the list in step
 * with the per-user MessageDB. setupView wires the views, opens the database named after the user
 * id, loads it, and registers a receiver for "MESSAGE_SYSTEM". When the database exists it also
 * clears the unread count and broadcasts "MESSAGE_SYSTEM_NUM". The list is reloaded the same way
 * (find all, reverse, show) from several places: the delayed handler after a pull-to-refresh,
 * onResume, the receiver, and the delete actions of the context menu. Each reload replaces the
 * shared list field and calls isEmpty, which switches between the empty text and the list.
 */
package com.fenvanix.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.SharePreferece;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MessageAdapter;
import com.fenvanix.mobile.db.MessageDB;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.NotificationUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.CustomListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity implements
		 View.OnClickListener {
	private CustomListView listview;
	private Context context;
	private List<com.fenvanix.mobile.entity.Message> list = new ArrayList<com.fenvanix.mobile.entity.Message>();
	private MessageDB db;
	private MessageAdapter adapter;
	private TextView empty;
	private MessageReceiver receiver;
	private ImageView fanhui;
	private float dx;
	private float ux;
	private ImageView fanhuibtn;
	/**
	 * Reloads only on message 1, which the pull-to-refresh listener posts with a two second delay;
	 * onRefreshComplete then ends the pull indicator. It runs on the looper of the thread that
	 * constructs the activity.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			try {
				if (msg.what == 1) {
					list = db.findAllMessage(com.fenvanix.mobile.entity.Message.class);
					Collections.reverse(list);
					adapter.changeData(list);
					isEmpty();
					listview.onRefreshComplete();
				}
			} catch (DbException e) {
				Tools.handle(e);
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is added, so this has to run
		// before super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			context = this;
			setupView();
			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}

	/**
	 * Closes the screen on a rightward swipe longer than half the screen width. For example, on a
	 * screen 1080 wide the half is 540, so a swipe from x=100 to x=700 gives 600 > 540 and
	 * finishes with a slide-out animation. Every event is still passed on to super.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 获取手指的初始坐标
			dx = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 获取手指离开后的坐标
			ux = event.getX();
			int ux_down = (int) (ux - dx);
            float screenWidth = (float) DensityUtils.getScreenWidth(mContext);
            float ScreenHalf=  screenWidth / 2;
            if(ux_down > ScreenHalf){
			  if(ux>dx){
				  //返回
				  finish();
				  overridePendingTransition(R.anim.in_from_left,
			                R.anim.out_to_right);
			  }
            }
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		try {
			// If setupView failed before the receiver was registered, unregistering throws, and
			// the catch absorbs it.
			this.unregisterReceiver(receiver);
		} catch (Exception e) {
			Tools.handle(e);
		}
		super.onDestroy();
	}

	private void addListener() {
		listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				handler.sendEmptyMessageDelayed(1, 2000);
			}
		});
		listview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// Item ids 100 and 101 are the cases handled in onContextItemSelected.
				menu.add(1, 100, 1, "删除消息");
				menu.add(1, 101, 2, "清空消息");
			}

		});
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try {
			AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			// The context-menu position is offset by one, so list position 1 maps to adapter item
			// 0.
			com.fenvanix.mobile.entity.Message bean = adapter.getItem(menuInfo.position - 1);
			switch (item.getItemId()) {
			case 100:

				db.deleteById(com.fenvanix.mobile.entity.Message.class, bean.getId());
				list = db.findAllMessage(com.fenvanix.mobile.entity.Message.class);
				Collections.reverse(list);
				isEmpty();
				adapter.changeData(list);
				// After a change it clears notification 2000 and announces the new state under
				// "MESSAGE_SYSTEM_NUM".
				NotificationUtils.clearNotification(context,
						2000);
				Intent intent = new Intent("MESSAGE_SYSTEM_NUM");
				context.sendBroadcast(intent);

				break;
			case 101:
				db.deleteAll(com.fenvanix.mobile.entity.Message.class);
				list = db.findAllMessage(com.fenvanix.mobile.entity.Message.class);
				Collections.reverse(list);
				isEmpty();
				adapter.changeData(list);
				NotificationUtils.clearNotification(context,
						2000);
				intent = new Intent("MESSAGE_SYSTEM_NUM");
				context.sendBroadcast(intent);
				break;
			default:
			}
		} catch (DbException e) {
			Tools.handle(e);
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * With a non-empty list it shows the list and hides the empty text; otherwise it does the
	 * reverse.
	 */
	private void isEmpty() {
		if (list.size() > 0) {
			empty.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			adapter.changeData(list);
		} else {
			empty.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			list = db.findAllMessage(com.fenvanix.mobile.entity.Message.class);
			Collections.reverse(list);
			isEmpty();
			adapter.changeData(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupView() throws DbException {
		listview = (CustomListView)findViewById(R.id.messagelist);
		empty = (TextView) findViewById(R.id.empty);
		fanhuibtn = (ImageView)findViewById(R.id.fanhui_message);
		fanhuibtn.setOnClickListener(this);
		listview.setDivider(null);
		adapter = new MessageAdapter(context, list);
		listview.setAdapter(adapter);
		// Each user gets a separate store, named by the user id followed by "message".
		db = new MessageDB(context, UserManager.getManager().getUser().userId+"message");
		if (db.isExit()) {
			list = db.findAllMessage(com.fenvanix.mobile.entity.Message.class);
			Collections.reverse(list);
			adapter.changeData(list);
			empty.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		} else {
			empty.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
		receiver = new MessageReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("MESSAGE_SYSTEM");
		registerReceiver(receiver, intentFilter);
    // The unread count is only cleared, and the change only broadcast, when the store exists.
    if(db.isExit()) {
		db.clearMessageNum();
		Intent intent = new Intent("MESSAGE_SYSTEM_NUM");
		context.sendBroadcast(intent);
    }
	}

	/**
	 * Before reloading, it takes the user id from the "lastUser" preference, then reopens the
	 * database for that user.
	 */
	class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			getLastUser();
			if (action.equals("MESSAGE_SYSTEM")) {
				db = new MessageDB(context, UserManager.getManager().getUser().userId+"message");
				try {
					list = db.findAllMessage(com.fenvanix.mobile.entity.Message.class);
					Collections.reverse(list);
					isEmpty();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Overwrites the user id on the shared user object with the value saved under "lastUser".
	 */
	private void getLastUser() {
		SharePreferece spf = new SharePreferece(context);
		Map<String, ?> valueMap = spf.getShare("lastUser");
		UserManager.getManager().getUser().userId = (String) valueMap.get("lastUser");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui_message:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.messagelist;
	}

}// end class
