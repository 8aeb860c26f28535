package com.fenvanix.mobile.bean;

/**
 * Answer to a request for a login or reset code. result is text, "false" when it failed.
 */
public class LoginCodeBean {
    private String result;
    private String returnInfo;

    public String getResult() {
        return result;
    }

    public String getReturnInfo() {
        return returnInfo;
    }
}
