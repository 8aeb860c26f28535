package com.fenvanix.mobile.entity.beau;

public class NewEventEntity {
    public String id;
    public String subject;
    public String begintime;
    public String endtime;
    public String relateidccname;
}
