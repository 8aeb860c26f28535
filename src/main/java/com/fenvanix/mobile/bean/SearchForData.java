package com.fenvanix.mobile.bean;

public class SearchForData {
    public static class SearchForDataItem {
    }
}
