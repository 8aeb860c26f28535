package com.fenvanix.mobile.entity.handle;

public class RemoveMicroPost {
    private String feedId;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
