/*
 * Hosts a SubStaffListFragment: init hands the launching intent's extras to the fragment as its
 * arguments and adds the fragment to the container given by getContainerId.
 */
package com.fenvanix.mobile.view.schedule;

import android.os.Bundle;

import com.fenvanix.mobile.view.base.BaseFragmentActivity;

public class SubStaffListActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        SubStaffListFragment colleagueList = new SubStaffListFragment();

        Bundle bundle = getIntent().getExtras();
        colleagueList.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(getContainerId(),
                colleagueList).commit();
    }
}
