package com.fenvanix.mobile.entity;

public class Qxbeau {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
