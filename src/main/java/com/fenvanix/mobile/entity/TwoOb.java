package com.fenvanix.mobile.entity;

/**
 * A second-level filter choice of the nearby map.
 */
public class TwoOb {
    public String twoname;

    public TwoOb(String twoname) {
        this.twoname = twoname;
    }
}
