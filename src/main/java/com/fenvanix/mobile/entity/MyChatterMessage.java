package com.fenvanix.mobile.entity;

import com.fenvanix.mobile.entity.addmicropost.Polls;
import java.util.List;

public class MyChatterMessage {
    private boolean result;
    private List<?> list;
    private String offtime;

    public boolean isResult() {
        return result;
    }

    public List<?> getList() {
        return list;
    }

    public String getOfftime() {
        return offtime;
    }
}
