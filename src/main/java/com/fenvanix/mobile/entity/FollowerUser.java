package com.fenvanix.mobile.entity;

public class FollowerUser {
    private String userid;

    public String getUserid() {
        return userid;
    }
}
