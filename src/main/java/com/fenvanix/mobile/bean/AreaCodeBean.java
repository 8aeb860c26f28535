package com.fenvanix.mobile.bean;

/**
 * One row of the area code list: the country or region name and its dialling code.
 */
public class AreaCodeBean {
    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
