package com.fenvanix.mobile.entity.optionsenty;

import java.util.List;

public class NearClickInfoEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GridValueBean> gridValue;
        private List<GridHeaderBean> gridHeader;

        public List<GridValueBean> getGridValue() {
            return gridValue;
        }

        public List<GridHeaderBean> getGridHeader() {
            return gridHeader;
        }

        public static class GridValueBean {
            private String id;
            private String ownerid;
            private String owneridccname;
            public String key1;
            public String value1;
            public String key2;
            public String value2;
            public String key3;
            public String value3;
            public String key4;
            public String value4;

            public String getId() {
                return id;
            }

            public String getOwnerid() {
                return ownerid;
            }

            public String getOwneridccname() {
                return owneridccname;
            }
        }

        public static class GridHeaderBean {
            private String ftype;
            private String apiname;
            private String label;
            private String fieldName;

            public String getFtype() {
                return ftype;
            }

            public String getApiname() {
                return apiname;
            }

            public String getLabel() {
                return label;
            }

            public String getFieldName() {
                return fieldName;
            }
        }
    }
}
