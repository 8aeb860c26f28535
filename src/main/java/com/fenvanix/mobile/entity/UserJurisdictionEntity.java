package com.fenvanix.mobile.entity;

public class UserJurisdictionEntity {
    public boolean result;
    public UserJurisdictionEntity.JurisdictionBean data;

    public static class JurisdictionBean {
        public boolean query;
        public boolean add;
    }
}
