package com.fenvanix.mobile.entity;

public class NewCreatTable {
    private String creatdata;
    private String objectid;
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
