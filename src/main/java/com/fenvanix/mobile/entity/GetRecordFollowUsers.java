package com.fenvanix.mobile.entity;

public class GetRecordFollowUsers {
    private String recordId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
