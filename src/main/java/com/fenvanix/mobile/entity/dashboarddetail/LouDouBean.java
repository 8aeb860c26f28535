package com.fenvanix.mobile.entity.dashboarddetail;

import java.util.List;

/**
 * Funnel chart answer of a dashboard component: the report and chart settings, the grouping
 * field and one row (stage name and value) per funnel stage.
 */
public class LouDouBean {
    private DataBeanX data;
    private boolean result;

    public DataBeanX getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public static class DataBeanX {
        private ReportInfoBean reportInfo;
        private ChartInfoBean chartInfo;
        private List<DataBean> data;
        private String refreshDate;
        private MapGroupOneFieldBean mapGroupOneField;

        public ReportInfoBean getReportInfo() {
            return reportInfo;
        }

        public ChartInfoBean getChartInfo() {
            return chartInfo;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getRefreshDate() {
            return refreshDate;
        }

        public MapGroupOneFieldBean getMapGroupOneField() {
            return mapGroupOneField;
        }

        public static class ReportInfoBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ChartInfoBean {
            private String recordnum;
            private String linkageid;
            private String onegroupdatetype;

            public String getRecordnum() {
                return recordnum;
            }

            public String getLinkageid() {
                return linkageid;
            }

            public String getOnegroupdatetype() {
                return onegroupdatetype;
            }
        }

        public static class MapGroupOneFieldBean {
            private String id;
            private String schemefield_name_api;

            public String getId() {
                return id;
            }

            public String getSchemefield_name_api() {
                return schemefield_name_api;
            }
        }

        public static class DataBean {
            private double value;
            private String name;

            public double getValue() {
                return value;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
