package com.fenvanix.mobile.entity;

public class LeadEntity {
    private String sortLetters;
    private String name;
    private String company;
    private String email;
    private String phone;
    private String dianhua;
    private String address;
    private String wangzhi;
    private String zhiwu;
    private String fax;
    private String createbyid;
    private String ownerid;
    private String name00;
    private String name01;
    private String qzkhzt;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWangzhi(String wangzhi) {
        this.wangzhi = wangzhi;
    }

    public void setZhiwu(String zhiwu) {
        this.zhiwu = zhiwu;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public void setName00(String name00) {
        this.name00 = name00;
    }

    public void setName01(String name01) {
        this.name01 = name01;
    }

    public void setQzkhzt(String qzkhzt) {
        this.qzkhzt = qzkhzt;
    }
}
