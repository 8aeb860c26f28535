package com.fenvanix.mobile.entity;

public class LoginDBModel {
    private String passwordEncrypt;
    public String password;
    public String userName;
    public String isMD5;
    public String lastLogin;
    public boolean isAutoLogin;
    public String isRememberUser;
    public String groupname;

    public String getPasswordEncrypt() {
        return passwordEncrypt;
    }
}
