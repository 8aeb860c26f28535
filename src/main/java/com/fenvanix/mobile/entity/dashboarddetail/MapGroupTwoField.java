package com.fenvanix.mobile.entity.dashboarddetail;

public class MapGroupTwoField {
    private String id;
    private String schemefield_name_api;

    public String getId() {
        return id;
    }

    public String getSchemefield_name_api() {
        return schemefield_name_api;
    }
}
