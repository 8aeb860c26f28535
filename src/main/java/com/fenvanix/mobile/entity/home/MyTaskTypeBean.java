package com.fenvanix.mobile.entity.home;

public class MyTaskTypeBean {
    public String unsolve_task;
    public String future_task;
    public String postunsolve_task;
    public String todayStart_event;
    public String future_task_totalCount;
    public String todayStart_event_totalCount;
    public String postunsolve_task_totalCount;
    public String unsolve_task_totalCount;
}
