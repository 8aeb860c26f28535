package com.fenvanix.mobile.entity;

public class ChatUser {
    private String userid;
    private String name;
    private String title;
    private boolean isfollowme;
    private String phone;
    private String profilename;
    private String rolename;
    private String mobile;
    private String email;
    private String address;
    private String feedandcomnum;
    private String commentednum;
    private String praisenum;
    private String aboutme;
    private String img;
    private String lastModifyDate;
    private String createDate;

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIsfollowme() {
        return isfollowme;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilename() {
        return profilename;
    }

    public String getRolename() {
        return rolename;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getFeedandcomnum() {
        return feedandcomnum;
    }

    public String getCommentednum() {
        return commentednum;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public String getAboutme() {
        return aboutme;
    }

    public String getImg() {
        return img;
    }

    public void setCommentednum(String commentednum) {
        this.commentednum = commentednum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFeedandcomnum(String feedandcomnum) {
        this.feedandcomnum = feedandcomnum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public void setIsfollowme(boolean isfollowme) {
        this.isfollowme = isfollowme;
    }
}
