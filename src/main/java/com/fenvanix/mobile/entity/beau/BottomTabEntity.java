package com.fenvanix.mobile.entity.beau;

public class BottomTabEntity {
    private String returnCode;
    private boolean data;

    public String getReturnCode() {
        return returnCode;
    }

    public boolean getData() {
        return data;
    }
}
