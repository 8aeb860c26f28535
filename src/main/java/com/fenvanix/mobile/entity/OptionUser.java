package com.fenvanix.mobile.entity;

public class OptionUser {
    private String who;
    private String parendId;

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }
}
