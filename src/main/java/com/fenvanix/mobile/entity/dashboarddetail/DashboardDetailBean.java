package com.fenvanix.mobile.entity.dashboarddetail;

import java.util.List;

public class DashboardDetailBean {
    private String reportInfo;
    private ChartInfo chartInfo;
    private MapGroupOneField mapGroupOneField;
    private MapGroupTwoField mapGroupTwoField;
    private String refreshDate;
    private String objectInfo;
    private String data;
    private String listChartData;
    private MapSummaryField mapSummaryField;
    private List<String> groupOneArr;
    private List<Object> valueDataArr;
    private String series;
    private String valueData;

    public String getReportInfo() {
        return reportInfo;
    }

    public ChartInfo getChartInfo() {
        return chartInfo;
    }

    public MapGroupOneField getMapGroupOneField() {
        return mapGroupOneField;
    }

    public MapGroupTwoField getMapGroupTwoField() {
        return mapGroupTwoField;
    }

    public String getRefreshDate() {
        return refreshDate;
    }

    public String getObjectInfo() {
        return objectInfo;
    }

    public String getData() {
        return data;
    }

    public String getListChartData() {
        return listChartData;
    }

    public MapSummaryField getMapSummaryField() {
        return mapSummaryField;
    }

    public List<String> getGroupOneArr() {
        return groupOneArr;
    }

    public List<Object> getValueDataArr() {
        return valueDataArr;
    }

    public String getSeries() {
        return series;
    }

    public String getValueData() {
        return valueData;
    }
}
