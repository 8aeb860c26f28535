/*
 * Hosts a ScheduleMainFragment in the base class's container and reacts to MenuToggleEventR bus
 * events. init stores the static instance, registers with EventEngine and hands the intent extras
 * to the fragment; onDestroy unregisters and clears instance only if it still points here. A
 * toggle event that reports open as false toggles the inherited menu_R and calls
 * initRequestDataTz.
 */
package com.fenvanix.mobile.view.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;

public class ScheduleMainActivity extends BaseFragmentActivity implements IEventLife {

    public static ScheduleMainActivity instance;
    private ScheduleMainFragment scheduleMainFragment;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        register();
        setArguData(getIntent().getExtras());
    }

    // 获取数据 并把数据传到fragment
    private void setArguData(Bundle bundle) {
        // On the first call, the fragment is added with the extras as its arguments, or a restored
        // one is reused as it is. Later calls
        // clear and refill that same arguments bundle, then show the fragment again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (scheduleMainFragment == null) {
            if (getSupportFragmentManager().findFragmentById(getContainerId()) instanceof ScheduleMainFragment) {
                scheduleMainFragment = (ScheduleMainFragment) getSupportFragmentManager().findFragmentById(getContainerId());
                // Returning here leaves the begun transaction uncommitted and ignores bundle, so
                // the restored fragment keeps its own arguments.
                return;
            }
            scheduleMainFragment = new ScheduleMainFragment();
            scheduleMainFragment.setArguments(bundle);
            transaction.add(getContainerId(), scheduleMainFragment).commit();
        } else {
            // The arguments Bundle is changed in place, so the fragment reads the new extras
            // through its existing getArguments.
            scheduleMainFragment.getArguments().clear();
            scheduleMainFragment.getArguments().putAll(bundle);
            transaction.show(scheduleMainFragment);
            transaction.commit();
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
        super.onDestroy();
        unRegister();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        // Events that arrive while menu_R is null are dropped.
        if (menu_R == null) {
            return;
        }
        // For example, isToggle true with open false toggles the menu and reloads; open true or
        // isToggle false does nothing.
        if (event.isToggle && !event.open) {
            menu_R.toggle();
            initRequestDataTz();
        }
    }

}
