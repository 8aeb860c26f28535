package com.fenvanix.mobile.entity.dashboarddetail;

import java.util.List;
import java.util.Map;

public class DashboardDetailBean {
    private ReportInfo reportInfo;
    private ChartInfo chartInfo;
    private MapGroupOneField mapGroupOneField;
    private MapGroupTwoField mapGroupTwoField;
    private String refreshDate;
    private ObjectInfoBean objectInfo;
    private List<Data> data;
    private List<Map<String,Object>> listChartData;
    private MapSummaryField mapSummaryField;
    private List<String> groupOneArr;
    private List<Object> valueDataArr;
    private List<Series> series;
    private String valueData;

    public ReportInfo getReportInfo() {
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

    public ObjectInfoBean getObjectInfo() {
        return objectInfo;
    }

    public List<Data> getData() {
        return data;
    }

    public List<Map<String,Object>> getListChartData() {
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

    public List<Series> getSeries() {
        return series;
    }

    public String getValueData() {
        return valueData;
    }

    public static class ObjectInfoBean {
        private String prefix;
        private String label;

        public String getPrefix() {
            return prefix;
        }

        public String getLabel() {
            return label;
        }
    }
}
