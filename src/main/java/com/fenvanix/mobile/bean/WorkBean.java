package com.fenvanix.mobile.bean;

public class WorkBean {
    public static class DataBean {
    }
}
