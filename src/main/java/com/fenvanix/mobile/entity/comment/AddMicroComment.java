package com.fenvanix.mobile.entity.comment;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "addmicrocomment")
public class AddMicroComment {
    @Column(column = "body")
    private String body;
    @Column(column = "feedid")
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
