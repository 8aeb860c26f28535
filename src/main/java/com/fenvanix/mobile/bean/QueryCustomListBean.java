package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * Records found by name, with the columns to show for them.
 */
public class QueryCustomListBean {
    public CustomData data;

    public static class CustomData {
        public List<Custom> getKeyNameUserList;
        public List<CustomHeader> gridHeader;

        public static class Custom {
            public String id;
            public String name;
            /**
             * Filled on the phone from gridHeader: up to three column labels and their values.
             */
            public String key1;
            public String value1;
            public String key2;
            public String value2;
            public String key3;
            public String value3;
        }

        public static class CustomHeader {
            public String apiname;
            public String label;
            public String ftype;//字段类型
        }
    }
}
