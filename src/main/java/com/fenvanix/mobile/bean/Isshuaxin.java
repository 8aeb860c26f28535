package com.fenvanix.mobile.bean;

/**
 * Event posted after a post, mail or delete so that the feeds reload.
 */
public class Isshuaxin {
    public boolean isshua;

    public Isshuaxin() {
    }

    public Isshuaxin(boolean isshua) {
        this.isshua = isshua;
    }
}
