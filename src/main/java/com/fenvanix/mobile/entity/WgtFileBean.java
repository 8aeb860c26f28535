package com.fenvanix.mobile.entity;

public class WgtFileBean {
    private String name;
    private String path;
    private boolean ishave;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setIshave(boolean ishave) {
        this.ishave = ishave;
    }
}
