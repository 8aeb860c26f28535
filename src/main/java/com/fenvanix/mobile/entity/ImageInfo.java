package com.fenvanix.mobile.entity;

public class ImageInfo {
    private boolean result;
    private String imgId;

    public boolean isResult() {
        return result;
    }

    public String getImgId() {
        return imgId;
    }
}
