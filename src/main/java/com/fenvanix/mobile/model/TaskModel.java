package com.fenvanix.mobile.model;

public class TaskModel {
    public String timeline;
    public String labelname;
    public String isDefault;
    public String id;
}
