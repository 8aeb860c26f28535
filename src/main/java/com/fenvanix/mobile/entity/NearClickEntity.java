package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "nearclickentity")
public class NearClickEntity {
    @Column(column = "reid")
    private String reId;
    @Column(column = "mobileimg")
    private String mobileimg;
    @Column(column = "tabname")
    private String tabname;
    @Column(column = "label")
    private String label;
    @Column(column = "url")
    private String url;
    @Column(column = "objid")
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
