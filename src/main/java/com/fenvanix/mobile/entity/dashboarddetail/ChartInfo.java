package com.fenvanix.mobile.entity.dashboarddetail;

public class ChartInfo {
    private String isshowpercent;
    private String min;
    private String max;
    private String mid1;
    private String mid2;
    private String unit;
    private String isagreement;
    private String linkageid;
    private String onegroupdatetype;
    private String twogroupdatetype;
    private String summaryway;
    private String reportid;
    private String viewid;
    private String objectid;
    private String recordnum;
    private String islightning;
    private String isshowvalue;

    public String getIsshowpercent() {
        return isshowpercent;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getMid1() {
        return mid1;
    }

    public String getMid2() {
        return mid2;
    }

    public String getUnit() {
        return unit;
    }

    public String getIsagreement() {
        return isagreement;
    }

    public String getLinkageid() {
        return linkageid;
    }

    public String getOnegroupdatetype() {
        return onegroupdatetype;
    }

    public String getTwogroupdatetype() {
        return twogroupdatetype;
    }

    public String getSummaryway() {
        return summaryway;
    }

    public String getReportid() {
        return reportid;
    }

    public String getViewid() {
        return viewid;
    }

    public String getObjectid() {
        return objectid;
    }

    public String getRecordnum() {
        return recordnum;
    }

    public String getIslightning() {
        return islightning;
    }

    public String getIsshowvalue() {
        return isshowvalue;
    }
}
