package com.fenvanix.mobile.entity;

public class DingWei {
    private String yg;
    private String wz;
    private String mobiletype;
    private String ms;
    private String sj;

    public void setYg(String yg) {
        this.yg = yg;
    }

    public void setWz(String wz) {
        this.wz = wz;
    }

    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }
}
