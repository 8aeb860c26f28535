package com.fenvanix.mobile.model;

import java.util.List;

public class SearchResultEntity {
    public List<DataBean> data;

    public static class DataBean {
        public String prefix;
        public List<ListBean> list;
        public String tlabel;
        public String style;

        public static class ListBean {
            public String name;
            public String id;
        }
    }
}
