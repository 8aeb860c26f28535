package com.fenvanix.mobile.entity;

public class MyInformationTable {
    private String userdata1;
    private String userId;

    public String getUserdata1() {
        return userdata1;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserdata1(String userdata1) {
        this.userdata1 = userdata1;
    }
}
