package com.fenvanix.mobile.entity.beau;

public class BeauInfoTabEntity {
    public String defaultTabId;
}
