package com.fenvanix.mobile.entity.home;

import java.util.List;

public class AppMainPageEntity {
    public boolean result;
    public List<DataBean> data;

    public static class DataBean {
        public String mainPageType;
    }
}
