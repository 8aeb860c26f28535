package com.fenvanix.mobile.entity.dashboarddetail;

public class MapSummaryField {
    private String labelName;
    private String id;

    public String getLabelName() {
        return labelName;
    }

    public String getId() {
        return id;
    }
}
