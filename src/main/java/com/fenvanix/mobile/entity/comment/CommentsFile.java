package com.fenvanix.mobile.entity.comment;

public class CommentsFile {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
