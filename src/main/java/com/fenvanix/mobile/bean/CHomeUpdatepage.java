package com.fenvanix.mobile.bean;

/**
 * One home page component as sent to saveMainPageComponent. The keys id, isshow, name and type
 * are the ones HomeChange.HomeChangeData reads back.
 */
public class CHomeUpdatepage {
    public String id;
    public String isshow;
    public String remark;
    public String name;
    public String sortorder;//顺序
    public String type;

    public CHomeUpdatepage(String id, String isshow, String remark, String name, String sortorder, String type) {
        this.id = id;
        this.isshow = isshow;
        this.remark = remark;
        this.name = name;
        this.sortorder = sortorder;
        this.type = type;
    }
}
