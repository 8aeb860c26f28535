package com.fenvanix.mobile.entity;

import java.io.Serializable;

public class BeauDetailTable implements Serializable {
    private String userdata1;
    private String entityid;
    private String userdata4;
    private String userdata5;

    public String getUserdata1() {
        return userdata1;
    }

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
