package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "filelist")
public class FileListTable {
    @Column(column = "ids")
    private String ids;
    @Column(column = "name")
    private String name;
    @Column(column = "time")
    private String time;
    @Column(column = "format")
    private String format;
    @Column(column = "size")
    private String size;
    @Column(column = "file_content_id")
    private String file_content_id;
    @Column(column = "file_version")
    private String file_version;
    @Column(column = "path")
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
