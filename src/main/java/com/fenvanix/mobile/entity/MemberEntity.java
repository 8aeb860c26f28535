package com.fenvanix.mobile.entity;

public class MemberEntity {
    public String sortLetters;
    public String id;
    public boolean ischeck;
    public String name;
}
