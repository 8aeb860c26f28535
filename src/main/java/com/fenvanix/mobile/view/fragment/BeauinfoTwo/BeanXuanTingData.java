package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

/**
 * One tab of the record detail screen: its title, icon, record count and, for related lists, the
 * list's id, prefix and attachment type.
 */
public class BeanXuanTingData {
    public String title;
    public int imgId;
    public String num;
    public String relatedlistId;
    public String prefix;
    public String attachementType;
}
