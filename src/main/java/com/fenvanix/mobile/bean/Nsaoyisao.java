package com.fenvanix.mobile.bean;

/**
 * The fields of a scanned business card as the user confirmed them.
 */
public class Nsaoyisao {
    private String myName;
    private String myCompanyName;
    private String myEmail;
    private String myShouji;
    private String myDianhua;
    private String myCompanyAdress;
    private String myWangzi;
    private String myBumen;
    private String myChuanzhen;

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public void setMyCompanyName(String myCompanyName) {
        this.myCompanyName = myCompanyName;
    }

    public void setMyEmail(String myEmail) {
        this.myEmail = myEmail;
    }

    public void setMyShouji(String myShouji) {
        this.myShouji = myShouji;
    }

    public void setMyDianhua(String myDianhua) {
        this.myDianhua = myDianhua;
    }

    public void setMyCompanyAdress(String myCompanyAdress) {
        this.myCompanyAdress = myCompanyAdress;
    }

    public void setMyWangzi(String myWangzi) {
        this.myWangzi = myWangzi;
    }

    public void setMyBumen(String myBumen) {
        this.myBumen = myBumen;
    }

    public void setMyChuanzhen(String myChuanzhen) {
        this.myChuanzhen = myChuanzhen;
    }
}
