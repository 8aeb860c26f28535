/*
 * Mutable holder of three boolean flags and one int, which all start false or zero.
 */
package com.fenvanix.mobile.event;

public class isshow {
    public boolean isshow;
    public boolean isdian;
    /**
     * Y and isxiaoshi have no accessors, so they are read and written only through the public
     * fields.
     */
    public int Y;
    public boolean isxiaoshi;

    public boolean isIsdian() {
        return isdian;
    }

    public void setIsdian(boolean isdian) {
        this.isdian = isdian;
    }

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
