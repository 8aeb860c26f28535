package com.fenvanix.mobile.bean;

/**
 * One choice of a time filter, with whether it is selected.
 */
public class FilterBean {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
