package com.fenvanix.mobile.model;

public class NewcontactLixnxi {
    public String data;

    public static class Custom {
    }
}
