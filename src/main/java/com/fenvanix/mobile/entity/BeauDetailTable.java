package com.fenvanix.mobile.entity;

public class BeauDetailTable {
    private String entityid;
    private String userdata4;
    private String userdata5;

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public void setUserdata4(String userdata4) {
        this.userdata4 = userdata4;
    }

    public void setUserdata5(String userdata5) {
        this.userdata5 = userdata5;
    }
}
