package com.fenvanix.mobile.entity.file;

import java.util.List;

public class FileInfoSaveEntity {
    public boolean result;
    public List<FileInfoSaveEntity.FilePost> data;
    public String returnCode;

    public static class FilePost {
        public String fileName;
        public String fileType;
        public String fileInfoId;
        public String fileId;
    }
}
