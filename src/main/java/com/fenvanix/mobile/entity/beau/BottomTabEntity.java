package com.fenvanix.mobile.entity.beau;

public class BottomTabEntity {
    private String returnCode;
    private String data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
