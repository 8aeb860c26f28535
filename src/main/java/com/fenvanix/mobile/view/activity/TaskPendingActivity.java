/*
 * Hosts the approval list fragment, tagged through its arguments as coming from this screen, and
 * reacts to side-menu events from EventEngine. It registers with the event bus in init and
 * unregisters in onDestroy. While it is alive it keeps itself in a static field.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;

import java.io.Serializable;

public class TaskPendingActivity extends BaseFragmentActivity implements IEventLife, Serializable {

    public static TaskPendingActivity inatance;
    private ApprovalFragment fragment;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        inatance=this;
        fragment=new ApprovalFragment();

        Bundle bundle = new Bundle();
        bundle.putString("isfrom", "TaskPendingActivity");
        fragment.setArguments(bundle);
        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        }

    }

    @Override
    protected void onNewIntent(Intent intent){
        // A new intent does not reuse this instance: it finishes this one and starts a fresh one
        // with that intent.
        finish();
        startActivity(intent);
    }
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * 侧边栏选择后接收通知，进行相关的收拾工作
     * @param event
     */
    @Override
    public void onEventMainThread(MenuToggleEventR event){
            // menu_R comes from the base class; while it is null, events are ignored.
            if (menu_R == null) {
                return;
            }
        // Only a toggle event that reports the menu as closed toggles it here and reloads the
        // data.
        if (event.isToggle&&!event.open) {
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
        // A replacement started from onNewIntent may already have set the field, so it is cleared
        // only if it still points to this instance.
        if (inatance == this) {
            inatance = null;
        }
    }
}
