package com.fenvanix.mobile.entity;

public class ManyImage {
    private String address;
    private String imgHeight;
    private String imgWidth;
    private String imgId;
    private String imgName;
    private String imgType;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImgHeight(String imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(String imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }
}
