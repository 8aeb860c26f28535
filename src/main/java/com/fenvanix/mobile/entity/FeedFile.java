package com.fenvanix.mobile.entity;

public class FeedFile {
    private String parendId;

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }
}
