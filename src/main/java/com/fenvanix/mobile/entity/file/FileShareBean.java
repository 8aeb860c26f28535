package com.fenvanix.mobile.entity.file;

public class FileShareBean {
    private String id;
    private String rum;
    private String name;
    private String shareRoleType;
    private String shareType;

    public String getId() {
        return id;
    }

    public String getRum() {
        return rum;
    }

    public String getName() {
        return name;
    }

    public String getShareRoleType() {
        return shareRoleType;
    }

    public String getShareType() {
        return shareType;
    }
}
