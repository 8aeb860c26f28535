package com.fenvanix.mobile.entity.home;

import java.util.List;

public class MyEvent {
    public boolean result;
    public List<MyEvent.EventBean> data;

    public static class EventBean {
        public String subject;
        public String begintime;
        public String endtime;
        public String type;
        public String relateidccname;
        public String remark;
        public String id;
    }
}
