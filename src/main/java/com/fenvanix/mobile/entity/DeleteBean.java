package com.fenvanix.mobile.entity;

public class DeleteBean {
    public String id;
    public String apiname;
}
