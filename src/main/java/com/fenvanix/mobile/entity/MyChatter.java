package com.fenvanix.mobile.entity;

import com.fenvanix.mobile.entity.addmicropost.Polls;
import com.fenvanix.mobile.entity.comment.Comments;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import java.io.Serializable;
import java.util.List;

@Table(name = "mychatter")
public class MyChatter implements Serializable {
    @Column(column = "id")
    private String id;
    private List<Polls> polls;
    private List<FeedFile> feedFile;
    private List<Comments> comments;
    @Column(column = "ispraised")
    private boolean ispraised;
    @Column(column = "praisenum")
    private String praisenum;
    @Column(column = "isfavorited")
    private boolean isfavorited;
    @Column(column = "authorid")
    private String authorId;
    @Column(column = "feedtype")
    private String feedType;
    @Column(column = "tpflag")
    private boolean tpflag;
    @Column(column = "authoridname")
    private String authorIdname;
    @Column(column = "body")
    private String body;
    @Column(column = "createdate")
    private String createdate;

    public String getId() {
        return id;
    }

    public List<Polls> getPolls() {
        return polls;
    }

    public List<FeedFile> getFeedFile() {
        return feedFile;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public boolean isIspraised() {
        return ispraised;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public boolean isIsfavorited() {
        return isfavorited;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorIdname() {
        return authorIdname;
    }

    public String getBody() {
        return body;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    public void setFeedFile(List<FeedFile> feedFile) {
        this.feedFile = feedFile;
    }

    public void setPolls(List<Polls> polls) {
        this.polls = polls;
    }

    public void setIspraised(boolean ispraised) {
        this.ispraised = ispraised;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public void setIsfavorited(boolean isfavorited) {
        this.isfavorited = isfavorited;
    }

    public void setTpflag(boolean tpflag) {
        this.tpflag = tpflag;
    }
}
