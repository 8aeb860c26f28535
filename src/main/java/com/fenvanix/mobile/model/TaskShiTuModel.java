package com.fenvanix.mobile.model;

public class TaskShiTuModel {
    public String shituname;
    public String shitutag;
    public String isDefault;
}
