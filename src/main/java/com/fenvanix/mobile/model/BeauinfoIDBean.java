package com.fenvanix.mobile.model;

public class BeauinfoIDBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String id;
    }
}
