package com.fenvanix.mobile.entity;

public class DataBeanmultiple {
    public String fileSuffix;
    public String name;
    public String createdate;
    public String size;
    public String progress;
    public String total;
    public String id;
    public String bftype;
    public String fileContentId;
    public String previewurl;
    public String flage;
}
