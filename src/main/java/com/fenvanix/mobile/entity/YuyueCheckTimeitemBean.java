package com.fenvanix.mobile.entity;

public class YuyueCheckTimeitemBean {
    public String starttimes;
    public String endtimes;
}
