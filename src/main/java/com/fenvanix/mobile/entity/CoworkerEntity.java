package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "coworkerentity")
public class CoworkerEntity {
    @Column(column = "userid")
    private String userId;
    @Column(column = "username")
    private String userName;
    @Column(column = "imuserid")
    private String imUserId;
    @Column(column = "department")
    private String department;
    @Column(column = "sortletters")
    private String sortLetters;
    @Column(column = "name")
    private String name;
    @Column(column = "id")
    private String id;
    @Column(column = "pinyin")
    private String pinyin;
    @Column(column = "ismefollow")
    private boolean ismefollow;
    @Column(column = "nickrowname")
    private String nickRowName;
    @Column(column = "email")
    private String email;
    @Column(column = "phone")
    private String phone;
    @Column(column = "fax")
    private String fax;
    @Column(column = "mobile")
    private String mobile;
    @Column(column = "title")
    private String title;
    @Column(column = "company")
    private String company;
    @Column(column = "country")
    private String country;
    @Column(column = "postalcode")
    private String postalcode;
    @Column(column = "city")
    private String city;
    @Column(column = "shengri")
    private String shengri;
    @Column(column = "xingbie")
    private String xingbie;
    @Column(column = "employeenum")
    private String employeenum;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getDepartment() {
        return department;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isIsmefollow() {
        return ismefollow;
    }

    public void setIsmefollow(boolean ismefollow) {
        this.ismefollow = ismefollow;
    }

    public String getNickRowName() {
        return nickRowName;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setShengri(String shengri) {
        this.shengri = shengri;
    }

    public void setXingbie(String xingbie) {
        this.xingbie = xingbie;
    }

    public void setEmployeenum(String employeenum) {
        this.employeenum = employeenum;
    }

    public void setId(String id) {
        this.id = id;
    }
}
