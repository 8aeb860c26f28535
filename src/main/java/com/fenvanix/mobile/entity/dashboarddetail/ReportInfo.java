package com.fenvanix.mobile.entity.dashboarddetail;

public class ReportInfo {
    private String name;

    public String getName() {
        return name;
    }
}
