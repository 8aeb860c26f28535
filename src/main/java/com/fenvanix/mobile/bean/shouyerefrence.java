package com.fenvanix.mobile.bean;

import com.fenvanix.cloudframe.model.MenuTabModel;

import java.util.List;

/**
 * Event carrying the home page's new list of tiles.
 */
public class shouyerefrence {
    public List<MenuTabModel> list;
}
