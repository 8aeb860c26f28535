package com.fenvanix.mobile.entity.file;

public class FileBriefEntity {
    public boolean result;
    public String data;
}
