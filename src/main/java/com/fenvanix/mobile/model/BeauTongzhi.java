package com.fenvanix.mobile.model;

public class BeauTongzhi {
    public String id;
    public String content;
    public String createdate;
    public String status;
    public String function;
    public String userid;
    public String operatetype;
    public String relatedid;
}
