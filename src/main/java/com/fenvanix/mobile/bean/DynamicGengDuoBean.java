package com.fenvanix.mobile.bean;

/**
 * One entry of the "more" dialog on the home page: its title and icon.
 */
public class DynamicGengDuoBean {
    public String name;
    public int imageId;

    public DynamicGengDuoBean(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }
}
