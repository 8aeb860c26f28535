package com.fenvanix.mobile.entity.dashboard;

import com.fenvanix.mobile.bean.SummaryChart;
import java.util.List;

public class Charts {
    private String dashboardtype;
    private String name;
    private String unit;
    private String linkageid;
    private List<SummaryChart> summaryChartList;
    private String id;
    private String dashboardid;

    public String getDashboardtype() {
        return dashboardtype;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getLinkageid() {
        return linkageid;
    }

    public List<SummaryChart> getSummaryChartList() {
        return summaryChartList;
    }

    public String getId() {
        return id;
    }

    public String getDashboardid() {
        return dashboardid;
    }
}
