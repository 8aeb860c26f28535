package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.main.fragment.NewCoworkerListFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Description：云信同事选择
 */
public class NewChatYXActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


	private ZentaRioTitleBar headerbar;
	private SlidingMenu menu_R;

	NewCoworkerListFragment coworlistFragment;
	private ImageButton newyx_back;

	@Override
	public int getLayoutId() {
		return R.layout.activity_new_chat_yx;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Registration is what lets onEventMainThread receive MessageNumX counts.
		EventEngine.register(this);
		newyx_back = (ImageButton) findViewById(R.id.newyx_back);//返回图标
		headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
		headerbar.setOnTitleBarClickListener(this);
		initMenu();
		// The flag stays true while this screen exists; onDestroy sets it back to false.
		RunTimeManager.getInstance().setIsQunLiao(true);
		coworlistFragment = new NewCoworkerListFragment();
		Bundle bundle = new Bundle();
		// Passes "isyxxx" = "yxxx" to the coworker list fragment.
		bundle.putString("isyxxx", "yxxx");
		coworlistFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.yunxin_ts_fragment, coworlistFragment).commit();

		newyx_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//消息提示
		MessageSetNCL();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RunTimeManager.getInstance().setIsQunLiao(false);
	}

	@Override
	public void onClickLeft(View v) {
		finish();
	}

	@Override
	public void onClickRight(View v) {
		// A fresh MenuRightFragment replaces the one initMenu added, after the message is cleared.
		menu_R.showMenu();
		MenuRightFragment.clearMessage();
		MenuRightFragment fragment11 = new MenuRightFragment();//右侧边栏
		getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment11).commit();
	}

	// 接收MessageNumX消息
	public void onEventMainThread(MessageNumX msg) {
		headerbar.setTzText(msg.messageNumX + "");
		if (msg.messageNumX > 0) {
			headerbar.setTzView(1);
			if (msg.messageNumX > 99) {
				headerbar.setTzView(0);
				headerbar.setNumView(1);

			}

		} else {
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}


	/**
	 * Applies the same badge rule to the stored count, so the header is right before any event
	 * arrives.
	 */
	private void MessageSetNCL() {
		long messageNx = RunTimeManager.getInstance().getMessageNx();
		headerbar.setTzText(messageNx + "");
		if (messageNx > 0) {
			headerbar.setTzView(1);
			if (messageNx > 99) {
				headerbar.setTzView(0);
				headerbar.setNumView(1);

			}
		} else {
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}

	private void initMenu() {
		MenuRightFragment fragment11 = new MenuRightFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment11).commit();
		menu_R = new SlidingMenu(this);
		menu_R.setMode(SlidingMenu.RIGHT);
		// With TOUCHMODE_NONE the menu cannot be swiped open, only opened from the right title
		// button.
		menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu_R.setOffsetFadeDegree(0.4f);
		menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
		menu_R.setMenu(view);
	}

}
