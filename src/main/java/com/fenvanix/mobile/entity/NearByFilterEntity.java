package com.fenvanix.mobile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level filter of the nearby map ("onename") with its second-level choices.
 */
public class NearByFilterEntity implements Serializable {
    public String onename;
    public List<TwoOb> twolist;

    public NearByFilterEntity(String onename, List<TwoOb> twolist) {
        this.onename = onename;
        this.twolist = twolist;
    }
}
