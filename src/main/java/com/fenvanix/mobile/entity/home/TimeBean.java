package com.fenvanix.mobile.entity.home;

public class TimeBean {
    public String Time;
}
