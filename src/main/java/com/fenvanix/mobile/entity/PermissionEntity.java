package com.fenvanix.mobile.entity;

public class PermissionEntity {
    public String data;
}
