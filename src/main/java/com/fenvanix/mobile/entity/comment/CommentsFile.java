package com.fenvanix.mobile.entity.comment;

import java.io.Serializable;

public class CommentsFile implements Serializable {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
