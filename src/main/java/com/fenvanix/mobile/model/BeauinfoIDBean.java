package com.fenvanix.mobile.model;

public class BeauinfoIDBean {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
        public String id;
    }
}
