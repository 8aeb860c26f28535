package com.fenvanix.mobile.entity.dashboarddetail;

import java.util.List;

public class Series {
    private String name;
    private List data;

    public String getName() {
        return name;
    }

    public List getData() {
        return data;
    }
}
