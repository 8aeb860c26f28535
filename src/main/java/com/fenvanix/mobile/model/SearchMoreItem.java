package com.fenvanix.mobile.model;

/**
 * One record in the "more results" list of a search: its id and name.
 */
public class SearchMoreItem {
    public String id;
    public String name;
}
