package com.fenvanix.mobile.entity.dashboarddetail2;

import java.util.List;

public class DashboardListData {
    private List<Charts> charts;

    public List<Charts> getCharts() {
        return charts;
    }
}
