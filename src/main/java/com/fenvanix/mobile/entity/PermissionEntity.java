package com.fenvanix.mobile.entity;

public class PermissionEntity {
    public DataBean data;

    public static class DataBean {
        public String permission;
    }
}
