package com.fenvanix.mobile.entity;

public class UploadFile {
    public String recordid;
    public String name;
    public String fileContentId;
    public String type;
    public String fileinfoid;
    public String filesize;
}
