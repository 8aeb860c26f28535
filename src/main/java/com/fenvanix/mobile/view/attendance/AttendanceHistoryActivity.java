/*
 * Hosts the attendance history list: it gives a new AttendanceListFragment the launching intent's
 * extras as arguments and places it in the base activity's container.
 */
package com.fenvanix.mobile.view.attendance;

import android.os.Bundle;

import com.fenvanix.mobile.view.base.BaseFragmentActivity;

/**
 * 考勤历史记录
 */
public class AttendanceHistoryActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        AttendanceListFragment attendanceListFragment=new AttendanceListFragment();
        Bundle arguments = getIntent().getExtras();
        attendanceListFragment.setArguments(arguments);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one it held and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId() , attendanceListFragment).commit();
        }
    }
}
