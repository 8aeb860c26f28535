package com.fenvanix.mobile.model;

public class DataForApprovalBean {
    public String data;
    public String returnInfo;
}
