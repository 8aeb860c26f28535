package com.fenvanix.mobile.entity;

public class SettingUrl {
    private String tagName;
    private String allUrl;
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
}
