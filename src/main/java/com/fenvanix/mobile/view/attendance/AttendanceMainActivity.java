/*
 * Hosts the attendance main screen by adding an AttendanceMainFragment to the base activity's
 * container, with the intent's extras as its arguments.
 */
package com.fenvanix.mobile.view.attendance;

import android.os.Bundle;

import com.fenvanix.mobile.view.base.BaseFragmentActivity;

/**
 * 考勤
 */
public class AttendanceMainActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // On recreation the fragment manager brings back the fragment it held, so returning here
        // avoids adding a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        AttendanceMainFragment attendanceMainFragment=new AttendanceMainFragment();
        Bundle arguments = getIntent().getExtras();
        attendanceMainFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(getContainerId() , attendanceMainFragment).commit();
    }
}
