package com.fenvanix.mobile.model;

public class TaskModel {
    public String timeline;
    public String labelname;
    public String isDefault;
    public String id;
    public String subject;
    public String enddate;
    public String relateidccname;
}
