package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "filterdbentity")
public class FilterDbEntity {
    @Column(column = "prefix")
    private String prefix;
    @Column(column = "label")
    private String label;
    @Column(column = "obid")
    private String obid;
    @Column(column = "edittext")
    private String edittext;
    @Column(column = "values")
    private String values;
    @Column(column = "name")
    private String name;
    @Column(column = "fieldtype")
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

    public void setEdittext(String edittext) {
        this.edittext = edittext;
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
