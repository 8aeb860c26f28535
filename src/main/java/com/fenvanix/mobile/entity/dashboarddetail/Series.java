package com.fenvanix.mobile.entity.dashboarddetail;

import java.util.List;

public class Series {
    private String name;
    private List<Object> data;

    public String getName() {
        return name;
    }

    public List<Object> getData() {
        return data;
    }
}
