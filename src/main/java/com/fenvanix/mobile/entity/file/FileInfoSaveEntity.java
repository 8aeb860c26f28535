package com.fenvanix.mobile.entity.file;

import java.util.List;

public class FileInfoSaveEntity {
    public boolean result;
    public List<?> data;
    public String returnCode;

    public static class FilePost {
        public String fileName;
        public String fileType;
        public String fileInfoId;
    }
}
