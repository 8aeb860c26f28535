package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import java.io.Serializable;

@Table(name = "feedfile")
public class FeedFile implements Serializable {
    @Column(column = "parendid")
    private String parendId;

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }
}
