package com.fenvanix.mobile.entity;

import java.util.List;

public class KeHuMessage {
    private int totalCount;
    private List<CustomerEntity> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<CustomerEntity> getList() {
        return list;
    }
}
