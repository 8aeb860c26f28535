package com.fenvanix.mobile.model;

/**
 * One cell of a report table: the text shown, the id of the record it links to ("" when none),
 * a third value the callers always pass as "", and whether the cell can be clicked.
 */
public class ExcelBean {
    public String value;
    public String id;
    public String type;
    public boolean isClick;

    public ExcelBean(String value, String id, String type) {
        this.value = value;
        this.id = id;
        this.type = type;
    }

    public ExcelBean(String value, String id, String type, boolean isClick) {
        this.value = value;
        this.id = id;
        this.type = type;
        this.isClick = isClick;
    }
}
