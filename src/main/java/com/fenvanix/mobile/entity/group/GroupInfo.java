package com.fenvanix.mobile.entity.group;

public class GroupInfo {
    private boolean select;
    private String name;
    private String _id;

    public boolean isSelect() {
        return select;
    }

    public String getName() {
        return name;
    }

    public String get_id() {
        return _id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
