package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "settingurl")
public class SettingUrl {
    @Column(column = "tagname")
    private String tagName;
    @Column(column = "allurl")
    private String allUrl;
    @Column(column = "yuming")
    private String yuMing;

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setAllUrl(String allUrl) {
        this.allUrl = allUrl;
    }

    public void setYuMing(String yuMing) {
        this.yuMing = yuMing;
    }

    public String getTagName() {
        return tagName;
    }

    public String getYuMing() {
        return yuMing;
    }
}
