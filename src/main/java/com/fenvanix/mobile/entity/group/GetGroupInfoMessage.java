package com.fenvanix.mobile.entity.group;

public class GetGroupInfoMessage {
    private boolean result;
    private String list;

    public boolean isResult() {
        return result;
    }

    public String getList() {
        return list;
    }
}
