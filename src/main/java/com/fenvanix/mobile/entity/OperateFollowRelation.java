package com.fenvanix.mobile.entity;

public class OperateFollowRelation {
    private String followType;
    private String followStatus;
    private String parentId;

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
