package com.fenvanix.mobile.entity;

public class CoworkerEntity {
    private String userId;
    private String userName;
    private String imUserId;
    private String department;
    private String sortLetters;
    private String name;
    private String id;
    private String pinyin;
    private boolean ismefollow;
    private String nickRowName;
    private String email;
    private String phone;
    private String fax;
    private String mobile;
    private String title;
    private String company;
    private String country;
    private String postalcode;
    private String city;
    private String shengri;
    private String xingbie;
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
