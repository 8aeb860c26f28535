package com.fenvanix.mobile.entity.dashboarddetail2;

import java.util.List;

public class DashboardDetailBean2 {
    private String isManyCharts;
    private String group1label;
    private String statisticField;
    private List<Values> values;
    private String viewChart;

    public String getIsManyCharts() {
        return isManyCharts;
    }

    public String getGroup1label() {
        return group1label;
    }

    public String getStatisticField() {
        return statisticField;
    }

    public List<Values> getValues() {
        return values;
    }

    public String getViewChart() {
        return viewChart;
    }

    public static class StatisticFieldBean {
    }

    public static class ViewChartBean {
    }
}
