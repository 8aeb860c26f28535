package com.fenvanix.mobile.bean;

/**
 * Answer to unlocking a record.
 */
public class OpenSuodingBean {
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
