package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "optionuser")
public class OptionUser {
    @Column(column = "who")
    private String who;
    @Column(column = "parendid")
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
