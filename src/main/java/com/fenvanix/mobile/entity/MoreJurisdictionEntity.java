package com.fenvanix.mobile.entity;

public class MoreJurisdictionEntity {
    public String objPrefix;
    public String objstatus;
    public PermMapBean permMap;

    public static class PermMapBean {
        public boolean add;
    }
}
