package com.fenvanix.mobile.entity.beau;

public class IsFollowmem {
    public String data;

    public static class followitem {
    }
}
