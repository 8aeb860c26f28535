package com.fenvanix.mobile.entity;

/**
 * Event posted when people are picked for an @-mention: the picked names as one string.
 */
public class NameEntity {
    private String name;

    public NameEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
