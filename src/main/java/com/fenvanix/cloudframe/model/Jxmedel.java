package com.fenvanix.cloudframe.model;

/**
 * Result of a check posted to the lists: whether it passed, a link and a total count.
 */
public class Jxmedel {

    private boolean result;
    private String url;
    private int totalCount;

    public boolean getResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
