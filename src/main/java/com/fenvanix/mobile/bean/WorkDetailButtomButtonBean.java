package com.fenvanix.mobile.bean;

public class WorkDetailButtomButtonBean {
    public static class DataBean {
    }
}
