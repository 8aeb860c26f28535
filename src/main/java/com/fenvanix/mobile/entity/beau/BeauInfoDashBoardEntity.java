package com.fenvanix.mobile.entity.beau;

public class BeauInfoDashBoardEntity {
    public String id;
    public String name;
    public String createbyidccname;
}
