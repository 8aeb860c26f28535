package com.fenvanix.mobile.entity;

public class VoteMicroPost {
    private String feedId;
    private String option;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
