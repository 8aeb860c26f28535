package com.fenvanix.mobile.model;

public class PostShare {
    public boolean isshare;
}
