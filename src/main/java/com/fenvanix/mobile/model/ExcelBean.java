package com.fenvanix.mobile.model;

public class ExcelBean {
    public String value;
}
