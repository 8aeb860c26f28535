/*
 * Hosts a BeauListFragmentType built from the launch extras and keeps the latest instance in a
 * static field. While alive it listens on EventEngine for MenuToggleEventR, toggling menu_R and
 * calling initRequestDataTz. close hides the soft keyboard for the window.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.fragment.BeauListFragmentType;

/**
 * 美容列表页面
 */

public class BeauListActivity extends BaseFragmentActivity implements IEventLife {

	public static BeauListActivity instance;

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		instance = this ;
		register();
		/**
		 * 由于添加和替换区别比较大，所以这要处理好，要不然，会出现很多的需要理解的bug
		 * */

		BeauListFragmentType fragment = new BeauListFragmentType();
		fragment.setArguments(getIntent().getExtras());
		// On recreation the fragment manager restores the earlier fragment, so the new one is
		// added only on first creation and is otherwise discarded.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
		}
	}

	/**
	 * 隐藏软键盘。
	 */
	public void close() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token, so the keyboard is hidden whichever view in the
		// window has focus.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}


	@Override
	public void onEventMainThread(MenuToggleEventR event) {
		// menu_R belongs to the superclass. Until it is set, events are dropped.
		if(menu_R == null){
			return;
		}
		// Acts only when open is true.
		if(event.isToggle && event.open){
			menu_R.toggle();
			initRequestDataTz();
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
	protected void onDestroy() {
		unRegister();
		super.onDestroy();
	}

}
