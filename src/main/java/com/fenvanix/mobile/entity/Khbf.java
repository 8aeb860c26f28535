package com.fenvanix.mobile.entity;

public class Khbf {
    private String bfsj;
    private String bflx;
    private String pz;
    private String pz1;
    private String pz2;
    private String pz3;
    private String pz4;
    private String pz5;
    private String pz6;
    private String pz7;
    private String pz8;
    private String bfkhccname;
    private String bfkh;
    private String bfzj;
    private String bfwz;

    public void setBfsj(String bfsj) {
        this.bfsj = bfsj;
    }

    public void setBflx(String bflx) {
        this.bflx = bflx;
    }

    public void setPz(String pz) {
        this.pz = pz;
    }

    public void setPz1(String pz1) {
        this.pz1 = pz1;
    }

    public void setPz2(String pz2) {
        this.pz2 = pz2;
    }

    public void setPz3(String pz3) {
        this.pz3 = pz3;
    }

    public void setPz4(String pz4) {
        this.pz4 = pz4;
    }

    public void setPz5(String pz5) {
        this.pz5 = pz5;
    }

    public void setPz6(String pz6) {
        this.pz6 = pz6;
    }

    public void setPz7(String pz7) {
        this.pz7 = pz7;
    }

    public void setPz8(String pz8) {
        this.pz8 = pz8;
    }

    public void setBfkhccname(String bfkhccname) {
        this.bfkhccname = bfkhccname;
    }

    public void setBfkh(String bfkh) {
        this.bfkh = bfkh;
    }

    public void setBfzj(String bfzj) {
        this.bfzj = bfzj;
    }

    public void setBfwz(String bfwz) {
        this.bfwz = bfwz;
    }
}
