package com.fenvanix.mobile.model;

import java.util.List;

public class TaskViewModel {
    public boolean result;
    public List<DataBean> data;

    public static class DataBean {
        public String labelname;
        public String timeline;
        public String isDefault;
    }
}
