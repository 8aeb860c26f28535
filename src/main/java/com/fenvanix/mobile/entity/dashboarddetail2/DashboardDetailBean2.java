package com.fenvanix.mobile.entity.dashboarddetail2;

import java.util.List;

public class DashboardDetailBean2 {
    private String isManyCharts;
    private String group1label;
    private StatisticFieldBean statisticField;
    private List<Values> values;
    private ViewChartBean viewChart;

    public String getIsManyCharts() {
        return isManyCharts;
    }

    public String getGroup1label() {
        return group1label;
    }

    public StatisticFieldBean getStatisticField() {
        return statisticField;
    }

    public List<Values> getValues() {
        return values;
    }

    public ViewChartBean getViewChart() {
        return viewChart;
    }

    public static class StatisticFieldBean {
        private String fieldlabel;

        public String getFieldlabel() {
            return fieldlabel;
        }
    }

    public static class ViewChartBean {
        private String displaytype;
        private String name;

        public String getDisplaytype() {
            return displaytype;
        }

        public String getName() {
            return name;
        }
    }
}
