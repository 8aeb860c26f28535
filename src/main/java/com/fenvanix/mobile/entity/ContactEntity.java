package com.fenvanix.mobile.entity;

public class ContactEntity {
    private String sortLetters;
    private String name;
    private String khmc;
    private String email;
    private String shouji;
    private String dianhua;
    private String zhiwu;
    private String fax;
    private String yjdz;
    private String name00;
    private String name01;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setShouji(String shouji) {
        this.shouji = shouji;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public void setZhiwu(String zhiwu) {
        this.zhiwu = zhiwu;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setYjdz(String yjdz) {
        this.yjdz = yjdz;
    }

    public void setName00(String name00) {
        this.name00 = name00;
    }

    public void setName01(String name01) {
        this.name01 = name01;
    }
}
