package com.fenvanix.mobile.bean;

/**
 * One tab of the master-detail screen: its title, the key of the page and whether it is the
 * one shown.
 */
public class SalveTopListBean {
    public String name;
    public String key;
    public boolean lineVisiable;

    public SalveTopListBean(String name, String key, boolean lineVisiable) {
        this.name = name;
        this.key = key;
        this.lineVisiable = lineVisiable;
    }
}
