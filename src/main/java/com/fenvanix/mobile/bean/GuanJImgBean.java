/*
 * Holds one image record's id, path, name id and an isok flag, all public, with isok false until
 * set.
 */
package com.fenvanix.mobile.bean;

public class GuanJImgBean {
    public String imageid;
    public String imagepath;
    public String nameid;
    public boolean isok;
}
