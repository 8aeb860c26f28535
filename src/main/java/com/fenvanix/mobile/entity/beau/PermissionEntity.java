package com.fenvanix.mobile.entity.beau;

public class PermissionEntity {
    public String query;
}
