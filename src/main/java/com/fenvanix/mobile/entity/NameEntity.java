package com.fenvanix.mobile.entity;

public class NameEntity {
    private String name;

    public String getName() {
        return name;
    }
}
