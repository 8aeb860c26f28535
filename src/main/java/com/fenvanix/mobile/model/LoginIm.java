package com.fenvanix.mobile.model;

public class LoginIm {
    public String imUserId;
    public String imUserPwd;
}
