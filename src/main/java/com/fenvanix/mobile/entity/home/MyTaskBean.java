package com.fenvanix.mobile.entity.home;

public class MyTaskBean {
    public String id;
    public String subject;
    public String relateidccname;
    /** Set for events only: their start time. */
    public String begintime;
    public String enddate;
}
