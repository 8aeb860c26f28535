package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "newcreat")
public class NewCreatTable {
    @Column(column = "creatdata")
    private String creatdata;
    @Column(column = "objectid")
    private String objectid;
    @Column(column = "recordtypeid")
    private String recordtypeid;

    public String getCreatdata() {
        return creatdata;
    }

    public void setCreatdata(String creatdata) {
        this.creatdata = creatdata;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public void setRecordtypeid(String recordtypeid) {
        this.recordtypeid = recordtypeid;
    }
}
