package com.fenvanix.mobile.model;

public class Data {
    public String groupid;
    public String userId;
    public String userName;
    public String validTime;
}
