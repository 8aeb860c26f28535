package com.fenvanix.mobile.entity;

import java.util.List;

public class MyChatterMessage {
    private boolean result;
    private List<MyChatter> list;
    private String offtime;

    public boolean isResult() {
        return result;
    }

    public List<MyChatter> getList() {
        return list;
    }

    public String getOfftime() {
        return offtime;
    }
}
