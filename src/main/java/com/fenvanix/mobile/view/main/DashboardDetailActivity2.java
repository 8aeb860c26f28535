/*
 * Same flow as DashboardDetailActivity, but it hosts DashboardDetailFragment2 and adds a fixed
 * "from" argument next to the dashboard id and name. It registers with EventEngine in init and
 * unregisters in onDestroy. A MenuToggleEventR with a close request toggles the right-hand menu
 * and refreshes its data.
 */
package com.fenvanix.mobile.view.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.main.fragment.DashboardDetailFragment2;

public class DashboardDetailActivity2 extends BaseFragmentActivity implements IEventLife {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registration comes before the saved-state return, so a recreated activity still listens
        // for menu events.
        register();
        if (savedInstanceState != null) {
            // A restored activity keeps the fragment the fragment manager rebuilt and adds no new
            // one.
            return;
        }
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        DashboardDetailFragment2 dashboardDetailFragment = new DashboardDetailFragment2();
        Bundle bundle = new Bundle();
        // The fixed "from" value is the one argument this activity's fragment gets that the other
        // detail activity does not pass.
        bundle.putString("from","1111");
        bundle.putString("DashboardId", id);
        bundle.putString("DashboardName", name);
        dashboardDetailFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The tag matches the class name of the other detail fragment, so a lookup by this tag
        // finds a DashboardDetailFragment2 here.
        ft.add(getContainerId(), dashboardDetailFragment, "DashboardDetailFragment");
        ft.commit();
    }

    @Override
    public void onEventMainThread(final MenuToggleEventR events) {
        // Does nothing until the base class has a right-hand menu.
        if (menu_R == null) return;
        // Only a toggle event with open false acts: it toggles the menu and reloads its data.
        if (events.isToggle) {
            if (!events.open) {
                menu_R.toggle();
                initRequestDataTz();
            }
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
        // Undoes the register() from init.
        unRegister();
    }
}
