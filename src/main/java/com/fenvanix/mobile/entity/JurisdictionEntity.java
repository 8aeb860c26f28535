package com.fenvanix.mobile.entity;

public class JurisdictionEntity {
    public boolean query;
    public boolean add;
}
