package com.fenvanix.mobile.entity.group;

import java.util.List;

public class GetGroupInfoMessage {
    private boolean result;
    private List<GroupInfo> list;

    public boolean isResult() {
        return result;
    }

    public List<GroupInfo> getList() {
        return list;
    }
}
