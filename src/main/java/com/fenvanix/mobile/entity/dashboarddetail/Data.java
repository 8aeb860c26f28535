package com.fenvanix.mobile.entity.dashboarddetail;

public class Data {
    private float value;
    private String name;

    public float getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
