package com.fenvanix.mobile.entity;

public class MoreJurisdictionEntity {
    public String objPrefix;
    public String objstatus;
    public String permMap;
}
