package com.fenvanix.mobile.model;

public class SearchResultCount {
    public DataBean data;

    public static class DataBean {
        public String prefix;
        public String count;
    }
}
