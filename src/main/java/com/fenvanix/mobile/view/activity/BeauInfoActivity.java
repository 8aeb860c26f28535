/*
 * Shows a BeauInfoTwoFragment filled with the launch extras, keeps a static reference to the live
 * instance, and listens on EventEngine for MenuToggleEventR while it exists. init registers for
 * events and sets the static reference, and onDestroy undoes both. The back key is forwarded to
 * the fragment's onClickLeft. A new intent is not delivered to this instance; it restarts the
 * activity.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoTwoFragment;

import java.io.Serializable;

/**
 * 美容好友详情页面
 *
 */
public class BeauInfoActivity extends BaseFragmentActivity implements IEventLife,Serializable {

    /**
     * After init this points at the fragment in the container, whether it was newly added or
     * restored, and onKeyDown calls into it.
     */
    private BeauInfoTwoFragment fragment;    //第二版详情的fragment

    /**
     * Set in init() and cleared in onDestroy if it still points to the instance being destroyed.
     */
    public static BeauInfoActivity inatance ;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        inatance = this;
        fragment = new BeauInfoTwoFragment();
        // The extras become the fragment's arguments, so it reads the same data the activity was
        // launched with.
        fragment.setArguments(getIntent().getExtras());
        if (savedInstanceState == null) {
            // Added only on first creation. After recreation the fragment manager restores the
            // earlier fragment itself, and adding again would stack a second copy.
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        } else {
            // Recreated: the restored fragment is the one shown, and back goes to it.
            fragment = (BeauInfoTwoFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 收到新的 Intent 时关闭当前页面并重新打开
        finish();
        // finish comes first, so this instance closes and the intent is started as a new launch.
        startActivity(intent);
    }

    //处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts. Held-key repeats have a nonzero repeat count and are
        // ignored.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            fragment.onClickLeft(null);
        }
        // Returning false for every key also means the superclass key handler is never called from
        // here.
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 设置获取美容用户id的接口
    public interface getUserID {
        void getUser(String beauUserId);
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
    public void onEventMainThread(MenuToggleEventR event) {
        // menu_R comes from the superclass and may be unset. Events are ignored until it exists.
        if(menu_R == null){
            return;
        }
        // Reacts only to toggle events with open false, the opposite case from BeauListActivity,
        // which reacts when open is true.
        if(event.isToggle && !event.open){
            menu_R.toggle();
            initRequestDataTz();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
        // Compares identity so that a newer instance, which may have set the field before this one
        // is destroyed, keeps its reference.
        if (inatance == this) {
            inatance = null;
        }
    }
}
