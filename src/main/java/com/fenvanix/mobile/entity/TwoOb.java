package com.fenvanix.mobile.entity;

public class TwoOb {
    public String twoname;
}
