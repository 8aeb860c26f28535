package com.fenvanix.mobile.bean;

import java.io.Serializable;

/**
 * One type choice of the sales funnel dialog; it comes through an Intent, so it is Serializable.
 */
public class HomeLoudouType implements Serializable {
    public String name;

    public String getName() {
        return name;
    }
}
