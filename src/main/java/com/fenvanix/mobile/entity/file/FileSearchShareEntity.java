package com.fenvanix.mobile.entity.file;

public class FileSearchShareEntity {
    public boolean result;
    public String data;

    public static class DataBean {

        public static class TeamItem {
            public String name;
            public String id;
        }

        public static class PersonItem {
            public String name;
            public String id;
        }
    }
}
