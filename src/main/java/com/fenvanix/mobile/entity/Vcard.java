package com.fenvanix.mobile.entity;

public class Vcard {
    private String version;
    private String telcell;
    private String tellworkfax;
    private String tellwork;
    private String emailwork;
    private String urlwork;
    private String adrwork;
    private String n;
    private String fn;
    private String orgprefwork;
    private String title;
    private String orgwork;
    private String author;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTelcell(String telcell) {
        this.telcell = telcell;
    }

    public void setTellworkfax(String tellworkfax) {
        this.tellworkfax = tellworkfax;
    }

    public void setTellwork(String tellwork) {
        this.tellwork = tellwork;
    }

    public void setEmailwork(String emailwork) {
        this.emailwork = emailwork;
    }

    public void setUrlwork(String urlwork) {
        this.urlwork = urlwork;
    }

    public void setAdrwork(String adrwork) {
        this.adrwork = adrwork;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setOrgprefwork(String orgprefwork) {
        this.orgprefwork = orgprefwork;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrgwork(String orgwork) {
        this.orgwork = orgwork;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
