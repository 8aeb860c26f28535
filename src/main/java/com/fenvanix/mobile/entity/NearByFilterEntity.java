package com.fenvanix.mobile.entity;

public class NearByFilterEntity {
    public String onename;
    public String twolist;
}
