package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import java.io.Serializable;

@Table(name = "beaudetail")
public class BeauDetailTable implements Serializable {
    @Column(column = "userdata1")
    private String userdata1;
    @Column(column = "entityid")
    private String entityid;
    @Column(column = "userdata4")
    private String userdata4;
    @Column(column = "userdata5")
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
