package com.fenvanix.mobile.entity.home;

import java.util.List;

public class MyTaskTypeBean {
    public List<MyTaskBean> unsolve_task;
    public List<MyTaskBean> future_task;
    public List<MyTaskBean> postunsolve_task;
    public List<MyTaskBean> todayStart_event;
    public String future_task_totalCount;
    public String todayStart_event_totalCount;
    public String postunsolve_task_totalCount;
    public String unsolve_task_totalCount;
}
