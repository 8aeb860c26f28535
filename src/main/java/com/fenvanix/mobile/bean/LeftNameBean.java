package com.fenvanix.mobile.bean;

/**
 * Names shown in the left column of the quote details.
 */
public class LeftNameBean {

    public static class FieldListBean {
    }
}
