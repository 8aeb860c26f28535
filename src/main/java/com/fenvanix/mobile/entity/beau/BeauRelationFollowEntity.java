package com.fenvanix.mobile.entity.beau;

public class BeauRelationFollowEntity {
    public String relationData;

    public static class RelateData {
        public String date;
        public String user;
        public String operate;
    }
}
