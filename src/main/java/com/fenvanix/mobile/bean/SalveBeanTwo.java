package com.fenvanix.mobile.bean;

/**
 * Wraps the detail object's layout and rows that the quote details screen edits.
 */
public class SalveBeanTwo {
    public GetSalveInfoBean data;
}
