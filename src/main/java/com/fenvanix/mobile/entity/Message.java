package com.fenvanix.mobile.entity;

public class Message {
    private String id;
    private String time;
    private String context;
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
