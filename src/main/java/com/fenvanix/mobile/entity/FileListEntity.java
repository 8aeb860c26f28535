package com.fenvanix.mobile.entity;

import java.util.ArrayList;
import java.util.List;

public class FileListEntity {
    public List<FileListEntity.listFile> listFile;

    public static class GroupFileList {
        public static ArrayList<FileListEntity.listFile> filelist;
        public String totalSize;
    }

    public static class listFile {
        public static String filePath;
        public static String id;
        public static String name;
        public boolean isshangchuan;
        public static String file_content_id;
        public static String type;
        public static String version;
        public boolean local;
    }
}
