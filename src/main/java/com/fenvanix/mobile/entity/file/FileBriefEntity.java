package com.fenvanix.mobile.entity.file;

public class FileBriefEntity {
    public boolean result;
    public DataBean data;

    public static class DataBean {
        public String name;
        public String description;
    }
}
