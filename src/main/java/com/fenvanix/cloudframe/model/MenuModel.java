package com.fenvanix.cloudframe.model;

import java.util.List;

/**
 * A menu group and its entries.
 */
public class MenuModel {

    public String id;
    public String label;
    public String state;
    public boolean isshuaxin;
    public List<MenuTabModel> tab;
}
