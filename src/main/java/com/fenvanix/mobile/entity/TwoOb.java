package com.fenvanix.mobile.entity;

import java.io.Serializable;

/**
 * A second-level filter choice of the nearby map.
 */
public class TwoOb implements Serializable {
    public String twoname;

    public TwoOb(String twoname) {
        this.twoname = twoname;
    }
}
