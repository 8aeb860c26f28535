package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * Records found for a conversion, each with its id and name.
 */
public class QueryPersonCustomListBean {
    public List<Custom> data;

    public static class Custom {
        public String id;
        public String name;
    }
}
