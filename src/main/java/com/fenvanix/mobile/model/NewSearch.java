package com.fenvanix.mobile.model;

public class NewSearch {
    public String duixiangname;
    public boolean isduixiang;
    public String imageID;
    public String objID;
    public String url;
    public String prefix;
    public String lishiname;
    public String lishiTitle;
    public String mEntityId;
}
