package com.fenvanix.mobile.bean;

public class ScanBean {
    public static class DataBean {
    }
}
