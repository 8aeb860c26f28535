package com.fenvanix.mobile.entity;

public class NearClickEntity {
    private String reId;
    private String mobileimg;
    private String tabname;
    private String label;
    private String url;
    private String objid;

    public void setReId(String reId) {
        this.reId = reId;
    }

    public void setMobileimg(String mobileimg) {
        this.mobileimg = mobileimg;
    }

    public void setTabname(String tabname) {
        this.tabname = tabname;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }
}
