package com.fenvanix.mobile.entity.file;

import java.util.List;

public class FileDetailEntity {
    public boolean result;
    public DataBean data;

    public static class DataBean {
        public FileInfoBean fileInfo;
        public VersionInfoBean versionInfo;
        public ShareInfoBean shareInfo;

        public static class ShareInfoBean {
            public String shareCount;
            public List<ShareItem> shareList;

            public static class ShareItem {
                public String name;
                public String shareGroup;
                public String shareTo;
                public String ownerid;
                public String groupType;
            }
        }

        public static class VersionInfoBean {
            public String versionCount;
            public List<VersionItem> versionList;

            public static class VersionItem {
                public String version;
                public String createdate;
                public String message;
            }
        }

        public static class FileInfoBean {
            public String file_content_id;
            public String id;
            public String type;
            public String filename;
            public String ownerid;
            public String ownername;
            public String lastmodifydate;
        }
    }
}
