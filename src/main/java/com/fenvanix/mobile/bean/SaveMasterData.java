package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The body that saves a master record together with its detail rows.
 */
public class SaveMasterData {
    public String data;//主记录 JSON
    public String objectApi;
    public String marketsea;
    /**
     * The detail objects with their rows, as JSON of a DataBean list.
     */
    private String slaveList;

    public void setData(String slaveList) {
        this.slaveList = slaveList;
    }

    /**
     * The rows of one detail object, each row as JSON text.
     */
    public static class DataBean {
        public List<String> datalist;
        /**
         * Public, because the list is written with fastjson, which reads public fields and getters.
         */
        public String objectApi;
        public String relatedApiname;

        public void setObjectApi(String objectApi) {
            this.objectApi = objectApi;
        }

        public void setRelatedApiname(String relatedApiname) {
            this.relatedApiname = relatedApiname;
        }
    }
}
