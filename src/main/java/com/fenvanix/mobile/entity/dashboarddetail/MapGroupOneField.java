package com.fenvanix.mobile.entity.dashboarddetail;

public class MapGroupOneField {
    private String labelName;
    private String id;
    private String schemefield_name_api;

    public String getLabelName() {
        return labelName;
    }

    public String getId() {
        return id;
    }

    public String getSchemefield_name_api() {
        return schemefield_name_api;
    }
}
