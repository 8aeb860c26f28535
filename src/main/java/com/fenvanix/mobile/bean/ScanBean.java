package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The objects (tabs) the user can reach, with their record type ids and labels.
 */
public class ScanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String recordid;
        private String tabname;
        private String label;
        private String apiName;

        public String getRecordid() {
            return recordid;
        }

        public String getTabname() {
            return tabname;
        }

        public String getLabel() {
            return label;
        }

        public String getApiName() {
            return apiName;
        }
    }
}
