/*
 * Shows one dashboard's detail by placing a DashboardDetailFragment in the base container, passing
 * the intent's id and name as DashboardId and DashboardName. The activity joins the EventEngine
 * bus in init and leaves it in onDestroy. In between, a MenuToggleEventR that asks for a close
 * toggles the right-hand menu and refreshes its data.
 */
package com.fenvanix.mobile.view.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.main.fragment.DashboardDetailFragment;

public class DashboardDetailActivity extends BaseFragmentActivity implements IEventLife {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registration comes before the saved-state check, so a recreated activity still gets
        // events.
        register();
        if (savedInstanceState != null) {
            // On recreation the fragment manager restores the fragment that was already added, so
            // adding another would stack a duplicate.
            return;
        }
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        DashboardDetailFragment dashboardDetailFragment = new DashboardDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DashboardId", id);
        bundle.putString("DashboardName", name);
        dashboardDetailFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(getContainerId(), dashboardDetailFragment, "DashboardDetailFragment");
        ft.commit();
    }

    @Override
    public void onEventMainThread(final MenuToggleEventR events) {
        // menu_R can be null, in which case the event is ignored.
        if (menu_R == null) return;
        // Only a toggle event with open false acts: the menu is toggled and initRequestDataTz
        // reloads its data; every other combination does nothing.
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
        // Pairs with register() in init, so the bus drops its reference once the activity is gone.
        unRegister();
    }
}
