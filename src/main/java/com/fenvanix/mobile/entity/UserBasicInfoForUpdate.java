package com.fenvanix.mobile.entity;

import android.graphics.Bitmap;
import java.io.Serializable;

public class UserBasicInfoForUpdate implements Serializable {
    private String name;
    private String phone;
    private String mobile;
    private String email;
    private String rolename;
    private String title;
    private String address;
    private String about;
    private transient Bitmap imgphoto;
    private String profilename;
    private String img;
    public String userId;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getRolename() {
        return rolename;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getAbout() {
        return about;
    }

    public void setImgphoto(Bitmap imgphoto) {
        this.imgphoto = imgphoto;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfilename(String profilename) {
        this.profilename = profilename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
