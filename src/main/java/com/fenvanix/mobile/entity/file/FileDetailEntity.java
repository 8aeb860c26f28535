package com.fenvanix.mobile.entity.file;

public class FileDetailEntity {
    public boolean result;
    public boolean data;

    public static class DataBean {
        public boolean fileInfo;

        public static class ShareInfoBean {

            public static class ShareItem {
                public String name;
                public String shareGroup;
                public String shareTo;
                public String ownerid;
                public String groupType;
            }
        }

        public static class VersionInfoBean {

            public static class VersionItem {
                public String version;
                public String createdate;
                public String message;
            }
        }
    }
}
