package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * One page of briefings (queryBriefList).
 */
public class TouchuanBean {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        public String createdate;
        public String location;
    }
}
