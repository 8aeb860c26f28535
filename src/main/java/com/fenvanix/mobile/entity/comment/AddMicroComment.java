package com.fenvanix.mobile.entity.comment;

public class AddMicroComment {
    private String body;
    private String feedid;

    public String getBody() {
        return body;
    }

    public String getFeedid() {
        return feedid;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFeedid(String feedid) {
        this.feedid = feedid;
    }
}
