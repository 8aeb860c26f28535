/*
 * Pairs a group name with its child NumberData entries and exposes both through getters and
 * setters.
 */
package com.fenvanix.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class DynamicShaiXuanBean {
    public String nameG;
    /**
     * The constructor replaces this empty ArrayList with its argument, so listChild is null when
     * null is passed.
     */
    public List<CnumberBean.NumberData> listChild=new ArrayList<>();

    public DynamicShaiXuanBean(String nameG, List<CnumberBean.NumberData > listChild) {
        this.nameG = nameG;
        this.listChild = listChild;
    }

    public String getNameG() {
        return nameG;
    }

    public void setNameG(String nameG) {
        this.nameG = nameG;
    }

    public List<CnumberBean.NumberData> getListChild() {
        return listChild;
    }

    public void setListChild(List<CnumberBean.NumberData> listChild) {
        this.listChild = listChild;
    }
}
