package com.fenvanix.mobile.entity.chatter;

public class ChatterEventType {
    public String codevalue;
    public String key;
}
