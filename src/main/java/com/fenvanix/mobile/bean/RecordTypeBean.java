package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The record types of an object (getRecordType).
 */
public class RecordTypeBean {
    private List<RecordTypeListBean> recordTypeList;

    public List<RecordTypeListBean> getRecordTypeList() {
        return recordTypeList;
    }

    public static class RecordTypeListBean {
        private String id;
        private String name;
        /**
         * Only kept on the phone: marks the types chosen in the filter.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
