package com.fenvanix.mobile.bean;

/**
 * The value a lookup field takes from a chosen record: its text and the record id.
 */
public class SearchForData {
    public SearchForDataItem data;

    public static class SearchForDataItem {
        public String fieldValue;
        public String fieldValueid;
    }
}
