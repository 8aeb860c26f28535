/*
 * Hosts a DynamicMainFragmentOld in a plain container and listens on the event bus for right-menu
 * toggle events. It registers in init, unregisters in onDestroy, and keeps a static pointer to the
 * live instance.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.dynamic.dynamic.DynamicMainFragmentOld;

public class DynamicListActivity extends BaseFragmentActivity implements IEventLife {

    public static DynamicListActivity instance;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        instance = this;
        DynamicMainFragmentOld fragment = new DynamicMainFragmentOld();
        // The launching intent's extras are passed unchanged to the fragment as its arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().
                add(R.id.container_frag, fragment).commit();
    }

    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        if (menu_R == null) return;
        // Only a toggle event that reports the menu as not open toggles it and calls the inherited
        // initRequestDataTz; while menu_R is null every event is ignored.
        if (event.isToggle && !event.open) {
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
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frame_container;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
        // Cleared only when it still points here, so a newer instance that already replaced it is
        // not wiped.
        if (instance == this) {
            instance = null;
        }
    }
}
