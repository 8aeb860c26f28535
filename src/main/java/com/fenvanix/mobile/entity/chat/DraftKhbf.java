package com.fenvanix.mobile.entity.chat;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "draftkhbf")
public class DraftKhbf {
    @Column(column = "pz")
    private String pz;
    @Column(column = "kehuname")
    private String kehuName;
    @Column(column = "kehuid")
    private String kehuId;
    @Column(column = "bftext")
    private String bfText;
    @Column(column = "bfwz")
    private String bfwz;

    public String getPz() {
        return pz;
    }

    public String getKehuName() {
        return kehuName;
    }

    public String getKehuId() {
        return kehuId;
    }

    public String getBfText() {
        return bfText;
    }

    public String getBfwz() {
        return bfwz;
    }
}
