package com.fenvanix.mobile.model;

import java.util.List;

public class SearchhestroyResultEntity {
    public List<DataBean> data;

    public static class DataBean {
        public String label;
        public String recordname;
        public String recordid;
        public String prefix;
    }
}
