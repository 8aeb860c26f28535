package com.fenvanix.mobile.model;

public class NewEventTaskBean {
    public String data;
    public String gridHeader;
}
