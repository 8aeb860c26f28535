package com.fenvanix.mobile.bean;

public class SuccessBean {
    public static class mData {
    }
}
