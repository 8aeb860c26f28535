package com.fenvanix.mobile.bean;

/**
 * Event posted when the images of a field have been uploaded: the field and the image ids.
 */
public class PushImgCreateBean {
    public boolean isok;
    public String name;
    public String imageIds;
}
