package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "message")
public class Message {
    @Column(column = "id")
    private String id;
    @Column(column = "time")
    private String time;
    @Column(column = "context")
    private String context;
    @Column(column = "isnew")
    private String isNew;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
