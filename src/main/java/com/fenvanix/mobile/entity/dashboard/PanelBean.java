package com.fenvanix.mobile.entity.dashboard;

public class PanelBean {
    public String name;
    private int num;
    private String createname;
    public String id;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getCreatename() {
        return createname;
    }
}
