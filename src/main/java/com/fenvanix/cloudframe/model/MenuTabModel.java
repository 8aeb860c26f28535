package com.fenvanix.cloudframe.model;

/**
 * One menu entry (an object tab or a function), also used for search hits shown as entries.
 */
public class MenuTabModel {

    public String id;
    public String objId;
    public String tabName;
    public String tab_name;
    public String tabStyle;
    public String tab_style;
    public String url;
    /** Name of the drawable shown as the icon. */
    public String imageId;
    public String prefix;
    public String search_name;
    public String search_name1;
    public String search_nameID;
    public boolean isduixiang;
}
