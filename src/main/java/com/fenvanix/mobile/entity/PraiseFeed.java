package com.fenvanix.mobile.entity;

public class PraiseFeed {
    private String likeOrDislike;
    private String feedId;

    public void setLikeOrDislike(String likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
