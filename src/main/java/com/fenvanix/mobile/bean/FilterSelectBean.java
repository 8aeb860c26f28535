package com.fenvanix.mobile.bean;

import java.io.Serializable;

/**
 * One filter condition sent to the list query: the field, the operator and the value.
 */
public class FilterSelectBean implements Serializable {
    private String fieldId;
    private String op;
    private String val;

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
