package com.fenvanix.mobile.bean;

public class PickBookBean {
    public static class DataBean {
    }
}
