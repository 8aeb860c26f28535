package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "myinformation")
public class MyInformationTable {
    @Column(column = "userdata1")
    private String userdata1;
    @Column(column = "userid")
    private String userId;

    public String getUserdata1() {
        return userdata1;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserdata1(String userdata1) {
        this.userdata1 = userdata1;
    }
}
