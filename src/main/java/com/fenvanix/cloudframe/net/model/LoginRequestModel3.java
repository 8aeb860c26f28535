package com.fenvanix.cloudframe.net.model;

/**
 * Answer of a password change: "true"/"false" and the reason.
 */
public class LoginRequestModel3 {

    private String result;
    private String resultInfo;

    public String getResult() {
        return result;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
