package com.fenvanix.mobile.entity.beau;

import java.util.List;

public class BeauRecordTypeEntity {
    private List<?> data;

    public List<?> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String isdefault;

        public String getId() {
            return id;
        }

        public String getIsdefault() {
            return isdefault;
        }
    }
}
