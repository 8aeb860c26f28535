package com.fenvanix.mobile.entity;

public class LoginDBModel {
    private String passwordEncrypt;
    public String password;
    public String userName;
    public boolean isMD5;
    public long lastLogin;
    public boolean isAutoLogin;
    public boolean isRememberUser;
    public String groupname;

    public String getPasswordEncrypt() {
        return passwordEncrypt;
    }
}
