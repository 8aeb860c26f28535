package com.fenvanix.mobile.entity.beau;

import java.io.Serializable;
import java.util.List;

public class BeauRecordTypeEntity {
    private List<BeauRecordTypeEntity.DataBean> data;

    public List<BeauRecordTypeEntity.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String isdefault;
        private String name;

        public String getId() {
            return id;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public String getName() {
            return name;
        }
    }
}
