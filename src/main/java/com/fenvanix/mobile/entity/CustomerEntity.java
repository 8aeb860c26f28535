package com.fenvanix.mobile.entity;

public class CustomerEntity {
    private String sortLetters;
    private String name;
    private String id;
    private String dianhua;
    private String kddz;
    private String wangzhi;
    private String fax;
    private String email;

    public String getSortLetters() {
        return sortLetters;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public void setKddz(String kddz) {
        this.kddz = kddz;
    }

    public void setWangzhi(String wangzhi) {
        this.wangzhi = wangzhi;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
