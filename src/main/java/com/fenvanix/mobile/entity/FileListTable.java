package com.fenvanix.mobile.entity;

public class FileListTable {
    private String ids;
    private String name;
    private String time;
    private String format;
    private String size;
    private String file_content_id;
    private String file_version;
    private String path;

    public String getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getFormat() {
        return format;
    }

    public String getSize() {
        return size;
    }

    public String getFile_content_id() {
        return file_content_id;
    }

    public String getFile_version() {
        return file_version;
    }

    public String getPath() {
        return path;
    }
}
