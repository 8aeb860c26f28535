package com.fenvanix.mobile.entity;

import java.io.Serializable;

public class FeedFile implements Serializable {
    private String parendId;

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }
}
