package com.fenvanix.mobile.bean;

/**
 * One tax of a product line: its name, its ratio in percent and whether it is ticked.
 */
public class ProductTaxsBean {
    private String id;
    private String name;
    private String ratio;
    private boolean ischeck;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
