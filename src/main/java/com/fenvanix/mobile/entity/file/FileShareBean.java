package com.fenvanix.mobile.entity.file;

/**
 * One pick in the file share screens: the team or person id, its running number ("rum"), the
 * name, the share role type ("cooperation"/"check") and the share type ("group"/"person").
 */
public class FileShareBean {
    private String id;
    private int rum;
    private String name;
    private String shareRoleType;
    private String shareType;

    public FileShareBean(String id, int rum, String name, String shareRoleType, String shareType) {
        this.id = id;
        this.rum = rum;
        this.name = name;
        this.shareRoleType = shareRoleType;
        this.shareType = shareType;
    }

    public String getId() {
        return id;
    }

    public int getRum() {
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
