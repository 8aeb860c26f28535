package com.fenvanix.mobile.entity.comment;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import java.io.Serializable;

@Table(name = "commentsfile")
public class CommentsFile implements Serializable {
    @Column(column = "id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
