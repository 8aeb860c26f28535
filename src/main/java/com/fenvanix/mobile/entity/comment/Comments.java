package com.fenvanix.mobile.entity.comment;

import java.io.Serializable;

public class Comments implements Serializable {
    private String id;
    private CommentsFile commentsFile;
    private String parendId;

    public String getId() {
        return id;
    }

    public CommentsFile getCommentsFile() {
        return commentsFile;
    }

    public void setCommentsFile(CommentsFile commentsFile) {
        this.commentsFile = commentsFile;
    }

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }
}
