/*
 * Mutable holder of one boolean flag, reachable both as a public field and through accessors.
 */
package com.fenvanix.mobile.event;

public class isleft {
    public boolean isleft;

    public boolean isIsleft() {
        return isleft;
    }

    public void setIsleft(boolean isleft) {
        this.isleft = isleft;
    }
}
