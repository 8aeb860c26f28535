package com.fenvanix.mobile.model;

public class SearchResultCount {
    public String data;
}
