package com.fenvanix.mobile.entity.comment;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import java.io.Serializable;

@Table(name = "comments")
public class Comments implements Serializable {
    @Column(column = "id")
    private String id;
    private CommentsFile commentsFile;
    @Column(column = "parendid")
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
