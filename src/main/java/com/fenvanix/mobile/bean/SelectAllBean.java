package com.fenvanix.mobile.bean;

public class SelectAllBean {
    public static class DataListBean {
    }
}
