/*
 * Groups a tag with a target id, the current user's role and the target name. getInstance is a
 * static factory that only calls the constructor, so every call returns a new object.
 */
package com.fenvanix.mobile.bean;

public class DynamicGroupBean {
    public String tag; //数据分类
    public String targitid; //每一个对象的ID
    public String userRole; //当前登录者角色
    public String targitname; //用户名字

    public DynamicGroupBean(String tag, String targitid, String userRole, String targitname) {
        this.tag = tag;
        this.targitid = targitid;
        this.userRole = userRole;
        this.targitname = targitname;
    }

    public static DynamicGroupBean getInstance(String tag, String targitid, String userRole, String targitname) {
        return new DynamicGroupBean(tag, targitid, userRole, targitname);
    }
}
