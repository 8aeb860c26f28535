package com.fenvanix.mobile.bean;

public class UpdateLocationPermission {
    public static class DataBean {
    }
}
