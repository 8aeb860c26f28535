package com.fenvanix.mobile.bean;

public class TeamShareBean {
    public static class DataBean {
    }
}
