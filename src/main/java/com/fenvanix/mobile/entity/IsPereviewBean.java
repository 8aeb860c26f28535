package com.fenvanix.mobile.entity;

public class IsPereviewBean {
    public String isPreview;
}
