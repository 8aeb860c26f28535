package com.fenvanix.mobile.entity;

public class Follow {
    private String followStatus;
    private String followType;
    private String parentId;

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
