/*
 * Carries today's attendance record and the check-in settings. CheckLoc gives the circle's center
 * coordinates, its range and which limits apply.
 */
package com.fenvanix.mobile.bean;

import com.fenvanix.mobile.entity.AttendanceEntity;

public class AttendanceHomeEntity {
    public AttendanceEntity todaycheck;
    public CheckLoc checkloc;
    public  class CheckLoc{
        public double lat;//圈中VIslon的lat
        public double lon;//圈中VIslon的lon
        public String ranges;//圈中VIslon的ranges
        public int type;//1时间限制，2位置限制，3时间位置全限制，0无限制
        public int deviation;
    }
}
