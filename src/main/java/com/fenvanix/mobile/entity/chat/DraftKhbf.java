package com.fenvanix.mobile.entity.chat;

public class DraftKhbf {
    private String pz;
    private String kehuName;
    private String kehuId;
    private String bfText;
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
