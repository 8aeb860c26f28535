package com.fenvanix.mobile.entity;

public class FilterDbEntity {
    private String prefix;
    private String label;
    private String obid;
    private String edittext;
    private String values;
    private String name;
    private String fieldType;

    public String getPrefix() {
        return prefix;
    }

    public String getLabel() {
        return label;
    }

    public String getObid() {
        return obid;
    }

    public String getEdittext() {
        return edittext;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObid(String obid) {
        this.obid = obid;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }
}
